/*
 * Forge entry point that wires the economy mod together across the loading phases. preInit creates
 * the network channel and registers three client-bound messages. init registers the employee
 * capability with its storage and default class. postInit subscribes the event handler and, on the
 * client only, the HUD overlay. The server command is added each time a server starts.
 */
package net.fendarex.economy;

import net.minecraft.client.Minecraft;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.fendarex.economy.capabilities.Employee;
import net.fendarex.economy.capabilities.EmployeeStorage;
import net.fendarex.economy.capabilities.IEmployee;
import net.fendarex.economy.network.InfoMessage;
import net.fendarex.economy.network.LeaderboardMessage;
import net.fendarex.economy.network.OwnerMessage;

import org.apache.logging.log4j.Logger;

@Mod(
        modid = EconomyMod.MODID,
        name = EconomyMod.NAME,
        version = EconomyMod.VERSION,
        acceptedMinecraftVersions = "[1.12.2]"
)
public class EconomyMod
{
    public static final String MODID = "economy";
    public static final String NAME = "Economy Mod";
    public static final String VERSION = "1.1";

    /**
     * Client-only overlay; assigned in postInit when the effective side is client, otherwise left
     * null.
     */
    @SideOnly(Side.CLIENT)
    public static GUIEmployeeInfo gui;

    /**
     * Channel that EconomyEventHandler uses to send InfoMessage and OwnerMessage to each server
     * player.
     */
    public static SimpleNetworkWrapper network;

    private static Logger logger;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        logger = event.getModLog();
        EconomyMod.network = NetworkRegistry.INSTANCE.newSimpleChannel("EconomyChannel");
        // Discriminators 0, 1 and 2 identify the three messages, and all are handled on the
        // client; both sides must register the same ids for the same classes.
        EconomyMod.network.registerMessage(InfoMessage.Handler.class, InfoMessage.class, 0, Side.CLIENT);
        EconomyMod.network.registerMessage(OwnerMessage.Handler.class, OwnerMessage.class, 1, Side.CLIENT);
        EconomyMod.network.registerMessage(LeaderboardMessage.Handler.class, LeaderboardMessage.class, 2, Side.CLIENT);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event)
    {
        // Registration fills EmployeeProvider.EMPLOYEE_CAP and makes Employee.class the source of
        // its default instance, which every provider needs when it is built.
        CapabilityManager.INSTANCE.register(IEmployee.class, new EmployeeStorage(), Employee.class);
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event)
    {
        EconomyEventHandler handler = new EconomyEventHandler();
        // The same handler object is subscribed on both buses, so its world, player and block
        // subscriptions are reachable from either one.
        MinecraftForge.EVENT_BUS.register(handler);
        FMLCommonHandler.instance().bus().register(handler);

        // The overlay needs the client's Minecraft instance, so it is created and subscribed only
        // on the client side.
        if (FMLCommonHandler.instance().getEffectiveSide().isClient())
            MinecraftForge.EVENT_BUS.register(gui = new GUIEmployeeInfo(Minecraft.func_71410_x()));
    }

    @Mod.EventHandler
    public static void starting(FMLServerStartingEvent event)
    {
        event.registerServerCommand(new EconomyCommand());
    }
}
