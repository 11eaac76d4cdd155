/*
 * Hostile actor with level-scaled stats and two one-tile moves. act steps to the free neighbour
 * farthest from the player, and wander steps in a randomly picked direction. Both treat walls and
 * other enemies as blocked; wander also blocks on the goblin. Speed is clamped to 0–99 rather than
 * Actor's 2–99.
 */
package game;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Random;

import level.Board;

import util.ActionPicker;

import app.symbols.SymbolUtils;

public class Enemy extends Actor {
    /**
     * Level 2 rolls health 300–700 and attack 21–119; from level 5 a health roll can pass 999, and
     * setHealth caps it there.
     */
    public Enemy(int x, int y, int level) {
        super(x, y);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setTextSize(60);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        setSpeed(2);
        setHealth(randomInt(level * 100 + 100, level * 100 + 500));
        setAttack(randomInt(level * 10 + 1, level * 10 + 99));
    }

    /**
     * Lowers Actor's floor of 2 to 0; the constructor's setSpeed(2) already runs this override.
     */
    @Override
    public final void setSpeed(int speed) {
        this.speed = speed > 99 ? 99 : Math.max(speed, 0);
    }

    public static boolean isOccupied(int x, int y, ArrayList<Enemy> enemies, Goblin g) {
        for (Enemy e : enemies) {
            if (e.x == x && e.y == y) return true;
        }
        return g != null && g.x == x && g.y == y;
    }

    public final void act(Board board, Player player, ArrayList<Enemy> otherEnemies) {
        if (this.dead) return;

        int actorX = this.x;
        int actorY = this.y;
        int playerX = player.x;
        int playerY = player.y;

        // 4-directional movement
        int[][] directions = { {0, -1}, {0, 1}, {-1, 0}, {1, 0} };

        int[] bestMove = null;
        // Any free tile beats -1, so the enemy moves even when the only free tile is nearer the
        // player.
        double maxDistance = -1;

        for (int[] dir : directions) {
            int nextX = actorX + dir[0];
            int nextY = actorY + dir[1];
            boolean occupied = board.getTile(nextX, nextY).wall;

            for (Enemy other : otherEnemies) {
                if (other.x == nextX && other.y == nextY) {
                    occupied = true;
                    break;
                }
            }

            if (!occupied) {
                double distance = Math.sqrt(Math.pow(nextX - playerX, 2) + Math.pow(nextY - playerY, 2));
                // Strict > keeps the earliest direction on a tie. With the enemy at (5,5) and the
                // player at (5,3), up gives 1, left and right about 2.24 and down 3, so it moves
                // down.
                if (distance > maxDistance) {
                    maxDistance = distance;
                    bestMove = new int[]{nextX, nextY};
                }
            }
        }

        if (bestMove != null) {
            this.x = bestMove[0];
            this.y = bestMove[1];
        }
    }

    public final void wander(Board board, ArrayList<Enemy> enemies, Goblin goblin) {
        int[] directions = ActionPicker.pick(4);
        int direction = directions[new Random().nextInt(directions.length)];
        int newX = this.x + SymbolUtils.offsetX(direction);
        int newY = this.y + SymbolUtils.offsetY(direction);

        // A blocked pick leaves the enemy in place; facingRight changes only on horizontal steps.
        if (!board.getTile(newX, newY).wall && !isOccupied(newX, newY, enemies, goblin)) {
            int dir = newX - this.x;
            if (dir > 0) facingRight = true;
            else if (dir < 0) facingRight = false;
            this.x = newX;
            this.y = newY;
        }
    }
}
