/*
 * Logs each lifecycle callback and keeps two fields, age and name, across recreation through the
 * saved-state bundle. One button starts ActivityB and one flips the requested orientation. A third
 * adds one to age, shows it and appends "-m" to name. onSaveInstanceState writes both fields under
 * "age" and "name". On recreation, onCreate and onRestoreInstanceState both read them back, and
 * onResume logs the values that result.
 */
package com.zenbevia.base.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.zenbevia.base.R;
import com.zenbevia.base.log.Logger;

public class ActivityA extends AppCompatActivity {

    /**
     * Taken from the runtime class, so a subclass logs under its own name.
     */
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Start values for a new instance; a recreated instance replaces both from the saved bundle.
     */
    private int age = 18;
    private String name = "Tom";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a);
        Logger.i(TAG, "--->Lifecycle: onCreate");
        findViewById(R.id.btnJump).setOnClickListener(v -> {
            Intent intent = new Intent(ActivityA.this, ActivityB.class);
            startActivity(intent);
        });

        // Switches between landscape and portrait. From any other requested orientation, such as
        // the unspecified value an activity starts with, the first click turns to landscape.
        findViewById(R.id.btnOrientation).setOnClickListener(v -> {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });

        TextView textAge = findViewById(R.id.textAge);
        textAge.setText(String.valueOf(age));

        findViewById(R.id.btnPlus).setOnClickListener(v -> {
            // From 18, one click gives 19 and turns "Tom" into "Tom-m"; only age is on screen, and
            // name appears only in the logs.
            age = age + 1;
            textAge.setText(String.valueOf(age));
            name = name + "-m";
        });

        // Runs after textAge was filled in, so a recreated activity whose saved age is 20 still
        // shows 18 at this point; only the fields change here.
        if (savedInstanceState != null) {
            // getInt gives 0 and getString gives null for a missing key, which cannot happen here
            // because onSaveInstanceState writes both keys.
            age = savedInstanceState.getInt("age");
            name = savedInstanceState.getString("name");
        }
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

        // Runs after onRestoreInstanceState, so these logs show the restored values on recreation.
        Logger.i(TAG, "--->Lifecycle: onResume--age--" + age);
        Logger.i(TAG, "--->Lifecycle: onResume--name--" + name);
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

        // These keys must match the ones read in onCreate and onRestoreInstanceState.
        outState.putInt("age", age);
        outState.putString("name", name);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        // Called after onStart, and only when there is saved state. It sets the same fields
        // onCreate already restored, and shows the restored age, which onCreate filled in before.
        super.onRestoreInstanceState(savedInstanceState);
        Logger.i(TAG, "--->Lifecycle: onRestoreInstanceState");
        age = savedInstanceState.getInt("age");
        name = savedInstanceState.getString("name");
        ((TextView) findViewById(R.id.textAge)).setText(String.valueOf(age));

        Logger.i(TAG, "--->Lifecycle: onRestoreInstanceState--age: " + age);
        Logger.i(TAG, "--->Lifecycle: onRestoreInstanceState--name: " + name);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

        }
    }
}
