// Stand-in for FML's TickEvent: posted at the start and the end of each server tick for the world, then for each player.
package net.minecraftforge.fml.common.gameevent;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;

public class TickEvent extends Event
{
    public enum Phase
    {
        START, END
    }

    public final Phase phase;

    /**
     * Unlike FML's TickEvent, this keeps no tick type or side.
     */
    TickEvent(Phase phase)
    {
        this.phase = phase;
    }

    public static class WorldTickEvent extends TickEvent
    {
        public final World world;

        public WorldTickEvent(World world, Phase phase)
        {
            super(phase);
            this.world = world;
        }
    }

    public static class PlayerTickEvent extends TickEvent
    {
        public final EntityPlayer player;

        public PlayerTickEvent(EntityPlayer player, Phase phase)
        {
            super(phase);
            this.player = player;
        }
    }
}
