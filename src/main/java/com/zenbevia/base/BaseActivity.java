/*
 * Base activity that adds runtime-permission requests, shortcuts for starting activities, and
 * toast helpers that forward to CommonUtils. checkRuntimePermission collects the permissions not
 * yet granted. If none remain, it calls the listener's granted callback at once; otherwise it
 * stores the listener and requests the rest with a fixed request code. onRequestPermissionsResult
 * then calls that stored listener once with granted or denied. Only one listener is held, so a
 * second check made before the first result arrives replaces it.
 */
package com.zenbevia.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zenbevia.base.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有Activity的基类，增加权限相关处理
 */
public class BaseActivity extends LogActivity {
	/**
	 * Instance field set from the runtime class, so each subclass logs under its own simple name
	 * without redeclaring it.
	 */
	public String TAG = this.getClass().getSimpleName();

	public interface RuntimePermissionListener{
		void onRuntimePermissionGranted();
		void onRuntimePermissionDenied();
	}

	/**
	 * All permission requests from this activity share this code; results with any other code fall
	 * to the empty default branch.
	 */
	private static final int RUNTIME_PERMISSION_REQUEST_CODE = 1;

	/**
	 * Listener from the most recent checkRuntimePermission call, which is the one the result
	 * callback answers.
	 */
	private RuntimePermissionListener mRuntimePermissionListener;


	public void checkRuntimePermission(String[] permissions, RuntimePermissionListener runtimePermissionListener) {
		// Below Android M the method returns before storing the listener, so neither callback runs
		// there.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {return;}
		mRuntimePermissionListener = runtimePermissionListener;

		// Only ungranted permissions are requested: asking for CAMERA and RECORD_AUDIO with CAMERA
		// already granted requests just RECORD_AUDIO. An empty permissions array leaves the list
		// empty and reports granted at once.
		List<String> deniedPermissionList = new ArrayList<>();
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
				deniedPermissionList.add(permission);
			}
		}
		if (deniedPermissionList.isEmpty()) {
			mRuntimePermissionListener.onRuntimePermissionGranted();
		} else {
			String[] deniedPermissionArray = deniedPermissionList.toArray(new String[0]);
			ActivityCompat.requestPermissions(this, deniedPermissionArray, RUNTIME_PERMISSION_REQUEST_CODE);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case RUNTIME_PERMISSION_REQUEST_CODE:
				// An empty result array means the request was cancelled, and then neither callback
				// fires.
				// The listener is null in an activity recreated while the request was open.
				if (grantResults.length > 0 && mRuntimePermissionListener != null) {
					List<String> deniedPermissionList = new ArrayList<>();
					// grantResults is parallel to permissions, so index i names the same
					// permission in both. One refusal is enough for the denied callback: results
					// [GRANTED, DENIED] give onRuntimePermissionDenied.
					for (int i = 0; i < grantResults.length; i++) {
						if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
							deniedPermissionList.add(permissions[i]);
						}
					}
					if (deniedPermissionList.isEmpty()) {
						mRuntimePermissionListener.onRuntimePermissionGranted();
					} else {
						mRuntimePermissionListener.onRuntimePermissionDenied();
					}
				}
				break;
			default:
		}
	}

	/**
	 * True when the user has already refused this permission once and has not chosen to stop being
	 * asked.
	 */
	private boolean shouldShowRationale(String permission) {
		return ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
	}

	/**
	 * Starts the target activity by class; the Bundle overload copies its entries into the
	 * intent's extras first.
	 */
	public void jumpTo(Class<? extends Activity> clz) {
		Intent intent = new Intent(this, clz);
		startActivity(intent);
	}

	public void jumpTo(Class<? extends Activity> clz, Bundle bundle) {
		Intent intent = new Intent(this, clz);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * The request code comes back with the result in onActivityResult of this activity.
	 */
	public void jumpToForResult(Class<? extends Activity> clz, int requestCode) {
		Intent intent = new Intent(this, clz);
		startActivityForResult(intent, requestCode);
	}

	public void jumpToForResult(Class<? extends Activity> clz, int requestCode, Bundle bundle) {
		Intent intent = new Intent(this, clz);
		intent.putExtras(bundle);
		startActivityForResult(intent, requestCode);
	}

	/**
	 * The toast overloads pass their text or resource id, and any length, unchanged to
	 * CommonUtils.
	 */
	public void showToast(String msg) {
		CommonUtils.showToast(msg);
	}

	public void showToast(int resId) {
		CommonUtils.showToast(resId);
	}

	public void showToast(String msg, int length) {
		CommonUtils.showToast(msg, length);
	}

	public void showToast(int resId, int length) {
		CommonUtils.showToast(resId, length);
	}

	public void showImageToast(int iconResId, String tips){
		CommonUtils.showImageToast(iconResId, tips);
	}

	public void showImageToast(int iconResId, int tipsResId){
		CommonUtils.showImageToast(iconResId, tipsResId);
	}

	public void showImageToast(int iconResId, int tipsResId, int length){
		CommonUtils.showImageToast(iconResId, tipsResId, length);
	}

	public void showImageToast(int iconResId, String tips, int length){
		CommonUtils.showImageToast(iconResId, tips, length);
	}
}
