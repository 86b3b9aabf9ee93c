// Stand-in for the TV middleware's player event listener (the vendor's tvapi, not in this repo).
package com.selnelor.android.tvapi.listener;

import com.selnelor.android.tvapi.vo.RectInfo;
import com.selnelor.android.tvapi.vo.TimingInfo;

import java.util.ArrayList;

/** Player events, registered with HitvManager.registerListener(65538, ...). */
public interface OnPlayerListener {
    void onAudioStreamChanged(int arg0, int arg1);

    void onARCMuteChanged(boolean arg0);

    void onActiveAreaChanged(RectInfo area);

    void onPCAutoAdjustStatus(int status);

    void onPlayLock(ArrayList<Integer> arg0);

    void onSelectSource(int arg0);

    void onSelectSourceComplete(int arg0, int arg1, int arg2);

    void onSignalStatus(int status);

    void onSrcDetectPlugin(ArrayList<Integer> sources);

    void onSrcDetectPlugout(ArrayList<Integer> sources);

    void onTimmingChanged(TimingInfo timing);
}
