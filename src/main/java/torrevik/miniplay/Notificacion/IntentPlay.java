package torrevik.miniplay.Notificacion;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import torrevik.miniplay.Utils.Datos;

public class IntentPlay extends ActionBarActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The player must already exist through the running service.
        Datos.floatingWindows.reproductor.playANDpause();

        finish();
    }
}
