/*
 * Builds the app's custom dialogs from layouts using the Dialog_Common style. The showDialog
 * overloads substitute a listener that only dismisses when no negative listener is given, and then
 * call showCommonDialog. That method fills in the texts, wires the buttons, sizes the window to
 * wrap its content and shows the dialog. showPasswordDialog builds a similar dialog with a
 * password field and passes the trimmed entry to its positive listener. Both builders return null
 * without showing anything when given an Activity that is finishing.
 */
package com.zenbevia.base.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbevia.base.R;
import com.google.android.material.textfield.TextInputLayout;

public class DialogUtils {


    /**
     * Title and button names are null here, so the layout's own texts stay.
     */
    public static Dialog showDialog(Context context, CharSequence message, OnClickListener positiveListener, OnClickListener negativeListener) {

        if (negativeListener == null) {

            negativeListener = (dialog, strings) -> dialog.dismiss();
        }

        return showCommonDialog(context, null, message, null, positiveListener, null, negativeListener, true);
    }

    public static Dialog showDialog(Context context, CharSequence title, CharSequence message, CharSequence positiveBtnName,
                                    OnClickListener positiveListener, CharSequence negativeBtnName, OnClickListener negativeListener, boolean cancelable) {

        if (negativeListener == null) {

            negativeListener = (dialog, strings) -> dialog.dismiss();
        }
        return showCommonDialog(context, title, message, positiveBtnName, positiveListener, negativeBtnName, negativeListener, cancelable);
    }

    /**
     * Goes through showDialog with no negative listener, so the dialog still gets a negative
     * button that only dismisses.
     */
    public static Dialog showConfirmDialog(Context context, CharSequence message, OnClickListener positiveListener) {

        return showDialog(context, null, message, null, positiveListener, null, null, true);
    }

    private static Dialog showCommonDialog(Context context, CharSequence title, CharSequence message,
                                           CharSequence positiveBtnName, OnClickListener positiveListener,
                                           CharSequence negativeBtnName, OnClickListener negativeListener, boolean cancelable) {

        if(context instanceof Activity){

            // Callers must handle a null result; contexts that are not activities skip this check.
            if (((Activity) context).isFinishing()) return null;
        }

        Dialog dialog = new Dialog(context, R.style.Dialog_Common);

        // Inflated without a parent, so the root's size parameters are dropped and the window size
        // set below applies.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_util_common, null);
        TextView tvDialogTitle = contentView.findViewById(R.id.tvDialogTitle);
        TextView tvDialogMessage = contentView.findViewById(R.id.tvDialogMessage);
        View layoutNegativeButton = contentView.findViewById(R.id.layoutNegativeButton);
        TextView negativeButton = contentView.findViewById(R.id.negativeButton);
        TextView dividingLine = contentView.findViewById(R.id.dividingLine);
        TextView positiveButton = contentView.findViewById(R.id.positiveButton);

        // Null or empty texts leave the text defined in the layout.
        if (!TextUtils.isEmpty(title)) {
            tvDialogTitle.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            tvDialogMessage.setText(message);
        }

        if (!TextUtils.isEmpty(negativeBtnName)) {
            negativeButton.setText(negativeBtnName);
        }
        if (!TextUtils.isEmpty(positiveBtnName)) {
            positiveButton.setText(positiveBtnName);
        }

        if (negativeListener != null) {
            // Clicking does not dismiss by itself; the listener receives the dialog and an empty
            // string, and it has to dismiss the dialog.
            negativeButton.setOnClickListener((View v) -> negativeListener.onClick(dialog, ""));
        } else {
            // With no negative listener, the negative button and its divider are hidden, leaving
            // only the positive button.
            layoutNegativeButton.setVisibility(View.GONE);
            dividingLine.setVisibility(View.GONE);
        }
        // A positive listener must also dismiss the dialog itself; only a null listener falls back
        // to dismiss.
        positiveButton.setOnClickListener((View v) -> {
            if (positiveListener != null) {
                positiveListener.onClick(dialog, "");
            } else {
                dialog.dismiss();
            }
        });

        dialog.setCancelable(cancelable);

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }

        dialog.setContentView(contentView);
        // The dialog is already showing when it is returned, so callers can keep the reference to
        // dismiss it later.
        dialog.show();

        return dialog;
    }

    public static Dialog showPasswordDialog(Context context, CharSequence title, OnClickListener positiveListener, OnClickListener negativeListener) {

        if(context instanceof Activity){

            if (((Activity) context).isFinishing()) return null;
        }

        Dialog dialog = new Dialog(context, R.style.Dialog_Common);

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_util_password, null);
        TextView tvDialogTitle = contentView.findViewById(R.id.tvDialogTitle);
        TextInputLayout layoutPwd =  contentView.findViewById(R.id.layoutPwd);
        EditText etPassword = contentView.findViewById(R.id.etPassword);
        TextView negativeButton = contentView.findViewById(R.id.negativeButton);
        TextView positiveButton = contentView.findViewById(R.id.positiveButton);

        if (!TextUtils.isEmpty(title)) {
            tvDialogTitle.setText(title);
        }
        layoutPwd.setVisibility(View.VISIBLE);

        // The positive label is fixed to the literal "连接" in this dialog.
        positiveButton.setText("连接");

        negativeButton.setOnClickListener((View v) -> {
            if (negativeListener != null) {
                negativeListener.onClick(dialog, "");
            } else {
                dialog.dismiss();
            }
        });
        positiveButton.setOnClickListener((View v) -> {
            if (positiveListener != null) {
                // The entry is trimmed and may be empty; the listener has to validate it and
                // decide whether to dismiss.
                String pwd = etPassword.getText().toString().trim();
                positiveListener.onClick(dialog, pwd);
            } else {
                dialog.dismiss();
            }
        });

        dialog.setCancelable(true);

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }

        dialog.setContentView(contentView);
        dialog.show();

        // Called after show, once the password field belongs to a visible window.
        AppUtils.showSoftInput(context,etPassword);

        return dialog;
    }

    /**
     * strings carries extra data: an empty string from the common dialog's buttons, and the
     * trimmed password from the password dialog's positive button.
     */
    public interface OnClickListener {

        void onClick(DialogInterface dialog, String... strings);
    }
}
