package com.prefs.store;

import android.content.SharedPreferences;

/**
 * Stand-in for the preferences store's editor: chained puts and clear, then commit or apply,
 * written through to the shared preferences editor it wraps.
 */
public class PrefsEditor {
	private final SharedPreferences.Editor editor;

	public PrefsEditor(SharedPreferences.Editor editor) {
		this.editor = editor;
	}

	public PrefsEditor putInt(String key, int value) {
		editor.putInt(key, value);
		return this;
	}

	public PrefsEditor putBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
		return this;
	}

	public PrefsEditor putString(String key, String value) {
		editor.putString(key, value);
		return this;
	}

	public PrefsEditor clear() {
		editor.clear();
		return this;
	}

	public boolean commit() {
		return editor.commit();
	}

	public void apply() {
		editor.apply();
	}
}
