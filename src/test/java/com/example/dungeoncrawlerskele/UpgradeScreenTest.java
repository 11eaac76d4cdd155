/*
 * Exercises the upgrade picker through the activity. A level-up or showUpgradePicker deals three
 * registry cards into upgradeController.items, and the option views show them. Tapping a card
 * charges its price, applies it and stores equipment in the inventory row. Tests narrow the
 * registry with onlyCards, or overwrite the first dealt card with pick, to control what is
 * offered.
 */
package com.example.dungeoncrawlerskele;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.ui.LootPicker;
import cards.Card;
import game.Player;

/** Level up and pick, the reward button and the rules of a pick. */
public class UpgradeScreenTest extends GameTestBase {
    /**
     * Unchecked cast of the controller's dealt list; pick overwrites it in place and the tap then
     * acts on the new card.
     */
    private List<Card> options() { return (List<Card>) activity.upgradeController.items; }

    private String text(String idName) { return ((TextView) Start.find(activity.getWindow().getDecorView(), id(idName))).getText().toString(); }

    /** Leaves only these registry cards, so the screen can offer nothing else. */
    private void onlyCards(String... keys) { activity.itemRegistry.entries.keySet().retainAll(Arrays.asList(keys)); }

    private Card card(String key) { return (Card) activity.itemRegistry.entries.get(key); }

    /** Opens the upgrade screen as a level-up does, deals this card first and taps it. */
    private void pick(String key) {
        player().showUpgradePicker();
        options().set(0, card(key));
        tap("option_card_1");
    }

    private ViewGroup inventoryRow() { return activity.findViewById(id("inventory_row")); }

    @Test
    public void reachingTheNextHundredXpOffersThreeCardsAndAPickEquipsOne() {
        Player p = readyPlayer();
        onlyCards("sword", "vampires_heart", "large_gold_sack");
        // 95 xp plus the orb's 10 crosses 100, which gives level 1 and opens the screen.
        p.xp = 95;
        p.gold = 500;
        board().xpOrbs.add(new Integer[]{p.x + 1, p.y});
        int attack = p.attack;
        swipe(1, 0);

        assertEquals(1, p.level);
        assertTrue(shadowOf(activity.soundPlayer.soundPool).wasResourcePlayed(R.raw.sfx_level_up));
        assertTrue(shown("upgrade_screen"));
        for (int n = 1; n <= 3; n++) {
            Card c = options().get(n - 1);
            assertEquals(c.name, text("option_name_" + n));
            // Consumables (kind 1) show price 0 and other cards their rarity's price; the stroke
            // color comes from the rarity.
            assertEquals(String.valueOf(c.kind == 1 ? 0 : c.rarity.price), text("option_price_" + n));
            GradientDrawable bg = (GradientDrawable) activity.findViewById(id("option_card_" + n)).getBackground();
            assertEquals(LootPicker.rarityColor(c.rarity), shadowOf(bg).getStrokeColor());
        }
        tap("option_card_" + (options().indexOf(card("sword")) + 1));

        assertFalse(shown("upgrade_screen"));
        // The sword takes 50 of the 500 gold and adds 10 attack, and its inventory icon is
        // described as "Sharpened Blades".
        assertEquals(450, p.gold);
        assertEquals("450", text("top_gold"));
        assertEquals(Arrays.asList(card("sword")), p.inventory.items);
        assertEquals(attack + 10, p.attack);
        assertEquals("Sharpened Blades", ((ViewGroup) inventoryRow().getChildAt(0)).getChildAt(0).getContentDescription());
    }

    @Test
    public void adButtonDealsThreeNewCards() {
        // Blanking the names first means the checks pass only if the ad tap dealt and drew the
        // cards again.
        for (int n = 1; n <= 3; n++) ((TextView) activity.findViewById(id("option_name_" + n))).setText("");
        tap("watch_ad_button");

        assertTrue(shown("upgrade_screen"));
        // A set of the three options has size 3 only if no card is dealt twice.
        assertEquals(3, new HashSet<>(options()).size());
        for (int n = 1; n <= 3; n++) assertEquals(options().get(n - 1).name, text("option_name_" + n));
    }

    @Test
    public void equipmentCostsItsRarityPriceConsumablesAreFreeAndGoldStopsAtZero() {
        Player p = readyPlayer();
        p.gold = 150;
        p.setHealth(100);
        pick("pancakes");
        // Pancakes are free and never stored, and they raise health from 100 to 500.
        // vampires_heart costs more than the 150 held, yet it is still taken, with gold floored at
        // 0.
        assertEquals(150, p.gold);
        assertEquals(500, p.health);
        assertTrue(p.inventory.items.isEmpty());

        pick("vampires_heart");
        assertEquals(0, p.gold);
        assertEquals(1, p.inventory.items.size());
    }

    @Test
    public void aHeldCardStacksUpToSixCopiesAndIsAppliedEachTime() {
        Player p = readyPlayer();
        int attack = p.attack;
        // Eight picks of one card stop the stack at 6 copies, but all eight apply and raise attack
        // by 80; the slot's second child holds one view per copy.
        for (int i = 0; i < 8; i++) pick("sword");

        assertEquals(1, p.inventory.items.size());
        assertEquals(6, p.inventory.items.get(0).count);
        assertEquals(attack + 8 * 10, p.attack);
        assertEquals(6, ((ViewGroup) ((ViewGroup) inventoryRow().getChildAt(0)).getChildAt(1)).getChildCount());
    }

    @Test
    public void aFullInventoryOffersNoNewEquipmentAndStoresNoFifthCard() {
        Player p = readyPlayer();
        onlyCards("shield", "armor", "greed_pouch", "crown_of_xp", "sword", "pancakes", "rock", "goulash");
        for (String key : new String[]{"shield", "armor", "greed_pouch", "crown_of_xp"}) pick(key);
        assertEquals(4, p.inventory.items.size());

        player().showUpgradePicker();
        for (int roll = 0; roll < 5; roll++) {
            tap("watch_ad_button");
            // With four equipment cards held, every reroll offers only consumables or cards
            // already held.
            for (Card c : options()) assertTrue(c.kind == 1 || p.inventory.items.contains(c));
        }
        int attack = p.attack;
        // At four cards a further sword is applied (+10 attack) but not stored, and the row stays
        // at four slots.
        pick("sword");
        assertEquals(4, p.inventory.items.size());
        assertEquals(attack + 10, p.attack);
        assertEquals(4, inventoryRow().getChildCount());
    }
}
