/*
 * Bridges MHL connections to the user. A player listener turns signal-status codes 8 and 9 into
 * plug-in and plug-out broadcasts, which the service's own receiver picks up. On plug-in, a system
 * dialog asks the user to enter. Accepting sets persist.sys.MHLstatus to "open" and calls native
 * MHLinit. User exit, plug-out and service destruction each call MHLdeinit only while that
 * property reads "open", so the property keeps init and deinit paired. Hot-key broadcasts are
 * converted to MHL key codes and sent through sendMHLKey.
 */
package com.selnelor.android.mhl;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.SystemProperties;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.selnelor.android.hiRMService.R;
import com.selnelor.android.tvapi.HitvManager;
import com.selnelor.android.tvapi.listener.OnPlayerListener;
import com.selnelor.android.tvapi.vo.RectInfo;
import com.selnelor.android.tvapi.vo.TimingInfo;

import java.util.ArrayList;

public class MhlService extends Service
{

    private static final boolean DBG = true;
    private static final String TAG = "HiMHLService";

    /**
     * Set by MHLDialog when the enter prompt is shown; cleared on plug-out if it is still showing.
     */
    private Dialog MhlEnterDialog = null;
    private Dialog MhlExitDialog = null;
    private MHLDialog mMHL = null;

    // MHL definitions
    static final String MHL_PLUG_OUT = "android.intent.action.MHL_PLUG_OUT";
    static final String MHL_PLUG_IN = "android.intent.action.MHL_PLUG_IN";
    static final String USER_EXIT_MHL = "android.intent.action.USER_EXIT_MHL";
    static final String MHL_HOT_KEY = "android.intent.action.MHL_HOT_KEY";
    /**
     * HI_MHL_KEY_* are the codes passed to sendMHLKey; KeyValueConvert yields HI_MHL_KEY_BUTT (12)
     * for any Android key it does not map.
     */
    static final int HI_MHL_KEY_SELECT    = 0;
    static final int HI_MHL_KEY_UP	= 1;
    static final int HI_MHL_KEY_DOWN	= 2;
    static final int HI_MHL_KEY_LEFT	= 3;
    static final int HI_MHL_KEY_RIGHT	= 4;
    static final int HI_MHL_KEY_ROOT_MENU	= 5;
    static final int HI_MHL_KEY_EXIT	= 6;
    static final int HI_MHL_KEY_PLAY  = 7;
    static final int HI_MHL_KEY_STOP  = 8;
    static final int HI_MHL_KEY_PAUSE  = 9;
    static final int HI_MHL_KEY_REWIND = 10;
    static final int HI_MHL_KEY_FAST_FWD  = 11;
    static final int HI_MHL_KEY_BUTT	   = 12;
    private int MhlKeyValue = 0;
    private String MhlKeyCmd = null;
    /**
     * The field initializer runs when the service object is built, so the listener can send
     * broadcasts through this context.
     */
    private Context mContext = this;

    /**
     * Registered in onCreate for listener type 65538. Only onSignalStatus acts; the other
     * callbacks just log or do nothing.
     */
    OnPlayerListener onMhlListener = new OnPlayerListener() {

        @Override
        public void onAudioStreamChanged(int arg0, int arg1) {
        }

        @Override
        public void onARCMuteChanged(boolean arg0) {

        }

        @Override
        public void onActiveAreaChanged(RectInfo area) {
            Log.d(TAG, "onActiveAreaChanged  arg0: " + area);
        }

        @Override
        public void onPCAutoAdjustStatus(int status) {
            Log.d(TAG, "  onPCAutoAdjustStatus  arg0: " + status);
        }

        @Override
        public void onPlayLock(ArrayList<Integer> arg0) {
        }

        @Override
        public void onSelectSource(int arg0) {
        }

        @Override
        public void onSelectSourceComplete(int arg0, int arg1, int arg2) {
        }

        @Override
        public void onSignalStatus(int status) {
            Log.d(TAG, "onSignalStatus  arg0: " + status);
            Intent intent_PlugIn;
            Intent intent_PlugOut;
            // Other status values are only logged. The broadcasts sent here reach MHLReceiver, so
            // dialog and deinit handling always run on the receiver path.
            if (MHL_PLUG_IN_EVT == status) {
                intent_PlugIn = new Intent(MHL_PLUG_IN);
                mContext.sendBroadcast(intent_PlugIn);
            }
            if (MHL_PLUG_OUT_EVT == status) {
                intent_PlugOut = new Intent(MHL_PLUG_OUT);
                mContext.sendBroadcast(intent_PlugOut);
            }
        }

        @Override
        public void onSrcDetectPlugin(ArrayList<Integer> sources) {
            Log.d(TAG, "onSrcDetectPlugin  arg0: " + sources);
        }

        @Override
        public void onSrcDetectPlugout(ArrayList<Integer> sources) {
            Log.d(TAG, "onSrcDetectPlugout  arg0: " + sources);
        }

        @Override
        public void onTimmingChanged(TimingInfo timing) {
            Log.d(TAG, "onTimmingChanged  arg0: " + timing);
        }

    };

    /*MHL plug in, out event*/
    public static final int MHL_PLUG_IN_EVT = 8;
    public static final int MHL_PLUG_OUT_EVT = 9;
    static {
        // Loads hi_rmservice when the class loads, so the native MHLinit, MHLdeinit and sendMHLKey
        // declared below can be bound.
        System.loadLibrary("hi_rmservice");
    }

    /**
     * Maps Android key codes to MHL codes, e.g. KEYCODE_DPAD_UP gives 1, KEYCODE_MEDIA_PLAY_PAUSE
     * gives 7, and a volume key gives 12.
     */
    private int KeyValueConvert(int key) {
        int KeyValue = 0;
        switch(key) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                KeyValue = HI_MHL_KEY_SELECT;
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                KeyValue = HI_MHL_KEY_UP;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                KeyValue = HI_MHL_KEY_DOWN;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                KeyValue = HI_MHL_KEY_LEFT;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                KeyValue = HI_MHL_KEY_RIGHT;
                break;
           case KeyEvent.KEYCODE_MENU:
                KeyValue = 	HI_MHL_KEY_ROOT_MENU;
                break;
           case KeyEvent.KEYCODE_BACK:
                KeyValue = 	HI_MHL_KEY_EXIT;
                break;
           case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                KeyValue = 	HI_MHL_KEY_PLAY;
                break;
           case KeyEvent.KEYCODE_MEDIA_STOP:
                KeyValue = 	HI_MHL_KEY_STOP;
                break;
           case KeyEvent.KEYCODE_MEDIA_REWIND:
                KeyValue = 	HI_MHL_KEY_REWIND;
                break;
           case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                KeyValue = 	HI_MHL_KEY_FAST_FWD;
                break;
            default:
                KeyValue = HI_MHL_KEY_BUTT;
        }
        return KeyValue;
    }

    @Override
    public void onCreate() {
        Log.i(TAG, "onCreate");
        // The listener and the receiver registered here are both undone in onDestroy.
        registerMhlListener();
        IntentFilter intentMHL = new IntentFilter();
        intentMHL.addAction(MHL_PLUG_IN);
        intentMHL.addAction(USER_EXIT_MHL);
        intentMHL.addAction(MHL_PLUG_OUT);
        intentMHL.addAction(MHL_HOT_KEY);
        registerReceiver(MHLReceiver, intentMHL);
        super.onCreate();
    }

    // 65538: player event listener type
    private void registerMhlListener() {
        HitvManager.getInstance().registerListener(65538,onMhlListener);
    }

    private void unregisterMhlListener() {
        HitvManager.getInstance().unregisterListener(65538,onMhlListener);
    }


    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // The persist. prefix keeps the value across reboots, so an open session is closed and
        // deinitialised here rather than left marked open.
        if ("open".equals(SystemProperties.get("persist.sys.MHLstatus"))) {
            SystemProperties.set("persist.sys.MHLstatus", "close");
            MHLdeinit();
        }
        unregisterMhlListener();
        unregisterReceiver(MHLReceiver);
        super.onDestroy();
    }

    private final BroadcastReceiver MHLReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every plug-in builds a new MHLDialog and shows the prompt; MhlEnterDialog is
            // overwritten with the newest dialog.
            if (intent.getAction().equals(MHL_PLUG_IN)) {
                mMHL = new MHLDialog();
                mMHL.showMHLEnterConfirm(context);
            }
            if (intent.getAction().equals(USER_EXIT_MHL)) {
                // Acts only while the status is "open", so a repeated exit broadcast does not call
                // MHLdeinit twice.
                if ("open".equals(SystemProperties.get("persist.sys.MHLstatus"))) {
                    MhlKeyValue = intent.getIntExtra("MHLKeyValue", 0);
                    Toast.makeText(context, R.string.Mhl_exit_msg, Toast.LENGTH_LONG).show();
                    SystemProperties.set("persist.sys.MHLstatus", "close");
                    MHLdeinit();
                    Log.e(TAG, "USER_EXIT_MHL");
                }
            }

            if (intent.getAction().equals(MHL_PLUG_OUT)) {
                Log.e(TAG, "MHL_PLUG_OUT");
                // Deinitialises first, then dismisses any prompt still on screen, so no OK button
                // is left that could call MHLinit after the device is gone.
                if ("open".equals(SystemProperties.get("persist.sys.MHLstatus"))) {
                    SystemProperties.set("persist.sys.MHLstatus", "close");
                    MHLdeinit();
                }
                // The reference is cleared only when the dialog was showing; a dialog that was
                // already dismissed stays referenced until the next plug-in replaces it.
                if (null != MhlEnterDialog) {
                    Log.e(TAG, "MHL_PLUG_OUT null != MhlEnterDialog");
                    if (MhlEnterDialog.isShowing()) {
                        Log.e(TAG, "MHL_PLUG_OUT MhlEnterDialog.dismiss");
                        MhlEnterDialog.dismiss();
                        MhlEnterDialog = null;
                    }
                }
                if (null != MhlExitDialog) {
                    if (MhlExitDialog.isShowing()) {
                        MhlExitDialog.dismiss();
                        MhlExitDialog = null;
                    }
                }
            }
           /** forward hot keys to the MHL device */
            if (intent.getAction().equals(MHL_HOT_KEY)) {
                // A missing extra defaults to 0 (KEYCODE_UNKNOWN), which KeyValueConvert maps to
                // HI_MHL_KEY_BUTT.
                int key = intent.getIntExtra("MHLHotKeyValue", 0);
                key = KeyValueConvert(key);
                sendMHLKey(key);
            }
        }
    };

    /*********************************************************
     * MHLinit
     * @ Description : init MHL device.
     *********************************************************/
    private native int MHLinit();

    /*********************************************************
     * MHLdeinit
     * @ Description : deinit MHL device.
     *********************************************************/
    private native int MHLdeinit();

    /*****************************************************************
     * sendMHLKey
     * @description : send key value by MHL.
     * @param mhlkeyvalue : key value
     *****************************************************************/
    private native int sendMHLKey(int mhlkeyvalue);


    /**
     * Non-static inner class, so it can store MhlEnterDialog and call MHLinit on the enclosing
     * service.
     */
    class MHLDialog {
        public void showMHLEnterConfirm(Context context) {
            AlertDialog.Builder EnterDialog = new AlertDialog.Builder(context);
            EnterDialog.setTitle(R.string.Mhl_reminder);
            EnterDialog.setIconAttribute(android.R.attr.alertDialogIcon);
            EnterDialog.setMessage(R.string.Mhl_enter_msg);
            // The positive button, labelled with the cancel string, only dismisses. The negative
            // button, labelled OK, starts the session.
            EnterDialog.setPositiveButton(R.string.Mhl_cancle, new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }});
            EnterDialog.setNegativeButton(R.string.Mhl_ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The property is set before MHLinit so that later exit, plug-out and destroy
                    // handling see "open" and call MHLdeinit.
                    SystemProperties.set("persist.sys.MHLstatus", "open");
                    MHLinit();
                }});
            MhlEnterDialog = EnterDialog.create();
            // A dialog built from a Service context has no activity window to attach to, so its
            // window type is set to a system dialog before show().
            MhlEnterDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_DIALOG);
            MhlEnterDialog.show();
        }
    }
}
