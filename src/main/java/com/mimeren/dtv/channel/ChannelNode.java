/*
 * A mutable record made only of public fields and two nested holder types, with no methods.
 * Nothing here keeps the fields consistent with one another, such as AudioNum with the array
 * length.
 */
package com.mimeren.dtv.channel;

/**
 * One channel record as the stack keeps it. LocalChannel reads these fields directly and hands the
 * node back to the player's editChannel after a change.
 */
public class ChannelNode {

	/** One audio stream of the channel. Type, AudioType and TrackMode are the stack's enum values. */
	public static class AudioStream {
		public String szLangCode;
		public int Pid;
		public int Type;
		public int AudioType;
		public int TrackMode;
	}

	/** Volume (0 to 100) and audio channel (track mode value) kept per channel. */
	public static class VolTrack {
		public int Volume;
		public int AudioChannel;
	}

	public int channelID;
	public int TPID;
	public int serviceID;
	public int serviceType;
	public int TSID;
	public int origNetworkID;
	public int LCN;
	public String OrignalServiceName;
	public int VidPid;
	public int VidType;
	public int AudPid;
	public int AudType;
	public int PcrPID;
	public int bCAMode;
	public int favorTag;
	public int editTag;
	public int ParentalRating;
	public String ParentCountryCode;
	public int HasPFEPG;
	public int HasScheduleEPG;
	/** The first AudioNum entries of esidAudioStream are valid. */
	public int AudioNum;
	public AudioStream[] esidAudioStream;
	/**
	 * Created along with the node, so volTrack starts non-null, while esidAudioStream starts null
	 * until it is filled.
	 */
	public VolTrack volTrack = new VolTrack();
}
