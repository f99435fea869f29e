/*
 * Logs each main Activity lifecycle callback at info level before delegating to AppCompatActivity,
 * so every Activity extending it traces its create-to-destroy order in Logcat.
 */
package com.zenbevia.base;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class LogActivity extends AppCompatActivity {
    /**
     * getClass() resolves to the runtime subclass, so the tag names the concrete screen; a
     * subclass MainActivity, for example, logs as MainActivity.
     */
    String TAG = this.getClass().getSimpleName();

    //Activity生命周期
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Log.i(TAG, "lifecycle--Activity--onCreate()");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        Log.i(TAG, "lifecycle--Activity--onStart()");
        super.onStart();
    }

    @Override
    protected void onResume() {
        Log.i(TAG, "lifecycle--Activity--onResume()");
        super.onResume();
    }

    @Override
    protected void onPause() {
        Log.i(TAG, "lifecycle--Activity--onPause()");
        super.onPause();
    }

    @Override
    protected void onStop() {
        Log.i(TAG, "lifecycle--Activity--onStop()");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "lifecycle--Activity--onDestroy()");
        super.onDestroy();
    }

}
