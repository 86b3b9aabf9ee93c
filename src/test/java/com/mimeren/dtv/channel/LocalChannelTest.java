/*
 * Checks that a channel scanned into the HiDtvMediaPlayer stack reads back its name, multiplex,
 * network, audio tracks and events through LocalChannel, and that its setters write through to the
 * stack. Each test adds broadcast services to the stack and scans one frequency on a Cable network
 * with the static scan helper. It then reads the channel again through a fresh LocalChannelList,
 * so each value is checked as the stack stored it rather than as the edited object holds it.
 * Setters return 0 when they accept a value and -1 when they refuse it, and a refused value must
 * leave the stored one unchanged.
 */
package com.mimeren.dtv.channel;

import static com.mimeren.dtv.LocalDTVTest.URI;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.mimeren.dtv.network.Cable;
import com.selnelor.dtv.DTV;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.channel.EnFavTag;
import com.selnelor.dtv.channel.EnTagType;
import com.selnelor.dtv.hardware.EnModulation;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Network;
import com.selnelor.dtv.network.ScanType;
import com.selnelor.dtv.network.service.AudioComponent;
import com.selnelor.dtv.play.EnAudioTrackMode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** A scanned channel read and edited through LocalChannel. */
@RunWith(RobolectricTestRunner.class)
public class LocalChannelTest {
	/**
	 * Exactly 32 characters, the longest name setChannelName accepts: one more character is
	 * refused in valuesOutOfRangeAreRefused, and so is the empty name.
	 */
	static final String NAME_32 = "Channel name of 32 characters ..";

	/**
	 * JUnit builds a new test object for each test method, so these fields are fetched again for
	 * every test, and tearDown releases the DTV after each one.
	 */
	private final DTV dtv = DTV.getInstance(URI);
	private final HiDtvMediaPlayer stack = ((LocalDTV) dtv).getHiDtvMediaPlayer();
	private final Cable cable = new Cable(stack, 0, 0, "cable", true);

	@After
	public void tearDown() {
		dtv.release();
	}

	/** Auto-scans the frequency (as a preset) on the network: its services on air become channels. */
	static void scan(HiDtvMediaPlayer stack, Network net, int freqKHz) {
		// Registers the frequency as a preset transponder of the network's own type, which is what
		// the AUTO_FULL scan tunes; startScan must return 0.
		stack.addPresetTP(net.getNetworkType(), freqKHz, 6875, EnModulation.QAM64);
		ScanType auto = new ScanType();
		auto.setBaseType(ScanType.EnBaseScanType.AUTO_FULL);
		assertEquals(0, net.startScan(auto));
	}

	private Channel scanNews() {
		// Service 101 at 474000, whose LCN 5 and audio PID 0x101 are the values
		// editsTheStackRefusesAreRolledBack expects to find unchanged after the stack refuses its
		// edits.
		HiDtvMediaPlayer.BroadcastService s = stack.addBroadcastService(474000, 101, "News", 0);
		s.node.LCN = 5;
		s.node.AudPid = 0x101;
		scan(stack, cable, 474000);
		return channel();
	}

	/** The first channel of group 0, as the stack holds it now. */
	private Channel channel() {
		// Built anew on each call, so the result reflects what the stack holds now and not any
		// value cached in an earlier Channel object.
		return new LocalChannelList((LocalDTV) dtv).getChannelByIndex(0);
	}

	@Test
	public void scannedChannelIsReadAndEditedThroughTheStack() {
		Date now = new Date();
		// Two audio tracks: the second one's PID 0x102 prints as 258 in the toString checked
		// below.
		HiDtvMediaPlayer.BroadcastService s = stack.addBroadcastService(474000, 101, "News", 0)
				.addAudio(0x101, "eng", 0).addAudio(0x102, "chi", 1);
		// The present event started 600 s ago and lasts 3600 s, so it covers now. The follow event
		// starts at now+3000 s, exactly when the present one ends (-600 + 3600). The third event
		// is 86400 s away, outside any window used here.
		HiDtvMediaPlayer.Event present = s.addEvent(1, "now", new Date(now.getTime() - 600000), 3600);
		HiDtvMediaPlayer.Event follow = s.addEvent(2, "next", new Date(now.getTime() + 3000000), 1800);
		s.addEvent(3, "tomorrow", new Date(now.getTime() + 86400000), 1800);
		scan(stack, cable, 474000);

		Channel ch = channel();
		assertEquals("News", ch.getChannelName());
		assertEquals(474000, ch.getBelongMultiplexe().getFrequency());
		assertSame(cable, ch.getBelongNetwork());
		assertEquals(EnNetworkType.CABLE, ch.getNetworkType());
		List<AudioComponent> audios = ch.getAudioComponents();
		assertEquals(2, audios.size());
		assertTrue(audios.get(1).toString().startsWith("mPID =258, mLanguageCode = chi, mType = AC3"));
		assertSame(present, ch.getPresentEvent());
		assertSame(follow, ch.getFollowEvent());
		// Start and length are in seconds. The window now..now+3600 overlaps the present event and
		// holds the follow event's start at now+3000, but it stops well before the event a day
		// later.
		assertEquals(Arrays.asList(present, follow), ch.getEvents((int) (now.getTime() / 1000), 3600));

		assertEquals(0, ch.setChannelName("Sport"));
		assertEquals(0, ch.setVolume(80));
		assertEquals(0, ch.setTag(EnTagType.SKIP, true));
		// Read back through a new list, to show that name, volume and the SKIP tag reached the
		// stack, while LOCK, never set, stays false.
		Channel stored = channel();
		assertEquals("Sport", stored.getChannelName());
		assertEquals(80, stored.getVolume());
		assertTrue(stored.getTag(EnTagType.SKIP));
		assertFalse(stored.getTag(EnTagType.LOCK));
	}

	@Test
	public void valuesOutOfRangeAreRefused() {
		Channel ch = scanNews();
		// PIDs are accepted from 0 to 8191, and types from 0 to 255, since both 256 and -1 are
		// refused. Volume is accepted up to 100.
		assertEquals(0, ch.setAudioPID(8191));
		assertEquals(-1, ch.setAudioPID(8192));
		assertEquals(-1, ch.setVideoPID(-1));
		assertEquals(-1, ch.setPCRPID(8192));
		assertEquals(-1, ch.setAudioType(256));
		assertEquals(-1, ch.setVideoType(-1));
		assertEquals(0, ch.setVolume(100));
		assertEquals(-1, ch.setVolume(101));
		assertEquals(0, ch.setChannelName(NAME_32));
		assertEquals(-1, ch.setChannelName(NAME_32 + "."));
		assertEquals(-1, ch.setChannelName(""));
		assertEquals(-1, ch.setTrackMode(null));
		assertEquals(-1, ch.setFavTag(null, true));
		assertEquals(-1, ch.setTag(null, true));
		// only a satellite multiplex is accepted
		assertEquals(-1, ch.setMultiplexe(ch.getBelongMultiplexe()));
		// Only the accepted values were stored: the refused 8192, 101 and over-long name left
		// 8191, 100 and NAME_32 in place.
		Channel stored = channel();
		assertEquals(8191, stored.getAudioPID());
		assertEquals(100, stored.getVolume());
		assertEquals(NAME_32, stored.getChannelName());
	}

	@Test
	public void editsTheStackRefusesAreRolledBack() {
		Channel ch = scanNews();
		// the channel goes with its multiplex, so the stack refuses its edits
		assertEquals(0, cable.removeMultiplex(ch.getBelongMultiplexe()));
		// Every setter is refused once the multiplex is removed, and the object keeps its old
		// values, as the getters below show.
		assertEquals(-1, ch.setAudioPID(1));
		assertEquals(-1, ch.setVideoPID(2));
		assertEquals(-1, ch.setPCRPID(3));
		assertEquals(-1, ch.setAudioType(4));
		assertEquals(-1, ch.setVideoType(5));
		assertEquals(-1, ch.setVolume(80));
		assertEquals(-1, ch.setTrackMode(EnAudioTrackMode.AUDIO_TRACK_BUTT));
		assertEquals(-1, ch.setChannelName("Sport"));
		assertEquals(-1, ch.setFavTag(Arrays.asList(EnFavTag.FAV_1), true));
		assertEquals(-1, ch.setTag(EnTagType.LOCK, true));
		assertEquals(-1, ch.setLCN(9));
		assertEquals(0x101, ch.getAudioPID());
		// Video PID, PCR PID, both types and volume were never set by scanNews, so all five still
		// read 0.
		assertArrayEquals(new int[5], new int[] {ch.getVideoPID(), ch.getPCRPID(), ch.getAudioType(),
				ch.getVideoType(), ch.getVolume()});
		// Stereo is the track mode the scanned channel starts with; the refused AUDIO_TRACK_BUTT
		// did not replace it.
		assertEquals(EnAudioTrackMode.AUDIO_TRACK_STEREO, ch.getTrackMode());
		assertEquals("News", ch.getChannelName());
		assertTrue(ch.getFavTag().isEmpty());
		assertFalse(ch.getTag(EnTagType.LOCK));
		assertEquals(5, ch.getLCN());
	}

	@Test
	public void favouriteBitIIsFavTagIPlusOneWithFavAll() {
		Channel ch = scanNews();
		List<EnFavTag> firstAndLast = Arrays.asList(EnFavTag.FAV_1, EnFavTag.FAV_16);
		assertEquals(0, ch.setFavTag(firstAndLast, true));
		// FAV_1 is bit 0 and FAV_16 is bit 15 of the stack's favorTag, so 0x0001 | 0x8000 =
		// 0x8001.
		assertEquals(0x8001, stack.getChannelByID(ch.getChannelID()).favorTag);
		// When read back, FAV_ALL is listed first whenever any favourite bit is set, followed by
		// the set tags in order.
		assertEquals(Arrays.asList(EnFavTag.FAV_ALL, EnFavTag.FAV_1, EnFavTag.FAV_16), channel().getFavTag());
		assertEquals(0, ch.setFavTag(firstAndLast, false));
		// Clearing both bits leaves no favourite set, and then FAV_ALL is not reported either.
		assertTrue(channel().getFavTag().isEmpty());
	}
}
