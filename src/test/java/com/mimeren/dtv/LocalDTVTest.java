package com.mimeren.dtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.selnelor.dtv.DTV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** D1: the plug-in is opened through DTV.getInstance and passes stack calls through. */
@RunWith(RobolectricTestRunner.class)
public class LocalDTVTest {
	static final String URI = "dtv-live://plugin.libhi_dtvfrm_plugin.libhipvr_plugin.libhidtv_multiroom_plugin";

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
