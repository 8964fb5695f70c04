// Stand-in for Minecraft 1.12.2's client: the one client of this integrated game, its player at the screen and its overlay.
package net.minecraft.client;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.util.IThreadListener;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft implements IThreadListener
{
    private static final Minecraft CLIENT = new Minecraft();

    public EntityPlayerSP field_71439_g;
    public FontRenderer field_71466_p = new FontRenderer();
    public int field_71443_c = 854;
    public int field_71440_d = 480;

    public static Minecraft func_71410_x()
    {
        return CLIENT;
    }

    @Override
    public void func_152344_a(Runnable task)
    {
        // Runs the task at once on the caller's thread, where Minecraft queues it unless it is
        // called on the client thread.
        task.run();
    }

    public void renderOverlay()
    {
        ScaledResolution resolution = new ScaledResolution(this);
        RenderGameOverlayEvent.ElementType type = RenderGameOverlayEvent.ElementType.EXPERIENCE;
        if (!MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(resolution, type)))
            MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(resolution, type));
    }
}
