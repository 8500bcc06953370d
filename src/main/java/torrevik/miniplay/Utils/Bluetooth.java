package torrevik.miniplay.Utils;

import android.bluetooth.BluetoothAdapter;

/**
 * Esta clase obtiene el adaptador del Bluetooth del dispositivo y lo activa
 * si está desactivado
 */

public class Bluetooth
{
    public BluetoothAdapter bAdapter;
    
    public Bluetooth()
    {
        bAdapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on devices without Bluetooth, so enabling is only
        // attempted when an adapter exists.
        if(bAdapter != null)
        {
            if(!bAdapter.isEnabled())
            {
                bAdapter.enable();
            }
        }
    }
}
