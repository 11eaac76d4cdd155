/*
 * One class that serves several roles, chosen by constructor. The ads constructor fills adUnits
 * and answers ad calls synchronously. The world methods read and change the enemy list members,
 * the boss primary and the player. Structural changes to members happen inside synchronized
 * (members), and getEnemies hands out a copy so that callers can iterate without holding the lock.
 * The world constructor sets nothing, so members, primary and player must be assigned before any
 * world method runs.
 */
package app.core;

import android.content.Context;

import com.example.dungeoncrawlerskele.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import game.Enemy;
import game.Goblin;
import game.Player;
import game.GameHelper;
import level.Board;
import types.CharacterType;

/**
 * Game class with one role per constructor. ComponentHolder(int, boolean) is the world: the
 * regular enemies in members, the boss in primary and the player. The renderer locks members
 * while it draws, so structural changes take the same lock.
 */
public final class ComponentHolder {
    // The six enemy sprite types, one per level in turn.
    private static final CharacterType[] ENEMY_TYPES = {
            CharacterType.REAPER, CharacterType.ROGUE, CharacterType.BLADE_TORSO,
            CharacterType.METAL_MONSTER, CharacterType.SKELETON, CharacterType.GOBLIN
    };

    public List<Enemy> members;
    public Goblin primary;
    public Player player;

    public ComponentHolder(int kind, boolean flag) {
    }

    // Ads role: the ad unit id of each placement.
    public HashMap<AdSlot, String> adUnits;

    /**
     * The ads manager. There is no ad network here, so banners show nothing and a rewarded ad is
     * always ready: showAd grants the reward at once and then closes.
     */
    public ComponentHolder(Context context) {
        adUnits = new HashMap<>();
        for (AdSlot slot : AdSlot.values()) {
            // Each slot's unit id is simply its enum name, for example POPUPVIEW_REWARD.
            adUnits.put(slot, slot.name());
        }
    }

    /** Loads the rewarded ad of a slot; with no ad network there is nothing to load. */
    public void loadRewardedAd(AdSlot slot) {
    }

    /** Shows the rewarded ad of a slot: runs onReward, then onClose; onReward may be null. */
    public void showAd(MainActivity activity, AdSlot slot, Runnable onReward, Runnable onClose) {
        // The reward runs before the close, and both run on the calling thread before showAd
        // returns; onClose must not be null.
        if (onReward != null) onReward.run();
        onClose.run();
    }

    /** The sprite type of a level's regular enemies, cycling through the six types from level 1. */
    public static CharacterType typeForLevel(int level) {
        // floorMod keeps the index in 0..5 even for level 0 or below: level 1 is REAPER, level 7
        // wraps back to REAPER, and level 0 gives GOBLIN.
        return ENEMY_TYPES[Math.floorMod(level - 1, ENEMY_TYPES.length)];
    }

    /** A new list of the regular enemies followed by the boss, dead ones included. */
    public ArrayList<Enemy> getEnemies() {
        ArrayList<Enemy> all;
        // Only the copy is made under the lock; the boss is appended after the lock is released.
        synchronized (members) {
            all = new ArrayList<>(members);
        }
        if (primary != null) all.add(primary);
        return all;
    }

    /** The living enemies, boss included, on the 8 tiles around (x, y). */
    public ArrayList<Enemy> findAdjacent(int x, int y) {
        ArrayList<Enemy> around = new ArrayList<>();
        for (Enemy enemy : getEnemies()) {
            int dx = Math.abs(enemy.x - x);
            int dy = Math.abs(enemy.y - y);
            // Chebyshev distance 1 takes in the diagonals, and dx + dy > 0 leaves out an enemy
            // standing on (x, y) itself. An enemy at (3,4) seen from (2,2) has dy 2 and is
            // excluded.
            if (!enemy.dead && dx <= 1 && dy <= 1 && dx + dy > 0) around.add(enemy);
        }
        return around;
    }

    /** Adds one enemy of the given level on a random floor tile that nobody stands on. */
    public void spawnEnemy(int level) {
        Board board = player.activity.gameContext.board;
        // One snapshot serves every occupancy check, so the scan is consistent but does not see
        // enemies added meanwhile.
        ArrayList<Enemy> enemies = getEnemies();
        ArrayList<int[]> free = new ArrayList<>();
        for (int row = 0; row < board.height; row++) {
            for (int col = 0; col < board.width; col++) {
                // A tile qualifies when it is floor, the player is not on it, and Enemy.isOccupied
                // finds it free in the snapshot.
                if (!board.getTile(col, row).wall && !(player.x == col && player.y == row)
                        && !Enemy.isOccupied(col, row, enemies, null)) {
                    free.add(new int[]{col, row});
                }
            }
        }
        // A full board spawns nothing, and this return keeps nextInt from being called with 0,
        // which would throw.
        if (free.isEmpty()) return;
        int[] spot = free.get(new Random().nextInt(free.size()));
        // Only the add is locked; the scan for free tiles ran without the lock.
        synchronized (members) {
            members.add(new Enemy(spot[0], spot[1], level));
        }
    }

    /**
     * Fills the world for a new layout: one enemy per code-4 cell and the boss on the (last) code-6
     * cell. The boss stays the same object, because the animators hold it, and gets the stats of a
     * new boss of this level.
     */
    public void loadLevel(GameHelper generator, int level) {
        synchronized (members) {
            // The clear and the refill happen in one locked block, so the renderer never sees a
            // half-built list.
            members.clear();
            for (int[] spawn : generator.cellsOf(4)) {
                members.add(new Enemy(spawn[0], spawn[1], level));
            }
        }
        // With several code-6 cells, each one overwrites the previous, so the last wins; with
        // none, the boss keeps its old position and stats.
        for (int[] spawn : generator.cellsOf(6)) {
            // A throwaway Goblin supplies the boss stats for this level; only its fields are
            // copied.
            Goblin fresh = new Goblin(spawn[0], spawn[1], level);
            primary.x = primary.startX = fresh.x;
            primary.y = primary.startY = fresh.y;
            primary.health = fresh.health;
            primary.attack = fresh.attack;
            primary.speed = fresh.speed;
        }
        // These resets run even with no code-6 cell, so the boss is always revived and its turn
        // counter and status effects restart; primary must already exist.
        primary.dead = false;
        primary.hurt = false;
        primary.state = 1;
        primary.turnCounter = 0;
        primary.currentEffect = null;
        primary.poisoned = false;
        primary.stunned = false;
        primary.hasActed = true;
    }

    /** "Strengthen your foes": every regular enemy gains 50 health and 5 attack per amount. */
    public void scaleItems(int amount) {
        synchronized (members) {
            for (Enemy enemy : members) {
                // Goes through the setters rather than the fields: an amount of 2 adds 100 health
                // and 10 attack.
                enemy.setHealth(enemy.health + amount * 50);
                enemy.setAttack(enemy.attack + amount * 5);
            }
        }
    }
}
