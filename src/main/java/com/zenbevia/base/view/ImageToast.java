/*
 * Wraps a Toast around a custom view. makeText inflates toast_image and sets its text and
 * duration, then returns a handle. Its setIcon and setText update the binding's views before show;
 * cancel hides the toast.
 */
package com.zenbevia.base.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.annotation.DrawableRes;

import com.zenbevia.base.databinding.ToastImageBinding;

/**
 * A toast that shows an icon above its text, in layout toast_image.
 */
public class ImageToast {
    private final Toast toast;
    private final ToastImageBinding binding;

    private ImageToast(Context context, CharSequence text, int duration) {
        binding = ToastImageBinding.inflate(LayoutInflater.from(context));
        binding.tipsMsg.setText(text);
        // A plain Toast with its own view is used instead of Toast.makeText, so the inflated
        // layout is what appears.
        toast = new Toast(context);
        toast.setView(binding.getRoot());
        toast.setDuration(duration);
    }

    public static ImageToast makeText(Context context, CharSequence text, int duration) {
        return new ImageToast(context, text, duration);
    }

    /**
     * Without this call the icon view keeps whatever image the layout gives it.
     */
    public void setIcon(@DrawableRes int iconResId) {
        binding.tipsIcon.setImageResource(iconResId);
    }

    public void setText(CharSequence text) {
        binding.tipsMsg.setText(text);
    }

    public void show() {
        toast.show();
    }

    public void cancel() {
        toast.cancel();
    }
}
