/*
 * Adapts the generic Player contract to one playback path of the native media player, chosen by
 * mPlayerID. Most methods first ask the network manager whether the current network is RF
 * (analog). For RF they either return a "not supported" value (-2, null or false) or call the atv*
 * variant; otherwise they call the av*, subt* or pvr* native call. Null or invalid arguments
 * return -1 before any native call. Besides forwarding calls, the class keeps a per-network
 * channel history that changeChannel updates, and the freeze flag for digital video.
 */
package com.mimeren.dtv.play;

import android.graphics.Rect;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.mimeren.dtv.channel.AtvChannelNode;
import com.mimeren.dtv.channel.ChannelNode;
import com.mimeren.dtv.channel.LocalAnalogChannel;
import com.mimeren.dtv.channel.LocalChannel;
import com.mimeren.dtv.hardware.LocalTuner;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.channel.EnTVRadioFilter;
import com.selnelor.dtv.hardware.Tuner;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.NetworkManager;
import com.selnelor.dtv.network.service.AudioComponent;
import com.selnelor.dtv.network.service.EnServiceType;
import com.selnelor.dtv.network.service.SubtitleComponent;
import com.selnelor.dtv.play.AdControl;
import com.selnelor.dtv.play.EnAudioTrackMode;
import com.selnelor.dtv.play.EnPlayStatus;
import com.selnelor.dtv.play.EnStopType;
import com.selnelor.dtv.play.EnTrickMode;
import com.selnelor.dtv.play.EnZOrder;
import com.selnelor.dtv.play.Player;
import com.selnelor.dtv.play.TeletextControl;
import com.selnelor.dtv.play.TimeShiftInfo;
import com.selnelor.dtv.record.PVREncryption;

import java.util.List;

/**
 * Each instance is bound to one native player ID, and every call is forwarded with it. When
 * mNetworkManager is null, the RF checks are false, so calls take the digital path.
 */
public class LocalPlayer extends Player {

	private static final String TAG = "LocalPlayer";

    /**
     * Upper bounds used only by isRectVaild for clip rectangles; setWindowRect does not apply
     * them.
     */
    private static final int MAX_WIDTH = 1920;
    private static final int MAX_HEIGHT = 1080;

	private HiDtvMediaPlayer mDtvMediaPlayer = null;

	private NetworkManager mNetworkManager = null;

	/**
	 * The two teletext controls are built once in the constructor; getTeletextControl picks one
	 * per call by network type.
	 */
	private LocalTeletextControl mLocalDigtalTtxControl = null;

	private LocalTeletextControl mLocalAnalogTtxControl = null;

	private LocalTimeShift mLocalTimeShiftInfo = null;

	/**
	 * Native player handle passed to every per-player call; it is set once in the constructor.
	 */
	private int mPlayerID = -1;

	/**
	 * Last channel passed to changeChannel, per network slot; the slot index comes from
	 * getValue(network type value). There are 10 slots, so indexes 0 to 9 are valid.
	 */
	private final Channel[] mSourceCurList = new Channel[10];

	/**
	 * Channel shown before the current one, per network slot, filled by saveChannelHistory and
	 * read by getPreviousChannel(ALL).
	 */
	private final Channel[] mSourcePrevChannel = new Channel[10];

	private Channel mCurChannel = null;

	/**
	 * Previous channel whose service type is a TV type. Unlike the arrays, it is shared across all
	 * networks.
	 */
	private Channel mPrevTVChannel = null;

	/**
	 * Previous channel whose service type is a radio type, shared across all networks like
	 * mPrevTVChannel.
	 */
	private Channel mPrevRadioChannel = null;

	private Channel mPrevChannel = null;

	private LocalTuner mLocalTuner = null;

    /**
     * Fixed tuner index handed to the lazily built LocalTuner.
     */
    private final int mTunerID = 0;

    private final LocalDTV mlocalDtv;

    private LocalAdControl mLocalAdControl = null;

    /**
     * Freeze state for digital playback only. It is written by freezeVideo and returned by
     * isVideoFreezed; analog freeze state is asked from the device instead.
     */
    private boolean mbVideoFreezed = false;

	// Base-2 logarithm, truncated to int
	public static int getValue(int index) {
		// Maps a network type value to a history slot, for example 1 gives 0, 4 gives 2, and 6
		// gives 2 (about 2.58, truncated toward zero).
		return (int) (Math.log(index) / Math.log(2.0));
	}

	public LocalPlayer(LocalDTV localDTV, int playerID) {
		Log.v(TAG, "public LocalPlayer(LocalDTV localDTV,playerID = "
				+ playerID + ")");
		// Teletext, time-shift and AD helpers share this native player instance, so they act on
		// the same device state as this class.
		this.mDtvMediaPlayer = localDTV.getHiDtvMediaPlayer();
		this.mlocalDtv = localDTV;
		this.mNetworkManager = localDTV.getNetworkManager();
		this.mLocalDigtalTtxControl = new LocalTeletextControl(
				this.mDtvMediaPlayer, LocalTeletextControl.ttxCtrlTypeDigtal);
		this.mLocalAnalogTtxControl = new LocalTeletextControl(
				this.mDtvMediaPlayer, LocalTeletextControl.ttxCtrlTypeAnalog);
		this.mLocalTimeShiftInfo = new LocalTimeShift(this.mDtvMediaPlayer,
				playerID);

		this.mLocalAdControl = new LocalAdControl(this.mDtvMediaPlayer,playerID);

		this.mPlayerID = playerID;
		// Resets both history arrays so that saveChannelHistory sees every slot as empty on first
		// use.
		for (int i = 0; i < mSourceCurList.length; i++) {
			mSourceCurList[i] = null;
			mSourcePrevChannel[i] = null;
		}
	}



	/**
	 *
	 * @param channel
	 * @return 0 if success
	 *        Others if fail
	 */
	@Override
	public int changeChannel(Channel channel) {
		// Returns -1 for a null channel or a negative ID before the history is touched.
		if (channel == null) {
			Log.v(TAG, "changeChannel: input channel is null");
			return -1;
		}
		int ChannelID = channel.getChannelID();
		if (ChannelID < 0) {
			Log.v(TAG, "changeChannel:channel ID is invalid,channelID = "
					+ ChannelID);
			return -1;
		}

		// History is recorded before the play call, so it changes even when the play call then
		// returns a failure code.
		saveChannelHistory(channel);

		// The channel's own network type picks the call, not the current network type. RF uses the
		// analog play call, and every other type uses the AV play call.
		if (channel.getNetworkType() == EnNetworkType.RF) {
			return mDtvMediaPlayer.atvPlayById(mPlayerID, ChannelID);
		} else {
			return mDtvMediaPlayer.avPlayById(mPlayerID, ChannelID);
		}

	}

	@Override
	public Rect getClipRect() {
		// Each RF check below asks the network manager on every call, so changing the network type
		// changes which path later calls take.
		if(mNetworkManager != null && mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF){
            // Analog Channel doesn't support
            return null;
        }
		return mDtvMediaPlayer.avGetClipRect(mPlayerID);
	}


	/**
	 *
	 * @return Return a list of all available AudioComponents of current channel
	 */
	@Override
	public List<AudioComponent> getCurrentAudioComponents() {
		if(mNetworkManager != null && mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF){
		    // Analog Channel doesn't support
		    return null;
		}
        return mDtvMediaPlayer.avGetAudioList(mPlayerID);
    }

	@Override
	public AudioComponent getCurrentAudio() {
		if(mNetworkManager != null && mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF){
		    // Analog Channel doesn't support
		    return null;
		}
		return mDtvMediaPlayer.avGetCurrentAudio(mPlayerID);
	}

	@Override
	public Channel getCurrentChannel() {
        // Builds a new wrapper object on each call, from the node of the currently playing program
        // or channel. It returns null when the device has no node for that ID.
        if(mNetworkManager != null && mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF){
            // Analog Channel
            int progID = mDtvMediaPlayer.atvGetCurrentProgId();
            AtvChannelNode aChNode = mDtvMediaPlayer.atvGetProgInfo(progID);

            if(aChNode != null){
                return new LocalAnalogChannel(mlocalDtv, aChNode);
            }

        }else{
            // Digital Channel
            int channelID = mDtvMediaPlayer.avGetCurChannelID(mPlayerID);
            ChannelNode chNode = mDtvMediaPlayer.getChannelByID(channelID);

            if(chNode != null){
                return new LocalChannel(mlocalDtv, chNode);
            }
        }

        return null;
    }




	/**
	 *
	 * @return Return the current SubtitleComponent that is used to decode the subtitle stream.
	 */
	@Override
	public SubtitleComponent getCurrentSubtitle() {
		if(mNetworkManager != null && mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF){
		    // Analog Channel doesn't support
		    return null;
		}
		return mDtvMediaPlayer.subtGetCurrentSubtitle(mPlayerID);
	}

	@Override
	public boolean getMuteStatus() {
		return mDtvMediaPlayer.avGetMuteStatus(mPlayerID);
	}

	/**
	 *
	 * @param enFilterType EnTVRadioFilter.ALL, EnTVRadioFilter.TV or
	 *                 EnTVRadioFilter.RADIO
	 * @return the previous program channel in the channel change history if success<br>
	 *         null if fail
	 */
	@Override
	public Channel getPreviousChannel(EnTVRadioFilter enFilterType) {
		// TV and RADIO return the shared previous fields. ALL returns the previous channel stored
		// for the current network's slot. Any other filter, including null, returns null.
		if (EnTVRadioFilter.RADIO == enFilterType) {
			return mPrevRadioChannel;
		} else if (EnTVRadioFilter.TV == enFilterType) {
			return mPrevTVChannel;
		} else if (EnTVRadioFilter.ALL == enFilterType) {
			// Uses mNetworkManager without a null check, so it must be set before ALL is asked
			// for.
			return mSourcePrevChannel[getValue(mNetworkManager
					.getCurrentNetworkType().getValue())];
		}

		return null;
	}



	@Override
	public EnPlayStatus getStatus() {
		if(mNetworkManager != null && mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF){
		    // Analog Channel doesn't support
		    return null;
		}
		return mDtvMediaPlayer.avGetPlayStatus(mPlayerID);
	}

    @Override
    public TeletextControl getTeletextControl() {
        // Unlike most getters here, the RF case is supported and returns the analog teletext
        // control instead of null.
        if(mNetworkManager != null && mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF){
            // Both controls are built in the constructor, with the digital and the analog type;
            // only the choice between them depends on the network type.
            return mLocalAnalogTtxControl;
        }else{
            return mLocalDigtalTtxControl;
        }
    }

	@Override
	public TimeShiftInfo getTimeShiftInfo() {
	    // Returned for both analog and digital networks; there is no RF check.
	    return mLocalTimeShiftInfo;
	}

	@Override
	public EnTrickMode getTrickMode() {
		if(mNetworkManager != null && mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF){
		    // Analog Channel doesn't support
		    return null;
		}
		return this.mDtvMediaPlayer.pvrTimeShiftGetCurrentTrickMode(this.mPlayerID);
	}

    @Override
    public Tuner getTuner() {
        // The tuner is not offered on RF, and in that case no LocalTuner is created.
        if(mNetworkManager != null && mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF){
            // Analog Channel doesn't support
            return null;
        }

        // Created on the first digital call and then reused, so later calls return the same
        // object.
        if(null == this.mLocalTuner){
            this.mLocalTuner = new LocalTuner(mDtvMediaPlayer,mTunerID);
        }

        return this.mLocalTuner;
    }


	@Override
	public Rect getWindowRect() {
	    // Window geometry is read and set for analog and digital alike; there is no RF check.
	    return this.mDtvMediaPlayer.avGetWindowRect(this.mPlayerID);
    }

	@Override
	public boolean isSubtitleVisible() {
		if(mNetworkManager != null && mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF){
		    // Analog Channel doesn't support
		    return false;
		}
		return this.mDtvMediaPlayer.subtIsVisible(this.mPlayerID);
	}

	@Override
	public int pauseSubtitle() {
		// Subtitle operations return -2 on RF. Each one returns the native result unchanged
		// otherwise.
		if(mNetworkManager != null && mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF){
		    // Analog Channel doesn't support
		    return -2;
		}
		return this.mDtvMediaPlayer.subtPause(mPlayerID);
	}

    /**
     *
     * @return 0 if success
     *        Others if fail
     */
	@Override
	public int resumeSubtitle() {
		if(mNetworkManager != null && mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF){
		    // Analog Channel doesn't support
		    return -2;
		}
		return mDtvMediaPlayer.subtResume(mPlayerID);
	}

    /**
     *
     * @param bHiAvailable Indicates whether subtitle hi is available or not.
     * @return 0 if success
     *        Others if fail
     */
	@Override
	public int setSubtitleHiAvailable(boolean bHiAvailable) {
		if(mNetworkManager != null && mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF){
		    // Analog Channel doesn't support
		    return -2;
		}
		return mDtvMediaPlayer.subtSetHohAvailable(mPlayerID, bHiAvailable);
	}

    /**
     *
     * @param bHiOn Indicates whether subtitle hi is on or not.
     * @return 0 if success
     *        Others if fail
     */
	@Override
	public int setSubtitleHiStatus(boolean bHiOn) {
		if(mNetworkManager != null && mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF){
		    // Analog Channel doesn't support
		    return -2;
		}
		return mDtvMediaPlayer.subtSetHohStatus(mPlayerID, bHiOn);
	}

    /**
     *
     * @param firstSubtLang The first subtitle language.
     * @param secondSubtLang The second subtitle language.
     * @return 0 if success
     *        Others if fail
     */
	@Override
	public int SetSubtitleLanguage(String firstSubtLang, String secondSubtLang) {
		// Null languages are rejected with -1 before the RF check, so a null argument returns -1
		// even on an analog network.
		if(firstSubtLang == null || secondSubtLang == null){
			return -1;
		}
		if(mNetworkManager != null && mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF){
		    // Analog Channel doesn't support
		    return -2;
		}
		// The language setting is not scoped by player ID, unlike the other subtitle calls.
		return mDtvMediaPlayer.subtSetLanguage(firstSubtLang, secondSubtLang);
	}

    /**
     * pause receiving of current live video stream and record.
     * @return
     * 0: setting successful.
     * others: setting fail
     */
	@Override
	public int pause() {
		if(mNetworkManager != null && mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF){
		    // Analog Channel doesn't support
		    return -2;
		}
		// Pause and play act through the time-shift calls, so live pause depends on the PVR
		// time-shift path.
		return mDtvMediaPlayer.pvrTimeShiftPause(mPlayerID);
	}

    /**
     * start receiving of live video stream and record.
     * @return
     * 0: setting successful.
     * others: setting fail
     */
	@Override
	public int play() {
		if(mNetworkManager != null && mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF){
		    // Analog Channel doesn't support
		    return -2;
		}
		return mDtvMediaPlayer.pvrTimeShiftPlay(mPlayerID);
	}

    /**
     * release play resource
     * @param resourceType type of resource to release; 1 also stops searching and recovers power management.
     * @return 0 if success
     *        Others if fail
     */
	@Override
	public int releaseResource(int resourceType) {
		if(mNetworkManager != null && mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF){
		    // Analog Channel doesn't support
		    return -2;
		}
		// Type 1 stops any front-end search and calls pm_recover before the resource is released.
		// Every other type goes straight to the release call.
		if(1 == resourceType)	{
			mDtvMediaPlayer.feStopSearch(true);
			mDtvMediaPlayer.pm_recover();
		}

		return mDtvMediaPlayer.avReleasePlayResource(mPlayerID, resourceType);
	}

    /**
     * Reuse the released resource
     * @return 0 if success
     *        Others if fail
     */
	@Override
	public int resumeResource() {
		if(mNetworkManager != null && mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF){
		    // Analog Channel doesn't support
		    return -2;
		}
		return mDtvMediaPlayer.avResumePlayResource(mPlayerID);
	}

	@Override
	public int seek(long position) {
		if(mNetworkManager != null && mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF){
		    // Analog Channel doesn't support
		    return -2;
		}
		// A negative position returns -1 without a seek. Zero and above go to the time-shift seek.
		if(position < 0){
		    return -1;
		}
		return mDtvMediaPlayer.pvrTimeShiftSeekPlay(mPlayerID, position);
	}

	@Override
	public int selectAudio(AudioComponent audio) {
		if(mNetworkManager != null && mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF){
		    // Analog Channel doesn't support
		    return -2;
		}
		// A null component returns -1 and is logged; it is not passed to the device.
		if(audio != null){
			return mDtvMediaPlayer.avSelectAudio(mPlayerID, audio);
		}else{
			Log.v(TAG, "selectAudio: audio component is null");
			return -1;
		}

	}

	@Override
	public int selectSubtitle(SubtitleComponent subtitle) {
		if(mNetworkManager != null && mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF){
		    // Analog Channel doesn't support
		    return -2;
		}
		if(subtitle != null){
			return mDtvMediaPlayer.subtSelectSubtitle(mPlayerID, subtitle);
		}else{
			Log.v(TAG, "selectSubtitle: subtitle component is null");
			return -1;
		}
	}





	@Override
	public int setClipRect(Rect value) {
		if(mNetworkManager != null && mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF){
		    // Analog Channel doesn't support
		    return -2;
		}
		// Rect must start at or after (0,0), have positive size, and fit in 1920x1080. For
		// example, left 100 with width 1820 ends at 1920 and is accepted, while width 1821 is
		// rejected with -1.
		if(isRectVaild(value)){
			return mDtvMediaPlayer.avSetClipRect(mPlayerID, value);
		}else{
    		Log.v(TAG, "setClip:parameter is invalid.");			
			return -1;
		}
	}

	@Override
	public int setMute(boolean isMute) {
		// Mute is applied for analog and digital alike, with no RF check.
		return mDtvMediaPlayer.avSetMuteStatus(mPlayerID, isMute);
	}

	/**
	 * set a surface for displaying video.
	 * @param surfaceHolder A {@link SurfaceHolder} for manipulating the surface
	 */
	@Override
	public int setSurface(SurfaceHolder surfaceHolder) {
		// An invalid surface returns -1 without a native call. A null holder passes null to the
		// native layer, which the log says makes it create its own surface.
		if(surfaceHolder != null){
			Surface currentSurface = surfaceHolder.getSurface();
			Log.v(TAG,"setSurface holder=" + surfaceHolder +
					"  surface=" + surfaceHolder.getSurface());
			if(!currentSurface.isValid()){
				Log.v(TAG,"surface is invalid,ignore it.");
				return -1;
			}
			Log.v(TAG,"setSurface end");
			return mDtvMediaPlayer.commSetSurface(currentSurface);
		}else{
			Log.v(TAG,"setSurface:surfaceHolder is null! Create surface inside.");
			return mDtvMediaPlayer.commSetSurface(null);
		}
	}

	@Override
	public int setSurface(Surface surface) {
		// Same rules as the SurfaceHolder overload, applied to a Surface given directly.
		if(surface != null){
			Log.v(TAG,  " surface=" + surface);
			if(!surface.isValid()){
				Log.v(TAG,"surface is invalid,ignore it.");
				return -1;
			}
			Log.v(TAG,"setSurface end");
			return mDtvMediaPlayer.commSetSurface(surface);
		}else{
			Log.v(TAG,"setSurface:Surface is null! Create surface inside.");
			return mDtvMediaPlayer.commSetSurface(null);
		}
	}

	@Override
	public int setDisplay(Surface surface) {
        Log.v(TAG, "setDisplay");

		// Unlike setSurface, a null surface is rejected here with -1, not passed on as null.
		if (surface == null || !surface.isValid()){
			return -1;
		}

		return mDtvMediaPlayer.commsetDisplay(surface);
	}

	@Override
	public int clearDisplay(Surface surface) {
        Log.v(TAG, "clearDisplay");

        // Same checks as setDisplay: a null or invalid surface returns -1 before any native call.
        if (surface == null || !surface.isValid()){
            return -1;
        }

        return mDtvMediaPlayer.commClearDisplay(surface);
    }

	@Override
	public int setWindowRect(Rect windowRect) {
	    if(windowRect == null){
	        Log.v(TAG, "setWindowRect:rect is null.");
	        return -1;
	    }

	    // Only checks for a non-negative origin and positive size, with no 1920x1080 upper bound.
	    // For example, (0,0) to (3840,2160) is passed to the device.
	    if(windowRect.left < 0 || windowRect.top < 0
            || windowRect.width() <= 0 || windowRect.height() <= 0){
	      Log.v(TAG, "setWindowRect:screen size param is invalid");
	      return -1;
	    }
	    return this.mDtvMediaPlayer.avSetWindowRect(this.mPlayerID,windowRect);
    }

	@Override
	public int setZOrder(EnZOrder enOrder) {
		if(mNetworkManager != null && mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF){
            // Analog Channel doesn't support
            return -2;
        }
		// INVALIDTYPE is rejected just like null.
		if(enOrder == null || enOrder == EnZOrder.INVALIDTYPE){
			Log.v(TAG, "setZOrder: enOrder parameter is invalid.");
			return -1;
		}
		return this.mDtvMediaPlayer.setLayerOrder(mPlayerID, enOrder);
	}

	@Override
	public int showSubtitle(boolean isShow) {
		if(mNetworkManager != null && mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF){
            // Analog Channel doesn't support
            return -2;
        }
		// Subtitle visibility goes to the device; isSubtitleVisible reads it back from there.
		return mDtvMediaPlayer.subtShow(mPlayerID,isShow);
	}

	@Override
	public int showVideo(boolean isShow) {
		if(mNetworkManager != null && mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF){
            // Analog Channel doesn't support
            return -2;
        }
		return mDtvMediaPlayer.avShowVideo(mPlayerID,isShow);
	}

    @Override
    public int freezeVideo(boolean isFreeze) {
        // On RF the freeze goes to the analog call and the local flag is left as it is.
        if (mNetworkManager != null && mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF) {
            return mDtvMediaPlayer.atvEnableFreeze(isFreeze);
        }

        // The flag is stored before the native call, so it shows the requested state even if the
        // call returns a failure code.
        mbVideoFreezed = isFreeze;
        return mDtvMediaPlayer.avFreezeVideo(mPlayerID, isFreeze);
    }

    @Override
    public boolean isVideoFreezed() {
        if (mNetworkManager != null && mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF) {
            return mDtvMediaPlayer.atvIsFreezeEnable();
        }

        // Digital state is not read back from the device; only the last freezeVideo request
        // counts.
        return mbVideoFreezed;
    }

    /**
     *
     * @param path file name for saving image.
     *			   It should include path and suffix.
     * @return
     * 0: snapshot success.
     * others: snapshot failed.
     */
	@Override
	public int snapshot(String path) {
		if(mNetworkManager != null && mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF){
            // Analog Channel doesn't support
            return -2;
        }
		// Path is passed as given; only null is checked here.
		if(path != null){
		      return mDtvMediaPlayer.catchSnapshot(mPlayerID, path); 
		}else{
			Log.v(TAG, "snapshot : parameter is invalid,path is null.");
			return -1;
		}
	}

	@Override
	public int stop(EnStopType enStopType) {
		if(mNetworkManager != null && mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF){
            // Analog Channel doesn't support
            return -2;
        }
		if(enStopType != null){
			// Sends the enum's ordinal as the stop code, so reordering the EnStopType constants
			// changes what the device receives.
			return this.mDtvMediaPlayer.avStopLivePlay(mPlayerID, enStopType.ordinal());
		}else{
			Log.v(TAG, "stop:StopType parameter is invalid,enStopType is null.");
			return -1;
		}
	}

    /**
     * start to time shift last Duration seconds AV.
     * @return
     * 0: start successful.
     * others: start fail
     */
	@Override
	public int startTimeShift() {
	    if (mNetworkManager != null
                && mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF) {
            // Analog Channel doesn't support
            return -2;
        }

        // Duration defaults to 15 * 60 = 900 when the config has no entry, and the file size
        // defaults to 0. Both are read from config on each start, so config changes apply at the
        // next start.
        int timeshiftTime = mlocalDtv.getConfig().getInt("u64TimeShiftDuration", 15 * 60);
        int TimeShiftFileSize = mlocalDtv.getConfig().getInt("u64TimeShiftFileSize", 0);

	    return this.mDtvMediaPlayer.pvrTimeShiftStart(mPlayerID, timeshiftTime, TimeShiftFileSize);
	}

	@Override
	public int stopTimeShift() {
	    if(mNetworkManager != null && mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF){
            // Analog Channel doesn't support
            return -2;
        }

        // No check of whether time-shift is running; the native result is returned as is.
        return this.mDtvMediaPlayer.pvrTimeShiftStop(mPlayerID);
	}

	@Override
	public int trickPlay(EnTrickMode enMode) {
		if(mNetworkManager != null && mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF){
            // Analog Channel doesn't support
            return -2;
        }
		// INVALID_TRICK_MODE is rejected just like null, with -1.
		if(enMode != null && enMode != EnTrickMode.INVALID_TRICK_MODE){
			return this.mDtvMediaPlayer.pvrTimeShiftTrickPlay(this.mPlayerID,enMode);
		}else{
			Log.v(TAG, "trickPlay:EnTrickMode parameter is invalid.");
			return -1;
		}
	}

	@Override
	public int setAudioTrackMode(EnAudioTrackMode enTrackMode) {
		if(mNetworkManager != null && mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF){
            // Analog Channel doesn't support
            return -2;
        }
		// AUDIO_TRACK_BUTT is treated as invalid input, and getAudioTrackMode also returns it on
		// RF as the unsupported value.
		if(enTrackMode == null || EnAudioTrackMode.AUDIO_TRACK_BUTT == enTrackMode){
			Log.v(TAG, "setAudioTrackMode:enTrackMode parameter is invalid");
			return -1;
		}else{
			return mDtvMediaPlayer.avSetTrackMode(mPlayerID,enTrackMode);
		}
	}

	@Override
	public int SetAudioLanguage(String firstAudioLang, String secondAudioLang) {
		// Null arguments return -1 before the RF check, like SetSubtitleLanguage, and the call is
		// not scoped by player ID.
		if(firstAudioLang == null || secondAudioLang == null){
			return -1;
		}
		if(mNetworkManager != null && mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF){
            // Analog Channel doesn't support
            return -2;
        }
		return mDtvMediaPlayer.avSetAudioLanguage(firstAudioLang, secondAudioLang);
	}

	@Override
	public EnAudioTrackMode getAudioTrackMode() {
		if(mNetworkManager != null && mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF){
            // Analog Channel doesn't support
            return EnAudioTrackMode.AUDIO_TRACK_BUTT;
        }
		return mDtvMediaPlayer.avGetTrackMode(mPlayerID);
	}

	@Override
	public int setStopMode(EnStopType enStopMode) {
		// Null is rejected first. Otherwise RF uses the analog stop-mode call and every other
		// network uses the AV call; both pass the enum itself, not an ordinal.
		if(enStopMode == null){
			Log.v(TAG, "setStopMode:enStopMode parameter is invalid");
			return -1;
		}else{
			if(mNetworkManager != null && mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF){
		        // Analog Channel
		        return mDtvMediaPlayer.atvSetStopMode(mPlayerID, enStopMode);
		    }else{
		    	return mDtvMediaPlayer.avSetStopMode(mPlayerID, enStopMode);
		    }
		}
	}

	@Override
	public EnStopType getStopMode() {
		// Reads from the same side that setStopMode wrote to for the current network type, so
		// switching networks reads the other side's value.
		if(mNetworkManager != null && mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF){
            // Analog Channel
            return mDtvMediaPlayer.atvGetStopMode(mPlayerID);
        }else{
        	return mDtvMediaPlayer.avGetStopMode(mPlayerID);
        }
	}

	@Override
	public int getVideoResolutionHeight() {
		// Resolution, frame rate, audio stream output and volume calls have no RF check and go
		// straight to the device.
		return mDtvMediaPlayer.avGetVideoResolutionHeight(mPlayerID);
	}

	@Override
	public int getVideoResolutionWidth() {
		return mDtvMediaPlayer.avGetVideoResolutionWidth(mPlayerID);
	}

	@Override
	public int getFPS() {
		return this.mDtvMediaPlayer.avGetFPS(mPlayerID);
	}

    @Override
    public int stopAudioStreamOutput() {
        return this.mDtvMediaPlayer.avStopAudioStreamOutput(mPlayerID);
    }

    @Override
    public int startAudioStreamOutput() {
        return this.mDtvMediaPlayer.avStartAudioStreamOutput(mPlayerID);
    }

    @Override
    public int setVolume(int volume) {
    	// Volume is device-wide; this call and getVolume take no player ID.
    	return this.mDtvMediaPlayer.setVolume(volume);
    }

    @Override
    public int getVolume() {
    	return this.mDtvMediaPlayer.getVolume();
    }

	public int getPlayerID() {
		Log.v(TAG, "getPlayerID(playerID = " + mPlayerID + ")");
		return mPlayerID;
	}

	/**
	 * Shared by setClipRect. It is stricter than setWindowRect because it also applies the
	 * MAX_WIDTH and MAX_HEIGHT bounds.
	 */
	private boolean isRectVaild(Rect value) {
		if (value == null) {
			return false;
		}

		if (value.left < 0 || value.top < 0
                || value.width() <= 0 || value.height() <= 0) {
            return false;
        }

        if (value.left + value.width() > MAX_WIDTH
                || value.top + value.height() > MAX_HEIGHT) {
            return false;
        }

		return true;
	}

	private void saveChannelHistory(Channel tarChannel) {
		// The first change on a network has no current channel yet, so the target itself becomes
		// the previous channel; later changes move the current channel into the previous slot. For
		// example, on one network, changing to A and then to B leaves prev A and current B, while
		// after only the change to A, prev is A as well.
		if (mSourcePrevChannel[getValue(mNetworkManager
				.getCurrentNetworkType().getValue())] == null) {
			mSourcePrevChannel[getValue(mNetworkManager
					.getCurrentNetworkType().getValue())] = tarChannel;
		} else {
			mSourcePrevChannel[getValue(mNetworkManager
					.getCurrentNetworkType().getValue())] = mSourceCurList[getValue(mNetworkManager
					.getCurrentNetworkType().getValue())];
		}
		// The previous channel is never null here, because the slot was filled just above, either
		// with the target or with an earlier target.
		EnServiceType enSrvType = mSourcePrevChannel[getValue(mNetworkManager
				.getCurrentNetworkType().getValue())].getServiceType();
		Log.v(TAG, "changeChannel(prevChannel.getServiceType() = " + enSrvType
				+ ")");
		// A service type can be in both sets, in which case both the TV and the radio previous
		// fields are updated. If it is in neither set, both fields keep their old values.
		if (EnServiceType.getTVServiceTypes().contains(enSrvType)) {

			mPrevTVChannel = mSourcePrevChannel[getValue(mNetworkManager
					.getCurrentNetworkType().getValue())];
		}
		if (EnServiceType.getRadioServiceTypes().contains(enSrvType)) {
			mPrevRadioChannel = mSourcePrevChannel[getValue(mNetworkManager
					.getCurrentNetworkType().getValue())];
		}
		// Must run last: the earlier steps read the old current channel before this line replaces
		// it with the target.
		mSourceCurList[getValue(mNetworkManager
				.getCurrentNetworkType().getValue())] = tarChannel;
	}

    @Override
    public int getDolbyInfoStreamType() {
        // The Dolby and DRA queries go straight to the device with no RF check.
        return this.mDtvMediaPlayer.avGetDolbyInfoStreamType(this.mPlayerID);
    }

    @Override
    public int getDolbyInfoAcmod() {
        return this.mDtvMediaPlayer.avGetDolbyInfoAcmod(this.mPlayerID);
    }

    @Override
    public int setDolbyRange(int range) {
        return this.mDtvMediaPlayer.avSetDolbyRange(this.mPlayerID, range);
    }

    @Override
    public int getDRARawChannel() {
        return this.mDtvMediaPlayer.avGetDRARawChannel(this.mPlayerID);
    }

    @Override
    public AdControl getAdControl() {
        // Built in the constructor with this player's ID and returned whatever the network type
        // is.
        return this.mLocalAdControl;
    }

    @Override
    public int setTimeShiftEncryption(PVREncryption pvrEnctyption) {
        // A null encryption setting returns -1 without a native call; there is no RF check here.
        if(pvrEnctyption != null){
            return mDtvMediaPlayer.pvrTimeShiftSetEncryption(mPlayerID, pvrEnctyption);
        }
        return -1;
    }

    @Override
    public int ewsActionControl(boolean enable) {
        // Returns -2 on RF; otherwise the enable flag goes to the native EWS call for this player.
        if (mNetworkManager != null && mNetworkManager.getCurrentNetworkType() == EnNetworkType.RF) {
            // Analog Channel doesn't support
            return -2;
        }
        return mDtvMediaPlayer.ewsActionControl(mPlayerID,enable);
    }
}
