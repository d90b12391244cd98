/*
 * Splash screen that bobs the logo for four seconds, plays the intro sound at 1.5 seconds, and at
 * four seconds opens the menu with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.renmevan.internetlogoquiz.activities;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.renmevan.internetlogoquiz.R;

import java.util.Timer;
import java.util.TimerTask;

public class Activity_Splash extends BaseActivity {

    private ObjectAnimator logoAnimator;
    private Timer timer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        initPrefs();
        setContentView(R.layout.activity_splash);

        ImageView imgLogo = (ImageView) findViewById(R.id.imgLogo);
        // Eight keyframes give seven moves of about 571 ms each across the 4000 ms, swinging
        // between +10 and -10 px before settling at 0.
        logoAnimator = ObjectAnimator.ofFloat(imgLogo, "translationY", new float[] {0f, 10f, -10f, 10f, -10f, 10f, -10f, 0f});
        logoAnimator.setDuration(4000);
        logoAnimator.start();

        // Created on the main thread in onCreate, so the sound plays on that thread after 1500 ms.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playSound(R.raw.sound_intro);
            }
        }, 1500);

        timer = new Timer();
        // The task runs on the Timer's own thread after 4000 ms, matching the animation's length.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Intent intent = new Intent(Activity_Splash.this, Activity_Menu.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                launchActivity(intent);
            }
        }, 4000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key without calling the superclass handler.
        return false;
    }

    @Override
    protected void onDestroy() {
        // Stops the animator driving a view of a destroyed activity, and the hand-off timer and its
        // thread, so a splash left before 4 s opens no menu.
        logoAnimator.cancel();
        timer.cancel();
        super.onDestroy();
    }
}
