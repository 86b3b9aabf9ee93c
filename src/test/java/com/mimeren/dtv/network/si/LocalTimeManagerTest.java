/*
 * Checks the DTV time kept by the time manager: the time zone, calendar time against local time,
 * the second conversions, the sync settings, the sleep time across standby and wakeup, and the
 * values handed to the stack. Calendar time carries no zone, while getTime and setTime work in
 * local time, which is calendar time plus the zone. Comparisons allow 1000 ms of slack because the
 * clock moves while the test runs.
 */
package com.mimeren.dtv.network.si;

import static com.mimeren.dtv.LocalDTVTest.URI;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.DTV;
import com.selnelor.dtv.network.si.TimeManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;

/** The DTV time through the network manager's time manager. */
@RunWith(RobolectricTestRunner.class)
public class LocalTimeManagerTest {
	private DTV dtv;
	private HiDtvMediaPlayer player;
	private TimeManager time;

	@Before
	public void setUp() {
		dtv = DTV.getInstance(URI);
		player = ((LocalDTV) dtv).getHiDtvMediaPlayer();
		time = dtv.getNetworkManager().getTimeManager();
	}

	@After
	public void tearDown() {
		dtv.release();
	}

	@Test
	public void dtvTime() {
		assertEquals(0, time.setTimeZone(3600));
		assertEquals(3600, time.getTimeZone());
		Calendar tomorrow = time.getCalendarTime();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		assertEquals(0, time.setCalendarTime(tomorrow));
		assertEquals(tomorrow.getTimeInMillis(), time.getCalendarTime().getTimeInMillis(), 1000);
		// With a zone of 3600 s, local time is calendar time plus 3600000 ms.
		long local = tomorrow.getTimeInMillis() + 3600 * 1000L;
		assertEquals(local, time.getTime().getTime(), 1000);
		// Setting local time one minute later moves calendar time forward by the same 60000 ms.
		assertEquals(0, time.setTime(new Date(local + 60000)));
		assertEquals(tomorrow.getTimeInMillis() + 60000, time.getCalendarTime().getTimeInMillis(), 1000);
		// secondToDate adds the zone, so 1 s becomes 3601 s. dateToSecond gives back 1 for 1000
		// ms, with no zone taken off.
		assertEquals(new Date(3601 * 1000L), time.secondToDate(1));
		assertEquals(1, time.dateToSecond(new Date(1000)));

		assertEquals(0, time.syncTime(true));
		// syncTime(true) sets both the TOT and the TDT setting to 1.
		assertEquals(1, time.getSettingTOTStatus());
		assertEquals(1, time.getSettingTDTStatus());
		// The clock is moved 5 s forward between standby and wakeup, and getSleepTime reports
		// those 5 s.
		dtv.onStandby();
		Calendar later = time.getCalendarTime();
		later.add(Calendar.SECOND, 5);
		time.setCalendarTime(later);
		dtv.onWakeup();
		assertEquals(5, time.getSleepTime());
		assertEquals(0, time.setWakeupInternal(1000));
		assertEquals(1000, player.getWakeupInterval());
		assertEquals(0, time.setTimeToSystem(true));
		assertTrue(player.isTimeToSystem());
	}

	@Test
	public void wakeupIntervalRefusedAtZero() {
		// An interval of 0 is refused.
		assertEquals(-1, time.setWakeupInternal(0));
	}
}
