// Stand-in for FML's Loader: loads the @Mod classes named, once per JVM, and calls their @Mod.EventHandler methods.
package net.minecraftforge.fml.common;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.eventhandler.EventBus;

public class Loader
{
    private static final Map<String, Object> mods = new LinkedHashMap<>();

    public static void load(String... classNames)
    {
        List<Object> loading = new ArrayList<>();
        try
        {
            for (String name : classNames)
            {
                Class<?> type = Class.forName(name);
                String modid = type.getAnnotation(Mod.class).modid();
                // A mod ID that is already loaded is skipped silently, where FML stops with a
                // duplicate-mods error.
                if (mods.containsKey(modid))
                    continue;
                Object mod = type.getDeclaredConstructor().newInstance();
                mods.put(modid, mod);
                loading.add(mod);
                CapabilityManager.INSTANCE.injectCapabilities(classesBeside(type));
            }
        }
        catch (ReflectiveOperationException | IOException | URISyntaxException e)
        {
            throw new IllegalStateException("Cannot load the mods", e);
        }
        for (Object mod : loading)
            fire(mod, new FMLPreInitializationEvent(mod.getClass().getAnnotation(Mod.class).modid()));
        for (Object mod : loading)
            fire(mod, new FMLInitializationEvent());
        for (Object mod : loading)
            fire(mod, new FMLPostInitializationEvent());
    }

    public static void serverStarting(MinecraftServer server)
    {
        for (Object mod : mods.values())
            fire(mod, new FMLServerStartingEvent(server));
    }

    private static List<Class<?>> classesBeside(Class<?> mod) throws IOException, URISyntaxException, ClassNotFoundException
    {
        Path root = Paths.get(mod.getProtectionDomain().getCodeSource().getLocation().toURI());
        if (!Files.isDirectory(root))
            root = FileSystems.newFileSystem(root, (ClassLoader) null).getPath("/");
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root))
        {
            for (Iterator<Path> it = files.iterator(); it.hasNext();)
            {
                String file = root.relativize(it.next()).toString();
                if (file.endsWith(".class") && !file.endsWith("module-info.class"))
                    classes.add(Class.forName(file.substring(0, file.length() - 6).replace('/', '.'), false, mod.getClassLoader()));
            }
        }
        return classes;
    }

    private static void fire(Object mod, Object event)
    {
        for (Method method : mod.getClass().getMethods())
        {
            // Calls any @Mod.EventHandler method whose parameter accepts the event, supertypes
            // included, where FML dispatches on the event's exact class.
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
                EventBus.call(method, mod, event);
        }
    }
}
