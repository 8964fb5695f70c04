// Stand-in for Minecraft 1.12.2's EntityPlayerSP: the player at the screen, in the client's world.
package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class EntityPlayerSP extends EntityPlayer
{
    public EntityPlayerSP(World world, String name)
    {
        super(world, name);
    }
}
