package torrevik.miniplay.Listeners;

import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import torrevik.miniplay.R;
import torrevik.miniplay.Reproductor.Reproductor;
import torrevik.miniplay.Utils.Datos;

public class Onclick implements View.OnClickListener {
    Button boton;

    public Onclick(Button boton) {
        this.boton = boton;
    }

    @Override
    public void onClick(View v) {
        Reproductor reproductor = Datos.floatingWindows.reproductor;
        if (boton == Datos.cerrarButton)
            reproductor.cerrar();
		else if (boton == Datos.playButton)
			reproductor.playANDpause();
		else if (boton == Datos.stopButton) {
			// Si el reproductor esta reproduciendo se detendra.
			if (Reproductor.mediaPlayer.isPlaying())
				reproductor.stop();

		}else if(boton == Datos.repeatButton)
			reproductor.repeat();
        else if(boton == Datos.minimizarYmaximizarButton)
            minimizarYmaximizar();
	}

	/**
	 * Toggles between the full panel and a square of the dimension tamaño, flipping
	 * Datos.estaMinimizado each call.
	 */
	private void minimizarYmaximizar() {
		//Se obtiene el parámetro del Layout.
		WindowManager.LayoutParams updateParameters = Datos.parameters;
		//Se obtiene el tamaño escojido por la resolución del dispositivo.
		int tamaño = (int) Datos.res.getDimension(R.dimen.tamaño);

		//Si la ventana esta minimizada.
		if (Datos.estaMinimizado) {
			//El fondo del botón minimizar cambia a imagen de minimizar ventana.
			Datos.minimizarYmaximizarButton.setBackgroundResource(Datos.imgMinimizar);
			//El resto de botones aparecerán.
			Datos.cerrarButton.setVisibility(View.VISIBLE);
			Datos.playButton.setVisibility(View.VISIBLE);
			Datos.stopButton.setVisibility(View.VISIBLE);
			Datos.repeatButton.setVisibility(View.VISIBLE);
			//El tamaño del contenedor cambia a al tamaño requerido por los botones.
			updateParameters.width = WindowManager.LayoutParams.WRAP_CONTENT;
			updateParameters.height = WindowManager.LayoutParams.WRAP_CONTENT;
			Datos.estaMinimizado = false;

		} else {
			//El fondo del botón minimizar cambia a imagen de maximizar ventana.
			Datos.minimizarYmaximizarButton.setBackgroundResource(Datos.imgMaximizar);
			//El resto de botones desaparecerán.
			// INVISIBLE keeps the buttons' space in the layout; the window size is set separately
			// below.
			Datos.cerrarButton.setVisibility(View.INVISIBLE);
			Datos.playButton.setVisibility(View.INVISIBLE);
			Datos.stopButton.setVisibility(View.INVISIBLE);
			Datos.repeatButton.setVisibility(View.INVISIBLE);
			//El tamaño del contenedor cambia al tamaño de la dimension escojida.
			updateParameters.width = tamaño;
			updateParameters.height = tamaño;
			Datos.estaMinimizado = true;
		}
		//Se ejecuta el cambio de tamaño.
		Datos.wm.updateViewLayout(Datos.contenedor, updateParameters);
	}
}
