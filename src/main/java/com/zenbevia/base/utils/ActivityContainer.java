/*
 * Keeps a process-wide list of activities behind an eager singleton. addActivity appends,
 * removeActivity drops the first equal entry, and finishAllActivity finishes the activities in the
 * order they were added and then empties the list. The list is static, so every caller shares it,
 * and it holds strong references until an entry is removed or the list is cleared.
 */
package com.zenbevia.base.utils;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: activity栈
 */
public class ActivityContainer {


    private static final String TAG = "ActivityContainer";

    private ActivityContainer() {

    }

    private static ActivityContainer instance = new ActivityContainer();
    private static final List<Activity> activityList = new ArrayList<>();

    public static ActivityContainer getInstance() {

        return instance;
    }


    /**
     * <pre>
     *     @description: 添加入栈
     * </pre>
     */
    public void addActivity(Activity activity) {

        // Duplicates are allowed, so an activity added twice needs two removals.
        activityList.add(activity);
        Log.i(TAG, "activity--addActivity--" + getActivitySize());
    }


    /**
     * <pre>
     *     @description: 移除出栈
     * </pre>
     */
    public void removeActivity(Activity activity) {

        activityList.remove(activity);
        Log.i(TAG, "activity--removeActivity--" + getActivitySize());
    }

    public int getActivitySize() {

        return activityList.size();
    }


    /**
     * <pre>
     *     @description: 栈内finish所有的Activity，注意，此操作不会使原有Application丢失
     * </pre>
     */
    public void finishAllActivity() {

        for (int i = 0; i < activityList.size(); i++) {

            if (null != activityList.get(i)) {

                activityList.get(i).finish();
            }
        }
        // Clearing after the loop empties the list without waiting for any removeActivity call.
        activityList.clear();
        Log.i(TAG, "activity--finishAllActivity--" + getActivitySize());
    }
}
