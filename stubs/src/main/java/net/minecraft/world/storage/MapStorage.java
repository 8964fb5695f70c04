// Stand-in for Minecraft 1.12.2's MapStorage: a world's saved data by key, each in its file of the world folder.
package net.minecraft.world.storage;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;

public class MapStorage
{
    private final File folder;
    private final Map<String, WorldSavedData> data = new HashMap<>();

    public MapStorage(File folder)
    {
        this.folder = folder;
    }

    public WorldSavedData func_75742_a(Class<? extends WorldSavedData> type, String key)
    {
        File file = new File(folder, key + ".dat");
        if (!data.containsKey(key) && file.exists())
        {
            try
            {
                data.put(key, type.getConstructor(String.class).newInstance(key));
            }
            catch (ReflectiveOperationException e)
            {
                throw new IllegalStateException(e);
            }
            data.get(key).func_76184_a(NBTTagCompound.read(file));
        }
        return data.get(key);
    }

    public void func_75745_a(String key, WorldSavedData value)
    {
        data.put(key, value);
    }

    public void save()
    {
        for (Map.Entry<String, WorldSavedData> entry : data.entrySet())
        {
            // The dirty flag stays set after writing here, where Minecraft clears it; the data is
            // also written bare, not under a data tag.
            if (entry.getValue().dirty)
                entry.getValue().func_189551_b(new NBTTagCompound()).write(new File(folder, entry.getKey() + ".dat"));
        }
    }
}
