/*
 * Runs at app start through androidx.startup: it initialises BaseApp with the context, then MMKV,
 * and logs the storage root directory that MMKV returns.
 */
package com.zenbevia.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.zenbevia.base.log.Logger;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class BaseInitializer implements Initializer<Void> {
    @NonNull
    @Override
    public Void create(@NonNull Context context) {
        // BaseApp is initialised before MMKV and before the log calls.
        BaseApp.initialize(context);
        Logger.i("BaseInitializer","--->init-Base："+"");
        String rootDir = MMKV.initialize(context);
        Logger.i("BaseInitializer","--->init-MKV--MMKVRootDir："+rootDir);
        return null;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // An empty list means no other initializer has to run before this one.
        return new ArrayList<>();
    }
}
