/*
 * Builds the main menu and credits screens inside a FrameLayout and wires their buttons. The
 * constructor inflates both layouts and keeps the stats views for other code to fill. It hooks
 * save and load to RunnableClickListener and switches between menu and credits through
 * MenuClickListener and ViewFadeRunnable. It also creates the ProgressTracker for the setting
 * toggles and preselects and wires the class buttons through ClassSelectListener.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.AdEventCallback;
import app.audio.SoundHolder;
import app.progress.ProgressTracker;
import app.state.GameContext;
import com.example.dungeoncrawlerskele.R;
import types.CharacterType;
import ui.ActivityAction;

/**
 * Main menu with stats, game buttons, setting toggles, class selection and a credits list.
 */
public final class MainMenuPanel {

    /**
     * Each entry becomes one clickable line in the credits list, shown in this order.
     */
    public final String[] creditUrls = {
            "https://pixabay.com/sound-effects/sword-slash-and-swing-185432/",
            "https://pixabay.com/sound-effects/rpg-sword-attack-combo-26-388943/",
            "https://pixabay.com/sound-effects/rpg-sword-attack-combo-11-388931/",
            "https://creator1.example/wizard-pack",
            "https://creator2.example/fire-spell-effect-02",
            "https://creator3.example/gif-free-pixel-effects-pack-5-blood-effects",
            "https://creator4.example/dungeon-assetpuck",
            "https://creator5.example/pixel-art-animations-paladin",
            "https://creator5.example/pixel-art-vfx-vampire",
            "https://creator6.example/bladetorso",
            "https://creator7.example/floating-skull-enemy",
            "https://creator8.example/free-vfx-time-magic",
            "https://creator9.example/pixelart-effect-pack",
            "https://creator10.example/free-knight-2d-pixel-art",
            "https://creator1.example/evil-wizard-3",
            "https://creator11.example/spinning-coin",
            "https://creator12.example/nightborne-warrior",
            "https://creator13.example/sword-slashes",
            "https://creator5.example/pixel-art-vfx-frost-knight-free-version",
            "https://creator5.example/pixel-art-animations-halloween",
            "https://creator1.example/monsters-creatures-fantasy",
            "https://pixabay.com/sound-effects/coin-pickup-98269/",
            "https://pixabay.com/sound-effects/fireball-whoosh-1-179125/",
    };

    public final TextView levelText;
    public final TextView hpText;
    public final TextView attackText;
    public final TextView defenseText;
    public final TextView speedText;
    public final TextView goldText;

    public final LinearLayout optionList;

    /**
     * panel is the menu view and listPanel is the credits container; ViewFadeRunnable shows one
     * and hides the other.
     */
    public final View panel;
    public final View listPanel;

    public final GameContext state;
    public final AdEventCallback prefs;
    public final ProgressTracker settings;


    public MainMenuPanel(Context context, FrameLayout root, ActivityAction saveGame, ActivityAction loadGame, AdEventCallback adapter, SoundHolder soundHolder, GameContext state) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Both layouts are inflated without a parent and attached below. The menu is added after
        // the credits so that, as the later FrameLayout child, it is drawn on top.
        panel = inflater.inflate(R.layout.main_menu, null);
        View creditLayout = inflater.inflate(R.layout.credit_list, null);
        root.addView(creditLayout);
        root.addView(panel);

        this.state = state;
        this.prefs = adapter;

        // game stats
        hpText = panel.findViewById(R.id.hp_text);
        levelText = panel.findViewById(R.id.level_list);
        attackText = panel.findViewById(R.id.attack_list);
        defenseText = panel.findViewById(R.id.defence_list);
        speedText = panel.findViewById(R.id.speed_list);
        goldText = panel.findViewById(R.id.gold_list);
        optionList = panel.findViewById(R.id.option_list);

        // game actions
        Button saveScore = panel.findViewById(R.id.save_score);
        Button loadScore = panel.findViewById(R.id.highscore);

        // Load uses mode 0 and save uses mode 1, but RunnableClickListener runs its action the
        // same way for either mode.
        loadScore.setOnClickListener(new RunnableClickListener(loadGame,0));
        saveScore.setOnClickListener(new RunnableClickListener(saveGame,1));
        // The menu starts hidden; nothing in this constructor shows it.
        panel.setVisibility(View.GONE);

        // credits navigation
        listPanel = creditLayout.findViewById(R.id.credit_panel);
        Button backArrow = creditLayout.findViewById(R.id.back_arrow_credit);
        Button backArrow2 = panel.findViewById(R.id.credit_info_button);

        // The info button on the menu opens the credits (mode 0), and the back arrow on the
        // credits returns to the menu (mode 1).
        backArrow2.setOnClickListener(new MenuClickListener(this,0));
        backArrow.setOnClickListener(new MenuClickListener(this,1));

        // music, sfx, vibration
        settings = new ProgressTracker(panel, adapter, soundHolder);

        // character select
        ImageButton[] buttons = new ImageButton[3];
        buttons[0] = panel.findViewById(R.id.btn_fighter);
        buttons[1] = panel.findViewById(R.id.btn_wizard);
        buttons[2] = panel.findViewById(R.id.btn_ranger);
        CharacterType[] classes = {CharacterType.PALADIN, CharacterType.MAGE, CharacterType.VIKING};

        // Ordinals 0, 1 and 6 select the first, second and third button; any other ordinal leaves
        // all three unselected.
        switch (state.player.characterType.ordinal()) {
            default:
                break;
            case 0:
                buttons[0].setSelected(true);
                break;
            case 1:
                buttons[1].setSelected(true);
                break;
            case 6:
                buttons[2].setSelected(true);
                break;
        }

        // Every button gets its own listener carrying its index. The listeners share the arrays,
        // so a click can clear the other buttons.
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setOnClickListener(new ClassSelectListener(buttons, i, state, classes));
        }
    }
}
