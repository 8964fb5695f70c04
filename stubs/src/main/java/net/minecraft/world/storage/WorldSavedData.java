// Stand-in for Minecraft 1.12.2's WorldSavedData: data that a world keeps in its folder.
package net.minecraft.world.storage;

import net.minecraft.nbt.NBTTagCompound;

public abstract class WorldSavedData
{
    boolean dirty;

    public WorldSavedData(String name)
    {
    }

    public abstract void func_76184_a(NBTTagCompound nbt);

    public abstract NBTTagCompound func_189551_b(NBTTagCompound compound);

    public void func_76185_a()
    {
        dirty = true;
    }
}
