/*
 * Sends a list of names with matching amounts to the client, whose Handler puts both lists into
 * EconomyMod.gui. The wire format is a varint count followed by one name and amount pair per
 * entry, so fromBytes rebuilds two lists of equal length.
 */
package net.fendarex.economy.network;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.util.IThreadListener;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.fendarex.economy.EconomyMod;

public class LeaderboardMessage implements IMessage {
	
	public LeaderboardMessage() {
		
	}
	
	/**
	 * The lists are created here because fromBytes appends to them after the no-argument
	 * constructor has run.
	 */
	List<String> names = new ArrayList<String>();
	
	List<Integer> amounts = new ArrayList<Integer>();
	
	public LeaderboardMessage(List names, List amounts) {
		this.names = names;
		this.amounts = amounts;
	}
	
	@Override
	public void fromBytes(ByteBuf buf) {
		// Five bytes is the longest varint a 32-bit int can need.
		int size = ByteBufUtils.readVarInt(buf, 5);
		System.out.println("Size: "+size);
		for (int i = 0; i<size; i++) {
			System.out.println("Trying: "+i);
		names.add(ByteBufUtils.readUTF8String(buf));
		amounts.add(ByteBufUtils.readVarInt(buf, 5));
		}
	}


	@Override
	public void toBytes(ByteBuf buf) {
		ByteBufUtils.writeVarInt(buf, names.size(), 5);
		for (String s : names) {
			ByteBufUtils.writeUTF8String(buf, s);
			// Each name's amount is looked up by that name's index, so names [A, B] with amounts
			// [10, 5] are written as 2, A, 10, B, 5.
			ByteBufUtils.writeVarInt(buf, amounts.get(names.indexOf(s)), 5);
		}
        
	}

	public static class Handler implements IMessageHandler<LeaderboardMessage, IMessage> {

		@Override
		public IMessage onMessage(final LeaderboardMessage message, MessageContext ctx) {
			IThreadListener mainThread = Minecraft.func_71410_x();

	        mainThread.func_152344_a(new Runnable() {
	        	
	        	@Override
	            public void run()
	            {
			// The gui takes the message's own lists, replacing the ones it held before.
			EconomyMod.gui.leaderboard = message.names;
			EconomyMod.gui.scores = message.amounts;
	            }
	        });

			return null;
		}

	}

}
