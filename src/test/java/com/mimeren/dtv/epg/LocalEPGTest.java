/*
 * Checks that EPG events added to a broadcast service come back as the very same objects, both
 * through DTV.getEPG() and through the scanned Channel. setUp takes now, in seconds, from the time
 * manager's calendar time. addEvents places one-minute events back to back from now, shifted by
 * the stack's DTV time zone because event dates are local. The time-zone loop shows that the
 * present event and a range from now still match after the zone changes, and the second test shows
 * that a long range comes back whole.
 */
package com.mimeren.dtv.epg;

import static com.mimeren.dtv.LocalDTVTest.URI;
import static com.mimeren.dtv.LocalDTVTest.scanCable;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.DTV;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.epg.EPG;
import com.selnelor.dtv.epg.EPGEvent;
import com.selnelor.dtv.epg.EPGEventFilter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** EPG events of a scanned channel, through the plug-in's EPG and the channel itself. */
@RunWith(RobolectricTestRunner.class)
public class LocalEPGTest {
	private DTV dtv;
	private HiDtvMediaPlayer player;
	private HiDtvMediaPlayer.BroadcastService service;
	/**
	 * Whole seconds taken once in setUp; every event start and every queried range is built
	 * relative to it.
	 */
	private int now;

	@Before
	public void setUp() {
		dtv = DTV.getInstance(URI);
		player = ((LocalDTV) dtv).getHiDtvMediaPlayer();
		service = player.addBroadcastService(474000, 1, "News", 1);
		now = (int) (dtv.getNetworkManager().getTimeManager().getCalendarTime().getTimeInMillis() / 1000);
	}

	@After
	public void tearDown() {
		dtv.release();
	}

	/** Events of one-minute length from now, back to back; their times are local dates. */
	private HiDtvMediaPlayer.Event[] addEvents(int count) {
		HiDtvMediaPlayer.Event[] events = new HiDtvMediaPlayer.Event[count];
		// The zone is in seconds. Adding it turns now into local time, so with zone 3600, event i
		// gets the date now + 3600 + 60 * i seconds.
		int zone = player.timeGetDtvTimeZone();
		for (int i = 0; i < count; i++) {
			events[i] = service.addEvent(i, "event " + i, new Date((now + zone + 60L * i) * 1000), 60);
		}
		return events;
	}

	/** Scans the broadcast in and opens the channel as a TV app does. */
	private Channel scanChannel() {
		scanCable(player);
		// The only service on air is News, so the default channel opened is the one carrying the
		// events added before the scan.
		return dtv.getChannelManager().getDefaultOpenChannel();
	}

	@Test
	public void eventsOfAChannel() {
		HiDtvMediaPlayer.Event[] e = addEvents(3);
		Channel channel = scanChannel();
		EPG epg = dtv.getEPG();

		assertEquals(0, epg.setEventLang("eng", "chi"));
		assertArrayEquals(new String[] {"eng", "chi"}, player.getEpgLang());
		// startEpg records the channel's id on the stack, as the next line checks.
		assertEquals(0, epg.startEpg(channel));
		assertEquals(channel.getChannelID(), player.getEpgChannel());
		assertSame(e[0], epg.getPresentEvent(channel));
		assertSame(e[1], epg.getFollowEvent(channel));
		assertSame(e[2], epg.getEventById(channel, 2));
		// The window now+60 to now+180 holds events 1 and 2, which start at +60 and +120. Event 0
		// ends at +60, so it is left out.
		assertEquals(Arrays.asList(e[1], e[2]), epg.getEvents(channel, now + 60, 120));
		EPGEventFilter filter = new EPGEventFilter();
		filter.setChannel(channel);
		// With arguments 1 and 1 the filtered query yields only e[1], the second of the three
		// events.
		assertEquals(Arrays.asList(e[1]), epg.getEvents(filter, 1, 1));

		assertSame(e[0], channel.getPresentEvent());
		assertSame(e[1], channel.getFollowEvent());
		assertSame(e[2], channel.getEventById(2));
		assertEquals(Arrays.asList(e[0], e[1]), channel.getEvents(now, 120));

		// With a time zone, the present event and a range from now still agree.
		for (int zone : new int[] {8 * 3600, -5 * 3600}) {
			dtv.getNetworkManager().getTimeManager().setTimeZone(zone);
			// The events are cleared and added again so their dates carry the new zone, which
			// addEvents reads from the stack.
			service.events.clear();
			e = addEvents(3);
			assertSame(e[0], epg.getPresentEvent(channel));
			assertEquals(Arrays.asList(e[0], e[1]), epg.getEvents(channel, now, 120));
			assertSame(e[0], channel.getPresentEvent());
			assertEquals(Arrays.asList(e[0], e[1]), channel.getEvents(now, 120));
		}
	}

	@Test
	public void timeRangeIsFetchedPastOnePage() {
		// 1500 events, more than one fetch from the stack returns, so both queries must keep
		// fetching until the range is exhausted in order to reach the last event.
		HiDtvMediaPlayer.Event last = addEvents(1500)[1499];
		Channel channel = scanChannel();

		// 1500 minutes expressed in seconds, covering every event from now.
		List<EPGEvent> events = dtv.getEPG().getEvents(channel, now, 1500 * 60);
		assertEquals(1500, events.size());
		assertSame(last, events.get(1499));
		events = channel.getEvents(now, 1500 * 60);
		assertEquals(1500, events.size());
		assertSame(last, events.get(1499));
	}
}
