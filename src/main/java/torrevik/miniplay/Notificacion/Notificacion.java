/*
 * Puts the service in the foreground with a notification that works as a remote control: each of
 * its three actions launches a small activity that calls play or pause, stop or close on the
 * service's player and then finishes at once.
 */
package torrevik.miniplay.Notificacion;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import torrevik.miniplay.Utils.Datos;

public class Notificacion
{
    public Notificacion(Service service)
    {
        Intent intentPlay = new Intent(service, IntentPlay.class);
        // All three share request code 0, but each intent names a different activity class, so the
        // system keeps them as separate pending intents.
        PendingIntent pendingIntentPlay = PendingIntent.getActivity(service, 0, intentPlay, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Action actionPlay = new NotificationCompat.Action(Datos.imgPlay, "", pendingIntentPlay);

        Intent intentStop = new Intent(service, IntentStop.class);
        PendingIntent pendingIntentStop = PendingIntent.getActivity(service, 0, intentStop, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationCompat.Action actionStop = new NotificationCompat.Action(Datos.imgStop, "", pendingIntentStop);

        Intent intentCerrar = new Intent(service, IntentCerrar.class);
        PendingIntent pendingIntentCerrar = PendingIntent.getActivity(service, 0, intentCerrar, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationCompat.Action actionCerrar = new NotificationCompat.Action(Datos.imgCerrar, "", pendingIntentCerrar);

        Notification notification = new NotificationCompat.Builder(service)
                .setPriority(Notification.PRIORITY_MAX)
                .setSmallIcon(Datos.imgPlay)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setContentTitle("Reproduciendo Musica")
                .addAction(actionPlay)
                .addAction(actionStop)
                .addAction(actionCerrar)
                .build();

        // Id 1 names this notification, which stays while the service is in the foreground;
        // Reproductor.cerrar takes it down with stopForeground(true).
        service.startForeground(1, notification);
    }
}
