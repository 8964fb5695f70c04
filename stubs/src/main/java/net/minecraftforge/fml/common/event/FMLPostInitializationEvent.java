// Stand-in for FML's FMLPostInitializationEvent: the last step of loading a mod.
package net.minecraftforge.fml.common.event;

public class FMLPostInitializationEvent
{
}
