/*
 * Wraps a raw HashMap whose contents depend on the constructor: SpriteSheetInfo objects read by
 * get, Card objects drawn by generate, or EffectSprite objects. Each method casts the entries to
 * the type its registry holds, so calling get or generate on the wrong registry throws
 * ClassCastException.
 */
package app.work.core;

import android.content.Context;

import com.example.dungeoncrawlerskele.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import app.sprite.SpriteSheet;
import app.sprite.SpriteSheetInfo;
import cards.Card;
import loot.ItemGenerator;
import sprites.EffectSprite;
import types.GameEvent;
import types.Rarity;

/**
 * A keyed registry. Loader(int) holds the sprite sheets, keyed by character type, or the item
 * cards, keyed by string id; Loader(Context) holds the effect sprites, keyed by GameEvent.
 */
public final class Loader implements ItemGenerator {
    public HashMap entries;

    public Loader(int kind) {
    }

    /**
     * The effect registry: every GameEvent mapped to its EffectSprite, a row of six 64x64 frames
     * drawn at twice their size.
     */
    public Loader(Context context) {
        // In GameEvent order.
        int[] sheets = {R.drawable.fx_black_hole, R.drawable.fx_frost_breath, R.drawable.fx_blast,
                R.drawable.fx_decay, R.drawable.fx_purple_explosion, R.drawable.fx_level_up,
                R.drawable.fx_time_backward, R.drawable.fx_skull, R.drawable.fx_phantom_slicer,
                R.drawable.fx_frozen_mallet, R.drawable.fx_blazing_gloves, R.drawable.fx_sanguine_sickle,
                R.drawable.fx_vihar_blade, R.drawable.fx_judgement};
        HashMap<GameEvent, EffectSprite> effects = new HashMap<>();
        // Events and sheets are paired by position, so sheets needs at least as many entries as
        // GameEvent has values, or the loop throws ArrayIndexOutOfBoundsException.
        GameEvent[] events = GameEvent.values();
        for (int i = 0; i < events.length; i++) {
            SpriteSheet sheet = new SpriteSheet(context, sheets[i], 64, 64, new int[]{6}, 2.0F);
            effects.put(events[i], new EffectSprite(sheet, 80));
        }
        entries = effects;
    }

    /** The sprite sheet registered for key. */
    public SpriteSheetInfo get(Object key) {
        return (SpriteSheetInfo) entries.get(key);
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
        // HashMap order is unspecified, so the pool order varies between runs, but each card's
        // chance is still its weight over the total.
        for (Object value : entries.values()) {
            Card card = (Card) value;
            // A lower ordinal means more common, so a card is skipped when it is more common than
            // the requested rarity; a kind-1 card always passes the full-inventory test.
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
        // Returning early also keeps nextInt from being called with 0, which would throw.
        if (pool.isEmpty()) return null;
        // The roll lands in 0..total-1 and is walked down by each weight: with a COMMON card (16)
        // then an EPIC one (2), total is 18, rolls 0..15 give the common card and 16..17 the epic
        // one.
        int roll = new Random().nextInt(total);
        for (int i = 0; i < pool.size(); i++) {
            roll -= weights.get(i);
            if (roll < 0) return pool.get(i);
        }
        return null;
    }
}
