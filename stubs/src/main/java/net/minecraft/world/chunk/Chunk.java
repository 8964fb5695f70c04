// Stand-in for Minecraft 1.12.2's Chunk: a 16 by 16 column of the world, by its coordinates.
package net.minecraft.world.chunk;

public class Chunk
{
    public final int field_76635_g;
    public final int field_76647_h;

    public Chunk(int x, int z)
    {
        field_76635_g = x;
        field_76647_h = z;
    }
}
