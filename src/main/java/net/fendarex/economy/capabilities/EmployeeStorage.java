/*
 * Saves and loads an IEmployee as a compound tag with integer entries "corporation" and "invite".
 */
package net.fendarex.economy.capabilities;

import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;

public class EmployeeStorage implements Capability.IStorage<IEmployee>
{
    @Override
    public NBTBase writeNBT(Capability<IEmployee> capability, IEmployee instance, EnumFacing side)
    {
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74768_a("corporation", instance.getCorporation());
        tag.func_74768_a("invite", instance.getInvite());
        return tag;
    }

    @Override
    public void readNBT(Capability<IEmployee> capability, IEmployee instance, EnumFacing side, NBTBase nbt)
    {
        // Expects the compound written by writeNBT; e.g. corporation 3 and invite -1 are written
        // and then restored to the same values.
        NBTTagCompound tag = (NBTTagCompound) nbt;
        instance.setCorporation(tag.func_74762_e("corporation"));
        instance.invite(tag.func_74762_e("invite"));
    }
}
