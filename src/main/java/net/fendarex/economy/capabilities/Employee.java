/*
 * Default per-player employee record holding a corporation index and an invite index, both
 * starting at -1.
 */
package net.fendarex.economy.capabilities;

public class Employee implements IEmployee
{
    /**
     * -1 is the value EconomyEventHandler treats as belonging to no corporation.
     */
    int corporation = -1;
    int invite = -1;

    @Override
    public void setCorporation(int corporation) {
        this.corporation = corporation;
    }

    @Override
    public int getCorporation() {
        return corporation;
    }

    @Override
    public void copyFrom(IEmployee old) {
        this.corporation = old.getCorporation();
    }

    @Override
    public void invite(int corporation) {
        this.invite = corporation;
    }

    @Override
    public int getInvite() {
        return invite;
    }
}
