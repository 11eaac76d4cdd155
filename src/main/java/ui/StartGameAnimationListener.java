/*
 * Restarts a run when the menu's transition animation ends. The player's position, counters and
 * inventory are reset, the board is rebuilt and level 0 is reloaded. The chosen character's
 * animation frames are then installed. The character type comes from the menu panel's own context,
 * is saved to preferences under "playerCharacterType", and selects the stats to load. Finally the
 * menu panel is hidden, the status panel refreshed and an entry animation played.
 */
package ui;

import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import level.Board;
import cards.Card;
import app.core.ComponentHolder;
import types.AnimationState;
import types.CharacterType;
import app.sprite.CharacterSprites;
import app.sprite2.RandomFrameSelector;
import app.state.GameContext;
import app.ui.MainMenuPanel;
import game.Player;
import game.render.GameView;

import com.example.dungeoncrawlerskele.MainActivity;
import com.example.dungeoncrawlerskele.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class StartGameAnimationListener  implements Animation.AnimationListener{
    public final MainActivity activity;

    public  StartGameAnimationListener(MainActivity activity){
        this.activity = activity;
    }

    // Resets the player and board for a new run once the transition animation ends.
    public final void onAnimationEnd(Animation animation) {
        GameContext ctx = activity.gameContext;
        GameView gameView = activity.gameView;
        // Set first, so the sprite load and world reload below both use level 0.
        ctx.level = 0;

        // The spawn cell is read before the level reload. spawn[0] is the column (x) and spawn[1]
        // is the row (y).
        int[] spawn = ctx.generator.spawnCell();
        int  index  = ctx.level;
        gameView.setEnemyType(ComponentHolder.typeForLevel(index));

        Player player = (Player)ctx.player;

        player.x = spawn[0];
        player.y = spawn[1];
        // The TIME_BACKWARD anchor starts at the spawn.
        player.prevX = spawn[0];
        player.prevY = spawn[1];
        player.moving = false;
        player.hasActed = false;
        player.blocked = false;
        player.dead = false;
        player.xp = 0;
        player.turnCounter = 0;
        player.goldEarned = 0;
        player.xpRemainder = 0;
        player.level = 0;
        player.xpMultiplier = 1.0F;
        player.goldMultiplier = 1.0F;
        player.damageDealt = 0;
        player.damageTaken = 0;
        player.kills = 0;
        player.stepCount = 0;
        // The raw list is iterated with casts, so every element must be a Card.
        ArrayList items = player.inventory.items;
        Iterator iterator = items.iterator();

        while(iterator.hasNext()) {
            Card card = (Card)iterator.next();
            card.level = 0;
            // Math.min(0, 6) is always 0, so each card's count ends at zero along with its level.
            card.count = Math.min(0, 6);
        }

        // Emptying the list after the loop means the HUD call below shows an empty inventory.
        items.clear();
        player.activity.statusPanel.hud.showInventory(player);


        // A fresh Board is built from the generator's layout, replacing the previous run's board.
        ctx.board = new Board(ctx.generator.layout);


        index  = ctx.level;
        // index is re-read from ctx.level, which is 0 here, so level 0 is loaded.
        ctx.world.loadLevel(ctx.generator, index);
        // This is the first of two upgrade-picker calls. The second goes through the menu panel's
        // context player.
        ctx.player.showUpgradePicker();
        gameView = activity.gameView;
        Player playerProxy = (Player)activity.gameContext.player;

        // The camera is centred on the reset spawn coordinates, read back through the same context
        // as ctx.
        gameView.centerOn(playerProxy.x, playerProxy.y);
        MainMenuPanel panel =  activity.gameOverScreen;
        gameView =  activity.gameView;
        GameContext menuState = panel.state;


        // The character type is taken from the menu panel's context player, not from ctx.player.
        CharacterType characterType = ((Player)menuState.player).characterType;
        CharacterSprites stats = gameView.heroSprites.get(characterType);
        // With no sprites registered for this type, the frame lists keep their previous values,
        // but stats, preferences and the rest still run.
        if (stats != null) {
            RandomFrameSelector sprite = gameView.world;
            sprite.lookFrames = stats.getFrames(AnimationState.ATTACK1);
            // Each Alt list is derived from its base list, so the base list must be assigned
            // first.
            sprite.lookAltFrames = CharacterSprites.flip(sprite.lookFrames);
            sprite.turnFrames = stats.getFrames(AnimationState.ATTACK2);
            sprite.turnAltFrames = CharacterSprites.flip(sprite.turnFrames);
            sprite.climbFrames = stats.getFrames(AnimationState.ATTACK3);
            sprite.climbAltFrames = CharacterSprites.flip(sprite.climbFrames);
            sprite.hurtFrames = stats.getFrames(AnimationState.DEAD);
            sprite.crouchFrames = stats.getFrames(AnimationState.DEFEND);
            sprite.crouchAltFrames = CharacterSprites.flip(sprite.crouchFrames);
            sprite.fallFrames = stats.getFrames(AnimationState.HURT);
            sprite.fallAltFrames = CharacterSprites.flip(sprite.fallFrames);
            sprite.idleFrames = stats.getFrames(AnimationState.IDLE);
            // standFrames is the flipped idle set, not a separate animation state.
            sprite.standFrames = CharacterSprites.flip(sprite.idleFrames);
            // looked up but not stored
            stats.getFrames(AnimationState.JUMP);
            sprite.walkFrames = stats.getFrames(AnimationState.RUN);
            // looked up but not stored
            stats.getFrames(AnimationState.WALK);
            // Restarting at frame 0 with a fresh timestamp makes the new frames play from their
            // start.
            sprite.frameIndex = 0;
            sprite.mode = 1;
            sprite.lastTime = System.currentTimeMillis();
        }

        ((Player) gameView.session.player).loadStats(characterType);
        ((SharedPreferences)panel.prefs.preferences).edit().putString("playerCharacterType", characterType.id).apply();
        menuState.player.showUpgradePicker();
        // The menu panel is hidden before the entry animation starts on the game view.
        panel.panel.setVisibility(View.GONE);
        activity.statusPanel.refresh(activity.gameContext.player);
        Animation enterAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim1);
        gameView.startAnimation(enterAnimation);
    }

    /**
     * Only the end of the animation triggers work; the repeat and start callbacks do nothing.
     */
    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
