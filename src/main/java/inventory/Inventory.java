/*
 * Keeps cards in a caller-supplied list; getCard scans it in order and returns the first name
 * match, and getCards hands out the live list, so changes made through it change the inventory.
 */
package inventory;

import java.util.ArrayList;

import cards.Card;

/** The stored equipment cards, at most capacity of them. */
public final class Inventory {
    public ArrayList<Card> items;
    public int capacity;

    /** The first stored card with this name, or null. */
    public Card getCard(String name) {
        for (Card card : items) {
            if (card.name.equals(name)) return card;
        }
        return null;
    }

    public ArrayList<Card> getCards() {
        return items;
    }
}
