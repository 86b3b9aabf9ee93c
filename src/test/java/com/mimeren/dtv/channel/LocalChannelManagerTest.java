/*
 * Traces how the channel manager picks the channel to open. With no channels it gives null.
 * Otherwise it gives the channel last played on the current network type, or else the first
 * channel of that type in the list's user order. Cable services A and B and DTMB services C and D
 * are scanned in, then the list is reordered, the type is switched and a channel is played.
 */
package com.mimeren.dtv.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.mimeren.dtv.LocalDTVTest;
import com.mimeren.dtv.network.Cable;
import com.mimeren.dtv.network.DTMB;
import com.selnelor.dtv.DTV;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.channel.ChannelManager;
import com.selnelor.dtv.network.EnNetworkType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The default open channel. */
@RunWith(RobolectricTestRunner.class)
public class LocalChannelManagerTest {
	private final DTV dtv = DTV.getInstance(LocalDTVTest.URI);

	@After
	public void tearDown() {
		dtv.release();
	}

	/** Group 0's channel names in its order. */
	private static String names(LocalChannelList list) {
		// Joins the names in list order, for example "BDAC".
		String names = "";
		for (Channel channel : list.getChannels(0, list.getChannelCount())) {
			names += channel.getChannelName();
		}
		return names;
	}

	@Test
	public void defaultOpenChannelIsTheLastPlayedElseTheFirstOfTheCurrentTypeInTheUsersOrder() {
		ChannelManager channels = dtv.getChannelManager();
		assertNull(channels.getDefaultOpenChannel());

		HiDtvMediaPlayer stack = ((LocalDTV) dtv).getHiDtvMediaPlayer();
		stack.addBroadcastService(474000, 1, "A", 0);
		stack.addBroadcastService(474000, 2, "B", 0);
		LocalChannelTest.scan(stack, new Cable(stack, 0, 0, "cable", true), 474000);
		stack.addBroadcastService(482000, 3, "C", 0);
		stack.addBroadcastService(482000, 4, "D", 0);
		LocalChannelTest.scan(stack, new DTMB(stack, 1, 0, "dtmb", true), 482000);
		LocalChannelList list = new LocalChannelList((LocalDTV) dtv);
		assertEquals("A", channels.getDefaultOpenChannel().getChannelName());
		// A B C D becomes D A B C, and D is now first.
		list.move(3, 0);
		assertEquals("D", channels.getDefaultOpenChannel().getChannelName());

		dtv.getNetworkManager().setCurrentNetworkType(EnNetworkType.CABLE);
		// D A B C becomes B D A C; with cable current, B is the first cable channel, and D stays
		// the first DTMB one.
		list.move(2, 0);
		assertEquals("B", channels.getDefaultOpenChannel().getChannelName());
		dtv.getNetworkManager().setCurrentNetworkType(EnNetworkType.DTMB);
		assertEquals("D", channels.getDefaultOpenChannel().getChannelName());
		// Position 3 of B D A C is C; once C is played on DTMB, it wins over D's place in the
		// order.
		dtv.getPlayerManager().createPlayer().changeChannel(list.getChannelByIndex(3));
		assertEquals("C", channels.getDefaultOpenChannel().getChannelName());

		dtv.getNetworkManager().setCurrentNetworkType(EnNetworkType.CABLE);
		// C was played on DTMB, so cable still falls back to B; ISDB_TER has no channels and gives
		// null, and switching back to DTMB returns C again.
		assertEquals("B", channels.getDefaultOpenChannel().getChannelName());
		dtv.getNetworkManager().setCurrentNetworkType(EnNetworkType.ISDB_TER);
		assertNull(channels.getDefaultOpenChannel());
		dtv.getNetworkManager().setCurrentNetworkType(EnNetworkType.DTMB);
		assertEquals("C", channels.getDefaultOpenChannel().getChannelName());
		// Picking the open channel and changing channel leave the list order as it was.
		assertEquals("BDAC", names(list));
	}
}
