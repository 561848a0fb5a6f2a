/*
 * Sends each game analytics call on to several tracking SDKs. Umeng's MobclickAgent is always
 * called; TalkingData, Kochava and Reyun are called only once their init methods found an app key;
 * Tenjin is started in Init, and Tapjoy gets page and event calls. Init must run first: it sets
 * the session length, initializes the SDKs, sets the three init flags and registers the
 * online-config, app-exit and exit-dialog listeners. Apart from setDebugMode and getConfigParams,
 * each public method looks up the current activity, does nothing without one, and posts its work
 * to the UI thread, so the call returns before any tracking happens.
 */
package com.umeng.analytics;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.kochava.base.Tracker;
import com.reyun.inter.tracking.sdk.pFQgwZxwI0TYZiVf;
import com.seltenix.util.LogHelper.Logger;
import com.seltenix.common.exit.AppExitManager;
import com.tapjoy.Tapjoy;
import com.tendcloud.tenddata.TCAgent;
import com.tenjin.android.Callback;
import com.tenjin.android.TenjinSDK;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.umeng.onlineconfig.UmengOnlineConfigureListener;

import org.cocos2dx.lib.ApplicationInfo;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

import java.util.HashMap;
import java.util.Map;

public class UMMobclickController {
	final static String TAG = UMMobclickController.class.getSimpleName();
	private static final String CATEGORY = "game";
	/**
	 * Holds whatever Cocos2dxHelper.getActivity() returned when this class was first loaded; the
	 * methods below look the activity up again on every call instead of reading this field.
	 */
	public static Cocos2dxActivity sActivity = (Cocos2dxActivity)Cocos2dxHelper.getActivity();
	/**
	 * One shared instance each of the three handler classes, handed to their registries inside
	 * Init's runnable.
	 */
	static UmengOnlineConfigureListener m_sOnlineListener = new OnlineConfigReceiver();
	static AppExitManager.ExitListener m_sAppExitListener = new AppExitHandler();
	static ApplicationInfo.ExitListener mExitListener = new ExitDialogListener();
	
	static boolean isActive = true;

	/**
	 * Init sets these flags on the UI thread, and every posted runnable reads them there; a flag
	 * left false makes every later call skip that SDK.
	 */
	static boolean isTalkingdataInit = false;
	static boolean isKochavaInit = false;
	static boolean isReyunInit = false;

	/**
	 * Initializes TalkingData only when TalkingdataAppKey is non-empty; a missing or empty key
	 * leaves isTalkingdataInit false. The channel is passed as read, even if it is empty.
	 */
	public static void initTalkingDatgaSDK(Context context) {
		String TDAPPId = ApplicationInfo.getInfoByKey("TalkingdataAppKey");
		String myTDChannel = ApplicationInfo.getInfoByKey("myTDChannel");
		if(TextUtils.isEmpty(TDAPPId) == false) {
		    TCAgent.init(context, TDAPPId, myTDChannel);
			isTalkingdataInit = true;
		    Logger.debug("测试", "talkingData 初始化完毕");
		    Logger.debug("测试", "talkingData channel:" + myTDChannel);
		}
	}

	/**
	 * Sets isKochavaInit and configures the Tracker only when kochavaAppKey is non-empty; the flag
	 * is set before the Tracker call.
	 */
	public static void initKochavaSDK(Context context) {
		String appGuid = ApplicationInfo.getInfoByKey("kochavaAppKey");
		if (TextUtils.isEmpty(appGuid) == false) {
			isKochavaInit = true;
			Tracker.vndQtK(new Tracker.vndQtK_2(context).vndQtK(appGuid).vndQtK(3));
			Logger.debug("测试", "kochava 初始化完毕");
		}
	}

	/**
	 * Reuses the TalkingData channel key myTDChannel for Reyun, and catches every exception so
	 * that a failure here still lets Init go on to Tenjin.
	 */
	public static void initReYunSDK(Context context) {
		try {
			final String myTDChannel = ApplicationInfo.getInfoByKey("myTDChannel");
			String reyunAppID = ApplicationInfo.getInfoByKey("reyun_app_id");
			if (TextUtils.isEmpty(reyunAppID) == false) {
				isReyunInit = true;
				pFQgwZxwI0TYZiVf.vndQtK(context,reyunAppID,myTDChannel);
				pFQgwZxwI0TYZiVf.vndQtK(pFQgwZxwI0TYZiVf.yGzIVzVlkGgzn());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Posts all SDK setup to the UI thread and does nothing when there is no activity. Event
	 * methods called afterwards from the same thread are queued behind this work, so they see the
	 * init flags it sets.
	 */
	public static void Init() {
		final Activity activity = Cocos2dxHelper.getActivity();
		if(activity != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					
					//sessionTime
					int sessionTime = 60000;
					try{
						sessionTime = Integer.valueOf(ApplicationInfo.getInfoByKey("umeng_current_sessiontime")) ;
					}catch (Exception e){
						e.printStackTrace();
					}
					Logger.debug("测试","sestionTme " + sessionTime);
					MobclickAgent.setSessionContinueMillis(sessionTime);
					
					initTalkingDatgaSDK(activity);
					initKochavaSDK(activity);
					initReYunSDK(activity);
					// Unlike the three SDKs above, Tenjin is set up without checking whether its
					// key is empty.
					String token = ApplicationInfo.getInfoByKey("tenjin_appkey");
					TenjinSDK instance = TenjinSDK.getInstance(activity, token);
					Logger.debug("测试", "初始化tenjin");
					// Excludes the timezone parameter from what Tenjin sends, before connect is
					// called.
					instance.optOutParams(
							new String[] { "timezone" });
					instance.connect();
					instance.getDeeplink(new Callback() {

						@Override
						public void onSuccess(boolean status, boolean deferred, Map<String, String> data) {
							if (status) {
								if (deferred) {
									if (data.containsKey("deferred_deeplink_url")) {

									}
								}
							}
						}

					});
					// Wires OnlineConfigReceiver, AppExitHandler and ExitDialogListener into their
					// registries, so config updates, process exit and exit-dialog steps reach
					// analytics and the C++ side.
					OnlineConfigAgent.getInstance().setOnlineConfigListener(m_sOnlineListener);
					AppExitManager.getInstance().registerExitListener(m_sAppExitListener);
					
					ApplicationInfo appInfo = new ApplicationInfo();
					appInfo.setExitListener(mExitListener);
						
				}
			});
		}
	}

	/**
	 * 设置LOG开关
	 *
	 * @param bDebug
	 *            bDebug为true开启LOG
	 */

	public static void setDebugMode(boolean bDebug) {
		// Runs on the calling thread, not the UI thread, and switches logging for both
		// MobclickAgent and OnlineConfigAgent together.
		Logger.info("UMMobclickController", "setDebugMode=" + String.valueOf(bDebug));
		MobclickAgent.setDebugMode(bDebug);
		OnlineConfigAgent.getInstance().setDebugMode(bDebug);
	}

	/**
	 * Resume.
	 */

	public static void Resume() {
		// Meant to pair with Pause: both forward the activity lifecycle to Umeng, and to
		// TalkingData only when it was initialized.
		final Activity activity = Cocos2dxHelper.getActivity();
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {

					MobclickAgent.onResume(activity);

					if (isTalkingdataInit) {
						TCAgent.onResume(activity);

					}
					// Sets the shared isActive flag back to true when the app resumes.
					if (!isActive) {
						isActive = true;
					}

				}

			});
		}
	}

	/**
	 * Pause.
	 */

	public static void Pause() {
		// Mirrors Resume with the pause calls for Umeng and TalkingData.
		final Activity activity = Cocos2dxHelper.getActivity();
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					MobclickAgent.onPause(activity);
					if (isTalkingdataInit) {
						TCAgent.onPause(activity);
					}
				}

			});
		}
	}

	/**
	 * beginLogPageView.
	 *
	 * @param pageName
	 *            the page name
	 */

	public static void beginLogPageView(final String pageName) {
		// Reports a page start to Umeng and, if initialized, TalkingData; these two calls sit
		// outside any try, so an exception from them ends the runnable before the later trackers.
		// The memory report runs only when isShowMemory is exactly "true", tagged "open". Reyun
		// and Tapjoy each have their own try, so a failure in one does not block the other.
		final Activity activity = Cocos2dxHelper.getActivity();
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Logger.debug("测试","beginLogPageView" + pageName);
					MobclickAgent.onPageStart(pageName);
					if (isTalkingdataInit) {
						TCAgent.onPageStart(activity, pageName);
					}
					if("true".equals(ApplicationInfo.getInfoByKey("isShowMemory"))){
						ApplicationInfo.getMemeryInfo(activity,pageName,"open");
					}
					try {
						if (isReyunInit) {
							pFQgwZxwI0TYZiVf.yGzIVzVlkGgzn(pageName);
						}
					} catch (Exception e) {
						e.printStackTrace();
						Logger.debug(TAG, e.getMessage());
					}
					try {
						Tapjoy.trackEvent(CATEGORY, pageName, "", "");
					} catch (Exception e) {
						e.printStackTrace();
						Logger.debug(TAG, e.getMessage());
					}
				}

			});

		}

	}

	/**
	 * endLogPageView.
	 *
	 * @param pageName
	 *            the page name
	 */

	public static void endLogPageView(final String pageName) {
		// Same sequence as beginLogPageView, but with Umeng and TalkingData page-end calls and the
		// memory report tagged "closed". Reyun and Tapjoy receive exactly the same calls as on
		// page start.
		final Activity activity = Cocos2dxHelper.getActivity();
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Logger.debug("测试","endLogPageView" + pageName);
					MobclickAgent.onPageEnd(pageName);
					if (isTalkingdataInit) {
						TCAgent.onPageEnd(activity, pageName);
					}
					if("true".equals(ApplicationInfo.getInfoByKey("isShowMemory"))){
						ApplicationInfo.getMemeryInfo(activity,pageName,"closed");
					}
					try {
						if (isReyunInit) {
							pFQgwZxwI0TYZiVf.yGzIVzVlkGgzn(pageName);
						}
					} catch (Exception e) {
						e.printStackTrace();
						Logger.debug(TAG, e.getMessage());
					}
					try {
						Tapjoy.trackEvent(CATEGORY, pageName, "", "");
					} catch (Exception e) {
						e.printStackTrace();
						Logger.debug(TAG, e.getMessage());
					}
				}

			});
		}

	}

	/**
	 * event.
	 *
	 * @param eventId
	 *            the event id
	 * @param label
	 *            the label
	 */

	public static void event(final String eventId, final String label) {
		// Picks the unlabeled or labeled call by TextUtils.isEmpty, so a null or "" label takes
		// the first branch. For example, event("level_up","") calls onEvent(activity,"level_up"),
		// while event("level_up","5") calls onEvent(activity,"level_up","5") and Tapjoy's
		// trackEvent("game","level_up","5",""). Kochava and Reyun get the same calls in both
		// branches.
		final Activity activity = Cocos2dxHelper.getActivity();
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Logger.debug("UMMobclickController_event", "eventId :" + eventId + "," + "label :" + label);
					if (TextUtils.isEmpty(label)) {
						// Umeng, TalkingData and Kochava share one try, so an exception from Umeng
						// also skips the other two, while Reyun and Tapjoy still run in their own
						// blocks.
						try {
							MobclickAgent.onEvent(activity, eventId);
							if (isTalkingdataInit) {
								TCAgent.onEvent(activity, eventId);
							}
							if (isKochavaInit && Tracker.LZBU0oi1opE()) {
								Tracker.LZBU0oi1opE(eventId, label);
							}
						} catch (Exception e) {
							e.printStackTrace();
							Logger.debug(TAG, e.getMessage());
						}
						try {
							if (UMMobclickController.isReyunInit) {
								pFQgwZxwI0TYZiVf.yGzIVzVlkGgzn(eventId);
							}
						} catch (Exception e) {
							e.printStackTrace();
							Logger.debug(TAG, e.getMessage());
						}
						try {

							Tapjoy.trackEvent(CATEGORY, eventId, "", "");

						} catch (Exception e) {
							e.printStackTrace();
							Logger.debug(TAG, e.getMessage());
						}

					} else {
						try {
							MobclickAgent.onEvent(activity, eventId, label);
							if (isTalkingdataInit) {

								TCAgent.onEvent(activity, eventId, label);

							}
							if (isKochavaInit && Tracker.LZBU0oi1opE()) {
								Tracker.LZBU0oi1opE(eventId, label);
							}
						} catch (Exception e) {
							e.printStackTrace();
							Logger.debug(TAG, e.getMessage());
						}
						try {
							if (isReyunInit) {
								pFQgwZxwI0TYZiVf.yGzIVzVlkGgzn(eventId);
							}
						} catch (Exception e) {
							e.printStackTrace();
							Logger.debug(TAG, e.getMessage());
						}
						try {

							Tapjoy.trackEvent(CATEGORY, eventId, label, "");

						} catch (Exception e) {
							e.printStackTrace();
							Logger.debug(TAG, e.getMessage());
						}
					}
				}

			});
		}
	}

	/**
	 * Builds a one-entry map of the id to the value as text, e.g. ("gold",50) gives {"gold":"50"}.
	 * Umeng gets that map with the numeric value 50, and TalkingData gets it with the label
	 * "duration:50".
	 */
	public static void onEventValue(final String eventId, final int value) {
		final Activity activity = Cocos2dxHelper.getActivity();
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						HashMap<String, String> map = new HashMap<String, String>();
						Logger.debug("UMMobclickController", "eventId :" + eventId + "," + "Value :" + value);
						String valueString = String.valueOf(value);
						map.put(eventId, valueString);
						MobclickAgent.onEventValue(activity, eventId, map, value);
						if (isTalkingdataInit) {
							TCAgent.onEvent(activity, eventId, "duration:" + value, map);
						}
						// Kochava is passed the value as a string; the map is not used again after
						// being cleared.
						map.clear();
						if (isKochavaInit) {
							if (Tracker.LZBU0oi1opE()) {
								Tracker.LZBU0oi1opE(eventId,""+value);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						Logger.debug(TAG, e.getMessage());
					}
					try {
						if (isReyunInit) {
							// Reyun gets its own map with Object values but the same single entry;
							// its exceptions are printed but not logged.
							HashMap<String, Object> map = new HashMap<String, Object>();
							Logger.debug("UMMobclickController", "eventId :" + eventId + "," + "Value :" + value);
							String valueString = String.valueOf(value);
							map.put(eventId,valueString);
							pFQgwZxwI0TYZiVf.vndQtK(eventId,map);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					try{
						// Tapjoy gets the value as a fifth, numeric argument, with empty parameter
						// strings.
						Tapjoy.trackEvent(CATEGORY, eventId, "", "",value);
					} catch (Exception e) {
						e.printStackTrace();
						Logger.debug(TAG, e.getMessage());
					}

				}
			});
		}
	}
	
	/**
	 * beginEvent.
	 *
	 * @param eventId
	 *            the event id
	 */

	public static void beginEvent(final String eventId) {

		// Starts a timed event in Umeng, which should be closed by endEvent with the same eventId.
		// TalkingData has no begin call here, so it records a plain event prefixed "beginEvent_",
		// e.g. "beginEvent_boss"; Kochava gets eventId as both arguments.
		final Activity activity = Cocos2dxHelper.getActivity();
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					try {
						Logger.debug("UMMobclickController", "beginEvent eventId :" + eventId);
						MobclickAgent.onEventBegin(activity, eventId);
						if (isTalkingdataInit) {
							TCAgent.onEvent(activity, "beginEvent_" + eventId);
						}
						if (isKochavaInit && Tracker.LZBU0oi1opE()) {
							Tracker.LZBU0oi1opE(eventId, eventId);
						}
					} catch (Exception e) {
						e.printStackTrace();
						Logger.debug(TAG, e.getMessage());
					}
					try {
						if (isReyunInit) {
							pFQgwZxwI0TYZiVf.yGzIVzVlkGgzn(eventId);
						}
					} catch (Exception e) {
						e.printStackTrace();
						Logger.debug(TAG, e.getMessage());
					}
					try {
						Tapjoy.trackEvent(CATEGORY, eventId, "", "");
					} catch (Exception e) {
						e.printStackTrace();
						Logger.debug(TAG, e.getMessage());
					}
				}

			});
		}
	}

	/**
	 * endEvent.
	 *
	 * @param eventId
	 *            the event id
	 */

	public static void endEvent(final String eventId) {

		// Closes the Umeng event opened by beginEvent with the same eventId. TalkingData records a
		// plain event prefixed "endEvent_", e.g. "endEvent_boss", and Reyun and Tapjoy get the
		// same calls as in beginEvent.
		final Activity activity = Cocos2dxHelper.getActivity();
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					try {
						Logger.debug("UMMobclickController", "endEvent eventId :" + eventId);
						MobclickAgent.onEventEnd(activity, eventId);
						if (isTalkingdataInit) {
							TCAgent.onEvent(activity, "endEvent_" + eventId);
						}
						if (isKochavaInit && Tracker.LZBU0oi1opE()) {
							Tracker.LZBU0oi1opE(eventId, eventId);
						}
					} catch (Exception e) {
						e.printStackTrace();
						Logger.debug(TAG, e.getMessage());
					}
					try {
						if (isReyunInit) {
							pFQgwZxwI0TYZiVf.yGzIVzVlkGgzn(eventId);
						}
					} catch (Exception e) {
						e.printStackTrace();
						Logger.debug(TAG, e.getMessage());
					}
					try {

						Tapjoy.trackEvent(CATEGORY, eventId, "", "");

					} catch (Exception e) {
						e.printStackTrace();
						Logger.debug(TAG, e.getMessage());
					}
				}

			});
		}
	}

	/**
	 * beginEventWithLabel.
	 *
	 * @param eventId
	 *            the event id
	 * @param label
	 *            the label
	 */

	public static void beginEventWithLabel(final String eventId, final String label) {
		// The labeled begin skips Kochava, and its Umeng and TalkingData calls sit outside any
		// try. TalkingData records a plain labeled event with no prefix, so it logs the same event
		// as endEventWithLabel.
		final Activity activity = Cocos2dxHelper.getActivity();
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					MobclickAgent.onEventBegin(activity, eventId, label);
					if (isTalkingdataInit) {
						TCAgent.onEvent(activity, eventId, label);
					}
					try {
						if (isReyunInit) {
							pFQgwZxwI0TYZiVf.yGzIVzVlkGgzn(eventId);
						}
					} catch (Exception e) {
						e.printStackTrace();
						Logger.debug(TAG, e.getMessage());
					}

					try {
						Tapjoy.trackEvent(CATEGORY, eventId, label, "");
					} catch (Exception e) {
						e.printStackTrace();
						Logger.debug(TAG, e.getMessage());
					}
				}

			});
		}
	}

	/**
	 * endEventWithLabel.
	 *
	 * @param eventId
	 *            the event id
	 * @param label
	 *            the label
	 */
	public static void endEventWithLabel(final String eventId, final String label) {
		// Closes the labeled Umeng event started by beginEventWithLabel; the other trackers
		// receive the same calls as on begin.
		final Activity activity = Cocos2dxHelper.getActivity();
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					MobclickAgent.onEventEnd(activity, eventId, label);
					if (isTalkingdataInit) {
						TCAgent.onEvent(activity, eventId, label);
					}
					try {
						if (isReyunInit) {
							pFQgwZxwI0TYZiVf.yGzIVzVlkGgzn(eventId);
						}
					} catch (Exception e) {
						e.printStackTrace();
						Logger.debug(TAG, e.getMessage());
					}
					try {
						Tapjoy.trackEvent(CATEGORY, eventId, label, "");
					} catch (Exception e) {
						e.printStackTrace();
						Logger.debug(TAG, e.getMessage());
					}
				}

			});
		}
	}

	

	/**
	 * updateOnlineConfig.
	 */

	public static void updateOnlineConfig() {
		// Logged before the activity check, so it appears even when no fetch gets posted. Init
		// registered OnlineConfigReceiver as the agent's listener, and that listener notifies the
		// C++ side.
		Logger.info("UMMobclickController", "updateOnlineConfig");

		final Activity activity = Cocos2dxHelper.getActivity();
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Logger.info("UMMobclickController", "updateOnlineConfig start");
					OnlineConfigAgent.getInstance().updateOnlineConfig(activity);
				}

			});
		}

	}

	/**
	 * Gets the config params.
	 *
	 * @param key
	 *            the key
	 * @return the config params
	 */

	public static String getConfigParams(String key) {
		// Runs synchronously on the caller's thread, using Cocos2dxActivity.getContext() rather
		// than the activity lookup and null check the posting methods use.
		return OnlineConfigAgent.getInstance().getConfigParams(Cocos2dxActivity.getContext(), key);

	}
}
