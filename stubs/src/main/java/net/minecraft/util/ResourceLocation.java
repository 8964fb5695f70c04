// Stand-in for Minecraft 1.12.2's ResourceLocation: a name within a mod's domain.
package net.minecraft.util;

public class ResourceLocation
{
    private final String name;

    public ResourceLocation(String domain, String path)
    {
        name = domain + ":" + path;
    }

    @Override
    public String toString()
    {
        return name;
    }
}
