/*
 * Service that owns the floating player. onCreate publishes itself in Datos, then builds the
 * window, the player and the volume and Bluetooth helpers, finds the buttons, wires their handlers
 * and posts the foreground notification. Each start request then begins playback.
 */
package torrevik.miniplay.Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import torrevik.miniplay.Listeners.Listeners;
import torrevik.miniplay.Notificacion.Notificacion;
import torrevik.miniplay.R;
import torrevik.miniplay.Reproductor.Reproductor;
import torrevik.miniplay.Utils.Bluetooth;
import torrevik.miniplay.Utils.Datos;
import torrevik.miniplay.Utils.Volumen;

public class FloatingWindows extends Service
{
	//Atributo Reproductor
	public Reproductor reproductor;
	public CreacionContenedor creacionContenedor;
	public Volumen volumen;
	public Bluetooth bluetooth;

	public FloatingWindows(){}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// Runs after onCreate, so the player and buttons already exist. If the process is killed,
		// the redelivered intent starts playback again.
		Reproductor.mediaPlayer.start();
		Datos.playButton.setBackgroundResource(Datos.imgPause);
		return START_REDELIVER_INTENT;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();

		// Set first because CreacionContenedor and Reproductor read Datos.service in their
		// constructors.
		Datos.floatingWindows = this;

		Datos.service = this;
		//Clases
		creacionContenedor = new CreacionContenedor();//Creacion del contenedor
		reproductor = new Reproductor();
		volumen = new Volumen();
        bluetooth = new Bluetooth();

		Datos.res = getResources();

		//Obtención de los Botones
		Datos.minimizarYmaximizarButton = Datos.contenedor.findViewById(R.id.minimizarButton);
		Datos.cerrarButton = Datos.contenedor.findViewById(R.id.cerrarButton);
		Datos.playButton = Datos.contenedor.findViewById(R.id.playButton);
		Datos.stopButton = Datos.contenedor.findViewById(R.id.stopButton);
		Datos.repeatButton = Datos.contenedor.findViewById(R.id.repeatButton);

		// Listeners reads the container and the button fields, so it must follow the lookups
		// above.
		new Listeners();
		new Notificacion(this);

	}
}
