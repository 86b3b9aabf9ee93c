/*
 * Tests MhlService as the boot broadcast starts it. setUp sends BOOT_COMPLETED, skips recorded
 * service starts until the one for MhlService and creates the service from that intent. Signal
 * reports reach it through HitvManager.signalStatus, status 8 standing for plug in and 9 for plug
 * out in these tests, and intents carry the user exit and hot keys. Results are read from the
 * dialog and toast shadows, persist.sys.MHLstatus and the calls logged under the libhi_rmservice
 * tag.
 */
package com.selnelor.android.mhl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemProperties;
import android.view.KeyEvent;

import com.selnelor.android.hiRMService.R;
import com.selnelor.android.tvapi.HitvManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** MHL: MhlService as the boot receiver starts it, with middleware signal reports and the MHL broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class MhlServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<MhlService> service;

    @Before
    public void setUp() {
        HitvManager.reset();
        send(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started;
        // Throws NullPointerException when the boot receiver started no MhlService, since
        // getNextStartedService then gives null.
        do {
            started = shadowOf(app).getNextStartedService();
        } while (!started.getComponent().getClassName().equals(MhlService.class.getName()));
        service = Robolectric.buildService(MhlService.class, started).create();
    }

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void plug(int status) {
        HitvManager.getInstance().signalStatus(status);
        // Idling lets the service react to the status before the test looks.
        idle();
    }

    /** What the MHL library stand-in was called with, in order. */
    private static String mhlCalls() {
        StringBuilder calls = new StringBuilder();
        // Holds every line of the tag logged in this test, so the string grows across the calls of
        // one test.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("libhi_rmservice"))
            calls.append(item.msg).append(' ');
        return calls.toString().trim();
    }

    @Test
    public void plugInOffersMhlOkOpensItPlugOutEndsItAndClosesTheDialog() {
        plug(8);
        AlertDialog enter = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(enter.isShowing());
        assertEquals(app.getString(R.string.Mhl_enter_msg), shadowOf(enter).getMessage().toString());
        assertEquals(app.getString(R.string.Mhl_ok), enter.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // The negative button carries the Mhl_ok text, so clicking it accepts MHL.
        enter.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("open", SystemProperties.get("persist.sys.MHLstatus"));

        plug(9);
        assertEquals("close", SystemProperties.get("persist.sys.MHLstatus"));
        // One MHLinit from accepting, one MHLdeinit from the plug out.
        assertEquals("MHLinit() MHLdeinit()", mhlCalls());

        plug(8);
        enter = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(enter.isShowing());
        plug(9);
        // A plug in that is never accepted only shows the dialog; plug out dismisses it and calls
        // neither init nor deinit, so the log is unchanged.
        assertFalse(enter.isShowing());
        assertEquals("MHLinit() MHLdeinit()", mhlCalls());
    }

    @Test
    public void userExitShowsTheToastAndEndsMhl() {
        // Marks MHL as open so the exit has something to close.
        SystemProperties.set("persist.sys.MHLstatus", "open");
        send(new Intent(MhlService.USER_EXIT_MHL));
        assertEquals(app.getString(R.string.Mhl_exit_msg), ShadowToast.getTextOfLatestToast());
        assertEquals("close", SystemProperties.get("persist.sys.MHLstatus"));
        assertEquals("MHLdeinit()", mhlCalls());
    }

    @Test
    public void hotKeysAreConvertedAndSent() {
        send(new Intent(MhlService.MHL_HOT_KEY).putExtra("MHLHotKeyValue", KeyEvent.KEYCODE_DPAD_UP));
        send(new Intent(MhlService.MHL_HOT_KEY).putExtra("MHLHotKeyValue", KeyEvent.KEYCODE_MEDIA_FAST_FORWARD));
        send(new Intent(MhlService.MHL_HOT_KEY).putExtra("MHLHotKeyValue", KeyEvent.KEYCODE_VOLUME_UP));
        // DPAD_UP, MEDIA_FAST_FORWARD and VOLUME_UP must reach the library as keys 1, 11 and 12,
        // in the order sent.
        assertEquals("sendMHLKey(1) sendMHLKey(11) sendMHLKey(12)", mhlCalls());
    }

    @Test
    public void destroyEndsAnOpenMhlAndStopsListening() {
        SystemProperties.set("persist.sys.MHLstatus", "open");
        service.destroy();
        // Destroy closes an open MHL by itself, with a single deinit.
        assertEquals("close", SystemProperties.get("persist.sys.MHLstatus"));
        assertEquals("MHLdeinit()", mhlCalls());

        plug(8);
        // After destroy a plug in sends no MHL_PLUG_IN broadcast, so the service no longer acts on
        // signal reports.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().noneMatch(i -> MhlService.MHL_PLUG_IN.equals(i.getAction())));
    }
}
