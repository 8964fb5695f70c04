/*
 * Client HUD overlay that draws a numbered leaderboard near the right edge and, at mid-left, the
 * current chunk owner plus the player's company name, funds and CEO status. Its public fields hold
 * plain state that is read on every render and written by code outside this class.
 */
package net.fendarex.economy;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.lwjgl.opengl.GL11;

public class GUIEmployeeInfo extends Gui
{
    private Minecraft mc;

    public GUIEmployeeInfo(Minecraft mc){
        this.mc = mc;
    }

    public String name = null;
    public String chunkOwner = null;
    public int funds = 0;
    public boolean ceo = false;
    public List<String> leaderboard = new ArrayList<>();
    public List<Integer> scores = new ArrayList<>();

    @SubscribeEvent(priority = EventPriority.NORMAL)
    public void onRenderExperienceBar(RenderGameOverlayEvent event)
    {
        // Draws only for the non-cancelable event of the experience element type.
        if (!event.isCancelable() && event.getType() == RenderGameOverlayEvent.ElementType.EXPERIENCE) {
            // Example: if func_78328_b returns 240, yPos is 124, and the name, funds and CEO lines
            // follow at 139, 154 and 169.
            int yPos = event.getResolution().func_78328_b() / 2 + 4;

            // scores is read at the same index as leaderboard, so it must hold at least as many
            // entries; row i sits at y 10 + 10i, 150 in from the right edge.
            for (int i = 0; i < leaderboard.size(); ++i) {
                this.mc.field_71466_p.func_175063_a(((i + 1) + ". " + leaderboard.get(i) + ": $" + scores.get(i)), event.getResolution().func_78326_a() - 150, 10 + (i * 10), 16777215);
            }

            if (chunkOwner != null && !chunkOwner.equals("null"))
                this.mc.field_71466_p.func_175063_a("Chunk owner: " + chunkOwner, 10, yPos, 16777215);

            // A null or "null" name skips the company block, but the chunk owner line above is
            // still drawn.
            if (name == null || name.equals("null")) return;

            GL11.glColor4f(1, 1, 1, 1);
            GL11.glDisable(GL11.GL_LIGHTING);

            this.mc.field_71466_p.func_175063_a(name, 10, yPos + 15, 16777215);
            this.mc.field_71466_p.func_175063_a("Company Funds: $" + funds, 10, yPos + 30, 16777215);
            if (ceo) this.mc.field_71466_p.func_175063_a("You are CEO", 10, yPos + 45, 16777215);
        }
    }
}
