/*
 * Three public flags, all false on a newly built tile.
 */
package board;

/** One board cell. Gold and slot-machine tiles are used up on the first visit. */
public final class Tile {
    public boolean wall;
    public boolean slotMachine;
    public boolean gold;
}
