/*
 * Declares a live player. It plays a Channel on a Tuner, switches with changeChannel and gives the
 * previous channel under an EnTVRadioFilter. It selects audio and subtitle components and places
 * video in a window or clip rectangle on a Surface. It also controls timeshift, trick play,
 * muting, volume and Dolby settings. Teletext and audio description sit in their own
 * TeletextControl and AdControl objects, which the player hands out. Actions return int results,
 * and getters return the current component, channel or state.
 */
package com.selnelor.dtv.play;

import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.channel.EnTVRadioFilter;
import com.selnelor.dtv.hardware.Tuner;
import com.selnelor.dtv.network.service.AudioComponent;
import com.selnelor.dtv.network.service.SubtitleComponent;
import com.selnelor.dtv.record.PVREncryption;

import java.util.List;

/**
 * A live player: channel change, audio, subtitles, window, timeshift and output control.
 */
public abstract class Player {

	/**
	 * LocalChannelManagerTest calls this with a channel from the list and then expects
	 * getDefaultOpenChannel to return that channel for its network type.
	 */
	public abstract int changeChannel(Channel channel);
	public abstract Rect getClipRect();
	public abstract List<AudioComponent> getCurrentAudioComponents();
	public abstract AudioComponent getCurrentAudio();
	public abstract Channel getCurrentChannel();
	public abstract SubtitleComponent getCurrentSubtitle();
	public abstract boolean getMuteStatus();
	public abstract Channel getPreviousChannel(EnTVRadioFilter enFilterType);
	public abstract EnPlayStatus getStatus();
	public abstract TeletextControl getTeletextControl();
	public abstract TimeShiftInfo getTimeShiftInfo();
	public abstract EnTrickMode getTrickMode();
	public abstract Tuner getTuner();
	public abstract Rect getWindowRect();
	public abstract boolean isSubtitleVisible();
	public abstract int pauseSubtitle();
	public abstract int resumeSubtitle();
	public abstract int setSubtitleHiAvailable(boolean bHiAvailable);
	public abstract int setSubtitleHiStatus(boolean bHiOn);
	/**
	 * Takes a first and a second subtitle language; SetAudioLanguage takes the same pair of
	 * strings for audio.
	 */
	public abstract int SetSubtitleLanguage(String firstSubtLang, String secondSubtLang);
	public abstract int pause();
	public abstract int play();
	public abstract int releaseResource(int resourceType);
	public abstract int resumeResource();
	/**
	 * seek takes a long position, unlike PVRFilePlayer.seekTo, which takes an int.
	 */
	public abstract int seek(long position);
	public abstract int selectAudio(AudioComponent audio);
	public abstract int selectSubtitle(SubtitleComponent subtitle);
	public abstract int setClipRect(Rect value);
	public abstract int setMute(boolean isMute);
	/**
	 * setSurface comes in SurfaceHolder and Surface overloads, and setDisplay and clearDisplay
	 * each take a Surface.
	 */
	public abstract int setSurface(SurfaceHolder surfaceHolder);
	public abstract int setSurface(Surface surface);
	public abstract int setDisplay(Surface surface);
	public abstract int clearDisplay(Surface surface);
	public abstract int setWindowRect(Rect windowRect);
	public abstract int setZOrder(EnZOrder enOrder);
	public abstract int showSubtitle(boolean isShow);
	public abstract int showVideo(boolean isShow);
	public abstract int freezeVideo(boolean isFreeze);
	public abstract boolean isVideoFreezed();
	public abstract int snapshot(String path);
	/**
	 * stop takes an EnStopType of its own, separate from the setStopMode and getStopMode pair.
	 */
	public abstract int stop(EnStopType enStopType);
	public abstract int startTimeShift();
	public abstract int stopTimeShift();
	public abstract int trickPlay(EnTrickMode enMode);
	public abstract int setAudioTrackMode(EnAudioTrackMode enTrackMode);
	public abstract int SetAudioLanguage(String firstAudioLang, String secondAudioLang);
	public abstract EnAudioTrackMode getAudioTrackMode();
	public abstract int setStopMode(EnStopType enStopMode);
	public abstract EnStopType getStopMode();
	public abstract int getVideoResolutionHeight();
	public abstract int getVideoResolutionWidth();
	public abstract int getFPS();
	public abstract int stopAudioStreamOutput();
	public abstract int startAudioStreamOutput();
	public abstract int setVolume(int volume);
	public abstract int getVolume();
	public abstract int getDolbyInfoStreamType();
	public abstract int getDolbyInfoAcmod();
	public abstract int setDolbyRange(int range);
	public abstract int getDRARawChannel();
	public abstract AdControl getAdControl();
	/**
	 * Takes the same PVREncryption type that Recorder.start and PVRFilePlayer.start accept.
	 */
	public abstract int setTimeShiftEncryption(PVREncryption pvrEnctyption);
	public abstract int ewsActionControl(boolean enable);
}
