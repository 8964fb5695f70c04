// Stand-in for Minecraft 1.12.2's Gui: the base of the screens and overlays drawn on the client.
package net.minecraft.client.gui;

public class Gui
{
}
