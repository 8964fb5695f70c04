// Stand-in for Minecraft 1.12.2's EntityPlayer: a player with an inventory.
package net.minecraft.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public class EntityPlayer extends Entity
{
    public InventoryPlayer field_71071_by = new InventoryPlayer();

    public EntityPlayer(World world, String name)
    {
        super(world, name);
    }

    public ItemStack func_184586_b(EnumHand hand)
    {
        // The off hand gives null here, where Minecraft returns the off-hand stack, and
        // ItemStack.EMPTY rather than null for an empty slot.
        return hand == EnumHand.MAIN_HAND ? field_71071_by.field_70462_a[field_71071_by.field_70461_c] : null;
    }

    public boolean func_191521_c(ItemStack stack)
    {
        ItemStack[] slots = field_71071_by.field_70462_a;
        for (int i = 0; i < slots.length; i++)
        {
            if (slots[i] == null)
            {
                slots[i] = stack;
                return true;
            }
        }
        return false;
    }
}
