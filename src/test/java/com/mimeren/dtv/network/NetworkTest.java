/*
 * Checks multiplexes and scans of the network classes on the stack: creating and editing
 * multiplexes, reading them in pages, saving and restoring, and which frequencies each scan type
 * tunes on cable, terrestrial and ATSC networks. Each test adds broadcast services and preset
 * transponders to the player from setUp, runs startScan, and reads the found channels through
 * channelNames, which lists group 0 in stored order. Channels from successive scans accumulate, so
 * later assertions extend the earlier lists. Multiplexes made by createTmpMultiplex can be tuned
 * but are not listed among the network's multiplexes.
 */
package com.mimeren.dtv.network;

import static com.mimeren.dtv.LocalDTVTest.URI;
import static com.selnelor.dtv.network.ScanType.EnBaseScanType.AUTO_FULL;
import static com.selnelor.dtv.network.ScanType.EnBaseScanType.SINGLE_MULTI;
import static com.selnelor.dtv.network.ScanType.EnBaseScanType.STEP;
import static com.selnelor.dtv.network.ScanType.EnBaseScanType.ZONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.mimeren.dtv.channel.LocalChannelList;
import com.selnelor.dtv.DTV;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.hardware.EnModulation;
import com.selnelor.dtv.network.DVBCChannelDot;
import com.selnelor.dtv.network.DVBTChannelDot;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Multiplex;
import com.selnelor.dtv.network.Network;
import com.selnelor.dtv.network.ScanType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Multiplexes and scans of the five network types; shared rules tested on Cable. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
	private DTV dtv;
	private HiDtvMediaPlayer player;
	private Cable cable;

	@Before
	public void setUp() {
		dtv = DTV.getInstance(URI);
		player = ((LocalDTV) dtv).getHiDtvMediaPlayer();
		cable = new Cable(player, 1, 0, "CHN", false);
	}

	@After
	public void tearDown() {
		dtv.release();
	}

	@Test
	public void createEditScanAndListFoundChannelsOnEachType() {
		// Five networks with ids 1 to 5. Only the cable network's multiplexes are DVBCChannelDot;
		// the others take a bandwidth instead of a symbol rate.
		Network[] nets = {cable, new DTMB(player, 2, 0, "CHN", false), new ATSCC(player, 3, 0, "USA", false),
				new ATSCT(player, 4, 0, "USA", false), new ISDBT(player, 5, 0, "BRA", false)};
		// No network has a multiplex at 858000, so this service must never show up among the
		// channel names.
		player.addBroadcastService(858000, 99, "not scanned", 1);
		for (int i = 0; i < nets.length; i++) {
			// Each network gets its own frequency, 474000 + 8000 * i, that is 474000, 482000, up
			// to 506000.
			int freq = 474000 + 8000 * i;
			player.addBroadcastService(freq, 100 + i, "S" + i, 1);
			Multiplex m = nets[i].createMultiplex();
			boolean isCable = m instanceof DVBCChannelDot;
			assertEquals(0, m.setFrequency(freq));
			assertEquals(0, isCable ? ((DVBCChannelDot) m).setSymbolRate(6875) : ((DVBTChannelDot) m).setBandWidth(8));
			assertEquals(0, m.setModulation(EnModulation.QAM256));
			assertEquals(0, m.setVersion(Multiplex.EnVersionType.Version_2));
			// Reading the multiplex back by id from the network shows that the setters reached the
			// stack, not only the local object.
			Multiplex stored = nets[i].getMultiplexById(m.getID());
			assertEquals(freq, stored.getFrequency());
			assertEquals(isCable ? 6875 : 8, isCable ? ((DVBCChannelDot) stored).getSymbolRate() : ((DVBTChannelDot) stored).getBandWidth());
			assertEquals(EnModulation.QAM256, stored.getModulation());
			assertEquals(Multiplex.EnVersionType.Version_2, stored.getVersion());

			// The scan multiplexes are the one multiplex just created, so SINGLE_MULTI finds only
			// the service at this network's frequency.
			nets[i].setScanMultiplexes(nets[i].getMultiplexes());
			assertEquals(0, nets[i].startScan(scanType(SINGLE_MULTI, false)));
			assertEquals(0, nets[i].setSelect(true));
			assertTrue(nets[i].isSelected());
		}
		// One channel per network in scan order, with the 858000 service missing.
		assertEquals(Arrays.asList("S0", "S1", "S2", "S3", "S4"), channelNames());
	}

	@Test
	public void temporaryEditsStayLocalRegisteredEditsGoToTheStack() {
		Multiplex tmp = cable.createTmpMultiplex();
		// A temporary multiplex has an id and keeps local edits, yet the network lists no
		// multiplexes.
		assertEquals(16, tmp.getID());
		assertEquals(0, tmp.setFrequency(474000));
		assertEquals(474000, tmp.getFrequency());
		assertTrue(cable.getMultiplexes().isEmpty());
		// A frequency of 0 is refused even for a temporary multiplex.
		assertEquals(-1, tmp.setFrequency(0));

		Multiplex reg = cable.createMultiplex();
		assertEquals(0, reg.setFrequency(482000));
		assertEquals(482000, cable.getMultiplexById(reg.getID()).getFrequency());
		assertEquals(0, cable.removeMultiplex(reg));
		assertTrue(cable.getMultiplexes().isEmpty());
		// Once removed from the network, the registered multiplex refuses edits and keeps 482000.
		assertEquals(-1, reg.setFrequency(490000));
		assertEquals(482000, reg.getFrequency());
	}

	@Test
	public void multiplexesAndPresetsAreReadInPagesOf200() {
		// 201 is one more than a page of 200, so both lists need a second read from the stack to
		// reach their last entry.
		for (int i = 0; i < 201; i++) {
			cable.createMultiplex();
			player.addPresetTP(EnNetworkType.CABLE, 474000 + i, 6875, EnModulation.QAM64);
		}
		assertEquals(201, cable.getMultiplexes().size());
		assertEquals(201, cable.getPresetMultiplexes().size());
	}

	@Test
	public void savedMultiplexesAreRestored() {
		Multiplex m = cable.createMultiplex();
		// Save, then remove: recoverMultiplexes must bring back a multiplex with the same id.
		assertEquals(0, cable.saveMultiplexes());
		cable.removeMultiplex(m);
		assertEquals(0, cable.recoverMultiplexes());
		assertEquals(m.getID(), cable.getMultiplexes().get(0).getID());
	}

	@Test
	public void scanPausesResumesAndStopsAndItsSavedResultIsRestored() {
		player.addBroadcastService(474000, 1, "A", 1);
		cable.setScanMultiplexes(Arrays.asList(tmp(cable, 474000)));
		assertEquals(0, cable.startScan(scanType(SINGLE_MULTI, false)));
		assertNotNull(cable.getScanStatues());
		// Built with -1 where the other cable has 0, this network reports a null scan status.
		assertNull(new Cable(player, 1, -1, "CHN", false).getScanStatues());
		assertEquals(0, cable.pauseScan());
		assertEquals(0, cable.resumeScan());
		// The result is saved before stopScan(false), after which no channel is listed;
		// recoveryScanResult then restores the saved A.
		assertEquals(0, cable.saveScanResult());
		assertEquals(0, cable.stopScan(false));
		assertTrue(channelNames().isEmpty());
		assertEquals(0, cable.recoveryScanResult());
		assertEquals(Arrays.asList("A"), channelNames());
	}

	@Test
	public void cableScanTypes() {
		player.addBroadcastService(474000, 1, "A", 1);
		player.addBroadcastService(482000, 2, "B", 1);
		player.addBroadcastService(490000, 3, "C", 1);
		player.addBroadcastService(498000, 4, "D", 1);
		// Only C's frequency is a preset, A and B are on the scan multiplexes, and D at 498000 is
		// on neither.
		player.addPresetTP(EnNetworkType.CABLE, 490000, 6875, EnModulation.QAM64);
		cable.setScanMultiplexes(Arrays.asList(tmp(cable, 474000), tmp(cable, 482000)));

		// NIT search: a single-frequency scan from the first scan multiplex
		assertEquals(0, cable.startScan(scanType(AUTO_FULL, true)));
		// With NIT on, the scan stays on 474000 and finds A only.
		assertEquals(Arrays.asList("A"), channelNames());
		assertEquals(0, cable.startScan(scanType(AUTO_FULL, false)));
		// Without NIT, AUTO_FULL tunes the preset, so C is added after A.
		assertEquals(Arrays.asList("A", "C"), channelNames());
		assertEquals(0, cable.startScan(scanType(SINGLE_MULTI, false)));
		// SINGLE_MULTI tunes both scan multiplexes, and the new one, B at 482000, is added.
		assertEquals(Arrays.asList("A", "C", "B"), channelNames());
		assertEquals(0, cable.startScan(scanType(STEP, false)));
		// STEP reaches 498000, which is neither a preset nor a scan multiplex, and adds D.
		assertEquals(Arrays.asList("A", "C", "B", "D"), channelNames());
		// ZONE is refused on cable.
		assertEquals(-1, cable.startScan(scanType(ZONE, false)));
	}

	@Test
	public void terrestrialAutoScanIgnoresNitAndStepIsRefused() {
		player.addBroadcastService(474000, 1, "A", 1);
		player.addBroadcastService(482000, 2, "B", 1);
		player.addBroadcastService(490000, 3, "C", 1);
		for (Network net : new Network[] {new DTMB(player, 2, 0, "CHN", false), new ISDBT(player, 5, 0, "BRA", false)}) {
			// A preset at 490000 of this network's own type, with 8 where cable presets pass 6875.
			player.addPresetTP(net.getNetworkType(), 490000, 8, EnModulation.QAM64);
			net.setScanMultiplexes(Arrays.asList(tmp(net, 474000), tmp(net, 482000)));
			// Even with NIT on, the terrestrial auto scan tunes only the preset and finds C; the
			// single-multiplex scan then finds A and B; STEP is refused.
			assertEquals(0, net.startScan(scanType(AUTO_FULL, true)));
			assertEquals(0, net.startScan(scanType(SINGLE_MULTI, false)));
			assertEquals(-1, net.startScan(scanType(STEP, false)));
		}
		// Each network files its own channels, so the same three names appear twice, in scan
		// order.
		assertEquals(Arrays.asList("C", "A", "B", "C", "A", "B"), channelNames());
	}

	@Test
	public void atscAutoScanTunesThePresetsOfTheSelectedAtscNetwork() {
		player.addBroadcastService(474000, 1, "A", 1);
		player.addBroadcastService(482000, 2, "B", 1);
		player.addPresetTP(EnNetworkType.ATSC_CAB, 474000, 6875, EnModulation.QAM256);
		player.addPresetTP(EnNetworkType.ATSC_T, 482000, 6, EnModulation.QAM64);
		ATSCC atscc = new ATSCC(player, 3, 0, "USA", false);
		ATSCT atsct = new ATSCT(player, 4, 0, "USA", false);

		// Selected: its own presets, filed under it, whatever the current network type.
		assertEquals(0, atscc.setSelect(true));
		assertEquals(0, atscc.startScan(scanType(AUTO_FULL, false)));
		// The current type is switched to ATSC_CAB before the ATSC_T scan, yet the selected atsct
		// still tunes its own preset at 482000.
		dtv.getNetworkManager().setCurrentNetworkType(EnNetworkType.ATSC_CAB);
		assertEquals(0, atsct.setSelect(true));
		assertEquals(0, atsct.startScan(scanType(AUTO_FULL, false)));
		assertEquals(Arrays.asList("A", "B"), channelNames());
		List<Channel> channels = new LocalChannelList((LocalDTV) dtv).getChannels(0, 100);
		// A is filed under network 3 (atscc) and B under network 4 (atsct), and each preset became
		// that network's multiplex.
		assertEquals(3, channels.get(0).getBelongNetwork().getID());
		assertEquals(4, channels.get(1).getBelongNetwork().getID());
		assertEquals(474000, atscc.getMultiplexes().get(0).getFrequency());
		assertEquals(482000, atsct.getMultiplexes().get(0).getFrequency());

		// None selected: the presets of the current ATSC type.
		assertEquals(0, atscc.setSelect(false));
		assertEquals(0, atsct.setSelect(false));
		// With neither network selected and the current type still ATSC_CAB, the ATSC_CAB preset
		// at 474000 is tuned again and A is added a second time.
		atscc.startScan(scanType(AUTO_FULL, false));
		assertEquals(Arrays.asList("A", "B", "A"), channelNames());
		// STEP is refused on ATSC.
		assertEquals(-1, atscc.startScan(scanType(STEP, false)));
	}

	/**
	 * Builds a scan type from a base type and the NIT switch, the two settings these tests vary.
	 */
	private static ScanType scanType(ScanType.EnBaseScanType base, boolean nit) {
		ScanType type = new ScanType();
		type.setBaseType(base);
		type.setEnableNit(nit);
		return type;
	}

	/**
	 * A temporary multiplex on the given frequency; it is not registered with the network.
	 */
	private static Multiplex tmp(Network net, int freq) {
		Multiplex m = net.createTmpMultiplex();
		m.setFrequency(freq);
		return m;
	}

	/**
	 * Reads the first 100 channels of group 0 in stored order, enough for every test here.
	 */
	private List<String> channelNames() {
		List<String> names = new ArrayList<String>();
		for (Channel c : new LocalChannelList((LocalDTV) dtv).getChannels(0, 100)) {
			names.add(c.getChannelName());
		}
		return names;
	}
}
