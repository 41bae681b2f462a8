/*
 * Connects the ks splash ad SDK to the host's splash handler. pullAds checks the CPU ABI and slot
 * id, initialises the SDK through KSADInitManager, records the pull time and starts an async
 * splash load with this object as listener. The load callbacks report success or failure to the
 * base handler. onCreateSplash must follow a successful load, since it wraps the loaded ad's view
 * in an ADKsSplashView. End, skip and show-error events finish that view, while show-start and
 * click events send tracking records on a thread pool.
 */
package io.dcloud.feature.ad.ks;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

import io.dcloud.common.DHInterface.ICallBack;
import io.dcloud.common.adapter.util.Logger;
import io.dcloud.common.adapter.util.SP;
import io.dcloud.common.util.PdrUtil;
import io.dcloud.common.util.TestUtil;
import io.dcloud.common.util.ThreadPool;
import io.dcloud.feature.gg.dcloud.ADBaseHandler;
import io.dcloud.feature.gg.dcloud.ADHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class AdKsHandler extends ADBaseHandler implements KsLoadManager.SplashScreenAdListener, KsSplashScreenAd.SplashScreenAdInteractionListener {

	private ADKsSplashView mSplashView;
	/**
	 * Numeric string parsed into the long code id for the ad scene.
	 */
	private String slotId = "";
	private String mOriginalAppid;
	private KsSplashScreenAd splashScreenAd;
	/**
	 * Passed to the splash view, where it gates closing for 4500 ms after the request.
	 */
	private long pullTime = 0L;
	private String adpid = "";

	public AdKsHandler(){
		AD_TAD = "ks";
	}
	public void setAdData(String adpid,String slotId) {
		this.slotId = slotId;
		this.adpid = adpid;
	}

	public void onCreate(Context context) {
		mContext = context;
	}

	/**
	 * Always returns false; the view decides whether the close request actually finishes the
	 * splash.
	 */
	public boolean onSplashClose(View splashView) {
		if (mSplashView != null) {
			mSplashView.onWillCloseSplash();
		}
		return false;
	}

	@Override
	public void pullAds(Context context) {
		super.pullAds(context);
		// Only an x86 ABI fails here; the comparison ignores case but needs a full match.
		if (Build.CPU_ABI.equalsIgnoreCase("x86")) {
			execFail(-9999, "");
			return;
		}
		if (PdrUtil.isEmpty(slotId)) {
			execFail(-9999, "");
			return;
		}
		// An unparsable slot id leaves codeId at 0, the same as a literal "0"; for example "abc"
		// gives 0 and the -9999 failure.
		long codeId = 0;
		try {
			codeId = Long.parseLong(slotId);
		} catch (Exception e) {

		}
		if (codeId == 0) {
			execFail(-9999, "");
			return;
		}
		// Any exception from init, scene building or the load request is reported as the same
		// -9999 failure.
		try {
			pullTime = System.currentTimeMillis();
			KSADInitManager.getInstance().init(context);
			KsScene scene = new KsScene.Builder(codeId).build();
			// startLoadAds is paired with endLoadAds, which both onError and onSplashScreenAdLoad
			// call before reporting.
			startLoadAds();
			KsAdSDK.getLoadManager().loadSplashScreenAd(scene, this);
		} catch (Exception e) {
			execFail(-9999, "");
		}
	}

	@Override
	public View onCreateSplash(Context context, String appid, ICallBack iCallBack) {
		// An empty appid is replaced by the stored "appid" value.
		if (TextUtils.isEmpty(appid)) {
			appid = ADHandler.get("appid");
		}
		// Without a loaded ad the caller gets no view at all.
		if (splashScreenAd == null) {
			return null;
		}
		mOriginalAppid = appid;
		// The view and ad view are built once; later calls reuse them and only refresh the pull
		// time, callback and appid, so the ad view is never added twice.
		if (mSplashView == null) {
			mSplashView = new ADKsSplashView((Activity) context);
			View adView = splashScreenAd.getView(context, this);
			mSplashView.getImgContainer().addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		mSplashView.setPullTime(pullTime);
		mSplashView.setCallBack(iCallBack);
		mSplashView.setAppid(mOriginalAppid);
		return mSplashView;
	}

	@Override
	public void onBack() {

	}

	@Override
	public void pullAds(Context context, String appid, OnAdsRequestListener listener) {
		onCreate(context);
		// The status is read right after pullAds; a request still at 0 hands the listener to
		// addRequestListener instead of answering now.
		pullAds(context);
		// 0: still loading, 1: loaded, anything else: failed
		switch (getAdRequestStatus()) {
			case 1:
				listener.success(this);
				break;
			case 0:
				addRequestListener(listener);
				break;
			default:
				listener.fail(this);
				break;
		}
	}

	@Override
	public void onError(int code, String msg) {
		endLoadAds();
		Logger.d("AdKsHandler", code + msg);
		execFail(code, msg);
	}

	@Override
	public void onRequestResult(int adNumber) {

	}

	@Override
	public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
		endLoadAds();
		// A null ad is reported as -40003 rather than stored.
		if (ad == null) {
			execFail(-40003, "ks no ads");
			return;
		}
		splashScreenAd = ad;
		execSuccess();
	}

	/**
	 * Runs on the thread pool. An empty mOriginalAppid is filled from the stored "appid" and kept
	 * for later calls. The record is then sent with tid "75", the stored adid, the SDK app key,
	 * slot id and adpid; type 40 is used on show start and 41 on click.
	 */
	private void commitData(final int type) {
		ThreadPool.self().addThreadTask(new Runnable() {
			@Override
			public void run() {
				if (PdrUtil.isEmpty(mOriginalAppid)) {
					mOriginalAppid = SP.getBundleData("_adio.dcloud.feature.ad.dcloud.ADHandler", "appid");
				}
				String adid = SP.getBundleData("_adio.dcloud.feature.ad.dcloud.ADHandler", "adid");
				TestUtil.PointTime.commitTid(mContext, mOriginalAppid, "75", adid, type, KSADInitManager.getInstance().getAppKey(), slotId, adpid, null);
			}
		});
	}

	@Override
	public void onAdClicked() {
		commitData(41);
	}

	@Override
	public void onAdShowError(int code, String msg) {
		// Show error, show end and skip all finish through onFinishShow, so the host callback
		// fires at most once.
		if (mSplashView != null) {
			mSplashView.onFinishShow();
		}
	}

	@Override
	public void onAdShowEnd() {
		if (mSplashView != null) {
			mSplashView.onFinishShow();
		}
	}

	@Override
	public void onAdShowStart() {
		commitData(40);
	}

	@Override
	public void onSkippedAd() {
		if (mSplashView != null) {
			mSplashView.onFinishShow();
		}
	}

	@Override
	public void onDownloadTipsDialogShow() {

	}

	@Override
	public void onDownloadTipsDialogDismiss() {

	}

	@Override
	public void onDownloadTipsDialogCancel() {

	}

	@Override
	public JSONObject getResult() {
		// Adds mediaId, slotId and tid "75" to the base result; a JSONException is ignored and the
		// partly filled result is returned.
		JSONObject result = super.getResult();
		try {
			result.put("mediaId", KSADInitManager.getInstance().getAppKey());
			result.put("slotId", slotId);
			result.put("tid", "75");
		} catch (JSONException e) {

		}
		return result;
	}
}
