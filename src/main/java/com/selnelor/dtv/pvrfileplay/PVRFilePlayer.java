/*
 * Declares playback of a recorded file. start is given a path, optionally with PVREncryption.
 * pause, resume, trickPlay and seekTo then move through the file, while getCurrentPosition reports
 * where playback is. Audio, subtitle and teletext handling follow the live Player, and video goes
 * to a SurfaceHolder in a window rectangle.
 */
package com.selnelor.dtv.pvrfileplay;

import android.graphics.Rect;
import android.view.SurfaceHolder;

import com.selnelor.dtv.network.service.AudioComponent;
import com.selnelor.dtv.network.service.SubtitleComponent;
import com.selnelor.dtv.play.EnAudioTrackMode;
import com.selnelor.dtv.play.EnTrickMode;
import com.selnelor.dtv.play.TeletextControl;
import com.selnelor.dtv.record.PVREncryption;

import java.util.List;

/**
 * Plays a recorded PVR file.
 */
public abstract class PVRFilePlayer {

	public abstract int start(String filePath);
	public abstract int start(String filePath, PVREncryption encInfo);
	public abstract int stop();
	public abstract int pause();
	public abstract int resume();
	public abstract int trickPlay(EnTrickMode enSpeed);
	public abstract EnTrickMode getCurrentTrickMode();
	public abstract int seekTo(int second);
	public abstract AudioComponent getCurrentAudio();
	public abstract int selectAudio(AudioComponent audio);
	public abstract SubtitleComponent getCurrentSubtitle();
	/**
	 * Unlike the live Player, it lists its subtitle components but has no list of audio
	 * components.
	 */
	public abstract List<SubtitleComponent> getSubtitleComponents();
	public abstract int selectSubtitle(SubtitleComponent subtitleComponent);
	public abstract int showSubtitle(boolean bShow);
	public abstract boolean isSubtitleVisible();
	public abstract int pauseSubtitle();
	public abstract int resumeSubtitle();
	public abstract TeletextControl getTeletextControl();
	public abstract int getCurrentPosition();
	public abstract int setSurface(SurfaceHolder holder);
	public abstract int setWindowRect(Rect r);
	public abstract PVRFileInfo getPVRFileInfo();
	public abstract Rect getWindowRect();
	/**
	 * open and close take no path, unlike start, which is given the file path.
	 */
	public abstract int open();
	public abstract int close();
	public abstract int setAudioTrackMode(EnAudioTrackMode enTrackMode);
	public abstract EnAudioTrackMode getAudioTrackMode();
}
