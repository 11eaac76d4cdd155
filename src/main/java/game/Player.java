/*
 * Player-controlled actor that turns combat and pickups into stats, rewards and on-screen
 * feedback. dealDamage rolls a crit, hits the target, then applies on-kill and per-hit item
 * bonuses. addGold and gainExperience scale rewards by item cards and multipliers, and a level-up
 * plays a sound and opens the upgrade picker. Item cards are found by exact name, and their
 * totalEffect accumulates what they added. The constructor sets only position, so inventory,
 * activity, soundManager, floatingText, prefsHelper and both multipliers must be set before these
 * methods run.
 */
package game;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Vibrator;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.dungeoncrawlerskele.MainActivity;

import app.ads.AdEventCallback;
import common.Haptics;

import inventory.Inventory;

import cards.Card;

import app.ui.LootPicker;
import app.audio.SoundManager;

import types.CharacterType;
import types.SoundEffect;
import types.TextStyle;

public final class Player extends Actor {

    /**
     * Applied after item bonuses and truncated to int; like any Java float field it starts at 0
     * until set.
     */
    public float xpMultiplier;
    public float goldMultiplier;
    public int damageDealt;
    public int kills;
    public int xp;
    public int xpRemainder;
    public int gold, level;
    public Actor spellTarget;
    public boolean inCombat;
    public Inventory inventory;
    public int armor, critChance, shieldValue;
    public int stepCount;
    public int damageTaken;
    public int goldEarned;
    public MainActivity activity;
    public SoundManager soundManager;
    public CharacterType characterType;
    public AdEventCallback floatingText;
    public AdEventCallback prefsHelper;
    // DEFEND animation flag, set when a hit is blocked.
    public boolean blocked;
    public int skillPoints;
    // Item effects of the current swipe, drawn by the HUD renderer at the stored tile.
    public boolean phantomSlicerActive, frozenMalletActive, blazingGlovesActive;
    public boolean sanguineSickleActive, katanaActive, judgementActive;
    public int[] phantomSlicerPos, frozenMalletPos, blazingGlovesPos;
    public int[] sanguineSicklePos, katanaPos, judgementPos;



    /**
     * Besides setting hasActed as Actor does, plays the level-up sound; gainExperience calls it
     * when a gain raises the level.
     */
    @Override
    public final void setAttacking(boolean attack) {
        this.hasActed = attack;
        soundManager.play(SoundEffect.LEVELUP);
    }

    public final void addGold(int amount) {
        // Negative amounts skip the item bonus, multiplier and sound, but still lower goldEarned
        // and gold.
        if(amount > 0) {
            // The pouch bonus applies before the global multiplier. Level 2 doubles the amount, so
            // 10 becomes 20, and only that 20 is added to the card's total.
            if (this.hasItem("Pouch of endless greed")) {
                Card c = this.inventory.getCard("Pouch of endless greed");
                amount = (int) ((c.level * 0.5 + 1.0) * amount);
                c.totalEffect += amount;
            }
            // A multiplier of 1.5 turns 20 into 30, while 7 gives 10 because the cast drops the
            // .5.
            amount = (int) (amount * goldMultiplier);
            soundManager.play(SoundEffect.COINCOLLECT);
        }
        goldEarned += amount;
        // gold never goes below 0, while goldEarned keeps the unclamped sum.
        gold = Math.max(gold + amount, 0);
        String text = String.format("+%d", amount);
        floatingText.spawnText(text, x, y, TextStyle.GOLD_GAINED);
    }

    public final boolean hasItem(String name) {
        return this.inventory.getCard(name) != null;
    }

    /**
     * Each call adds on top of current values, so applying a card twice stacks, and unknown names
     * do nothing. Sharpened Blades at level 1 adds 35 attack; Shield efficiency at level 3 adds 8
     * shield, capped at 50.
     */
    public final void applyItem(Card card) {
        switch(card.name) {
            case "Sharpened Blades":
                this.setAttack(attack + 10 + (card.level * 25));
                break;
            case "Shield efficiency":
                shieldValue = Math.min(shieldValue + 2 + card.level * 2, 50);
                break;
            case "Gloria":
                shieldValue = Math.min(shieldValue + 3 * card.level, 50);
                armor = Math.min(armor + 3 * card.level, 50);
                break;
            case "Whetstone Dagger":
                int crit = critChance + card.level * 5;
                critChance = crit > 99 ? 99 : Math.max(crit, 0);
                break;
            case "Vampire's heart":
                int health = card.level * 50;
                this.heal(health);
                activity.statusPanel.hud.animateHealth(this.health);
                break;
            case "Armor":
                armor = Math.min(armor + 2 + (card.level * 2), 50);
                break;
            case "Boots of Speed":
                this.setSpeed(speed + 1);
                break;

        }
    }

    public final void showUpgradePicker() {
        // A dead player gets no picker, and the choices are refreshed before the view is shown.
        if(this.health > 0) {
            LootPicker picker = activity.upgradeController;
            picker.refreshChoices();
            ((RelativeLayout) picker.rootView).setVisibility(View.VISIBLE);
        }
    }

    public final void gainExperience(int amount) {
        if(this.hasItem("Emperor's pride")) {
            Card c = this.inventory.getCard("Emperor's pride");
            // Level 5 gives a factor of 1.5, so 40 becomes 60 before xpMultiplier applies.
            amount = (int) (amount * (1 + 0.1 * c.level));
            c.totalEffect += amount;
        }
        int multipliedXP = (int) (amount * xpMultiplier);
        this.xp += multipliedXP;
        String text = String.format("+%dXP", multipliedXP);
        floatingText.spawnText(text, x, y, TextStyle.EXPERIENCE_GAINED);
        // The level is total XP divided by 100: 250 XP means level 2 with xpRemainder 50. A gain
        // that crosses several levels still plays one sound and shows one picker.
        int levelsGained = Math.floorDiv(this.xp, 100);
        if(levelsGained > this.level) {
            this.level = levelsGained;
            this.setAttacking(true);
            showUpgradePicker();
        }
        xpRemainder = this.xp % 100;
    }

    public final void heal(int amount) {
        // The text shows the requested amount even when setHealth caps health at 999.
        String text = String.format("+%d", amount);
        floatingText.spawnText(text, x, y, TextStyle.HEALTH_UP);
        this.setHealth(health + amount);
    }

    public final void loadStats(CharacterType stats) {
        this.setHealth(stats.health);
        this.setAttack(stats.attack);
        this.setSpeed(stats.speed);
        // Crit is clamped to 0–99, while shield and armor are only capped at 50; health, attack
        // and speed go through the Actor setters.
        int crit = stats.critChance;
        this.critChance = crit > 99 ? 99 : Math.max(crit, 0);
        this.shieldValue = Math.min(stats.shieldValue, 50);
        this.armor = Math.min(stats.armor, 50);
    }

    public final void dealDamage(Actor enemy, int damage) {
        // With critChance 25, rolls 1–25 are critical, one hit in four; 0 never crits, and a
        // critical 40 becomes 80.
        boolean critical = randomInt(1, 100) <= this.critChance;
        damage = critical ? damage * 2 : damage;
        final TextStyle t = critical ? TextStyle.CRITICAL_DAMAGE_DEALT : TextStyle.DAMAGE_DEALT;

        if(critical) {
            Vibrator vibrator = (Vibrator)
                    activity.getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrates only when the vibrationOn preference (default true) is on and the device
            // has a vibrator. API 26 and up uses the haptic effect; older versions get a 500 ms
            // pulse.
            if(((SharedPreferences) this.prefsHelper.preferences).getBoolean("vibrationOn",true) && vibrator != null && vibrator.hasVibrator()) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(Haptics.criticalHitEffect());
                } else vibrator.vibrate(500);
            }
        }
        // takeDamage returns true only on the killing hit, so the on-kill bonuses fire once per
        // enemy.
        boolean killed = enemy.takeDamage(damage);

        if(killed) {
            if(hasItem("Vampire's heart")) {
                Card c = this.inventory.getCard("Vampire's heart");
                lifesteal = true;
                // Level 2 heals 35 and spends 10 gold through addGold, which keeps gold at 0 or
                // above.
                int hp = 25 + c.level * 5;
                heal(hp);
                addGold(-10);
                c.totalEffect += hp;
            }
            if(hasItem("Serpent Ring")) {
                Card c = this.inventory.getCard("Serpent Ring");
                // Level 3 adds 3 attack and 15 health, with no floating text.
                this.setAttack(attack + c.level);
                this.setHealth(health + c.level * 5);
            }
            kills++;
            soundManager.play(SoundEffect.ENEMY_DEATH);
        }
        // Counts the full rolled damage, not the health actually removed: an 80 hit on 30 health
        // adds 80.
        damageDealt += damage;
        String text = String.format("%d", damage);
        floatingText.spawnText(text, enemy.x, enemy.y, t);

        if(hasItem("Cloak of the Undying Baron")) {
            Card c = this.inventory.getCard("Cloak of the Undying Baron");
            // Runs on every hit, kills included; level 2 with 80 damage heals 32.
            int hp = (int) (damage * (c.level * 0.2));
            this.heal(hp);
            c.totalEffect += hp;
        }

    }

    public Player(int x, int y) {
        super(x, y);
    }
}
