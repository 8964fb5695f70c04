// Stand-in for FML's TickEvent: posted each server tick for the world, then for each player.
package net.minecraftforge.fml.common.gameevent;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;

public class TickEvent extends Event
{
    public static class WorldTickEvent extends TickEvent
    {
        public final World world;

        public WorldTickEvent(World world)
        {
            this.world = world;
        }
    }

    public static class PlayerTickEvent extends TickEvent
    {
        public final EntityPlayer player;

        public PlayerTickEvent(EntityPlayer player)
        {
            this.player = player;
        }
    }
}
