/*
 * Per-player corporation membership and pending invite, each held as an integer index.
 */
package net.fendarex.economy.capabilities;

public interface IEmployee
{
    void setCorporation(int corporation);
    int getCorporation();
    void invite(int corporation);
    void copyFrom(IEmployee old);
    int getInvite();
}
