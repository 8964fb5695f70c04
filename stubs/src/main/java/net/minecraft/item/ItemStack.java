// Stand-in for Minecraft 1.12.2's ItemStack: a count of one item.
package net.minecraft.item;

public class ItemStack
{
    private final String item;
    private final int count;

    public ItemStack(String item, int count)
    {
        this.item = item;
        this.count = count;
    }

    public int func_190916_E()
    {
        return count;
    }

    public String func_82833_r()
    {
        return item;
    }
}
