package app.work.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import cards.Card;
import loot.ItemGenerator;
import types.Rarity;

/**
 * A keyed registry. Loader(int) holds the sprite sheets or the item cards, keyed by name.
 */
public final class Loader implements ItemGenerator {
    public HashMap entries;

    public Loader(int kind) {
    }

    /**
     * Draws one card of the item registry. COMMON draws from every card, RARE from the rare, epic
     * and legendary ones (null when none is eligible). Rarer cards are drawn less often. With a
     * full inventory only consumables and owned cards are eligible, since new equipment could not
     * be stored. Gold does not filter: the picker charges what the player has.
     */
    @Override
    public Card generate(Rarity rarity, int gold, boolean inventoryFull, ArrayList<Card> owned) {
        ArrayList<Card> pool = new ArrayList<>();
        ArrayList<Integer> weights = new ArrayList<>();
        int total = 0;
        for (Object value : entries.values()) {
            Card card = (Card) value;
            if (card.rarity.ordinal() < rarity.ordinal()
                    || (inventoryFull && card.kind != 1 && !owned.contains(card))) {
                continue;
            }
            // COMMON 16, UNCOMMON 8, RARE 4, EPIC 2, LEGENDARY 1.
            int weight = 1 << (Rarity.LEGENDARY.ordinal() - card.rarity.ordinal());
            pool.add(card);
            weights.add(weight);
            total += weight;
        }
        if (pool.isEmpty()) return null;
        int roll = new Random().nextInt(total);
        for (int i = 0; i < pool.size(); i++) {
            roll -= weights.get(i);
            if (roll < 0) return pool.get(i);
        }
        return null;
    }
}
