/*
 * One instance is created per class button, and all instances share the same buttons and classes
 * arrays. A click marks only its own button as selected and writes the matching class to the
 * shared GameContext's player.
 */
package app.ui;

import android.view.View;
import android.widget.ImageButton;

import app.state.GameContext;
import types.CharacterType;

/**
 * Selects a hero class button and stores the chosen class on the player.
 */
public final class ClassSelectListener implements View.OnClickListener {

    public final CharacterType[] classes;
    public final ImageButton[] buttons;
    public final GameContext owner;
    public final int index;


    public ClassSelectListener(ImageButton[] buttons, int index, GameContext owner, CharacterType[] classes) {
        this.buttons = buttons;
        this.index = index;
        this.owner = owner;
        this.classes = classes;
    }


    @Override
    public void onClick(View v) {
        // stop double selecting
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setSelected(i == index);
        }
        // classes is indexed in parallel with buttons, so index must be valid for both arrays.
        owner.player.characterType = classes[index];
    }
}
