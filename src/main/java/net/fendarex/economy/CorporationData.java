/*
 * Keeps the world's list of corporations and claimed chunks as saved per-world data, and runs one
 * server-wide item auction plus the periodic leaderboard and income steps. A corporation's id is
 * its index in the list, which getCorporation, chunk owners and employee records all rely on.
 * Callers get the shared instance through forWorld, start auctions with startAuction and raise
 * bids through bid or bidCEO. They must also call update regularly: it counts the auction down and
 * settles it, sends the top ten balances to all clients, and pays income after a fixed number of
 * calls.
 */
package net.fendarex.economy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldSavedData;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.fendarex.economy.capabilities.EmployeeProvider;
import net.fendarex.economy.capabilities.IEmployee;
import net.fendarex.economy.network.LeaderboardMessage;

public class CorporationData extends WorldSavedData
{
    /**
     * A corporation's position in this list is its id, so ids stay valid only while entries keep
     * their positions.
     */
    ArrayList<Corporation> corporations = new ArrayList<>();

    /**
     * getChunkOwner scans this list linearly. claimChunk checks ownership before adding, so it
     * adds at most one entry per coordinate pair.
     */
    ArrayList<OwnedChunk> chunks = new ArrayList<>();

    static final String key = "CorporationWorldData";

    public CorporationData(String name)
    {
        super(name);

    }

    /**
     * Returns null for an empty list or for id -1, which means no corporation. Any other id is
     * used directly as a list index.
     */
    public Corporation getCorporation(int id)
    {
        if(corporations == null || corporations.isEmpty())
            return null;
        if(id == -1)
            return  null;
        return corporations.get(id);
    }

    @Override
    public void func_76184_a(NBTTagCompound nbt)
    {
        // Each compound is rebuilt through Corporation.readFromNBT and appended, so list order,
        // and with it every id, follows the saved order.
        NBTTagList tagList = nbt.func_150295_c("corporations", 10);
        for(int i = 0 ; i < tagList.func_74745_c(); i++)
        {
            NBTTagCompound tag = tagList.func_150305_b(i);
            Corporation corp = new Corporation();
            corp.readFromNBT(tag);
            corporations.add(corp);
        }

        NBTTagList chunklist = nbt.func_150295_c("chunks", 10);
        for(int i = 0 ; i < chunklist.func_74745_c(); i++)
        {
            NBTTagCompound tag = chunklist.func_150305_b(i);
            chunks.add(new OwnedChunk(tag.func_74762_e("x"), tag.func_74762_e("z"), tag.func_74762_e("owner")));
        }
    }

    @Override
    public NBTTagCompound func_189551_b(NBTTagCompound compound)
    {
        // Corporations are written in list order so that loading restores the same indices.
        NBTTagList tagList = new NBTTagList();
        for(Corporation corp : corporations)
        {
            NBTTagCompound tag = corp.writeToNBT(new NBTTagCompound());
            tagList.func_74742_a(tag);
        }
        compound.func_74782_a("corporations", tagList);

        NBTTagList chunkstag = new NBTTagList();
        for(OwnedChunk chunk : chunks)
        {
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74768_a("x", chunk.x);
            tag.func_74768_a("z", chunk.z);
            tag.func_74768_a("owner", chunk.owner);
            chunkstag.func_74742_a(tag);
        }
        compound.func_74782_a("chunks", chunkstag);
        return compound;
    }

    /**
     * Returns false without changing anything if the chunk already has an owner. The owner is
     * stored as a corporation index.
     */
    public boolean claimChunk(int x, int z, int owner)
    {
        if(getChunkOwner(x, z) != -1)
        {
            return false;
        }
        chunks.add(new OwnedChunk(x, z, owner));
        return true;
    }

    /**
     * Returns the index of the corporation owning chunk (x, z), or -1 when it is unclaimed.
     */
    public int getChunkOwner(int x, int z)
    {
        for(OwnedChunk chunk : chunks)
        {
            if(chunk.x == x && chunk.z == z)
                return chunk.owner;
        }
        return -1;
    }

    class OwnedChunk
    {
        int x,z,owner;
        public OwnedChunk(int x, int z, int owner)
        {
            this.x =x;
            this.z = z;
            this.owner = owner;
        }
    }

    /**
     * Looks the data up in the world's per-world storage under the shared key. If none exists, it
     * creates and registers a fresh instance so later calls return the same object.
     */
    public static CorporationData forWorld(World world)
    {
        MapStorage storage = world.getPerWorldStorage();
        CorporationData result = (CorporationData) storage.func_75742_a(CorporationData.class, key);
        if(result == null)
        {
            result = new CorporationData(key);
            storage.func_75745_a(key, result);
        }
        return result;
    }

    /**
     * Auction state. A non-null auctionPlayer marks an auction in progress, and seller is that
     * player's corporation. auctionBuyer and auctionCorp hold the current highest bidder, and
     * timeLeft counts the remaining update calls.
     */
    int ticksSinceIncome = 0;
    EntityPlayer auctionPlayer = null;
    EntityPlayer auctionBuyer = null;
    Corporation seller = null;
    Corporation auctionCorp = null;
    int currentBid, increment, timeLeft;
    World auctionworld;
    ItemStack stack;

    public boolean startAuction(EntityPlayer player, int bid, int increment, ItemStack stack)
    {
        // Only one auction runs at a time, and a negative bid or increment is refused.
        if(auctionPlayer == null && stack != null && bid >= 0 && increment >= 0)
        {
            // The seller must belong to a corporation; otherwise nothing changes and false is
            // returned.
            seller = getCorporation(player.getCapability(EmployeeProvider.EMPLOYEE_CAP, null).getCorporation());
            if(seller == null)
                return false;
            auctionPlayer = player;
            // Starts one increment below the asking price so that the first bid lands exactly on
            // it: bid 100 with increment 10 gives 90, and the first bid raises it to 100.
            currentBid = bid - increment;
            this.stack = stack;
            this.increment = increment;
            sendMessage(player.func_70005_c_() + " of the company " + seller.name + " is selling " + stack.func_190916_E()
                    + "x " + stack.func_82833_r()
                    + " for $" + bid + " with a $" + increment + " increment. Use /ec bid to bid");
            auctionworld = player.field_70170_p;
            player.field_71071_by.func_70304_b(player.field_71071_by.field_70461_c);
            // 1200 update calls, which the countdown (dividing by 20) announces as 60 seconds.
            timeLeft = 60*20;
            return true;
        }
        return false;

    }

    public static void sendMessage(String message)
    {
        FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_148539_a(new TextComponentString(message));
    }

    public void update()
    {
        if(auctionPlayer != null)
        {
            timeLeft--;
            if(timeLeft == 0)
            {
                // No bid was placed, so the stack goes back to the seller.
                if(auctionCorp == null)
                {
                    FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_148539_a
                            (new TextComponentString("The auction has ended; there were no buyers"));
                    auctionPlayer.func_191521_c(stack);
                }
                else if(auctionCorp.funds < currentBid)
                {
                    // Funds are checked again at the end because the bidding corporation may have
                    // spent them since bidding. In that case the sale is dropped and the seller
                    // gets the stack back.
                    FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_148539_a
                            (new TextComponentString("The auction has ended! The company attempting to purchase the item can no longer afford their current bid, so the item has not been sold"));
                    auctionPlayer.func_191521_c(stack);
                }
                else
                {
                    FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_148539_a
                            (new TextComponentString("The auction has ended! " + auctionBuyer.func_70005_c_() +
                                    " has purchased the item for $" + currentBid));
                    // Moves the winning bid from the buyer's corporation to the seller's and gives
                    // the stack to the winning player.
                    auctionCorp.withdrawFunds(currentBid);
                    seller.addFunds(currentBid);
                    auctionBuyer.func_191521_c(stack);
                }
                // Clearing auctionPlayer ends the auction so startAuction will accept a new one.
                // seller and the bid values are overwritten at the next start.
                auctionPlayer = null;
                auctionBuyer = null;
                auctionCorp = null;
            }
            else
            {
                // Announces at 300 calls left (15 seconds) and at every multiple of 20 below 200,
                // which covers 9 seconds down to 1.
                if(timeLeft < 10 * 20 && timeLeft % 20 == 0 || timeLeft == 60*5)
                {
                    FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_148539_a(
                            new TextComponentString((timeLeft/20) + " second" + (timeLeft/20 == 1 ? "" : "s") + " remaining in " + auctionPlayer.func_70005_c_() + "'s auction")
                    );
                }
            }
        }
        // With no corporations, the leaderboard and income steps are skipped entirely, and the
        // income counter does not advance.
        if(corporations.size() < 1)
        {
            return;
        }
        ArrayList<String> names = new ArrayList<>();
        ArrayList<Integer> amounts = new ArrayList<>();
        // Works on a copy because addGreatest removes each pick. Up to ten passes produce names
        // and balances in descending order of funds.
        ArrayList<Corporation> corps = new ArrayList<>(corporations);
        for(int i  = 0; i < Math.min(10, corporations.size()); i ++)
        {
            addGreatest(corps, names, amounts);

        }
        EconomyMod.network.sendToAll(new LeaderboardMessage(names, amounts));
        ticksSinceIncome++;
        // Income is paid once the counter passes 72000 * 24 = 1,728,000 calls, after which the
        // counter starts again from zero.
        if(ticksSinceIncome > 72000 * 24)
        {
            ticksSinceIncome = 0;
            for(Corporation c : corporations)
            {
                // Pays 100 per entry in active, counted before expired entries are removed; three
                // entries give 300.
                c.addFunds(c.active.size() * 100);
                for(Iterator<Map.Entry<UUID, Integer>> it = c.active.entrySet().iterator(); it.hasNext();)
                {
                    Map.Entry<UUID, Integer> entry = it.next();
                    // Entries at zero or below are dropped and the others lose one. Replacing the
                    // value of an existing key does not change the map's structure, so the
                    // iterator stays valid.
                    if(entry.getValue() <= 0)
                        it.remove();
                    else
                        c.active.put(entry.getKey(), entry.getValue() -1);
                }
            }
        }

    }

    /**
     * Bid path for CEOs, with no upper limit. The sum is widened to long so a large increment
     * cannot overflow the comparison.
     */
    public void bidCEO(EntityPlayer player, Corporation corporation)
    {
        if(auctionPlayer == null)
        {
            player.func_145747_a(new TextComponentString("There is no auction running"));
            return;
        }
        if(corporation.getFunds() < (long) currentBid + increment)
        {
            player.func_145747_a(new TextComponentString("Insufficient funds"));
            return;
        }
        currentBid += increment;
        auctionBuyer = player;
        auctionCorp = corporation;
        sendMessage(player.func_70005_c_() + " has bid $" + currentBid + ". Use /ec bid to bid $" + (currentBid + increment));
    }

    public void bid(EntityPlayer player, Corporation corporation)
    {
        if(auctionPlayer == null)
        {
            player.func_145747_a(new TextComponentString("There is no auction running"));
            return;
        }
        // Non-CEO members may not push the bid above 5000. With a current bid of 4990 and an
        // increment of 20, the next bid of 5010 is refused.
        if((long) currentBid + increment > 5000)
        {
            player.func_145747_a(new TextComponentString("You must be a CEO to bid more than $5000"));
            return;
        }
        if(corporation.getFunds() < (long) currentBid + increment)
        {
            player.func_145747_a(new TextComponentString("Insufficient funds"));
            return;
        }
        currentBid += increment;
        auctionBuyer = player;
        auctionCorp = corporation;
        sendMessage(player.func_70005_c_() + " has bid $" + currentBid + ". Use /ec bid to bid $" + (currentBid + increment));

    }

    /**
     * One selection step: finds the richest corporation in the list, with ties going to the
     * earliest, and appends its name and funds. It then removes that corporation so the next call
     * finds the runner-up. The list must not be empty.
     */
    public void addGreatest(List<Corporation> corporations, List names, List amounts)
    {
        Corporation greatest = corporations.get(0);
        for(int i = 1; i < corporations.size(); i ++)
        {
            if(corporations.get(i).funds > greatest.funds)
            {
                greatest = corporations.get(i);
            }
        }
        names.add(greatest.name);
        amounts.add(greatest.funds);
        corporations.remove(greatest);
    }
}
