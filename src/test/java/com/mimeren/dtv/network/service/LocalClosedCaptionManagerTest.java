/*
 * Checks that the closed-caption manager lists the caption lists of the service being played, and
 * that it shows or hides one caption. The service at 474000 carries one list holding an eng
 * caption. After a cable scan, player 0 changes to the first channel, which makes that service the
 * one being played. showCC(true, caption) makes the caption current and visible, showCC(false,
 * ...) hides it, and a null caption is refused with -1 without turning captions on.
 */
package com.mimeren.dtv.network.service;

import static com.mimeren.dtv.LocalDTVTest.URI;
import static com.mimeren.dtv.LocalDTVTest.scanCable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.mimeren.dtv.channel.LocalChannelList;
import com.selnelor.dtv.DTV;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.service.ClosedCaptionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The captions of the service being played, shown and hidden through getCCManager(). */
@RunWith(RobolectricTestRunner.class)
public class LocalClosedCaptionManagerTest {
	@After
	public void tearDown() {
		// No field keeps the DTV here, so it is fetched again by the same URI to be released.
		DTV.getInstance(URI).release();
	}

	@Test
	public void captionsOfThePlayedService() {
		DTV dtv = DTV.getInstance(URI);
		HiDtvMediaPlayer stack = ((LocalDTV) dtv).getHiDtvMediaPlayer();
		HiDtvMediaPlayer.CaptionList captions = new HiDtvMediaPlayer.CaptionList();
		HiDtvMediaPlayer.Caption eng = new HiDtvMediaPlayer.Caption("eng");
		captions.captions.add(eng);
		stack.addBroadcastService(474000, 1, "TV1", 0).captions.add(captions);
		// The network type is set to CABLE before the cable scan and the channel change.
		dtv.getNetworkManager().setCurrentNetworkType(EnNetworkType.CABLE);
		scanCable(stack);
		dtv.getPlayerManager().getPlayers().get(0).changeChannel(new LocalChannelList((LocalDTV) dtv).getChannelByIndex(0));

		ClosedCaptionManager cc = dtv.getCCManager();
		// The list returned is the very object added to the service, not a copy.
		assertSame(captions, cc.getUsedCCLists().get(0));
		assertEquals(0, cc.showCC(true, eng));
		assertSame(eng, cc.getCurrentCC());
		assertTrue(cc.isCCVisible());
		assertEquals(0, cc.showCC(false, eng));
		assertFalse(cc.isCCVisible());
		assertEquals(-1, cc.showCC(true, null));
		assertFalse(cc.isCCVisible());
	}
}
