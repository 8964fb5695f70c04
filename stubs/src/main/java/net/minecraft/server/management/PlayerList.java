// Stand-in for Minecraft 1.12.2's PlayerList: players joining and respawning, their files in the world folder, and chat to all.
package net.minecraft.server.management;

import java.io.File;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList
{
    private final MinecraftServer server;
    private final File folder;

    public PlayerList(MinecraftServer server, File folder)
    {
        this.server = server;
        this.folder = folder;
    }

    public void func_148539_a(TextComponentString component)
    {
        // Prints one line to the server's output, where Minecraft also sends the message to every
        // player's chat.
        server.out.println("[all] " + component.func_150265_g());
    }

    @SuppressWarnings("unchecked")
    public void join(String name)
    {
        EntityPlayerMP player = new EntityPlayerMP(server.world, name);
        File file = file(player);
        if (file.exists())
        {
            NBTTagCompound saved = NBTTagCompound.read(file);
            for (Map.Entry<ResourceLocation, ICapabilitySerializable<?>> entry : player.capabilities.entrySet())
            {
                NBTBase tag = saved.func_74781_a(entry.getKey().toString());
                if (tag != null)
                    ((ICapabilitySerializable<NBTBase>) entry.getValue()).deserializeNBT(tag);
            }
        }
        Minecraft client = Minecraft.func_71410_x();
        if (client.field_71439_g == null)
            client.field_71439_g = new EntityPlayerSP(new World(true, null), name);
        server.world.players.add(player);
    }

    public void respawn(EntityPlayer old)
    {
        EntityPlayerMP player = new EntityPlayerMP(server.world, old.func_70005_c_());
        List<EntityPlayer> players = server.world.players;
        players.set(players.indexOf(old), player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old));
    }

    public void save()
    {
        for (EntityPlayer player : server.world.players)
        {
            NBTTagCompound saved = new NBTTagCompound();
            for (Map.Entry<ResourceLocation, ICapabilitySerializable<?>> entry : player.capabilities.entrySet())
                saved.func_74782_a(entry.getKey().toString(), entry.getValue().serializeNBT());
            saved.write(file(player));
        }
    }

    private File file(EntityPlayer player)
    {
        return new File(folder, player.func_110124_au() + ".dat");
    }
}
