/*
 * A Runnable dispatched on kind; 3 is the only explicit case, so every other kind treats target as
 * the ads manager.
 */
package app.callbacks;

import app.core.AdSlot;
import app.core.ComponentHolder;
import app.ui.LootPicker;

/**
 * A callback of the upgrade screen's reward ad. Kind 3 rolls three new cards on the picker in
 * target; kind 4 loads the reward ad again on the ads manager in target.
 */
public final class ActionCallback implements Runnable {
    public final Object target;
    public final int kind;

    public ActionCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                ((LootPicker) target).refreshChoices();
                break;
            default:
                ((ComponentHolder) target).loadRewardedAd(AdSlot.UPGRADEVIEW_REWARD);
                break;
        }
    }
}
