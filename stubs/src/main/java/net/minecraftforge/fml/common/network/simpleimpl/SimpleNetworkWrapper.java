// Stand-in for FML's SimpleNetworkWrapper: a channel to the one client on this machine, the player at the screen; messages to other players go to clients elsewhere.
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper
{
    private final Map<Class<?>, IMessageHandler<IMessage, ?>> handlers = new HashMap<>();
    private final Map<Class<?>, Side> sides = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> type, int discriminator, Side side)
    {
        try
        {
            handlers.put(type, (IMessageHandler<IMessage, ?>) handler.getDeclaredConstructor().newInstance());
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException(e);
        }
        sides.put(type, side);
    }

    public void sendTo(IMessage message, EntityPlayerMP player)
    {
        deliver(message, player.func_110124_au());
    }

    public void sendToAll(IMessage message)
    {
        deliver(message, null);
    }

    private void deliver(IMessage message, UUID to)
    {
        EntityPlayerSP screen = Minecraft.func_71410_x().field_71439_g;
        if (screen == null || to != null && !to.equals(screen.func_110124_au()))
            return;
        ByteBuf buf = Unpooled.buffer();
        message.toBytes(buf);
        try
        {
            IMessage received = message.getClass().getDeclaredConstructor().newInstance();
            received.fromBytes(buf);
            // The handler runs at once on the calling thread and its reply is dropped, unlike FML,
            // which handles it on the network thread and sends a non-null reply back.
            handlers.get(message.getClass()).onMessage(received, new MessageContext(sides.get(message.getClass())));
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
