/*
 * Shows a full-screen splash frame with an inner container that holds the ad view. The background
 * colour comes from the stored "bg" value. The callback is fired once with the appid when showing
 * finishes, and the container is then emptied. A close request is ignored if it comes too soon
 * after the ad pull or while the container still holds views.
 */
package io.dcloud.feature.ad.ks;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import io.dcloud.RInformation;
import io.dcloud.common.DHInterface.ICallBack;
import io.dcloud.common.adapter.util.PlatformUtil;
import io.dcloud.common.adapter.util.SP;
import io.dcloud.common.util.PdrUtil;
import io.dcloud.feature.internal.splash.ISplash;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ADKsSplashView extends FrameLayout implements ISplash {
	/**
	 * Holds the ad view; its child count decides whether onWillCloseSplash may go on to finish.
	 */
	FrameLayout container;
	View bottomIcon;
	String appid;
	ICallBack mCallBack;
	private long pullTime;

	public ADKsSplashView(Activity activity) {
		super(activity);
		initView(activity);
	}

	private void initView(Activity activity) {
		View contentView = LayoutInflater.from(activity).inflate(RInformation.getInt(activity, "layout", "ad_dcloud_splash"), null);
		contentView.setBackgroundColor(getBgColor());
		addView(contentView);
		container = contentView.findViewById(RInformation.getInt(activity, "id", "ad_dcloud_splash_container"));
		getIcon();
		bottomIcon = contentView.findViewById(RInformation.getInt(activity, "id", "ad_dcloud_splash_bottom_bar"));
	}

	public void setCallBack(ICallBack back) {
		mCallBack = back;
	}

	/**
	 * Time the ad request started, set by the handler and compared with the current time in
	 * onWillCloseSplash.
	 */
	public void setPullTime(long time) {
		pullTime = time;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {

	}

	@Override
	public void setNameText(String text) {

	}

	/**
	 * Does nothing if fewer than 4500 ms have passed since pullTime (pull at 1000, now 5000 gives
	 * 4000, so it returns). It also does nothing while the container still holds the ad view. Only
	 * a close past that time with an empty container reaches onFinishShow.
	 */
	public void onWillCloseSplash() {
		if (System.currentTimeMillis() - pullTime < 4500) {
			return;
		}
		if (container.getChildCount() > 0) {
			return;
		}
		onFinishShow();
	}

	/**
	 * Sends 1 and the appid, then drops the callback, so repeated end, skip or error events report
	 * only once. Emptying the container afterwards lets a later onWillCloseSplash pass the child
	 * check.
	 */
	public void onFinishShow() {
		if (mCallBack != null) {
			mCallBack.onCallBack(1, appid);
			mCallBack = null;
		}
		if (container != null) {
			container.removeAllViews();
		}
	}

	public FrameLayout getImgContainer() {
		return container;
	}

	/**
	 * Reads a value from the bundle data stored under the ad handler's bundle name; getBgColor and
	 * getIcon both read through it.
	 */
	public String get(String key) {
		return SP.getBundleData("_adio.dcloud.feature.ad.dcloud.ADHandler", key);
	}

	public int getBgColor() {
		int color = PdrUtil.stringToColor(get("bg"));
		// A result of -1 is treated as no colour and falls back to white; -1 is 0xFFFFFFFF, which
		// is also white, so both paths give the same colour.
		if (color != -1) {
			return color;
		}
		return Color.WHITE;
	}

	/**
	 * A path that is not under the device root is read through PlatformUtil's stream, which
	 * try-with-resources closes. A device-root path is decoded straight from the file, but only if
	 * the file exists. Returns null on an empty key, a missing file, a failed read or a failed
	 * decode.
	 */
	public Drawable getIcon() {
		Bitmap resultBitmap = null;
		String imgUrl = get("img");
		if (!TextUtils.isEmpty(imgUrl)) {
			if (!PdrUtil.isDeviceRootDir(imgUrl)) {
				// An IOException is swallowed and leaves the bitmap null.
				try (InputStream is = PlatformUtil.getInputStream(imgUrl, 0)) {
					resultBitmap = BitmapFactory.decodeStream(is);
				} catch (IOException ignored) {
				}
			} else {
				File srcimgfile = new File(imgUrl);
				if (srcimgfile.exists()) {
					resultBitmap = BitmapFactory.decodeFile(imgUrl);
				}
			}
		}
		if (resultBitmap != null) {
			return new BitmapDrawable(resultBitmap);
		}

		return null;
	}
}
