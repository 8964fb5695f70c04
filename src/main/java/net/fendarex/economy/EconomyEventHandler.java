/*
 * Server-side rules and per-tick sync for the corporation economy. At the end of each tick in
 * dimension 0 it reloads the shared static corporationData and calls update on it. The block place
 * and break handlers and the player tick read that same instance, so they depend on a world tick
 * having assigned it first. Chunk ownership uses -1 for unowned land. A player's corporation comes
 * from the IEmployee capability, which is attached here and copied across clones.
 */
package net.fendarex.economy;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.fendarex.economy.capabilities.EmployeeProvider;
import net.fendarex.economy.capabilities.IEmployee;
import net.fendarex.economy.network.InfoMessage;
import net.fendarex.economy.network.OwnerMessage;

public class EconomyEventHandler
{
    /**
     * Shared by every handler below; null until the first qualifying world tick assigns it.
     */
    public static CorporationData corporationData = null;

    @SubscribeEvent
    public void worldUpdate(TickEvent.WorldTickEvent e)
    {
        // Continues only in the END phase and only for the world whose dimension is 0; every other
        // tick returns without touching the data.
        if (e.phase != TickEvent.Phase.END || e.world.field_73011_w.getDimension() != 0) return;
        // Re-fetched from the ticking world on each qualifying tick, so the static field follows
        // that world's data.
        corporationData = CorporationData.forWorld(e.world);
        corporationData.func_76185_a();

        corporationData.update();
    }

    @SubscribeEvent
    public void placeEvent(BlockEvent.PlaceEvent b)
    {
        IEmployee employee = b.getPlayer().getCapability(EmployeeProvider.EMPLOYEE_CAP, null);

        Chunk c = b.getWorld().func_175726_f(b.getPos());
        int owner = corporationData.getChunkOwner(c.field_76635_g, c.field_76647_h);
        // Allowed on unowned chunks (-1) or chunks of the player's own corporation; e.g. owner 2
        // with player corporation 2 passes, while owner 2 with player corporation -1 is cancelled.
        if (owner != -1 && owner != employee.getCorporation())
        {
            b.setCanceled(true);

            b.getPlayer().func_145747_a(new TextComponentString("You cannot place or break blocks on land owned by another company"));
        }
    }

    @SubscribeEvent
    public void breakEvent(BlockEvent.BreakEvent b)
    {
        IEmployee employee = b.getPlayer().getCapability(EmployeeProvider.EMPLOYEE_CAP, null);

        Chunk c = b.getWorld().func_175726_f(b.getPos());
        int owner = corporationData.getChunkOwner(c.field_76635_g, c.field_76647_h);
        // Same ownership rule as placement: only -1 or a matching corporation index lets the break
        // through.
        if (owner != -1 && owner != employee.getCorporation())
        {
            b.setCanceled(true);

            b.getPlayer().func_145747_a(new TextComponentString("You cannot place or break blocks on land owned by another company"));
        }
    }

    @SubscribeEvent
    public void playerUpdate(TickEvent.PlayerTickEvent event)
    {
        // Only the server world continues, because the rest sends packets and casts the player to
        // EntityPlayerMP.
        if (event.player.field_70170_p.field_72995_K) return; //Server side only
        // With no corporations, no owner or info message is sent this tick, so the client keeps
        // what it last received.
        if (corporationData.corporations.isEmpty()) return;

        IEmployee employee = event.player.getCapability(EmployeeProvider.EMPLOYEE_CAP, null);

        Chunk c = event.player.field_70170_p.func_175726_f(event.player.func_180425_c());
        int owner = corporationData.getChunkOwner(c.field_76635_g, c.field_76647_h);

        // The literal "null" string marks unowned land; the overlay hides the owner line when
        // chunkOwner equals "null".
        if (owner == -1) EconomyMod.network.sendTo(new OwnerMessage("null"), (EntityPlayerMP) event.player);
        else EconomyMod.network.sendTo(new OwnerMessage(corporationData.corporations.get(owner).name), (EntityPlayerMP) event.player);

        if (employee.getCorporation() == -1)
        {
            // No corporation: a "null" name, zero funds and no CEO flag, which makes the overlay
            // skip the company block.
            EconomyMod.network.sendTo(new InfoMessage("null", 0, false), (EntityPlayerMP) event.player);
            return;
        }

        // Puts this player's func_110124_au value with 7 into the corporation's active map on each
        // of their server ticks.
        corporationData.getCorporation(employee.getCorporation())
                .active.put(event.player.func_110124_au(), 7);

        // Sends the corporation name, its funds, and whether this player's func_110124_au value
        // equals the corporation's ceo.
        EconomyMod.network.sendTo(new InfoMessage(corporationData.getCorporation(employee.getCorporation()).name,
                corporationData.getCorporation(employee.getCorporation()).funds,
                event.player.func_110124_au()
                        .equals(corporationData.getCorporation(employee.getCorporation()).ceo)
        ), (EntityPlayerMP) event.player);
    }

    public static final ResourceLocation EMPLOYEE_CAP_ID = new ResourceLocation(EconomyMod.MODID, "employee");

    @SubscribeEvent
    public void attachCapability(AttachCapabilitiesEvent<Entity> event)
    {
        // Only players get the capability, and the handlers above look it up only on players.
        if (event.getObject() instanceof EntityPlayer) event.addCapability(EMPLOYEE_CAP_ID, new EmployeeProvider());
    }

    @SubscribeEvent
    public void onPlayerClone(PlayerEvent.Clone event)
    {
        EntityPlayer player = event.getEntityPlayer();
        IEmployee employee = player.getCapability(EmployeeProvider.EMPLOYEE_CAP, null);
        IEmployee oldEmployee = event.getOriginal().getCapability(EmployeeProvider.EMPLOYEE_CAP, null);
        // Copies the corporation index from the old player entity to the new one; without this the
        // new entity would keep the Employee default of -1.
        employee.copyFrom(oldEmployee);
    }
}
