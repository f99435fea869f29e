/*
 * Shows an "input" string taken from its launching intent and hands a result back to the caller
 * when it finishes, logging each lifecycle callback along the way. onCreate sets the layout and
 * then runs initView once to fill the text. finish sets the result just before the activity
 * closes.
 */
package com.zenbevia.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.zenbevia.base.R;
import com.zenbevia.base.log.Logger;

public class ActivityB extends AppCompatActivity {

    private final String TAG = this.getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        Logger.i(TAG,"--->Lifecycle: onCreate");
        initView();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.i(TAG, "--->Lifecycle: onRestart");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.i(TAG, "--->Lifecycle: onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.i(TAG, "--->Lifecycle: onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.i(TAG, "--->Lifecycle: onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.i(TAG, "--->Lifecycle: onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.i(TAG, "--->Lifecycle: onDestroy");
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.i(TAG, "--->Lifecycle: onSaveInstanceState");
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Logger.i(TAG, "--->Lifecycle: onRestoreInstanceState");
    }


    @Override
    public void finish() {

        // setResult has to come before super.finish, since the result is delivered as the activity
        // finishes.
        Intent intent = new Intent();
        intent.putExtra("output", "这是通过 Intent 返回的数据");
        Bundle bundle = new Bundle();
        bundle.putString("output", "这是通过 Bundle 返回的数据");
        // putExtras copies the bundle's entries over the intent's extras, so the "output" key ends
        // up holding the bundle's string, not the one put just above.
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);

        super.finish();
    }

    private void initView() {
        // Empty by default, so a missing or empty "input" extra leaves the view blank.
        String input = "";
        // getStringExtra and getExtras().getString read the same extras, so both checks find the
        // same value.
        String stringExtra = getIntent().getStringExtra("input");
        if (!TextUtils.isEmpty(stringExtra)) {
            input = stringExtra;
        }

        // getExtras is null when the intent carries no extras; the text then stays empty.
        if (getIntent().getExtras() != null) {
            String bundleInput = getIntent().getExtras().getString("input");
            if (!TextUtils.isEmpty(bundleInput)) {
                input = bundleInput;
            }
        }

        TextView textView = findViewById(R.id.textView);
        textView.setText(input);
    }
}
