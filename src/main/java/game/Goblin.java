/*
 * Enemy subtype built exactly like Enemy; isOccupied checks it separately.
 */
package game;

public final class Goblin extends Enemy {
    public Goblin(int x, int y, int level) {
        super(x, y, level);
    }
}
