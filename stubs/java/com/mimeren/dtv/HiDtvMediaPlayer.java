// Stand-in for the DTV stack's native player (the device behind the plug-in). It keeps in memory
// what it is told and reports it back. What a broadcast would carry (the services on a frequency,
// their streams and events), the preset frequency table, the signal figures and the stack's config
// file are put in through the device-side methods at the end, which runs and tests call.
package com.mimeren.dtv;

import android.graphics.Rect;
import android.util.Log;
import android.view.Surface;

import com.mimeren.dtv.channel.AtvChannelNode;
import com.mimeren.dtv.channel.ChannelNode;
import com.mimeren.dtv.channel.EnTableType;
import com.mimeren.dtv.channel.LocalFilter;
import com.mimeren.dtv.network.ATSCC;
import com.mimeren.dtv.network.ATSCT;
import com.mimeren.dtv.network.LocalATSCCChannelDot;
import com.mimeren.dtv.network.LocalATSCTChannelDot;
import com.mimeren.dtv.network.LocalDTMBChannelDot;
import com.mimeren.dtv.network.LocalDVBCChannelDot;
import com.mimeren.dtv.network.LocalISDBTChannelDot;
import com.mimeren.dtv.network.service.LocalAudioComponent;
import com.selnelor.dtv.book.BookTask;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.channel.ChannelFilter;
import com.selnelor.dtv.epg.EPGEvent;
import com.selnelor.dtv.epg.EPGEventFilter;
import com.selnelor.dtv.hardware.EnModulation;
import com.selnelor.dtv.message.IDTVListener;
import com.selnelor.dtv.network.DVBCChannelDot;
import com.selnelor.dtv.network.DVBCNetwork;
import com.selnelor.dtv.network.DVBTChannelDot;
import com.selnelor.dtv.network.DVBTNetwork;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Multiplex;
import com.selnelor.dtv.network.Network;
import com.selnelor.dtv.network.ScanType;
import com.selnelor.dtv.network.service.AudioComponent;
import com.selnelor.dtv.network.service.ClosedCaptionComponent;
import com.selnelor.dtv.network.service.ClosedCaptionList;
import com.selnelor.dtv.network.service.EnAudioType;
import com.selnelor.dtv.network.service.EnStreamType;
import com.selnelor.dtv.network.service.SubtitleComponent;
import com.selnelor.dtv.network.service.TeletextComponent;
import com.selnelor.dtv.play.EnAudioTrackMode;
import com.selnelor.dtv.play.EnCMDCode;
import com.selnelor.dtv.play.EnPlayStatus;
import com.selnelor.dtv.play.EnStopType;
import com.selnelor.dtv.play.EnTrickMode;
import com.selnelor.dtv.play.EnZOrder;
import com.selnelor.dtv.record.PVREncryption;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;

public class HiDtvMediaPlayer {
	private static final String TAG = "HiDtvMediaPlayer";
	private static final String VERSION = "HiDtvMediaPlayer stand-in 1.0";
	/** The plug-in marks a multiplex it has not added yet with this ID, so the stack never gives it. */
	private static final int TP_ID_UNADDED = 16;
	/** Front-end status as LocalTuner reads it: 0 unknown, 1 unlocked, 3 locked. */
	private static final int FE_UNKNOW = 0, FE_UNLOCKED = 1, FE_LOCKED = 3;
	private static final int REC_RUNNING = 2, REC_FINISHED = 4;
	private static final int SCAN_IDLE = 0, SCAN_RUNNING = 1, SCAN_PAUSED = 2;

	// session, config, time
	private boolean mStandby = false;
	private String mInjectFile = null;
	private final Map<String, Object> mConfig = new HashMap<String, Object>();
	private final Map<String, Integer> mConfigFile = new HashMap<String, Integer>();
	private String mCountry = null;
	private int mAreaCode = 0;
	private long mClockOffset = 0, mStandbyStart = 0;
	private int mTimeZone = 0, mSleepTime = 0, mWakeupInterval = 0;
	private boolean mTimeSync = false, mTimeToSystem = false;
	private EnNetworkType mCurNetworkType = EnNetworkType.NONE, mLastDtvNetworkType = EnNetworkType.NONE;

	// tables
	private final List<Tp> mTps = new ArrayList<Tp>(), mPresets = new ArrayList<Tp>();
	private final Map<Integer, ChannelNode> mChannels = new LinkedHashMap<Integer, ChannelNode>();
	private final Map<Integer, Group> mGroups = new HashMap<Integer, Group>();
	private final Map<Integer, Object[]> mDeliverSystems = new HashMap<Integer, Object[]>();
	private int mAtscDeliverId = -1; // the ATSC deliver system selected last
	private List<Tp> mSavedTps = new ArrayList<Tp>();
	private List<ChannelNode> mSavedChannels = new ArrayList<ChannelNode>();
	private int mNextTpId = 0, mNextChannelId = 0, mNextAtvId = 0, mNextTaskId = 0;
	private final List<AtvChannelNode> mAtvProgs = new ArrayList<AtvChannelNode>();

	// front end and scan
	private final List<BroadcastService> mBroadcast = new ArrayList<BroadcastService>();
	private int[] mSignal = new int[4];
	private Multiplex mLocked = null;
	private int mTunerStatus = FE_UNKNOW;
	private int mScanState = SCAN_IDLE;
	private final List<Integer> mScanFound = new ArrayList<Integer>();

	// play, record, PVR play
	private final Map<Integer, Play> mPlays = new HashMap<Integer, Play>();
	private int mVolume = 0, mAtvProgId = -1;
	private boolean mAtvFreeze = false;
	private Surface mDisplay = null;
	private String[] mEpgLang = null;
	private boolean mTtxVisible = false, mAtvTtxVisible = false, mCcVisible = false;
	private ClosedCaptionComponent mCc = null;
	private final Map<Integer, Rec> mRecs = new HashMap<Integer, Rec>();
	private final Map<String, Integer> mRecorded = new HashMap<String, Integer>();
	private String mPvrFile = null;
	private int mPvrPosition = 0;
	private EnTrickMode mPvrTrick = EnTrickMode.INVALID_TRICK_MODE;
	private AudioComponent mPvrAudio = null;
	private EnAudioTrackMode mPvrTrackMode = EnAudioTrackMode.AUDIO_TRACK_STEREO;
	private Surface mPvrSurface = null;
	private Rect mPvrWindow = null;

	// book, EPG, OTA
	private final List<BookTask> mTasks = new ArrayList<BookTask>();
	private int mEpgChannel = -1;
	private String mOtaVersion = null;

	// ---------------------------------------------------------------- session and stack

	/** Loads the plug-in libraries named after "dtv-live://"; a URI naming none fails to load. */
	public void setPlugins(String uri) throws IOException {
		// This stub loads nothing: any text after the prefix passes, where the real player loads
		// the named libraries into the native stack.
		String libs = uri.substring("dtv-live://".length());
		if (libs.isEmpty()) {
			throw new IOException("no plugin library in " + uri);
		}
	}

	/** Ends the session: live play stops and the plug-ins are unloaded. */
	public void _disconnect() {
		stopAll();
	}

	public String commGetStackVersion() {
		// A fixed string in this stub, where the real player reports the native stack's version.
		return VERSION;
	}

	public int commPrepareDTV() {
		// Returns 0 without preparing anything, as commUnPrepareDTV does without releasing
		// anything; the real player passes both calls to the native stack.
		return 0;
	}

	public int commUnPrepareDTV() {
		return 0;
	}

	/** Standby stops live play; the time spent in standby is the sleep time on wakeup. */
	public int commOnStandby() {
		stopAll();
		mStandby = true;
		mStandbyStart = now();
		return 0;
	}

	public int commOnWakeup() {
		if (mStandby) {
			mSleepTime = (int) ((now() - mStandbyStart) / 1000);
		}
		mStandby = false;
		return 0;
	}

	public EnNetworkType commGetCurrentNetworkType() {
		return mCurNetworkType;
	}

	/** A digital type also becomes the last DTV network type. */
	public int commSetCurrentNetworkType(EnNetworkType type) {
		if (type == null) {
			return -1;
		}
		mCurNetworkType = type;
		if (type != EnNetworkType.RF && type != EnNetworkType.NONE) {
			mLastDtvNetworkType = type;
		}
		return 0;
	}

	public EnNetworkType commGetLastDTVNetworkType() {
		return mLastDtvNetworkType;
	}

	/** IDTVListener declares no callback, so nothing is delivered: subscriptions are dropped. */
	public void subScribeEvent(int eventID, IDTVListener listener, int privateParam) {
	}

	public void unSubScribeEvent(int eventID, IDTVListener listener) {
	}

	/** Injects a transport stream file instead of the front end; the file must exist. */
	public int testStartInject(String streamFile) {
		if (streamFile == null || !new File(streamFile).exists()) {
			return -1;
		}
		mInjectFile = streamFile;
		return 0;
	}

	public int testStopInject() {
		if (mInjectFile == null) {
			return -1;
		}
		mInjectFile = null;
		return 0;
	}

	public int testSetFeFakeMode(boolean enable) {
		// Ignores the flag and returns 0 in this stub; the real player passes it to the native
		// front end.
		return 0;
	}

	/**
	 * Does nothing in this stub.
	 */
	public void pm_recover() {
	}

	// ---------------------------------------------------------------- config

	public int cfgSetInt(String key, int value) {
		mConfig.put(key, value);
		return 0;
	}

	public int cfgGetInt(String key, int defValue) {
		Object v = mConfig.get(key);
		return v instanceof Integer ? (Integer) v : defValue;
	}

	public int cfgSetString(String key, String value) {
		mConfig.put(key, value);
		return 0;
	}

	public String cfgGetString(String key, String defValue) {
		Object v = mConfig.get(key);
		return v instanceof String ? (String) v : defValue;
	}

	/** The defaults are the callers' own, so restoring forgets every value set. */
	public int cfgRestoreDefaultConfig() {
		mConfig.clear();
		return 0;
	}

	public int cfgGetConfigFileInt(String section, String key, int defValue) {
		Integer v = mConfigFile.get(section + "/" + key);
		return v != null ? v : defValue;
	}

	public int cfgSetCountry(String country) {
		if (country == null) {
			return -1;
		}
		mCountry = country;
		return 0;
	}

	public String cfgGetCountry() {
		return mCountry;
	}

	public int cfgSetAreaCode(int areaCode) {
		mAreaCode = areaCode;
		return 0;
	}

	public int cfgGetAreaCode() {
		return mAreaCode;
	}

	// ---------------------------------------------------------------- time
	// The clock runs with the system clock plus the offset set last. Seconds are UTC seconds;
	// dates from timeGetDtvDate and "local" conversions are shifted by the time zone.

	private long now() {
		return System.currentTimeMillis() + mClockOffset;
	}

	public Calendar timeGetDtvCalendar() {
		Calendar c = Calendar.getInstance(new SimpleTimeZone(mTimeZone * 1000, "DTV"));
		c.setTimeInMillis(now());
		return c;
	}

	public int timeSetDtvCalendar(Calendar calendar) {
		if (calendar == null) {
			return -1;
		}
		mClockOffset = calendar.getTimeInMillis() - System.currentTimeMillis();
		return 0;
	}

	public Date timeGetDtvDate() {
		return new Date(now() + mTimeZone * 1000L);
	}

	public int timeSetTime(Date localTime) {
		if (localTime == null) {
			return -1;
		}
		mClockOffset = localTime.getTime() - mTimeZone * 1000L - System.currentTimeMillis();
		return 0;
	}

	public int timeGetDtvTimeZone() {
		return mTimeZone;
	}

	public int timeSetDtvTimeZone(int zoneSecond) {
		mTimeZone = zoneSecond;
		return 0;
	}

	public Date timeSecondToDate(int second, boolean bLocal) {
		return new Date(second * 1000L + (bLocal ? mTimeZone * 1000L : 0));
	}

	public int timeDateToSecond(Date date, boolean bLocal) {
		return (int) ((date.getTime() - (bLocal ? mTimeZone * 1000L : 0)) / 1000);
	}

	/** TOT and TDT set the clock while time sync is on. */
	public int timeSyncTime(boolean bEnable) {
		mTimeSync = bEnable;
		return 0;
	}

	public int timeGetTOTStatus() {
		return mTimeSync ? 1 : 0;
	}

	public int timeGetTDTStatus() {
		return mTimeSync ? 1 : 0;
	}

	/** Seconds spent in the last standby. */
	public int timeGetSleepTime() {
		return mSleepTime;
	}

	public int timeSetWakeupInternal(int milliSeconds) {
		mWakeupInterval = milliSeconds;
		return 0;
	}

	public int timeSetTimeToSystem(boolean bSetTimeToSystem) {
		mTimeToSystem = bSetTimeToSystem;
		return 0;
	}

	// ---------------------------------------------------------------- multiplexes (TPs)

	/** Adds the plug-in's new multiplex to the TP table and gives it its ID. */
	public int addTP(EnNetworkType type, int deliverID, Multiplex tp) {
		Tp t = Tp.of(tp);
		t.type = type;
		t.id = nextTpId();
		t.deliverId = deliverID;
		t.net = tp.getBelongNetwork();
		mTps.add(t);
		if (tp instanceof LocalATSCCChannelDot) {
			((LocalATSCCChannelDot) tp).setID(t.id);
		} else {
			((LocalATSCTChannelDot) tp).setID(t.id);
		}
		return 0;
	}

	public int editCableTP(int deliverID, int tpID, int freq, int symbolRate, int modulation, int version) {
		return editTP(tpID, freq, symbolRate, modulation, version);
	}

	public int editTerrestrialTP(int deliverID, int tpID, int freq, int bandWidth, int modulation, int version) {
		return editTP(tpID, freq, bandWidth, modulation, version);
	}

	private int editTP(int tpID, int freq, int symbOrBw, int modulation, int version) {
		Tp t = tp(tpID);
		if (t == null) {
			return -1;
		}
		t.freq = freq;
		t.symbOrBw = symbOrBw;
		t.mod = EnModulation.valueOf(modulation);
		t.ver = Multiplex.EnVersionType.values()[version];
		return 0;
	}

	/** Removes the multiplex and the channels on it. */
	public int removeTPByID(int tpID) {
		Tp t = tp(tpID);
		if (t == null) {
			return -1;
		}
		mTps.remove(t);
		mChannels.values().removeIf(n -> n.TPID == tpID);
		return 0;
	}

	public Multiplex getTPByID(int tpID) {
		Tp t = tp(tpID);
		return t == null ? null : t.toMultiplex(this, t.net);
	}

	public int getTPIDByChannelID(int channelID) {
		ChannelNode n = mChannels.get(channelID);
		return n == null ? -1 : n.TPID;
	}

	public int getTPCountByDeliverID(int deliverID) {
		int count = 0;
		for (Tp t : mTps) {
			if (t.deliverId == deliverID) {
				count++;
			}
		}
		return count;
	}

	public List<Multiplex> getTPList(EnNetworkType type, Network net, int start, int number) {
		List<Tp> list = new ArrayList<Tp>();
		for (Tp t : mTps) {
			if (t.type == type && t.deliverId == net.getID()) {
				list.add(t);
			}
		}
		return multiplexes(list, net, start, number);
	}

	public int getPresetTPCount(EnNetworkType type) {
		return presets(type).size();
	}

	/** Preset multiplexes are not in the TP table, so they carry the unadded ID. */
	public List<Multiplex> getPresetTPList(EnNetworkType type, Network net, int start, int number) {
		return multiplexes(presets(type), net, start, number);
	}

	private List<Multiplex> multiplexes(List<Tp> tps, Network net, int start, int number) {
		List<Multiplex> list = new ArrayList<Multiplex>();
		for (int i = Math.max(start, 0); i < tps.size() && i < start + number; i++) {
			list.add(tps.get(i).toMultiplex(this, net));
		}
		return list;
	}

	private List<Tp> presets(EnNetworkType type) {
		List<Tp> list = new ArrayList<Tp>();
		for (Tp t : mPresets) {
			if (t.type == type) {
				list.add(t);
			}
		}
		return list;
	}

	private Tp tp(int id) {
		for (Tp t : mTps) {
			if (t.id == id) {
				return t;
			}
		}
		return null;
	}

	private int nextTpId() {
		if (mNextTpId == TP_ID_UNADDED) {
			mNextTpId++;
		}
		return mNextTpId++;
	}

	public int editDeliverSystem(EnNetworkType type, int deliverID, boolean bSelect, String country) {
		mDeliverSystems.put(deliverID, new Object[] {type, bSelect, country});
		if (bSelect && (type == EnNetworkType.ATSC_T || type == EnNetworkType.ATSC_CAB)) {
			mAtscDeliverId = deliverID;
		}
		return 0;
	}

	/** Saves the TP table, with ALL also the channel table, for restoreTable. */
	public int saveTable(EnTableType table) {
		mSavedTps = new ArrayList<Tp>();
		for (Tp t : mTps) {
			mSavedTps.add(t.copy());
		}
		if (table == EnTableType.ALL) {
			mSavedChannels = new ArrayList<ChannelNode>();
			for (ChannelNode n : mChannels.values()) {
				mSavedChannels.add(copyNode(n));
			}
		}
		return 0;
	}

	/** Puts back the tables saved last (empty when never saved). */
	public int restoreTable(EnTableType table) {
		mTps.clear();
		for (Tp t : mSavedTps) {
			mTps.add(t.copy());
		}
		if (table == EnTableType.ALL) {
			mChannels.clear();
			for (ChannelNode n : mSavedChannels) {
				mChannels.put(n.channelID, copyNode(n));
			}
		}
		return 0;
	}

	// ---------------------------------------------------------------- channels and groups
	// A group keeps the channels its filter lets through (all without filter), in its own order.

	/** Nodes are handed out and taken in as copies: the table changes only through editChannel. */
	public ChannelNode getChannelByID(int channelID) {
		ChannelNode n = mChannels.get(channelID);
		return n == null ? null : copyNode(n);
	}

	public int editChannel(ChannelNode node) {
		if (node == null || !mChannels.containsKey(node.channelID)) {
			return -1;
		}
		mChannels.put(node.channelID, copyNode(node));
		return 0;
	}

	public List<ChannelNode> getChannelList(int groupType, int start, int number) {
		List<Integer> ids = group(groupType).ids;
		List<ChannelNode> list = new ArrayList<ChannelNode>();
		for (int i = Math.max(start, 0); i < ids.size() && i < start + number; i++) {
			list.add(copyNode(mChannels.get(ids.get(i))));
		}
		return list;
	}

	public int getChannelNumInGroup(int groupType) {
		return group(groupType).ids.size();
	}

	public String getChannelGroupName(int groupType) {
		return group(groupType).name;
	}

	public int setChannelGroupName(int groupType, String name) {
		group(groupType).name = name;
		return 0;
	}

	public int moveChannel(int groupType, int channelID, int destIndex) {
		List<Integer> ids = group(groupType).ids;
		if (destIndex >= ids.size() || !ids.remove(Integer.valueOf(channelID))) {
			return -1;
		}
		ids.add(destIndex, channelID);
		return 0;
	}

	public int swapChannel(int groupType, int srcIndex, int destIndex) {
		List<Integer> ids = group(groupType).ids;
		if (srcIndex >= ids.size() || destIndex >= ids.size()) {
			return -1;
		}
		Collections.swap(ids, srcIndex, destIndex);
		return 0;
	}

	public int getPosByID(int groupType, int channelID) {
		return group(groupType).ids.indexOf(channelID);
	}

	public int getPosByLcn(int groupType, int lcn) {
		List<Integer> ids = group(groupType).ids;
		for (int i = 0; i < ids.size(); i++) {
			if (mChannels.get(ids.get(i)).LCN == lcn) {
				return i;
			}
		}
		return -1;
	}

	/** Digital groups hold no analog (RF) channels, so a filter on RF is refused. */
	public int rebuildGroup(int groupType, LocalFilter filter) {
		if ((filter.networkType & EnNetworkType.RF.getValue()) != 0) {
			return -1;
		}
		Group g = group(groupType);
		g.filter = filter;
		g.ids.clear();
		group(groupType);
		return 0;
	}

	public int setChannelNameLang(String language) {
		// Ignores the language and returns 0 in this stub.
		return 0;
	}

	private Group group(int groupType) {
		Group g = mGroups.get(groupType);
		if (g == null) {
			g = new Group();
			mGroups.put(groupType, g);
		}
		final Group fg = g;
		g.ids.removeIf(id -> !mChannels.containsKey(id) || !fg.keeps(mChannels.get(id)));
		for (ChannelNode n : mChannels.values()) {
			if (g.keeps(n) && !g.ids.contains(n.channelID)) {
				g.ids.add(n.channelID);
			}
		}
		return g;
	}

	private EnNetworkType networkType(ChannelNode n) {
		Tp t = tp(n.TPID);
		return t == null ? EnNetworkType.NONE : t.type;
	}

	// ---------------------------------------------------------------- analog programs

	public List<AtvChannelNode> atvGetProgList(ChannelFilter filter) {
		// The filter is ignored in this stub: every analog program is returned, as with the paged
		// variant below.
		return new ArrayList<AtvChannelNode>(mAtvProgs);
	}

	public List<AtvChannelNode> atvGetProgList(ChannelFilter filter, int start, int number) {
		List<AtvChannelNode> list = new ArrayList<AtvChannelNode>();
		for (int i = Math.max(start, 0); i < mAtvProgs.size() && i < start + number; i++) {
			list.add(mAtvProgs.get(i));
		}
		return list;
	}

	public AtvChannelNode atvGetProgInfo(int progID) {
		for (AtvChannelNode n : mAtvProgs) {
			if (n.iId == progID) {
				return n;
			}
		}
		return null;
	}

	public int atvSwap(int id1, int id2) {
		AtvChannelNode a = atvGetProgInfo(id1), b = atvGetProgInfo(id2);
		if (a == null || b == null) {
			return -1;
		}
		Collections.swap(mAtvProgs, mAtvProgs.indexOf(a), mAtvProgs.indexOf(b));
		return 0;
	}

	public int atvPlayById(int playerID, int progID) {
		if (atvGetProgInfo(progID) == null) {
			return -1;
		}
		mAtvProgId = progID;
		return 0;
	}

	public int atvGetCurrentProgId() {
		return mAtvProgId;
	}

	public int atvEnableFreeze(boolean bFreeze) {
		mAtvFreeze = bFreeze;
		return 0;
	}

	public boolean atvIsFreezeEnable() {
		return mAtvFreeze;
	}

	public int atvSetStopMode(int playerID, EnStopType mode) {
		play(playerID).atvStopMode = mode;
		return 0;
	}

	public EnStopType atvGetStopMode(int playerID) {
		return play(playerID).atvStopMode;
	}

	public int atvShowTTX(boolean bShow) {
		mAtvTtxVisible = bShow;
		return 0;
	}

	public boolean atvIsTTXVisible() {
		return mAtvTtxVisible;
	}

	public int atvSetTTXCommand(EnCMDCode code) {
		// Teletext commands and language for analog are ignored in this stub and always succeed.
		return 0;
	}

	public int atvSetTTXLanguage(String language) {
		return 0;
	}

	// ---------------------------------------------------------------- front end and scan

	public int feTunerLock(int tunerID, Multiplex tp, int deliverID, int timeOut, boolean bMotorUsed) {
		// Only the multiplex counts in this stub: the tuner ID, deliver ID, timeout and motor flag
		// are ignored and the lock is decided at once, with no wait.
		return lock(tp);
	}

	/** Locks when something is broadcast on the frequency. */
	private int lock(Multiplex tp) {
		mLocked = onAir(tp.getFrequency()) ? tp : null;
		mTunerStatus = mLocked != null ? FE_LOCKED : FE_UNLOCKED;
		return mLocked != null ? 0 : -1;
	}

	public int feTunerUnlock(int tunerID) {
		mLocked = null;
		mTunerStatus = FE_UNKNOW;
		return 0;
	}

	public int feGetTunerStatus(int tunerID) {
		return mTunerStatus;
	}

	public Multiplex feGetTunerLockMultiplexInfo(int tunerID) {
		return mLocked;
	}

	public int feGetTunerLockSignalType(int tunerID) {
		return mLocked == null ? -1 : mLocked.getNetworkType().ordinal();
	}

	public int feGetTunerModulation(int tunerID) {
		return mLocked == null ? -1 : mLocked.getModulation().ordinal();
	}

	public int feGetSignalStrength(int tunerID) {
		return mLocked == null ? 0 : mSignal[0];
	}

	public int feGetSignalQuality(int tunerID) {
		return mLocked == null ? 0 : mSignal[1];
	}

	public int feGetSignalSNR(int tunerID) {
		return mLocked == null ? 0 : mSignal[2];
	}

	public int feGetSignalBER(int tunerID) {
		return mLocked == null ? 0 : mSignal[3];
	}

	public int feDvbcSingleFreqScan(DVBCNetwork net, ScanType type) {
		// The ScanType argument of every scan method is ignored in this stub; scans run to the end
		// inside the call.
		return scan(net, first(scanList(net)));
	}

	public int feDvbcMultilFreqScan(DVBCNetwork net, ScanType type) {
		return scan(net, scanList(net));
	}

	public int feDvbcAutoScan(DVBCNetwork net, ScanType type) {
		return scan(net, presets(net.getNetworkType()));
	}

	/** A stepping scan sweeps the band, so it finds every frequency on air. */
	public int feDvbcSteppingScan(DVBCNetwork net, ScanType type) {
		List<Tp> list = new ArrayList<Tp>();
		for (BroadcastService s : mBroadcast) {
			Tp t = new Tp();
			t.freq = s.freqKHz;
			list.add(t);
		}
		return scan(net, list);
	}

	public int feDtmbSingleFreqScan(DVBTNetwork net, ScanType type) {
		return scan(net, first(scanList(net)));
	}

	public int feDtmbMultiFreqScan(DVBTNetwork net, ScanType type) {
		return scan(net, scanList(net));
	}

	public int feDtmbAutoScan(DVBTNetwork net, ScanType type) {
		return scan(net, presets(net.getNetworkType()));
	}

	public int feIsdbtSingleFreqScan(DVBTNetwork net, ScanType type) {
		return scan(net, first(scanList(net)));
	}

	public int feIsdbtMultiFreqScan(DVBTNetwork net, ScanType type) {
		return scan(net, scanList(net));
	}

	public int feIsdbtAutoScan(DVBTNetwork net, ScanType type) {
		return scan(net, presets(net.getNetworkType()));
	}

	public int feAtscFreqScan(DVBTNetwork net) {
		return scan(net, scanList(net));
	}

	public int feAtscCFreqScan(DVBCNetwork net) {
		return scan(net, scanList(net));
	}

	public int feATSCSetFreqTable(int freqTable) {
		// Ignores the table and returns 0 in this stub.
		return 0;
	}

	/**
	 * Scans the presets of the selected ATSC deliver system, filing the channels under it; with
	 * none selected, of the current ATSC network type (terrestrial unless ATSC cable).
	 */
	public int feATSCAutoScan() {
		Object[] d = mDeliverSystems.get(mAtscDeliverId);
		Network net = mCurNetworkType == EnNetworkType.ATSC_CAB ? new ATSCC(this) : new ATSCT(this);
		if (d != null && (Boolean) d[1]) {
			net = d[0] == EnNetworkType.ATSC_CAB ? new ATSCC(this, mAtscDeliverId, (String) d[2], true)
					: new ATSCT(this, mAtscDeliverId, (String) d[2], true);
		}
		return scan(net, presets(net.getNetworkType()));
	}

	public int fePauseSearch() {
		if (mScanState != SCAN_RUNNING) {
			return -1;
		}
		mScanState = SCAN_PAUSED;
		return 0;
	}

	public int feResumeSearch() {
		if (mScanState != SCAN_PAUSED) {
			return -1;
		}
		mScanState = SCAN_RUNNING;
		return 0;
	}

	/** Ends the scan; without keeping, the channels it found are dropped again. */
	public int feStopSearch(boolean bKeepChannelInfo) {
		if (!bKeepChannelInfo) {
			mChannels.keySet().removeAll(mScanFound);
		}
		mScanFound.clear();
		mScanState = SCAN_IDLE;
		return 0;
	}

	/** A single-frequency scan tunes the first scan multiplex only. */
	private static List<Tp> first(List<Tp> list) {
		return list.subList(0, Math.min(1, list.size()));
	}

	private List<Tp> scanList(Network net) {
		List<Tp> list = new ArrayList<Tp>();
		for (Multiplex m : net.getScanMultiplexes()) {
			list.add(Tp.of(m));
		}
		return list;
	}

	/**
	 * Tunes each frequency; the services on air there go into the channel table, on the
	 * multiplex of this network at that frequency (added when missing).
	 */
	private int scan(Network net, List<Tp> freqs) {
		Log.v(TAG, "scan " + net.getNetworkType() + " on " + freqs.size() + " frequencies");
		mScanFound.clear();
		mScanState = SCAN_RUNNING;
		for (Tp f : freqs) {
			for (BroadcastService s : mBroadcast) {
				if (s.freqKHz != f.freq) {
					continue;
				}
				Tp t = null;
				for (Tp x : mTps) {
					if (x.type == net.getNetworkType() && x.deliverId == net.getID() && x.freq == f.freq) {
						t = x;
					}
				}
				if (t == null) {
					t = f.copy();
					t.id = nextTpId();
					t.type = net.getNetworkType();
					t.deliverId = net.getID();
					t.net = net;
					mTps.add(t);
				}
				boolean known = false;
				for (ChannelNode n : mChannels.values()) {
					known |= n.TPID == t.id && n.serviceID == s.node.serviceID;
				}
				if (!known) {
					ChannelNode n = copyNode(s.node);
					n.channelID = mNextChannelId++;
					n.TPID = t.id;
					mChannels.put(n.channelID, n);
					mScanFound.add(n.channelID);
				}
			}
		}
		return 0;
	}

	private boolean onAir(int freqKHz) {
		for (BroadcastService s : mBroadcast) {
			if (s.freqKHz == freqKHz) {
				return true;
			}
		}
		return false;
	}

	// ---------------------------------------------------------------- live play

	private Play play(int playerID) {
		Play p = mPlays.get(playerID);
		if (p == null) {
			p = new Play();
			mPlays.put(playerID, p);
		}
		return p;
	}

	private void stopAll() {
		for (Play p : mPlays.values()) {
			p.status = EnPlayStatus.STOP;
		}
	}

	/** Plays the channel, locking the tuner on its multiplex; fails while resources are released. */
	public int avPlayById(int playerID, int channelID) {
		Play p = play(playerID);
		ChannelNode n = mChannels.get(channelID);
		if (n == null || p.released) {
			return -1;
		}
		Log.v(TAG, "player " + playerID + " plays channel " + channelID);
		p.channelId = channelID;
		p.status = EnPlayStatus.PLAY;
		List<AudioComponent> audios = avGetAudioList(playerID);
		p.audio = audios.isEmpty() ? null : audios.get(0);
		Multiplex m = getTPByID(n.TPID);
		if (m != null) {
			lock(m);
		}
		return 0;
	}

	/** The channel played last, also after a stop; -1 when none was played. */
	public int avGetCurChannelID(int playerID) {
		return play(playerID).channelId;
	}

	public EnPlayStatus avGetPlayStatus(int playerID) {
		return play(playerID).status;
	}

	public int avStopLivePlay(int playerID, int stopType) {
		play(playerID).status = EnPlayStatus.STOP;
		return 0;
	}

	public int avSetStopMode(int playerID, EnStopType mode) {
		play(playerID).stopMode = mode;
		return 0;
	}

	public EnStopType avGetStopMode(int playerID) {
		return play(playerID).stopMode;
	}

	public int avReleasePlayResource(int playerID, int resourceType) {
		Play p = play(playerID);
		p.released = true;
		p.status = EnPlayStatus.STOP;
		return 0;
	}

	public int avResumePlayResource(int playerID) {
		play(playerID).released = false;
		return 0;
	}

	/** The audio streams of the channel being played. */
	public List<AudioComponent> avGetAudioList(int playerID) {
		List<AudioComponent> list = new ArrayList<AudioComponent>();
		ChannelNode n = mChannels.get(play(playerID).channelId);
		for (int i = 0; n != null && i < n.AudioNum; i++) {
			ChannelNode.AudioStream a = n.esidAudioStream[i];
			LocalAudioComponent c = new LocalAudioComponent();
			c.setLanguageCode(a.szLangCode);
			c.setPID(a.Pid);
			c.setType(EnStreamType.valueOf(a.Type));
			c.setADType(EnAudioType.valueOf(a.AudioType));
			c.setAudioTrackMode(EnAudioTrackMode.valueOf(a.TrackMode));
			list.add(c);
		}
		return list;
	}

	public AudioComponent avGetCurrentAudio(int playerID) {
		return play(playerID).audio;
	}

	public int avSelectAudio(int playerID, AudioComponent audio) {
		play(playerID).audio = audio;
		return 0;
	}

	public int avSetAudioLanguage(String firstLang, String secondLang) {
		// Ignores both languages and returns 0 in this stub; the first audio stream is always the
		// one selected on play.
		return 0;
	}

	public int avSetTrackMode(int playerID, EnAudioTrackMode mode) {
		play(playerID).trackMode = mode;
		return 0;
	}

	public EnAudioTrackMode avGetTrackMode(int playerID) {
		return play(playerID).trackMode;
	}

	public int avSetMuteStatus(int playerID, boolean bMute) {
		play(playerID).mute = bMute;
		return 0;
	}

	public boolean avGetMuteStatus(int playerID) {
		return play(playerID).mute;
	}

	public int setVolume(int volume) {
		mVolume = volume;
		return 0;
	}

	public int getVolume() {
		return mVolume;
	}

	public int avSetWindowRect(int playerID, Rect rect) {
		play(playerID).window = new Rect(rect);
		return 0;
	}

	public Rect avGetWindowRect(int playerID) {
		Rect r = play(playerID).window;
		return r == null ? null : new Rect(r);
	}

	public int avSetClipRect(int playerID, Rect rect) {
		play(playerID).clip = new Rect(rect);
		return 0;
	}

	public Rect avGetClipRect(int playerID) {
		Rect r = play(playerID).clip;
		return r == null ? null : new Rect(r);
	}

	public int setLayerOrder(int playerID, EnZOrder order) {
		// Layer order, showing and freezing video are accepted and ignored in this stub; nothing
		// is stored, so no getter reflects them.
		return 0;
	}

	public int avShowVideo(int playerID, boolean bShow) {
		return 0;
	}

	public int avFreezeVideo(int playerID, boolean bFreeze) {
		return 0;
	}

	/** Writes the picture of the channel being played to the file. */
	public int catchSnapshot(int playerID, String path) {
		if (play(playerID).status != EnPlayStatus.PLAY) {
			return -1;
		}
		return createFile(path);
	}

	public int commSetSurface(Surface surface) {
		// The surface is ignored in this stub, unlike commsetDisplay, which stores its surface.
		return 0;
	}

	public int commsetDisplay(Surface surface) {
		mDisplay = surface;
		return 0;
	}

	public int commClearDisplay(Surface surface) {
		if (surface != mDisplay) {
			return -1;
		}
		mDisplay = null;
		return 0;
	}

	public int avGetVideoResolutionWidth(int playerID) {
		BroadcastService s = playing(playerID);
		return s == null ? 0 : s.videoWidth;
	}

	public int avGetVideoResolutionHeight(int playerID) {
		BroadcastService s = playing(playerID);
		return s == null ? 0 : s.videoHeight;
	}

	public int avGetFPS(int playerID) {
		BroadcastService s = playing(playerID);
		return s == null ? 0 : s.fps;
	}

	public int avStartAudioStreamOutput(int playerID) {
		// Audio stream output, Dolby range and EWS control are no-ops that return 0 in this stub.
		return 0;
	}

	public int avStopAudioStreamOutput(int playerID) {
		return 0;
	}

	public int avGetDolbyInfoStreamType(int playerID) {
		BroadcastService s = playing(playerID);
		return s == null ? 0 : s.dolbyStreamType;
	}

	public int avGetDolbyInfoAcmod(int playerID) {
		BroadcastService s = playing(playerID);
		return s == null ? 0 : s.dolbyAcmod;
	}

	public int avGetDRARawChannel(int playerID) {
		BroadcastService s = playing(playerID);
		return s == null ? 0 : s.draRawChannel;
	}

	public int avSetDolbyRange(int playerID, int range) {
		return 0;
	}

	public int ewsActionControl(int playerID, boolean enable) {
		return 0;
	}

	/** The broadcast service of the channel the player is playing. */
	private BroadcastService playing(int playerID) {
		Play p = play(playerID);
		return p.status == EnPlayStatus.PLAY ? service(p.channelId) : null;
	}

	private BroadcastService service(int channelID) {
		ChannelNode n = mChannels.get(channelID);
		Tp t = n == null ? null : tp(n.TPID);
		for (BroadcastService s : mBroadcast) {
			if (t != null && s.freqKHz == t.freq && s.node.serviceID == n.serviceID) {
				return s;
			}
		}
		return null;
	}

	// ---------------------------------------------------------------- subtitles, teletext, captions
	// They come from the service of the channel the main player (0) plays, or while a recorded
	// file plays, of the channel it was recorded from.

	private int shownChannel() {
		Integer recorded = mPvrFile == null ? null : mRecorded.get(mPvrFile);
		return recorded != null ? recorded : play(0).channelId;
	}

	public List<SubtitleComponent> subtGetList() {
		BroadcastService s = service(shownChannel());
		return s == null ? new ArrayList<SubtitleComponent>() : new ArrayList<SubtitleComponent>(s.subtitles);
	}

	public SubtitleComponent subtGetCurrentSubtitle(int playerID) {
		return play(playerID).subtitle;
	}

	public int subtSelectSubtitle(int playerID, SubtitleComponent subtitle) {
		play(playerID).subtitle = subtitle;
		return 0;
	}

	public int subtShow(int playerID, boolean bShow) {
		play(playerID).subtVisible = bShow;
		return 0;
	}

	public boolean subtIsVisible(int playerID) {
		return play(playerID).subtVisible;
	}

	public int subtPause(int playerID) {
		// Subtitle pause, resume, HOH and language calls are ignored in this stub and always
		// succeed.
		return 0;
	}

	public int subtResume(int playerID) {
		return 0;
	}

	public int subtSetHohAvailable(int playerID, boolean bAvailable) {
		return 0;
	}

	public int subtSetHohStatus(int playerID, boolean bOn) {
		return 0;
	}

	public int subtSetLanguage(String firstLang, String secondLang) {
		return 0;
	}

	public List<TeletextComponent> ttxGetComponents() {
		BroadcastService s = service(shownChannel());
		return s == null ? new ArrayList<TeletextComponent>() : new ArrayList<TeletextComponent>(s.teletexts);
	}

	/** The service's first teletext stream is the one decoded. */
	public TeletextComponent ttxGetCurrentTeletext() {
		List<TeletextComponent> list = ttxGetComponents();
		return list.isEmpty() ? null : list.get(0);
	}

	public boolean ttxIsAvailable() {
		return !ttxGetComponents().isEmpty();
	}

	public int ttxShow(boolean bShow) {
		if (bShow && !ttxIsAvailable()) {
			return -1;
		}
		mTtxVisible = bShow;
		return 0;
	}

	public boolean ttxIsVisible() {
		return mTtxVisible;
	}

	public int ttxSetCommand(EnCMDCode code) {
		return 0;
	}

	public int ttxSetLang(String language) {
		return 0;
	}

	public List<ClosedCaptionList> ccGetList() {
		BroadcastService s = service(shownChannel());
		return s == null ? new ArrayList<ClosedCaptionList>() : new ArrayList<ClosedCaptionList>(s.captions);
	}

	public ClosedCaptionComponent ccGetCurrentCC() {
		return mCc;
	}

	public int ccShow(boolean bShow, ClosedCaptionComponent cc) {
		mCc = cc;
		mCcVisible = bShow;
		return 0;
	}

	public boolean ccIsVisible() {
		return mCcVisible;
	}

	// ---------------------------------------------------------------- timeshift (needs live play)

	public int pvrTimeShiftStart(int playerID, int durationSec, int fileSize) {
		Play p = play(playerID);
		if (p.status != EnPlayStatus.PLAY) {
			return -1;
		}
		p.timeShift = true;
		p.tsDuration = durationSec;
		p.tsFileSize = fileSize;
		p.tsTrick = EnTrickMode.INVALID_TRICK_MODE;
		return 0;
	}

	public int pvrTimeShiftStop(int playerID) {
		Play p = play(playerID);
		if (!p.timeShift) {
			return -1;
		}
		p.timeShift = false;
		return 0;
	}

	public int pvrTimeShiftPause(int playerID) {
		Play p = play(playerID);
		if (!p.timeShift) {
			return -1;
		}
		// In this stub pausing only checks that timeshift runs; no state changes, and seeking
		// likewise ignores its position.
		return 0;
	}

	/** Plays on at normal speed. */
	public int pvrTimeShiftPlay(int playerID) {
		Play p = play(playerID);
		if (!p.timeShift) {
			return -1;
		}
		p.tsTrick = EnTrickMode.INVALID_TRICK_MODE;
		return 0;
	}

	public int pvrTimeShiftSeekPlay(int playerID, long position) {
		Play p = play(playerID);
		if (!p.timeShift) {
			return -1;
		}
		return 0;
	}

	public int pvrTimeShiftTrickPlay(int playerID, EnTrickMode mode) {
		Play p = play(playerID);
		if (!p.timeShift) {
			return -1;
		}
		p.tsTrick = mode;
		return 0;
	}

	public EnTrickMode pvrTimeShiftGetCurrentTrickMode(int playerID) {
		return play(playerID).tsTrick;
	}

	public int pvrTimeShiftSetEncryption(int playerID, PVREncryption encryption) {
		// Encryption is ignored in this stub, for timeshift, recording and file play alike.
		return 0;
	}

	// ---------------------------------------------------------------- recording

	public int pvrRecordStart(int recordID, int channelID, String path, int duration) {
		return pvrRecordStart(recordID, channelID, path, duration, null);
	}

	/** Records the channel into the file, which is created. */
	public int pvrRecordStart(int recordID, int channelID, String path, int duration, PVREncryption encryption) {
		if (!mChannels.containsKey(channelID) || pvrRecordGetStatus(recordID) == REC_RUNNING
				|| createFile(path) != 0) {
			return -1;
		}
		Rec r = new Rec();
		r.start = now();
		r.status = REC_RUNNING;
		mRecs.put(recordID, r);
		mRecorded.put(path, channelID);
		return 0;
	}

	public int pvrRecordStop(int recordID) {
		Rec r = mRecs.get(recordID);
		if (r == null || r.status != REC_RUNNING) {
			return -1;
		}
		r.elapsed = pvrRecordGetAlreadyRecTime(recordID);
		r.status = REC_FINISHED;
		return 0;
	}

	public int pvrRecordGetStatus(int recordID) {
		Rec r = mRecs.get(recordID);
		return r == null ? 0 : r.status;
	}

	/** The one tuner records; -1 when the slot does not record. */
	public int pvrRecordGetTuner(int recordID) {
		return pvrRecordGetStatus(recordID) == REC_RUNNING ? 0 : -1;
	}

	/** Seconds recorded so far. */
	public int pvrRecordGetAlreadyRecTime(int recordID) {
		Rec r = mRecs.get(recordID);
		if (r == null) {
			return 0;
		}
		return r.status == REC_RUNNING ? (int) ((now() - r.start) / 1000) : r.elapsed;
	}

	private int createFile(String path) {
		try {
			File f = new File(path);
			if (f.getParentFile() != null) {
				f.getParentFile().mkdirs();
			}
			f.createNewFile();
			return 0;
		} catch (IOException e) {
			Log.e(TAG, "cannot create " + path);
			return -1;
		}
	}

	// ---------------------------------------------------------------- PVR file play

	public int pvrPlayOpen() {
		// Returns 0 without opening anything in this stub.
		return 0;
	}

	public int pvrPlayClose() {
		mPvrFile = null;
		return 0;
	}

	public int pvrPlayStart(String path) {
		return pvrPlayStart(path, null);
	}

	/** A file that does not exist cannot be played. */
	public int pvrPlayStart(String path, PVREncryption encryption) {
		if (!new File(path).exists()) {
			return -1;
		}
		mPvrFile = path;
		mPvrPosition = 0;
		mPvrTrick = EnTrickMode.INVALID_TRICK_MODE;
		return 0;
	}

	public int pvrPlayStop() {
		if (mPvrFile == null) {
			return -1;
		}
		mPvrFile = null;
		return 0;
	}

	public int pvrPlayPause() {
		if (mPvrFile == null) {
			return -1;
		}
		// Only checks that a file plays; this stub keeps no paused state.
		return 0;
	}

	public int pvrPlayResume() {
		if (mPvrFile == null) {
			return -1;
		}
		mPvrTrick = EnTrickMode.INVALID_TRICK_MODE;
		return 0;
	}

	public int pvrPlayTrickPlay(EnTrickMode mode) {
		if (mPvrFile == null) {
			return -1;
		}
		mPvrTrick = mode;
		return 0;
	}

	public EnTrickMode pvrPlayGetCurrentTrickMode() {
		return mPvrTrick;
	}

	/** Position in milliseconds. */
	public int pvrPlaySeekTo(int positionMs) {
		if (mPvrFile == null) {
			return -1;
		}
		mPvrPosition = positionMs;
		return 0;
	}

	public int pvrPlayGetCurrentPosition() {
		return mPvrPosition;
	}

	public AudioComponent pvrPlayGetCurrentAudio() {
		return mPvrAudio;
	}

	public int pvrPlaySelectAudio(AudioComponent audio) {
		mPvrAudio = audio;
		return 0;
	}

	public int pvrPlaySetTrackMode(EnAudioTrackMode mode) {
		mPvrTrackMode = mode;
		return 0;
	}

	public EnAudioTrackMode pvrPlayGetTrackMode() {
		return mPvrTrackMode;
	}

	public int pvrPlaySetSurface(Surface surface) {
		mPvrSurface = surface;
		return 0;
	}

	public int pvrPlaySetWindowRect(Rect rect) {
		mPvrWindow = rect == null ? null : new Rect(rect);
		return 0;
	}

	public Rect pvrPlayGetWindowRect() {
		return mPvrWindow == null ? null : new Rect(mPvrWindow);
	}

	// ---------------------------------------------------------------- EPG (events of the channel's service)

	public int epgSetLang(String firstLang, String secondLang) {
		mEpgLang = new String[] {firstLang, secondLang};
		return 0;
	}

	public int epgStart(int channelID) {
		if (!mChannels.containsKey(channelID)) {
			return -1;
		}
		mEpgChannel = channelID;
		return 0;
	}

	/** The channel's events ordered by start time. */
	private List<Event> events(Channel channel) {
		BroadcastService s = service(channel.getChannelID());
		List<Event> list = s == null ? new ArrayList<Event>() : new ArrayList<Event>(s.events);
		list.sort(Comparator.comparing((Event e) -> e.startTime));
		return list;
	}

	public EPGEvent epgGetPresentEvent(Channel channel) {
		long t = timeGetDtvDate().getTime();
		for (Event e : events(channel)) {
			if (e.startTime.getTime() <= t && t < e.endTime.getTime()) {
				return e;
			}
		}
		return null;
	}

	/** The first event after the present one (after the local now when none is on). */
	public EPGEvent epgGetFollowEvent(Channel channel) {
		Event present = (Event) epgGetPresentEvent(channel);
		long t = present != null ? present.endTime.getTime() : timeGetDtvDate().getTime();
		for (Event e : events(channel)) {
			if (e.startTime.getTime() >= t) {
				return e;
			}
		}
		return null;
	}

	public EPGEvent epgGetEpgByEventID(Channel channel, int eventID) {
		for (Event e : events(channel)) {
			if (e.eventID == eventID) {
				return e;
			}
		}
		return null;
	}

	/** The filter channel's events that overlap the filter's time range (open where unset). */
	public List<EPGEvent> epgGetEPGEvents(EPGEventFilter filter, int offset, int number) {
		List<EPGEvent> match = new ArrayList<EPGEvent>();
		for (Event e : events(filter.getChannel())) {
			if ((filter.getEndTime() == null || e.startTime.before(filter.getEndTime()))
					&& (filter.getStartTime() == null || e.endTime.after(filter.getStartTime()))) {
				match.add(e);
			}
		}
		return new ArrayList<EPGEvent>(match.subList(Math.min(offset, match.size()),
				Math.min(offset + number, match.size())));
	}

	// ---------------------------------------------------------------- book tasks
	// A task runs from its start (calendar, else date) for its duration in seconds.

	/** Schedules the task and gives it its ID. */
	public int bookAddTask(BookTask task) {
		task.setId(mNextTaskId++);
		mTasks.add(task);
		return 0;
	}

	public int bookUpdateTask(BookTask task) {
		BookTask old = bookGetTaskById(task.getId());
		if (old == null) {
			return -1;
		}
		mTasks.set(mTasks.indexOf(old), task);
		return 0;
	}

	public int bookDeleteTask(BookTask task) {
		return mTasks.remove(bookGetTaskById(task.getId())) ? 0 : -1;
	}

	public int bookClearAllTasks() {
		mTasks.clear();
		return 0;
	}

	public List<BookTask> bookGetAllTasks() {
		return new ArrayList<BookTask>(mTasks);
	}

	public BookTask bookGetTaskById(int id) {
		for (BookTask t : mTasks) {
			if (t.getId() == id) {
				return t;
			}
		}
		return null;
	}

	/** The next task to start. */
	public BookTask bookGetComingTask() {
		BookTask coming = null;
		for (BookTask t : mTasks) {
			if (start(t) >= now() && (coming == null || start(t) < start(coming))) {
				coming = t;
			}
		}
		return coming;
	}

	/** The other tasks whose time overlaps this one's. */
	public List<BookTask> bookFindConflictTasks(BookTask task) {
		ArrayList<BookTask> list = new ArrayList<BookTask>();
		long s = start(task), e = s + task.getDuration() * 1000L;
		for (BookTask t : mTasks) {
			long ts = start(t), te = ts + t.getDuration() * 1000L;
			if (t.getId() != task.getId() && (ts == s || (ts < e && s < te))) {
				list.add(t);
			}
		}
		return list;
	}

	private static long start(BookTask t) {
		return t.getStartDateCalendar() != null ? t.getStartDateCalendar().getTimeInMillis()
				: t.getStartDate().getTime();
	}

	// ---------------------------------------------------------------- OTA (system software update)

	public int ssuStartOta(int oui, String version) {
		// The OUI is ignored in this stub; only the version is kept, and the download call below
		// only checks that it is set.
		mOtaVersion = version;
		return 0;
	}

	public int ssuStopOta() {
		if (mOtaVersion == null) {
			return -1;
		}
		mOtaVersion = null;
		return 0;
	}

	public int ssuStartDownloadOtaFile() {
		if (mOtaVersion == null) {
			return -1;
		}
		return 0;
	}

	// ---------------------------------------------------------------- device side (runs and tests)

	/**
	 * Puts a service on air on the frequency (kHz). Fill its node (PIDs, LCN, ...) and lists
	 * further through the returned record; a scan of the frequency copies the node into the
	 * channel table. Event times are local dates, like every date the stack hands out.
	 */
	public BroadcastService addBroadcastService(int freqKHz, int serviceID, String name, int serviceType) {
		BroadcastService s = new BroadcastService(freqKHz);
		s.node.serviceID = serviceID;
		s.node.OrignalServiceName = name;
		s.node.serviceType = serviceType;
		s.node.esidAudioStream = new ChannelNode.AudioStream[0];
		mBroadcast.add(s);
		return s;
	}

	/** Adds a preset frequency of the network type (what an auto scan tunes). */
	public void addPresetTP(EnNetworkType type, int freqKHz, int symbolRateOrBandWidth, EnModulation mod) {
		Tp t = new Tp();
		t.type = type;
		t.freq = freqKHz;
		t.symbOrBw = symbolRateOrBandWidth;
		t.mod = mod;
		mPresets.add(t);
	}

	/** Adds an analog program to the stack's analog table; the node gets its id (iId). */
	public AtvChannelNode addAtvProgram(String name) {
		AtvChannelNode n = new AtvChannelNode();
		n.iId = mNextAtvId++;
		n.OrignalServiceName = name;
		n.esidAudioStream = new ChannelNode.AudioStream[0];
		mAtvProgs.add(n);
		return n;
	}

	/** Signal figures the tuner reports while locked. */
	public void setSignal(int strength, int quality, int snr, int ber) {
		mSignal = new int[] {strength, quality, snr, ber};
	}

	/** An entry of the stack's config file. */
	public void setConfigFileInt(String section, String key, int value) {
		mConfigFile.put(section + "/" + key, value);
	}

	/** Whether the stack is in standby (commOnStandby until commOnWakeup). */
	public boolean isStandby() {
		return mStandby;
	}

	/** The EPG languages and the channel whose EPG was started, as set last. */
	public String[] getEpgLang() {
		return mEpgLang;
	}

	public int getEpgChannel() {
		return mEpgChannel;
	}

	/** The wakeup interval (ms) and whether the DTV time goes to the system, as set last. */
	public int getWakeupInterval() {
		return mWakeupInterval;
	}

	public boolean isTimeToSystem() {
		return mTimeToSystem;
	}

	/** The duration (s) and file size the player's timeshift was started with last. */
	public int[] getTimeShiftStart(int playerID) {
		return new int[] {play(playerID).tsDuration, play(playerID).tsFileSize};
	}

	/** The surface PVR file play draws on. */
	public Surface getPvrSurface() {
		return mPvrSurface;
	}

	// ---------------------------------------------------------------- records

	/** A service on air: its channel node and what else it carries. */
	public static class BroadcastService {
		public final int freqKHz;
		public final ChannelNode node = new ChannelNode();
		public final List<Event> events = new ArrayList<Event>();
		public final List<SubtitleComponent> subtitles = new ArrayList<SubtitleComponent>();
		public final List<TeletextComponent> teletexts = new ArrayList<TeletextComponent>();
		public final List<ClosedCaptionList> captions = new ArrayList<ClosedCaptionList>();
		public int videoWidth, videoHeight, fps, dolbyStreamType, dolbyAcmod, draRawChannel;

		BroadcastService(int freqKHz) {
			this.freqKHz = freqKHz;
		}

		/** Adds an audio stream (type: EnStreamType position). */
		public BroadcastService addAudio(int pid, String langCode, int type) {
			ChannelNode.AudioStream a = new ChannelNode.AudioStream();
			a.Pid = pid;
			a.szLangCode = langCode;
			a.Type = type;
			node.esidAudioStream = Arrays.copyOf(node.esidAudioStream, node.AudioNum + 1);
			node.esidAudioStream[node.AudioNum++] = a;
			return this;
		}

		public Event addEvent(int eventID, String name, Date start, int durationSec) {
			Event e = new Event(eventID, name, start, new Date(start.getTime() + durationSec * 1000L));
			events.add(e);
			return e;
		}
	}

	/** An EPG event as the stack hands it out. */
	public static class Event extends EPGEvent {
		public final int eventID;
		public final String name;
		public final Date startTime;
		private final Date endTime;

		public Event(int eventID, String name, Date startTime, Date endTime) {
			this.eventID = eventID;
			this.name = name;
			this.startTime = startTime;
			this.endTime = endTime;
		}

		@Override
		public Date getEndTime() {
			return endTime;
		}
	}

	/** A teletext stream of a service. */
	public static class Teletext extends TeletextComponent {
		public final String language;

		public Teletext(String language) {
			this.language = language;
		}
	}

	/** A closed caption service. */
	public static class Caption extends ClosedCaptionComponent {
		public final String language;

		public Caption(String language) {
			this.language = language;
		}
	}

	/** A list of closed caption services. */
	public static class CaptionList extends ClosedCaptionList {
		public final List<ClosedCaptionComponent> captions = new ArrayList<ClosedCaptionComponent>();
	}

	/** A multiplex of the TP table (or the preset table). */
	private static class Tp {
		int id = TP_ID_UNADDED, deliverId = -1, freq = -1, symbOrBw = -1;
		EnNetworkType type;
		EnModulation mod = EnModulation.QAM64;
		Multiplex.EnVersionType ver = Multiplex.EnVersionType.Version_1;
		Network net;

		static Tp of(Multiplex m) {
			Tp t = new Tp();
			t.type = m.getNetworkType();
			t.freq = m.getFrequency();
			t.symbOrBw = m instanceof DVBCChannelDot ? ((DVBCChannelDot) m).getSymbolRate()
					: ((DVBTChannelDot) m).getBandWidth();
			t.mod = m.getModulation();
			t.ver = m.getVersion();
			return t;
		}

		Tp copy() {
			Tp t = new Tp();
			t.id = id;
			t.deliverId = deliverId;
			t.freq = freq;
			t.symbOrBw = symbOrBw;
			t.type = type;
			t.mod = mod;
			t.ver = ver;
			t.net = net;
			return t;
		}

		Multiplex toMultiplex(HiDtvMediaPlayer p, Network parent) {
			switch (type) {
				case CABLE:
					return new LocalDVBCChannelDot(p, (DVBCNetwork) parent, id, freq, symbOrBw, mod, ver);
				case ATSC_CAB:
					return new LocalATSCCChannelDot(p, (DVBCNetwork) parent, id, freq, symbOrBw, mod, ver);
				case DTMB:
					return new LocalDTMBChannelDot(p, (DVBTNetwork) parent, id, freq, symbOrBw, mod, ver);
				case ISDB_TER:
					return new LocalISDBTChannelDot(p, (DVBTNetwork) parent, id, freq, symbOrBw, mod, ver);
				default:
					return new LocalATSCTChannelDot(p, (DVBTNetwork) parent, id, freq, symbOrBw, mod, ver);
			}
		}
	}

	/** A channel group: its name, filter and channel order. */
	private class Group {
		String name;
		LocalFilter filter;
		final List<Integer> ids = new ArrayList<Integer>();

		boolean keeps(ChannelNode n) {
			return filter == null || filter.networkType == 0
					|| (networkType(n).getValue() & filter.networkType) != 0;
		}
	}

	/** State of one live player. */
	private static class Play {
		int channelId = -1;
		EnPlayStatus status = EnPlayStatus.STOP;
		boolean released, mute;
		EnStopType stopMode = EnStopType.BLACK_SCREEN, atvStopMode = EnStopType.BLACK_SCREEN;
		Rect window, clip;
		AudioComponent audio;
		EnAudioTrackMode trackMode = EnAudioTrackMode.AUDIO_TRACK_STEREO;
		SubtitleComponent subtitle;
		boolean subtVisible;
		boolean timeShift;
		int tsDuration, tsFileSize;
		EnTrickMode tsTrick = EnTrickMode.INVALID_TRICK_MODE;
	}

	/** One recording slot. */
	private static class Rec {
		int status, elapsed;
		long start;
	}

	/** A copy of the node (its volume and track its own) for the channel table. */
	private static ChannelNode copyNode(ChannelNode src) {
		ChannelNode n = new ChannelNode();
		try {
			for (Field f : ChannelNode.class.getFields()) {
				f.set(n, f.get(src));
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		n.volTrack = new ChannelNode.VolTrack();
		n.volTrack.Volume = src.volTrack.Volume;
		n.volTrack.AudioChannel = src.volTrack.AudioChannel;
		return n;
	}
}
