/*
 * Tests drive the first player of the DTV's player manager against the in-process HiDtvMediaPlayer
 * stack. setUp adds a TV service with two audio tracks and a teletext, plus a radio service, on
 * 474000. It then selects cable, scans, and takes both channels from a fresh LocalChannelList by
 * index. Each test calls player methods and checks return codes (0 success, -1 refused argument,
 * -2 on the RF network) or the state the stack recorded. Several tests switch the network type
 * mid-test, and many answers follow the current network type rather than the playing channel.
 */
package com.mimeren.dtv.play;

import static com.mimeren.dtv.LocalDTVTest.URI;
import static com.mimeren.dtv.LocalDTVTest.scanCable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.mimeren.dtv.channel.LocalChannelList;
import com.selnelor.dtv.DTV;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.channel.ChannelFilter;
import com.selnelor.dtv.channel.EnTVRadioFilter;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.service.AudioComponent;
import com.selnelor.dtv.play.EnStopType;
import com.selnelor.dtv.play.EnTrickMode;
import com.selnelor.dtv.play.Player;
import com.selnelor.dtv.play.TeletextControl;
import com.selnelor.dtv.record.PVREncryption;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

/** Live play and timeshift through the player a caller gets from getPlayerManager(). */
@RunWith(RobolectricTestRunner.class)
public class LocalPlayerTest {
	/**
	 * Comes from DTV.getInstance(URI) in every setUp and is released in tearDown after every test.
	 */
	private DTV dtv;
	private HiDtvMediaPlayer stack;
	private Player player;
	private Channel tv, radio;

	@Before
	public void setUp() {
		dtv = DTV.getInstance(URI);
		// The stack is filled with services before the scan and queried afterwards, for example
		// for what startTimeShift passed down.
		stack = ((LocalDTV) dtv).getHiDtvMediaPlayer();
		// The last argument is 0 for this TV service and 1 for the radio service below; the
		// previous-channel test relies on the two landing in the TV and radio histories.
		HiDtvMediaPlayer.BroadcastService s = stack.addBroadcastService(474000, 1, "TV1", 0);
		// Two audio components are needed so that selectAudio can pick the second one and
		// getCurrentAudio can be checked against it.
		s.addAudio(101, "chi", 0).addAudio(102, "eng", 1);
		s.teletexts.add(new HiDtvMediaPlayer.Teletext("eng"));
		stack.addBroadcastService(474000, 2, "Radio1", 1);
		// The network type must be cable before scanCable runs, so that the scanned channels
		// belong to the cable list the players use.
		dtv.getNetworkManager().setCurrentNetworkType(EnNetworkType.CABLE);
		scanCable(stack);
		// Index 0 is expected to be TV1 and index 1 Radio1; later assertSame checks need these
		// very Channel objects to come back from the player.
		LocalChannelList list = new LocalChannelList((LocalDTV) dtv);
		tv = list.getChannelByIndex(0);
		radio = list.getChannelByIndex(1);
		player = dtv.getPlayerManager().getPlayers().get(0);
	}

	@After
	public void tearDown() {
		dtv.release();
	}

	@Test
	public void livePlayDigitalAndAnalog() throws Exception {
		// A successful changeChannel also makes the channel the channel manager's default open
		// channel.
		assertEquals(0, player.changeChannel(tv));
		assertEquals(tv.getChannelID(), player.getCurrentChannel().getChannelID());
		assertEquals(tv.getChannelID(), dtv.getChannelManager().getDefaultOpenChannel().getChannelID());
		List<AudioComponent> audios = player.getCurrentAudioComponents();
		assertEquals(2, audios.size());
		assertEquals(0, player.selectAudio(audios.get(1)));
		assertSame(audios.get(1), player.getCurrentAudio());
		// The temp file is deleted right away, so its existence after snapshot proves that
		// snapshot wrote it.
		File shot = File.createTempFile("shot", ".jpg");
		shot.delete();
		assertEquals(0, player.snapshot(shot.getPath()));
		assertTrue(shot.exists());

		// The analogue program is added after the cable scan; once the network type is RF, a list
		// built for it finds that program at index 0.
		int atvId = stack.addAtvProgram("ATV1").iId;
		dtv.getNetworkManager().setCurrentNetworkType(EnNetworkType.RF);
		Channel atv = new LocalChannelList((LocalDTV) dtv, 0x174, new ChannelFilter()).getChannelByIndex(0);
		assertEquals(0, player.changeChannel(atv));
		assertEquals(atvId, player.getCurrentChannel().getChannelID());
		assertEquals(EnNetworkType.RF, player.getCurrentChannel().getNetworkType());
	}

	@Test
	public void timeShiftTakesDurationAndSizeFromConfig() {
		// The stack keys timeshift parameters by player ID; getTimeShiftStart returns the duration
		// at [0] and the file size at [1].
		int id = ((LocalPlayer) player).getPlayerID();
		player.changeChannel(tv);
		assertEquals(0, player.startTimeShift());
		// With no config entries set, startTimeShift passes a duration of 900 and a file size of
		// 0.
		assertEquals(900, stack.getTimeShiftStart(id)[0]);
		assertEquals(0, stack.getTimeShiftStart(id)[1]);
		assertEquals(0, player.pause());
		assertEquals(0, player.play());
		assertEquals(0, player.seek(30));
		assertEquals(0, player.trickPlay(EnTrickMode.FAST_FORWARD_2X));
		assertEquals(EnTrickMode.FAST_FORWARD_2X, player.getTrickMode());
		assertEquals(0, player.setTimeShiftEncryption(new PVREncryption()));
		assertEquals(0, player.stopTimeShift());

		// The config is read when timeshift starts, so the new values apply only to the start
		// after stopTimeShift.
		dtv.getConfig().setInt("u64TimeShiftDuration", 600);
		dtv.getConfig().setInt("u64TimeShiftFileSize", 1024);
		assertEquals(0, player.startTimeShift());
		assertEquals(600, stack.getTimeShiftStart(id)[0]);
		assertEquals(1024, stack.getTimeShiftStart(id)[1]);
	}

	@Test
	public void clipRectMustFitTheScreen() {
		// Rect takes left, top, right, bottom, so this one reaches exactly the right and bottom
		// edges of a 1920x1080 screen and is accepted.
		Rect fits = new Rect(100, 80, 1920, 1080);
		assertEquals(0, player.setClipRect(fits));
		assertEquals(fits, player.getClipRect());
		// Refused rectangles: right at 1921, bottom at 1081, left at -1, and a zero-width one
		// where right equals left at 100.
		assertEquals(-1, player.setClipRect(new Rect(100, 80, 1921, 1080)));
		assertEquals(-1, player.setClipRect(new Rect(100, 80, 1920, 1081)));
		assertEquals(-1, player.setClipRect(new Rect(-1, 80, 1920, 1080)));
		assertEquals(-1, player.setClipRect(new Rect(100, 80, 100, 1080)));
		// A refused rectangle leaves the last accepted one in place.
		assertEquals(fits, player.getClipRect());
	}

	@Test
	public void previousChannelHistoryAcrossTvAndRadio() {
		// After tv then radio, the TV history holds tv while the radio history is still empty; the
		// next change to tv puts radio into both the RADIO and the ALL history.
		player.changeChannel(tv);
		player.changeChannel(radio);
		assertSame(tv, player.getPreviousChannel(EnTVRadioFilter.TV));
		assertNull(player.getPreviousChannel(EnTVRadioFilter.RADIO));
		player.changeChannel(tv);
		assertSame(tv, player.getPreviousChannel(EnTVRadioFilter.TV));
		assertSame(radio, player.getPreviousChannel(EnTVRadioFilter.RADIO));
		assertSame(radio, player.getPreviousChannel(EnTVRadioFilter.ALL));

		// After switching to DTMB the ALL history answers null, while the RADIO history still
		// returns radio.
		dtv.getNetworkManager().setCurrentNetworkType(EnNetworkType.DTMB);
		assertNull(player.getPreviousChannel(EnTVRadioFilter.ALL));
		assertSame(radio, player.getPreviousChannel(EnTVRadioFilter.RADIO));
	}

	@Test
	public void teletextControlFollowsNetworkType() {
		// On a digital network the control hands back the stack's Teletext and can show it.
		player.changeChannel(tv);
		TeletextControl digital = player.getTeletextControl();
		assertTrue(digital.getCurrentTTX() instanceof HiDtvMediaPlayer.Teletext);
		assertEquals(0, digital.showTTX(true));
		assertTrue(digital.isTTXVisible());

		// On RF a different control answers: it has no current teletext and starts hidden, but
		// showTTX still succeeds.
		dtv.getNetworkManager().setCurrentNetworkType(EnNetworkType.RF);
		TeletextControl analog = player.getTeletextControl();
		assertNull(analog.getCurrentTTX());
		assertFalse(analog.isTTXVisible());
		assertEquals(0, analog.showTTX(true));
		assertTrue(analog.isTTXVisible());
	}

	@Test
	public void analogNetworkAnswersNullOrMinusTwo() {
		// On RF the digital-only queries return null and the digital-only actions return -2, with
		// no channel played first.
		dtv.getNetworkManager().setCurrentNetworkType(EnNetworkType.RF);
		assertNull(player.getClipRect());
		assertNull(player.getCurrentAudioComponents());
		assertNull(player.getStatus());
		assertNull(player.getTuner());
		assertEquals(-2, player.setClipRect(new Rect(0, 0, 720, 576)));
		assertEquals(-2, player.snapshot("/tmp/rf.jpg"));
		assertEquals(-2, player.startTimeShift());
		assertEquals(-2, player.releaseResource(1));
		assertEquals(-2, player.ewsActionControl(true));

		// The stop mode and freeze set on RF do not carry over: back on cable the player reports
		// BLACK_SCREEN and no freeze.
		assertEquals(0, player.setStopMode(EnStopType.FREEZE));
		assertEquals(0, player.freezeVideo(true));
		assertEquals(EnStopType.FREEZE, player.getStopMode());
		assertTrue(player.isVideoFreezed());
		dtv.getNetworkManager().setCurrentNetworkType(EnNetworkType.CABLE);
		assertEquals(EnStopType.BLACK_SCREEN, player.getStopMode());
		assertFalse(player.isVideoFreezed());
	}

	@Test
	public void nullArgumentsAreRefused() {
		// Every null argument is refused with -1 before any channel has been played.
		assertEquals(-1, player.changeChannel(null));
		assertEquals(-1, player.selectAudio(null));
		assertEquals(-1, player.selectSubtitle(null));
		assertEquals(-1, player.setWindowRect(null));
		assertEquals(-1, player.setZOrder(null));
		assertEquals(-1, player.snapshot(null));
		assertEquals(-1, player.stop(null));
		assertEquals(-1, player.setStopMode(null));
		assertEquals(-1, player.trickPlay(null));
		assertEquals(-1, player.setAudioTrackMode(null));
		assertEquals(-1, player.SetAudioLanguage(null, "eng"));
		assertEquals(-1, player.setTimeShiftEncryption(null));
		assertEquals(-1, player.getTeletextControl().setCommand(null));
	}
}
