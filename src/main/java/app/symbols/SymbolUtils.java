/*
 * Pure static helpers: direction numbers become x and y steps, and reward types 1 to 19 look up a
 * name and an icon by the same index.
 */
package app.symbols;

import com.example.dungeoncrawlerskele.R;

/**
 * Direction deltas (directions 1..4 are UP, DOWN, LEFT, RIGHT; y grows downwards) and the slot
 * machine's symbols. Each of the 19 reel symbols stands for the reward type of the same number.
 */
public final class SymbolUtils {

    /**
     * Indexed by reward type minus one; it must stay the same length and order as REWARD_ICONS.
     */
    private static final String[] REWARD_NAMES = {
            "Second Wind", "Swiftness", "Wisdom", "Guard", "Blast", "Frost", "Void", "Gold Rain",
            "Forge", "Dark Pact", "Treasure", "Jackpot", "Might", "Precision", "Insight", "Fortune",
            "Bulwark", "Fury", "Storm"
    };

    // Item icons reused as reward icons, in reward-type order.
    private static final int[] REWARD_ICONS = {
            R.drawable.item_vampires_heart, R.drawable.item_boots, R.drawable.item_crown,
            R.drawable.item_shield, R.drawable.item_blazing_gloves, R.drawable.item_frozen_mallet,
            R.drawable.item_tome, R.drawable.item_small_gold, R.drawable.item_glowing_dagger,
            R.drawable.item_rock, R.drawable.item_medium_gold, R.drawable.item_large_gold,
            R.drawable.item_sword, R.drawable.item_white_slicer, R.drawable.item_holy_right,
            R.drawable.item_greed_pouch, R.drawable.item_armor, R.drawable.item_paprika,
            R.drawable.item_lightning_ring
    };

    private SymbolUtils() {
    }

    /**
     * Only LEFT (3) and RIGHT (4) move on x; any other number, including 0 or 5, gives 0.
     */
    public static int offsetX(int direction) {
        switch (direction) {
            case 3:
                return -1;
            case 4:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Only UP (1) and DOWN (2) move on y, up being -1 since y grows downwards; other numbers give
     * 0.
     */
    public static int offsetY(int direction) {
        switch (direction) {
            case 1:
                return -1;
            case 2:
                return 1;
            default:
                return 0;
        }
    }

    public static int getSymbolValue(int symbol) {
        return symbol;
    }

    /**
     * Symbols and reward types share one numbering, so both this and getSymbolValue return their
     * argument unchanged.
     */
    public static int toRewardType(int symbol) {
        return symbol;
    }

    /**
     * Type 1 gives "Second Wind" and 19 gives "Storm"; 0 or anything above 19 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getRewardName(int rewardType) {
        return REWARD_NAMES[rewardType - 1];
    }

    public static int getIconResId(int rewardType) {
        return REWARD_ICONS[rewardType - 1];
    }
}
