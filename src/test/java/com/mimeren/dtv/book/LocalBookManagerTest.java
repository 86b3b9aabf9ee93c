/*
 * Exercises the book manager from a fresh DTV per test: adding, listing, looking up, updating,
 * deleting and clearing tasks. It also covers conflict search by overlapping time, the -2 result
 * for incomplete or missing tasks, and refusal of starts before the DTV time. task() takes its
 * start from the TimeManager's calendar, so starts are relative to the DTV clock.
 */
package com.mimeren.dtv.book;

import static com.mimeren.dtv.LocalDTVTest.URI;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.selnelor.dtv.DTV;
import com.selnelor.dtv.book.BookManager;
import com.selnelor.dtv.book.BookTask;
import com.selnelor.dtv.book.EnTaskCycle;
import com.selnelor.dtv.book.EnTaskType;
import com.selnelor.dtv.network.si.TimeManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/** Book tasks through the plug-in's book manager, checked against the DTV time. */
@RunWith(RobolectricTestRunner.class)
public class LocalBookManagerTest {
	private DTV dtv;
	private BookManager books;

	@Before
	public void setUp() {
		dtv = DTV.getInstance(URI);
		books = dtv.getBookManager();
	}

	@After
	public void tearDown() {
		dtv.release();
	}

	/** A one-time play task starting the minutes after the DTV time, lasting the seconds. */
	private BookTask task(int minutes, int duration) {
		// Channel 1, event 7, a positive duration, ONETIME and PLAY make a task that addTask
		// accepts; the rejection test breaks these one field at a time.
		BookTask t = books.createTask();
		t.setChannelId(1);
		t.setEventId(7);
		t.setDuration(duration);
		t.setCycle(EnTaskCycle.ONETIME);
		t.setType(EnTaskType.PLAY);
		// For example, task(60, 1800) starts an hour after the DTV time and covers minutes 60 to
		// 90.
		Calendar start = dtv.getNetworkManager().getTimeManager().getCalendarTime();
		start.add(Calendar.MINUTE, minutes);
		t.setStartDateCalendar(start);
		return t;
	}

	@Test
	public void bookTasks() {
		BookTask later = task(120, 600);
		BookTask first = task(60, 1800);
		assertEquals(0, books.addTask(later));
		assertEquals(0, books.addTask(first));
		// Tasks are listed in the order they were added, not by start time, while getComingTask
		// picks first, which starts an hour before later.
		assertEquals(Arrays.asList(later, first), books.getAllTasks());
		assertSame(first, books.getTaskByID(first.getId()));
		assertSame(first, books.getComingTask());
		// task(80, 60) covers minutes 80 to 81, inside first's 60 to 90, while later at 120 to 130
		// overlaps nothing; a task does not need to be added to be checked.
		assertEquals(Arrays.asList(first), books.findConflictTasks(task(80, 60)));
		assertTrue(books.findConflictTasks(later).isEmpty());

		BookTask longer = task(60, 7200);
		// Giving longer the ID of first makes updateTask replace first; at 7200 s it covers
		// minutes 60 to 180, so it now overlaps later.
		longer.setId(first.getId());
		assertEquals(0, books.updateTask(longer));
		assertSame(longer, books.getTaskByID(first.getId()));
		assertEquals(Arrays.asList(longer), books.findConflictTasks(later));

		assertEquals(0, books.deleteTask(later));
		assertEquals(Arrays.asList(longer), books.getAllTasks());
		assertEquals(0, books.clearAllTasks());
		assertTrue(books.getAllTasks().isEmpty());
	}

	@Test
	public void rejectedTasksGiveMinusTwo() {
		// Index 0 is left null, so the loop also checks that a null task is refused.
		BookTask[] rejected = new BookTask[9];
		for (int i = 1; i < rejected.length; i++) {
			rejected[i] = task(60, 60);
		}
		rejected[1].setDuration(-1);
		rejected[2].setEventId(-1);
		rejected[3].setChannelId(-1);
		rejected[4].setCycle(EnTaskCycle.UNKNOW);
		rejected[5].setCycle(null);
		rejected[6].setType(EnTaskType.UNKNOW);
		rejected[7].setType(null);
		rejected[8].setStartDateCalendar(null);
		for (BookTask t : rejected) {
			assertEquals(-2, books.addTask(t));
			// A refused task gives null from findConflictTasks, not an empty list.
			assertNull(books.findConflictTasks(t));
		}
		// A task that was created but never added can be neither updated nor deleted.
		assertEquals(-2, books.updateTask(task(60, 60)));
		assertEquals(-2, books.deleteTask(null));
		assertEquals(-2, books.deleteTask(books.createTask()));
		assertNull(books.getTaskByID(-1));
		assertTrue(books.getAllTasks().isEmpty());
	}

	@Test
	public void pastStartIsRefused() {
		assertEquals(-2, books.addTask(task(-1, 60)));

		// A start date is compared with the DTV date taken back by the time zone.
		TimeManager time = dtv.getNetworkManager().getTimeManager();
		time.setTimeZone(8 * 3600);
		BookTask byDate = task(0, 60);
		byDate.setStartDateCalendar(null);
		// now is the DTV calendar time with the zone set to 28800 s; start dates one minute either
		// side of it must land on opposite sides of the check.
		long now = time.getCalendarTime().getTimeInMillis();
		byDate.setStartDate(new Date(now - 60000));
		assertEquals(-2, books.addTask(byDate));
		byDate.setStartDate(new Date(now + 60000));
		assertEquals(0, books.addTask(byDate));
	}
}
