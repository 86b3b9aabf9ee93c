/*
 * Sends boot, shutdown and low-storage broadcasts to the manifest's receiver and checks what
 * follows. Boot starts services in a set order, shutdown is passed to the HitvManager system
 * setting, and low storage shows a dialog. The main looper is idled after every send, so the
 * receiver's work is finished before the checks. HitvManager is reset first because its shutdown
 * state and other middleware state are kept on the singleton.
 */
package com.selnelor.android.hiRMService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemProperties;
import android.provider.Settings;

import com.selnelor.android.hiMemService.manager.MemMonitorService;
import com.selnelor.android.mhl.MhlService;
import com.selnelor.android.tvapi.HitvManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Boot, shutdown and low storage, sent to the manifest's receiver as Android does. */
@RunWith(RobolectricTestRunner.class)
public class HiRMBroadcastReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        HitvManager.reset();
    }

    /**
     * Idling the main looper lets the receiver, and anything it posts, run before the caller
     * checks.
     */
    private void send(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Started services are taken in the order they were started; null means the queue is empty.
     */
    private String nextService() {
        Intent i = shadowOf(app).getNextStartedService();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void bootStartsServicesAndMemMonitorOnlyWithMemControl() {
        // Without memcontrol, boot starts HiRMService and MhlService, in that order, and nothing
        // else.
        send(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(HiRMService.class.getName(), nextService());
        assertEquals(MhlService.class.getName(), nextService());
        assertNull(nextService());

        SystemProperties.set("persist.sys.lm.memcontrol", "true");
        send(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The second boot starts the same two services again, and they are skipped so that
        // MemMonitorService comes third.
        nextService();
        nextService();
        assertEquals(MemMonitorService.class.getName(), nextService());
    }

    @Test
    public void shutdownReachesMiddlewareExceptForMultiuser() {
        // A shutdown with multiuser true leaves the middleware untouched; a plain shutdown marks
        // it shut down.
        send(new Intent(Intent.ACTION_SHUTDOWN).putExtra("multiuser", true));
        assertFalse(HitvManager.getInstance().getSystemSetting().isShutdown());
        send(new Intent(Intent.ACTION_SHUTDOWN));
        assertTrue(HitvManager.getInstance().getSystemSetting().isShutdown());
    }

    @Test
    public void firstLowStorageShowsDialogOnceAndCleanOpensAppManagement() {
        // The launcher is set as the top activity and HiRMService is created before the
        // low-storage broadcast is sent.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName("com.tv.launcher", "com.tv.launcher.Home");
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(List.of(task));
        ServiceController<HiRMService> service = Robolectric.buildService(HiRMService.class).create();

        send(new Intent(Intent.ACTION_DEVICE_STORAGE_LOW));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Low storage", shadowOf(dialog).getTitle().toString());
        assertEquals("Storage space is running low. Some system functions may not work.",
                shadowOf(dialog).getMessage().toString());
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Clean storage", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

        // Clean storage opens the app management settings and dismisses the dialog.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertFalse(dialog.isShowing());

        // A second low-storage broadcast creates no new dialog, so the latest dialog is still the
        // first one.
        send(new Intent(Intent.ACTION_DEVICE_STORAGE_LOW));
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        service.destroy();
    }
}
