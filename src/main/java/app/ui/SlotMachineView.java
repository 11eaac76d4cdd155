/*
 * Builds and runs the slot machine popup: the constructor inflates the layout, adds a bottom
 * banner ad, looks up the 3×5 grid of reel views and wires the buttons, and spin then drives a
 * timed sequence on the shared handler. spin picks three results, clears the reels, starts a gold
 * counter and schedules SlotTask steps that reveal reels 0, 1 and 2 at 2, 3 and 4 seconds and stop
 * the slot sound. revealReel draws each reel and, on the last one, compares the results, launching
 * fireworks and a reward popup on a match. spinCount, currentResults and nearMiss link consecutive
 * spins and these callbacks.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.dungeoncrawlerskele.MainActivity;
import com.example.dungeoncrawlerskele.R;
import com.example.dungeoncrawlerskele.Views.FireworkView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.core.ComponentHolder;
import ads.AdRequestWrapper;
import ads.AdSizes;
import app.core.AdSlot;
import types.SoundEffect;
import display.DisplayInfo;
import app.drawables.DrawableLoader;
import app.ads.AdEventCallback;
import app.state.GameContext;
import app.symbols.SymbolUtils;
import app.audio.SoundManager;
import util.ActionPicker;
import game.KeyExtractor;
import game.GameHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public final class SlotMachineView {
    public final MainActivity activity;
    public final ImageView[] reels1 = new ImageView[5];
    public final ImageView[] reels2 = new ImageView[5];
    public final ImageView[] reels3 = new ImageView[5];
    public final RelativeLayout rootLayout;
    public final Button spinButton;
    public final Button rewardButton;
    public final TextView statusText;
    public final TextView counterText;
    public final LinearLayout rewardPanel;
    public final ImageView bonusIcon;
    public final FireworkView fireworks;
    public final Handler handler = new Handler();
    public final Drawable reelBackground;
    /**
     * One flag per reel; revealReel clears a reel's flag, while spin and hideAndReset replace all
     * three.
     */
    public boolean[] reelSpinning = {true, true, true};
    public final Random random = new Random();
    public int rewardType;
    public final GameContext gameContext;
    public final SoundManager soundManager;
    public final GameHelper imageLoader;
    public final int symbolCount;
    public final int[] symbolIds;
    /**
     * Cycles 0, 1, 0 through revealReel; a value of 1 makes the next spin a jackpot.
     */
    public int spinCount = 0;
    public final String[] jackpotResults;
    public final String[] nearWinResults;
    /**
     * After a jackpot or near miss this points at jackpotResults or nearWinResults, so the plain
     * random branch of a later spin writes into whichever array it last pointed to.
     */
    public String[] currentResults;
    public boolean nearMiss;
    public int spinDuration;
    public final int winDelay;   // milliseconds for reward trigger
    public final int resultDelay;

    public SlotMachineView(final MainActivity activity, final GameContext gameState, SoundManager soundManager, GameHelper imageLoader, ComponentHolder adManager) {
        this.jackpotResults = new String[3];
        this.nearWinResults = new String[3];
        this.currentResults = new String[3];
        this.nearMiss = false;
        this.winDelay = 1000;
        this.resultDelay = 1000;
        this.activity = activity;
        this.gameContext = gameState;
        this.imageLoader = imageLoader;
        int[] symbolIds = ActionPicker.pick(19);
        // symbolCount becomes the largest mapped value; if pick returns nothing it stays
        // Integer.MIN_VALUE and the later nextInt calls throw.
        int max = Integer.MIN_VALUE;
        for (int id : symbolIds) {
            int mapped = SymbolUtils.getSymbolValue(id);
            if (mapped > max) max = mapped;
        }
        this.symbolCount = max;
        ArrayList<Integer> temp = new ArrayList<>();
        int[] pickedSymbols = ActionPicker.pick(19);
        for (int s : pickedSymbols) {
            temp.add(SymbolUtils.getSymbolValue(s));
        }
        // A second, separate pick call feeds symbolIds, mapped the same way and then passed
        // through KeyExtractor(2) into an int array.
        this.symbolIds = temp.stream().mapToInt(new KeyExtractor(2)).toArray();
        this.reelBackground = DrawableLoader.load(activity, R.drawable.reel_highlight);
        this.rootLayout = (RelativeLayout) ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.slot_machine_popup, null);
        String adId = (String) ((HashMap) adManager.adUnits).get(AdSlot.POPUPVIEW_BANNER);
        AdView adView = new AdView(activity);
        AdSize size = AdSizes.BANNER;
        adView.setAdSize(size);
        adView.setAdUnitId(adId);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; rules 12 and 14 pin the banner to the
        // parent's bottom edge and center it horizontally.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
        params.addRule(12);
        params.addRule(14);
        adView.setLayoutParams(params);
        adView.setVisibility(0);
        this.rootLayout.addView(adView);
        adView.a(new AdRequestWrapper(new AdEventCallback(26)));
        this.soundManager = soundManager;
        // The view held in spinButton is the close button, and its listener action 0 calls
        // hideAndReset.
        this.spinButton = this.rootLayout.findViewById(R.id.slot_close_button);
        this.rewardButton = this.rootLayout.findViewById(R.id.watch_ad_button);
        this.statusText = this.rootLayout.findViewById(R.id.slot_status_text);
        this.counterText = this.rootLayout.findViewById(R.id.slot_gold_counter);
        this.rewardPanel = this.rootLayout.findViewById(R.id.reward_panel);
        this.bonusIcon = this.rootLayout.findViewById(R.id.slot_bonus_icon);
        this.fireworks = this.rootLayout.findViewById(R.id.fireworks_view);
        this.fireworks.bringToFront();
        // Rows are looked up by name, slot1Row1 through slot3Row5, so the layout needs all fifteen
        // ids.
        for (int i = 0; i < 5; i++) {
            this.reels1[i] = (ImageView) this.rootLayout.findViewById(getSlotId("slot1Row", i + 1));
            this.reels2[i] = (ImageView) this.rootLayout.findViewById(getSlotId("slot2Row", i + 1));
            this.reels3[i] = (ImageView) this.rootLayout.findViewById(getSlotId("slot3Row", i + 1));
        }
        activity.addContentView(this.rootLayout, new RelativeLayout.LayoutParams(-1, -1));
        this.spinButton.setOnClickListener(new ButtonClickListener(this, 0));

        adManager.loadRewardedAd(AdSlot.POPUPVIEW_REWARD);

        this.rewardButton.setOnClickListener(new RewardClickListener(this, adManager, activity, 0));
        ViewGroup.LayoutParams params2 = this.bonusIcon.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params2;
        // Rule 13 is CENTER_IN_PARENT; dropping it lets the top margin place the icon, at 800 px
        // on a 2000 px tall screen.
        layoutParams.removeRule(13);
        layoutParams.topMargin = (int) (DisplayInfo.screenHeight * 0.4d);
        this.bonusIcon.setLayoutParams(layoutParams);

        Button okButton = this.rootLayout.findViewById(R.id.reward_ok_button);
        LinearLayout rewardPanel = this.rootLayout.findViewById(R.id.reward_panel);
        okButton.setOnClickListener(new ActionClickListener(this, 1, rewardPanel));
    }

    public final int getSlotId(String baseName, int index) {
        // getIdentifier returns 0 when no id of that name exists in the app package.
        return this.activity.getResources().getIdentifier(baseName + index, "id", this.activity.getPackageName());
    }

    /**
     * Stops the looping slot sound, clears all reel flags and drops every pending reveal, reward
     * and sound task posted to handler; the gold counter uses its own Handler and keeps running,
     * and spinCount does not advance if this runs before the third reveal.
     */
    public final void hideAndReset() {
        this.rootLayout.setVisibility(View.GONE);
        SoundEffect event = SoundEffect.SLOTS;
        HashMap<SoundEffect, Integer> streams = soundManager.streamIds;
        Integer id = streams.get(event);
        if (id != null) {
            soundManager.soundPool.stop(id);
            streams.remove(event);
        }
        this.reelSpinning = new boolean[]{false, false, false};
        this.handler.removeCallbacksAndMessages(null);
        this.statusText.setText("Rolling ...");
    }

    public final void computeSpinDuration(boolean fast) {
        Random durationRandom = new Random();
        int min = fast ? 500 : 50;
        int max = fast ? 1000 : 200;
        // Rounds to 50 ms steps: fast uses nextInt(11), giving 500 to 1000, while slow uses
        // nextInt(4), giving 50, 100, 150 or 200.
        this.spinDuration = min + (durationRandom.nextInt((max - min) / 50 + 1) * 50);
    }

    public final void spin() {
        this.reelSpinning = new boolean[]{true, true, true};
        this.soundManager.play(SoundEffect.SLOTS);
        // every second spin is a guaranteed jackpot
        if (this.spinCount >= 1) {
            computeSpinDuration(true);
            // Results are symbol numbers 1 to symbolCount held as strings, so symbolCount must be
            // above zero.
            String jackpot = String.valueOf(this.random.nextInt(this.symbolCount) + 1);
            this.jackpotResults[0] = jackpot;
            this.jackpotResults[1] = jackpot;
            this.jackpotResults[2] = jackpot;
            this.currentResults = this.jackpotResults;
        } else {
            double rng = Math.random();
            computeSpinDuration(false);
            if (rng < 0.2d) {
                this.nearMiss = true;
                String match = String.valueOf(this.random.nextInt(this.symbolCount) + 1);
                this.nearWinResults[0] = match;
                this.nearWinResults[1] = match;
                this.nearWinResults[2] = String.valueOf(this.random.nextInt(this.symbolCount) + 1);
                // Rerolls until the third symbol differs from the pair, which needs symbolCount of
                // at least 2 to end.
                while (this.nearWinResults[2].equals(this.nearWinResults[0])) {
                    this.nearWinResults[2] = String.valueOf(this.random.nextInt(this.symbolCount) + 1);
                }
                this.currentResults = this.nearWinResults;
            } else {
                // All three entries are rewritten, so nothing from an earlier spin survives even
                // when the array is shared.
                this.currentResults[0] = String.valueOf(this.random.nextInt(this.symbolCount) + 1);
                this.currentResults[1] = String.valueOf(this.random.nextInt(this.symbolCount) + 1);
                this.currentResults[2] = String.valueOf(this.random.nextInt(this.symbolCount) + 1);
                this.nearMiss = false;
            }
        }

        // Clears the middle-row highlight and other backgrounds left by the previous spin.
        for (ImageView reel : this.reels1) {
            reel.setBackground(null);
        }

        for (ImageView reel : this.reels2) {
            reel.setBackground(null);
        }

        for (ImageView reel : this.reels3) {
            reel.setBackground(null);
        }

        this.handler.post(new ReelRevealTask(this, 0, this.reels1, imageLoader));
        this.handler.post(new ReelRevealTask(this, 1, this.reels2, imageLoader));
        this.handler.post(new ReelRevealTask(this, 2, this.reels3, imageLoader));
        int duration = this.spinDuration;
        // player->gold
        Handler goldHandler = new Handler(Looper.getMainLooper());
        // Counts from 0 to spinDuration in steps of spinDuration / 50, one tick per 80 ms; for 600
        // that is step 12 and about 51 ticks, and its finish task adds the gold.
        CounterRunnable goldTask = new CounterRunnable(this, 0, this.counterText, duration / 50, duration, goldHandler, 80L, new SlotTask(this, 0));
        goldHandler.post(goldTask);
        // Reels stop one second apart; the sound stop is posted after the third reveal with the
        // same delay, so it runs right after it.
        this.handler.postDelayed(new SlotTask(this, 2), 2000L);
        this.handler.postDelayed(new SlotTask(this, 3), 3000L);
        this.handler.postDelayed(new SlotTask(this, 4), 4000L);
        this.handler.postDelayed(new SlotTask(this, 5), 4000L);
    }

    public final void revealReel(int index, ImageView[] reel, GameHelper imageLoader) {
        // SlotTask calls this once per reel, and only the call for index 2 judges the spin.
        this.reelSpinning[index] = false;
        for (int i = 0; i < reel.length; i++) {
            // the middle row shows the reel's result, the others random symbols
            int result = i == 2 ? SymbolUtils.toRewardType(Integer.parseInt(this.currentResults[index])) : SymbolUtils.toRewardType(this.random.nextInt(this.symbolCount) + 1);
            if (i == 2) {
                // Only the middle row gets the highlight; spin cleared every row's background
                // beforehand.
                reel[i].setBackground(this.reelBackground);
            }
            reel[i].setImageBitmap(imageLoader.bitmap(SymbolUtils.getIconResId(result)));
        }

        if (index == 2) {
            String r1 = this.currentResults[0];
            String r2 = this.currentResults[1];
            String r3 = this.currentResults[2];
            if (r1.equals(r2) && r2.equals(r3)) {
                this.statusText.setText("You Won!");
                // Resets the fireworks state before spawning a new burst, then sets running and
                // asks for a redraw.
                fireworks.frameCount = 0;
                fireworks.particles.clear();
                fireworks.spawnBurst();
                fireworks.running = true;
                fireworks.invalidate();
                // The reward popup follows winDelay, 1000 ms, after the last reel, about 5 seconds
                // after the spin began.
                this.handler.postDelayed(new SlotTask(this, 1), this.winDelay);
            } else {
                // A jackpot always matches, so the nearMiss value it leaves behind is never read
                // here.
                this.statusText.setText(this.nearMiss ? "So close! Try again!" : "Try Again!");
            }
            // 0 after a first spin becomes 1, arming the jackpot, and after that jackpot it
            // returns to 0.
            if (this.spinCount == 1) {
                this.spinCount = 0;
            } else {
                this.spinCount++;
            }
        }
    }
}
