/*
 * Keeps two user settings, whether sound is on and whether the tutorial is finished, in a private
 * preferences file named "config". Every public method first calls ensureInit, then reads or
 * writes through the single cached static handle. The methods are synchronized on the class, so
 * only one of them uses that handle at a time.
 */
package com.dorvotia.game.racingmoto;

import android.content.Context;
import android.content.SharedPreferences;

/*
 * Save option state
 */
public class SharedPrefs {
    private static SharedPreferences _preferences;
    private static final String VIEWED_HELP = "v_h";

    private static final String CONFIG_FILE_NAME = "config";
    private static final String CONFIG_SOUND_ENABLED_KEY = "sound_enabled";
    private static final String CONFIG_NOVICE_TUTORIAL_KEY = "novice_tutorial";

    /**
     * Caches the preferences on first use, so later calls ignore the context they pass.
     */
    private static void ensureInit(Context context) {
        if (_preferences == null) {
            _preferences = context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        }
    }

    public synchronized static void saveSoundOption(Context context, boolean soundOn) {
        ensureInit(context);
        SharedPreferences.Editor editor = _preferences.edit();
        editor.putBoolean(CONFIG_SOUND_ENABLED_KEY, soundOn);
        // commit writes the change to storage before returning, so a read right after sees the new
        // value.
        editor.commit();
    }

    public synchronized static boolean getSoundOption(Context context) {
        ensureInit(context);
        // Sound counts as on until a value has been saved.
        return _preferences.getBoolean(CONFIG_SOUND_ENABLED_KEY, true);
    }

    public synchronized static void saveTutorialFinishedState(Context context, boolean isTutorialFinished) {
        ensureInit(context);
        SharedPreferences.Editor editor = _preferences.edit();
        editor.putBoolean(CONFIG_NOVICE_TUTORIAL_KEY, isTutorialFinished);
        editor.commit();
    }

    public synchronized static boolean getTutorialFinishedState(Context context) {
        ensureInit(context);
        // The tutorial counts as unfinished until a value has been saved.
        return _preferences.getBoolean(CONFIG_NOVICE_TUTORIAL_KEY, false);
    }
}
