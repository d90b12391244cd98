/*
 * Holds one e client for one screen. setup creates the client and stores the callbacks, and
 * onStart, onStop, connect and handleActivityResult all dereference them, so setup must come
 * first; only isConnected tolerates a missing client. connectOnStart is the shared state: it
 * starts true, handleActivityResult clears it when a games screen reports a sign-out, and only
 * connect sets it again. So later onStart calls stay signed out until the player asks. Sign-in
 * outcomes arrive through onConnected and onConnectionFailed and are passed on to the callbacks.
 */
package com.renmevan.internetlogoquiz.games;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.e;
import com.renmevan.internetlogoquiz.R;

/**
 * Signs the player in to the games service and reports the outcome to the screen. Sign-in starts
 * with the screen unless the player signed out; the games screens' results reach it through
 * handleActivityResult.
 */
public class GamesHelper implements e.ConnectionListener {

    /** Result of a games screen when the player signed out there and must reconnect. */
    public static final int RESULT_RECONNECT_REQUIRED = 10001;

    public interface GameConnectionCallbacks {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private Activity activity;
    private boolean showErrorDialogs = true;
    private boolean connectOnStart = true;
    private e apiClient;
    private GameConnectionCallbacks callbacks;

    public GamesHelper(Activity activity, int clientsToUse) {
        this.activity = activity;
    }

    public void setShowErrorDialogs(boolean show) {
        showErrorDialogs = show;
    }

    public void setup(GameConnectionCallbacks callbacks) {
        this.callbacks = callbacks;
        apiClient = new e(activity, this);
    }

    /**
     * Takes the latest activity, so a failure dialog is built on the screen that is showing now.
     */
    public void onStart(Activity activity) {
        this.activity = activity;
        if (connectOnStart && !apiClient.isConnected()) {
            apiClient.connect();
        }
    }

    /**
     * Leaves connectOnStart as it is, so the next onStart connects again unless the player signed
     * out.
     */
    public void onStop() {
        apiClient.disconnect();
    }

    /** Starts sign-in at the player's request, also after a sign-out. */
    public void connect() {
        connectOnStart = true;
        apiClient.connect();
    }

    public boolean isConnected() {
        return apiClient != null && apiClient.isConnected();
    }

    public e getApiClient() {
        return apiClient;
    }

    public void handleActivityResult(int requestCode, int responseCode, Intent intent) {
        // The player signed out in a games screen: stay signed out until asked to sign in.
        if (responseCode == RESULT_RECONNECT_REQUIRED) {
            connectOnStart = false;
            apiClient.disconnect();
            callbacks.onSignInFailed();
        }
    }

    @Override
    public void onConnected() {
        callbacks.onSignInSucceeded();
    }

    @Override
    public void onConnectionFailed(Status status) {
        // The callbacks hear of the failure first; the dialog only adds a message, with status.d()
        // appended in parentheses.
        callbacks.onSignInFailed();
        if (showErrorDialogs) {
            new AlertDialog.Builder(activity)
                    .setMessage(activity.getString(R.string.games_sign_in_failed) + " (" + status.d() + ")")
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }
}
