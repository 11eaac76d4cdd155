/*
 * Starts a rewarded ad when a reward button is clicked, with the action code choosing the ad slot,
 * the owner type and the callbacks handed to showAd.
 */
package app.ui;

import android.view.View;

import com.example.dungeoncrawlerskele.MainActivity;

import app.actions.DelayedAction;
import app.core.ComponentHolder;
import app.callbacks.ActionCallback;
import app.core.AdSlot;

public final class RewardClickListener implements View.OnClickListener {
    public RewardClickListener (Object owner, ComponentHolder holder, MainActivity mainActivityRef, int action) {
        this.action = action;
        this.owner = owner;
        this.adManager = holder;
        this.rewardedAd = mainActivityRef;
    }

    public final int action;
    public final ComponentHolder adManager;
    public final Object owner;
    /**
     * rewardedAd holds the activity that showAd receives; adManager holds the ComponentHolder that
     * shows the ad.
     */
    public final MainActivity rewardedAd;

    @Override
    public void onClick(View it) {
        switch (action) {
            case 0: {
                SlotMachineView owner = (SlotMachineView) this.owner;
                AdSlot slot = AdSlot.POPUPVIEW_REWARD;
                DelayedAction onReward = new DelayedAction (owner, 2, adManager);
                // The slot machine passes null in the first callback position and supplies only
                // the second.
                adManager.showAd (rewardedAd, slot, null, onReward);
                break;
            }

            // Any code other than 0 lands here and casts the owner to LootPicker; both callbacks
            // are filled, the second bound to the ad holder rather than the picker.
            default: {
                LootPicker owner = (LootPicker) this.owner;
                AdSlot slot = AdSlot.UPGRADEVIEW_REWARD;
                ActionCallback onReward = new ActionCallback (owner, 3);
                ActionCallback onClose = new ActionCallback (adManager, 4);
                adManager.showAd (rewardedAd, slot, onReward, onClose);
            }
        }
    }
}
