/*
 * Builds the floating control window, a translucent grey vertical LinearLayout filled from a
 * layout resource and added through the WindowManager as a non-focusable overlay. The view, its
 * window parameters and the manager go into shared Datos fields, which the drag and minimize
 * handlers later change. Datos.service must already be set.
 */
package torrevik.miniplay.Service;

import android.app.Service;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;

import torrevik.miniplay.R;
import torrevik.miniplay.Utils.Datos;

public class CreacionContenedor
{
    /**
     * 200 of 255 leaves the grey background about 78% opaque.
     */
    private int transparencia = 200;//Valor entre 0 y 255 para la opacidad.
    private int red = 141, green = 144, blue = 146;//Equivale a un gris.

    private LayoutInflater inflater;//Usado para "inflar" mi layout personalizado.

    public CreacionContenedor()
    {
        //Creación del contenedor
        Datos.contenedor = new LinearLayout(Datos.service);

        inflater = (LayoutInflater) Datos.service.getSystemService(Service.LAYOUT_INFLATER_SERVICE);

        //-----Configuración del contenedor-----
        LinearLayout.LayoutParams llParameters = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Datos.contenedor.setBackgroundColor(Color.argb(transparencia, red, green, blue));
        Datos.contenedor.setLayoutParams(llParameters);
        // The layout is inflated into this same LinearLayout as root, so inflate returns it and
        // the colour and orientation set here stay on the view that is shown.
        Datos.contenedor.setOrientation(LinearLayout.VERTICAL);

        //Inflador
        Datos.contenedor = (LinearLayout) inflater.inflate(R.layout.fragment_fragment1 , Datos.contenedor );

        /////////////////////Parámetros del Layout/////////////////////

		Datos.parameters = new WindowManager.LayoutParams( WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_TOAST,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        // With CENTER gravity, x and y are offsets from the screen centre, so 0,0 starts the
        // window centred; the drag listener moves it by changing these same fields.
        Datos.parameters.x = 0;
        Datos.parameters.y = 0;
        Datos.parameters.gravity = Gravity.CENTER;

//El contenedor se añade al entorno indicado
		Datos.wm = (WindowManager) Datos.service.getSystemService(Service.WINDOW_SERVICE);
		Datos.wm.addView(Datos.contenedor, Datos.parameters);
    }
}
