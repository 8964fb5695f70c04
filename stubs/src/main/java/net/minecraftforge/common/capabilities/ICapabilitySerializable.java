// Stand-in for Forge's ICapabilitySerializable: what a mod attaches to an entity, and how it is kept.
package net.minecraftforge.common.capabilities;

import net.minecraft.nbt.NBTBase;
import net.minecraft.util.EnumFacing;

public interface ICapabilitySerializable<T extends NBTBase>
{
    <C> C getCapability(Capability<C> capability, EnumFacing facing);

    T serializeNBT();

    void deserializeNBT(T nbt);
}
