package com.dorvotia.game.racingmoto;

import android.app.Dialog;
import android.os.Bundle;

import com.dorvotia.api.scoreclient.ui.HighScoresHelper;
import com.dorvotia.api.scoreclient.ui.ScoreClientManagerSingleton;
import com.dorvotia.game.racingengine.BaseActivity;
import com.dorvotia.game.racingengine.Racing;
import com.dorvotia.game.racingengine.sound.SoundManager;
import com.dorvotia.game.racingmoto.global.Shared;
import com.dorvotia.game.racingmoto.global.Sounds;
import com.dorvotia.game.racingmoto.widget.MenuManager;

/**
 * The launcher: starts the score client, the sounds when the saved option is on, and the game.
 */
public class MainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            ScoreClientManagerSingleton.get();
        } catch (IllegalStateException notYet) {
            // init() runs once a process; the launcher is created again on rotation or relaunch
            ScoreClientManagerSingleton.init(this);
        }
        Shared.IsSoundEnabled = SharedPrefs.getSoundOption(this);
        if (Shared.IsSoundEnabled) {
            Racing.sondManager = new SoundManager(this, Sounds.ALL_SOUNDS);
        }
        Shared.gameManager(new GameManager());
        Shared.menuManager(new MenuManager());
        initialize(Shared.gameManager());
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == HighScoresHelper.DIALOG_INPUT_NAME) {
            return HighScoresHelper.createInputNameDialog(this);
        }
        return super.onCreateDialog(id);
    }
}
