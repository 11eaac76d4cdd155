/*
 * One method returning a card for a rarity, given the gold, whether the inventory is full, and the
 * cards already owned.
 */
package loot;

import java.util.ArrayList;

import cards.Card;
import types.Rarity;

/** Draws the cards offered on the upgrade screen. */
public interface ItemGenerator {
    Card generate(Rarity rarity, int gold, boolean inventoryFull, ArrayList<Card> owned);
}
