package com.zenbevia.base.utils;

import android.app.Activity;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.Deque;
import java.util.LinkedList;

/**
 * @description: activity栈
 */
public class ActivityDequeManager {


    private static final String TAG = "ActivityDequeManager";

    private ActivityDequeManager() {

    }

    //持有弱引用的双向栈
    private final Deque<WeakReference<Activity>> mActivityStack = new LinkedList<>();
    private static ActivityDequeManager activityStackManager = new ActivityDequeManager();

    public static ActivityDequeManager getInstance() {

        if (activityStackManager == null) {

            activityStackManager = new ActivityDequeManager();
        }
        return activityStackManager;
    }


    /**
     * <pre>
     *     @description: 添加入栈
     * </pre>
     */
    public void addActivity(Activity activity) {

        // push adds at the head, so peek and pop return the most recently added activity first.
        mActivityStack.push(new WeakReference<>(activity));
        Log.i(TAG, "activityStack--addActivity--" + getActivitySize());

    }


    /**
     * <pre>
     *     @description: 移除出栈
     * </pre>
     */
    public void removeActivity(Activity activity) {

        WeakReference<Activity> targetReference = null;

        // Searches newest first and compares the referent with equals; only the first matching
        // entry is removed. Entries whose activity was collected never match.
        for (WeakReference<Activity> weakReference : mActivityStack) {

            if (activity.equals(weakReference.get())) {

                targetReference = weakReference;
                break;
            }
        }
        if (targetReference != null) {

            mActivityStack.remove(targetReference);
        }
        Log.i(TAG, "activityStack--removeActivity--" + getActivitySize());
    }


    public int getActivitySize() {

        return mActivityStack.size();
    }


    /**
     * <pre>
     *     @description: 获取栈顶
     * </pre>
     */
    public WeakReference<Activity> getTopActivity() {

        // Returns null when the stack is empty. The returned reference may also yield null once
        // its activity has been collected.
        return mActivityStack.peek();
    }


    /**
     * <pre>
     *     @description: 栈内finish所有的Activity，注意，此操作不会使原有Application丢失
     * </pre>
     */
    public void finishAllActivity() {

        // Pops from newest to oldest, finishing each one, until the stack is empty. Entries whose
        // activity was collected are only popped.
        while (mActivityStack.size() > 0) {

            Activity activity = mActivityStack.pop().get();
            if (activity != null) {
                activity.finish();
            }
        }
        Log.i(TAG, "activityStack--finishAllActivity--" + getActivitySize());
    }


    /**
     * <pre>
     *     @description: 清除非指定类Activity
     * </pre>
     */
    public void finishAboveActivity(Class<? extends Activity> clazz) {

        // Pops and finishes activities from the top until one with the same simple class name as
        // clazz is on top. It never pops the last entry. Example: with A, B, C and C on top, clazz
        // B finishes only C. An entry whose activity was collected is popped too.
        while (mActivityStack.size() > 1 && mActivityStack.peek()!= null && (mActivityStack.peek().get() == null || !clazz.getSimpleName().equals(mActivityStack.peek().get().getClass().getSimpleName()))) {

            Activity activity = mActivityStack.pop().get();
            if (activity != null) {
                activity.finish();
            }
        }
        Log.i(TAG, "activityStack--finishAboveActivity--" + getActivitySize());
    }

}
