// Stand-in for Minecraft 1.12.2's World: its players, its chunks and the data kept in its folder.
package net.minecraft.world;

import com.google.common.base.Predicate;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.storage.MapStorage;

public class World
{
    public final boolean field_72995_K;
    public final WorldProvider field_73011_w = new WorldProvider(0);
    public final List<EntityPlayer> players = new ArrayList<>();
    private final MapStorage storage;

    public World(boolean remote, File folder)
    {
        field_72995_K = remote;
        storage = new MapStorage(new File(folder, "data"));
    }

    public EntityPlayer func_152378_a(UUID id)
    {
        for (EntityPlayer player : players)
        {
            if (player.func_110124_au().equals(id))
                return player;
        }
        return null;
    }

    public EntityPlayer func_72924_a(String name)
    {
        for (EntityPlayer player : players)
        {
            if (player.func_70005_c_().equals(name))
                return player;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> List<T> func_175661_b(Class<? extends T> type, Predicate<? super T> filter)
    {
        List<T> found = new ArrayList<>();
        for (EntityPlayer player : players)
        {
            // Only players are searched, where Minecraft's method looks through every loaded
            // entity.
            if (type.isInstance(player) && filter.apply((T) player))
                found.add((T) player);
        }
        return found;
    }

    public Chunk func_175726_f(BlockPos pos)
    {
        // Makes a new Chunk on each call, where Minecraft returns the loaded chunk object.
        return new Chunk(pos.x >> 4, pos.z >> 4);
    }

    public MapStorage getPerWorldStorage()
    {
        return storage;
    }
}
