/*
 * Holds one corporation's name, CEO UUID, fund balance and a map of member UUIDs to remaining day
 * counts, and converts all of it to and from an NBT compound. Funds only go down through
 * withdrawFunds, which never takes more than the balance. The daily income step in CorporationData
 * reads the active map and lowers its counts.
 */
package net.fendarex.economy;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.world.World;

public class Corporation
{
    String name;
    UUID ceo;
    int funds = 0;
    /**
     * The key is a member UUID and the value is a count. The income step lowers it by one per
     * payout and removes the entry once it reaches zero or below.
     */
    public TreeMap<UUID, Integer> active = new TreeMap<>();


    public Corporation()
    {

    }

    public Corporation(String name, UUID ceo)
    {
        this.name = name;
        this.ceo = ceo;
    }

    public int getFunds()
    {
        return funds;
    }

    public int withdrawFunds(int amount)
    {
        // Caps the request at the balance: with funds 50 and amount 80, 50 is taken and funds end
        // at 0.
        int withdrawn = (amount > funds ? funds : amount);
        funds -= withdrawn;
        return withdrawn;
    }

    public void addFunds(int amount)
    {
        funds += amount;
    }

    public void setCEO(UUID ceo)
    {
        this.ceo = ceo;
    }

    public UUID getCEO()
    {
        return ceo;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public EntityPlayer getCEO(World world)
    {
        return world.func_152378_a(ceo);
    }

    public NBTTagCompound writeToNBT(NBTTagCompound nbt)
    {
        nbt.func_74778_a("name", name);
        // Writes a flag saying whether a CEO exists, because the UUID itself is only written when
        // non-null. readFromNBT checks this flag before reading "ceo".
        if(ceo == null)
            nbt.func_74757_a("null", true);
        else
            nbt.func_74757_a("null", false);
        if(ceo != null)
            nbt.func_186854_a("ceo", ceo);
        nbt.func_74768_a("funds", funds);
        NBTTagList list = new NBTTagList();
        for(Map.Entry<UUID, Integer> entry : active.entrySet())
        {
            UUID key = entry.getKey();
            Integer value = entry.getValue();
            NBTTagCompound comp = new NBTTagCompound();
            comp.func_186854_a("UUID", key);
            comp.func_74768_a("days", value);
            list.func_74742_a(comp);
        }
        nbt.func_74782_a("active", list);
        return nbt;
    }



    public void readFromNBT(NBTTagCompound nbt)
    {
        name = nbt.func_74779_i("name");
        if(nbt.func_74767_n("null"))
            ceo = null;
        else
            ceo = nbt.func_186857_a("ceo");
        funds = nbt.func_74762_e("funds");

        // Type 10 selects compound entries. Each entry is merged into whatever the active map
        // already holds, so an existing key takes the saved value.
        NBTTagList list = nbt.func_150295_c("active", 10);
        for(int i = 0 ; i < list.func_74745_c(); i++)
        {
            NBTTagCompound comp = list.func_150305_b(i);
            active.put(comp.func_186857_a("UUID"), comp.func_74762_e("days"));
        }
    }

}
