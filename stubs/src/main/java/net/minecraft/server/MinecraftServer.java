// Stand-in for Minecraft 1.12.2's server, and the start of this integrated game: loads the mods named on the command line, then runs one world from the console's lines.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.command.ICommand;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class MinecraftServer
{
    public static MinecraftServer current;

    public final PrintStream out;
    public final World world;
    public final Map<String, ICommand> commands = new HashMap<>();
    private final PlayerList playerList;

    public MinecraftServer(File folder, PrintStream out)
    {
        this.out = out;
        world = new World(false, folder);
        playerList = new PlayerList(this, new File(folder, "playerdata"));
    }

    public static void main(String[] mods) throws IOException
    {
        Loader.load(mods);
        MinecraftServer server = new MinecraftServer(new File(System.getProperty("world", "run/world")), System.out);
        server.start();
        server.run(new InputStreamReader(System.in));
    }

    public PlayerList func_184103_al()
    {
        return playerList;
    }

    public void start()
    {
        current = this;
        Minecraft.func_71410_x().field_71439_g = null;
        Loader.serverStarting(this);
        tick();
    }

    public void run(Reader console) throws IOException
    {
        BufferedReader lines = new BufferedReader(console);
        String line = lines.readLine();
        while (line != null && !line.trim().equals("stop"))
        {
            line(line);
            line = lines.readLine();
        }
        stop();
    }

    public void stop()
    {
        world.getPerWorldStorage().save();
        playerList.save();
    }

    public void line(String line)
    {
        String[] words = line.trim().split("\\s+");
        EntityPlayer player = words.length > 1 ? world.func_72924_a(words[1]) : null;
        switch (words[0])
        {
            case "join":
                playerList.join(words[1]);
                break;
            case "move":
                player.position = position(words);
                break;
            case "hold":
                player.field_71071_by.field_70462_a[player.field_71071_by.field_70461_c] = new ItemStack(words[2], Integer.parseInt(words[3]));
                break;
            case "inventory":
                StringBuilder carried = new StringBuilder(words[1] + " carries:");
                for (ItemStack stack : player.field_71071_by.field_70462_a)
                {
                    if (stack != null)
                        carried.append(" ").append(stack.func_190916_E()).append("x ").append(stack.func_82833_r());
                }
                out.println(carried);
                break;
            case "place":
                out.println(MinecraftForge.EVENT_BUS.post(new BlockEvent.PlaceEvent(world, position(words), player)) ? "place cancelled" : "place went ahead");
                break;
            case "break":
                out.println(MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(world, position(words), player)) ? "break cancelled" : "break went ahead");
                break;
            case "respawn":
                playerList.respawn(player);
                break;
            case "tick":
                for (int i = Integer.parseInt(words[1]); i > 0; i--)
                    tick();
                break;
            case "hud":
                Minecraft.func_71410_x().renderOverlay();
                break;
            default:
                command(world.func_72924_a(words[0]), words);
        }
    }

    private void command(EntityPlayer player, String[] words)
    {
        ICommand command = commands.get(words[1].substring(1));
        if (command == null)
            player.func_145747_a(new TextComponentString("Unknown command. Try /help for a list of commands"));
        else if (!command.func_184882_a(this, player))
            player.func_145747_a(new TextComponentString("You do not have permission to use this command"));
        else
        {
            try
            {
                command.func_184881_a(this, player, Arrays.copyOfRange(words, 2, words.length));
            }
            catch (Exception e)
            {
                // Any exception, not only a CommandException, becomes this chat line naming the
                // exception, where Minecraft shows a CommandException's own translated message.
                player.func_145747_a(new TextComponentString("An error occurred trying to execute that command: " + e));
            }
        }
    }

    private void tick()
    {
        for (TickEvent.Phase phase : TickEvent.Phase.values())
        {
            MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(world, phase));
            for (EntityPlayer player : new ArrayList<>(world.players))
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(player, phase));
        }
    }

    private static BlockPos position(String[] words)
    {
        return new BlockPos(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
    }
}
