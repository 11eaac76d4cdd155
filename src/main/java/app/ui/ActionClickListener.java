/*
 * Handles clicks for two screens. In mode 0 it opens the credit URL held in extra through the
 * system's view intent. In any other mode the owner is a SlotMachineView, and its rewardType is
 * mapped through ActionPicker.ordinal to one of 19 reward cases. Each case changes the player, the
 * enemies in world.members, the board tiles or the inventory. A shared tail then refreshes the
 * status panel, hides and resets the slot machine, hides the optional extra layout and plays a
 * sound.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import util.ActionPicker;
import app.core.ComponentHolder;
import com.example.dungeoncrawlerskele.R;
import game.Actor;
import game.Enemy;
import game.Player;
import level.Board;
import board.Tile;
import cards.Card;
import types.GameEvent;
import types.SoundEffect;
import ui.ActivityTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Mode 0 opens a credit link; other modes apply the picked reward to the game.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Cast according to mode: a MainMenuPanel for mode 0 and a SlotMachineView for any other mode.
     */
    public final Object owner;
    public final int mode;
    /**
     * For mode 0 this is a URL string. For other modes it is either null or a LinearLayout that is
     * hidden once the reward has been applied.
     */
    public final Object extra;


    public ActionClickListener(Object owner, int mode, Object extra) {
        this.mode = mode;
        this.owner = owner;
        this.extra = extra;
    }


    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                MainMenuPanel menuOwner = (MainMenuPanel) this.owner;
                // Builds an ACTION_VIEW intent from the URL so the system picks an app that can
                // open it. A non-String extra fails the cast here.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse((String) this.extra));
                // The activity is started from a view's context, and NEW_TASK lets startActivity
                // run even when that context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                menuOwner.listPanel.getContext().startActivity(intent);
                break;

            default:
                // Every nonzero mode expects owner to be a SlotMachineView, and the reward is chosen
                // by ActionPicker.ordinal of its rewardType.
                SlotMachineView state = (SlotMachineView) this.owner;

                // Every reward has a case; the refresh, finish and sound after the switch run for
                // each.
                switch (ActionPicker.ordinal(state.rewardType)) {
                    case 0:
                        Player player0 = ((Player) state.gameContext.player);
                        // Health is sampled before and after heal(999). The after value is read
                        // back from the player rather than computed as before plus 999, so the
                        // counter ends at whatever heal actually left.
                        int before = player0.health;
                        player0.heal(999);
                        TextView healthView = (TextView) state.activity.findViewById(R.id.health);
                        int after = ((Player) state.gameContext.player).health;
                        ActivityTask task = new ActivityTask(1);
                        Handler handler = new Handler(Looper.getMainLooper());
                        // The count-up is split into 50 ticks. For example, resultDelay 1000 gives
                        // 20 ms per tick, and a gain from 40 to 140 gives a step of 2 per tick.
                        long stepDelay = state.resultDelay / 50;
                        int step = (after - before) / 50;

                        // counts the health text up from the old value to the new one
                        handler.post(new CounterRunnable(state, before, healthView, step, after, handler, stepDelay, task));
                        // The HUD health animation is started here with the final health,
                        // separately from the text counter posted above.
                        state.activity.statusPanel.hud.animateHealth(state.gameContext.player.health);
                        break;
                    // Speed goes up by 1 through setSpeed, and the HUD text then shows the value
                    // read back from the player.
                    case 1:
                        ((Player) state.gameContext.player).setSpeed(((Player) state.gameContext.player).speed + 1);
                        state.activity.statusPanel.hud.speedText.setText(String.valueOf(state.gameContext.player.speed));
                        break;
                    case 2:
                        ((Player) state.gameContext.player).gainExperience(25);
                        // The tracker records xpRemainder after the 25 experience has been
                        // applied, so it sees the post-gain value.
                        state.activity.statusPanel.progressTracker.record(state.gameContext.player.xpRemainder);
                        break;
                    case 3:
                        Player player3 = (Player) state.gameContext.player;
                        // Shield grows by 2 but is capped at 50, so 49 becomes 50, not 51.
                        player3.shieldValue = Math.min(player3.shieldValue + 2, 50);
                        break;
                    // Cases 4, 5, 6 and 18 all mark the player poisoned and set a currentEffect
                    // event before they act on world.members.
                    case 4:
                        ((Player) state.gameContext.player).poisoned = true;
                        state.gameContext.player.currentEffect = GameEvent.BLAST;
                        ComponentHolder holder4 = state.gameContext.world;
                        // world.members holds the enemies to hit and world.player the attacking
                        // player; both casts are unchecked.
                        for (Enemy enemy : holder4.members) {
                            // Each enemy takes 100 damage, dealt through world.player.dealDamage.
                            holder4.player.dealDamage(enemy, 100);
                        }
                        break;
                    case 5:
                        ((Player) state.gameContext.player).poisoned = true;
                        state.gameContext.player.currentEffect = GameEvent.FROST_BREATH;
                        for (Enemy enemy : state.gameContext.world.members) {
                            // Every enemy loses one speed through setSpeed; no lower bound is
                            // applied here.
                            enemy.setSpeed(enemy.speed - 1);
                        }
                        break;
                    case 6:
                        ((Player) state.gameContext.player).poisoned = true;
                        state.gameContext.player.currentEffect = GameEvent.BLACK_HOLE;
                        ComponentHolder holder6 = state.gameContext.world;
                        for (Actor victim : holder6.members) {
                            // Damage equal to the victim's current health is passed to takeDamage,
                            // and a kill is counted only when that call returns true.
                            if (victim.takeDamage(victim.health)) {
                                holder6.player.kills++;
                            }
                        }
                        break;
                    case 7: {
                        // Cases 7 and 10 use the same scan-and-shuffle steps. This case places
                        // gold, and case 10 places a slot machine.
                        Board board7 = (Board) state.gameContext.board;
                        // collect all free tiles
                        List<int[]> itemSpots2 = new ArrayList<>();
                        for (int row = 0; row < board7.height; row++) {
                            for (int col = 0; col < board7.width; col++) {
                                Tile tile = board7.getTile(col, row);
                                // Free means not a wall, not a slot machine and not already
                                // holding gold, so no tile gets a second pickup.
                                if (!tile.wall && !tile.slotMachine && !tile.gold) {
                                    itemSpots2.add(new int[]{col, row});
                                }
                            }
                        }
                        // shuffle them
                        Random random = new Random();
                        for (int i2 = 0; i2 < itemSpots2.size(); i2++) {
                            // This is a Fisher-Yates shuffle: swap is drawn from i2 up to the last
                            // index. For 4 spots and i2 = 1, nextInt(3) + 1 picks 1, 2 or 3.
                            int swap = random.nextInt(itemSpots2.size() - i2) + i2;
                            int[] held = itemSpots2.get(i2);
                            itemSpots2.set(i2, itemSpots2.get(swap));
                            itemSpots2.set(swap, held);
                        }
                        // At most 5 tiles get gold. With 3 free tiles only 3 do, and with none the
                        // loop does nothing.
                        int count2 = Math.min(5, itemSpots2.size());
                        for (int i2 = 0; i2 < count2; i2++) {
                            int[] coords = itemSpots2.get(i2);
                            board7.getTile(coords[0], coords[1]).gold = true;
                        }
                        break;
                    }
                    case 8:
                        List<Card> available = ((Player) state.gameContext.player).inventory.getCards();

                        if (!available.isEmpty()) {
                            // One random card from the inventory gains a level, capped at 6; an
                            // empty inventory skips the upgrade.
                            Card upgraded = available.get(new Random().nextInt(available.size()));
                            upgraded.level = Math.min(upgraded.level + 1, 6);
                        }
                        break;
                    case 9:
                        // Item scaling is delegated to world, which receives the current level.
                        state.gameContext.world.scaleItems(state.gameContext.level);
                        break;
                    case 10: {
                        Board board10 = (Board) state.gameContext.board;
                        // collect all free tiles
                        List<int[]> itemSpots = new ArrayList<>();
                        for (int row = 0; row < board10.height; row++) {
                            for (int col = 0; col < board10.width; col++) {
                                Tile tile = board10.getTile(col, row);
                                if (!tile.wall && !tile.slotMachine && !tile.gold) {
                                    itemSpots.add(new int[]{col, row});
                                }
                            }
                        }
                        // shuffle them
                        Random random = new Random();
                        for (int i = 0; i < itemSpots.size(); i++) {
                            int swap = random.nextInt(itemSpots.size() - i) + i;
                            int[] held = itemSpots.get(i);
                            itemSpots.set(i, itemSpots.get(swap));
                            itemSpots.set(swap, held);
                        }
                        // Only the first shuffled spot gets a slot machine; get(0) throws on an empty
                        // list, so at least one free tile is expected.
                        int[] trapCoords = itemSpots.get(0);
                        board10.getTile(trapCoords[0], trapCoords[1]).slotMachine = true;
                        break;
                    }
                    case 11:
                        ((Player) state.gameContext.player).addGold(1000);
                        break;
                    case 12:
                        Actor pdamage = (Player) state.gameContext.player;
                        // Attack rises by 10 through setAttack on an Actor-typed reference to the
                        // player.
                        pdamage.setAttack(pdamage.attack + 10);
                        break;
                    case 13:
                        Player player = (Player) state.gameContext.player;
                        int currentCrit = player.critChance;
                        int newCrit = currentCrit + 2;

                        // critChance is clamped to the range 0 to 99: 98 + 2 = 100 becomes 99, and
                        // a negative result becomes 0.
                        if (newCrit > 99) {
                            player.critChance = 99;
                        }
                        else {
                            player.critChance = Math.max(newCrit, 0);
                        }
                        break;
                    // Each pick adds 0.1 to the multiplier with no cap. Repeated float additions
                    // can drift slightly from exact tenths.
                    case 14:
                        ((Player) state.gameContext.player).xpMultiplier += 0.1F;
                        break;
                    case 15:
                        ((Player) state.gameContext.player).goldMultiplier += 0.1F;
                        break;
                    // Armor grows by 2 with the same cap of 50 as shield in case 3.
                    case 16:
                        ((Player) state.gameContext.player).armor = Math.min(((Player) state.gameContext.player).armor + 2, 50);
                        break;
                    case 17:
                        Player fury = state.gameContext.player;
                        // This is the larger attack boost, 50 compared with 10 in case 12.
                        fury.setAttack(fury.attack + 50);
                        break;
                    case 18:
                        ((Player) state.gameContext.player).poisoned = true;
                        state.gameContext.player.currentEffect = GameEvent.DECAY;
                        ComponentHolder holder18 = state.gameContext.world;
                        for (Enemy enemy : holder18.members) {
                            // Each enemy first takes 10 damage, and then a second pass lowers
                            // every enemy's attack by 50.
                            holder18.player.dealDamage(enemy, 10);
                        }
                        for (Enemy e : state.gameContext.world.members) {
                            e.setAttack(e.attack - 50);
                        }
                        break;
                }

                // The status panel, gold progress and inventory display are all refreshed from the
                // player object after it has been changed. Only then is the slot machine hidden
                // and reset.
                Player player = (Player) state.gameContext.player;
                state.activity.statusPanel.refresh(player);
                state.activity.statusPanel.progressTracker.update(player.gold);
                state.activity.statusPanel.hud.showInventory(player);
                state.hideAndReset();

                // extra is optional here. When present, it is cast to LinearLayout and removed
                // from the layout with GONE.
                if (this.extra != null) ((LinearLayout) this.extra).setVisibility(View.GONE);
                // The sound plays last, after the UI has been updated.
                state.gameContext.player.soundManager.play(SoundEffect.PAPERCOLLECT);
                break;
        }
    }
}
