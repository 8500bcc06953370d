/*
 * Robolectric tests that drive the app the way a user would. Before each test, MainActivity
 * launches the FloatingWindows service, and the test then clicks the window's buttons, dispatches
 * touches, advances the main looper or fires notification actions. Each test checks the player,
 * the shadowed window manager, stream volumes, Bluetooth and the foreground notification. State is
 * shared through static fields of Datos and Reproductor, so start resets the Datos counters and
 * flag before every test.
 */
package torrevik.miniplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import torrevik.miniplay.Notificacion.IntentCerrar;
import torrevik.miniplay.Notificacion.IntentPlay;
import torrevik.miniplay.Notificacion.IntentStop;
import torrevik.miniplay.Reproductor.Reproductor;
import torrevik.miniplay.Service.FloatingWindows;
import torrevik.miniplay.Utils.Datos;

/** Each feature as a user runs it: MainActivity starts the service, then the window's buttons act. */
@RunWith(RobolectricTestRunner.class)
public class MiniPlayTest {
    /**
     * These four streams get distinct starting volumes in start, so the close test can tell that
     * each one was restored to its own value.
     */
    private static final int[] STREAMS = {AudioManager.STREAM_ALARM, AudioManager.STREAM_SYSTEM,
            AudioManager.STREAM_RING, AudioManager.STREAM_VOICE_CALL};

    private final Application app = RuntimeEnvironment.getApplication();
    private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    /**
     * start disables this adapter, so that the service turning it on, and off again on close,
     * shows up.
     */
    private final BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
    private FloatingWindows service;

    /**
     * The media info is registered before the service is built, so the player it creates gets the
     * two-second duration. The repeat test's timing depends on that duration.
     */
    @Before
    public void start() {
        // The host holds no track: the placeholder lasts two seconds here.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://torrevik.miniplay/" + R.raw.bona_nit),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Datos fields are static, so values left by an earlier test would otherwise carry over
        // into this one.
        Datos.maxVueltas = 1;
        Datos.vueltasCompletas = 0;
        Datos.estaMinimizado = false;
        // Stream i is set to i + 2: alarm 2, system 3, ring 4, voice call 5.
        for (int i = 0; i < STREAMS.length; i++)
            audio.setStreamVolume(STREAMS[i], i + 2, 0);
        shadowOf(bluetooth).setEnabled(false);

        // setup() runs the whole activity lifecycle. The activity must be finishing, and the
        // intent it started is passed to buildService, so the service receives that same intent
        // with start id 1.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        Intent started = shadowOf(main).getNextStartedService();
        assertEquals(FloatingWindows.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(FloatingWindows.class, started).create().startCommand(0, 1).get();
    }

    /**
     * Drawables loaded from the same resource share one ConstantState, so equal states mean the
     * background came from that resource id.
     */
    private static boolean shows(View view, int drawable) {
        return view.getBackground().getConstantState()
                == view.getResources().getDrawable(drawable, null).getConstantState();
    }

    /** The window's attributes as the window manager holds them. */
    private static WindowManager.LayoutParams window() {
        // Reads the attributes the view root holds, which are what was last handed to the window
        // manager on add or update.
        return Datos.contenedor.getViewRootImpl().mWindowAttributes;
    }

    private ShadowWindowManagerImpl windows() {
        // The shadow lists the views added to Datos.wm and not yet removed.
        return Shadow.extract(Datos.wm);
    }

    @Test
    public void startShowsWindowPlaysLowersVolumesAndTurnsBluetoothOn() {
        // Right after start, the window shows five buttons and the track plays with the pause
        // icon. Every listed stream is muted, Bluetooth is on, and foreground notification 1
        // carries three actions.
        assertTrue(windows().getViews().contains(Datos.contenedor));
        assertEquals(5, Datos.contenedor.getChildCount());
        for (int id : new int[] {R.id.minimizarButton, R.id.playButton, R.id.stopButton, R.id.repeatButton, R.id.cerrarButton})
            assertTrue(Datos.contenedor.findViewById(id) instanceof Button);
        assertTrue(Reproductor.mediaPlayer.isPlaying());
        assertTrue(shows(Datos.playButton, Datos.imgPause));
        for (int stream : STREAMS)
            assertEquals(0, audio.getStreamVolume(stream));
        assertTrue(bluetooth.isEnabled());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(3, notification.actions.length);
    }

    @Test
    public void playButtonPausesAndPlaysAgain() {
        // Each click toggles the player, and the icon follows its state.
        Datos.playButton.performClick();
        assertFalse(Reproductor.mediaPlayer.isPlaying());
        assertTrue(shows(Datos.playButton, Datos.imgPlay));
        Datos.playButton.performClick();
        assertTrue(Reproductor.mediaPlayer.isPlaying());
        assertTrue(shows(Datos.playButton, Datos.imgPause));
    }

    @Test
    public void stopButtonStopsAndResetsRepeatOnlyWhilePlaying() {
        // The repeat click sets the count to 2. Play then pauses, and a stop while paused changes
        // nothing: the state stays PAUSED and the text stays "2".
        Datos.repeatButton.performClick();
        Datos.playButton.performClick();
        Datos.stopButton.performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(Reproductor.mediaPlayer).getState());
        assertEquals("2", Datos.repeatButton.getText().toString());

        // Once playing again, stop halts the player, shows the play icon and resets the count to
        // 1.
        Datos.playButton.performClick();
        Datos.stopButton.performClick();
        assertFalse(Reproductor.mediaPlayer.isPlaying());
        assertTrue(shows(Datos.playButton, Datos.imgPlay));
        assertEquals(1, Datos.maxVueltas);
        assertEquals("1", Datos.repeatButton.getText().toString());
        // Prepared again, so play starts it anew.
        Datos.playButton.performClick();
        assertTrue(Reproductor.mediaPlayer.isPlaying());
    }

    @Test
    public void repeatButtonCountsToFiveThenBackToOne() {
        // Each click advances the hour count, 1 to 5 and then back to 1, and toasts the new value.
        for (String hours : new String[] {"2", "3", "4", "5", "1"}) {
            Datos.repeatButton.performClick();
            assertEquals(hours, Datos.repeatButton.getText().toString());
            assertEquals("Se repetira durante " + hours + " horas.", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void minimiseButtonShrinksToSquareAndBack() {
        Button[] others = {Datos.playButton, Datos.stopButton, Datos.repeatButton, Datos.cerrarButton};
        int side = (int) app.getResources().getDimension(R.dimen.tamaño);
        // Minimising hides the other four buttons and sizes the window to a square from the tamaño
        // dimension. A second click brings back the buttons and WRAP_CONTENT.
        Datos.minimizarYmaximizarButton.performClick();
        for (Button button : others)
            assertEquals(View.INVISIBLE, button.getVisibility());
        assertEquals(side, window().width);
        assertEquals(side, window().height);
        assertTrue(shows(Datos.minimizarYmaximizarButton, Datos.imgMaximizar));

        Datos.minimizarYmaximizarButton.performClick();
        for (Button button : others)
            assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, window().width);
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, window().height);
        assertTrue(shows(Datos.minimizarYmaximizarButton, Datos.imgMinimizar));
    }

    @Test
    public void dragMovesWindowByFingerOffset() {
        // Runs pending layout first, so the touch at (1, 1) is hit-tested against laid-out bounds.
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        // The finger lands on the frame beside the first button; the window takes the gesture.
        assertTrue(Datos.contenedor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        // The finger moves 30 right and 20 up from the down point at (1, 1). The window position
        // is asserted at (30, -20), which matches that offset.
        Datos.contenedor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 31, -19, 0));
        assertEquals(30, window().x);
        assertEquals(-20, window().y);
    }

    @Test
    public void trackRepeatsUntilRepeatCountTimesTwentyPlays() {
        // One repeat click makes the count 2, which per the test name allows 2 × 20 = 40 plays of
        // two seconds each. After 78 seconds, 39 plays are done and the track is still playing.
        Datos.repeatButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2 * 39));
        assertEquals(39, Datos.vueltasCompletas);
        assertTrue(Reproductor.mediaPlayer.isPlaying());
        // The 40th play ends two seconds later and the player stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(40, Datos.vueltasCompletas);
        assertFalse(Reproductor.mediaPlayer.isPlaying());
    }

    /**
     * Fires the PendingIntent of the given action from the last foreground notification. It checks
     * that the intent starts the expected activity, then builds that activity and expects it to
     * finish after acting.
     */
    private void sendAction(int index, Class<? extends Activity> expected) throws Exception {
        shadowOf(service).getLastForegroundNotification().actions[index].actionIntent.send();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(expected, intent).setup().get().isFinishing());
    }

    @Test
    public void notificationActionsPlayStopAndClose() throws Exception {
        // Action 0 toggles play, first pausing and then resuming. Action 1 stops, leaving the
        // player PREPARED and the count back at 1 from 2. Action 2 stops the service.
        sendAction(0, IntentPlay.class);
        assertFalse(Reproductor.mediaPlayer.isPlaying());
        sendAction(0, IntentPlay.class);
        assertTrue(Reproductor.mediaPlayer.isPlaying());
        Datos.repeatButton.performClick();
        sendAction(1, IntentStop.class);
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(Reproductor.mediaPlayer).getState());
        assertEquals(1, Datos.maxVueltas);
        sendAction(2, IntentCerrar.class);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void closeButtonRestoresVolumesAndEndsEverything() {
        // Closing restores volumes 2 to 5 and removes the window. The service stops itself and
        // leaves the foreground with no notification, and Bluetooth is off again.
        Datos.cerrarButton.performClick();
        for (int i = 0; i < STREAMS.length; i++)
            assertEquals(i + 2, audio.getStreamVolume(STREAMS[i]));
        assertFalse(windows().getViews().contains(Datos.contenedor));
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(service).isForegroundStopped());
        assertNull(shadowOf(service).getLastForegroundNotification());
        assertFalse(bluetooth.isEnabled());
    }
}
