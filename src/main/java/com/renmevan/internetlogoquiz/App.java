/*
 * At start-up, calls c.a with this application and a new com.a.a.a_2, applies the saved language
 * to the resources, then stores itself in instance.
 */
package com.renmevan.internetlogoquiz;

import a.a.a.a.c;

import android.app.Application;
import android.content.res.Configuration;

import java.util.Locale;

public class App extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		c.a(this, new com.a.a.a_2());
		// A failure here is only printed, so start-up goes on and instance is still set.
		try {
			applyLanguage();
		} catch (Exception e) {
			e.printStackTrace();
		}
		instance = this;
	}

	// Applies the language stored in the game preferences to the app resources.
	private void applyLanguage() {
		// Falls back to "en" when no language has been saved.
		String languageId = getSharedPreferences("myPrefsGame", MODE_PRIVATE).getString("languageIdString", "en");
		Locale locale = new Locale(languageId);
		Locale.setDefault(locale);
		Configuration configuration = new Configuration();
		configuration.locale = locale;
		getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
	}

	private static App instance;
	private static com.b.a_2 tracker = null;
}
