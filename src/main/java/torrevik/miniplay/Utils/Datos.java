/*
 * Public static fields that hold state shared across the app: the floating window's container,
 * window manager and layout parameters, the resources, the running service and its FloatingWindows
 * instance, the control buttons, the icon ids for those buttons, the pass counters and the
 * minimized flag. Any class that assigns a field changes it for every reader, and the object
 * fields stay null until some code sets them.
 */
package torrevik.miniplay.Utils;

import android.app.Service;
import android.content.res.Resources;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import torrevik.miniplay.Service.FloatingWindows;

/**
 * Esta es básicamente una clase de variables compartidas (globales)
 */

public class Datos
{
    public static LinearLayout contenedor;
    public static WindowManager wm;
    public static WindowManager.LayoutParams parameters;
    public static Resources res;
    public static Service service;
    public static FloatingWindows floatingWindows;
    
    public static Button playButton;
    public static Button stopButton;
    public static Button repeatButton;
    public static Button minimizarYmaximizarButton;
    public static Button cerrarButton;
    
    /**
     * These icon ids point to the platform's built-in android.R drawables, not to the app's own
     * resources.
     */
    public static int imgPlay = android.R.drawable.ic_media_play;
    public static int imgPause = android.R.drawable.ic_media_pause;
    public static int imgMinimizar = android.R.drawable.arrow_down_float;
    public static int imgMaximizar = android.R.drawable.arrow_up_float;
    public static int imgStop = android.R.drawable.checkbox_off_background;
    public static int imgCerrar = android.R.drawable.ic_delete;
    
    /**
     * The counters start at 1 and 0.
     */
    public static int maxVueltas = 1;
    public static int vueltasCompletas = 0;
    
    /**
     * Starts false, meaning the window begins in its maximized state.
     */
    public static boolean estaMinimizado = false;
}
