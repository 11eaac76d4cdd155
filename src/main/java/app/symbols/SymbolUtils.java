package app.symbols;

/**
 * Direction deltas (directions 1..4 are UP, DOWN, LEFT, RIGHT; y grows downwards) and the slot
 * machine's symbols. Each of the 19 reel symbols stands for the reward type of the same number.
 */
public final class SymbolUtils {

    private static final String[] REWARD_NAMES = {
            "Second Wind", "Swiftness", "Wisdom", "Guard", "Blast", "Frost", "Void", "Gold Rain",
            "Forge", "Dark Pact", "Treasure", "Jackpot", "Might", "Precision", "Insight", "Fortune",
            "Bulwark", "Fury", "Storm"
    };

    // Item icons reused as reward icons, in reward-type order.
    private static final int[] REWARD_ICONS = {
            2131165567, 2131165547, 2131165356, 2131165320, 2131165318, 2131165380, 2131165426,
            2131165544, 2131165383, 2131165541, 2131165458, 2131165427, 2131165355, 2131165522,
            2131165400, 2131165525, 2131165309, 2131165521, 2131165431
    };

    private SymbolUtils() {
    }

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

    public static int toRewardType(int symbol) {
        return symbol;
    }

    public static String getRewardName(int rewardType) {
        return REWARD_NAMES[rewardType - 1];
    }

    public static int getIconResId(int rewardType) {
        return REWARD_ICONS[rewardType - 1];
    }
}
