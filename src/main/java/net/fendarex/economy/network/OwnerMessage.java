/*
 * Sends one name to the client, which stores it as EconomyMod.gui.chunkOwner on the main thread.
 * The name is the only field and is written and read as a single UTF-8 string.
 */
package net.fendarex.economy.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.util.IThreadListener;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.fendarex.economy.EconomyMod;

public class OwnerMessage implements IMessage {
	
	/**
	 * The network layer creates an empty instance with this constructor and then fills it through
	 * fromBytes.
	 */
	public OwnerMessage() {
		
	}
	
	String name;
	
	public OwnerMessage(String name) {
		this.name = name;
	}
	
	@Override
	public void fromBytes(ByteBuf buf) {
		name = ByteBufUtils.readUTF8String(buf);
	}


	@Override
	public void toBytes(ByteBuf buf) {
		ByteBufUtils.writeUTF8String(buf, name);
	}

	public static class Handler implements IMessageHandler<OwnerMessage, IMessage> {

		@Override
		public IMessage onMessage(final OwnerMessage message, MessageContext ctx) {
			IThreadListener mainThread = Minecraft.func_71410_x();

	        // The assignment is queued to the client thread instead of writing the gui from the
	        // network thread.
	        mainThread.func_152344_a(new Runnable() {
	        	
	        	@Override
	            public void run()
	            {
			EconomyMod.gui.chunkOwner = message.name;
	            }
	        });

			return null;
		}

	}

}
