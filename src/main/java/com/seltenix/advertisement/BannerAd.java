/*
 * Static banner controls in which each public action posts a task object to the UI thread through
 * Protocol.runOnUiThread, except Load, which uses Protocol.runDelayed. Init posts BannerInitTask
 * and then Hide, so a fresh banner starts hidden. The static flags carry state between calls, so
 * refresh() can repeat an initialisation or load that was asked for earlier.
 */
package com.seltenix.advertisement;

import android.widget.RelativeLayout;

import com.seltenix.advertisement.network.MoPubAdNetwork;
import com.seltenix.util.LogHelper;

public class BannerAd {
	static final String TAG = "BannerAd";
	static String CLASS_NAME = BannerAd.class.getName();

	private static long LOAD_DELAY = 1000L;

	static RelativeLayout.LayoutParams layoutParams;

	static RelativeLayout layout;

	public static boolean showRequested = false;

	public static boolean bannerShown = false;

	/**
	 * Read only by refresh(), which calls Init again while this is true.
	 */
	public static boolean needInit = false;

	public static boolean loadRequested = false;

	static boolean alignTop = true;

	public static void Init() {
		
		LogHelper.Logger.debug(CLASS_NAME, "测试调用banner的初始化");

		Protocol.runOnUiThread(new BannerInitTask());

		Hide();
	}

	public static void attachBanner() {
		// Adds the MoPub banner view once the network has made one.
		if (MoPubAdNetwork.getInstance().getBannerView() != null) {
			MoPubAdNetwork.getInstance().addBannerView(layout, layoutParams);
		}
	}

	public static void refresh() {
		// Order in refresh: re-initialise if needed, hide, then re-issue Load if one was requested
		// before.
		if (needInit) {
			Init();
		}
		Hide();
		if (loadRequested)
			Load();
		if (bannerShown)
			;
	}

	public static void Destroy() {
		Protocol.runOnUiThread(new AdCleanupTask());
	}

	public static void Load() {
		// The flag lets refresh() re-issue the load; the task runs after LOAD_DELAY (1000 ms).
		loadRequested = true;
		Protocol.runDelayed(new BannerReloadTask(), LOAD_DELAY);
	}

	public static void Show() {
		Protocol.runOnUiThread(new BannerShowTask());
	}

	public static void Hide() {
		Protocol.runOnUiThread(new HideBannerTask());
	}

	public static void remove() {
		Protocol.runOnUiThread(new BannerRemoveTask());
	}

	/**
	 * The coordinates and the upMost flag are passed unchanged to BannerPositioner, which runs on
	 * the UI thread.
	 */
	public static void SetPosition(int x, int y, boolean upMost) {
		Protocol.runOnUiThread(new BannerPositioner(x, y, upMost));
	}

	public static void Resume() {
		Protocol.runOnUiThread(new BannerResumeTask());
	}

	public static void Pause() {
		Protocol.runOnUiThread(new BannerPauseTask());
	}
}
