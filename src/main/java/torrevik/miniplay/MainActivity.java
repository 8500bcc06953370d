package torrevik.miniplay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import torrevik.miniplay.Service.FloatingWindows;

/**
 * Launcher: starts the FloatingWindows service, which builds the floating window, the player and
 * the notification, and finishes.
 */
public class MainActivity extends ActionBarActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity shows nothing itself; the service outlives it, so finishing right away
        // leaves only the floating window on screen.
        startService(new Intent(this, FloatingWindows.class));

        finish();
    }
}
