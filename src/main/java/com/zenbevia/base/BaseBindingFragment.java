/*
 * Fragment counterpart of the binding activity. onCreateView builds the view binding and optional
 * title binding and creates a StateLayout. It then runs initData, setTitleBar and initView before
 * returning the binding's root. isLightMode, the style fields, backListener, stateLayout and
 * setStatusBar are inherited from BaseFragment. The title-bar methods mirror the activity's and do
 * nothing when the title binding is null, except that setTitleBar still styles the status bar.
 * Unlike the activity, setTitleBar installs backListener directly, with no fallback.
 */
package com.zenbevia.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.viewbinding.ViewBinding;

import com.zenbevia.base.databinding.TitleBarBaseBinding;
import com.zenbevia.base.utils.ThemeUtil;
import com.zenbevia.base.utils.TitleBarUtil;
import com.lxj.statelayout.StateLayout;

public abstract class BaseBindingFragment<VB extends ViewBinding> extends BaseFragment implements BaseTitleInterface {

	/**
	 * Non-null only between onCreateView and onDestroyView.
	 */
	public VB binding;
	@Nullable
	public TitleBarBaseBinding titleBinding;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// getTitleBinding runs after binding is set, so it can return a binding taken from the
		// inflated layout.
		binding = getViewBinding(inflater, container);
		titleBinding = getTitleBinding();
		stateLayout = new StateLayout(requireContext())
				.config(null, null, null, null, null, true, null, null, null, null, null, null, null);
		// Same order as the activity: initData prepares state that setTitleBar reads, and initView
		// runs after the title bar is set up. All three run before the view is attached to the
		// container.
		initData();
		setTitleBar();
		initView();
		return binding.getRoot();
	}

	protected abstract VB getViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

	@Nullable
	protected abstract TitleBarBaseBinding getTitleBinding();

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the views while the fragment instance may live on, for example on the back
		// stack.
		binding = null;
	}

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
		// The defaults are the current isLightMode, a color of 0 for the theme color, and one
		// color for both bars.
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
		// isLightMode is stored, and the status bar styled, even without a title binding.
		isLightMode = isLight;
		setStatusBar(isLightMode && ThemeUtil.isSupportLightMode, statusBarColor);
		if(titleBinding == null){
			return;
		}
		// A null backListener leaves the back icon with no click handler; there is no finish
		// fallback here.
		titleBinding.ivBack.setOnClickListener(backListener);
		TitleBarUtil.initTitleBar(requireContext(), isLightMode && ThemeUtil.isSupportLightMode, titleBarColor,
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
		if(titleBinding == null){
			return;
		}
		titleBinding.tvTitle.setText(title);
	}

	@Override
	public void setMiddleTitle(@StringRes int titleStringRes) {
		if(titleBinding == null){
			return;
		}
		titleBinding.tvTitle.setText(titleStringRes);
	}

	@Override
	public void setStartTitle(CharSequence title) {
		// A start title hides the back icon; setBackStartTitle does not.
		showBack(false);
		if(titleBinding == null){
			return;
		}
		titleBinding.tvStartTitle.setText(title);
	}

	@Override
	public void setStartTitle(@StringRes int titleStringRes) {
		showBack(false);
		if(titleBinding == null){
			return;
		}
		titleBinding.tvStartTitle.setText(titleStringRes);
	}

	@Override
	public void setBackStartTitle(CharSequence title) {
		if(titleBinding == null){
			return;
		}
		titleBinding.tvBackStartTitle.setText(title);
	}

	@Override
	public void setBackStartTitle(@StringRes int titleStringRes) {
		if(titleBinding == null){
			return;
		}
		titleBinding.tvBackStartTitle.setText(titleStringRes);
	}

	@Override
	public void showBack(boolean show) {
		if(titleBinding == null){
			return;
		}
		if(show){
			titleBinding.ivBack.setVisibility(View.VISIBLE);
		}else {
			titleBinding.ivBack.setVisibility(View.GONE);
		}
	}

	@Override
	public void setBackStyle(int style) {
		// The style is kept even without a title binding, so a later show call can reapply it.
		backStyle = style;
		if(titleBinding != null){
			TitleBarUtil.setBackStyle(isLightMode && ThemeUtil.isSupportLightMode, titleBinding.ivBack, backStyle);
		}
	}

	@Override
	public void showDelete(boolean show) {
		if (titleBinding != null) {
			if (show) {
				titleBinding.ivDelete.setVisibility(View.VISIBLE);
			}else {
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
				// Showing reapplies the stored style so the icon matches the current light mode;
				// showDelete does not.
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
			// Same light check as the other icons: isLightMode and ThemeUtil.isSupportLightMode
			// must both be true.
			TitleBarUtil.setMoreStyle(isLightMode && ThemeUtil.isSupportLightMode, titleBinding.ivMore, moreStyle);
		}
	}
}
