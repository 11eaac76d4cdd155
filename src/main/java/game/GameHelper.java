/*
 * Bundles several unrelated game roles into one class, chosen by which constructor runs: the
 * no-argument constructor builds a level layout, the (activity, kind) constructor either wires the
 * HUD panel or prepares a bitmap cache, and the (Loader, Actor) constructor tracks effect
 * animation frames. Fields of the roles not chosen stay null, so each method works only on an
 * instance built for its role: refresh needs the panel, bitmap the loader, advance and frame the
 * effects role, and spawnCell and cellsOf the layout.
 */
package game;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.example.dungeoncrawlerskele.MainActivity;
import com.example.dungeoncrawlerskele.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.progress.ProgressTracker;
import app.ui.HudView;
import app.work.core.Loader;
import display.DisplayInfo;
import mapgen.MapGenerator;
import sprites.EffectSprite;
import types.GameEvent;

/**
 * Game class with one role per constructor. GameHelper() is the level generator: layout holds the
 * current layout (indexed [row][col]) and generator the MapGenerator that makes the next one.
 */
public final class GameHelper {
    public int[][] layout;
    public MapGenerator generator;

    public GameHelper() {
        generator = new MapGenerator();
        // The layout is generated right away, so spawnCell and cellsOf can run as soon as
        // construction ends.
        layout = generator.generate(DisplayInfo.rowCount);
    }

    // Status panel role: the HUD at the bottom of the screen and the top bar.
    public HudView hud;
    public ProgressTracker progressTracker;
    // Bitmap loader role: the resources and the bitmaps loaded so far, by resource id.
    private Resources resources;
    private HashMap<Integer, Bitmap> bitmaps;

    /** Kind 10 is the status panel, kind 8 the bitmap loader. */
    public GameHelper(MainActivity activity, int kind) {
        // Any kind other than 10 takes the bitmap-loader branch, not only kind 8.
        if (kind == 10) {
            // Inflated with a null parent, so the view is not attached; the caller must add
            // hud.root to a view hierarchy before it shows.
            RelativeLayout root = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.hud_panel, null);
            HudView hud = new HudView();
            hud.activity = activity;
            hud.root = root;
            hud.nameText = root.findViewById(R.id.hud_name);
            hud.levelText = root.findViewById(R.id.hud_level);
            hud.xpText = root.findViewById(R.id.hud_xp);
            hud.healthBar = root.findViewById(R.id.health_bar);
            hud.healthText = root.findViewById(R.id.health);
            hud.statusText = root.findViewById(R.id.hud_status);
            // The hud_gold view holds the speed line; refresh writes the SPD text into it.
            hud.speedText = root.findViewById(R.id.hud_gold);
            hud.inventoryLayout = root.findViewById(R.id.inventory_row);
            this.hud = hud;
            progressTracker = new ProgressTracker(activity);
        } else {
            resources = activity.getResources();
            // Starts empty and is filled lazily by bitmap.
            bitmaps = new HashMap<>();
        }
    }

    /**
     * Shows the player's class, level, XP, stats and health on the HUD. Callers show the gold and
     * the inventory themselves.
     */
    public void refresh(Player player) {
        hud.nameText.setText(player.characterType.displayName);
        hud.levelText.setText("Lv " + player.level);
        hud.xpText.setText("XP " + player.xp);
        // Example: attack 100, crit 10, armor 10 and shield 15 read "ATK 100  CRIT 10%  ARM 10
        // BLK 15%".
        hud.statusText.setText("ATK " + player.attack + "  CRIT " + player.critChance + "%  ARM " + player.armor
                + "  BLK " + player.shieldValue + "%");
        // The speed reward writes this field too.
        hud.speedText.setText("SPD " + player.speed);
        // Health goes through animateHealth rather than a direct text set, so the bar changes by
        // animation.
        hud.animateHealth(player.health);
    }

    /** The bitmap of a drawable resource, decoded once per id. */
    public Bitmap bitmap(int resId) {
        // computeIfAbsent decodes only on a miss, so repeated ids return the same Bitmap; nothing
        // here removes entries, so decoded bitmaps stay for this helper's life. A null decode is
        // not stored, so that id is decoded again on the next call.
        return bitmaps.computeIfAbsent(resId, id -> BitmapFactory.decodeResource(resources, id));
    }

    // Effects role: the shared effect sprites, the actor whose effect flags the animations end,
    // and each effect's current frame and the time it was shown.
    public Loader effectSprites;
    public Actor owner;
    private HashMap<GameEvent, Integer> effectFrames;
    private HashMap<GameEvent, Long> effectTimes;

    public GameHelper(Loader effects, Actor owner) {
        this.effectSprites = effects;
        this.owner = owner;
        effectFrames = new HashMap<>();
        effectTimes = new HashMap<>();
    }

    /**
     * Advances the effect once its frame has shown for the sprite's frame duration. After the last
     * frame it starts over and ends the owner's shown effects (poisoned and stunned).
     */
    public void advance(GameEvent event) {
        long now = System.currentTimeMillis();
        // No stored time means the effect has not been seen yet: the first call only stamps the
        // time and leaves the frame at 0.
        Long shown = effectTimes.get(event);
        if (shown == null) {
            effectTimes.put(event, now);
            return;
        }
        // The loader's entry for this event must be an EffectSprite, or the cast throws.
        EffectSprite sprite = (EffectSprite) effectSprites.entries.get(event);
        // Example: with frameDuration 100, a stamp 60 ms old returns here; at 100 ms or more the
        // frame moves on.
        if (now - shown < sprite.frameDuration) return;
        int frame = effectFrames.getOrDefault(event, 0) + 1;
        // Example: a 4-frame row goes 0, 1, 2, 3, and the step from 3 to 4 wraps back to 0.
        if (frame >= sprite.animation.firstAnimation().length) {
            effectFrames.put(event, 0);
            // Dropping the time makes the next call start timing again, just like the very first
            // call.
            effectTimes.remove(event);
            // Both flags are cleared whichever event finished, since one owner is shared by every
            // event of this helper.
            owner.poisoned = false;
            owner.stunned = false;
        } else {
            effectFrames.put(event, frame);
            // Restamping at each step times every frame from its own start, not from the start of
            // the animation.
            effectTimes.put(event, now);
        }
    }

    /** The current frame of the effect. */
    public Bitmap frame(GameEvent event) {
        EffectSprite sprite = (EffectSprite) effectSprites.entries.get(event);
        // Reads the frame map that advance writes; an event never advanced shows frame 0.
        return sprite.animation.firstAnimation()[effectFrames.getOrDefault(event, 0)];
    }

    /** The player's spawn {col, row}: the first 3 of the layout in row-major order. */
    public int[] spawnCell() {
        // Throws IndexOutOfBoundsException when no cell of the layout holds code 3.
        return cellsOf(3).get(0);
    }

    /** Every cell {col, row} of the layout holding code, in row-major order. */
    public ArrayList<int[]> cellsOf(int code) {
        ArrayList<int[]> cells = new ArrayList<>();
        for (int row = 0; row < layout.length; row++) {
            for (int col = 0; col < layout[row].length; col++) {
                // Pairs are {col, row}, the reverse of the layout's [row][col] indexing;
                // Board.getTile takes them in the same x, y order.
                if (layout[row][col] == code) cells.add(new int[]{col, row});
            }
        }
        return cells;
    }
}
