/*
 * Sends a player's name, funds and ceo flag to the client, where the Handler copies them into
 * EconomyMod.gui. toBytes and fromBytes use the same field order: the name as a UTF-8 string, then
 * funds, then ceo, each number as a varint of at most five bytes.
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

public class InfoMessage implements IMessage {
	
	public InfoMessage() {
		
	}
	
	String name;
	boolean ceo;
	int funds;
	
	public InfoMessage(String name, int funds, boolean ceo) {
		this.name = name;
		this.ceo = ceo;
		this.funds = funds;
	}
	
	@Override
	public void fromBytes(ByteBuf buf) {
		name = ByteBufUtils.readUTF8String(buf);
		funds = ByteBufUtils.readVarInt(buf, 5);
        // Any nonzero value decodes as true, though toBytes only ever writes 1 or 0.
        ceo = (ByteBufUtils.readVarInt(buf, 5) == 0 ? false : true);
	}


	@Override
	public void toBytes(ByteBuf buf) {
		ByteBufUtils.writeUTF8String(buf, name);
		ByteBufUtils.writeVarInt(buf, funds, 5);
        ByteBufUtils.writeVarInt(buf, ceo ? 1 : 0, 5);
	}

	public static class Handler implements IMessageHandler<InfoMessage, IMessage> {

		@Override
		public IMessage onMessage(final InfoMessage message, MessageContext ctx) {
			IThreadListener mainThread = Minecraft.func_71410_x();

	        // onMessage is not called on the client's main thread, so the field updates are queued
	        // through func_152344_a to run where the gui is read.
	        mainThread.func_152344_a(new Runnable() {
	        	
	        	@Override
	            public void run()
	            {
			EconomyMod.gui.name = message.name;
			EconomyMod.gui.funds = message.funds;
			EconomyMod.gui.ceo = message.ceo;
	            }
	        });

			// Returning null sends no reply message.
			return null;
		}

	}

}
