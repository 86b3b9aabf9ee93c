/*
 * Shuts down wifi and Bluetooth and unmounts NFS shares when the device suspends, and on resume
 * turns back on only the radios it shut down. SuspendBegin registers mNetReceiver, starts
 * disabling each radio that is on, sets a SuspendMode lock flag for each one, then calls
 * checkConnectionClose. Each broadcast showing a radio off clears that radio's lock and calls
 * checkConnectionClose again. Once no wifi or Bluetooth lock remains, checkConnectionClose
 * unregisters the receiver and reports SuspendCompeleted. The enable flags record which radios
 * suspend switched off, so ResumeBegin re-enables only those.
 */
package com.selnelor.android.hiRMService.custom;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.EthernetManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Handler;
import android.os.Message;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;

import com.selnelor.android.hiRMService.Feature;
import com.selnelor.android.hiRMService.SuspendMode;
import com.selnelor.android.hinetshare.HiNfsClientManager;

import java.io.File;

public class FeatureConnectivity extends Feature {
	private static final String TAG = "HiSTR_Feature_Connectivity";
	private static final boolean DBG = true;

	/**
	 * Compile-time switches that gate which subsystems SuspendBegin and ResumeBegin touch.
	 */
	private static final boolean SUPPORT_NFS = true;
	private static final boolean SUPPORT_ETHERNET = false;
	private static final boolean SUPPORT_WIFI = true;
	private static final boolean SUPPORT_WIFIAP = false;
	private static final boolean SUPPORT_WOW = false; // wake on wifi
	private static final boolean SUPPORT_BLUETOOTH = true;
	private static final boolean SUPPORT_FORCE_TIMEOUT = false;

	private Context mContext = null;
	private WifiManager mWifiManager;
	private ConnectivityManager mConnectivityManager;
	private EthernetManager mEthManager;
	private BluetoothAdapter mLocalAdapter;
	private HiNfsClientManager mNfsClient;
	private WifiP2pManager mWifiP2pManager;

	private boolean mNetReceiveRegister = false;

	/**
	 * Each SuspendMode pairs two flags. The enable flag is set when suspend turned that connection
	 * off, so resume turns it back on. The lock flag is set while suspend is still waiting for
	 * that connection to finish shutting down.
	 */
	private SuspendMode mWifiMode, mEthMode, mWifiapMode, mBluetoothMode;

	private int mWifiDeviceId;
	private boolean phy_link = true;
	private boolean wifiP2pStatusOn = false;

	private static final int WIFI_INVALID_DEVICE = -1;
	private static final int WIFI_DISABLED = 0;
	private static final int WIFI_ENABLED = 1;
	private static final int MSG_FORCE_CLOSE_CONNECT = 0;
	private static final String NFS_MOUNT_POINT = "/mnt/nfsShare";

	private IntentFilter intentFilter = null;
	/**
	 * Keeps the resume thread's polling loop alive; the thread clears it right after calling
	 * setWifiEnabled(true).
	 */
	private boolean wifiResumeRun = false;
	private boolean wifiApResumeRun = false;

	/**
	 * Turns radio state broadcasts into lock releases. It is registered only from SuspendBegin or
	 * ResumeBegin until that work finishes.
	 */
	private final BroadcastReceiver mNetReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if(DBG) Log.i(TAG, "onReceive:" + intent);
				if(intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
					if(mWifiMode.getLockFlag()) {
						if(mWifiManager.getWifiState() == WifiManager.WIFI_STATE_DISABLED) {
							if(DBG) Log.i(TAG, "Wifi suspend OK");
							// Suspend's own disable has just completed, so WIFI_ON is written back
							// to enabled before the lock is released.
							Settings.Global.putInt(mContext.getContentResolver(),Settings.Global.WIFI_ON, WIFI_ENABLED);
							// wait up to 1s for the wifi driver to be removed
							int count = 10;
							// Polls wlan.driver.status up to 10 times, 100 ms apart. Any value
							// other than "ok" ends the wait early, and after the tenth try the
							// lock is released anyway.
							while(count-- > 0){
								if(!SystemProperties.get("wlan.driver.status","").equals("ok")){
									Log.i(TAG, "wifi driver rmmod done!");
									break;
								}
								Log.w(TAG, "wait 100ms to rmmod wifi driver done!");
								try{
									Thread.currentThread().sleep(100);
								}catch(InterruptedException e) {
									Log.e(TAG, "InterruptedException:" + e);
								}
							}
							mWifiMode.setLockFlag(false);
							checkConnectionClose();
						} else if(mWifiManager.getWifiState() == WifiManager.WIFI_STATE_UNKNOWN) {
							// An unknown state drops the resume flag and marks the setting off.
							// The lock is released only if the device id also reports no device;
							// otherwise the lock stays set.
							Log.e(TAG, "Wifi state is unknown !!!");
							Settings.Global.putInt(mContext.getContentResolver(), Settings.Global.WIFI_ON, WIFI_DISABLED);
							mWifiMode.setEnableFlag(false);
							if(mWifiManager.getDeviceId() == WIFI_INVALID_DEVICE) {
								Log.e(TAG, "Wifi device is LOST, please check your hardware!!");
								mWifiMode.setLockFlag(false);
								checkConnectionClose();
							}
						}
					}
				} else if(intent.getAction().equals(WifiManager.WIFI_AP_STATE_CHANGED_ACTION)) {
					// soft AP state changes are not handled
				} else if(intent.getAction().equals(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)) {
					// Connectivity configuration changed.
					NetworkInfo networkinfo = intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);
					// Tracks whether a Wi-Fi Direct connection is up; an intent without network
					// info leaves the last value in place.
					if(networkinfo != null)
					{
						if (NetworkInfo.DetailedState.CONNECTED == networkinfo.getDetailedState())
							wifiP2pStatusOn = true;
						else
							wifiP2pStatusOn = false;
					}
				} else if (intent.getAction().equals("android.net.ethernet.ETHERNET_STATE_CHANGE")) {
						// Status 19 clears phy_link and 18 sets it. A missing extra (-1) or any
						// other value leaves phy_link unchanged.
						int status = intent.getIntExtra("ethernet_state", -1);
						if(status == 19) {
							phy_link = false;
						} else if(status == 18) {
							phy_link = true;
						}
				} else if(intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
					int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
					// Only a shutdown that SuspendBegin started (enable flag set) is counted.
					// STATE_OFF releases the Bluetooth lock, while intermediate states such as
					// turning off are ignored.
					if(mBluetoothMode.getEnableFlag()) {
						if(state == BluetoothAdapter.STATE_OFF) {
                            if(DBG) Log.i(TAG, "Bluetooth suspend OK");
							mBluetoothMode.setLockFlag(false);
							checkConnectionClose();
						}
					}
				}
			}
		};

	/**
	 * On MSG_FORCE_CLOSE_CONNECT, if any connection still holds its lock, stops waiting: the
	 * receiver is dropped and suspend is reported complete regardless.
	 */
	private Handler mHandler = new Handler() {
			public void handleMessage(Message msg) {
				switch(msg.what) {
					case MSG_FORCE_CLOSE_CONNECT:
						if(mEthMode.getLockFlag() || mWifiMode.getLockFlag() || mWifiapMode.getLockFlag() || mBluetoothMode.getLockFlag())
						{
							Log.w(TAG, "suspend timeout, force suspend!");
							if(mNetReceiveRegister) {
								mContext.unregisterReceiver(mNetReceiver);
								mNetReceiveRegister = false;
							}
							SuspendCompeleted();
						}
						break;
				}
			}
		};

	/**
	 * Builds the single intent filter that both SuspendBegin and ResumeBegin register.
	 * mLocalAdapter is null on a device without Bluetooth, which SuspendBegin checks before using
	 * it.
	 */
	public FeatureConnectivity(Context context, TaskCompeletedCallback suspendcallback, TaskCompeletedCallback resumecallback) {
		super(context, suspendcallback, resumecallback);
		mContext = context;
		mWifiManager = (WifiManager)mContext.getSystemService(Context.WIFI_SERVICE);
		mConnectivityManager = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		mEthManager = (EthernetManager)mContext.getSystemService(Context.ETHERNET_SERVICE);
		mLocalAdapter = BluetoothAdapter.getDefaultAdapter();

		mNfsClient = new HiNfsClientManager();

		mWifiMode = new SuspendMode();
		mEthMode = new SuspendMode();
		mWifiapMode = new SuspendMode();
		mBluetoothMode = new SuspendMode();
		intentFilter = new IntentFilter();
		intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		intentFilter.addAction(WifiManager.WIFI_AP_STATE_CHANGED_ACTION);
		intentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
		intentFilter.addAction("android.net.ethernet.ETHERNET_STATE_CHANGE");
		intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
	}

	/**
	 * Returns the WIFI_ON global setting, or -1 when it is unset. WifiSuspendBegin treats -1, and
	 * any value other than 0 or 1, as nothing to wait for.
	 */
	private int getPersistedWifiState() {
		try {
			return Settings.Global.getInt(mContext.getContentResolver(), Settings.Global.WIFI_ON);
		} catch (Settings.SettingNotFoundException e) {
			return -1;
		}
	}

	/**
	 * Reads the same WIFI_ON setting with the same -1 fallback; WifiApSuspendBegin compares the
	 * result against the wifi on/off constants.
	 */
	private int getPersistedWifiApState() {
		try {
			return Settings.Global.getInt(mContext.getContentResolver(), Settings.Global.WIFI_ON);
		} catch (Settings.SettingNotFoundException e) {
			return -1;
		}
	}

	/**
	 * Decides whether suspend must wait for wifi to go off. With the setting on, it polls the live
	 * state while it reads DISABLED. On any other state it records the enable flag and starts
	 * disabling, leaving the lock for the receiver to clear.
	 */
	private void WifiSuspendBegin() {
		// --count runs the loop body for count 19 down to 1. The loop therefore ends with count 0
		// only when every try saw the awaited state; a break leaves count at 1 or more.
		int count = 20;
		if(DBG) Log.i(TAG, "Wifi suspending...");
		mWifiMode.setLockFlag(true);
		if(getPersistedWifiState() == WIFI_ENABLED) {
			Log.d(TAG, "getPersistedWifiState() == WIFI_ENABLED");
			while(--count > 0) {
				if(mWifiManager.getWifiState() == WifiManager.WIFI_STATE_DISABLED) {
					Log.d(TAG, "WifiManager.WIFI_STATE_DISABLED  wait 100ms for wifistate change.");
					try{
						Thread.currentThread().sleep(100);
					}catch(InterruptedException e) {
						Log.e(TAG, "InterruptedException:" + e);
					}
					continue;
				}
				mWifiMode.setEnableFlag(true);
				mWifiManager.setWifiEnabled(false);
				break;
			}
			// Every try saw wifi already disabled although the setting said on. The setting is
			// corrected to off and the lock released, so nothing is re-enabled on resume.
			if(count == 0)  {
				Log.d(TAG, "getPersistedWifiState(): WIFI_ENABLED but getWifiState(): " + mWifiManager.getWifiState());
				Settings.Global.putInt(mContext.getContentResolver(), Settings.Global.WIFI_ON, WIFI_DISABLED); //clear the error status
				mWifiMode.setLockFlag(false); // release the lockflag
			}
		} else  if (getPersistedWifiState() == WIFI_DISABLED) {
			// With the setting off, waits while wifi is still enabled or enabling. After that, the
			// lock is kept only if wifi is disabling, for the receiver to release when DISABLED
			// arrives.
			Log.d(TAG, "getPersistedWifiState() == WIFI_DISABLED");
			while(--count > 0) {
				if(mWifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED || mWifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLING) {
					Log.d(TAG, "WifiManager.WIFI_STATE_ENABLED wait 100ms for wifistate change.");
					try{
						Thread.currentThread().sleep(100);
					}catch(InterruptedException e) {
						Log.e(TAG, "InterruptedException:" + e);
					}
					continue;
				}
				// keep the lock only while wifi is still disabling
				if(mWifiManager.getWifiState() != WifiManager.WIFI_STATE_DISABLING) {
					mWifiMode.setLockFlag(false); // release the lockflag
				}
				break;
			}
			// Wifi stayed enabled or enabling through all 19 tries although the setting said off,
			// so it is treated as on. The setting becomes enabled, the enable flag is recorded and
			// wifi is switched off, with the lock still held.
			if(count == 0)  {
				Log.d(TAG, "getPersistedWifiState(): WIFI_ENABLED but getWifiState(): " + mWifiManager.getWifiState());
				Settings.Global.putInt(mContext.getContentResolver(), Settings.Global.WIFI_ON, WIFI_ENABLED); //clear the error status
				mWifiMode.setEnableFlag(true);
				mWifiManager.setWifiEnabled(false);
			}
		} else {
			mWifiMode.setLockFlag(false); // neither on nor off (airplane mode or unset): nothing to wait for
		}
	}

	/**
	 * Applies the same wait-and-disable pattern as WifiSuspendBegin to the soft AP, through
	 * getWifiApState and setWifiApEnabled. Unlike WifiSuspendBegin, a setting other than on or off
	 * leaves the lock set.
	 */
	private void WifiApSuspendBegin() {
		int count = 20;
		if(DBG) Log.i(TAG, "WifiAp suspending...");
		mWifiapMode.setLockFlag(true);
		if(getPersistedWifiApState() == WIFI_ENABLED) {
			Log.d(TAG, "getPersistedWifiApState() == WIFI_ENABLED");
			while(--count > 0) {
				if(mWifiManager.getWifiApState() == WifiManager.WIFI_AP_STATE_DISABLED) {
					Log.d(TAG, "WifiManager.WIFI_AP_STATE_DISABLED  wait 100ms for wifiapstate change");
					try{
						Thread.currentThread().sleep(100);
					}catch(InterruptedException e) {
						Log.e(TAG, "InterruptedException:" + e);
					}
					continue;
				}
				mWifiapMode.setEnableFlag(true);
				mWifiManager.setWifiApEnabled(null, false);
				break;
			}
			if(count == 0)  {
				Log.d(TAG, "getPersistedWifiApState(): WIFI_ENABLED but getWifiApState(): " + mWifiManager.getWifiApState());
				Settings.Global.putInt(mContext.getContentResolver(), Settings.Global.WIFI_ON, WIFI_DISABLED); //clear the error status
				mWifiapMode.setLockFlag(false); // release the lockflag
			}
		} else  if (getPersistedWifiApState() == WIFI_DISABLED) {
			Log.d(TAG, "getPersistedWifiApState() == WIFI_DISABLED");
			while(--count > 0) {
				if(mWifiManager.getWifiApState() == WifiManager.WIFI_AP_STATE_ENABLED || mWifiManager.getWifiApState() == WifiManager.WIFI_AP_STATE_ENABLING) {
					Log.d(TAG, "WifiManager.WIFI_AP_STATE_ENABLED  wait 100ms for wifiapstate change");
					try{
						Thread.currentThread().sleep(100);
					}catch(InterruptedException e) {
						Log.e(TAG, "InterruptedException:" + e);
					}
					continue;
				}
				// keep the lock only while the AP is still disabling
				if(mWifiManager.getWifiApState() != WifiManager.WIFI_AP_STATE_DISABLING) {
					mWifiapMode.setLockFlag(false); // release the lockflag
				}
				break;
			}
			if(count == 0)  {
				Log.d(TAG, "getPersistedWifiApState(): WIFI_DISABLED but getWifiApState(): " + mWifiManager.getWifiApState());
				Settings.Global.putInt(mContext.getContentResolver(), Settings.Global.WIFI_ON, WIFI_ENABLED); //clear the error status
				mWifiapMode.setEnableFlag(true);
				mWifiManager.setWifiApEnabled(null, false);
			}
		}
	}

	@Override
	public void SuspendBegin() {
		if(DBG) Log.i(TAG, "SuspendBegin!");
		// Registered before any radio is switched off, so no off broadcast can arrive unobserved.
		mContext.registerReceiver(mNetReceiver, intentFilter);
		mNetReceiveRegister = true;

		if(SUPPORT_WIFI) {
			// Skipped when the device id reports no device, so no wifi lock is taken in that case.
			if(mWifiManager.getDeviceId() != WIFI_INVALID_DEVICE) {
				mWifiManager.setWifiSuspendingState(true);
				WifiSuspendBegin();
			}
		}

		if(SUPPORT_BLUETOOTH) {
			if(mLocalAdapter != null) {
				// Only an adapter that is fully on is switched off and remembered; a turning-on or
				// turning-off adapter gets no lock and is not restored.
				if(mLocalAdapter.getState() == BluetoothAdapter.STATE_ON) {
					if(DBG) Log.i(TAG, "Bluetooth suspending...");
					mBluetoothMode.setEnableFlag(true);
					mBluetoothMode.setLockFlag(true);
					mLocalAdapter.disable(false);
				}
			}
		}

		// Each entry directly under the mount point is passed to unmount. No lock is taken for
		// this, so completion never waits on it. listFiles gives null when the directory cannot be
		// read.
		if(SUPPORT_NFS) {
			mNfsClient.init();
			File nfsMountPath = new File(NFS_MOUNT_POINT);
			if(nfsMountPath.exists() && nfsMountPath.isDirectory()) {
			if(DBG) Log.i(TAG, "nfsMount suspending...");
				if(nfsMountPath.listFiles() != null) {
					File[] files = nfsMountPath.listFiles();
					for(File f : files) {
						if(DBG) Log.d(TAG, "Will Unmount: " + f.getAbsolutePath());
						mNfsClient.unmount(f.getAbsolutePath());
					}
				}
				else
					Log.d(TAG, "nfsMountPath.listFiles() is null");
			}
		}

		// Reports completion at once if neither wifi nor Bluetooth took a lock; otherwise the
		// receiver calls this again as each one goes off.
		checkConnectionClose();
	}

	@Override
	public void ResumeBegin() {
		if(DBG) Log.i(TAG, "ResumeBegin!");
		mWifiManager.setWifiSuspendingState(false);
		mContext.registerReceiver(mNetReceiver, intentFilter);
		mNetReceiveRegister = true;

		// Wifi is restarted on a background thread so ResumeBegin returns at once. The flag is
		// cleared first; the thread keeps waiting while it is set again, as a new WifiSuspendBegin
		// would do.
		if(mWifiMode.getEnableFlag()) {
			if(DBG) Log.i(TAG, "Wifi resume.");
			mWifiMode.setEnableFlag(false);
			wifiResumeRun = true;
			new Thread(new Runnable() {
				public void run() {
					// Polls every 50 ms while no device is reported. Since run_max falls from 60
					// to 1 after 59 sleeps, about 3 s, the enable is attempted even if the device
					// never appears, after a further 2 s wait.
					int run_max = 60;
					while(wifiResumeRun){
						mWifiDeviceId = mWifiManager.getDeviceId();
						if((mWifiDeviceId == WIFI_INVALID_DEVICE && run_max > 1) || mWifiMode.getEnableFlag()) {
							try{
								Thread.currentThread().sleep(50);
							}catch(InterruptedException e) {
								Log.e(TAG, "InterruptedException:" + e);
							}
						} else {
							Log.d(TAG, "Get wifi device ID, start setWifiEnabled true, mWifiDeviceId=" + mWifiDeviceId);
							Log.d(TAG, "start setWifiEnabled true...run_max=" + run_max);
							try{
								Thread.currentThread().sleep(2000);
							}catch(InterruptedException e) {
								Log.e(TAG, "InterruptedException:" + e);
							}

							mWifiManager.setWifiEnabled(true);
							wifiResumeRun = false;
						}
						run_max--;
					}
				}
			}).start();
		}

		if(SUPPORT_BLUETOOTH) {
			if(mBluetoothMode.getEnableFlag()) {
				if(DBG) Log.i(TAG, "Bluetooth resume.");
				mBluetoothMode.setEnableFlag(false);
				// mLocalAdapter is non-null here, because the enable flag is set only after
				// SuspendBegin's null check.
				mLocalAdapter.enable();
			}
		}

		// Resume does not wait for the radios to come up: completion is reported as soon as the
		// enables are requested.
		mContext.unregisterReceiver(mNetReceiver);
		mNetReceiveRegister = false;
		ResumeCompeleted();
	}

	/**
	 * Only the wifi and Bluetooth locks gate completion. The registration flag is checked because
	 * the timeout handler may already have unregistered the receiver.
	 */
	private void checkConnectionClose() {
		boolean isConnectionClosed = true;
		if(mWifiMode.getLockFlag()) isConnectionClosed = false;
		if(mBluetoothMode.getLockFlag()) isConnectionClosed = false;

		if(isConnectionClosed) {
			if(mNetReceiveRegister) {
				mContext.unregisterReceiver(mNetReceiver);
				mNetReceiveRegister = false;
			}
			SuspendCompeleted();
		}
	}

}
