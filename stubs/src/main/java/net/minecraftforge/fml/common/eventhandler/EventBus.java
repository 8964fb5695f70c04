// Stand-in for Forge's EventBus: calls the @SubscribeEvent methods of the objects registered, in the order they came.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus
{
    private final List<Object> listeners = new ArrayList<>();

    public void register(Object target)
    {
        if (!listeners.contains(target))
            listeners.add(target);
    }

    public boolean post(Event event)
    {
        for (Object target : new ArrayList<>(listeners))
        {
            for (Method method : target.getClass().getMethods())
            {
                // Every handler runs even after the event is canceled and priorities are ignored,
                // unlike Forge, which skips handlers not marked receiveCanceled.
                if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes()[0].isInstance(event))
                    call(method, target, event);
            }
        }
        return event.isCanceled();
    }

    public static void call(Method method, Object target, Object event)
    {
        try
        {
            method.invoke(target, event);
        }
        catch (InvocationTargetException e)
        {
            if (e.getCause() instanceof RuntimeException)
                throw (RuntimeException) e.getCause();
            throw new IllegalStateException(e.getCause());
        }
        catch (IllegalAccessException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
