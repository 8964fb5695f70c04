/*
 * Serializable capability provider that gives each player one IEmployee instance and saves and
 * loads it through the registered storage.
 */
package net.fendarex.economy.capabilities;

import net.minecraft.nbt.NBTBase;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;

public class EmployeeProvider implements ICapabilitySerializable<NBTBase>
{
    /**
     * Forge fills this in when the capability is registered, and it stays null until then.
     */
    @CapabilityInject(IEmployee.class)
    public static final Capability<IEmployee> EMPLOYEE_CAP = null;

    /**
     * Taken at construction, so a provider can only be created after the capability is registered
     * in EconomyMod.init.
     */
    private IEmployee instance = EMPLOYEE_CAP.getDefaultInstance();

    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        return capability == EMPLOYEE_CAP;
    }

    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        // Any other capability yields null, matching hasCapability.
        return capability == EMPLOYEE_CAP ? EMPLOYEE_CAP.<T> cast(instance): null;
    }

    public NBTBase serializeNBT() {
        return EMPLOYEE_CAP.getStorage().writeNBT(EMPLOYEE_CAP, instance, null);
    }

    public void deserializeNBT(NBTBase nbt) {
        EMPLOYEE_CAP.getStorage().readNBT(EMPLOYEE_CAP, instance, null, nbt);
    }
}
