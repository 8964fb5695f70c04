// Stand-in for Minecraft 1.12.2's TextComponentString: a chat message.
package net.minecraft.util.text;

public class TextComponentString
{
    private final String text;

    public TextComponentString(String text)
    {
        this.text = text;
    }

    public String func_150265_g()
    {
        return text;
    }
}
