package com.mimeren.dtv.pvrfileplay;

import android.graphics.Rect;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.mimeren.dtv.play.LocalTeletextControl;
import com.selnelor.dtv.network.service.AudioComponent;
import com.selnelor.dtv.network.service.SubtitleComponent;
import com.selnelor.dtv.play.EnAudioTrackMode;
import com.selnelor.dtv.play.EnTrickMode;
import com.selnelor.dtv.play.TeletextControl;
import com.selnelor.dtv.pvrfileplay.PVRFileInfo;
import com.selnelor.dtv.pvrfileplay.PVRFilePlayer;
import com.selnelor.dtv.record.PVREncryption;

import java.util.List;

/**
 * the class for playing the pvr file
 * 
 */
public class LocalPVRFilePlayer extends PVRFilePlayer {

    /**
     * the tag string of the class
     */
    private static final String TAG = "LocalPVRFilePlayer";

    /**
     * the video player control class
     */
    private HiDtvMediaPlayer mHiDtvMediaPlayer = null;

    /**
     * the name of the playing pvr file
     */
    private String mFileName = null;

    /**
     * teletext control of the pvr playback
     */
    private LocalTeletextControl mLocalTeletextControl = null;

    /**
     * constructor of the class
     * 
     * @param localdtv
     *            local dtv attribute
     */
    public LocalPVRFilePlayer(LocalDTV localdtv) {
        // get video player control class
        mHiDtvMediaPlayer = localdtv.getHiDtvMediaPlayer();

        // create the control class of teletext
        mLocalTeletextControl = new LocalTeletextControl(mHiDtvMediaPlayer, LocalTeletextControl.ttxCtrlTypeDigtal);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.selnelor.dtv.pvrfileplay.PVRFilePlayer#start(java.lang.String)
     */
    public int start(String filePath) {
        // param check
        if (filePath == null) {
            // A null path returns -1 before mFileName is touched, so a previously started file
            // name is kept.
            return -1;
        }

        // record the pvr file name
        mFileName = filePath;

        // call the hal function
        return mHiDtvMediaPlayer.pvrPlayStart(filePath);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.selnelor.dtv.pvrfileplay.PVRFilePlayer#start(java.lang.String,
     * com.selnelor.dtv.record.PVREncryption)
     */
    public int start(String filePath, PVREncryption encInfo) {
        // param check
        if (null == filePath) {
            return -1;
        }
        // The encrypted start needs both arguments; a null encInfo is refused rather than falling
        // back to a plain start.
        if (null == encInfo) {
            return -1;
        }

        // record the pvr file name
        mFileName = filePath;

        // call the hal function
        return mHiDtvMediaPlayer.pvrPlayStart(filePath, encInfo);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.selnelor.dtv.pvrfileplay.PVRFilePlayer#stop()
     */
    public int stop() {
        return mHiDtvMediaPlayer.pvrPlayStop();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.selnelor.dtv.pvrfileplay.PVRFilePlayer#pause()
     */
    public int pause() {
        return mHiDtvMediaPlayer.pvrPlayPause();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.selnelor.dtv.pvrfileplay.PVRFilePlayer#resume()
     */
    public int resume() {
        return mHiDtvMediaPlayer.pvrPlayResume();
    }

    /*
     * (non-Javadoc)
     * @see com.selnelor.dtv.pvrfileplay.PVRFilePlayer#trickPlay(com.selnelor.dtv.play.EnTrickMode)
     */
    public int trickPlay(EnTrickMode enSpeed) {
        // A null mode is refused here with -1 and never reaches the player.
        if (enSpeed == null) {
            return -1;
        }
        return mHiDtvMediaPlayer.pvrPlayTrickPlay(enSpeed);
    }

    /*
     * (non-Javadoc)
     * @see com.selnelor.dtv.pvrfileplay.PVRFilePlayer#getCurrentTrickMode()
     */
    public EnTrickMode getCurrentTrickMode() {
        return mHiDtvMediaPlayer.pvrPlayGetCurrentTrickMode();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.selnelor.dtv.pvrfileplay.PVRFilePlayer#seekTo(int)
     */
    public int seekTo(int second) {
        // Negative positions are refused with -1 and nothing is sent to the player.
        if (second < 0) {
            Log.e(TAG, "the param playPos can not less than 0");
            return -1;
        }
        // The player takes milliseconds, so 90 seconds becomes 90000. The product must fit in an
        // int, so second can be at most 2147483.
        return mHiDtvMediaPlayer.pvrPlaySeekTo(second * 1000);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.selnelor.dtv.pvrfileplay.PVRFilePlayer#getCurrentAudio()
     */
    @Override
    public AudioComponent getCurrentAudio() {
        return mHiDtvMediaPlayer.pvrPlayGetCurrentAudio();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.selnelor.dtv.pvrfileplay.PVRFilePlayer#selectAudio(com.selnelor
     * .dtv.network.service.AudioComponent)
     */
    @Override
    public int selectAudio(AudioComponent audio) {
        return mHiDtvMediaPlayer.pvrPlaySelectAudio(audio);
    }

    /*
     * (non-Javadoc)
     * @see com.selnelor.dtv.pvrfileplay.PVRFilePlayer#getCurrentSubtitle()
     */
    public SubtitleComponent getCurrentSubtitle() {
        // offsetType set to 0
        return mHiDtvMediaPlayer.subtGetCurrentSubtitle(0);
    }

    /*
     * (non-Javadoc)
     * @see com.selnelor.dtv.pvrfileplay.PVRFilePlayer#getSubtitleComponents()
     */
    public List<SubtitleComponent> getSubtitleComponents() {
        return mHiDtvMediaPlayer.subtGetList();
    }
    
    /*
	 * (non-Javadoc)
	 * @see com.selnelor.dtv.pvrfileplay.PVRFilePlayer#selectSubtitle(com.selnelor.dtv.network.service.SubtitleComponent)
	 */
    public int selectSubtitle(SubtitleComponent subtitleComponent) {
        // Every subtitle call in this class passes 0 as the first argument, the same value
        // getCurrentSubtitle uses, so all of them address the same subtitle target.
        return mHiDtvMediaPlayer.subtSelectSubtitle(0, subtitleComponent);
    }

    /*
     * (non-Javadoc)
     * @see com.selnelor.dtv.pvrfileplay.PVRFilePlayer#showSubtitle(boolean)
     */
    public int showSubtitle(boolean bShow) {
        // the first param set to 0;
        return mHiDtvMediaPlayer.subtShow(0, bShow);
    }

    /*
     * (non-Javadoc)
     * @see com.selnelor.dtv.pvrfileplay.PVRFilePlayer#isSubtitleVisible()
     */
    public boolean isSubtitleVisible() {
        return mHiDtvMediaPlayer.subtIsVisible(0);
    }
    
    /*
	 * (non-Javadoc)
	 * @see com.selnelor.dtv.pvrfileplay.PVRFilePlayer#pauseSubtitle()
	 */
    public int pauseSubtitle() {
        return mHiDtvMediaPlayer.subtPause(0);
    }
    
    /*
	 * (non-Javadoc)
	 * @see com.selnelor.dtv.pvrfileplay.PVRFilePlayer#resumeSubtitle()
	 */
    public int resumeSubtitle() {
        return mHiDtvMediaPlayer.subtResume(0);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.selnelor.dtv.pvrfileplay.PVRFilePlayer#getTeletextControl()
     */
    public TeletextControl getTeletextControl() {
        // The same instance is returned on every call. It is created once in the constructor with
        // the player and the digital type.
        return mLocalTeletextControl;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.selnelor.dtv.pvrfileplay.PVRFilePlayer#getCurrentPosition()
     */
    public int getCurrentPosition() {
        // The player reports milliseconds and integer division truncates to whole seconds, so
        // 90999 ms gives 90.
        return mHiDtvMediaPlayer.pvrPlayGetCurrentPosition() / 1000;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.selnelor.dtv.pvrfileplay.PVRFilePlayer#setSurface(android.view
     * .SurfaceHolder)
     */
    public int setSurface(SurfaceHolder holder) {
        if (holder != null) {
            Surface surface = holder.getSurface();
            Log.v(TAG, "setSurface holder=" + holder + "  surface=" + holder.getSurface());
            // An invalid surface is not passed on. The call returns -1 and the player keeps
            // whatever surface it had.
            if (!surface.isValid()) {
                Log.v(TAG, "surface is invalid,ignore it.");
                return -1;
            }
            Log.v(TAG, "setSurface end");
            return mHiDtvMediaPlayer.pvrPlaySetSurface(surface);
        } else {
            Log.v(TAG, "setSurface:surfaceHolder is null! ");
            // A null holder is not refused. null is passed on to the player, unlike an invalid
            // surface, which is rejected above.
            return mHiDtvMediaPlayer.pvrPlaySetSurface(null);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.selnelor.dtv.pvrfileplay.PVRFilePlayer#setWindowRect(android.graphics
     * .Rect)
     */
    public int setWindowRect(Rect r) {
        return mHiDtvMediaPlayer.pvrPlaySetWindowRect(r);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.selnelor.dtv.pvrfileplay.PVRFilePlayer#getPVRFileInfo()
     */
    public PVRFileInfo getPVRFileInfo() {
        // Info is only available once a start call has recorded a file name. stop does not clear
        // mFileName, so the last file is still described after playback ends.
        if (null == mFileName) {
            return null;
        }
        return new LocalPVRFileInfo(mHiDtvMediaPlayer, mFileName);
    }

    /*
     * (non-Javadoc)
     * @see com.selnelor.dtv.pvrfileplay.PVRFilePlayer#getWindowRect()
     */
    public Rect getWindowRect() {
        return mHiDtvMediaPlayer.pvrPlayGetWindowRect();
    }
    
    /*
	 * (non-Javadoc)
	 * @see com.selnelor.dtv.pvrfileplay.PVRFilePlayer#open()
	 */
    public int open() {
        return mHiDtvMediaPlayer.pvrPlayOpen();
    }
    
    /*
	 * (non-Javadoc)
	 * @see com.selnelor.dtv.pvrfileplay.PVRFilePlayer#close()
	 */
    public int close() {
        return mHiDtvMediaPlayer.pvrPlayClose();
    }
    
    /*
     * (non-Javadoc)
     * @see com.selnelor.dtv.pvrfileplay.PVRFilePlayer#setAudioTrackMode(com.selnelor.dtv.play.EnAudioTrackMode)
     */
    @Override
    public int setAudioTrackMode(EnAudioTrackMode enTrackMode) {
        // The BUTT constant is refused along with null, so only the other track modes reach the
        // player.
        if ((null == enTrackMode) || (EnAudioTrackMode.AUDIO_TRACK_BUTT == enTrackMode)) {
            Log.v(TAG, "setAudioTrackMode:enTrackMode parameter is invalid");
            return -1;
        }
        
        return mHiDtvMediaPlayer.pvrPlaySetTrackMode(enTrackMode);
    }
    
    /*
     * (non-Javadoc)
     * @see com.selnelor.dtv.pvrfileplay.PVRFilePlayer#getAudioTrackMode()
     */
    @Override
    public EnAudioTrackMode getAudioTrackMode() {
        return mHiDtvMediaPlayer.pvrPlayGetTrackMode();
    }

}
