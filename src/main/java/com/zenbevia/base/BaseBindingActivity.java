/*
 * Generic activity that inflates its layout from a subclass-supplied ViewBinding and, when the
 * subclass also supplies a title-bar binding, implements BaseTitleInterface by editing those
 * title-bar views. onCreate builds both bindings, sets the content view and creates the
 * StateLayout. It then runs initData, setTitleBar and initView in that order. With a null title
 * binding, every title-bar method does nothing, except that setTitleBar still styles the status
 * bar. Light styling needs both isLightMode and ThemeUtil.isSupportLightMode.
 */
package com.zenbevia.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.viewbinding.ViewBinding;

import com.zenbevia.base.databinding.TitleBarBaseBinding;
import com.zenbevia.base.utils.ThemeUtil;
import com.zenbevia.base.utils.TitleBarUtil;
import com.lxj.statelayout.StateLayout;

public abstract class BaseBindingActivity<VB extends ViewBinding> extends BaseAppActivity implements BaseTitleInterface {

	@NonNull
	public VB binding;

	@Nullable
	public TitleBarBaseBinding titleBinding;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called after super.onCreate has applied the theme. getTitleBinding comes second, so a
		// subclass can return a title binding taken from binding.
		binding = getViewBinding();
		titleBinding = getTitleBinding();
		setContentView(binding.getRoot());
		stateLayout = new StateLayout(this)
				.config(null, null, null, null, null, true, null, null, null, null, null, null, null);
		// initData runs first so it can set backListener or isLightMode before setTitleBar reads
		// them. initView runs last, so its title-bar changes come after initTitleBar.
		initData();
		setTitleBar();
		initView();
	}

	protected abstract VB getViewBinding();

	@Nullable
	protected abstract TitleBarBaseBinding getTitleBinding();

	@Override
	public void showTitleBar(boolean show) {
		if (titleBinding != null) {
			if (show) {
				titleBinding.layoutTitleBar.setVisibility(View.VISIBLE);
			} else {
				titleBinding.layoutTitleBar.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void setTitleBar() {
		// The shorter overloads fill in defaults: the current isLightMode, a color of 0 for the
		// theme default, and one color used for both bars.
		setTitleBar(isLightMode);
	}

	@Override
	public void setTitleBar(boolean isLight) {
		setTitleBar(isLight, 0);
	}

	@Override
	public void setTitleBar(boolean isLight, int color) {
		setTitleBar(isLight, color, color);
	}

	@Override
	public void setTitleBar(boolean isLight, int titleBarColor, int statusBarColor) {
		// isLightMode is stored, and the status bar styled, even when there is no title binding.
		isLightMode = isLight;
		setStatusBar(isLightMode && ThemeUtil.isSupportLightMode, statusBarColor);
		if (titleBinding == null) {
			return;
		}
		if (backListener != null) {
			titleBinding.ivBack.setOnClickListener(backListener);
		} else {
			// With no custom listener, the back icon closes this activity.
			titleBinding.ivBack.setOnClickListener(v -> finish());
		}
		TitleBarUtil.initTitleBar(this, isLightMode && ThemeUtil.isSupportLightMode, titleBarColor,
				titleBinding.layoutTitleBar, titleBinding.ivBack, titleBinding.ivDelete,
				titleBinding.tvStartTitle, titleBinding.tvBackStartTitle, titleBinding.tvTitle, titleBinding.tvRightText);
	}

	@Override
	public void setTitle(CharSequence title) {
		setMiddleTitle(title);
	}

	@Override
	public void setTitle(@StringRes int stringId) {
		setMiddleTitle(stringId);
	}

	@Override
	public void setMiddleTitle(CharSequence title) {
		if (titleBinding == null) {
			return;
		}
		titleBinding.tvTitle.setText(title);
	}

	@Override
	public void setMiddleTitle(@StringRes int titleStringRes) {
		if (titleBinding == null) {
			return;
		}
		titleBinding.tvTitle.setText(titleStringRes);
	}

	@Override
	public void setStartTitle(CharSequence title) {
		// A start title hides the back icon, whereas setBackStartTitle leaves it as it is.
		showBack(false);
		if (titleBinding == null) {
			return;
		}
		titleBinding.tvStartTitle.setText(title);
	}

	@Override
	public void setStartTitle(@StringRes int titleStringRes) {
		showBack(false);
		if (titleBinding == null) {
			return;
		}
		titleBinding.tvStartTitle.setText(titleStringRes);
	}

	@Override
	public void setBackStartTitle(CharSequence title) {
		if (titleBinding == null) {
			return;
		}
		titleBinding.tvBackStartTitle.setText(title);
	}

	@Override
	public void setBackStartTitle(@StringRes int titleStringRes) {
		if (titleBinding == null) {
			return;
		}
		titleBinding.tvBackStartTitle.setText(titleStringRes);
	}

	@Override
	public void showBack(boolean show) {
		if (titleBinding == null) {
			return;
		}
		if (show) {
			titleBinding.ivBack.setVisibility(View.VISIBLE);
		} else {
			titleBinding.ivBack.setVisibility(View.GONE);
		}
	}

	@Override
	public void setBackStyle(int style) {
		// The style is stored even without a title binding, so a later show call can apply it.
		backStyle = style;
		if (titleBinding != null) {
			TitleBarUtil.setBackStyle(isLightMode && ThemeUtil.isSupportLightMode, titleBinding.ivBack, backStyle);
		}
	}

	@Override
	public void showDelete(boolean show) {
		if (titleBinding != null) {
			if (show) {
				titleBinding.ivDelete.setVisibility(View.VISIBLE);
			} else {
				titleBinding.ivDelete.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void setDeleteStyle(int style) {
		deleteStyle = style;
		if (titleBinding != null) {
			TitleBarUtil.setDeleteStyle(isLightMode && ThemeUtil.isSupportLightMode, titleBinding.ivDelete, deleteStyle);
		}
	}

	@Override
	public void showSearch(boolean show) {
		if (titleBinding != null) {
			if (show) {
				titleBinding.ivSearch.setVisibility(View.VISIBLE);
				// Reapplies the stored style when showing, so the icon matches the current light
				// mode. showDelete does not do this.
				setSearchStyle(searchStyle);
			} else {
				titleBinding.ivSearch.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void setSearchStyle(int style) {
		searchStyle = style;
		if (titleBinding != null) {
			TitleBarUtil.setSearchType(isLightMode && ThemeUtil.isSupportLightMode, titleBinding.ivSearch, searchStyle);
		}
	}

	@Override
	public void showSettings(boolean show) {
		if (titleBinding != null) {
			if (show) {
				titleBinding.ivSettings.setVisibility(View.VISIBLE);
				setSettingsStyle(settingsStyle);
			} else {
				titleBinding.ivSettings.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void setSettingsStyle(int style) {
		settingsStyle = style;
		if (titleBinding != null) {
			TitleBarUtil.setSettingsType(isLightMode && ThemeUtil.isSupportLightMode, titleBinding.ivSettings, settingsStyle);
		}
	}

	@Override
	public void showMore(boolean show) {
		if (titleBinding != null) {
			if (show) {
				titleBinding.ivMore.setVisibility(View.VISIBLE);
				setMoreStyle(moreStyle);
			} else {
				titleBinding.ivMore.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void setMoreStyle(int style) {
		moreStyle = style;
		if (titleBinding != null) {
			TitleBarUtil.setMoreStyle(isLightMode && ThemeUtil.isSupportLightMode, titleBinding.ivMore, moreStyle);
		}
	}
}
