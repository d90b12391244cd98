/*
 * Runs outside the shared base class, so it installs its own media provider and records no sounds.
 * It asserts nothing and fails only when a step throws, for example on a null intent when the
 * splash has started no activity by then.
 */
package com.renmevan.internetlogoquiz;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmevan.internetlogoquiz.activities.Activity_Menu;
import com.renmevan.internetlogoquiz.activities.Activity_Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way the launcher does, under Robolectric: the splash, then after its 4 s
 * hand-off the menu it opens. Prints the menu's texts and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        // The host's part: media info, so that MediaPlayer.create plays the app's sounds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        // Real time passes here as well as looper time below. Only the looper advance runs work
        // posted to the main thread.
        Thread.sleep(4500);
        // Moves the paused main looper's clock 4 s ahead and runs every task due by then,
        // including the splash's delayed start of the menu.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Intent menuIntent = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash opened: " + menuIntent.getComponent().getClassName());
        // Builds the menu from the intent the splash fired, so it sees the same extras.
        Activity_Menu menu = Robolectric.buildActivity(Activity_Menu.class, menuIntent).setup().get();
        ShadowLooper.idleMainLooper();
        View root = menu.getWindow().getDecorView();
        printTexts(root);
        // The decor view has a real size because setup made it visible. A width or height of 0
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory. Opening it throws when no target folder
        // exists there.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }

    private static void printTexts(View view) {
        // A view that is not visible is skipped with its whole subtree, so a visible child of a
        // hidden parent is never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
