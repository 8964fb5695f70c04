// Stand-in for Forge's Capability: a registered capability, with its storage and its default implementation.
package net.minecraftforge.common.capabilities;

import net.minecraft.nbt.NBTBase;
import net.minecraft.util.EnumFacing;

public class Capability<T>
{
    public interface IStorage<T>
    {
        NBTBase writeNBT(Capability<T> capability, T instance, EnumFacing side);

        void readNBT(Capability<T> capability, T instance, EnumFacing side, NBTBase nbt);
    }

    private final IStorage<T> storage;
    private final Class<? extends T> implementation;

    Capability(IStorage<T> storage, Class<? extends T> implementation)
    {
        this.storage = storage;
        this.implementation = implementation;
    }

    public IStorage<T> getStorage()
    {
        return storage;
    }

    public T getDefaultInstance()
    {
        try
        {
            // Builds the default through the no-argument constructor, where Forge calls the
            // factory given at registration.
            return implementation.getDeclaredConstructor().newInstance();
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public <R> R cast(T instance)
    {
        return (R) instance;
    }
}
