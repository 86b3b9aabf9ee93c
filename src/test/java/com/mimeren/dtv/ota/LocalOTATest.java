/*
 * Checks that an OTA download is refused with -1 until startOta begins an update, succeeds while
 * the update runs, and is refused again after stopOta. The test reads only the return codes.
 */
package com.mimeren.dtv.ota;

import static com.mimeren.dtv.LocalDTVTest.URI;
import static org.junit.Assert.assertEquals;

import com.selnelor.dtv.DTV;
import com.selnelor.dtv.ota.OTA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A software update started, downloaded and stopped through the plug-in's OTA. */
@RunWith(RobolectricTestRunner.class)
public class LocalOTATest {
	@After
	public void tearDown() {
		DTV.getInstance(URI).release();
	}

	@Test
	public void updateIsStartedDownloadedAndStopped() {
		OTA ota = DTV.getInstance(URI).getOTA();
		// No update has been started yet.
		assertEquals(-1, ota.startDownloadFile());
		assertEquals(0, ota.startOta(0x0014B4, "2.0.1"));
		assertEquals(0, ota.startDownloadFile());
		assertEquals(0, ota.stopOta());
		assertEquals(-1, ota.startDownloadFile());
	}
}
