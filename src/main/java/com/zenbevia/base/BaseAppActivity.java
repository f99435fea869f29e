/*
 * Activity layer that applies a stored language and theme, registers each instance with
 * ActivityDequeManager, and keeps the title-bar style state that the binding subclasses read.
 * attachBaseContext wraps the context in the saved language before onCreate runs. onCreate then
 * applies the saved theme and adds the activity to the deque, and onDestroy removes it. initData
 * and initView are empty hooks for subclasses, and setStatusBar picks the status-bar mode and
 * color.
 */
package com.zenbevia.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import com.zenbevia.base.utils.ActivityDequeManager;
import com.zenbevia.base.utils.LanguageUtil;
import com.zenbevia.base.utils.SPConstant;
import com.zenbevia.base.utils.SPUtil;
import com.zenbevia.base.utils.StatusBarUtils;
import com.zenbevia.base.utils.ThemeUtil;
import com.lxj.statelayout.StateLayout;

public class BaseAppActivity extends BaseActivity {
	protected int type = 1;
	/**
	 * Requested light styling; title and status bars are drawn light only when this and
	 * ThemeUtil.isSupportLightMode are both true.
	 */
	protected boolean isLightMode = false;

	/**
	 * Style codes for the title-bar icons, passed to TitleBarUtil. They are kept here so that
	 * showing an icon can reapply its last style.
	 */
	protected int backStyle = 1;
	protected int deleteStyle = 1;
	protected int searchStyle = 1;
	protected int settingsStyle = 1;
	protected int moreStyle = 1;
	public StateLayout stateLayout;

	/**
	 * Read when the title bar is set up, so it must be set before setTitleBar runs, for example in
	 * initData. A later change takes effect only when setTitleBar is called again.
	 */
	protected View.OnClickListener backListener;


	public void setBackListener(View.OnClickListener backListener) {
		this.backListener = backListener;
	}

	protected void initData() {
	}

	protected void initView() {
	}


	/**
	 * A color of 0 means use the theme attribute. For example, setStatusBar(true, 0) turns on
	 * light mode and uses themeColorStatusBarLight.
	 */
	protected void setStatusBar(boolean isLight, int color) {
		if(isLight) {
			StatusBarUtils.setStatusBarMode(this, true);
			if (color != 0) {
				StatusBarUtils.setStatusBarColor(this, color);
			} else {
				StatusBarUtils.setStatusBarColor(this, ThemeUtil.getThemeColor(this, R.attr.themeColorStatusBarLight));
			}
		}else{
			StatusBarUtils.setStatusBarMode(this, false);
			if (color != 0) {
				StatusBarUtils.setStatusBarColor(this, color);
			} else {
				StatusBarUtils.setStatusBarColor(this, ThemeUtil.getThemeColor(this, R.attr.themeColorStatusBar));
			}
		}
	}

	/**
	 * app默认Theme
	 * 0：跟随系统,1：深色，2：紫色，3：蓝色
	 */
	public int defaultTheme = 2;

	/**
	 * Reads the stored theme type, or defaultTheme when none is stored. Type 0 follows the system
	 * night mode and allows light mode only when the current configuration is not night. Any other
	 * type forces night mode off. Type 1 also disables light mode, and unknown values fall back to
	 * AppTheme_Default. The result goes into the static ThemeUtil.isSupportLightMode, which every
	 * title-bar call checks.
	 */
	private void changeTheme() {
		int theme = SPUtil.getInstance(this).getThemeType(defaultTheme);
		if (theme == 0) {
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
			setTheme(R.style.AppTheme_Default);
			ThemeUtil.isSupportLightMode = (getResources().getConfiguration().uiMode
					& Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES;
		} else {
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
			ThemeUtil.isSupportLightMode = true;
			if (theme == 1) {
				setTheme(R.style.AppTheme_Dark);
				ThemeUtil.isSupportLightMode=false;
			} else if (theme == 2) {
				setTheme(R.style.AppTheme_Purple);
			} else if (theme == 3) {
				setTheme(R.style.AppTheme_Blue);
			} else {
				setTheme(R.style.AppTheme_Default);
			}
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before subclasses call setContentView, so the chosen theme is in place when their
		// views inflate.
		changeTheme();
		ActivityDequeManager.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityDequeManager.getInstance().removeActivity(this);
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// Preferences are read through the application instance because this activity has no base
		// context until super.attachBaseContext returns.
		SPUtil spUtil =  SPUtil.getInstance(BaseApp.getInstance());
		String language = spUtil.getString(SPConstant.SELECTED_LANGUAGE);
		Context context = LanguageUtil.attachBaseContext(newBase,language);
		super.attachBaseContext(context);
	}

}
