/*
 * Checks three things about DTV.getInstance with the plug-in URI. It hands back one shared
 * instance that passes calls to the stack. release empties its managers, so the next getInstance
 * builds a new instance. Other URIs throw IllegalArgumentException. tearDown releases whatever
 * instance is open after each test.
 */
package com.mimeren.dtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.mimeren.dtv.network.Cable;
import com.selnelor.dtv.DTV;
import com.selnelor.dtv.network.ScanType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The plug-in is opened through DTV.getInstance and passes stack calls through. */
@RunWith(RobolectricTestRunner.class)
public class LocalDTVTest {
	/**
	 * Other test classes import this URI statically to open the same instance.
	 */
	public static final String URI = "dtv-live://plugin.libhi_dtvfrm_plugin.libhipvr_plugin.libhidtv_multiroom_plugin";

	/** Brings in, as a TV's cable scan does, every service on air: a stepping scan. */
	public static void scanCable(HiDtvMediaPlayer stack) {
		ScanType step = new ScanType();
		step.setBaseType(ScanType.EnBaseScanType.STEP);
		// Only the base type is set on the ScanType, so NIT stays off and the frequency table is
		// 0; the result of startScan is not checked.
		new Cable(stack, 0, 0, "CHN", true).startScan(step);
	}

	@After
	public void tearDown() {
		DTV.getInstance(URI).release();
	}

	@Test
	public void openStackCallsAndRelease() {
		DTV dtv = DTV.getInstance(URI);
		assertSame(dtv, DTV.getInstance(URI));
		assertEquals(0, dtv.setCountry("CHN"));
		assertEquals("CHN", dtv.getCountry());

		dtv.release();
		assertNull(dtv.getChannelManager());
		assertNull(dtv.getPlayerManager());
		assertNull(dtv.getNetworkManager());
		assertNull(dtv.getConfig());
		DTV reopened = DTV.getInstance(URI);
		assertNotSame(dtv, reopened);
	}

	@Test
	public void otherUrisAreRefused() {
		try {
			DTV.getInstance("file:///dtv");
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}
