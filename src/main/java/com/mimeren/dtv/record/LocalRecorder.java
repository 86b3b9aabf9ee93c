/*
 * Wraps one native recording slot, identified by the record ID given at construction, behind the
 * Recorder interface, and passes that ID on every call to the shared HiDtvMediaPlayer. start
 * stores the channel, output file and duration, and stop clears them. getChannel, getRecordFile
 * and getDuration return these only while the native status reads as running. Before start, after
 * stop, or once the recording has finished, they return null or -1.
 */
package com.mimeren.dtv.record;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.mimeren.dtv.hardware.LocalTuner;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.hardware.Tuner;
import com.selnelor.dtv.network.si.TimeManager;
import com.selnelor.dtv.record.PVREncryption;
import com.selnelor.dtv.record.Recorder;

import java.io.File;

public class LocalRecorder extends Recorder {
    /**
     * The tag of the class
     */
    private static final String TAG = "LocalRecorder";

    /**
     * Native status codes from pvrRecordGetStatus. Values from RUNNING_STATUS up to but not
     * including FINISHED_STATUS count as running.
     */
    private static final int RUNNING_STATUS = 2;

    private static final int FINISHED_STATUS = 4;
    
    /**
     * the default time of record
     */
    private static final int DEFAULT_RECORD_TIME = 60;


    /**
     * the class of control video player
     */
    private HiDtvMediaPlayer mHiDtvMediaPlayer = null;

    private TimeManager mTimeManager = null;

    /**
     * Slot number passed to every pvrRecord call; LocalRecorderManager assigns 0 or 1.
     */
    private int mRecordID = -1;

    private File mRecordFile = null;

    /**
     * Duration reported by getDuration; it is -1 before any start and after stop.
     */
    private int mDuration = -1;
    
    private Channel mChannel = null;

    public LocalRecorder(LocalDTV localdtv, int recordID) {
        Log.v(TAG, "LocalDTV construct");
        mHiDtvMediaPlayer = localdtv.getHiDtvMediaPlayer();
        mTimeManager = localdtv.getNetworkManager().getTimeManager();
        mRecordID = recordID;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.selnelor.dtv.record.Recorder#start(com.selnelor.dtv.channel.Channel, java.io.File,
     * int)
     */
    public int start(Channel channel, File outputFile, int duration) {
        Log.v(TAG, "start()");
        // A duration of 0 is accepted. Only a negative duration, a null channel or a null file is
        // rejected with -1, and this happens before any field changes.
        if ((duration < 0) || (null == channel) || (null == outputFile)) {
            Log.e(TAG, "start error,please check the param");
            return -1;
        }
        int channelID = channel.getChannelID();
        
        mRecordFile = outputFile;
        mDuration = duration;
        // Durations from 1 to 59 are stored as 60: 30 gives mDuration 60, while 0 and 90 are kept
        // as they are. The native call below still receives the caller's duration.
        if (!(duration >= 60 || duration <= 0)) {
            mDuration = DEFAULT_RECORD_TIME;
        }
        mChannel = channel;
        return mHiDtvMediaPlayer.pvrRecordStart(mRecordID, channelID, outputFile.getAbsolutePath(), duration);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.selnelor.dtv.record.Recorder#start(com.selnelor.dtv.channel.Channel, java.io.File,
     * int, com.selnelor.dtv.record.PVREncryption)
     */
    public int start(Channel channel, File outputFile, int duration, PVREncryption encInfo) {
        Log.v(TAG, "start()");
        if ((duration < 0) || (null == channel) || (null == outputFile)) {
            Log.e(TAG, "start error,please check the param");
            return -1;
        }

        int channelID = channel.getChannelID();
     
        mRecordFile = outputFile;
        mDuration = duration;
        // Same duration handling as the other start, with encInfo passed on to the native call as
        // given.
        if (!(duration >= 60 || duration <= 0)) {
            mDuration = DEFAULT_RECORD_TIME;
        }
        mChannel = channel;
        return mHiDtvMediaPlayer.pvrRecordStart(mRecordID, channelID, outputFile.getAbsolutePath(), duration, encInfo);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.selnelor.dtv.record.Recorder#getChannel()
     */
    public Channel getChannel() {
        Log.v(TAG, "getChannel()");
        Recorder.EnStatus state = getRecordStatus();
        if (Recorder.EnStatus.RUNNING == state) {
            return mChannel;
        }
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.selnelor.dtv.record.Recorder#getRecordFile()
     */
    public File getRecordFile() {
        Log.v(TAG, "getRecordFile()");
        Recorder.EnStatus state = getRecordStatus();
        if (Recorder.EnStatus.RUNNING == state) {
            return mRecordFile;
        }
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.selnelor.dtv.record.Recorder#stop()
     */
    public int stop() {
    	Log.v(TAG, "stop()");
        // Fields are cleared before the native stop and whatever its result, so the getters report
        // nothing even if stopping fails.
        mRecordFile = null;
        mDuration = -1;
        mChannel = null;
        return mHiDtvMediaPlayer.pvrRecordStop(mRecordID);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.selnelor.dtv.record.Recorder#getTuner()
     */
    public Tuner getTuner() {
        Log.v(TAG, "getTuner()");
        int tunerID = mHiDtvMediaPlayer.pvrRecordGetTuner(mRecordID);
        // -1 from the native layer means no tuner is bound to this slot; otherwise a new
        // LocalTuner is built on each call.
        if (-1 == tunerID) {
            return null;
        }
        return new LocalTuner(mHiDtvMediaPlayer, tunerID);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.selnelor.dtv.record.Recorder#getAlreadyRecordTime()
     */
    public int getAlreadyRecordTime() {
        Log.v(TAG, "getAlreadyRecordTime()");
        return mHiDtvMediaPlayer.pvrRecordGetAlreadyRecTime(mRecordID);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.selnelor.dtv.record.Recorder#getDuration()
     */
    public int getDuration() {
        Log.v(TAG, "getDuration()");
        Recorder.EnStatus state = getRecordStatus();
        if (Recorder.EnStatus.RUNNING == state) {
            return mDuration;
        }
        return -1;
    }
    
    public Recorder.EnStatus getRecordStatus() {
    	Log.v(TAG, "getRecordStatus()");
        int state = mHiDtvMediaPlayer.pvrRecordGetStatus(mRecordID);
        // Only statuses 2 and 3 map to RUNNING; 4 and every other value, including negative ones,
        // map to UNSTART.
        if (state < FINISHED_STATUS && state >= RUNNING_STATUS)
            return Recorder.EnStatus.RUNNING;
        return Recorder.EnStatus.UNSTART;
    }

    public int getRecordID() {
        Log.v(TAG, "getRecordID(recordID = " + mRecordID + ")");
        return mRecordID;
    }

}
