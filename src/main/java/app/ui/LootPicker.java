/*
 * Offers the player a choice of three loot cards and applies the one picked. refreshChoices asks
 * the item generator for up to one rare card and enough common cards to reach three distinct ones,
 * shuffles them into items, binds each to an option card styled by rarity, then wires the three
 * click listeners. A click calls pickReward with a 1-based slot, which charges gold, stacks,
 * stores or applies the card, refreshes the status panel, plays a sound and hides the panel. The
 * Object fields are cast where used, so each must hold the type its users expect. The static
 * helpers and resolveTint map resources to tints and build a layered star drawable.
 */
package app.ui;

import inventory.Inventory;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.dungeoncrawlerskele.MainActivity;
import com.example.dungeoncrawlerskele.R;

import game.Player;

import cards.Card;

import types.SoundEffect;
import types.Rarity;

import loot.ItemGenerator;

import app.progress.ProgressTracker;
import app.audio.SoundManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import l.K0_2;
import l.P0_2;

public final class LootPicker {
    /**
     * Cast to MainActivity in pickReward to reach the status panel's progress tracker.
     */
    public Object activity;

    /**
     * Holds the Player; pickReward and refreshChoices cast it and skip most work once player.dead
     * is set.
     */
    public Object gameState;
    /**
     * The current options as an ArrayList of Card, cleared and refilled by refreshChoices and
     * indexed by pickReward.
     */
    public Object items;

    /**
     * The RelativeLayout holding the three option cards and their action and price views;
     * pickReward hides it.
     */
    public Object rootView;
    /**
     * Cast to SoundManager to play the obtain effect after each pick.
     */
    public Object eventSink;

    /**
     * Cast to ItemGenerator when refreshChoices draws new options.
     */
    public Object itemGenerator;

    /**
     * Linear scan; an empty array returns false.
     */
    public static boolean contains(int[] array, int value) {
        for(int i : array) {
            if(i == value) {
                return true;
            }
        }

        return false;
    }

    /**
     * Pairs the four P0_2 state sets with four colors: colorButtonNormal first, two values derived
     * from colorControlHighlight and the argument, and the argument itself last. Despite its name,
     * stateChecked is used as a color, and ColorStateList matches the first fitting state set, so
     * the order of the arrays matters.
     */
    public static ColorStateList createTintList(Context context, int stateChecked) {
        int attr = P0_2.c(context, R.attr.colorControlHighlight);
        int a = P0_2.b(context, R.attr.colorButtonNormal);

        return new ColorStateList(new int[][] {P0_2.b, P0_2.d, P0_2.c, P0_2.f_3}, new int[] {a, E.a_2.b(attr, stateChecked), E.a_2.b(attr, stateChecked), stateChecked});
    }

    /**
     * Chooses by ordinal, so reordering the Rarity constants changes which color each rarity gets;
     * ordinals 0 to 4 have their own color and any later one gets the fallback.
     */
    public static int rarityColor(Rarity rarity) {
        String color;
        switch(rarity.ordinal()) {
            case 0: {
                color = "#AAAAAA";
            } break;

            case 1: {
                color = "#00FF00";
            } break;

            case 2: {
                color = "#0088FF";
            } break;

            case 3: {
                color = "#AA00FF";
            } break;

            case 4: {
                color = "#FFAA00";
            } break;
            
            default: {
                color = "#8899AA";
            } break;
        }

        return Color.parseColor(color);
    }

    /**
     * Builds a three-layer drawable of star images for a progress-style bar. The size argument is
     * a dimension resource resolved to pixels, and each star is redrawn into a square bitmap of
     * that many pixels unless it is already a BitmapDrawable of exactly that size. The layer ids
     * let the bar find its background, secondary and progress layers.
     */
    public static LayerDrawable createProgressDrawable(K0_2 drawables, Context context, int size) {
        Drawable backgroundDrawable;
        Drawable secondaryDrawable;
        Drawable progressDrawable;

        int dimension = context.getResources().getDimensionPixelSize(size);
        backgroundDrawable = drawables.e(context, R.drawable.abc_star_black_48dp);
        secondaryDrawable = drawables.e(context, R.drawable.abc_star_half_black_48dp);
        progressDrawable = backgroundDrawable;

        boolean sizeMatches = backgroundDrawable instanceof BitmapDrawable &&
                backgroundDrawable.getIntrinsicWidth() == dimension &&
                backgroundDrawable.getIntrinsicHeight() == dimension;

        if(!sizeMatches) {
            Bitmap bmp = Bitmap.createBitmap(dimension, dimension, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            backgroundDrawable.setBounds(0, 0, dimension, dimension);
            backgroundDrawable.draw(canvas);

            // Background and progress wrap the same bitmap in separate drawables, so the tile mode
            // set on the progress layer does not affect the background.
            backgroundDrawable = new BitmapDrawable(bmp);
            progressDrawable = new BitmapDrawable(bmp);
        } else {
            // Reuses the already-sized bitmap in a new drawable so horizontal tiling applies to
            // the progress layer only.
            progressDrawable = new BitmapDrawable(((BitmapDrawable) backgroundDrawable).getBitmap());
        }

        ((BitmapDrawable) progressDrawable).setTileModeX(Shader.TileMode.REPEAT);

        sizeMatches = secondaryDrawable instanceof BitmapDrawable &&
                secondaryDrawable.getIntrinsicWidth() == dimension &&
                secondaryDrawable.getIntrinsicHeight() == dimension;

        // The secondary layer is not tiled; it only needs resizing.
        if(!sizeMatches) {
            Bitmap bmp = Bitmap.createBitmap(dimension, dimension, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            secondaryDrawable.setBounds(0, 0, dimension, dimension);
            secondaryDrawable.draw(canvas);

            secondaryDrawable = new BitmapDrawable(bmp);
        }

        LayerDrawable drawable = new LayerDrawable(new Drawable[] {backgroundDrawable, secondaryDrawable, progressDrawable});
        drawable.setId(0, android.R.id.background);
        drawable.setId(1, android.R.id.secondaryProgress);
        drawable.setId(2, android.R.id.progress);

        return drawable;
    }

    /**
     * mutate gives this drawable its own state, so the color filter does not tint other drawables
     * loaded from the same resource.
     */
    public static void tintDrawable(Drawable drawable, int color) {
        PorterDuff.Mode mode = l.t_2.b;
        drawable = drawable.mutate();
        drawable.setColorFilter(l.t_2.c(color, mode));
    }

    /**
     * Fills one option card from a Card. id must be option_card_1, _2 or _3; anything else throws
     * IllegalArgumentException at the first switch. Name, description and icon views are looked up
     * inside the card, while the action button and price badge are looked up in the whole root.
     */
    public void bindCard(int id, Card card) {
        RelativeLayout root = (RelativeLayout) rootView;

        LinearLayout button = root.findViewById(id);
        TextView nameView;
        TextView descView;
        ImageView icon;
        TextView badge;
        TextView actionBtn;

        switch (id) {
            case R.id.option_card_1: {
                nameView = button.findViewById(R.id.option_name_1);
                break;
            }

            case R.id.option_card_2: {
                nameView = button.findViewById(R.id.option_name_2);
                break;
            }

            case R.id.option_card_3: {
                nameView = button.findViewById(R.id.option_name_3);
                break;
            }

            default: {
                throw new IllegalArgumentException("Invalid button ID");
            }
        }

        switch (id) {
            case R.id.option_card_1: {
                descView = button.findViewById(R.id.option_desc_1);
                break;
            }

            case R.id.option_card_2: {
                descView = button.findViewById(R.id.option_desc_2);
                break;
            }

            case R.id.option_card_3: {
                descView = button.findViewById(R.id.option_desc_3);
                break;
            }

            default: {
                throw new IllegalArgumentException("Invalid button ID");
            }
        }

        switch (id) {
            case R.id.option_card_1: {
                icon = button.findViewById(R.id.option_icon_1);
                break;
            }

            case R.id.option_card_2: {
                icon = button.findViewById(R.id.option_icon_2);
                break;
            }

            case R.id.option_card_3: {
                icon = button.findViewById(R.id.option_icon_3);
                break;
            }

            default: {
                throw new IllegalArgumentException("Invalid button ID");
            }
        }

        switch (id) {
            case R.id.option_card_1: {
                actionBtn = root.findViewById(R.id.option_action_1);
                break;
            }

            case R.id.option_card_2: {
                actionBtn = root.findViewById(R.id.option_action_2);
                break;
            }

            case R.id.option_card_3: {
                actionBtn = root.findViewById(R.id.option_action_3);
                break;
            }

            default: {
                throw new IllegalArgumentException("Invalid button ID");
            }
        }

        switch (id) {
            case R.id.option_card_1: {
                badge = root.findViewById(R.id.option_price_1);
                break;
            }

            case R.id.option_card_2: {
                badge = root.findViewById(R.id.option_price_2);
                break;
            }

            case R.id.option_card_3: {
                badge = root.findViewById(R.id.option_price_3);
                break;
            }

            default: {
                throw new IllegalArgumentException("Invalid button ID");
            }
        }

        nameView.setText(card.name);
        descView.setText(card.description);
        icon.setImageBitmap(card.icon);

        int kind = card.kind;

        // Kind 0 leaves the action button as an earlier binding left it; kind 1 shows a black-text
        // Use button and every other kind a white-text Equip button.
        if(actionBtn != null && kind != 0) {
            actionBtn.setText(kind == 1 ? "Use" : "Equip");
            actionBtn.setBackgroundResource(kind == 1 ? R.drawable.btn_use_bg : R.drawable.btn_equip_bg);
            actionBtn.setTextColor(kind == 1 ? Color.BLACK : Color.WHITE);
        }

        Rarity rarity = card.rarity;

        if(badge != null) {
            // Same rule as the cost in pickReward, so the shown price is what a pick charges: kind
            // 1 shows 0, others show the rarity's price.
            badge.setText(String.valueOf(kind == 1 ? 0 : rarity.price));
        }

        Drawable background = button.getBackground();
        GradientDrawable bg;
        int color;
        int width;

        // A GradientDrawable from the layout is mutated first so the stroke does not leak into
        // other views sharing it; otherwise a rounded replacement is built with a stroke of 2
        // instead of 5.
        if(background instanceof GradientDrawable) {
            bg = (GradientDrawable) background.mutate();
            color = rarityColor(rarity);
            width = 5;
        } else {
            bg = new GradientDrawable();
            bg.setCornerRadius(12.0F);
            bg.setColor(Color.parseColor("#556677"));
            width = 2;
            color = rarityColor(rarity);
        }

        bg.setStroke(width, color);
        button.setBackground(bg);
    }

    /**
     * Maps a drawable resource id to its tint list and returns null for ids that match no branch.
     * Button shapes go through createTintList with a color argument of 0 for borderless,
     * colorAccent for colored, and colorButtonNormal for the default shape.
     */
    public ColorStateList resolveTint(Context context, int resId) {
        if(resId == R.drawable.abc_edit_text_material) {
            return J1.ColorResources.getColorStateList(context, R.color.abc_tint_edittext);
        } else if(resId == R.drawable.abc_switch_track_mtrl_alpha) {
            return J1.ColorResources.getColorStateList(context, R.color.abc_tint_switch_track);
        } else if(resId == R.drawable.abc_switch_thumb_material) {
            ColorStateList primaryColor = P0_2.d(context, R.attr.colorSwitchThumbNormal);

            ColorStateList colorStateList;
            // A stateful colorSwitchThumbNormal list supplies the colors for the first and last
            // state sets; otherwise those colors are read from the same attribute through P0_2.
            if(primaryColor != null && primaryColor.isStateful()) {
                colorStateList = new ColorStateList(
                       new int[][] {P0_2.b, P0_2.e, P0_2.f_3},
                       new int[] {primaryColor.getColorForState(P0_2.b, 0),
                                   P0_2.c(context, R.attr.colorControlActivated),
                                   primaryColor.getDefaultColor()});
            } else {
               colorStateList = new ColorStateList(
                        new int[][] {P0_2.b, P0_2.e, P0_2.f_3},
                        new int[] {P0_2.b(context, R.attr.colorSwitchThumbNormal),
                                    P0_2.c(context, R.attr.colorControlActivated),
                                    P0_2.c(context, R.attr.colorSwitchThumbNormal)});
            }

            return colorStateList;

        } else {
            if(resId != R.drawable.abc_btn_default_mtrl_shape) {
                if(resId == R.drawable.abc_btn_borderless_material) {
                    resId = 0;
                    return createTintList(context, resId);
                } else if(resId == R.drawable.abc_btn_colored_material) {
                    resId = P0_2.c(context, R.attr.colorAccent);
                    return createTintList(context, resId);
                } else {
                    if(resId == R.drawable.abc_spinner_mtrl_am_alpha || resId == R.drawable.abc_spinner_textfield_background_material) {
                        return J1.ColorResources.getColorStateList(context, R.color.abc_tint_spinner);
                    }

                    if(rootView instanceof int[] && contains((int[]) rootView, resId)) {
                        return P0_2.d(context, R.attr.colorControlNormal);
                    }

                    if(gameState instanceof int[] && contains((int[]) gameState, resId)) {
                        return J1.ColorResources.getColorStateList(context, R.color.abc_tint_default);
                    }

                    if(eventSink instanceof int[] && contains((int[]) eventSink, resId)) {
                        return J1.ColorResources.getColorStateList(context, R.color.abc_tint_btn_checkable);
                    }

                    if(resId == R.drawable.abc_seekbar_thumb_material) {
                        return J1.ColorResources.getColorStateList(context, R.color.abc_tint_seek_thumb);
                    }

                    return null;
                }
            }

            // Reached only when resId equals R.drawable.abc_btn_default_mtrl_shape.
            resId = P0_2.c(context, R.attr.colorButtonNormal);
            return createTintList(context, resId);
        }
    }

    /**
     * btnIndex is 1-based, from 1 to 3, and items must already hold the options from
     * refreshChoices.
     */
    public void pickReward(int btnIndex) {
        ArrayList<Card> items = (ArrayList) this.items;
        Card card = (Card) items.get(btnIndex - 1);

        int cost = card.kind == 1 ? 0 : card.rarity.price;

        Player player = (Player) gameState;

        // An unaffordable pick is clamped rather than refused; 150 gold against a cost of 400
        // leaves 0.
        player.gold = Math.max(player.gold - cost, 0);

        ProgressTracker tracker = (ProgressTracker) ((MainActivity) activity).statusPanel.progressTracker;

        tracker.update(player.gold);

        // A dead player is still charged, and the sound and hiding below still run, but gets
        // nothing.
        if (!player.dead) {
            Inventory inventory = player.inventory;
            String cardName = card.name;

            Card existing = inventory.getCard(cardName);

            // A card already held by name is stacked, capped at 6 copies to match the inventory's
            // six dots; the picked card is equipped while the stacked one is applied.
            if (existing != null) {
                existing.count = Math.min(existing.count + 1, 6);
                player.equippedItem = card;
                player.shielded = true;
                player.applyItem(existing);
            } else {
                int kindOrdinal = util.ActionPicker.ordinal(card.kind);
                // For kind ordinal 1 the card is stored only if there is room; a full inventory
                // drops it silently, yet it is still equipped and applied below. Ordinals other
                // than 0 and 1 are neither stored nor applied by name.
                if (kindOrdinal != 0) {
                    if (kindOrdinal == 1) {
                        ArrayList<Card> itemsList = (ArrayList) inventory.items;

                        if (itemsList.size() < inventory.capacity) {
                            itemsList.add(card);
                        }
                    }
                } else {
                    // Ordinal 0 takes effect by name: the name maps to an index and the index to a
                    // stat or gold change, so "Bowl of Goulash" becomes 1 and adds 500 health;
                    // unlisted names map to 999 and change nothing here.
                    int value;
                    switch (cardName) {
                        case "Paprika":
                            value = 0;
                            break;
                        case "Bowl of Goulash":
                            value = 1;
                            break;
                        case "Pancakes":
                            value = 2;
                            break;
                        case "Boots of Speed":
                            value = 3;
                            break;
                        case "Small sack of gold":
                            value = 4;
                            break;
                        case "Large sack of gold":
                            value = 5;
                            break;
                        case "Sack of gold":
                            value = 6;
                            break;
                        default:
                            value = 999;
                    }

                    switch (value) {
                        case 0:
                            player.setAttack(player.attack + 50);
                            break;
                        case 1:
                            player.setHealth(player.health + 500);
                            break;
                        case 2:
                            player.setHealth(player.health + 400);
                            break;
                        case 3:
                            player.setSpeed(player.speed + 1);
                            break;
                        case 4:
                            player.addGold(200);
                            break;
                        case 5:
                            player.addGold(1000);
                            break;
                        case 6:
                            player.addGold(500);
                            break;
                    }
                }

                player.equippedItem = card;
                player.shielded = true;
                player.applyItem(card);
            }

            // Refreshes through the player's own activity; the tracker is updated again because
            // addGold may have changed gold after the first update.
            MainActivity activity = player.activity;
            activity.statusPanel.refresh(player);
            ((ProgressTracker) activity.statusPanel.progressTracker).update(player.gold);
            // Rebuilds the strip so new cards and stack dots appear.
            activity.statusPanel.hud.showInventory(player);
        }

        ((SoundManager) eventSink).play(SoundEffect.OBTAIN);

        ((RelativeLayout) rootView).setVisibility(View.GONE);
    }

    /**
     * Draws a new set of three options unless the player is dead, in which case items and the
     * cards keep their previous content.
     */
    public void refreshChoices() {
        Player player = (Player) gameState;
        if (!player.dead) {
            ArrayList<Card> options = (ArrayList) items;
            options.clear();

            // The set drops a card equal to one already chosen, so the loop below keeps drawing
            // until there are three distinct cards.
            HashSet<Card> chosen = new HashSet<>();

            Inventory inventory = player.inventory;

            boolean inventoryFull = ((ArrayList) inventory.items).size() == inventory.capacity;

            ArrayList<Card> currentOwnedItems = player.inventory.getCards();

            ItemGenerator generator = (ItemGenerator) itemGenerator;

            // At most one rare card is offered; if the generator returns null, all three slots go
            // to common draws.
            Card rarePick = generator.generate(Rarity.RARE, player.gold, inventoryFull, currentOwnedItems);

            if (rarePick != null) {
                chosen.add(rarePick);
            }

            while (chosen.size() < 3) {
                Card commonPick = generator.generate(Rarity.COMMON, player.gold, inventoryFull, currentOwnedItems);
                chosen.add(commonPick);
            }

            options.addAll(chosen);
            // Shuffling randomizes slot order, so the rare card is not tied to a fixed position.
            Collections.shuffle(options);

            bindCard(R.id.option_card_1, options.get(0));
            bindCard(R.id.option_card_2, options.get(1));
            bindCard(R.id.option_card_3, options.get(2));

            // Listeners are re-registered on every refresh; setOnClickListener replaces the
            // previous one, so they do not pile up.
            bindClickListeners();
        }
    }

    /**
     * Option indices 0 to 2 become slots 1 to 3 in OptionClickListener, which pickReward turns
     * back into item indices.
     */
    public void bindClickListeners() {
        RelativeLayout root = (RelativeLayout) rootView;

        View btn1 = root.findViewById(R.id.option_card_1);
        View btn2 = root.findViewById(R.id.option_card_2);
        View btn3 = root.findViewById(R.id.option_card_3);

        btn1.setOnClickListener(new OptionClickListener(this, 0));
        btn2.setOnClickListener(new OptionClickListener(this, 1));
        btn3.setOnClickListener(new OptionClickListener(this, 2));
    }
}
