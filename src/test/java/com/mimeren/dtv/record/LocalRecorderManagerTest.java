/*
 * Records the channel of a one-service cable scan into a file through the DTV's RecorderManager.
 * Tests check a recorder's state while it runs and after stop, and measure elapsed time by moving
 * the TimeManager clock. They also check the cap of two recorders, the reuse of freed IDs and the
 * return codes of destroyRecorder.
 */
package com.mimeren.dtv.record;

import static com.mimeren.dtv.LocalDTVTest.URI;
import static com.mimeren.dtv.LocalDTVTest.scanCable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.DTV;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.network.si.TimeManager;
import com.selnelor.dtv.record.Recorder;
import com.selnelor.dtv.record.RecorderManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;

/** A scanned channel recorded into a file through the plug-in's recorders. */
@RunWith(RobolectricTestRunner.class)
public class LocalRecorderManagerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private DTV dtv;
	private RecorderManager manager;
	private Channel channel;
	private File file;

	@Before
	public void setUp() {
		dtv = DTV.getInstance(URI);
		HiDtvMediaPlayer player = ((LocalDTV) dtv).getHiDtvMediaPlayer();
		player.addBroadcastService(474000, 1, "News", 1);
		scanCable(player);
		channel = dtv.getChannelManager().getDefaultOpenChannel();
		manager = dtv.getRecordManager();
		// The pvr subfolder does not exist yet, so a successful start has to create the folder as
		// well as the file.
		file = new File(tmp.getRoot(), "pvr/news.ts");
	}

	@After
	public void tearDown() {
		dtv.release();
	}

	@Test
	public void recordAChannelIntoAFile() {
		Recorder recorder = manager.createRecorder();
		assertEquals(0, recorder.start(channel, file, 120));
		assertTrue(file.exists());
		assertEquals(Recorder.EnStatus.RUNNING, recorder.getRecordStatus());
		assertEquals(file, recorder.getRecordFile());
		assertSame(channel, recorder.getChannel());
		assertEquals(120, recorder.getDuration());
		assertNotNull(recorder.getTuner());
		// Recorded time follows the TimeManager clock: moving it on by 90 seconds makes
		// getAlreadyRecordTime report 90 without waiting.
		TimeManager time = dtv.getNetworkManager().getTimeManager();
		Calendar later = time.getCalendarTime();
		later.add(Calendar.SECOND, 90);
		time.setCalendarTime(later);
		assertEquals(90, recorder.getAlreadyRecordTime());

		// Stop clears the file, channel, duration (to -1) and tuner, but the already-recorded time
		// stays at 90.
		assertEquals(0, recorder.stop());
		assertEquals(Recorder.EnStatus.UNSTART, recorder.getRecordStatus());
		assertNull(recorder.getRecordFile());
		assertNull(recorder.getChannel());
		assertEquals(-1, recorder.getDuration());
		assertNull(recorder.getTuner());
		assertEquals(90, recorder.getAlreadyRecordTime());
	}

	@Test
	public void twoRecordersAtMostWithTheirIdsAndDestroyCodes() {
		LocalRecorder first = (LocalRecorder) manager.createRecorder();
		LocalRecorder second = (LocalRecorder) manager.createRecorder();
		// IDs start at 0 in creation order, and a third createRecorder returns null while two
		// exist.
		assertEquals(0, first.getRecordID());
		assertEquals(1, second.getRecordID());
		assertNull(manager.createRecorder());

		// destroyRecorder returns -3 for null, -2 for a running recorder, 0 on success and -1 for
		// one already destroyed.
		assertEquals(-3, manager.destroyRecorder(null));
		second.start(channel, file, 120);
		assertEquals(-2, manager.destroyRecorder(second));
		assertEquals(0, manager.destroyRecorder(first));
		assertEquals(-1, manager.destroyRecorder(first));
		// The freed ID 0 is reused, and getAllRecorders lists the survivor first, then the new
		// recorder.
		LocalRecorder third = (LocalRecorder) manager.createRecorder();
		assertEquals(0, third.getRecordID());
		assertEquals(Arrays.asList(second, third), manager.getAllRecorders());
	}

	@Test
	public void aDurationUnderAMinuteIsKeptAsAMinute() {
		Recorder recorder = manager.createRecorder();
		// A 30-second request is raised to 60.
		recorder.start(channel, file, 30);
		assertEquals(60, recorder.getDuration());
	}
}
