/*
 * Carries out the timed steps of a slot machine spin, posted by SlotMachineView and chosen by the
 * action code: 0 credits the spin's gold when the counter finishes, 1 opens the reward popup after
 * a win, 2 to 4 reveal reels 0 to 2, and any other code stops the looping slot sound. The reward
 * step fills the panel, hides its contents, plays a three-frame flash on the backdrop and then
 * shows them through RevealRunnable, while a custom toast announces the unlock.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.dungeoncrawlerskele.R;

import types.SoundEffect;
import session.ContextHolder;
import app.symbols.SymbolUtils;
import app.audio.SoundManager;

import java.util.HashMap;

public final class SlotTask implements Runnable {
    /**
     * Selects the branch of run; SlotMachineView posts codes 0 to 5.
     */
    public final int action;

    public SlotTask (SlotMachineView owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    public final SlotMachineView owner;

    @Override
    public void run() {
        switch (action) {
            case 0: {
                // Reads spinDuration when the counter finishes rather than when the spin started,
                // so it matches the counted amount unless spin ran again in between.
                owner.gameContext.player.addGold (owner.spinDuration);
                break;
            }

            case 1: {
                // This step runs only after a match, so all three results are equal and the last
                // one stands for all.
                int rewardType = SymbolUtils.toRewardType (Integer.parseInt (owner.currentResults[2]));
                owner.rewardType = rewardType;
                String rewardName = SymbolUtils.getRewardName (rewardType);
                Bitmap bmp = owner.imageLoader.bitmap (SymbolUtils.getIconResId (rewardType));
                View rewardOverlay = owner.rootLayout;
                ImageView icon = rewardOverlay.findViewById (R.id.reward_icon);
                TextView desc = rewardOverlay.findViewById (R.id.reward_desc);
                TextView title = rewardOverlay.findViewById (R.id.reward_title);
                ImageView backdrop = rewardOverlay.findViewById (R.id.reward_backdrop);
                Button ok = rewardOverlay.findViewById (R.id.reward_ok_button);
                icon.setImageBitmap (bmp);
                String descText;
                // Maps reward types 1 to 19 to their description text.
                switch (rewardType) {
                    case 1:
                        descText = "Restore full health";
                        break;
                    case 2:
                        descText = "Increase speed";
                        break;
                    case 3:
                        descText = "Gain experience";
                        break;
                    case 4:
                        descText = "Increase block chance";
                        break;
                    case 5:
                        descText = "BLAST!";
                        break;
                    case 6:
                        descText = "Slow lesser enemies.";
                        break;
                    case 7:
                        descText = "Swallow lesser enemies";
                        break;
                    case 8:
                        descText = "Spawn multiple gold coins";
                        break;
                    case 9:
                        descText = "Upgrades a random item";
                        break;
                    case 10:
                        descText = "Strengthen your foes";
                        break;
                    case 11:
                        descText = "Spawn Additional treasures";
                        break;
                    case 12:
                        descText = "Add 1000 gold";
                        break;
                    case 13:
                        descText = "Amplify attack power";
                        break;
                    case 14:
                        descText = "Amplify critical chance";
                        break;
                    case 15:
                        descText = "Increase XP gain";
                        break;
                    case 16:
                        descText = "Increase gold gain";
                        break;
                    case 17:
                        descText = "Increase damage negation";
                        break;
                    case 18:
                        descText = "Greatly increase attack power";
                        break;
                    case 19:
                        descText = "Damages and weakens foes";
                        break;
                    default:
                        throw null;
                }
                desc.setText (descText);
                title.setText (rewardName);
                // The four parts start hidden so the flash plays on an empty panel; RevealRunnable
                // shows them when it ends.
                icon.setVisibility (View.INVISIBLE);
                desc.setVisibility (View.INVISIBLE);
                title.setVisibility (View.INVISIBLE);
                ok.setVisibility (View.INVISIBLE);
                owner.rewardPanel.setVisibility (View.VISIBLE);
                // Three frames at 300 ms each put the reveal about 900 ms after this step.
                int[] overlayEffects = new int[] {
                        R.drawable.reward_flash_1,
                        R.drawable.reward_flash_2,
                        R.drawable.reward_flash_3,
                };
                RevealRunnable postAction = new RevealRunnable (owner, backdrop, icon, desc, title, ok);
                // Uses its own Handler, so hideAndReset removing callbacks from the view's handler
                // does not stop the flash.
                Handler flashHandler = new Handler ();
                Runnable flash = new FlashRunnable (owner, 3, backdrop,
                        overlayEffects, flashHandler, postAction);
                flashHandler.post (flash);
                // The toast is built with a custom layout from the context held by the activity's
                // session helper.
                ContextHolder holder = owner.activity.sessionHelper;
                Context context = holder.context;
                Toast toast = new Toast (context);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
                View customView = inflater.inflate (R.layout.toast_unlocked, null);
                TextView toastText = customView.findViewById (R.id.toast_text);
                // Uses the same reward name as the panel title.
                toastText.setText ("Unlocked: ".concat (SymbolUtils.getRewardName (rewardType)));
                toast.setView (customView);
                toast.setDuration (Toast.LENGTH_LONG);
                // Centered horizontally at the top, 100 px down.
                toast.setGravity (Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 100);
                toast.show ();
                break;
            }

            // Steps 2, 3 and 4 are posted at 2, 3 and 4 seconds, stopping the reels left to right.
            case 2: {
                owner.revealReel (0, owner.reels1, owner.imageLoader);
                break;
            }

            case 3: {
                owner.revealReel (1, owner.reels2, owner.imageLoader);
                break;
            }

            case 4: {
                owner.revealReel (2, owner.reels3, owner.imageLoader);
                break;
            }

            // Posted as action 5 together with the last reveal; it stops the sound and removes its
            // stream id so a later lookup finds none.
            default: {
                SoundManager manager = owner.soundManager;
                SoundEffect spinningSlotEvent = SoundEffect.SLOTS;
                HashMap<SoundEffect, Integer> activeSounds = manager.streamIds;
                Integer streamId = activeSounds.get (spinningSlotEvent);
                if (streamId != null) {
                    manager.soundPool.stop (streamId);
                    activeSounds.remove (spinningSlotEvent);
                }
            }
        }
    }
}
