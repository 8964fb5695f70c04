// Stand-in for Minecraft 1.12.2's FontRenderer: prints each string drawn on the screen, with where it stands.
package net.minecraft.client.gui;

import net.minecraft.server.MinecraftServer;

public class FontRenderer
{
    public int func_175063_a(String text, float x, float y, int color)
    {
        MinecraftServer.current.out.println("hud " + (int) x + "," + (int) y + ": " + text);
        return (int) x + text.length() * 6;
    }
}
