// Stand-in for Forge's CapabilityManager: registers capabilities and sets the @CapabilityInject fields of the mods' classes.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import sun.misc.Unsafe;

public class CapabilityManager
{
    public static final CapabilityManager INSTANCE = new CapabilityManager();

    private final List<Field> targets = new ArrayList<>();

    public void injectCapabilities(List<Class<?>> classes)
    {
        for (Class<?> type : classes)
        {
            for (Field field : type.getDeclaredFields())
            {
                // Only fields are gathered here, where Forge also calls static methods marked
                // @CapabilityInject, passing them the capability.
                if (field.isAnnotationPresent(CapabilityInject.class))
                    targets.add(field);
            }
        }
    }

    public <T> void register(Class<T> type, Capability.IStorage<T> storage, Class<? extends T> implementation)
    {
        Capability<T> capability = new Capability<>(storage, implementation);
        try
        {
            Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Unsafe unsafe = (Unsafe) theUnsafe.get(null);
            for (Field field : targets)
            {
                if (field.getAnnotation(CapabilityInject.class).value() != type)
                    continue;
                Class.forName(field.getDeclaringClass().getName(), true, field.getDeclaringClass().getClassLoader());
                unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), capability);
            }
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
