/*
 * Handles the /ec command and its aliases, choosing an action from the first argument. The actions
 * create and join corporations, invite, leave, resign, take over the CEO role, transfer funds,
 * claim chunks, auction items and bid. Each action reads the sender's employee capability to get
 * their corporation id, then reads or changes the shared CorporationData held by
 * EconomyEventHandler. Players with id -1 get the joining commands. Members are split into a CEO
 * branch and an employee branch by comparing the corporation's CEO UUID with the player's.
 * Company-wide notices go through sendMessageToAll, which reaches only players in the same world
 * whose corporation id matches.
 */
package net.fendarex.economy;

import com.google.common.base.Predicate;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.fendarex.economy.capabilities.EmployeeProvider;
import net.fendarex.economy.capabilities.IEmployee;

public class EconomyCommand implements ICommand
{

    /**
     * Alternative names for the command, returned by func_71514_a.
     */
    List aliases = new ArrayList();

    public EconomyCommand()
    {
        aliases.add("economy");
        aliases.add("econ");
    }

    @Override
    public String func_71517_b()
    {
        return "ec";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "ec <arguments>";
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException
    {
        // Runs only when the sender's world does not have field_72995_K set, and only for player
        // senders; other senders are ignored without a reply.
        if(sender.func_130014_f_().field_72995_K)
            return;
        if(!(sender instanceof EntityPlayer))
            return;
        EntityPlayer player = (EntityPlayer)sender;


        IEmployee employee = player.getCapability(EmployeeProvider.EMPLOYEE_CAP, null);
        // With no arguments, lists the subcommands and stops.
        if(args.length < 1)
        {
            sender.func_145747_a(new TextComponentString("Possible commands:"));
            sender.func_145747_a(new TextComponentString("/ec create <name>: create a company"));
            sender.func_145747_a(new TextComponentString("/ec invite <player>: invite a player to your company (CEO only)"));
            sender.func_145747_a(new TextComponentString("/ec accept: accept an invitation to join a company"));
            sender.func_145747_a(new TextComponentString("/ec leave: leave your current company"));
            sender.func_145747_a(new TextComponentString("/ec resign: resign as CEO (CEO only)"));
            sender.func_145747_a(new TextComponentString("/ec claim: claim the chunk you are standing in for your company"));
            sender.func_145747_a(new TextComponentString("/ec auction <starting amount> <increment>: auction the item stack in your hand"));
            return;
        }
        // An id of -1 means the player belongs to no corporation.
        if(employee.getCorporation() == -1)
        {
            if(args[0].equals("invite") && args.length > 1)
            {
                player.func_145747_a(new TextComponentString("You must be CEO of a corporation to use that command"));
            }
            if(args[0].equals("create") && args.length > 1)
            {
                // Names are unique ignoring case, so an existing "Mine" blocks "MINE".
                for(Corporation c : EconomyEventHandler.corporationData.corporations)
                {
                    if(c.name.equalsIgnoreCase(args[1]))
                    {
                        player.func_145747_a(new TextComponentString("A corporation with that name already exists"));
                        return;
                    }
                }
                Corporation newComp = new Corporation(args[1], player.func_110124_au() );
                // The new id is the list size before adding, which equals the index the
                // corporation takes on the next line. The constructor makes the creator its CEO.
                employee.setCorporation(EconomyEventHandler.corporationData.corporations.size());
                EconomyEventHandler.corporationData.corporations.add(newComp);
            }
            if(args[0].equals("accept"))
            {
                // An invite of -1 means none is pending. Accepting moves the invite id into the
                // corporation slot and resets the invite to -1.
                if(employee.getInvite() != -1)
                {
                    employee.setCorporation(employee.getInvite());
                    employee.invite(-1);
                    player.func_145747_a(new TextComponentString("You are now an employee of " +
                            EconomyEventHandler.corporationData.getCorporation(employee.getCorporation()).getName()));
                    sendMessageToAll(player.field_70170_p, employee.getCorporation(), player.func_70005_c_() + " has joined the company!" );
                }
                else
                {
                    player.func_145747_a(new TextComponentString("You do not have any pending invites"));
                }
            }
            if(args[0].equals("leave"))
            {
                player.func_145747_a(new TextComponentString("You are not a member of a company"));
            }
        }
        else
        {
            Corporation corporation = EconomyEventHandler.corporationData.getCorporation(employee.getCorporation());
            // Any member may start an auction. The price and increment come from args[1] and
            // args[2], and the main-hand stack is passed on only when non-null; startAuction then
            // applies its own checks.
            if(args[0].equals("auction") && args.length > 2)
            {
                int price = Integer.parseInt(args[1]);
                int increment = Integer.parseInt(args[2]);
                if(player.func_184586_b(EnumHand.MAIN_HAND) != null)
                    EconomyEventHandler.corporationData.startAuction(player, price, increment,player.func_184586_b(EnumHand.MAIN_HAND) );
            }
            // After a resignation the CEO is null. Every member, including the former CEO, then
            // falls into the employee branch, where claimceo is available.
            if(corporation.ceo != null && corporation.ceo.equals(player.func_110124_au()))
            {
                if (args[0].equals("bid"))
                {
                    // CEOs bid through bidCEO, which has no 5000 cap.
                    EconomyEventHandler.corporationData.bidCEO(player, corporation);
                }
                if (args[0].equals("invite") && args.length > 1) {
                    // The target is looked up by name in the sender's world. If found, their
                    // invite is set to this corporation's id and they are told how to accept.
                    if(sender.func_130014_f_().func_72924_a(args[1]) != null)
                    {
                        sender.func_130014_f_().func_72924_a(args[1]).
                                getCapability(EmployeeProvider.EMPLOYEE_CAP, null).invite(employee.getCorporation());
                        sender.func_130014_f_().func_72924_a(args[1]).func_145747_a(
                                new TextComponentString("You have been invited to join " + corporation.getName() + "! Type /ec accept to accept!"));
                    }
                    else
                    {
                        player.func_145747_a(new TextComponentString("Specified player is not present in world"));
                    }
                }
                if (args[0].equals("resign")) {
                    sendMessageToAll(player.field_70170_p, employee.getCorporation(), "CEO " + player.func_70005_c_() + " has resigned from " + corporation.name +". Use /ec claimceo to become the new CEO");
                    // The former CEO stays a member, and any member can then take the role with
                    // claimceo.
                    corporation.ceo = null;
                }
                if (args[0].equals("leave")) {
                    player.func_145747_a(new TextComponentString("You cannot use that command as CEO of a company. You must first resign using /ec resign"));
                }
                // The syntax is transfer <corporation name> <amount>. The first corporation whose
                // name matches ignoring case receives whatever withdrawFunds could take, which may
                // be less than the amount asked.
                if (args[0].equals("transfer") && args.length > 2) {
                    int amount = Integer.parseInt(args[2]);
                    // a negative amount would pull funds out of the target corporation
                    if (amount > 0) {
                        for (Corporation c : EconomyEventHandler.corporationData.corporations) {
                            if (c.name.equalsIgnoreCase(args[1])) {
                                int giving = corporation.withdrawFunds(amount);
                                c.addFunds(giving);
                                sendMessageToAll(player.field_70170_p, employee.getCorporation(), "$" + giving + " transferred to " + c.name);
                                // The recipient's id is its list index, which matches how ids are
                                // assigned at creation.
                                sendMessageToAll(player.field_70170_p, EconomyEventHandler.corporationData.corporations.indexOf(c), "$" + giving + " transferred from " + corporation.name);
                                return;
                            }
                        }
                        // Reached only when no name matched, since a match returns from the
                        // method.
                        player.func_145747_a(new TextComponentString("There is no corporation with that name"));
                    }
                }
                if(args[0].equals("claim"))
                {
                    // The claim uses the chunk at the player's position, and the owner stored is
                    // the player's corporation id.
                    Chunk chunk = player.field_70170_p.func_175726_f(player.func_180425_c());
                    int owner = EconomyEventHandler.corporationData.getChunkOwner(chunk.field_76635_g, chunk.field_76647_h);
                    if(owner == -1)
                    {
                        EconomyEventHandler.corporationData.claimChunk(chunk.field_76635_g, chunk.field_76647_h, employee.getCorporation());
                        player.func_145747_a(new TextComponentString("Land claimed!"));

                    }
                    else
                    {
                        player.func_145747_a(new TextComponentString("This land has already been claimed"));
                    }
                }
            }
            else
            {
                // Ordinary members bid through bid, which is capped at 5000.
                if (args[0].equals("bid"))
                {
                    EconomyEventHandler.corporationData.bid(player, corporation);
                }
                if (args[0].equals("invite") && args.length > 1)
                {
                    player.func_145747_a(new TextComponentString("You must be CEO of a corporation to use that command"));
                }
                if(args[0].equals("claim"))
                {
                    Chunk chunk = player.field_70170_p.func_175726_f(player.func_180425_c());
                    int owner = EconomyEventHandler.corporationData.getChunkOwner(chunk.field_76635_g, chunk.field_76647_h);
                    if(owner == -1)
                    {
                        EconomyEventHandler.corporationData.claimChunk(chunk.field_76635_g, chunk.field_76647_h, employee.getCorporation());
                        player.func_145747_a(new TextComponentString("Land claimed!"));

                    }
                    else
                    {
                        player.func_145747_a(new TextComponentString("This land has already been claimed"));
                    }
                }
                // Removes the player from the corporation's active map, so they no longer count
                // toward its income, then sets their id to -1.
                if(args[0].equals("leave"))
                {
                    sendMessageToAll(player.field_70170_p, employee.getCorporation(), player.func_70005_c_() +
                            " has left the company");
                    corporation.active.remove(player.func_110124_au());
                    employee.setCorporation(-1);
                }
                if(args[0].equals("claimceo"))
                {
                    // The role can only be taken while it is vacant.
                    if(corporation.getCEO() == null)
                    {
                        corporation.setCEO(player.func_110124_au());
                        sendMessageToAll(player.field_70170_p, employee.getCorporation(), player.func_70005_c_() + " is the company's new CEO!");
                    }
                    else
                    {
                        player.func_145747_a(new TextComponentString("Your company already has a CEO"));
                    }
                }
            }
        }


    }

    @Override
    public List<String> func_71514_a() {
        return aliases;
    }

    @Override
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender) { return true;}


    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos targetPos) {
        return null;
    }

    @Override
    public boolean func_82358_a(String[] args, int index) {
        return false;
    }

    @Override
    public int compareTo(ICommand o) {
        return 0;
    }

    /**
     * Sends the message to each player in the given world whose employee capability reports this
     * corporation id. Players in other worlds do not receive it.
     */
    public void sendMessageToAll(World world, int corporation, String message)
    {
        List<EntityPlayerMP> players = world.func_175661_b(EntityPlayerMP.class, new AllPlayers());
        for(EntityPlayerMP mp : players)
        {
            if(mp.getCapability(EmployeeProvider.EMPLOYEE_CAP, null).getCorporation() == corporation)
                mp.func_145747_a(new TextComponentString(message));
        }

    }

    /**
     * A predicate that accepts every player, so the world query returns all of them and
     * sendMessageToAll does the filtering.
     */
    class AllPlayers implements Predicate<EntityPlayerMP>
    {

        @Override
        public boolean apply(EntityPlayerMP input) {
            return true;
        }
    }

}
