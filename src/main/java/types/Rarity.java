/*
 * Each rarity doubles the price of the one before it, from 50 gold for COMMON to 800 for
 * LEGENDARY.
 */
package types;

/** Card rarities in the order of their badge colours (grey, green, blue, purple, orange). */
public enum Rarity {
    COMMON(50), UNCOMMON(100), RARE(200), EPIC(400), LEGENDARY(800);

    /** Gold charged for an equipment card of this rarity. */
    public final int price;

    Rarity(int price) {
        this.price = price;
    }
}
