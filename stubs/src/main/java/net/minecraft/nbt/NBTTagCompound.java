// Stand-in for Minecraft 1.12.2's NBTTagCompound: values by key, and its file in a world folder.
package net.minecraft.nbt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class NBTTagCompound extends NBTBase
{
    private final Map<String, Object> tags = new HashMap<>();

    public void func_74778_a(String key, String value)
    {
        tags.put(key, value);
    }

    public void func_74757_a(String key, boolean value)
    {
        tags.put(key, value);
    }

    public void func_186854_a(String key, UUID value)
    {
        tags.put(key, value);
    }

    public void func_74768_a(String key, int value)
    {
        tags.put(key, value);
    }

    public void func_74782_a(String key, NBTBase value)
    {
        tags.put(key, value);
    }

    public String func_74779_i(String key)
    {
        return (String) tags.getOrDefault(key, "");
    }

    public boolean func_74767_n(String key)
    {
        return (Boolean) tags.getOrDefault(key, false);
    }

    public UUID func_186857_a(String key)
    {
        // A missing key gives null here, unlike Minecraft, which builds the UUID from two long
        // tags and never returns null.
        return (UUID) tags.get(key);
    }

    public int func_74762_e(String key)
    {
        return (Integer) tags.getOrDefault(key, 0);
    }

    public NBTBase func_74781_a(String key)
    {
        return (NBTBase) tags.get(key);
    }

    public NBTTagList func_150295_c(String key, int type)
    {
        // The type argument is ignored here, where Minecraft gives an empty list when the stored
        // list holds another tag type.
        return (NBTTagList) tags.getOrDefault(key, new NBTTagList());
    }

    public static NBTTagCompound read(File file)
    {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file)))
        {
            return (NBTTagCompound) in.readObject();
        }
        catch (IOException | ClassNotFoundException e)
        {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    public void write(File file)
    {
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file)))
        {
            out.writeObject(this);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }
}
