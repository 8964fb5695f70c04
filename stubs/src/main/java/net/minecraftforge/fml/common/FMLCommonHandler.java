// Stand-in for FML's FMLCommonHandler: the running server, the event bus, and the side; here mods load, and the client runs, on one thread.
package net.minecraftforge.fml.common;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.EventBus;
import net.minecraftforge.fml.relauncher.Side;

public class FMLCommonHandler
{
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

    public static FMLCommonHandler instance()
    {
        return INSTANCE;
    }

    public MinecraftServer getMinecraftServerInstance()
    {
        return MinecraftServer.current;
    }

    public EventBus bus()
    {
        return MinecraftForge.EVENT_BUS;
    }

    public Side getEffectiveSide()
    {
        return Side.CLIENT;
    }
}
