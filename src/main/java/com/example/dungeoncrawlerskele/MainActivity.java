/*
 * Sets up a turn-based tile dungeon game and plays one turn per finished swipe. onCreate fills a
 * single shared GameContext (board, player, a world holding enemy members and the boss in primary,
 * sound and preference helpers), then builds the GameView with sprite sheets and Handler-posted
 * animators, the item card registry and the overlay panels. onTouchEvent resolves each turn
 * against that state: player movement or attack, item effects, enemy pathfinding and attacks, the
 * boss's spell cycle, then game over and the next level. Any visible overlay blocks swipes.
 * Lifecycle callbacks stop and restart the music and hide the system bars again.
 */
package com.example.dungeoncrawlerskele;

import app.ads.AdEventCallback;

import app.core.ComponentHolder;

import app.work.core.Loader;
import app.work.core.DispatchRunnable;

import inventory.Inventory;

import session.ContextHolder;

import app.audio.SoundHolder;
import app.audio.SoundManager;

import theme.DarkModeCheck;

import systembars.SystemBarsController;

import display.DisplayInfo;

import edgestrategy.EdgeToEdgeStrategy;


import viewcompat.InsetsControllerApi26;
import viewcompat.InsetsControllerApi30;
import viewcompat.InsetsControllerBase;
import renderer.EnemyRenderer;
import viewcompat.ViewCompatTags;
import viewcompat.ViewInsetsHelper;

import ui.ActivityTask;
import ui.MenuRunnable;
import ui.PaddingInsetsListener;

import app.sprite.CharacterSprites;
import sprites.EffectSprite;
import app.sprite.SpriteSheet;
import app.sprite.SpriteSheetInfo;

import game.Actor;
import game.Enemy;
import game.Goblin;
import game.PathNode;
import game.KeyExtractor;
import game.Player;

import app.state.GameContext;

import cards.Card;

import level.Board;
import board.Tile;

import windowutil.WindowUtils;

import game.render.SmoothPosition;
import game.render.GameView;
import game.render.ArrowManager;
import game.render.EffectOverlay;
import game.GameHelper;

import app.ui.FadeAnimatorListener;
import app.ui.AlphaUpdateListener;
import app.ui.LootPicker;
import app.ui.MainMenuPanel;
import app.ui.MessagePanel;
import app.ui.SlotMachineView;
import app.ui.RewardClickListener;

import app.sprite2.FrameSelector;
import app.sprite2.FrameAnimation;
import app.sprite2.AnimationCache;
import app.sprite2.RandomFrameSelector;
import app.sprite2.PaddedLayoutListener;

import app.core.AdSlot;
import types.AnimationState;
import types.CharacterType;
import types.GameEvent;
import types.Rarity;
import types.SoundEffect;
import types.TextStyle;

import map.MapRenderer;

import ads.AdRequestWrapper;
import ads.AdSizes;

import edgetoedge.EdgeToEdgeConfig;
import edgetoedge.EdgeToEdgeImpl26;
import edgetoedge.EdgeToEdgeImpl28;
import edgetoedge.EdgeToEdgeImpl29;
import edgetoedge.EdgeToEdgeImpl30;
import edgetoedge.EdgeToEdgeImplBase;
import edgetoedge.InsetConstants;
import edgetoedge.SystemBarInsets;

import app.symbols.SymbolUtils;

import app.progress.ProgressTracker;

import placeholder.PlaceholderEntry;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Random;
import java.util.WeakHashMap;

/**
 * Each public field below is assigned once in onCreate. onTouchEvent reads turnController,
 * gameOverScreen, upgradeController, levelBanner, gameView, gestureMath, statusPanel, gameContext
 * and prefs without null checks, so all of them must be set before the first touch arrives. Some
 * fields alias objects also held by gameContext, so a change made through either reference is seen
 * through both.
 */
public class MainActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    // Stored swipe state for gesture processing
    public float touchStartX;
    /**
     * Both hold raw screen coordinates from the ACTION_DOWN event, and ACTION_MOVE and ACTION_UP
     * read them to form the drag vector. A move or lift with no preceding down reuses the last
     * gesture's start point, or 0 before the first gesture.
     */
    public float touchStartY;

    /**
     * Its rootLayout is one of the four overlays checked at the top of onTouchEvent. Stepping on a
     * slot-machine tile makes that layout visible and calls spin, and swipes are then ignored for
     * as long as the layout stays VISIBLE.
     */
    public SlotMachineView turnController;
    /**
     * Built with two MenuRunnable actions. When the player dies, onTouchEvent rewrites its texts,
     * settings icons and card grid before making its panel visible, and that visibility then
     * blocks swipes.
     */
    public MainMenuPanel gameOverScreen;
    /**
     * Same object as gameContext.prefsHelper. Its preferences field holds the GamePrefs
     * SharedPreferences: highScore and the settings flags are read from it, and the final gold is
     * written to it when the player dies.
     */
    public AdEventCallback prefs;
    /**
     * Holds a reference to this activity through its context field.
     */
    public ContextHolder sessionHelper;
    public GameView gameView;
    /**
     * Same SoundManager as gameContext.soundManager, with every effect loaded in onCreate. The
     * slot machine and the upgrade picker receive this same reference.
     */
    public SoundManager soundPlayer;
    /**
     * The LootPicker behind the upgrade screen. Its rootView starts GONE, and onTouchEvent ignores
     * swipes while that view is VISIBLE.
     */
    public LootPicker upgradeController;
    /**
     * Shows the level number and the enemy type name when a boss dies. Its panel is made VISIBLE
     * at that point, and swipes are ignored while it stays visible.
     */
    public MessagePanel levelBanner;
    /**
     * The single shared game state: level, board, generator, player, world, and the sound and
     * preference helpers. The view, slot machine and menu panel receive this same object, and the
     * touch handler changes it in place each turn.
     */
    public GameContext gameContext;
    /**
     * A Loader whose entries map item keys such as "sword" to Card objects. The upgrade picker
     * copies its values into a separate list.
     */
    public Loader itemRegistry;
    /**
     * Supplies the top bar and bottom HUD views that are added to the root layout. Its
     * progressTracker shows gold and records experience, and refresh is called with the player
     * after each turn and after a new level is built.
     */
    public GameHelper statusPanel;
    /**
     * Its payload is the game view. swipeLength turns a start point and an end point into the drag
     * length, which onTouchEvent uses both for the arrow preview and as the requested step count.
     */
    public AdEventCallback gestureMath;
    /**
     * Holds the ad unit ids by slot and loads the rewarded ad for the upgrade screen. The slot
     * machine and the watch-ad button listener receive this same instance.
     */
    public ComponentHolder adManager;
    /**
     * Plays the theme track. Its player field is null while no MediaPlayer is active: onPause sets
     * it to null after releasing, and onResume uses a null value to decide to start playback
     * again.
     */
    public SoundHolder musicPlayer;
    /**
     * Decodes some item icons through bitmap(resId) and is passed on to the slot machine view.
     */
    public GameHelper bitmapLoader;

    /**
     * Hides the system bars through a controller chosen by API level: API 30 and up use the
     * window's own insets controller, API 26 to 29 use InsetsControllerApi26, and older versions
     * use InsetsControllerBase. The bars are hidden first and the bar behavior is applied after.
     * This runs at the end of onCreate's layout setup, from onResume and whenever the window
     * regains focus, so the hidden state is reapplied each time.
     */
    public final void setupSystemBars() {
        // With decor fitting turned off, content is laid out behind the status and navigation bar
        // areas. onCreate then attaches an insets listener to the root layout.
        WindowUtils.setDecorFitsSystemWindows(getWindow(), false);
        View decorView = getWindow().getDecorView();
        Window window = getWindow();
        AdEventCallback viewHolder = new AdEventCallback(decorView);
        int sdkInt = Build.VERSION.SDK_INT;
        SystemBarsController barsController;
        if (sdkInt >= 30) {
            // Window.getInsetsController exists only from API 30, which is why this branch is
            // tested first. The window is also stored on the controller.
            InsetsControllerApi30 api30Controller = new InsetsControllerApi30(window.getInsetsController(), viewHolder);
            barsController = api30Controller;
            api30Controller.window = window;
        } else if (sdkInt >= 26) {
            barsController = new InsetsControllerApi26(window, viewHolder);
        } else {
            barsController = new InsetsControllerBase(window, viewHolder);
        }
        barsController.hideBars();
        barsController.applyBarsBehavior();
    }

    /**
     * Order matters here. The tile size must be computed before the game view reads it. The
     * GameContext must be complete before the view, animators, slot machine and menu receive it.
     * setContentView must run before addContentView places the upgrade screen over the root. The
     * opening card pick is shown only after every panel exists.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // ── Edge-to-edge ──────────────────────────────────────────────────
        DarkModeCheck darkModeCheck = EdgeToEdgeConfig.darkModeDetector;
        // The status bar style gets 0 for both scrim colors, while the navigation bar gets the
        // light and dark scrims. Both styles share one dark-mode detector, which is also checked
        // against the decor view's resources to set each bar's dark flag.
        SystemBarInsets statusBarStyle = new SystemBarInsets(0, 0, darkModeCheck);
        int darkScrim = InsetConstants.darkScrim;
        int lightScrim = InsetConstants.lightScrim;
        SystemBarInsets navigationBarStyle = new SystemBarInsets(lightScrim, darkScrim, darkModeCheck);
        View decorView = getWindow().getDecorView();
        Resources resources = decorView.getResources();
        boolean statusBarDark = darkModeCheck.isDark(resources);
        Resources navigationResources = decorView.getResources();
        boolean navigationBarDark = darkModeCheck.isDark(navigationResources);
        int sdkInt = Build.VERSION.SDK_INT;
        EdgeToEdgeStrategy edgeToEdge;
        // Strategies are tested from the highest API level down, so each device gets the newest
        // implementation its SDK_INT allows. For example, API 29 gets EdgeToEdgeImpl29 and API 27
        // gets EdgeToEdgeImpl26.
        if (sdkInt >= 30) {
            edgeToEdge = new EdgeToEdgeImpl30();
        } else if (sdkInt >= 29) {
            edgeToEdge = new EdgeToEdgeImpl29();
        } else if (sdkInt >= 28) {
            edgeToEdge = new EdgeToEdgeImpl28();
        } else if (sdkInt >= 26) {
            edgeToEdge = new EdgeToEdgeImpl26();
        } else {
            edgeToEdge = new EdgeToEdgeImplBase();
        }
        Window window = getWindow();
        edgeToEdge.setUp(statusBarStyle, navigationBarStyle, window, decorView, statusBarDark, navigationBarDark);
        Window cutoutWindow = getWindow();
        // Cutout handling is a separate call on the same strategy, made after setUp has configured
        // both bars.
        edgeToEdge.adjustLayoutInDisplayCutoutMode(cutoutWindow);

        // Tiles are a tenth of the screen width; the row count is how many fit vertically
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        // The chained assignment stores screenHeight, tileSize and rowCount in one line, using
        // integer division. On a 1080 by 2340 display, tileSize is 1080 / 10 = 108 and rowCount is
        // 2340 / 108 = 21, with the remainder dropped. Level generation later asks for rowCount
        // rows, and the view and camera use tileSize as the pixel size of one cell.
        DisplayInfo.rowCount = (DisplayInfo.screenHeight = metrics.heightPixels) / (DisplayInfo.tileSize = widthPixels / 10);

        // Session
        GameContext context = new GameContext();
        // The level starts at 1. typeForLevel uses it below to choose the enemy sprite set, and
        // each boss kill adds one.
        context.level = 1;
        // One preference helper is shared by the context, the sound manager, the player and the
        // activity's prefs field. Its preferences field is therefore set right after the file is
        // opened, before any of them reads it.
        AdEventCallback prefsHelper = new AdEventCallback(17, false);
        // This private file holds totalGold, playerCharacterType, highScore, musicOn,
        // sfxOn and vibrationOn.
        SharedPreferences sharedPreferences = getSharedPreferences("GamePrefs", Context.MODE_PRIVATE);
        prefsHelper.preferences = sharedPreferences;
        context.prefsHelper = prefsHelper;
        // Each effect must be loaded under its SoundEffect key before play is called with that
        // key. Every play call later in this class uses one of the keys loaded below.
        SoundManager soundManager = new SoundManager(prefsHelper);
        context.soundManager = soundManager;
        context.board = null;
        soundManager.load(this, R.raw.sfx_player_attack, SoundEffect.PLAYERATTACKSFX);
        soundManager.load(this, R.raw.sfx_explosion, SoundEffect.EXPLOSION);
        soundManager.load(this, R.raw.sfx_evil_laugh, SoundEffect.EVILLAUGH);
        soundManager.load(this, R.raw.sfx_coin_collect, SoundEffect.COINCOLLECT);
        soundManager.load(this, R.raw.sfx_level_up, SoundEffect.LEVELUP);
        soundManager.load(this, R.raw.sfx_paper_collect, SoundEffect.PAPERCOLLECT);
        soundManager.load(this, R.raw.sfx_ghoul_attack, SoundEffect.GHOULATTACK);
        soundManager.load(this, R.raw.sfx_shield_block, SoundEffect.SHIELDBLOCK);
        soundManager.load(this, R.raw.sfx_slots, SoundEffect.SLOTS);
        soundManager.load(this, R.raw.sfx_female_laugh, SoundEffect.FEMALE_LAUGH);
        soundManager.load(this, R.raw.sfx_female_laugh_2, SoundEffect.FEMALE_LAUGH_2);
        soundManager.load(this, R.raw.sfx_female_laugh_2, SoundEffect.FEMALE_LAUGH_3);
        soundManager.load(this, R.raw.sfx_female_laugh_attack, SoundEffect.FEMALE_LAUGH_ATTACK);
        soundManager.load(this, R.raw.sfx_obtain, SoundEffect.OBTAIN);
        soundManager.load(this, R.raw.sfx_katana_draw, SoundEffect.KATANA_DRAW);
        soundManager.load(this, R.raw.sfx_judgement, SoundEffect.JUDGEMENT);
        soundManager.load(this, R.raw.sfx_xp_pickup, SoundEffect.XP_PICKUP);
        soundManager.load(this, R.raw.sfx_enemy_death, SoundEffect.ENEMY_DEATH);
        soundManager.load(this, R.raw.sfx_blazing_gloves, SoundEffect.BLAZING_GLOVES);
        // The generator's layout grid is read before the board is built from it. spawnCell returns
        // the player's start cell as an {x, y} pair. The same generator later supplies the boss
        // and enemy cells and the next level's layout.
        GameHelper generator = new GameHelper();
        context.generator = generator;
        int[][] tileLayout = generator.layout;
        context.board = new Board(tileLayout);
        int[] spawn = context.generator.spawnCell();
        int spawnX = spawn[0];
        int spawnY = spawn[1];
        Player player = new Player(spawnX, spawnY);
        // Gold is first set to zero and then replaced by the saved totalGold, so a new run starts
        // with the gold banked by earlier runs. The game-over branch writes the final gold back
        // under the same key.
        player.gold = 0;
        player.blocked = true;
        player.critChance = 0;
        player.shieldValue = 0;
        player.armor = 0;
        player.floatingText = new AdEventCallback(21);
        player.stepCount = 0;
        player.damageDealt = 0;
        player.damageTaken = 0;
        player.kills = 0;
        player.goldEarned = 0;
        player.xpMultiplier = 1.0F;
        player.goldMultiplier = 1.0F;
        // This back-reference lets the attack path reach the activity's status panel through
        // player.activity to record experience.
        player.activity = this;
        player.level = 0;
        player.gold = sharedPreferences.getInt("totalGold", 0);
        player.prefsHelper = prefsHelper;
        player.skillPoints = 0;
        player.soundManager = soundManager;
        // The character type is stored and passed to loadStats in a single expression. The saved
        // name falls back to PALADIN when the key is absent. Enum.valueOf throws
        // IllegalArgumentException for a stored string that matches no CharacterType constant.
        player.loadStats(player.characterType = CharacterType.valueOf(sharedPreferences.getString("playerCharacterType", "PALADIN")));
        Inventory inventory = new Inventory();
        inventory.items = new ArrayList<>();
        // The inventory starts empty with a capacity value of 4. The touch handler looks up owned
        // cards by title through it.
        inventory.capacity = 4;
        player.inventory = inventory;
        context.player = player;

        // World: the boss and the regular enemies of the first level
        GameHelper levelGenerator = context.generator;
        int level = context.level;
        ComponentHolder world = new ComponentHolder(8, false);
        world.members = new ArrayList<>();
        // Each cell with code 6 creates a Goblin and assigns it to primary, so when there are
        // several such cells only the last one is kept. The boss then starts with hasActed set.
        // Each cell with code 4 becomes a regular Enemy at the current level.
        for (int[] bossSpawn : levelGenerator.cellsOf(6)) {
            int bossX = bossSpawn[0];
            int bossY = bossSpawn[1];
            world.primary = new Goblin(bossX, bossY, level);
        }
        ((Goblin) world.primary).hasActed = true;
        ArrayList enemySpawns = levelGenerator.cellsOf(4);
        ((List) world.members).clear();
        for (int[] enemySpawn : (ArrayList<int[]>) enemySpawns) {
            List members = (List) world.members;
            int enemyX = enemySpawn[0];
            int enemyY = enemySpawn[1];
            members.add(new Enemy(enemyX, enemyY, level));
        }
        // The world keeps its own link to the player. The enemy turn reads it as the attack
        // victim, and the tome's black-hole spell credits kills to it.
        world.player = player;
        context.world = world;
        gameContext = context;
        // These activity fields alias the context's helpers rather than holding separate copies.
        prefs = (AdEventCallback) context.prefsHelper;
        soundPlayer = context.soundManager;

        // The title has to be removed before setContentView further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Game view
        GameContext viewContext = gameContext;
        // The view registers itself as its own SurfaceHolder callback and reaches the shared
        // context through its session field.
        GameView surface = new GameView(this, null);
        surface.getHolder().addCallback(surface);
        surface.session = viewContext;
        int tileSize = DisplayInfo.tileSize;
        // cellSize copies DisplayInfo.tileSize, so the tile-size computation above must already
        // have run. The map renderer is created with the same value.
        surface.cellSize = tileSize;
        surface.mapRenderer = new MapRenderer(this, tileSize);
        // The arrow preview starts at origin 0,0 with length 1. ACTION_MOVE later sets the origin
        // to the player's tile coordinates along with direction and length, and ACTION_UP puts the
        // origin back to 0,0.
        ArrowManager arrowManager = new ArrowManager();
        arrowManager.originX = 0.0F;
        arrowManager.originY = 0.0F;
        arrowManager.length = 1;
        arrowManager.state = viewContext;
        Paint linePaint = new Paint();
        arrowManager.linePaint = linePaint;
        // An alpha of 128 out of 255 makes the 50-pixel line about half transparent, and
        // anti-aliasing smooths its edges.
        linePaint.setColor(Color.argb(128, 100, 149, 237));
        linePaint.setStrokeWidth(50.0F);
        linePaint.setAntiAlias(true);
        Paint tintPaint = arrowManager.tintPaint = new Paint();
        int tintColor = Color.argb(128, 128, 255, 255);
        PorterDuff.Mode mode = PorterDuff.Mode.MULTIPLY;
        // With PorterDuff MULTIPLY, drawn pixels are multiplied by the half-transparent tint color
        // rather than replaced by it.
        tintPaint.setColorFilter(new PorterDuffColorFilter(tintColor, mode));
        surface.arrowManager = arrowManager;
        // These two arrays drive the sprite loops below, whose bounds are the literals 6 and 4.
        // Adding a type here also requires changing the matching bound and adding a sheet for it
        // to sheetMap.
        CharacterType[] enemyTypes = new CharacterType[6];
        CharacterType reaper = CharacterType.REAPER;
        CharacterType rogue = CharacterType.ROGUE;
        CharacterType bladeTorso = CharacterType.BLADE_TORSO;
        CharacterType metalMonster = CharacterType.METAL_MONSTER;
        CharacterType skeleton = CharacterType.SKELETON;
        CharacterType goblin = CharacterType.GOBLIN;
        enemyTypes[0] = reaper;
        enemyTypes[1] = rogue;
        enemyTypes[2] = bladeTorso;
        enemyTypes[3] = metalMonster;
        enemyTypes[4] = skeleton;
        enemyTypes[5] = goblin;
        CharacterType[] heroTypes = new CharacterType[4];
        CharacterType paladin = heroTypes[0] = CharacterType.PALADIN;
        CharacterType viking = heroTypes[1] = CharacterType.VIKING;
        CharacterType mage = heroTypes[2] = CharacterType.MAGE;
        CharacterType sorceress = heroTypes[3] = CharacterType.SORCERESS;

        // Sprite sheets: animation state -> row, plus frames per row
        Loader spriteSheets = new Loader(0);
        // Each SpriteSheetInfo pairs a map from AnimationState to row index with an array of frame
        // counts indexed by row. For the paladin, IDLE maps to row 6 and paladinFrames[6] is 7, so
        // its idle cycle has seven frames. Rows are shared Integer objects, so several states can
        // point at the same row.
        HashMap sheetMap = new HashMap<>();
        spriteSheets.entries = sheetMap;
        HashMap paladinRows = new HashMap<>();
        AnimationState attack1 = AnimationState.ATTACK1;
        Integer row0 = 0;
        paladinRows.put(attack1, row0);
        AnimationState attack2 = AnimationState.ATTACK2;
        Integer row1 = 1;
        paladinRows.put(attack2, row1);
        AnimationState attack3 = AnimationState.ATTACK3;
        Integer row2 = 2;
        paladinRows.put(attack3, row2);
        AnimationState dead = AnimationState.DEAD;
        Integer row3 = 3;
        paladinRows.put(dead, row3);
        AnimationState defend = AnimationState.DEFEND;
        Integer row4 = 4;
        paladinRows.put(defend, row4);
        AnimationState hurt = AnimationState.HURT;
        Integer row5 = 5;
        paladinRows.put(hurt, row5);
        AnimationState idle = AnimationState.IDLE;
        Integer row6 = 6;
        paladinRows.put(idle, row6);
        AnimationState jump = AnimationState.JUMP;
        Integer row7 = 7;
        paladinRows.put(jump, row7);
        AnimationState run = AnimationState.RUN;
        Integer row8 = 8;
        paladinRows.put(run, row8);
        AnimationState walk = AnimationState.WALK;
        Integer row9 = 9;
        paladinRows.put(walk, row9);
        int[] paladinFrames = {6, 5, 6, 12, 6, 4, 7, 5, 8, 8};
        // Hero sheets use a frame delay value of 100, while the enemy sheets below use 150. The
        // value is read back as frameDuration when the animators are posted.
        sheetMap.put(paladin, new SpriteSheetInfo(R.drawable.sheet_paladin, 96, 84, 5.0F, paladinFrames, paladinRows, 100));
        HashMap mageRows = new HashMap<>();
        mageRows.put(attack1, row0);
        mageRows.put(attack2, row1);
        // ATTACK3 reuses row 1, and WALK shares row 7 with RUN. That is how the mage's ten states
        // fit into the eight rows counted by mageFrames.
        mageRows.put(attack3, row1);
        mageRows.put(dead, row2);
        mageRows.put(defend, row3);
        mageRows.put(hurt, row4);
        mageRows.put(idle, row5);
        mageRows.put(jump, row6);
        mageRows.put(run, row7);
        mageRows.put(walk, row7);
        int[] mageFrames = {8, 8, 7, 2, 4, 6, 2, 8};
        sheetMap.put(mage, new SpriteSheetInfo(R.drawable.sheet_mage, 231, 190, 2.0F, mageFrames, mageRows, 100));
        HashMap rogueRows = new HashMap<>();
        // The rogue sheet maps no RUN or WALK state, so HashMap.get returns null for them. The
        // enemy animator reads only IDLE, ATTACK1, HURT and DEAD, and every enemy sheet here maps
        // all four.
        rogueRows.put(attack1, row2);
        rogueRows.put(attack2, row2);
        rogueRows.put(attack3, row2);
        rogueRows.put(dead, row4);
        rogueRows.put(defend, row3);
        rogueRows.put(hurt, row3);
        rogueRows.put(idle, row0);
        rogueRows.put(jump, row0);
        int[] rogueFrames = {9, 6, 12, 5, 23};
        sheetMap.put(rogue, new SpriteSheetInfo(R.drawable.sheet_rogue, 80, 80, 6.0F, rogueFrames, rogueRows, 100));
        HashMap spareRows = new HashMap<>();
        spareRows.put(attack1, row2);
        spareRows.put(attack2, row2);
        spareRows.put(attack3, row2);
        spareRows.put(dead, row4);
        spareRows.put(defend, row3);
        spareRows.put(hurt, row3);
        spareRows.put(idle, row0);
        spareRows.put(jump, row0);
        HashMap spareJumpRows = new HashMap<>();
        spareJumpRows.put(attack1, row2);
        spareJumpRows.put(attack2, row2);
        spareJumpRows.put(attack3, row2);
        spareJumpRows.put(dead, row4);
        spareJumpRows.put(defend, row3);
        spareJumpRows.put(hurt, row3);
        spareJumpRows.put(idle, row0);
        spareJumpRows.put(jump, row1);
        HashMap reaperRows = new HashMap<>();
        reaperRows.put(attack1, row0);
        reaperRows.put(attack2, row1);
        reaperRows.put(attack3, row0);
        reaperRows.put(dead, row2);
        reaperRows.put(defend, row3);
        reaperRows.put(hurt, row3);
        reaperRows.put(idle, row4);
        reaperRows.put(jump, row4);
        int[] reaperFrames = {6, 7, 18, 12, 12};
        sheetMap.put(reaper, new SpriteSheetInfo(R.drawable.sheet_reaper, 100, 100, 4.0F, reaperFrames, reaperRows, 100));
        HashMap sorceressRows = new HashMap<>();
        sorceressRows.put(attack1, row0);
        sorceressRows.put(attack2, row0);
        sorceressRows.put(attack3, row0);
        sorceressRows.put(dead, row1);
        sorceressRows.put(defend, row3);
        sorceressRows.put(hurt, row3);
        sorceressRows.put(idle, row4);
        sorceressRows.put(jump, row4);
        int[] sorceressFrames = {13, 18, 3, 3, 10, 3, 8, 8};
        sheetMap.put(sorceress, new SpriteSheetInfo(R.drawable.sheet_sorceress, 140, 140, 4.0F, sorceressFrames, sorceressRows, 100));
        HashMap vikingRows = new HashMap<>();
        vikingRows.put(attack1, row8);
        vikingRows.put(attack2, row9);
        // Rows 10 and 12 are written as literals and autoboxed like the named row constants.
        // vikingFrames has 24 entries, so the sheet has rows up to index 23, although only rows 0,
        // 3, 4, 8, 9, 10 and 12 are mapped.
        vikingRows.put(attack3, 10);
        vikingRows.put(dead, row4);
        vikingRows.put(defend, 12);
        vikingRows.put(hurt, row3);
        vikingRows.put(idle, row0);
        vikingRows.put(jump, row0);
        int[] vikingFrames = {8, 8, 8, 4, 12, 1, 3, 1, 4, 4, 4, 8, 5, 2, 6, 7, 8, 7, 6, 5, 11, 7, 5, 12};
        sheetMap.put(viking, new SpriteSheetInfo(R.drawable.sheet_viking, 115, 84, 4.0F, vikingFrames, vikingRows, 100));
        HashMap bladeTorsoRows = new HashMap<>();
        bladeTorsoRows.put(attack1, row0);
        bladeTorsoRows.put(attack2, row4);
        bladeTorsoRows.put(dead, row1);
        bladeTorsoRows.put(hurt, row2);
        bladeTorsoRows.put(idle, row3);
        int[] bladeTorsoFrames = {9, 9, 5, 15, 9};
        sheetMap.put(bladeTorso, new SpriteSheetInfo(R.drawable.sheet_blade_torso, 84, 42, 4.0F, bladeTorsoFrames, bladeTorsoRows, 150));
        HashMap metalMonsterRows = new HashMap<>();
        metalMonsterRows.put(attack1, row2);
        metalMonsterRows.put(attack2, row2);
        metalMonsterRows.put(dead, row3);
        metalMonsterRows.put(hurt, row1);
        metalMonsterRows.put(idle, row0);
        int[] metalMonsterFrames = {8, 7, 10, 11};
        sheetMap.put(metalMonster, new SpriteSheetInfo(R.drawable.sheet_metal_monster, 48, 56, 5.0F, metalMonsterFrames, metalMonsterRows, 150));
        HashMap skeletonRows = new HashMap<>();
        skeletonRows.put(attack1, row0);
        skeletonRows.put(dead, row1);
        skeletonRows.put(hurt, row3);
        skeletonRows.put(idle, row2);
        // The skeleton and goblin sheets have the same geometry, frame counts and row mapping;
        // only the drawable resource differs.
        int[] skeletonFrames = {8, 4, 4, 4};
        sheetMap.put(skeleton, new SpriteSheetInfo(R.drawable.sheet_skeleton, 150, 150, 3.0F, skeletonFrames, skeletonRows, 150));
        HashMap goblinRows = new HashMap<>();
        goblinRows.put(attack1, row0);
        goblinRows.put(dead, row1);
        goblinRows.put(hurt, row3);
        goblinRows.put(idle, row2);
        int[] goblinFrames = {8, 4, 4, 4};
        sheetMap.put(goblin, new SpriteSheetInfo(R.drawable.sheet_goblin, 150, 150, 3.0F, goblinFrames, goblinRows, 150));
        surface.spriteSheets = spriteSheets;
        surface.enemySprites = new EnumMap<>(CharacterType.class);
        // Enemy and hero sprites go into separate EnumMaps, so a lookup must use the map that
        // matches the type's array. The boss below is drawn from the hero map's sorceress entry.
        for (int i = 0; i < 6; i++) {
            CharacterType type = enemyTypes[i];
            SpriteSheetInfo sheet = surface.spriteSheets.get(type);
            CharacterSprites sprites = new CharacterSprites(this, sheet);
            surface.enemySprites.put(type, sprites);
        }
        surface.heroSprites = new EnumMap<>(CharacterType.class);
        for (int i = 0; i < 4; i++) {
            CharacterType type = heroTypes[i];
            SpriteSheetInfo sheet = surface.spriteSheets.get(type);
            CharacterSprites sprites = new CharacterSprites(this, sheet);
            surface.heroSprites.put(type, sprites);
        }

        // Player animation
        Player viewPlayer = (Player) viewContext.player;
        Loader heroSheets = surface.spriteSheets;
        CharacterType heroType = viewPlayer.characterType;
        CharacterSprites heroSprites = (CharacterSprites) surface.heroSprites.get(heroType);
        // The player animator starts at frame 0 with flipped set and mode 1. Its actionState
        // points at the player whose state it draws from.
        RandomFrameSelector playerAnimator = new RandomFrameSelector();
        playerAnimator.frameIndex = 0;
        playerAnimator.lastTime = 0L;
        playerAnimator.flipped = true;
        playerAnimator.mode = 1;
        playerAnimator.actionState = viewPlayer;
        Handler handler = playerAnimator.handler = new Handler();
        int playerFrameDelay = playerAnimator.frameDelay = heroSheets.get(heroType).frameDuration;
        // In each chained assignment the inner field gets the raw frames and the outer field gets
        // a flipped copy. The field names do not follow the states: look frames hold ATTACK1, turn
        // frames ATTACK2, climb frames ATTACK3, hurtFrames hold DEAD with no flipped copy, crouch
        // frames DEFEND, fall frames HURT, and the flipped IDLE frames go to standFrames.
        playerAnimator.lookAltFrames = CharacterSprites.flip(playerAnimator.lookFrames = heroSprites.getFrames(attack1));
        playerAnimator.turnAltFrames = CharacterSprites.flip(playerAnimator.turnFrames = heroSprites.getFrames(attack2));
        playerAnimator.climbAltFrames = CharacterSprites.flip(playerAnimator.climbFrames = heroSprites.getFrames(attack3));
        playerAnimator.hurtFrames = heroSprites.getFrames(dead);
        playerAnimator.crouchAltFrames = CharacterSprites.flip(playerAnimator.crouchFrames = heroSprites.getFrames(defend));
        playerAnimator.fallAltFrames = CharacterSprites.flip(playerAnimator.fallFrames = heroSprites.getFrames(hurt));
        playerAnimator.standFrames = CharacterSprites.flip(playerAnimator.idleFrames = heroSprites.getFrames(idle));
        // The first tick is posted one hero frame delay (100 ms for hero sheets) after creation,
        // on a Handler created on the current thread. The view then keeps this animator in its
        // world field.
        handler.postDelayed(new DispatchRunnable(playerAnimator, 14), playerFrameDelay);
        surface.world = playerAnimator;

        // Enemy animation
        ComponentHolder viewWorld = (ComponentHolder) viewContext.world;
        int currentLevel = viewContext.level;
        // The enemy type is derived from the level twice, once for the sheet and once for the
        // sprites, and both calls receive the same level value.
        CharacterType enemyType = ComponentHolder.typeForLevel(currentLevel);
        Loader enemySheets = surface.spriteSheets;
        EnumMap enemySpriteMap = surface.enemySprites;
        int spriteLevel = viewContext.level;
        CharacterSprites enemySprites = (CharacterSprites) enemySpriteMap.get(ComponentHolder.typeForLevel(spriteLevel));
        AnimationCache enemyAnimator = new AnimationCache();
        enemyAnimator.cache = new HashMap<>();
        enemyAnimator.handler = new Handler();
        enemyAnimator.world = viewWorld;
        enemyAnimator.spriteSheets = enemySheets;
        enemyAnimator.enemyType = enemyType;
        enemyAnimator.resources = viewContext;
        // frameIndex holds the sheet's frame duration, which is 150 ms for every enemy sheet, and
        // the same value is the delay of the first posted tick.
        enemyAnimator.frameIndex = enemySheets.get(enemyType).frameDuration;
        // Inner assignments keep the raw frames and outer ones the flipped copies: IDLE goes to
        // idleFrames and idleFlipped, and ATTACK1 to runFrames and attackFrames. HURT and DEAD get
        // only jumpFrames and fallFrames.
        enemyAnimator.idleFlipped = CharacterSprites.flip(enemyAnimator.idleFrames = enemySprites.getFrames(idle));
        enemyAnimator.attackFrames = CharacterSprites.flip(enemyAnimator.runFrames = enemySprites.getFrames(attack1));
        enemyAnimator.jumpFrames = enemySprites.getFrames(hurt);
        enemyAnimator.fallFrames = enemySprites.getFrames(dead);
        // Only enemies already in members at this point get a cache entry, each starting at 0.
        for (Enemy enemy : (List<Enemy>) viewWorld.members) {
            enemyAnimator.cache.put(enemy, 0);
        }
        DispatchRunnable enemyTick = new DispatchRunnable(enemyAnimator, 12);
        long enemyFrameDelay = enemyAnimator.frameIndex;
        enemyAnimator.handler.postDelayed(enemyTick, enemyFrameDelay);
        surface.animationState = enemyAnimator;
        int boundsTileSize = surface.cellSize;
        // The renderer is sized from the current level's enemy sheet: it gets the view's tile size
        // plus that sheet's frame height.
        int frameWidth = enemyAnimator.spriteSheets.get(enemyAnimator.enemyType).frameWidth;
        int frameHeight = enemyAnimator.spriteSheets.get(enemyAnimator.enemyType).frameHeight;
        EnemyRenderer spriteBounds = new EnemyRenderer();
        Paint boundsPaint = new Paint();
        spriteBounds.tileSize = boundsTileSize;
        spriteBounds.frameHeight = frameHeight;
        boundsPaint.setColor(-65536);
        boundsPaint.setStyle(Paint.Style.STROKE);
        boundsPaint.setStrokeWidth(5.0F);
        surface.enemyRenderer = spriteBounds;

        // Tile animation
        int tileFrameCount = ((Bitmap[]) surface.mapRenderer.frames).length;
        PaddedLayoutListener tileAnimator = new PaddedLayoutListener();
        tileAnimator.topInset = 0;
        tileAnimator.insetTarget = tileFrameCount;
        Handler tileHandler = new Handler();
        tileAnimator.view = tileHandler;
        tileHandler.postDelayed(new DispatchRunnable(tileAnimator, 15), 500L);
        surface.player = tileAnimator;

        // Effects
        Loader effectSprites = new Loader(this);
        Player effectPlayer = (Player) viewContext.player;
        // One effect-sprite Loader feeds two GameHelper instances. One is tied to the player and
        // stored as effectSprites; the other is tied to the boss and stored as levelUpSprites.
        GameHelper playerEffects = surface.effectSprites = new GameHelper(effectSprites, effectPlayer);
        Goblin effectBoss = (Goblin) ((ComponentHolder) viewContext.world).primary;
        surface.levelUpSprites = new GameHelper(effectSprites, effectBoss);
        int[] xpOrbFrames = {8};
        SpriteSheet xpOrbSprite = new SpriteSheet(this, R.drawable.xp_orb, 16, 16, xpOrbFrames, 4.0F);
        surface.frameCycler = new FrameAnimation(xpOrbSprite);
        GameEvent skull = GameEvent.SKULL;
        // The skull animation is taken from the same Loader's entries under GameEvent.SKULL and
        // cast to EffectSprite, so that Loader must already hold an entry for SKULL.
        SpriteSheet skullSprite = ((EffectSprite) effectSprites.entries.get(skull)).animation;
        surface.altFrameCycler = new FrameAnimation(skullSprite);

        // Boss animation
        ComponentHolder bossWorld = (ComponentHolder) viewContext.world;
        Loader bossSheets = surface.spriteSheets;
        // The boss is a Goblin object in the world, yet its frames come from the sorceress hero
        // sprites and its tick delay from the sorceress sheet, which is 100 ms.
        CharacterSprites bossSprites = (CharacterSprites) surface.heroSprites.get(sorceress);
        FrameSelector bossAnimator = new FrameSelector();
        bossAnimator.frameIndex = 0;
        bossAnimator.lastTime = 0L;
        bossAnimator.mode = 1;
        Handler bossHandler = bossAnimator.handler = new Handler();
        bossAnimator.state = bossWorld.primary;
        int bossFrameDelay = bossAnimator.stateCode = bossSheets.get(sorceress).frameDuration;
        bossAnimator.idleFlipped = CharacterSprites.flip(bossAnimator.idleFrames = bossSprites.getFrames(idle));
        bossAnimator.attackFlipped = CharacterSprites.flip(bossAnimator.attackFrames = bossSprites.getFrames(attack1));
        bossAnimator.hurtFrames = bossSprites.getFrames(hurt);
        bossAnimator.deadFrames = bossSprites.getFrames(dead);
        bossHandler.postDelayed(new DispatchRunnable(bossAnimator, 13), bossFrameDelay);
        surface.shadowSprite = bossAnimator;

        // Camera starts centered on the player
        SmoothPosition camera = new SmoothPosition();
        // SmoothPosition gets an easing of 0.2. The target is the tile coordinates times the cell
        // size in pixels, so a player at (3, 5) with 108-pixel cells gives a target of (324, 540).
        camera.easing = 0.2F;
        surface.cursor = camera;
        int cameraX = ((Player) viewContext.player).x;
        float targetX = surface.cellSize.intValue() * cameraX;
        int cameraY = ((Player) viewContext.player).y;
        float targetY = surface.cellSize.intValue() * cameraY;
        camera.targetX = targetX;
        camera.targetY = targetY;
        Player rendererPlayer = (Player) viewContext.player;
        int rendererTileSize = surface.cellSize;
        // The overlay receives the same player, the player's effect helper, the same camera object
        // and the same cell size that the view uses.
        surface.hudRenderer = new EffectOverlay(rendererPlayer, playerEffects, camera, rendererTileSize);
        gameView = surface;

        AdEventCallback gestureHelper = new AdEventCallback(18, false);
        gestureHelper.payload = surface;
        gestureMath = gestureHelper;
        statusPanel = new GameHelper(this, 10);

        // Children stack in the order they are added: the game view at the bottom, the status top
        // bar pinned to the top, and the HUD pinned to the bottom. Each is full width and as tall
        // as its content. The upgrade screen, added later with addContentView, sits above all of
        // them.
        FrameLayout rootLayout = new FrameLayout(this);
        rootLayout.addView(gameView);
        FrameLayout.LayoutParams topParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topParams.gravity = Gravity.TOP;
        View topBar = statusPanel.progressTracker.topBar;
        topBar.setLayoutParams(topParams);
        rootLayout.addView(topBar);
        FrameLayout.LayoutParams hudParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hudParams.gravity = Gravity.BOTTOM;
        View hud = statusPanel.hud.root;
        hud.setLayoutParams(hudParams);
        rootLayout.addView(hud);
        setContentView(rootLayout);

        PaddingInsetsListener insetsListener = new PaddingInsetsListener(0);
        WeakHashMap viewTags = ViewCompatTags.tagMap;
        // The insets listener is set on the root layout, which is the view that receives window
        // insets for this whole stack.
        ViewInsetsHelper.setInsetsListener(rootLayout, insetsListener);

        setupSystemBars();

        // Item cards
        GameHelper itemBitmaps = new GameHelper(this, 8);
        // Some icons are decoded directly from resources and others through this helper's bitmap
        // method; every icon must exist before its Card is built. The map has 28 distinct keys, so
        // no put replaces an earlier card.
        bitmapLoader = itemBitmaps;
        Loader items = new Loader(0);
        HashMap itemMap = new HashMap<>();
        items.entries = itemMap;
        Bitmap lightningRingIcon = BitmapFactory.decodeResource(getResources(), R.drawable.item_lightning_ring);
        Bitmap holyRightIcon = BitmapFactory.decodeResource(getResources(), R.drawable.item_holy_right);
        Bitmap stormBladeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.item_storm_blade);
        Bitmap vampiresHeartIcon = BitmapFactory.decodeResource(getResources(), R.drawable.item_vampires_heart);
        Bitmap greedPouchIcon = BitmapFactory.decodeResource(getResources(), R.drawable.item_greed_pouch);
        Bitmap spikedShieldIcon = BitmapFactory.decodeResource(getResources(), R.drawable.item_spiked_shield);
        Bitmap cloakIcon = BitmapFactory.decodeResource(getResources(), R.drawable.item_cloak);
        Bitmap glowingDaggerIcon = BitmapFactory.decodeResource(getResources(), R.drawable.item_glowing_dagger);
        Bitmap felBarrierIcon = BitmapFactory.decodeResource(getResources(), R.drawable.item_fel_barrier);
        Bitmap tomeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.item_tome);
        Bitmap rockIcon = BitmapFactory.decodeResource(getResources(), R.drawable.item_rock);
        Bitmap goulashIcon = BitmapFactory.decodeResource(getResources(), R.drawable.item_goulash);
        Bitmap pancakesIcon = BitmapFactory.decodeResource(getResources(), R.drawable.item_pancakes);
        Bitmap smallGoldIcon = BitmapFactory.decodeResource(getResources(), R.drawable.item_small_gold);
        Bitmap mediumGoldIcon = BitmapFactory.decodeResource(getResources(), R.drawable.item_medium_gold);
        Bitmap frozenMalletIcon = BitmapFactory.decodeResource(getResources(), R.drawable.item_frozen_mallet);
        Bitmap whiteSlicerIcon = BitmapFactory.decodeResource(getResources(), R.drawable.item_white_slicer);
        Bitmap blazingGlovesIcon = BitmapFactory.decodeResource(getResources(), R.drawable.item_blazing_gloves);
        Bitmap sickleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.item_sickle);
        Bitmap gloriaIcon = BitmapFactory.decodeResource(getResources(), R.drawable.item_gloria);
        Bitmap serpentRingIcon = BitmapFactory.decodeResource(getResources(), R.drawable.item_serpent_ring);
        Bitmap swordIcon = itemBitmaps.bitmap(R.drawable.item_sword);
        Rarity common = Rarity.COMMON;
        // The touch handler finds owned cards by title, not by map key. It checks titles such as
        // "Fel Barrier", "Phantom Slicer", "Vihar Blade", "Lighting Ring" and "Bulwark of
        // Retaliation". Changing a title here changes whether hasItem matches, while the keys only
        // name entries in this map.
        itemMap.put("sword", new Card("Sharpened Blades", "Increase attack power.", swordIcon, common, 1, 2));
        Rarity rare = Rarity.RARE;
        itemMap.put("vampires_heart",
                new Card("Vampire's heart", "Restores HP, but not without a price", vampiresHeartIcon, rare, 2, 2));
        Bitmap shieldIcon = itemBitmaps.bitmap(R.drawable.item_shield);
        itemMap.put("shield", new Card("Shield efficiency", "Increases blocking chance", shieldIcon, common, 2, 2));
        Bitmap armorIcon = itemBitmaps.bitmap(R.drawable.item_armor);
        itemMap.put("armor", new Card("Armor", "Increases damage mitigation", armorIcon, common, 2, 2));
        itemMap.put("lighting_ring", new Card("Lighting Ring", "Retaliate attacking enemies", lightningRingIcon, rare, 1, 2));
        itemMap.put("fel_barrier", new Card("Fel Barrier", "Restores health via movement", felBarrierIcon, rare, 2, 2));
        Rarity legendary = Rarity.LEGENDARY;
        // The key storm_blade and the title Vihar Blade differ. The effect in onTouchEvent looks
        // up the title "Vihar Blade".
        itemMap.put("storm_blade", new Card("Vihar Blade", "Cut enemies surrounding you.", stormBladeIcon, legendary, 1, 2));
        Bitmap bootsIcon = itemBitmaps.bitmap(R.drawable.item_boots);
        itemMap.put("swift_boots", new Card("Boots of Speed", "Increase movement speed", bootsIcon, common, 3, 1));
        Bitmap crownIcon = itemBitmaps.bitmap(R.drawable.item_crown);
        itemMap.put("crown_of_xp", new Card("Emperor's pride", "Grants increased Experience", crownIcon, rare, 3, 2));
        itemMap.put("greed_pouch",
                new Card("Pouch of endless greed", "Every gold it eats seems to be multiplied", greedPouchIcon, common, 3, 2));
        itemMap.put("spiked_shield",
                new Card("Bulwark of Retaliation", "Reflects damage upon successful blocks.", spikedShieldIcon, rare, 1, 2));
        itemMap.put("cloak_of_damned",
                new Card("Cloak of the Undying Baron", "Heals wearer from damaging others.", cloakIcon, legendary, 2, 2));
        itemMap.put("glowing_dagger", new Card("Whetstone Dagger", "Increases critical chance", glowingDaggerIcon, rare, 1, 2));
        itemMap.put("goofy_tome", new Card("Arch-Mage tome", "Cast random spells", tomeIcon, legendary, 3, 2));
        itemMap.put("holy_right", new Card("Holy Right", "Smite enemies from afar", holyRightIcon, legendary, 1, 2));
        itemMap.put("goulash", new Card("Bowl of Goulash", "Greatly restore health", goulashIcon, common, 3, 1));
        itemMap.put("rock", new Card("Rock", "Useless rock, does nothing", rockIcon, common, 3, 1));
        itemMap.put("pancakes", new Card("Pancakes", "Restore moderate amount of health", pancakesIcon, common, 3, 1));
        itemMap.put("small_gold_sack", new Card("Small sack of gold", "Add 100 gold", smallGoldIcon, common, 3, 1));
        itemMap.put("medium_gold_sack", new Card("Sack of gold", "Add 200 gold", mediumGoldIcon, rare, 3, 1));
        Bitmap largeGoldIcon = itemBitmaps.bitmap(R.drawable.item_large_gold);
        Rarity epic = Rarity.EPIC;
        itemMap.put("large_gold_sack", new Card("Large sack of gold", "Add 500 gold", largeGoldIcon, epic, 3, 1));
        itemMap.put("white_slicer", new Card("Phantom Slicer", "Mimics your attacks", whiteSlicerIcon, epic, 1, 2));
        itemMap.put("frozen_mallet", new Card("Frozen Mallet", "Strike and slow enemies", frozenMalletIcon, epic, 1, 2));
        itemMap.put("blazing_gloves", new Card("Blazing Gloves", "Incinerate enemies around you.", blazingGlovesIcon, rare, 1, 2));
        itemMap.put("sanguine_sickle",
                new Card("Sanguine Sickle", "Slash enemies ahead and behind you", sickleIcon, rare, 1, 2));
        itemMap.put("gloria", new Card("Gloria", "Engulfing aura, that heals and protects", gloriaIcon, legendary, 3, 2));
        itemMap.put("serpent_ring",
                new Card("Serpent Ring", "Consume defeated enemies, gain power and health", serpentRingIcon, rare, 3, 2));
        Bitmap paprikaIcon = itemBitmaps.bitmap(R.drawable.item_paprika);
        itemMap.put("paprika", new Card("Paprika", "Greatly increase attack power", paprikaIcon, rare, 3, 1));
        itemRegistry = items;

        // Session helper and level banner
        ContextHolder holder = new ContextHolder();
        holder.context = this;
        ArrayList placeholderEntries = new ArrayList<>();
        placeholderEntries.add(new PlaceholderEntry(0));
        placeholderEntries.add(new PlaceholderEntry(0));
        sessionHelper = holder;
        // The banner panel receives the root layout. While its panel is VISIBLE, onTouchEvent
        // ignores swipes.
        levelBanner = new MessagePanel(this, rootLayout);

        // Music and menu
        SoundHolder music = new SoundHolder();
        music.context = getApplicationContext();
        music.resId = R.raw.music_theme;
        musicPlayer = music;
        // Music starts during setup, and play receives the preference helper. onPause and onResume
        // inspect the MediaPlayer stored in the holder's player field.
        music.play(prefs);
        MenuRunnable firstAction = new MenuRunnable(this, 0);
        MenuRunnable secondAction = new MenuRunnable(this, 1);
        AdEventCallback menuPrefs = prefs;
        SoundHolder menuMusic = musicPlayer;
        GameContext menuContext = gameContext;
        // The menu panel receives both actions together with the preference helper, the music
        // holder and the shared context.
        gameOverScreen = new MainMenuPanel(this, rootLayout, firstAction, secondAction, menuPrefs, menuMusic, menuContext);
        ComponentHolder ads = new ComponentHolder(this);
        adManager = ads;

        // Upgrade screen
        Loader upgradeItems = itemRegistry;
        Player upgradePlayer = (Player) gameContext.player;
        AdEventCallback upgradePrefs = prefs;
        SoundHolder upgradeMusic = musicPlayer;
        SoundManager upgradeSound = soundPlayer;
        LootPicker picker = new LootPicker();
        picker.activity = this;
        picker.itemGenerator = upgradeItems;
        picker.gameState = upgradePlayer;
        picker.eventSink = upgradeSound;
        // The inflated layout has no parent
        // until addContentView places it over the root.
        RelativeLayout upgradeLayout = (RelativeLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.upgrade_view, null);
        picker.rootView = upgradeLayout;
        // Layout params of -1, -1 are MATCH_PARENT for width and height, so the upgrade screen
        // covers the whole window above the root stack.
        addContentView(upgradeLayout, new RelativeLayout.LayoutParams(-1, -1));
        AdSlot bannerSlot = AdSlot.UPGRADEVIEW_BANNER;
        // The banner's unit id comes from the ad holder's map for the UPGRADEVIEW_BANNER slot. The
        // view is full width, wraps its height and is appended to the upgrade layout.
        String adUnitId = ads.adUnits.get(bannerSlot);
        AdView bannerView = new AdView(this);
        bannerView.setAdSize(AdSizes.BANNER);
        bannerView.setAdUnitId(adUnitId);
        LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(-1, -2);
        bannerParams.gravity = Gravity.CENTER_HORIZONTAL;
        bannerView.setLayoutParams(bannerParams);
        bannerView.setVisibility(View.VISIBLE);
        upgradeLayout.addView(bannerView);
        AdEventCallback requestBuilder = new AdEventCallback(26);
        bannerView.a(new AdRequestWrapper(requestBuilder));
        // A rewarded ad is requested for the UPGRADEVIEW_REWARD slot during setup. The
        // watch_ad_button listener is given the picker, this same ad holder and this activity.
        ads.loadRewardedAd(AdSlot.UPGRADEVIEW_REWARD);
        Collection allCards = upgradeItems.entries.values();
        // The ArrayList constructor copies the values, so the picker's list is separate from the
        // registry map. The upgrade screen then starts hidden.
        picker.items = new ArrayList<>(allCards);
        ((RelativeLayout) picker.rootView).setVisibility(View.GONE);
        ((Button) upgradeLayout.findViewById(R.id.watch_ad_button)).setOnClickListener(new RewardClickListener(picker, ads, this, 1));
        // refreshChoices runs only after the picker's card list and root view have been assigned.
        picker.refreshChoices();
        new ProgressTracker(upgradeLayout, upgradePrefs, upgradeMusic);
        upgradeController = picker;

        GameContext slotContext = gameContext;
        SoundManager slotSound = soundPlayer;
        GameHelper slotBitmaps = bitmapLoader;
        ComponentHolder slotAds = adManager;
        turnController = new SlotMachineView(this, slotContext, slotSound, slotBitmaps, slotAds);
        statusPanel.progressTracker.update(gameContext.player.gold);
        // The status panel first shows the gold loaded from preferences, then the player's stats
        // are refreshed and the opening card pick is shown.
        statusPanel.refresh(gameContext.player);
        gameContext.player.showUpgradePicker();
    }

    /**
     * Music is stopped and released only when a MediaPlayer exists and is playing. Afterwards the
     * player field is null, which onResume treats as the signal to start playback. A MediaPlayer
     * that exists but is not playing is left as it is.
     */
    @Override
    public final void onPause() {
        super.onPause();
        SoundHolder music = musicPlayer;
        if (music != null) {
            MediaPlayer mediaPlayer = (MediaPlayer) music.player;
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                // The inner block reads the field again through current and checks for null before
                // stop and release. It then clears the field, so no later call touches the
                // released player.
                SoundHolder current = musicPlayer;
                MediaPlayer currentPlayer = (MediaPlayer) current.player;
                if (currentPlayer != null) {
                    currentPlayer.stop();
                    ((MediaPlayer) current.player).release();
                    current.player = null;
                }
            }
        }
    }

    /**
     * The theme starts again when no MediaPlayer exists, as after onPause, or when the existing
     * one is not playing; a player that is already playing is left alone. System bars are hidden
     * again on every resume.
     */
    @Override
    public final void onResume() {
        super.onResume();
        SoundHolder music = musicPlayer;
        if (music != null) {
            MediaPlayer mediaPlayer = (MediaPlayer) music.player;
            if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
                musicPlayer.play(prefs);
            }
        }
        setupSystemBars();
    }

    /**
     * Handles swipes: down records the start, move updates the arrow preview, and up plays one
     * full turn. Touches are ignored while the slot machine, the game over panel, the upgrade
     * screen or the level banner is visible.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Touches are ignored while any modal screen is open
        if (turnController.rootLayout.getVisibility() != View.VISIBLE && gameOverScreen.panel.getVisibility() != View.VISIBLE
                && ((RelativeLayout) upgradeController.rootView).getVisibility() != View.VISIBLE
                && levelBanner.panel.getVisibility() != View.VISIBLE) {
            // getAction is compared without masking, so events from a second pointer carry other
            // values. They match none of the three branches below and fall through to
            // super.onTouchEvent.
            int action = event.getAction();

            // ── Finger down ──────────────────────────────────────────────────
            if (action == MotionEvent.ACTION_DOWN) {
                // Only the start point is recorded here.
                touchStartX = event.getX();
                touchStartY = event.getY();
                return true;
            }

            // ── Finger lifted — move / attack, then run the enemy turn ───────
            if (action == MotionEvent.ACTION_UP) {
                // One finished swipe is one whole turn.
                float endX = event.getX();
                float endY = event.getY();
                // Lifting the finger moves the arrow origin back to 0,0; during a drag the origin
                // is the player's tile.
                gameView.getGameViewArrowManager().originX = 0.0F;
                gameView.getGameViewArrowManager().originY = 0.0F;
                float dx = endX - touchStartX;
                float dy = endY - touchStartY;
                int direction = AdEventCallback.directionOf(dx, dy);
                // The swipe length is treated as a tile count, and steps is the smaller of it and
                // the player's speed. A length of 5 with speed 3 attempts three steps, and a
                // length of 0 plays a turn without moving.
                int distance = gestureMath.swipeLength(touchStartX, touchStartY, endX, endY);
                gameView.getGameViewArrowManager().length = distance;
                GameContext context = gameContext;
                Player player = (Player) context.player;
                Board board = (Board) context.board;
                SlotMachineView slotMachine = turnController;
                // The position before this turn is saved here, because the boss's TIME_BACKWARD
                // spell later in this same call moves the player back to it.
                player.prevX = player.x;
                player.prevY = player.y;
                int steps = Math.min(distance, player.speed);
                int step = 0;
                moveLoop:
                while (step < steps) {
                    // Each pass counts a step in stepCount and applies Fel Barrier healing before
                    // it is known whether the move succeeds. A step into a wall or onto an enemy
                    // therefore still counts and still heals.
                    player.stepCount++;
                    int oldX = player.x;
                    int newX = SymbolUtils.offsetX(direction) + oldX;
                    int oldY = player.y;
                    int newY = SymbolUtils.offsetY(direction) + oldY;
                    if (player.hasItem("Fel Barrier")) {
                        Card felBarrier = player.inventory.getCard("Fel Barrier");
                        // Fel Barrier heals level + 1 per attempted step. At level 2, a three-step
                        // swipe heals 3 three times, 9 in total.
                        int heal = felBarrier.level + 1;
                        player.heal(heal);
                        felBarrier.totalEffect += heal;
                    }
                    Iterator enemyIterator = ((ComponentHolder) context.world).getEnemies().iterator();
                    Actor blocker;
                    // The do-while walks the enemy list. When the list runs out with no living
                    // enemy on the target tile, control leaves through the move branch. The loop
                    // falls through to the attack only when a living enemy stands on newX, newY.
                    do {
                        if (!enemyIterator.hasNext()) {
                            if (!board.getTile(newX, newY).wall) {
                                player.x = newX;
                                player.y = newY;
                                Tile tile = board.getTile(newX, newY);
                                // A slot-machine tile is used once: its flag is cleared first, and
                                // the overlay opens and spins only while the player is alive.
                                // Because of the else-if, a tile pays out either the slot machine
                                // or 50 gold in one step, never both.
                                if (tile.slotMachine) {
                                    tile.slotMachine = false;
                                    if (!((Player) slotMachine.gameContext.player).dead) {
                                        slotMachine.rootLayout.setVisibility(View.VISIBLE);
                                        slotMachine.spin();
                                    }
                                } else if (tile.gold) {
                                    tile.gold = false;
                                    player.addGold(50);
                                }
                                // Only the first orb in the list at these coordinates is removed.
                                // Each pickup grants 10 experience and plays the pickup sound.
                                if (board.hasXpOrb(newX, newY)) {
                                    Iterator orbIterator = ((ArrayList) board.xpOrbs).iterator();
                                    while (orbIterator.hasNext()) {
                                        Integer[] orb = (Integer[]) orbIterator.next();
                                        if (newX == orb[0].intValue() && newY == orb[1].intValue()) {
                                            orbIterator.remove();
                                            break;
                                        }
                                    }
                                    player.gainExperience(10);
                                    SoundEffect pickupSound = SoundEffect.XP_PICKUP;
                                    player.soundManager.play(pickupSound);
                                }
                                // continue moveLoop goes to the next step, and the loop ends once
                                // steps moves have succeeded.
                                step++;
                                continue moveLoop;
                            }
                            // wall — stop at the tile before it
                            break moveLoop;
                        }
                        blocker = (Enemy) enemyIterator.next();
                    } while (newX != blocker.x || newY != blocker.y || blocker.dead);

                    // A living enemy blocks the way: attack it instead of moving
                    Iterator attackIterator = ((ComponentHolder) context.world).getEnemies().iterator();
                    // The attack target is the first living enemy in list order standing on the
                    // tile, found by a second scan of the same list.
                    Enemy target;
                    do {
                        if (!attackIterator.hasNext()) {
                            break moveLoop;
                        }
                        target = (Enemy) attackIterator.next();
                    } while (newX != target.x || newY != target.y || target.dead);
                    // nextInt(16) returns 0 to 15, so each attack below grants 15 to 30
                    // experience, and the new experience total is then recorded in the status
                    // panel.
                    Random random = new Random();
                    SoundEffect attackSound = SoundEffect.PLAYERATTACKSFX;
                    player.soundManager.play(attackSound);
                    // The base hit uses the player's attack, and the item bonuses below hit the
                    // same target.
                    player.dealDamage(target, player.attack);
                    // The Phantom Slicer bonus is level * 25 + attack. For example, level 2
                    // with attack 30 deals 80 extra.
                    boolean hasSlicer = player.hasItem("Phantom Slicer");
                    Inventory inventory = player.inventory;
                    if (hasSlicer) {
                        Card slicer = inventory.getCard("Phantom Slicer");
                        player.phantomSlicerActive = true;
                        // The slicer and mallet flags and positions are stored on the player with
                        // the target's tile, so they can be read outside this method.
                        player.phantomSlicerPos = new int[]{target.x, target.y};
                        int attackPower = player.attack;
                        int bonusDamage = slicer.level * 25 + attackPower;
                        player.dealDamage(target, bonusDamage);
                        slicer.totalEffect += bonusDamage;
                    }
                    // Frozen Mallet fires only when randomInt(0, 1) returns 1. It deals level
                    // * 15 + 25 (40 at level 1) and lowers the target's speed by 1.
                    if (player.hasItem("Frozen Mallet") && Actor.randomInt(0, 1) == 1) {
                        Card mallet = inventory.getCard("Frozen Mallet");
                        player.frozenMalletActive = true;
                        player.frozenMalletPos = new int[]{target.x, target.y};
                        int malletDamage = mallet.level * 15 + 25;
                        player.dealDamage(target, malletDamage);
                        // The mallet lowers speed by 1 through setSpeed, and no lower limit is
                        // applied here.
                        target.setSpeed(target.speed - 1);
                        mallet.totalEffect += malletDamage;
                    }
                    player.gainExperience(random.nextInt(16) + 15);
                    player.activity.statusPanel.progressTracker.record(player.xp);
                    // An attack ends the movement even if steps remain, so attacking uses up the
                    // rest of the swipe.
                    player.hasActed = true;
                    break;
                }

                // Gloria heals level * 3 + 20 after every finished swipe, whether or not the
                // player moved or attacked. At level 2 it heals 26.
                if (player.hasItem("Gloria")) {
                    Card gloria = player.inventory.getCard("Gloria");
                    int heal = gloria.level * 3 + 20;
                    player.heal(heal);
                    gloria.totalEffect += heal;
                }
                // Blazing Gloves fire after every swipe and hit each enemy returned by
                // findAdjacent for level * 20 + 50, so level 1 deals 70 to each. totalEffect grows
                // by that amount for every enemy hit.
                if (player.hasItem("Blazing Gloves")) {
                    player.soundManager.play(SoundEffect.BLAZING_GLOVES);
                    player.blazingGlovesPos = new int[]{player.x, player.y};
                    player.blazingGlovesActive = true;
                    Card gloves = player.inventory.getCard("Blazing Gloves");
                    ArrayList gloveTargets = ((ComponentHolder) context.world).findAdjacent(player.x, player.y);
                    int gloveDamage = gloves.level * 20 + 50;
                    for (Enemy enemy : (ArrayList<Enemy>) gloveTargets) {
                        player.dealDamage(enemy, gloveDamage);
                        gloves.totalEffect += gloveDamage;
                    }
                }
                if (player.hasItem("Sanguine Sickle")) {
                    player.sanguineSicklePos = new int[]{player.x, player.y};
                    player.sanguineSickleActive = true;
                    Card sickle = player.inventory.getCard("Sanguine Sickle");
                    ComponentHolder sickleWorld = (ComponentHolder) context.world;
                    int sickleX = player.x;
                    int sickleY = player.y;
                    // Enemies directly left and right of the player
                    ArrayList sideEnemies = new ArrayList<>();
                    // Enemies in the same row within one column, the player's own column included,
                    // are hit for the player's current attack.
                    Iterator sideIterator = sickleWorld.getEnemies().iterator();
                    while (sideIterator.hasNext()) {
                        Actor candidate = (Enemy) sideIterator.next();
                        if (Math.abs(candidate.x - sickleX) <= 1 && candidate.y == sickleY) {
                            sideEnemies.add(candidate);
                        }
                    }
                    // Each matched enemy takes the player's current attack. With attack 30 and two
                    // matched enemies, the sickle's totalEffect grows by 60.
                    int sickleDamage = player.attack;
                    for (Enemy enemy : (ArrayList<Enemy>) sideEnemies) {
                        player.dealDamage(enemy, sickleDamage);
                        sickle.totalEffect += sickleDamage;
                    }
                }
                // Vihar Blade fires only when randomInt(0, 2) returns 2. It deals level * 20 +
                // 50 to each enemy that findAdjacent returns.
                if (player.hasItem("Vihar Blade") && Actor.randomInt(0, 2) == 2) {
                    context.soundManager.play(SoundEffect.KATANA_DRAW);
                    Card katana = player.inventory.getCard("Vihar Blade");
                    int[] position = new int[2];
                    // The chained assignment writes the player's tile into position and into the
                    // local copies used for the adjacency search.
                    int katanaX = position[0] = player.x;
                    int katanaY = position[1] = player.y;
                    player.katanaPos = position;
                    player.katanaActive = true;
                    ArrayList surrounding = ((ComponentHolder) context.world).findAdjacent(katanaX, katanaY);
                    int katanaDamage = katana.level * 20 + 50;
                    for (Enemy enemy : (ArrayList<Enemy>) surrounding) {
                        player.dealDamage(enemy, katanaDamage);
                        katana.totalEffect += katanaDamage;
                    }
                }
                if (player.hasItem("Holy Right")) {
                    Card holyRight = player.inventory.getCard("Holy Right");
                    int holyLevel = holyRight.level;
                    // The chance is level * 0.05 + 0.1. At level 2 the effect fires when
                    // nextDouble is below 0.2, about one swipe in five.
                    if (new Random().nextDouble() < holyLevel * 0.05 + 0.1) {
                        ComponentHolder holyWorld = (ComponentHolder) context.world;
                        Actor holyTarget;
                        // The candidate list is built while holding the world's monitor, so other
                        // code synchronizing on the same holder cannot run at the same time. The
                        // boss joins the regular enemies when it is not null.
                        synchronized (holyWorld) {
                            ArrayList candidates = new ArrayList<>();
                            candidates.addAll(holyWorld.getEnemies());
                            Goblin holyBoss = (Goblin) holyWorld.primary;
                            if (holyBoss != null) {
                                candidates.add(holyBoss);
                            }
                            if (candidates.isEmpty()) {
                                holyTarget = null;
                            } else {
                                holyTarget = (Actor) candidates.get(new Random().nextInt(candidates.size()));
                            }
                        }
                        player.judgementPos = new int[]{holyTarget.x, holyTarget.y};
                        player.judgementActive = true;
                        context.soundManager.play(SoundEffect.JUDGEMENT);
                        // Damage is level * 20 + 50, and the player heals half of it using integer
                        // division. At level 2 that deals 90 and heals 45.
                        int holyDamage = holyLevel * 20 + 50;
                        player.hasActed = true;
                        player.dealDamage(holyTarget, holyDamage);
                        player.heal(holyDamage / 2);
                        holyRight.totalEffect += holyDamage;
                    }
                }
                if (player.hasItem("Arch-Mage tome")) {
                    // turnCounter cycles 0, 1, 2, 3 and advances only on swipes where the player
                    // holds the tome. The spell fires when the counter reads 3, and the counter
                    // then returns to 0.
                    int tomeCounter = player.turnCounter;
                    // Every fourth turn the tome casts a random spell on a random enemy
                    if (tomeCounter == 3) {
                        Card tome = player.inventory.getCard("Arch-Mage tome");
                        int spellIndex = new Random().nextInt(5);
                        ComponentHolder tomeWorld = (ComponentHolder) context.world;
                        Enemy spellTarget;
                        // Targets come only from the regular members list, never the boss. A null
                        // or empty list leaves the target null; then no spell is set and the tome
                        // adds 0 to totalEffect.
                        synchronized (tomeWorld) {
                            List members = (List) tomeWorld.members;
                            if (members != null && !members.isEmpty()) {
                                Random targetRandom = new Random();
                                List pool = (List) tomeWorld.members;
                                spellTarget = (Enemy) pool.get(targetRandom.nextInt(pool.size()));
                            } else {
                                spellTarget = null;
                            }
                        }
                        player.spellTarget = spellTarget;
                        int tomeDamage;
                        if (spellTarget != null) {
                            GameEvent spell;
                            // Spell index 0 removes the target's whole current health, 1 lowers
                            // its speed by 1 without damage, 2 and 4 deal 50, and 3 deals 10 and
                            // lowers attack by 10 when the target survives. kills goes up each
                            // time takeDamage returns true.
                            switch (spellIndex) {
                                case 0: {
                                    spell = GameEvent.BLACK_HOLE;
                                    ComponentHolder spellWorld = (ComponentHolder) context.world;
                                    tomeDamage = spellTarget.health;
                                    // This kill is credited through the world's player reference,
                                    // which is the same Player object linked in onCreate.
                                    if (spellTarget.takeDamage(spellTarget.health)) {
                                        ((Player) spellWorld.player).kills++;
                                    }
                                    break;
                                }
                                case 1:
                                    spell = GameEvent.FROST_BREATH;
                                    spellTarget.setSpeed(spellTarget.speed - 1);
                                    tomeDamage = 0;
                                    break;
                                case 2:
                                    spell = GameEvent.BLAST;
                                    if (spellTarget.takeDamage(50)) {
                                        player.kills++;
                                    }
                                    tomeDamage = 50;
                                    break;
                                case 3:
                                    spell = GameEvent.DECAY;
                                    if (spellTarget.takeDamage(10)) {
                                        player.kills++;
                                    } else {
                                        Actor weakened = player.spellTarget;
                                        weakened.setAttack(weakened.attack - 10);
                                    }
                                    tomeDamage = 10;
                                    break;
                                case 4:
                                    spell = GameEvent.PURPLE_EXPLOSION;
                                    if (spellTarget.takeDamage(50)) {
                                        player.kills++;
                                    }
                                    tomeDamage = 50;
                                    break;
                                default:
                                    tomeDamage = 0;
                                    spell = null;
                                    break;
                            }
                            player.currentEffect = spell;
                            // The spell effect and the player's stunned flag are set only when a
                            // target was found. hasActed and the counter reset happen either way.
                            player.stunned = true;
                        } else {
                            tomeDamage = 0;
                        }
                        player.hasActed = true;
                        tome.totalEffect += tomeDamage;
                        player.turnCounter = 0;
                    } else {
                        player.turnCounter = tomeCounter + 1;
                    }
                }
                GameView movedView = gameView;
                Actor movedPlayer = (Player) gameContext.player;
                // After the player phase, the view is centered on the player's tile and the gold
                // display is updated before the enemies act.
                movedView.centerOn(movedPlayer.x, movedPlayer.y);
                statusPanel.progressTracker.update(gameContext.player.gold);

                // ── Enemy turn ───────────────────────────────────────────────
                GameContext turnContext = gameContext;
                // Each member takes a turn in list order. Members above 100 health that are not
                // dead chase the player with the A* search below. Every member at 100 health or
                // less calls act instead, so an enemy at 120 health hunts while one at 100 uses
                // its own behavior.
                ComponentHolder turnWorld = (ComponentHolder) turnContext.world;
                Board turnBoard = (Board) turnContext.board;
                List turnMembers = (List) turnWorld.members;
                Iterator turnIterator = turnMembers.iterator();
                Player victim;
                while (true) {
                    boolean hasNext = turnIterator.hasNext();
                    // victim is read from the world again on each pass and stays set after the
                    // loop for the boss's act call, which runs once after every member has moved.
                    victim = (Player) turnWorld.player;
                    if (!hasNext) {
                        break;
                    }
                    Enemy enemy = (Enemy) turnIterator.next();
                    if (enemy.health > 100) {
                        List others = (List) turnWorld.members;
                        Goblin turnBoss = (Goblin) turnWorld.primary;
                        if (!enemy.dead) {
                            // A* search from the enemy to the player
                            int startX = enemy.x;
                            int startY = enemy.y;
                            int goalX = victim.x;
                            int goalY = victim.y;
                            // Nodes are ordered by KeyExtractor(0). The estimate is the Manhattan
                            // distance, for example |2 - 4| + |2 - 2| = 2 from (2,2) to (4,2).
                            Comparator comparator = Comparator.comparingInt(new KeyExtractor(0));
                            PriorityQueue open = new PriorityQueue<>(comparator);
                            HashMap openByKey = new HashMap<>();
                            // Keys are "x,y" strings such as "3,7". openByKey holds the newest
                            // open node for each tile, and closed holds tiles already expanded.
                            HashSet closed = new HashSet<>();
                            int startDx = Math.abs(startX - goalX);
                            int startEstimate = Math.abs(startY - goalY) + startDx;
                            PathNode start = new PathNode(startX, startY, null, 0, startEstimate);
                            open.add(start);
                            openByKey.put(startX + "," + startY, start);
                            List path;
                            while (true) {
                                if (open.isEmpty()) {
                                    path = Collections.emptyList();
                                    break;
                                }
                                PathNode current = (PathNode) open.poll();
                                int currentX = current.col;
                                int currentY = current.row;
                                openByKey.remove(currentX + "," + currentY);
                                int nodeX = current.col;
                                // Reaching the goal tile ends the search. Otherwise the node is
                                // closed and its four neighbours are tried in the order down,
                                // right, up, left, using the offsets (0,1), (1,0), (0,-1), (-1,0).
                                if (nodeX != goalX || currentY != goalY) {
                                    closed.add(nodeX + "," + currentY);
                                    int[][] neighbours = {{0, 1}, {1, 0}, {0, -1}, {-1, 0}};
                                    for (int n = 0; n < 4; n++) {
                                        int[] offset = neighbours[n];
                                        int nextX = offset[0] + nodeX;
                                        int nextY = offset[1] + currentY;
                                        // A neighbour must be inside the board, not a wall, not
                                        // held by another member or the boss, and not yet
                                        // expanded. The player's tile does not count as occupied
                                        // here, so it can be reached as the goal.
                                        if (nextX >= 0 && nextY >= 0 && nextX < turnBoard.width && nextY < turnBoard.height
                                                && !turnBoard.getTile(nextX, nextY).wall
                                                && (!Enemy.isOccupied(nextX, nextY, (ArrayList) others, turnBoss)
                                                && !closed.contains(nextX + "," + nextY))) {
                                            int cost = current.cost + 1;
                                            int nextDx = Math.abs(nextX - goalX);
                                            int estimate = Math.abs(nextY - goalY) + nextDx;
                                            PathNode next = new PathNode(nextX, nextY, current, cost, estimate);
                                            String key = nextX + "," + nextY;
                                            PathNode existing = (PathNode) openByKey.get(key);
                                            // A node is queued only when its tile is new to the
                                            // open set or is reached more cheaply. An older,
                                            // costlier node stays in the queue, while openByKey
                                            // tracks only the newer one.
                                            if (existing == null || cost < existing.cost) {
                                                open.add(next);
                                                openByKey.put(key, next);
                                            }
                                        }
                                    }
                                    continue;
                                }
                                // The path is rebuilt by walking parent links and inserting each
                                // tile at the front. From (2,2) to the player at (4,2) the route
                                // is (2,2), (3,2), (4,2). Removing the first entry leaves (3,2),
                                // (4,2), so the path ends on the player's tile.
                                ArrayList route = new ArrayList<>();
                                path = route;
                                for (; current != null; current = current.parent) {
                                    route.add(0, new int[]{current.col, current.row});
                                }
                                // Drop the enemy's own tile
                                if (!route.isEmpty()) {
                                    route.remove(0);
                                }
                                break;
                            }
                            if (!path.isEmpty()) {
                                // Move up to enemy.speed tiles in a single turn
                                int moves = enemy.speed;
                                // The enemy follows at most speed entries of the path. With speed
                                // 1 and path (3,2), (4,2), it moves to (3,2) this turn and attacks
                                // from there on the next turn.
                                for (int m = 0; m < moves && m < path.size(); m++) {
                                    int[] nextStep = (int[]) path.get(m);
                                    int stepX = nextStep[0];
                                    // A step onto the player's tile becomes an attack instead of a
                                    // move and ends this enemy's turn, so each enemy attacks at
                                    // most once per swipe.
                                    if (stepX == victim.x && nextStep[1] == victim.y) {
                                        enemy.hasActed = true;
                                        enemy.state = 3;
                                        int enemyAttack = enemy.attack;
                                        int roll = Actor.randomInt(1, 100);
                                        int blockChance = victim.shieldValue;
                                        Inventory victimInventory = victim.inventory;
                                        AdEventCallback floatingText = victim.floatingText;
                                        // The hit lands when the roll is at least the player's
                                        // shieldValue, and a lower roll counts as a block, so a
                                        // larger shieldValue blocks more often.
                                        if (roll >= blockChance) {
                                            Object[] args = new Object[1];
                                            // Armor is a percentage reduction, rounded: attack 40
                                            // against armor 25 deals round(40 * 0.75) = 30, and
                                            // armor 100 deals nothing. The player is marked dead
                                            // at 0 health or less.
                                            int taken = (int) Math.round(enemyAttack * (1.0 - victim.armor / 100.0));
                                            victim.setHealth(victim.health - taken);
                                            victim.damageTaken += taken;
                                            victim.hurt = true;
                                            args[0] = taken;
                                            // The format takes the one-element args array, so 30
                                            // is shown as "-30".
                                            floatingText.spawnText(String.format("-%d", args), victim.x, victim.y, TextStyle.DAMAGE_TAKEN);
                                            if (victim.health <= 0) {
                                                victim.dead = true;
                                            }
                                        } else {
                                            SoundEffect blockSound = SoundEffect.SHIELDBLOCK;
                                            victim.soundManager.play(blockSound);
                                            victim.blocked = true;
                                            floatingText.spawnText("BLOCKED", victim.x, victim.y, TextStyle.BLOCK);
                                            // Bulwark of Retaliation reflects the enemy's full
                                            // attack value, and only on a blocked hit.
                                            if (victim.hasItem("Bulwark of Retaliation")) {
                                                Card bulwark = victimInventory.getCard("Bulwark of Retaliation");
                                                victim.dealDamage(enemy, enemyAttack);
                                                bulwark.totalEffect += enemyAttack;
                                            }
                                        }
                                        // The Lighting Ring fires on every enemy attack, blocked
                                        // or not, for level * 0.1 + 0.3 of the enemy's attack, at
                                        // least 1.0 before truncation to int. At level 2 against
                                        // attack 33 that is 0.5 * 33 = 16.5, which becomes 16.
                                        if (victim.hasItem("Lighting Ring")) {
                                            Card ring = victimInventory.getCard("Lighting Ring");
                                            double ratio = ring.level * 0.1 + 0.3;
                                            int ringDamage = (int) Math.max(1.0, enemy.attack * ratio);
                                            victim.dealDamage(enemy, ringDamage);
                                            ring.totalEffect += ringDamage;
                                        }
                                        break;
                                    }
                                    int stepY = nextStep[1];
                                    ArrayList occupants = (ArrayList) others;
                                    // If another member or the boss holds the next path tile, the
                                    // enemy wanders instead and stops for this turn.
                                    if (Enemy.isOccupied(stepX, stepY, occupants, turnBoss)) {
                                        enemy.wander(turnBoard, occupants, turnBoss);
                                        break;
                                    }
                                    int movedX = nextStep[0];
                                    int diffX = movedX - enemy.x;
                                    int movedY = nextStep[1];
                                    // Set facing before moving
                                    if (diffX > 0) enemy.facingRight = true;
                                    else if (diffX < 0) enemy.facingRight = false;
                                    enemy.x = movedX;
                                    enemy.y = movedY;
                                }
                            } else {
                                // An empty path, which results when the search runs out of open
                                // nodes, also makes the enemy wander.
                                enemy.wander(turnBoard, (ArrayList) others, turnBoss);
                            }
                        }
                    } else {
                        // act receives the board, the player and the same members list that is
                        // being iterated.
                        enemy.act(turnBoard, victim, (ArrayList) (List) turnWorld.members);
                    }
                }
                ((Goblin) turnWorld.primary).act(turnBoard, victim, (ArrayList) (List) turnWorld.members);

                // ── Boss turn: every fourth turn the boss casts a random spell ─
                GameContext bossContext = gameContext;
                ComponentHolder bossWorld = (ComponentHolder) bossContext.world;
                GameView bossView = gameView;
                Actor boss = (Goblin) bossWorld.primary;
                int bossCounter = boss.turnCounter;
                // The boss counter follows the same cycle as the tome: the boss casts when it
                // reads 3 and otherwise the counter increments, so it casts on every fourth swipe.
                if (bossCounter == 3) {
                    Random bossRandom = new Random();
                    // nextInt(8) yields 0 to 7, one value for each spell case below, and
                    // nextInt(3) picks one of three laugh sounds.
                    int bossSpell = bossRandom.nextInt(8);
                    ((Goblin) bossWorld.primary).hasActed = true;
                    int bossLevel = bossContext.level;
                    int laughIndex = bossRandom.nextInt(3);
                    SoundEffect laughSound = null;
                    switch (laughIndex) {
                        case 0:
                            laughSound = SoundEffect.FEMALE_LAUGH_ATTACK;
                            break;
                        case 1:
                            laughSound = SoundEffect.FEMALE_LAUGH_2;
                            break;
                        case 2:
                            laughSound = SoundEffect.FEMALE_LAUGH_3;
                            break;
                    }
                    GameEvent levelUpEffect = GameEvent.LEVEL_UP;
                    Actor bossTarget = (Player) bossWorld.player;
                    switch (bossSpell) {
                        case 0: {
                            ((Goblin) bossWorld.primary).currentEffect = GameEvent.BLACK_HOLE;
                            int minDamage = 5 * bossLevel;
                            // Black-hole damage is uniform between 5 and 20 times the level. At
                            // level 2, nextInt(31) + 10 gives 10 to 40.
                            int blackHoleDamage = bossRandom.nextInt(bossLevel * 20 - minDamage + 1) + minDamage;
                            ((Player) bossContext.player).takeDamage(blackHoleDamage);
                            break;
                        }
                        // Frost breath lowers the player's speed by 1 and deals 8 per level. Blast
                        // and purple explosion both deal 10 per level.
                        case 1:
                            ((Goblin) bossWorld.primary).currentEffect = GameEvent.FROST_BREATH;
                            ((Player) bossContext.player).setSpeed(bossTarget.speed - 1);
                            ((Player) bossContext.player).takeDamage(bossLevel * 8);
                            break;
                        case 2:
                            ((Goblin) bossWorld.primary).currentEffect = GameEvent.BLAST;
                            ((Player) bossContext.player).takeDamage(bossLevel * 10);
                            break;
                        case 3:
                            ((Goblin) bossWorld.primary).currentEffect = levelUpEffect;
                            // Case 3 asks the world to spawn one enemy at the current level, while
                            // case 4 places its reinforcements itself.
                            bossWorld.spawnEnemy(bossLevel);
                            break;
                        case 4: {
                            ((Goblin) bossWorld.primary).currentEffect = levelUpEffect;
                            // The number of reinforcements is level / 3 + 1 with integer division:
                            // levels 1 and 2 summon one, and levels 3 to 5 summon two.
                            int reinforcements = bossLevel / 3 + 1;
                            for (int r = 0; r < reinforcements; r++) {
                                // Breadth-first search from the boss for the nearest walkable tile
                                Board spawnBoard = (Board) bossContext.board;
                                int[] startPos = new int[2];
                                Actor summoner = (Goblin) bossWorld.primary;
                                int originX = startPos[0] = summoner.x;
                                int originY = startPos[1] = summoner.y;
                                int boardHeight = spawnBoard.height;
                                int boardWidth = spawnBoard.width;
                                // visited is indexed [x][y], so it is sized width by height. The
                                // boss's own tile is tested first and only walls are checked, so a
                                // boss standing on a non-wall tile places each summon on that
                                // tile. Each pass restarts the search from the boss.
                                boolean[][] visited = new boolean[boardWidth][boardHeight];
                                ArrayDeque queue = new ArrayDeque<>();
                                queue.add(startPos);
                                visited[originX][originY] = true;
                                int[][] searchDirections = {{0, 1}, {1, 0}, {0, -1}, {-1, 0}};
                                int[] spawnPos;
                                while (true) {
                                    if (queue.isEmpty()) {
                                        spawnPos = null;
                                        break;
                                    }
                                    spawnPos = (int[]) queue.poll();
                                    int posX = spawnPos[0];
                                    int posY = spawnPos[1];
                                    if (!spawnBoard.getTile(posX, posY).wall) {
                                        break;
                                    }
                                    for (int s = 0; s < 4; s++) {
                                        int[] searchOffset = searchDirections[s];
                                        int neighbourX = posX + searchOffset[0];
                                        int neighbourY = searchOffset[1] + posY;
                                        if (neighbourX >= 0 && neighbourY >= 0 && neighbourX < boardWidth && neighbourY < boardHeight) {
                                            boolean[] visitedColumn = visited[neighbourX];
                                            if (!visitedColumn[neighbourY]) {
                                                visitedColumn[neighbourY] = true;
                                                queue.add(new int[]{neighbourX, neighbourY});
                                            }
                                        }
                                    }
                                }
                                List bossMembers = (List) bossWorld.members;
                                int summonX = spawnPos[0];
                                int summonY = spawnPos[1];
                                bossMembers.add(new Enemy(summonX, summonY, bossLevel));
                            }
                            break;
                        }
                        case 5:
                            ((Goblin) bossWorld.primary).currentEffect = GameEvent.TIME_BACKWARD;
                            // Time backward returns the player to the position saved at the start
                            // of this swipe and recenters the view there, which undoes this turn's
                            // movement.
                            bossView.centerOn(bossTarget.x = bossTarget.prevX, bossTarget.y = bossTarget.prevY);
                            break;
                        case 6:
                            ((Goblin) bossWorld.primary).currentEffect = GameEvent.PURPLE_EXPLOSION;
                            ((Player) bossContext.player).takeDamage(bossLevel * 10);
                            break;
                        case 7: {
                            ((Goblin) bossWorld.primary).currentEffect = GameEvent.DECAY;
                            // Decay lowers attack by 5 + level and deals 2 damage per level. At
                            // level 3, attack drops by 8 and the player takes 6.
                            int decayDamage = bossLevel * 2;
                            Actor decayed = (Player) bossContext.player;
                            decayed.setAttack(decayed.attack - (5 + bossLevel));
                            ((Player) bossContext.player).takeDamage(decayDamage);
                            break;
                        }
                        default:
                            break;
                    }
                    // The laugh plays after whichever spell ran. The caster's poisoned flag is
                    // then set and its counter reset to 0.
                    bossContext.soundManager.play(laughSound);
                    Actor caster = (Goblin) bossWorld.primary;
                    caster.poisoned = true;
                    caster.turnCounter = 0;
                } else {
                    boss.turnCounter = bossCounter + 1;
                }
                // Status is refreshed after the enemy and boss phases, so the panel includes the
                // damage taken this swipe.
                statusPanel.refresh(gameContext.player);

                // ── Game over ────────────────────────────────────────────────
                Player finalPlayer = (Player) gameContext.player;
                // Either health at or below 0 or the dead flag ends the run. The enemy attack code
                // sets dead, while the boss spells lower health through takeDamage.
                if (finalPlayer.health <= 0 || finalPlayer.dead) {
                    AdEventCallback scorePrefs = prefs;
                    int score = finalPlayer.gold;
                    // The score is the player's gold, which already includes the banked total
                    // loaded at start. With a stored highScore of 500 and 620 gold, 620 is
                    // written.
                    if (score > ((SharedPreferences) scorePrefs.preferences).getInt("highScore", 0)) {
                        SharedPreferences.Editor editor = ((SharedPreferences) scorePrefs.preferences).edit();
                        editor.putInt("highScore", score);
                        editor.apply();
                    }
                    AdEventCallback goldPrefs = prefs;
                    int totalGold = finalPlayer.gold;
                    // totalGold is overwritten with the final gold on every death, and the next
                    // run starts from it. apply updates the in-memory preferences at once and
                    // writes to disk in the background.
                    SharedPreferences.Editor goldEditor = ((SharedPreferences) goldPrefs.preferences).edit();
                    goldEditor.putInt("totalGold", totalGold);
                    goldEditor.apply();
                    gameContext.soundManager.play(SoundEffect.FEMALE_LAUGH);
                    MainMenuPanel panel = gameOverScreen;
                    int damageDealt = finalPlayer.damageDealt;
                    int damageTaken = finalPlayer.damageTaken;
                    int distanceTravelled = finalPlayer.stepCount;
                    int goldCollected = finalPlayer.goldEarned;
                    int kills = finalPlayer.kills;
                    ArrayList collectedCards = finalPlayer.inventory.items;
                    ProgressTracker settingsPanel = panel.settings;
                    AdEventCallback settings = settingsPanel.prefs;
                    // Each settings icon shows its stored flag, with true as the default when the
                    // key is missing.
                    int musicIcon = ((SharedPreferences) settings.preferences).getBoolean("musicOn", true) ? R.drawable.music_note : R.drawable.no_music_note_24;
                    ((ImageButton) settingsPanel.musicButton).setImageResource(musicIcon);
                    int sfxIcon = ((SharedPreferences) settings.preferences).getBoolean("sfxOn", true) ? R.drawable.volume_up_24 : R.drawable.volume_off_24;
                    ((ImageButton) settingsPanel.sfxButton).setImageResource(sfxIcon);
                    int vibrationIcon = ((SharedPreferences) settings.preferences).getBoolean("vibrationOn", true) ? R.drawable.smartphone_vibrate_24 : R.drawable.smartphone_24;
                    ((ImageButton) settingsPanel.vibrationButton).setImageResource(vibrationIcon);
                    // The panel's fields are reused for run statistics. levelText gets the title,
                    // and hpText, attackText, defenseText, goldText and speedText get damage
                    // dealt, damage taken, steps, gold earned and kills.
                    panel.levelText.setText("Game Over");
                    String damageDealtLabel = "Total DMG Dealt: " + damageDealt;
                    panel.hpText.setText(damageDealtLabel);
                    String damageTakenLabel = "Total DMG taken: " + damageTaken;
                    panel.attackText.setText(damageTakenLabel);
                    String distanceLabel = "Distance travelled: " + distanceTravelled;
                    panel.defenseText.setText(distanceLabel);
                    String goldLabel = "Gold collected: " + goldCollected;
                    panel.goldText.setText(goldLabel);
                    String killsLabel = "Enemies defeated: " + kills;
                    panel.speedText.setText(killsLabel);
                    ViewGroup itemGrid = panel.optionList;
                    // The grid is cleared first so that cells from an earlier game-over display do
                    // not remain.
                    itemGrid.removeAllViews();
                    // Cards that contributed anything, two per row
                    Iterator cardIterator = collectedCards.iterator();
                    int column = 0;
                    LinearLayout row = null;
                    View panelRoot;
                    while (true) {
                        boolean hasNext = cardIterator.hasNext();
                        panelRoot = panel.panel;
                        if (!hasNext) {
                            break;
                        }
                        Card card = (Card) cardIterator.next();
                        int effect = card.totalEffect;
                        if (effect > 0) {
                            // Only cards with a positive totalEffect get a cell, two to a row. A
                            // new horizontal row starts when none exists yet or the current row
                            // holds two cells, so three contributing cards give one full row and
                            // one row with a single cell.
                            if (row == null || column >= 2) {
                                Context rowContext = panelRoot.getContext();
                                row = new LinearLayout(rowContext);
                                // Orientation 0 is LinearLayout.HORIZONTAL, and gravity 16 below
                                // is Gravity.CENTER_VERTICAL.
                                row.setOrientation(0);
                                row.setPadding(8, 4, 8, 4);
                                row.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                                itemGrid.addView(row);
                                column = 0;
                            }
                            Context cellContext = panelRoot.getContext();
                            LinearLayout cell = new LinearLayout(cellContext);
                            cell.setOrientation(0);
                            cell.setGravity(16);
                            // Sizes are converted from dp using the display density. At density
                            // 2.75, 8 dp is 22 px with 11 px of half padding, and the 24 dp icon
                            // is 66 px square.
                            int padding = (int) (panelRoot.getContext().getResources().getDisplayMetrics().density * 8.0F);
                            int halfPadding = padding / 2;
                            cell.setPadding(padding, halfPadding, padding, halfPadding);
                            Context iconContext = panelRoot.getContext();
                            ImageView icon = new ImageView(iconContext);
                            icon.setImageBitmap(card.icon);
                            int iconSize = (int) (panelRoot.getContext().getResources().getDisplayMetrics().density * 24.0F);
                            ViewGroup.MarginLayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
                            iconParams.setMarginEnd(halfPadding);
                            icon.setLayoutParams(iconParams);
                            Context labelContext = panelRoot.getContext();
                            TextView label = new TextView(labelContext);
                            label.setText(String.valueOf(effect));
                            // A color of -1 is opaque white as an ARGB int.
                            label.setTextColor(-1);
                            label.setTextSize(16.0F);
                            label.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                            cell.addView(icon);
                            cell.addView(label);
                            row.addView(cell);
                            column++;
                        }
                    }
                    // Showing the panel blocks further swipes through the check at the top of this
                    // method. The level check below still runs in this same call.
                    panelRoot.setVisibility(View.VISIBLE);
                }

                // ── Boss defeated: build the next level ──────────────────────
                GameContext levelContext = gameContext;
                // When the boss is dead, a new layout is generated with rowCount rows and the
                // level goes up by one. The player moves to the new spawn, with prevX and prevY
                // set to it, so a later time-backward spell cannot return the player to the old
                // level.
                if (((Goblin) ((ComponentHolder) levelContext.world).primary).dead) {
                    GameView levelView = gameView;
                    GameHelper levelGenerator = levelContext.generator;
                    levelGenerator.layout = levelGenerator.generator.generate(DisplayInfo.rowCount);
                    levelContext.level++;
                    int[] spawn = levelContext.generator.spawnCell();
                    Actor respawned = (Player) levelContext.player;
                    int spawnX = spawn[0];
                    int spawnY = spawn[1];
                    respawned.x = spawnX;
                    respawned.y = spawnY;
                    respawned.prevX = spawnX;
                    respawned.prevY = spawnY;
                    int nextLevel = levelContext.level;
                    // The view switches to the enemy type for the new level. The board is rebuilt
                    // from the new layout before the world reloads its members from the generator.
                    levelView.setEnemyType(ComponentHolder.typeForLevel(nextLevel));
                    int[][] tiles = levelContext.generator.layout;
                    levelContext.board = new Board(tiles);
                    levelContext.world.loadLevel(levelContext.generator, levelContext.level);
                    GameContext bannerContext = gameContext;
                    int bannerTypeLevel = bannerContext.level;
                    CharacterType levelType = ComponentHolder.typeForLevel(bannerTypeLevel);
                    MessagePanel banner = levelBanner;
                    int bannerLevel = gameContext.level;
                    String typeName = levelType.displayName;
                    ActivityTask dismissAction = new ActivityTask(0);
                    // The banner is reset with empty text, "Level N" as headline and the type's
                    // display name as body. It is then faded in by a zero-duration animator from
                    // alpha 0 to 1, and its listeners receive the banner and the dismiss task.
                    banner.headline = "Level " + bannerLevel;
                    banner.body = typeName;
                    banner.delay = 0;
                    banner.visible = false;
                    banner.title.setText("");
                    banner.subtitle.setText("");
                    View bannerRoot = banner.panel;
                    bannerRoot.setAlpha(0.0F);
                    bannerRoot.setVisibility(View.VISIBLE);
                    ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
                    animator.setDuration(0L);
                    animator.setInterpolator(new DecelerateInterpolator());
                    animator.addListener(new FadeAnimatorListener(banner, dismissAction, 0));
                    animator.addUpdateListener(new AlphaUpdateListener(banner, 0));
                    animator.start();
                    GameView centerView = gameView;
                    Actor centered = (Player) gameContext.player;
                    // The camera and status panel are updated for the new spawn. Swipes are
                    // ignored for as long as the banner panel stays VISIBLE.
                    centerView.centerOn(centered.x, centered.y);
                    statusPanel.refresh(gameContext.player);
                }
                return true;
            }

            // ── Finger moving — update the arrow preview ─────────────────────
            if (action == MotionEvent.ACTION_MOVE) {
                // Only the arrow preview changes here; nothing moves
                // until the finger lifts.
                float dragX = event.getX() - touchStartX;
                float dragY = event.getY() - touchStartY;
                // The arrow origin uses the player's tile coordinates, not pixels. Direction and
                // length are recomputed on every move event from the same start point.
                gameView.getGameViewArrowManager().originX = ((Player) gameContext.player).x;
                gameView.getGameViewArrowManager().originY = ((Player) gameContext.player).y;
                int dragDirection = AdEventCallback.directionOf(dragX, dragY);
                gameView.getGameViewArrowManager().direction = dragDirection;
                int dragDistance = gestureMath.swipeLength(touchStartX, touchStartY, event.getX(), event.getY());
                gameView.getGameViewArrowManager().length = dragDistance;
                return true;
            }
        }
        // Actions other than the three handled ones, and every event while an overlay is visible,
        // go to the default activity handling.
        return super.onTouchEvent(event);
    }

    /**
     * Bars are hidden again only when the window gains focus; losing focus changes nothing.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            setupSystemBars();
        }
    }
}
