package torrevik.miniplay.Reproductor;

import android.bluetooth.BluetoothAdapter;
import android.media.MediaPlayer;
import android.widget.Toast;

import torrevik.miniplay.R;
import torrevik.miniplay.Utils.Datos;

import java.io.IOException;

public class Reproductor
{
	//La variable de la música es pública y estática, se usa desde otras clases.
	public static MediaPlayer mediaPlayer;

	public Reproductor()
	{
		// The shared static player is replaced on each construction and loaded from a raw
		// resource; the one it replaces is released first.
		if (mediaPlayer != null)
			mediaPlayer.release();
		mediaPlayer = MediaPlayer.create(Datos.service, R.raw.bona_nit);

		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mp)
			{
				Datos.vueltasCompletas = Datos.vueltasCompletas + 1;
				// The track restarts until the count reaches maxVueltas times 20; e.g. maxVueltas
				// 2 gives 40 plays in total.
				if(Datos.vueltasCompletas < (Datos.maxVueltas * 20))
					mediaPlayer.start();
			}
		});
	}

	public void playANDpause(){
		// Conmutador que reproduce y pausa la música.
		if(!mediaPlayer.isPlaying()) {
			mediaPlayer.start();
			Datos.playButton.setBackgroundResource(Datos.imgPause);
		}else {
			mediaPlayer.pause();
			Datos.playButton.setBackgroundResource(Datos.imgPlay);
		}
	}

	public void stop()
	{
		// stop
		mediaPlayer.stop();
		try {
			// After stop the player must be prepared again before start can succeed.
			mediaPlayer.prepare();
		} catch (IOException e) {
			e.printStackTrace();
		}

		//El fondo se pone de play
		Datos.playButton.setBackgroundResource(Datos.imgPlay);
        // Stopping resets the repeat count to 1 and clears the completed plays.
        Datos.maxVueltas = 1;
		Datos.vueltasCompletas = 0;
		Datos.repeatButton.setText(Integer.toString(Datos.maxVueltas));

	}
	public void repeat(){
		Datos.maxVueltas += 1;
		// The value cycles 1 to 5 and then wraps back to 1.
		if(Datos.maxVueltas > 5)
			Datos.maxVueltas = 1;
		String texto = Integer.toString(Datos.maxVueltas);
		Datos.repeatButton.setText(texto);
		Toast.makeText(Datos.service.getApplicationContext(), "Se repetira durante " + texto + " horas.", Toast.LENGTH_SHORT).show();
	}

	/**
	 * The volume is raised and playback stopped before the window is removed and the service ends.
	 */
	public void cerrar() {

		//Conmutadores
		Datos.floatingWindows.volumen.subirElVolumen();
		stop();//Parar mediaplayer
		Datos.wm.removeView(Datos.contenedor); //Quitar el contenedor
		Datos.service.stopSelf(); //Parar servicio
		Datos.service.stopForeground(true); //Parar Notificacion


		//Bluetooth
		BluetoothAdapter bAdapter = Datos.floatingWindows.bluetooth.bAdapter;
		// Bluetooth is turned off only if it is on when closing.
		if(bAdapter.isEnabled())
			bAdapter.disable();
	}
}
