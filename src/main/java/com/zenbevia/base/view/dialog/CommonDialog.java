/*
 * Builds a message dialog with a title, a message and up to three buttons from the dialog_common
 * layout, styled with Dialog_Common. The Builder setters only record text, listeners and
 * cancelability, resolving string resources at once through the Context. Nothing is inflated until
 * create, which wires the views and returns a new dialog on every call, and show is create
 * followed by showing the result. A button appears only when a listener was given for it, and a
 * click only calls that listener, so closing the dialog is left to the listener.
 */
package com.zenbevia.base.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.zenbevia.base.R;

public class CommonDialog extends Dialog {

    public CommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context mContext;
        private CharSequence mTitle;
        private CharSequence mMessage;
        /**
         * Defaults to true, so the dialog can be cancelled unless setCancelable(false) is called.
         */
        private boolean mCancelable = true;

        private CharSequence mPositiveButtonText;
        private CharSequence mNegativeButtonText;
        private CharSequence mNeutralButtonText;

        private DialogInterface.OnClickListener mNegativeButtonListener;
        private DialogInterface.OnClickListener mPositiveButtonListener;
        private DialogInterface.OnClickListener mNeutralButtonListener;

        public Builder(@NonNull Context context) {
            mContext = context;
        }

        public Builder setTitle(@StringRes int titleId) {
            // Title and message resources go through getString, which drops any styling, while
            // button labels use getText and keep styled spans.
            mTitle = mContext.getString(titleId);
            return this;
        }

        public Builder setTitle(@Nullable CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(@StringRes int messageId) {
            mMessage = mContext.getString(messageId);
            return this;
        }

        public Builder setMessage(@Nullable CharSequence message) {
            mMessage = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        /**
         * The listener, not the text, decides whether this button is shown: a label set with a
         * null listener is never displayed.
         */
        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mPositiveButtonText = text;
            mPositiveButtonListener = listener;
            return this;
        }

        public Builder setPositiveButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
            mPositiveButtonText = mContext.getText(textId);
            mPositiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
            mNegativeButtonText = mContext.getText(textId);
            mNegativeButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mNegativeButtonText = text;
            mNegativeButtonListener = listener;
            return this;
        }

        public Builder setNeutralButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
            mNeutralButtonText = mContext.getText(textId);
            mNeutralButtonListener = listener;
            return this;
        }

        public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mNeutralButtonText = text;
            mNeutralButtonListener = listener;
            return this;
        }

        public CommonDialog create() {
            // A new dialog on each call, so every create or show yields an independent dialog
            // built from the builder's current fields.
            final CommonDialog dialog = new CommonDialog(mContext, R.style.Dialog_Common);
            // 是否可取消弹框
            dialog.setCancelable(mCancelable);
            // 设置布局
            View parentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_common, null);

            TextView tvTitle = parentView.findViewById(R.id.tvTitle);
            TextView tvMessage = parentView.findViewById(R.id.tvMessage);

            View layoutPositiveButton = parentView.findViewById(R.id.layoutPositiveButton);
            View layoutNegativeButton = parentView.findViewById(R.id.layoutNegativeButton);
            View layoutNeutralButton = parentView.findViewById(R.id.layoutNeutralButton);
            
            TextView positiveButton = parentView.findViewById(R.id.positiveButton);
            TextView negativeButton = parentView.findViewById(R.id.negativeButton);
            TextView neutralButton = parentView.findViewById(R.id.neutralButton);

            // Title and message views are filled even when the values are null; no view is hidden
            // for a missing title or message.
            tvTitle.setText(mTitle);
            tvMessage.setText(mMessage);

            // Visibility is set in both branches, so the layout's own default visibility does not
            // matter; with only a negative listener, only that button's container shows.
            if (mPositiveButtonListener != null) {
                layoutPositiveButton.setVisibility(View.VISIBLE);
                positiveButton.setText(mPositiveButtonText);
                // The lambda reads the builder's listener field at click time, so calling
                // setPositiveButton again on this builder changes what an already created dialog
                // calls. The click passes the dialog and BUTTON_POSITIVE and does not dismiss it.
                positiveButton.setOnClickListener(v -> mPositiveButtonListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE));
            } else {
                layoutPositiveButton.setVisibility(View.GONE);
            }

            if (mNegativeButtonListener != null) {
                layoutNegativeButton.setVisibility(View.VISIBLE);
                negativeButton.setText(mNegativeButtonText);
                negativeButton.setOnClickListener(v -> mNegativeButtonListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE));
            } else {
                layoutNegativeButton.setVisibility(View.GONE);
            }

            if (mNeutralButtonListener != null) {
                layoutNeutralButton.setVisibility(View.VISIBLE);
                neutralButton.setText(mNeutralButtonText);
                neutralButton.setOnClickListener(v -> mNeutralButtonListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL));
            } else {
                layoutNeutralButton.setVisibility(View.GONE);
            }

            dialog.setContentView(parentView);

            return dialog;
        }

        /**
         * Each call builds and shows a fresh dialog; returning it lets the caller dismiss it
         * later.
         */
        public CommonDialog show() {
            final CommonDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
