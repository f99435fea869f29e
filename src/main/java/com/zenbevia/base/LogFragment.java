/*
 * Logs each Fragment lifecycle callback at info level, from onAttach through onDetach, plus
 * visibility changes from onHiddenChanged, and then delegates to Fragment. Subclasses that
 * override these callbacks and call super keep the trace, so Logcat shows the attach, create,
 * view, start, resume and teardown order for each fragment.
 */
package com.zenbevia.base;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class LogFragment extends Fragment {
    /**
     * getClass() resolves to the runtime subclass, so each fragment type logs under its own name.
     */
    String TAG = this.getClass().getSimpleName();

    //Fragment生命周期
    @Override
    public void onAttach(@NonNull Context context) {
        Log.i(TAG, "lifecycle--Fragment--onAttach()");
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.i(TAG, "lifecycle--Fragment--onCreate()");
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i(TAG, "lifecycle--Fragment--onCreateView()");
        // Returns Fragment's default: the view inflated from a layout id passed to the Fragment
        // constructor, or null when none was given.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Log.i(TAG, "lifecycle--Fragment--onViewCreated()");
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        Log.i(TAG, "lifecycle--Fragment--onStart()");
        super.onStart();
    }

    @Override
    public void onResume() {
        Log.i(TAG, "lifecycle--Fragment--onResume()");
        super.onResume();
    }

    @Override
    public void onPause() {
        Log.i(TAG, "lifecycle--Fragment--onPause()");
        super.onPause();
    }

    @Override
    public void onStop() {
        Log.i(TAG, "lifecycle--Fragment--onStop()");
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        Log.i(TAG, "lifecycle--Fragment--onDestroyView()");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "lifecycle--Fragment--onDestroy()");
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        Log.i(TAG, "lifecycle--Fragment--onDetach()");
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Called when a transaction shows or hides an already added fragment, not as a lifecycle
        // step; the flag is the new hidden state.
        Log.i(TAG, "lifecycle--Fragment--onHiddenChanged()--hidden： " + hidden);
        super.onHiddenChanged(hidden);
    }
}
