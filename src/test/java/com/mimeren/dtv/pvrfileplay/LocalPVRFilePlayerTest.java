/*
 * Records the default open channel of a one-service cable line-up and plays the file back through
 * the DTV's PVRFilePlayer. The service carries a subtitle component and an English teletext so
 * playback can expose both. setUp records for 60 into a temporary folder and keeps the file path.
 * The tests then go through open, start, the controls and stop in that order, checking return
 * codes and that getters return what the setters were given.
 */
package com.mimeren.dtv.pvrfileplay;

import static com.mimeren.dtv.LocalDTVTest.URI;
import static com.mimeren.dtv.LocalDTVTest.scanCable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.mimeren.dtv.network.service.LocalAudioComponent;
import com.mimeren.dtv.network.service.LocalSubtitleComponent;
import com.selnelor.dtv.DTV;
import com.selnelor.dtv.play.EnAudioTrackMode;
import com.selnelor.dtv.play.EnTrickMode;
import com.selnelor.dtv.play.TeletextControl;
import com.selnelor.dtv.pvrfileplay.PVRFilePlayer;
import com.selnelor.dtv.record.Recorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.util.Arrays;

/** A recording of a scanned channel played back through the plug-in's PVR file player. */
@RunWith(RobolectricTestRunner.class)
public class LocalPVRFilePlayerTest {
	/**
	 * Each test gets a fresh root, so the recorded file and the missing file live in separate
	 * folders.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private DTV dtv;
	private HiDtvMediaPlayer player;
	/**
	 * The same instance must come back from getSubtitleComponents and getCurrentSubtitle, so it is
	 * kept as a field and added to the service.
	 */
	private LocalSubtitleComponent subtitle = new LocalSubtitleComponent();
	private PVRFilePlayer pvr;
	private String path;

	/** Records the channel of a service carrying a subtitle and teletext. */
	@Before
	public void setUp() {
		dtv = DTV.getInstance(URI);
		player = ((LocalDTV) dtv).getHiDtvMediaPlayer();
		HiDtvMediaPlayer.BroadcastService service = player.addBroadcastService(474000, 1, "News", 1);
		service.subtitles.add(subtitle);
		service.teletexts.add(new HiDtvMediaPlayer.Teletext("eng"));
		scanCable(player);
		File file = new File(tmp.getRoot(), "news.ts");
		Recorder recorder = dtv.getRecordManager().createRecorder();
		// Starting and stopping the recorder writes the file whose path the tests later pass to
		// start.
		recorder.start(dtv.getChannelManager().getDefaultOpenChannel(), file, 60);
		recorder.stop();
		path = file.getPath();
		pvr = dtv.getPVRFilePlayer();
	}

	@After
	public void tearDown() {
		dtv.release();
	}

	@Test
	public void playARecordedFile() {
		// File info is null after open and only appears once a file has been started.
		assertEquals(0, pvr.open());
		assertNull(pvr.getPVRFileInfo());
		assertEquals(0, pvr.start(path));
		assertNotNull(pvr.getPVRFileInfo());
		assertEquals(0, pvr.pause());
		assertEquals(0, pvr.resume());
		assertEquals(0, pvr.trickPlay(EnTrickMode.FAST_FORWARD_2X));
		assertEquals(EnTrickMode.FAST_FORWARD_2X, pvr.getCurrentTrickMode());
		// Seeking to 90 moves the reported position to exactly 90.
		assertEquals(0, pvr.seekTo(90));
		assertEquals(90, pvr.getCurrentPosition());

		// A fresh LocalAudioComponent is accepted, and the player hands back that same instance.
		LocalAudioComponent audio = new LocalAudioComponent();
		assertEquals(0, pvr.selectAudio(audio));
		assertSame(audio, pvr.getCurrentAudio());
		assertEquals(0, pvr.setAudioTrackMode(EnAudioTrackMode.AUDIO_TRACK_STEREO));
		assertEquals(EnAudioTrackMode.AUDIO_TRACK_STEREO, pvr.getAudioTrackMode());
		assertEquals(Arrays.asList(subtitle), pvr.getSubtitleComponents());
		assertEquals(0, pvr.selectSubtitle(subtitle));
		assertSame(subtitle, pvr.getCurrentSubtitle());
		assertEquals(0, pvr.showSubtitle(true));
		assertTrue(pvr.isSubtitleVisible());
		TeletextControl teletext = pvr.getTeletextControl();
		assertEquals(0, teletext.showTTX(true));
		assertTrue(teletext.isTTXVisible());

		Rect window = new Rect(0, 0, 960, 540);
		assertEquals(0, pvr.setWindowRect(window));
		assertEquals(window, pvr.getWindowRect());
		// A SurfaceTexture-backed Surface is handed over through a fake holder; the stack must end
		// up holding that same Surface object.
		final Surface surface = new Surface(new SurfaceTexture(0));
		assertEquals(0, pvr.setSurface(new ShadowSurfaceView.FakeSurfaceHolder() {
			@Override
			public Surface getSurface() {
				return surface;
			}
		}));
		assertSame(surface, player.getPvrSurface());

		assertEquals(0, pvr.stop());
		// After stop, pause fails with -1, while close still succeeds.
		assertEquals(-1, pvr.pause());
		assertEquals(0, pvr.close());
	}

	@Test
	public void aMissingFileIsNotPlayed() {
		// Starting a path where nothing was recorded fails with -1.
		assertEquals(-1, pvr.start(new File(tmp.getRoot(), "gone.ts").getPath()));
	}

	@Test
	public void seekBelowZeroIsRefused() {
		pvr.start(path);
		pvr.seekTo(90);
		// A negative position is refused with -1 and leaves the position at 90.
		assertEquals(-1, pvr.seekTo(-1));
		assertEquals(90, pvr.getCurrentPosition());
	}
}
