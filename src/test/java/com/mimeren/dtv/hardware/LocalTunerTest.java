/*
 * Checks a tuner connecting to and disconnecting from multiplexes of a Cable network whose only
 * broadcast service is at 474000. Connecting to that frequency locks, and the tuner then reports
 * the multiplex, the network type, the modulation and the signal figures set on the stack.
 * Disconnecting clears the multiplex and sets the status to UNKNOW. A failed connect to a
 * frequency with no service drops the multiplex locked before and leaves the status UNLOCK.
 */
package com.mimeren.dtv.hardware;

import static com.mimeren.dtv.LocalDTVTest.URI;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.mimeren.dtv.network.Cable;
import com.selnelor.dtv.DTV;
import com.selnelor.dtv.hardware.EnModulation;
import com.selnelor.dtv.hardware.EnTunerStatus;
import com.selnelor.dtv.hardware.Tuner;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Multiplex;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A tuner connects to a multiplex and reports the lock. */
@RunWith(RobolectricTestRunner.class)
public class LocalTunerTest {
	private DTV dtv;
	private HiDtvMediaPlayer player;
	private Cable cable;

	@Before
	public void setUp() {
		dtv = DTV.getInstance(URI);
		player = ((LocalDTV) dtv).getHiDtvMediaPlayer();
		player.addBroadcastService(474000, 1, "A", 1);
		cable = new Cable(player, 1, 0, "CHN", false);
	}

	@After
	public void tearDown() {
		dtv.release();
	}

	@Test
	public void networkTunerConnectsToACreatedMultiplex() {
		// These four values come back, in this order, from getSignalStrength, getSignalQuality,
		// getSNR and getBER.
		player.setSignal(80, 70, 30, 2);
		Multiplex m = cable.createMultiplex();
		m.setFrequency(474000);
		m.setModulation(EnModulation.QAM256);
		Tuner tuner = cable.getTuner();

		assertEquals(0, tuner.connect(m));
		assertSame(m, tuner.getTuningMultiplexe());
		assertEquals(EnTunerStatus.LOCK, tuner.getTunerStatus());
		assertEquals(EnNetworkType.CABLE, tuner.getSignalType());
		assertEquals(EnModulation.QAM256, tuner.getModulation());
		assertArrayEquals(new int[] {80, 70, 30, 2}, new int[] {tuner.getSignalStrength(),
				tuner.getSignalQuality(), tuner.getSNR(), tuner.getBER()});
		assertEquals(0, tuner.disconnect());
		assertNull(tuner.getTuningMultiplexe());
		assertEquals(EnTunerStatus.UNKNOW, tuner.getTunerStatus());
	}

	@Test
	public void failedConnectClearsTheLockedMultiplex() {
		Multiplex onAir = cable.createTmpMultiplex();
		onAir.setFrequency(474000);
		Multiplex silent = cable.createTmpMultiplex();
		silent.setFrequency(482000);
		Tuner tuner = dtv.getHWManager().getTunerByID(0);

		assertEquals(0, tuner.connect(onAir));
		// No service is on air at 482000, so this connect returns -1, and the earlier lock on
		// onAir is not kept.
		assertEquals(-1, tuner.connect(silent, 1000, false));
		assertNull(tuner.getTuningMultiplexe());
		assertEquals(EnTunerStatus.UNLOCK, tuner.getTunerStatus());
	}
}
