package torrevik.miniplay.Listeners;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import torrevik.miniplay.Service.CreacionContenedor;
import torrevik.miniplay.Utils.Datos;

public class Listeners
{
	CreacionContenedor creacionContenedor;

	/**
	 * Datos.contenedor and Datos.parameters must already exist, so this runs after
	 * CreacionContenedor.
	 */
	public Listeners() {

		//Declaracion del listener del contenedor
		Datos.contenedor.setOnTouchListener(new View.OnTouchListener() {
			//Actualizacion del LayoutParams del contenedor.
			private WindowManager.LayoutParams updateParameters = Datos.parameters;

			//Captura de la posicion inicial del contenedor y la posicion del
			//dedo en la pantalla.
			float touchedX, touchedY;
			int x, y;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// The starting window offset and raw finger position are captured together
						// so each move is applied relative to where the drag began.
						x = updateParameters.x;
						y = updateParameters.y;
						touchedX = event.getRawX();
						touchedY = event.getRawY();
						break;
					case MotionEvent.ACTION_MOVE:
						// Raw coordinates are screen-based, so the offset stays correct while the
						// window itself moves; e.g. start x=10, finger 100 to 130 gives x=40.
						updateParameters.x = (int) (x + ((event.getRawX()) - touchedX));
						updateParameters.y = (int) (y + ((event.getRawY()) - touchedY));

						//Actualizacion del contenedor
						Datos.wm.updateViewLayout(Datos.contenedor, updateParameters);
						break;
				}
				// The gesture is consumed so the moves that follow the down keep coming here; the
				// buttons inside the container get their own touches first and still receive their clicks.
				return true;
			}
		});

		//Declaracion de Listeners

		Datos.cerrarButton.setOnClickListener(new Onclick(Datos.cerrarButton));

		Datos.playButton.setOnClickListener(new Onclick(Datos.playButton));

		Datos.stopButton.setOnClickListener(new Onclick(Datos.stopButton));

		Datos.repeatButton.setOnClickListener(new Onclick(Datos.repeatButton));

		Datos.minimizarYmaximizarButton.setOnClickListener(new Onclick(Datos.minimizarYmaximizarButton));

	}
}
