/*
 * Checks that DTVConfig values set through the plug-in reach the stack, and that
 * restoreDefaultConfig drops them so that getters fall back to the default the caller passes. It
 * also checks that getConfigFileInt reads the integer the stack holds for a section and key. Null
 * or empty keys and null values are refused with -1, and getters given a bad key return the
 * default.
 */
package com.mimeren.dtv.config;

import static com.mimeren.dtv.LocalDTVTest.URI;
import static org.junit.Assert.assertEquals;

import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.DTV;
import com.selnelor.dtv.config.DTVConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Config values through the plug-in's config, kept by the stack and its config file. */
@RunWith(RobolectricTestRunner.class)
public class LocalDTVConfigTest {
	private DTV dtv;
	private DTVConfig config;

	@Before
	public void setUp() {
		dtv = DTV.getInstance(URI);
		config = dtv.getConfig();
	}

	@After
	public void tearDown() {
		dtv.release();
	}

	@Test
	public void valuesAreKeptRestoredAndReadFromTheFile() {
		assertEquals(0, config.setInt("u64TimeShiftDuration", 1800));
		assertEquals(0, config.setString("szMenuLang", "eng"));
		assertEquals(1800, config.getInt("u64TimeShiftDuration", 900));
		assertEquals("eng", config.getString("szMenuLang", "chi"));

		// After the restore, both keys are gone, so each getter returns the default passed in: 900
		// and chi.
		assertEquals(0, config.restoreDefaultConfig());
		assertEquals(900, config.getInt("u64TimeShiftDuration", 900));
		assertEquals("chi", config.getString("szMenuLang", "chi"));

		((LocalDTV) dtv).getHiDtvMediaPlayer().setConfigFileInt("tuner", "count", 2);
		assertEquals(2, config.getConfigFileInt("tuner", "count", 1));
	}

	@Test
	public void badKeysAreRefusedOrGiveTheDefault() {
		assertEquals(-1, config.setInt(null, 1));
		assertEquals(-1, config.setInt("", 1));
		assertEquals(-1, config.setString("", "eng"));
		assertEquals(-1, config.setString("szMenuLang", null));
		assertEquals(900, config.getInt("", 900));
		assertEquals("chi", config.getString(null, "chi"));
		assertEquals(1, config.getConfigFileInt(null, "count", 1));
	}
}
