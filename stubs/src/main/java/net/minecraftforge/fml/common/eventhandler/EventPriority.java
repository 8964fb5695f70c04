// Stand-in for Forge's EventPriority: the order a listener asks for.
package net.minecraftforge.fml.common.eventhandler;

public enum EventPriority
{
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
