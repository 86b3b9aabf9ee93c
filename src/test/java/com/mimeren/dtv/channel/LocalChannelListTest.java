/*
 * Drives LocalChannelList over services put on air through the stack and then scanned in. It
 * reads, pages, moves, swaps and names a digital group, and checks that bad indexes are refused.
 * It rebuilds a group with a ChannelFilter chosen by network type, and reads group 0x174 from the
 * analog programs. Each test gets a fresh DTV from the field initializer, because JUnit builds a
 * new test object per test, and tearDown releases it.
 */
package com.mimeren.dtv.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.mimeren.dtv.LocalDTVTest;
import com.mimeren.dtv.network.Cable;
import com.mimeren.dtv.network.DTMB;
import com.selnelor.dtv.DTV;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.channel.ChannelFilter;
import com.selnelor.dtv.channel.ChannelList;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Network;
import com.selnelor.dtv.network.si.SIElement;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Digital groups and the analog group 0x174 through LocalChannelList. */
@RunWith(RobolectricTestRunner.class)
public class LocalChannelListTest {
	private final DTV dtv = DTV.getInstance(LocalDTVTest.URI);
	/**
	 * The cast works because getInstance with this URI returns a LocalDTV; services and analog
	 * programs are added through this stack.
	 */
	private final HiDtvMediaPlayer stack = ((LocalDTV) dtv).getHiDtvMediaPlayer();

	@After
	public void tearDown() {
		dtv.release();
	}

	/** Puts the services on air on the frequency (LCN 1, 2, ...) and scans them in on the network. */
	private void scan(Network net, int freqKHz, String... names) {
		for (int i = 0; i < names.length; i++) {
			// Service i gets LCN i + 1, so in scan(net, f, "A", "B") A has LCN 1 and B has LCN 2;
			// getPosByChannelLcn relies on this.
			stack.addBroadcastService(freqKHz, i + 1, names[i], 0).node.LCN = i + 1;
		}
		LocalChannelTest.scan(stack, net, freqKHz);
	}

	private static List<String> names(List<Channel> channels) {
		List<String> names = new ArrayList<String>();
		for (Channel ch : channels) {
			names.add(ch.getChannelName());
		}
		return names;
	}

	private static ChannelFilter filter(final EnNetworkType type) {
		ChannelFilter filter = new ChannelFilter();
		// The filter gets its network type through its SIElement, so an anonymous subclass that
		// returns the wanted type is enough; the parameter is final so the inner class can capture
		// it.
		filter.setSIElement(new SIElement() {
			@Override
			public EnNetworkType getNetworkType() {
				return type;
			}
		});
		return filter;
	}

	@Test
	public void digitalGroupListsOrdersAndNamesScannedChannels() {
		scan(new Cable(stack, 0, 0, "cable", true), 474000, "A", "B", "C");
		ChannelList list = new LocalChannelList((LocalDTV) dtv, 0, new ChannelFilter());
		assertEquals(3, list.getChannelCount());
		assertEquals("B", list.getChannelByIndex(1).getChannelName());
		// Asking for five channels from index 1 returns only the two that remain.
		assertEquals(Arrays.asList("B", "C"), names(list.getChannels(1, 5)));
		assertEquals(0, list.move(0, 2));
		assertEquals(0, list.swap(0, 1));
		// move(0, 2) turns A B C into B C A, and swap(0, 1) then gives C B A.
		assertEquals(Arrays.asList("C", "B", "A"), names(list.getChannels(0, 3)));
		assertEquals(2, list.getPosByChannelID(list.getChannelByIndex(2).getChannelID()));
		// B has LCN 2 and sits at position 1 after the reorder.
		assertEquals(1, list.getPosByChannelLcn(2));
		assertEquals(0, list.setChannelNameLang("eng"));

		// A name one character longer than NAME_32 is refused with -1. NAME_32 itself is kept, and
		// a new list reads it back, so the digital group's name outlives the list object.
		assertEquals(-1, list.setListName(LocalChannelTest.NAME_32 + "."));
		assertEquals(0, list.setListName(LocalChannelTest.NAME_32));
		assertEquals(LocalChannelTest.NAME_32, new LocalChannelList((LocalDTV) dtv).getListName());
	}

	@Test
	public void badIndexesAreRefusedAndEqualOnesChangeNothing() {
		scan(new Cable(stack, 0, 0, "cable", true), 474000, "A", "B");
		ChannelList list = new LocalChannelList((LocalDTV) dtv);
		assertNull(list.getChannelByIndex(-1));
		assertEquals(-1, list.move(-1, 0));
		assertEquals(-1, list.move(2, 0));
		assertEquals(-1, list.swap(0, -1));
		// With two channels, index 2 is past the end; moving or swapping a position onto itself
		// returns 0 and keeps the order.
		assertEquals(0, list.move(1, 1));
		assertEquals(0, list.swap(1, 1));
		assertEquals(Arrays.asList("A", "B"), names(list.getChannels(0, 2)));
	}

	@Test
	public void filterRebuildsTheGroupAndStaysOnAFailedRebuild() {
		scan(new Cable(stack, 0, 0, "cable", true), 474000, "C1");
		scan(new DTMB(stack, 1, 0, "dtmb", true), 506000, "D1", "D2");
		ChannelList list = new LocalChannelList((LocalDTV) dtv);
		ChannelFilter cable = filter(EnNetworkType.CABLE);
		list.setFilter(cable);
		// Only C1 comes back even though three are asked for, since the DTMB channels do not pass
		// the cable filter.
		assertEquals(Arrays.asList("C1"), names(list.getChannels(0, 3)));

		// a digital group refuses an analog filter
		list.setFilter(filter(EnNetworkType.RF));
		assertSame(cable, list.getFilter());
		assertEquals(1, list.getChannelCount());

		// no network type: the last DTV network type
		dtv.getNetworkManager().setCurrentNetworkType(EnNetworkType.DTMB);
		list.setFilter(new ChannelFilter());
		assertEquals(Arrays.asList("D1", "D2"), names(list.getChannels(0, 3)));
	}

	@Test
	public void analogGroupAnswersFromTheAnalogTable() {
		AtvChannelNode a = stack.addAtvProgram("A");
		stack.addAtvProgram("B");
		AtvChannelNode c = stack.addAtvProgram("C");
		ChannelList list = new LocalChannelList((LocalDTV) dtv, 0x174, new ChannelFilter());
		assertEquals(3, list.getChannelCount());
		// The analog group cannot move channels or set a name language and answers -2, while a bad
		// index in swap still gives -1.
		assertEquals(-2, list.move(0, 2));
		assertEquals(-2, list.setChannelNameLang("eng"));
		assertEquals(0, list.swap(0, 2));
		assertEquals(-1, list.swap(0, 3));
		// swap(0, 2) turns A B C into C B A, so position 0 holds C and A ends at position 2.
		assertEquals(Arrays.asList("C", "B", "A"), names(list.getChannels(0, 3)));
		Channel first = list.getChannelByIndex(0);
		assertEquals(c.iId, first.getChannelID());
		assertEquals(EnNetworkType.RF, first.getNetworkType());
		assertEquals(2, list.getPosByChannelID(a.iId));

		// the name stays in this list object
		assertEquals(0, list.setListName("ATV"));
		assertEquals("ATV", list.getListName());
		assertNull(new LocalChannelList((LocalDTV) dtv, 0x174, new ChannelFilter()).getListName());
	}
}
