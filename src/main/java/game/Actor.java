package game;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

import cards.Card;

import types.GameEvent;

/**
 * Base for anything on the board. Health and attack stay in 0..999 when set through the setters.
 * The state value records the last hit (4) or death (5).
 */
public abstract class Actor {
    public int x, y;
    public int startX, startY;
    // Position before the current swipe; the boss's TIME_BACKWARD spell moves the player back here.
    public int prevX, prevY;
    public int health, attack;
    public boolean moving = false;
    public boolean dead = false;
    public boolean attacking = false;
    public boolean facingRight = true;
    public int[] tileIndices;
    public final Paint damagePaint;
    public final Paint critPaint;

    public GameEvent currentEffect;
    public int[] idleFrames, walkFrames, attackFrames, hurtFrames, deathFrames;
    public boolean hasActed = false;
    public boolean hurt = false;
    public boolean stunned = false;
    public boolean poisoned = false;
    public int speed = 1, state = 1;
    public boolean shielded = false;
    public Card equippedItem;
    public boolean burning = false, frozen = false, blinded = false, confused = false, invisible = false;
    public boolean enraged = false;
    public boolean weakened = false;
    public boolean lifesteal = false;
    public int turnCounter = 0;

    public void setAttacking(boolean attack) {
        this.hasActed = attack;
    }

    /**
     * Both bounds are inclusive, so randomInt(1, 100) yields 1..100. It needs max >= min, or
     * nextInt gets a non-positive bound and throws.
     */
    public static int randomInt(int min, int max) {
        return new Random().nextInt((max - min) + 1) + min;
    }

    public final void setHealth(int health) {
        // Clamps to 0..999, so health never goes negative and the death check below can test <= 0.
        this.health = health > 999 ? 999 : Math.max(health, 0);
    }

    public void setSpeed(int speed) {
        // The player's floor is 2. Enemy overrides this with a floor of 0.
        this.speed = speed > 99 ? 99 : Math.max(speed, 2);
    }

    public final void setAttack(int attack) {
        this.attack = attack > 999 ? 999 : Math.max(attack, 0);
    }

    // State 4 marks a hit actor, state 5 a dead one.
    public final boolean takeDamage(int amount) {
        boolean wasDead = dead;
        // A negative amount raises health. The clamp still caps it at 999.
        this.setHealth(health - amount);
        // Hit bookkeeping runs before the death check, so a killed actor also ends marked as
        // hurt.
        hurt = true;
        state = 4;

        // Reports a kill only on the hit that leaves health at 0; a hit on an actor already dead
        // reports none.
        if (this.health <= 0) {
            dead = true;
            state = 5;
            return !wasDead;
        } else return false;
    }

    public Actor(int x, int y) {
        this.x = x;
        this.y = y;
        this.startX = x;
        this.startY = y;
        this.health = 100;

        this.damagePaint = new Paint();
        this.damagePaint.setColor(Color.RED);
        this.damagePaint.setTextSize(60);
        this.damagePaint.setAntiAlias(true);
        this.damagePaint.setTextAlign(Paint.Align.CENTER);

        this.critPaint = new Paint();
        this.critPaint.setColor(Color.YELLOW);
        this.critPaint.setTextSize(60);
        this.critPaint.setAntiAlias(true);
        this.critPaint.setTextAlign(Paint.Align.CENTER);
    }
}
