/*
 * A self-reposting Runnable: each run fills one reel column with random icons and schedules itself
 * again while that reel's flag stays set.
 */
package app.ui;

import android.widget.ImageView;

import app.symbols.SymbolUtils;
import game.GameHelper;

/**
 * Spins one reel: while the reel has not stopped, every row shows a random symbol, changed every
 * 100 ms on the slot machine's handler, so hideAndReset cancels it.
 */
public final class ReelRevealTask implements Runnable {
    public final SlotMachineView owner;
    public final int index;
    public final ImageView[] reel;
    public final GameHelper images;

    public ReelRevealTask(SlotMachineView owner, int index, ImageView[] reel, GameHelper images) {
        this.owner = owner;
        this.index = index;
        this.reel = reel;
        this.images = images;
    }

    @Override
    public void run() {
        // Once the flag is cleared the task does not repost, so the rows keep the last random
        // icons drawn.
        if (owner.reelSpinning[index]) {
            for (ImageView row : reel) {
                // nextInt(symbolCount) + 1 gives 1..symbolCount, e.g. 1..19 with 19 symbols;
                // symbolCount must be at least 1 and at most the 19 icons.
                int symbol = SymbolUtils.toRewardType(owner.random.nextInt(owner.symbolCount) + 1);
                row.setImageBitmap(images.bitmap(SymbolUtils.getIconResId(symbol)));
            }
            owner.handler.postDelayed(this, 100L);
        }
    }
}
