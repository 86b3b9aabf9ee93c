/*
 * Keeps at most two recorders at a time and gives each one a distinct record ID of 0 or 1.
 * createRecorder picks the free ID from the recorders already held and adds the new recorder to
 * the list. destroyRecorder removes a recorder only when it is not running, which frees its ID for
 * the next create.
 */
package com.mimeren.dtv.record;

import android.util.Log;

import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.record.Recorder;
import com.selnelor.dtv.record.RecorderManager;

import java.util.ArrayList;
import java.util.List;

public class LocalRecorderManager extends RecorderManager {

    /**
     * The tag of the class
     */
    private static final String TAG = "LocalPlayerManager";

    /**
     * the class of control LocalDTV
     */
    private LocalDTV mLocalDTV = null;

    /**
     * Recorders created here. getAllRecorders returns this list itself, so callers see and can
     * change the live contents.
     */
    private ArrayList<Recorder> mRecorderList = null;

    /**
     * the constructor of the class
     * 
     * @param localDTV
     */
    public LocalRecorderManager(LocalDTV localDTV) {
        mLocalDTV = localDTV;
        mRecorderList = new ArrayList<Recorder>();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.selnelor.dtv.record.RecorderManager#createRecorder()
     */
    public Recorder createRecorder() {
        if (null == mRecorderList) {
            mRecorderList = new ArrayList<Recorder>();
        }

        // When two recorders already exist, null is returned and nothing is added.
        if (2 > mRecorderList.size()) {
            // current recorder count < 2, so we can create a new recorder
            int iRecordId = obtainNewRecordID();
            Log.v(TAG, "createRecorder:newPlayerID = " + iRecordId);
            LocalRecorder recorder = new LocalRecorder(mLocalDTV, iRecordId);
            // add the new recorder to the list
            mRecorderList.add(recorder);
            return recorder;
        }
        return null;
    }

    private int obtainNewRecordID() {
        // when we come here ,the recorders number = 0 or 1
        int iNewID = 0;
        int iRecorderNum = mRecorderList.size();
        // With one recorder held, the other ID is taken: an existing ID of 0 gives 1, and any
        // other ID gives 0. An empty list gives 0.
        if (iRecorderNum > 0) {
            LocalRecorder recorder = (LocalRecorder) mRecorderList.get(0);
            iNewID = recorder.getRecordID() == 0 ? 1 : 0;
        }
        return iNewID;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.selnelor.dtv.record.RecorderManager#getAllRecorders()
     */
    public List<Recorder> getAllRecorders() {
        return mRecorderList;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.selnelor.dtv.record.RecorderManager#destroyRecorder(com.selnelor.dtv.record.Recorder)
     */
    public int destroyRecorder(Recorder recorder) {
        if (null != recorder) {
            // A running recorder is refused with -2 and is not stopped here, so the caller has to
            // stop it first.
            Recorder.EnStatus state = recorder.getRecordStatus();
            if (Recorder.EnStatus.RUNNING == state) {
                Log.v(TAG, "the recorder is running");
                return -2;
            } else {
                Log.v(TAG, "destroyRecorder:recorder != null.");
                // A recorder that is not in this list, such as one already destroyed, returns -1.
                boolean bDeleteSuc = mRecorderList.remove(recorder);
                if (bDeleteSuc) {
                    Log.v(TAG, "delete recorder success,reutrn 0.");
                    return 0;
                } else {
                    Log.v(TAG, "delete recorder failure,reutrn -1.");
                    return -1;
                }
            }
        } else {
            Log.v(TAG, "destroyRecorder:recorder == null,return -2.");
            return -3;
        }
    }

}
