/*
 * Saves the current alarm, system, ring and voice-call volumes and then sets each of them to zero,
 * all in the constructor; subirElVolumen later writes the saved levels back. Datos.service must be
 * set before construction, because the AudioManager is obtained from it. The saved levels are
 * static, so each new instance overwrites them with whatever levels are in force at that moment.
 */
package torrevik.miniplay.Utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * Esta clase se encarga de bajar los volumenes de Alarma, Tono, Sistema y Llamada a cero,
 * guardando los valores anteriores para poder restaurarlos despues
 */

public class Volumen
{
    AudioManager mgr = null;
    /**
     * Static, so every instance reads and writes the same saved levels.
     */
    static int alarma;
    static int sistema;
    static int sonido;
    static int voz;
    
    public Volumen()
    {
        mgr = (AudioManager) Datos.service.getSystemService(Context.AUDIO_SERVICE);
        
        // All four levels are read before any stream is muted; reading after muting would store
        // zeros.
        alarma = volumenAnterior(AudioManager.STREAM_ALARM);
        sistema = volumenAnterior(AudioManager.STREAM_SYSTEM);
        sonido = volumenAnterior(AudioManager.STREAM_RING);
        voz = volumenAnterior(AudioManager.STREAM_VOICE_CALL);
        
        bajarElVolumenIndividual(AudioManager.STREAM_ALARM);
        bajarElVolumenIndividual(AudioManager.STREAM_SYSTEM);
        bajarElVolumenIndividual(AudioManager.STREAM_RING);
        bajarElVolumenIndividual(AudioManager.STREAM_VOICE_CALL);
    }
    
    public void subirElVolumen()
    {
        subirElVolumenIndividual(alarma, AudioManager.STREAM_ALARM);
        subirElVolumenIndividual(sonido, AudioManager.STREAM_RING);
        subirElVolumenIndividual(sistema, AudioManager.STREAM_SYSTEM);
        subirElVolumenIndividual(voz, AudioManager.STREAM_VOICE_CALL);
        
    }
    
    private int volumenAnterior(int tipo)
    {
        return mgr.getStreamVolume(tipo);
    }
    
    private void bajarElVolumenIndividual(int tipo)
    {
        
        // FLAG_PLAY_SOUND asks the system to play a sound as the volume changes.
        mgr.setStreamVolume(tipo, 0, AudioManager.FLAG_PLAY_SOUND);
    }
    
    private void subirElVolumenIndividual(int volumenAnterior, int tipo)
    {
        // Writes back the level saved in the constructor for this stream.
        mgr.setStreamVolume(tipo, volumenAnterior, AudioManager.FLAG_PLAY_SOUND);
        
    }
}
