// Stand-in for FML's FMLInitializationEvent: the second step of loading a mod.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent
{
}
