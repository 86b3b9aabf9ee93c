/*
 * Plays a boot video while the device resumes from suspend-to-RAM and covers the screen meanwhile.
 * SuspendBegin saves the music volume and mute state. When persist.sys.str.video is set, it also
 * turns off panel power and starts BlackScreenActivity. On resume under the same property, source
 * 13 is selected, the bootvideo service restarts and mHandler polls once a second until
 * hisi.bootvideo.end leaves "0". The handler then restores audio, deselects source 13, finishes
 * the black screen, resumes the ATV source and launcher, and reports completion. Resume completion
 * is thus reported later from the handler.
 */
package com.selnelor.android.hiRMService.custom;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.os.SystemProperties;
import android.os.UserHandle;
import android.util.Log;

import com.selnelor.android.hiRMService.Feature;
import com.selnelor.android.tvapi.HitvManager;

public class FeatureBootVideo extends Feature {
    private static final String TAG = "HiSTR_Feature_BootVideo";
    private static final boolean DBG = true;
    private static final String PROPERTY_BOOTVIDEO_UISWITCH = "sys.bootvideo.uiswitch";
    private static final String PROPERTY_STR_VIDEO = "persist.sys.str.video";
    private static final int MSG_CHECK_BOOTVIDEO = 31015;

    public static final String ACTION_STR_BOOTVIDEO = "android.intent.action.STRBOOTVIDEO"; 
    /**
     * Counts poll ticks since the last ResumeBegin, which resets it to 0.
     */
    private int waitCnt = 0;
    private int adjustVolume;

    /**
     * Music volume and mute state captured in SuspendBegin. They are the fallback when the video
     * left no recorded volume.
     */
    private int systemVolume;
    private boolean isMute;
    /**
     * Assigned only in SuspendBegin, so the handler's audio calls depend on a suspend having run
     * first.
     */
    private AudioManager mAudioManager;

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_CHECK_BOOTVIDEO) {
                // The first tick, about 1 s after resume, leaves stranim alone. From the second
                // tick on, a running stranim is stopped.
                waitCnt++;
                //start bootvideo more than 1s proeprty not exec
                if ((waitCnt > 1)
                        && SystemProperties.get("init.svc.stranim", "stopped").equals("running")) {
                    Log.d(TAG, "exit bootanim");
                    SystemProperties.set("ctl.stop", "stranim");

                }
                // while bootvideo property is readied, send broadcast to finish black activity.
                if (SystemProperties.get("hisi.bootvideo.end", "1").equals("0")) {
                    // The video has not ended, so the check repeats in 1 s. Polling keeps going
                    // until the property changes.
                    mHandler.sendEmptyMessageDelayed(MSG_CHECK_BOOTVIDEO, 1000);

                } else {
                    /*get system original volume from bootvideo.excute property record,
                    this volume adusted when start bootvideo*/
                    String volume = SystemProperties.get("hisi.bootvideo.volumeindex", "-1");
                    // "-1" means no volume was recorded. Otherwise the value is parsed as a stream
                    // index: "12", for example, sets STREAM_MUSIC to 12 with no UI flags.
                    if (!volume.equals("-1")) {
                        adjustVolume = Integer.parseInt(volume);
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,adjustVolume,0);
                         // Mute is only applied here, never cleared.
                         String ismute = SystemProperties.get("hisi.bootvideo.isMute", "-1");
                         if ("1".equals(ismute)) {
                            mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC,true);
                        }
                    } else {
                        //record volume is invalid,set it on system bulkhead
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,systemVolume,0);
                        if (isMute) {
                            mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC,true);
                        }
                    }
                    /*source manager avoid source changed smuggled in*/
                    HitvManager.getInstance().getSourceManager().deselectSource(13, true);
                    finishBlackScreen();
                    // Resume is reported complete before the UI switch property goes to "1".
                    ResumeCompeleted();
                    SystemProperties.set(PROPERTY_BOOTVIDEO_UISWITCH, "1");
                }
            } 
        }
    };

    public FeatureBootVideo(Context context, Feature.TaskCompeletedCallback suspendcallback, Feature.TaskCompeletedCallback resumecallback) {
        super(context, suspendcallback, resumecallback);
    }

    @Override
    public void SuspendBegin() {
        Log.i(TAG, "SuspendBegin!");
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
         systemVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
         isMute = mAudioManager.isStreamMute(AudioManager.STREAM_MUSIC);
        if (SystemProperties.getBoolean(PROPERTY_STR_VIDEO, false)) {
            startBlackScreen();
            // The UI switch is set to "0" at suspend and set again in ResumeBegin. Only the poll
            // handler puts it back to "1".
            SystemProperties.set(PROPERTY_BOOTVIDEO_UISWITCH, "0");
        } 
        SuspendCompeleted();
    }

    @Override
    public void ResumeBegin() {
        Log.i(TAG, "ResumeBegin!");
        if (SystemProperties.getBoolean(PROPERTY_STR_VIDEO, false)) {
            SystemProperties.set(PROPERTY_BOOTVIDEO_UISWITCH, "0");
            SystemProperties.set("ctl.stop", "stranim");
            // The source is switched before the bootvideo restart and the first poll, which comes
            // 1 s later.
            HitvManager.getInstance().getSourceManager().selectSource(13, 0);
            SystemProperties.set("ctl.restart", "bootvideo");
            waitCnt = 0;
            mHandler.sendEmptyMessageDelayed(MSG_CHECK_BOOTVIDEO, 1000);
        } else {
             // Without the video property, resume completes at once and no poll runs.
             ResumeCompeleted();
        }
    }

    private void startBlackScreen() {

        /* turn off external power*/
        HitvManager.getInstance().getSystemSetting().enablePowerOnPanel(false);

        Intent i = new Intent(mContext, BlackScreenActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(i);
    }

    private void finishBlackScreen() {
        Intent i = new Intent("android.intent.action.STRBOOTVIDEO_FINISHED");
        // Tells BlackScreenActivity to close, for the current user or for this one.
        mContext.sendBroadcastAsUser(i, UserHandle.CURRENT_OR_SELF);
        if (DBG) Log.d(TAG, "finishBlackScreen after send broadcast");

         // Restores the source that FeatureATV saved, since FeatureATV skips that step in its own
         // resume when the video property is set.
         FeatureATV.resumeAtv();
         FeatureLauncher.doResume(mContext);
    }

}
