/*
 * Forwards a click on one of the three option cards to LootPicker.pickReward.
 */
package app.ui;

import android.view.View;

public final class OptionClickListener implements View.OnClickListener {
    public final int option;
    public final LootPicker owner;

    public OptionClickListener(LootPicker owner, int option) {
        this.option = option;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Option 0 picks slot 1, option 1 slot 2, and any other value slot 3.
        switch(option) {
            case 0: {
                owner.pickReward(1);
            } return;
            case 1: {
                owner.pickReward(2);
            } return;
            default: {
                owner.pickReward(3);
            }
            return;
        }
    }
}
