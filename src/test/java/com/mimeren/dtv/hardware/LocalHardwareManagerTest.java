/*
 * Checks that the hardware manager reports a single tuner with id 0 and returns null for any other
 * id, and that getMotor returns the local motor class for each type. It also checks that tuners
 * are filtered by status once one of them locks a multiplex carrying a broadcast service.
 */
package com.mimeren.dtv.hardware;

import static com.mimeren.dtv.LocalDTVTest.URI;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.mimeren.dtv.network.Cable;
import com.selnelor.dtv.DTV;
import com.selnelor.dtv.hardware.EnTunerStatus;
import com.selnelor.dtv.hardware.HardwareManager;
import com.selnelor.dtv.hardware.Motor;
import com.selnelor.dtv.network.Multiplex;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hardware manager hands out the one tuner and the motors. */
@RunWith(RobolectricTestRunner.class)
public class LocalHardwareManagerTest {
	private final DTV dtv = DTV.getInstance(URI);

	@After
	public void tearDown() {
		dtv.release();
	}

	@Test
	public void tunersByIdAndStatusAndMotorsByType() {
		HiDtvMediaPlayer player = ((LocalDTV) dtv).getHiDtvMediaPlayer();
		HardwareManager hw = dtv.getHWManager();
		assertEquals(1, hw.getTunerNum());
		assertEquals(0, hw.getAllTuners().get(0).getTunerID());
		assertNull(hw.getTunerByID(1));

		// The service at 474000 gives the tuner something to lock on, so after connect, tuner 0 is
		// the one LOCK tuner and none is UNLOCK.
		player.addBroadcastService(474000, 1, "A", 1);
		// A temporary multiplex is tuned without being registered with the network.
		Multiplex m = new Cable(player, 1, 0, "CHN", false).createTmpMultiplex();
		m.setFrequency(474000);
		hw.getTunerByID(0).connect(m);
		assertEquals(1, hw.getTunersByStatus(EnTunerStatus.LOCK).size());
		assertTrue(hw.getTunersByStatus(EnTunerStatus.UNLOCK).isEmpty());

		assertTrue(hw.getMotor(Motor.EnMotorType.USALS) instanceof LocalMotorUSALS);
		assertTrue(hw.getMotor(Motor.EnMotorType.DISEQC12) instanceof LocalMotorDiSEqC12);
	}
}
