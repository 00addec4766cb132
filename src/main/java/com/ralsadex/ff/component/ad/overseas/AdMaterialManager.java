/*
 * Process-wide entry point for fetching ad tags. The first getInstance call records the country
 * code and project id through AdUtil, then builds the single instance, whose constructor hands the
 * Context to AdUtil.InitAd. Each load method logs and delegates to the AdMaterialManagerImp
 * singleton, either through OnLoadTagCallback or synchronously returning a TagResponse.
 */
package com.ralsadex.ff.component.ad.overseas;

import android.content.Context;

import com.ralsadex.ff.component.ad.overseas.callback.OnLoadTagCallback;
import com.ralsadex.ff.component.ad.overseas.core.AdUtil;
import com.ralsadex.ff.component.ad.overseas.database.SelfLog;
import com.ralsadex.ff.component.ad.overseas.info.AdsInfo;
import com.ralsadex.ff.component.ad.overseas.info.TagResponse;
import com.ralsadex.ff.component.ad.overseas.utils.TLog;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class AdMaterialManager {

	private static final String TAG = "AdMaterialManager";

	private static AdMaterialManager instance;

	private AdMaterialManager(Context context) {
		AdUtil.InitAd(context);
	}

	public static AdMaterialManager getInstance(Context context) {
		// Passes an empty country code and SelfLog.CLIENT_TYPE_TV as the project id; once an
		// instance exists, these and any later arguments are ignored.
		return getInstance(context, "", SelfLog.CLIENT_TYPE_TV);
	}

	public void loadLiveTag(Map<String, Object> hashMap, OnLoadTagCallback callback) {
		TLog.show(TAG, "loadLiveTag in~~~~~~~~ ");
		try {
			AdMaterialManagerImp.getInstance().loadLiveTag(hashMap, callback);
		} catch (Exception e) {
			e.printStackTrace();
			if (callback != null) {
				callback.onError(-1, e.getMessage());
			}
		}
	}

	public TagResponse loadLiveTagSync(Map<String, Object> hashMap) {
		TLog.show(TAG, "loadLiveTag sync in~~~~~~~~ ");
		// Any exception from the delegate is logged and turned into a null return, so callers must
		// null-check; loadVastTagSync below has no catch and lets exceptions propagate.
		try {
			return AdMaterialManagerImp.getInstance().loadLiveTagSync(hashMap);
		} catch (Exception e) {
			TLog.show(TAG, "loadLiveTag error ");
			return null;
		}
	}

	/**
	 * Loads the image materials of an ad slot (such as "pause_roll"): the ad server gives the slot's
	 * tag, and a slot with an ad gives one material. The answer (the tag, 0 or -1, the materials)
	 * comes on the main thread.
	 */
	public void loadAd(String slot, final AdLoadListener listener) {
		TLog.show(TAG, "loadAd " + slot);
		Map<String, Object> params = new HashMap<>();
		params.put("position", slot);
		loadVastTag(params, new OnLoadTagCallback() {
			@Override
			public void onSuccess(TagResponse response) {
				answer(listener, response.data.getVastTag());
			}

			@Override
			public void onError(int code, String msg) {
				answer(listener, null);
			}
		});
	}

	private static void answer(AdLoadListener listener, String tag) {
		ArrayList<AdsInfo> infos = new ArrayList<>();
		if (tag != null && !tag.isEmpty()) {
			infos.add(new AdsInfo());
		}
		new Handler(Looper.getMainLooper()).post(() -> listener.loadCompleted(tag, infos.isEmpty() ? -1 : 0, infos));
	}

	/**
	 * Reports a click on a shown material. The material service is not rebuilt (see README), so
	 * the click is only logged.
	 */
	public void performClick(AdsInfo info) {
		TLog.show(TAG, "performClick " + info);
	}

	public interface AdLoadListener {
		void loadCompleted(String adXml, int errorCode, ArrayList infos);
	}

	public void loadVastTag(Map<String, Object> hashMap, final OnLoadTagCallback callback) {
		TLog.show(TAG, "loadVastTag in~~~~~~~~ ");
		try {
			AdMaterialManagerImp.getInstance().loadVastTag(hashMap, callback);
		} catch (Exception e) {
			e.printStackTrace();
			if (callback != null) {
				callback.onError(-1, e.getMessage());
			}
		}
	}

	public TagResponse loadVastTagSync(Map<String, Object> hashMap) {
		TLog.show(TAG, "loadVastTag sync in~~~~~~~~ ");
		return AdMaterialManagerImp.getInstance().loadVastTasSync(hashMap);
	}

	public static AdMaterialManager getInstance(Context context, String countryCode, int projectId) {
		synchronized (AdMaterialManager.class) {
			// Checked under the class lock so that concurrent first calls create one instance and
			// set device info once.
			if (instance == null) {
				AdUtil.setDeviceInfo(countryCode);
				AdUtil.setDeviceType(projectId);
				instance = new AdMaterialManager(context);
			}
		}
		return instance;
	}

}
