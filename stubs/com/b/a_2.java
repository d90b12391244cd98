package com.b;

import android.content.Context;
import android.content.SharedPreferences;

import com.prefs.store.PrefsEditor;

/**
 * Stand-in for the preferences store the app reads its game state from. It keeps the plain
 * "myPrefsGame" shared preferences, the same file App reads the saved language from.
 */
public class a_2 {
	private final SharedPreferences preferences;

	public a_2(Context context) {
		preferences = context.getSharedPreferences("myPrefsGame", Context.MODE_PRIVATE);
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return preferences.getBoolean(key, defaultValue);
	}

	public int getInt(String key, int defaultValue) {
		return preferences.getInt(key, defaultValue);
	}

	public String getString(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}

	public PrefsEditor edit() {
		return new PrefsEditor(preferences.edit());
	}
}
