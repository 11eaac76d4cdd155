/*
 * An item card's fixed identity plus three counters that the game changes during a run.
 */
package cards;

import android.graphics.Bitmap;

import types.Rarity;

/**
 * An item card. Kind 1 is a consumable ("Use"), kind 2 equipment ("Equip"); the category (1..3)
 * is read nowhere and so not kept. level (0..6) scales the effect, count (0..6) is the number of
 * stacked copies, and totalEffect sums what the card did in this run for the game-over panel.
 */
public final class Card {
    public final String name;
    public final String description;
    public final Bitmap icon;
    public final Rarity rarity;
    public final int kind;
    public int level;
    public int count;
    public int totalEffect;

    /**
     * level, count and totalEffect are not set here, so a new card starts with all three at 0.
     */
    public Card(String name, String description, Bitmap icon, Rarity rarity, int category, int kind) {
        this.name = name;
        this.description = description;
        this.icon = icon;
        this.rarity = rarity;
        this.kind = kind;
    }
}
