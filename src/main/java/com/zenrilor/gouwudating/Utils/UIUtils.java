/*
 * Posts each toast to the main looper, so a caller on a worker thread never touches the UI itself.
 */
package com.zenrilor.gouwudating.Utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import org.xutils.x;

/**
 * Toasts that may be asked for from any thread: they are shown on the main thread.
 */
public class UIUtils {
    public static void showToastSafe(final String text) {
        // The toast is posted even when the caller is already on the main thread, so it appears
        // after the caller's current work.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(x.app(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToastSafe(int resId) {
        // The string is looked up on the calling thread; only the showing is deferred.
        showToastSafe(x.app().getString(resId));
    }
}
