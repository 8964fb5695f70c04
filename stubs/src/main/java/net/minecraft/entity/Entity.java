// Stand-in for Minecraft 1.12.2's Entity: a name, an offline UUID, a place in a world, and the capabilities that mods attach.
package net.minecraft.entity;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class Entity implements ICommandSender
{
    public World field_70170_p;
    public BlockPos position = new BlockPos(0, 64, 0);
    public final Map<ResourceLocation, ICapabilitySerializable<?>> capabilities;
    private final String name;
    private final UUID id;

    public Entity(World world, String name)
    {
        field_70170_p = world;
        this.name = name;
        id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilities = event.getCapabilities();
    }

    public String func_70005_c_()
    {
        return name;
    }

    public UUID func_110124_au()
    {
        return id;
    }

    public BlockPos func_180425_c()
    {
        return position;
    }

    @Override
    public World func_130014_f_()
    {
        return field_70170_p;
    }

    @Override
    public void func_145747_a(TextComponentString component)
    {
        // Prints the message to the server's output with the name in brackets, where Minecraft's
        // server player sends it to that player's client.
        MinecraftServer.current.out.println("[" + name + "] " + component.func_150265_g());
    }

    public <T> T getCapability(Capability<T> capability, EnumFacing facing)
    {
        for (ICapabilitySerializable<?> provider : capabilities.values())
        {
            T found = provider.getCapability(capability, facing);
            if (found != null)
                return found;
        }
        return null;
    }
}
