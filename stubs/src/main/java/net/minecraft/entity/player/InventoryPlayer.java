// Stand-in for Minecraft 1.12.2's InventoryPlayer: 36 slots, an empty one null, and the selected slot.
package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;

public class InventoryPlayer
{
    /**
     * Empty slots are null here; Minecraft 1.12.2 fills them with ItemStack.EMPTY.
     */
    public final ItemStack[] field_70462_a = new ItemStack[36];
    public int field_70461_c;

    public ItemStack func_70304_b(int index)
    {
        ItemStack stack = field_70462_a[index];
        field_70462_a[index] = null;
        return stack;
    }
}
