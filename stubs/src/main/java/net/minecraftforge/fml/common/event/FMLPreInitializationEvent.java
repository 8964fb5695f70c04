// Stand-in for FML's FMLPreInitializationEvent: the first step of loading a mod, with its log.
package net.minecraftforge.fml.common.event;

import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.simple.SimpleLoggerContext;

public class FMLPreInitializationEvent
{
    private final String modid;

    public FMLPreInitializationEvent(String modid)
    {
        this.modid = modid;
    }

    public Logger getModLog()
    {
        return new SimpleLoggerContext().getLogger(modid);
    }
}
