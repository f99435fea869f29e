/*
 * Holds the state and helpers shared by fragments in this package: a light-mode flag, per-icon
 * style codes, a back listener and stateLayout, which the title fragment reads and writes. It also
 * colours the status bar for the host activity, starts activities with optional extras or a
 * request code, and passes toasts to CommonUtils.
 */
package com.zenbevia.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.zenbevia.base.utils.CommonUtils;
import com.zenbevia.base.utils.StatusBarUtils;
import com.zenbevia.base.utils.ThemeUtil;
import com.lxj.statelayout.StateLayout;

public class BaseFragment extends LogFragment {
    /**
     * Defaults to false, so a subclass that never sets it is styled with the non-light values by
     * setTitleBar().
     */
    protected boolean isLightMode = false;

    /**
     * Each style code starts at 1, and that is the value showSearch, showSettings and showMore
     * re-apply when no style setter has run.
     */
    protected int backStyle = 1;
    protected int deleteStyle = 1;
    protected int searchStyle = 1;
    protected int settingsStyle = 1;
    protected int moreStyle = 1;

    protected View.OnClickListener backListener;

    public StateLayout stateLayout;
    /**
     * Only stores the listener. BaseBindingTitleFragment binds it to the back icon in setTitleBar,
     * so set it in initData or call setTitleBar again afterwards.
     */
    public void setBackListener(View.OnClickListener backListener) {
        this.backListener = backListener;
    }

    /**
     * Empty hooks: the title fragment calls initData before styling the bar and initView after it.
     */
    protected void initData() {

    }

    protected void initView() {

    }

    /**
     * Color.TRANSPARENT selects the theme colour. For example, isLight true with TRANSPARENT
     * applies R.attr.themeColorStatusBarLight; any other colour is applied as given. The status
     * bar mode is set in both cases, and requireActivity means the fragment must be attached.
     */
    protected void setStatusBar(boolean isLight, int color) {
        if (isLight) {
            StatusBarUtils.setStatusBarMode(requireActivity(), true);
            if (color != Color.TRANSPARENT) {
                StatusBarUtils.setStatusBarColor(requireActivity(),color);
            } else {
                StatusBarUtils.setStatusBarColor(requireActivity(), ThemeUtil.getThemeColor(requireContext(), R.attr.themeColorStatusBarLight));
            }
        } else {
            StatusBarUtils.setStatusBarMode(requireActivity(), false);
            if (color != Color.TRANSPARENT) {
                StatusBarUtils.setStatusBarColor(requireActivity(),color);
            } else {
                StatusBarUtils.setStatusBarColor(requireActivity(), ThemeUtil.getThemeColor(requireContext(), R.attr.themeColorStatusBar));
            }
        }
    }

    public void jumpTo(Class<? extends Activity> clz) {
        Intent intent = new Intent(getContext(),clz);
        startActivity(intent);
    }

    public void jumpTo(Class<? extends Activity> clz, Bundle bundle) {
        Intent intent = new Intent(getContext(),clz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Because this uses the fragment's own startActivityForResult, the result comes back to this
     * fragment's onActivityResult with the same requestCode.
     */
    public void jumpToForResult(Class<? extends Activity> clz,int requestCode) {
        Intent intent = new Intent(getContext(),clz);
        startActivityForResult(intent,requestCode);
    }

    public void jumpToForResult(Class<? extends Activity> clz,int requestCode, Bundle bundle) {
        Intent intent = new Intent(getContext(),clz);
        intent.putExtras(bundle);
        startActivityForResult(intent,requestCode);
    }

    /**
     * The toast helpers forward their arguments to CommonUtils unchanged and read no fragment
     * state.
     */
    public void showToast(String msg) {
        CommonUtils.showToast(msg);
    }

    public void showToast(@StringRes int resId) {
        CommonUtils.showToast(resId);
    }

    public void showToast(String msg, int length) {
        CommonUtils.showToast(msg,length);
    }

    public void showToast(@StringRes int resId, int length) {
        CommonUtils.showToast(resId,length);
    }

    public void showImageToast(@DrawableRes int iconResId, String tips) {
        CommonUtils.showImageToast(iconResId,tips);
    }

    public void showImageToast(@DrawableRes int iconResId, @StringRes int tipsResId) {
        CommonUtils.showImageToast(iconResId,tipsResId);
    }

    public void showImageToast(@DrawableRes int iconResId, @StringRes int tipsResId, int length) {
        CommonUtils.showImageToast(iconResId,tipsResId,length);
    }

    public void showImageToast(@DrawableRes int iconResId, String tips, int length) {
        CommonUtils.showImageToast(iconResId,tips,length);
    }
}
