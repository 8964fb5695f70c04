/*
 * Drives the economy mod end to end through the stub server: each test types console lines such as
 * join, move, hold, tick and player commands into a fresh server whose world sits in a temporary
 * folder. It then checks what the server printed and the corporation funds held in
 * EconomyEventHandler.corporationData. Setup loads the mod before starting the server. play
 * returns and clears the captured output, so each assertion sees only the lines printed since the
 * previous play. payDay and twoCompaniesOf100 build a common starting state of two one-member
 * companies, and the restart test reuses the same folder to check what is saved and loaded.
 */
package net.fendarex.economy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.Loader;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EconomyModTest
{
    /**
     * A new folder per test gives each server an empty world directory, so no test starts from
     * files saved by another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Every server in a test prints here, including the one built after a restart; play empties it
     * after each read.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private MinecraftServer server;

    @Before
    public void start()
    {
        // The mod is loaded before the server is built, so that start, which calls
        // Loader.serverStarting and runs one tick, already reaches it.
        Loader.load(EconomyMod.class.getName());
        server = new MinecraftServer(folder.getRoot(), new PrintStream(output, true));
        server.start();
    }

    /**
     * Feeds the lines to the server in order, then returns everything printed since the last reset
     * and resets the buffer.
     */
    private String play(String... lines)
    {
        for (String line : lines)
            server.line(line);
        String printed = output.toString();
        output.reset();
        return printed;
    }

    private void payDay()
    {
        // Sets the income counter to 72000 * 24 ahead of one tick. The funds the tests expect
        // afterwards show that each company then gains $100 per active member.
        EconomyEventHandler.corporationData.ticksSinceIncome = 72000 * 24;
        play("tick 1");
    }

    private void twoCompaniesOf100()
    {
        // Each CEO is the only member of their company, so after payDay Acme and Bolt hold $100
        // each. The transfer test confirms this: 30 + 70 empties Acme and brings Bolt to 200.
        play("join alice", "join bob", "alice /ec create Acme", "bob /ec create Bolt", "tick 1");
        payDay();
    }

    private int funds(int corporation)
    {
        return EconomyEventHandler.corporationData.getCorporation(corporation).getFunds();
    }

    private static int count(String printed, String line)
    {
        // Counts occurrences. The limit of -1 keeps trailing empty pieces, so splitting "ab ab" on
        // "ab" gives three pieces and a count of 2. The pattern is quoted so that brackets, colons
        // and slashes match literally.
        return printed.split(java.util.regex.Pattern.quote(line), -1).length - 1;
    }

    @Test
    public void commandAnswersToItsNameAndAliases() throws Exception
    {
        // run reads lines until the stop line and then saves. /ec, /economy and /econ each print
        // the help, while /ecx matches no command.
        server.run(new StringReader("join alice\nalice /ec\nalice /economy\nalice /econ\nalice /ecx\nstop\n"));
        String printed = output.toString();
        assertEquals(3, count(printed, "[alice] Possible commands:\n"));
        assertEquals(3, count(printed, "[alice] /ec auction <starting amount> <increment>: auction the item stack in your hand\n"));
        assertTrue(printed.contains("[alice] Unknown command"));
    }

    @Test
    public void createRefusesATakenName()
    {
        // ACME is refused because of Acme, so names compare without regard to case. A CEO may not
        // leave.
        String printed = play("join alice", "join bob", "alice /ec create Acme", "bob /ec create ACME", "alice /ec leave");
        assertTrue(printed.contains("[bob] A corporation with that name already exists"));
        assertTrue(printed.contains("[alice] You cannot use that command as CEO"));
    }

    @Test
    public void inviteAndAccept()
    {
        // bob's first accept comes before any invite, dave never joined, and bob is not a CEO when
        // he invites carol, so each step gets its own refusal.
        String printed = play("join alice", "join bob", "join carol", "alice /ec create Acme",
                "bob /ec accept", "alice /ec invite dave", "alice /ec invite bob", "bob /ec accept", "bob /ec invite carol");
        assertTrue(printed.contains("[bob] You do not have any pending invites"));
        assertTrue(printed.contains("[alice] Specified player is not present in world"));
        assertTrue(printed.contains("[bob] You have been invited to join Acme! Type /ec accept to accept!"));
        assertTrue(printed.contains("[bob] You are now an employee of Acme"));
        assertTrue(printed.contains("[alice] bob has joined the company!"));
        assertTrue(printed.contains("[bob] You must be CEO of a corporation to use that command"));
    }

    @Test
    public void leave()
    {
        // bob's first leave succeeds, so only his second one reports that he is not a member,
        // hence a count of exactly one.
        String printed = play("join alice", "join bob", "alice /ec create Acme", "alice /ec invite bob", "bob /ec accept",
                "alice /ec leave", "bob /ec leave", "bob /ec leave");
        assertTrue(printed.contains("[alice] You cannot use that command as CEO of a company"));
        assertTrue(printed.contains("[alice] bob has left the company"));
        assertEquals(1, count(printed, "[bob] You are not a member of a company"));
    }

    @Test
    public void resignAndClaimCeo()
    {
        // The first claimceo fails while alice holds the post. After she resigns, bob takes it,
        // and as CEO he can no longer leave.
        String printed = play("join alice", "join bob", "alice /ec create Acme", "alice /ec invite bob", "bob /ec accept",
                "bob /ec claimceo", "alice /ec resign", "bob /ec claimceo", "bob /ec leave");
        assertTrue(printed.contains("[bob] Your company already has a CEO"));
        assertTrue(printed.contains("[bob] CEO alice has resigned from Acme. Use /ec claimceo to become the new CEO"));
        assertTrue(printed.contains("[alice] bob is the company's new CEO!"));
        assertTrue(printed.contains("[bob] You cannot use that command as CEO"));
    }

    @Test
    public void transfer()
    {
        twoCompaniesOf100();
        // The transfers of 0 and -5 move nothing, since Acme still has exactly $70 for the last
        // transfer. Lower-case bolt finds Bolt. The 500 request sends only the 70 left after the
        // $30 transfer, leaving Acme at 0 and Bolt at 200.
        String printed = play("alice /ec transfer Nowhere 10", "alice /ec transfer Bolt 0", "alice /ec transfer Bolt -5",
                "alice /ec transfer bolt 30", "alice /ec transfer Bolt 500");
        assertTrue(printed.contains("[alice] There is no corporation with that name"));
        assertTrue(printed.contains("[alice] $30 transferred to Bolt"));
        assertTrue(printed.contains("[bob] $30 transferred from Acme"));
        assertTrue(printed.contains("[alice] $70 transferred to Bolt"));
        assertEquals(0, funds(0));
        assertEquals(200, funds(1));
    }

    @Test
    public void claimKeepsOthersOffTheLand()
    {
        // alice claims the chunk holding block 5,64,5, which is chunk 0,0 because 5 >> 4 is 0. bob
        // is still at the default position 0,64,0 in that same chunk, so his claim is refused.
        String printed = play("join alice", "join bob", "alice /ec create Acme", "bob /ec create Bolt",
                "move alice 5 64 5", "alice /ec claim", "bob /ec claim");
        assertTrue(printed.contains("[alice] Land claimed!"));
        assertTrue(printed.contains("[bob] This land has already been claimed"));
        // bob's own chat lines are stripped so that only the event's outcome is compared. Blocks
        // 15,70,15 and 0,64,0 both lie in alice's chunk 0,0.
        assertEquals("place cancelled\n", play("place bob 15 70 15").replaceAll("\\[bob].*\n", ""));
        assertEquals("break cancelled\n", play("break bob 0 64 0").replaceAll("\\[bob].*\n", ""));
        // alice may build on her own land. bob's place at x 16 falls in chunk 1,0, which nobody
        // has claimed.
        assertEquals("place went ahead\nbreak went ahead\nplace went ahead\n",
                play("place alice 1 64 1", "break alice 1 64 1", "place bob 16 64 0"));
    }

    @Test
    public void auctionSellsToTheHighestBidder()
    {
        twoCompaniesOf100();
        // Starting the auction takes the diamonds from alice's hand at once, since her inventory
        // is empty before any tick. 1200 ticks end the auction, moving the stack to bob and $50
        // from Bolt to Acme, which gives Acme 150 and Bolt 50.
        String printed = play("hold alice diamond 3", "alice /ec auction 50 10", "inventory alice", "bob /ec bid", "tick 1200",
                "inventory alice", "inventory bob");
        assertTrue(printed.contains("[all] alice of the company Acme is selling 3x diamond for $50 with a $10 increment"));
        assertTrue(printed.contains("[all] bob has bid $50. Use /ec bid to bid $60"));
        assertTrue(printed.contains("[all] The auction has ended! bob has purchased the item for $50"));
        assertTrue(printed.contains("alice carries:\n"));
        assertTrue(printed.contains("bob carries: 3x diamond\n"));
        assertEquals(150, funds(0));
        assertEquals(50, funds(1));
    }

    @Test
    public void auctionCountsDownAndReturnsAnUnsoldItem()
    {
        // No payday runs in this test, so Bolt has no funds and bob's bid of 5001 fails. carol, an
        // employee of Bolt, is refused by the $5000 limit for non-CEOs.
        String printed = play("join alice", "join bob", "join carol", "alice /ec create Acme", "bob /ec create Bolt",
                "bob /ec invite carol", "carol /ec accept", "bob /ec bid", "carol /ec bid", "hold alice diamond 3",
                "alice /ec auction 5001 0", "bob /ec bid", "carol /ec bid", "tick 1180");
        assertTrue(printed.contains("[bob] There is no auction running\n[carol] There is no auction running"));
        assertTrue(printed.contains("[bob] Insufficient funds"));
        assertTrue(printed.contains("[carol] You must be a CEO to bid more than $5000"));
        // After 1180 ticks the output must end with the 15-second warning followed by 9 down to 1,
        // using the singular "second" for 1.
        String countdown = "[all] 15 seconds remaining in alice's auction\n";
        for (int seconds = 9; seconds > 1; seconds--)
            countdown += "[all] " + seconds + " seconds remaining in alice's auction\n";
        countdown += "[all] 1 second remaining in alice's auction\n";
        assertTrue(printed.endsWith(countdown));
        // The remaining 20 ticks bring the total to 1200, as in the selling test. With no bid
        // placed, the stack goes back to alice.
        assertEquals("[all] The auction has ended; there were no buyers\nalice carries: 3x diamond\n",
                play("tick 20", "inventory alice"));
    }

    @Test
    public void auctionIsNotSoldToABuyerWhoCanNoLongerPay()
    {
        twoCompaniesOf100();
        // bob bids $80 out of Bolt's $100, then sends $50 to Acme, leaving Bolt $30 short of his
        // bid when the auction ends. The diamonds return to alice and Acme holds 100 + 50 = 150.
        String printed = play("hold alice diamond 3", "alice /ec auction 80 10", "bob /ec bid", "bob /ec transfer Acme 50",
                "tick 1200", "inventory alice", "inventory bob");
        assertTrue(printed.contains("can no longer afford their current bid, so the item has not been sold"));
        assertTrue(printed.contains("alice carries: 3x diamond\n"));
        assertTrue(printed.contains("bob carries:\n"));
        assertEquals(150, funds(0));
    }

    @Test
    public void dailyIncomePaysEachActiveMember()
    {
        // Bolt has no members once carol resigns and leaves, so payDay gives Acme 2 x $100 and
        // Bolt nothing.
        play("join alice", "join bob", "join carol", "alice /ec create Acme", "alice /ec invite bob", "bob /ec accept",
                "carol /ec create Bolt", "tick 1", "carol /ec resign", "carol /ec leave");
        payDay();
        assertEquals(200, funds(0));
        assertEquals(0, funds(1));
    }

    @Test
    public void respawnKeepsTheCompany()
    {
        // alice is still CEO after respawning as a new entity, so her tie to the company outlasts
        // the respawn.
        String printed = play("join alice", "alice /ec create Acme", "respawn alice", "alice /ec leave");
        assertTrue(printed.contains("[alice] You cannot use that command as CEO"));
    }

    @Test
    public void hudShowsLeaderboardChunkOwnerAndCompany()
    {
        twoCompaniesOf100();
        // After the $40 transfer Bolt holds 140 and Acme 60, and the leaderboard lists the richer
        // company first. alice stands at 0,64,0, inside the chunk she has just claimed.
        String printed = play("alice /ec transfer Bolt 40", "alice /ec claim", "tick 1", "hud");
        assertTrue(printed.endsWith("hud 277,10: 1. Bolt: $140\nhud 277,20: 2. Acme: $60\nhud 10,124: Chunk owner: Acme\n"
                + "hud 10,139: Acme\nhud 10,154: Company Funds: $60\nhud 10,169: You are CEO\n"));
        // Once alice has left the company, the claim on her chunk remains, but the company lines,
        // funds included, are no longer drawn.
        printed = play("alice /ec resign", "alice /ec leave", "tick 1", "hud");
        assertTrue(printed.contains("hud 10,124: Chunk owner: Acme\n"));
        assertFalse(printed.contains("Company Funds"));
    }

    @Test
    public void companiesLandAndMembersOutlastARestart()
    {
        // carol's membership gives Acme $200 at payday against Bolt's $100. The $20 transfer then
        // leaves 180 and 120 for stop to save.
        play("join alice", "join bob", "join carol", "alice /ec create Acme", "bob /ec create Bolt",
                "alice /ec invite carol", "carol /ec accept", "alice /ec claim", "tick 1");
        payDay();
        play("alice /ec transfer Bolt 20");
        // stop saves the world data and the player data into the folder that the new server then
        // reads.
        server.stop();
        server = new MinecraftServer(folder.getRoot(), new PrintStream(output, true));
        server.start();
        // dave belongs to no company, so his place at 1,64,1 in Acme's chunk is cancelled, which
        // shows the claim was reloaded.
        String printed = play("join alice", "join carol", "join dave", "alice /ec leave", "carol /ec leave", "place dave 1 64 1");
        assertTrue(printed.contains("[alice] You cannot use that command as CEO"));
        assertTrue(printed.contains("[carol] carol has left the company"));
        assertTrue(printed.contains("place cancelled"));
        assertEquals("Acme", EconomyEventHandler.corporationData.getCorporation(0).getName());
        assertEquals(180, funds(0));
        assertEquals(120, funds(1));
    }
}
