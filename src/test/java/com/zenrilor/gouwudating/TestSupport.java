/*
 * The server and ApiService.baseUrl are static, so one backend serves every test in the JVM, and
 * the first startBackend call fixes the URL. Tests must call it before creating any activity that
 * fetches data. The other helpers drive views and read Robolectric's record of started activities,
 * and only await runs the main looper.
 */
package com.zenrilor.gouwudating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.zenrilor.gouwudating.Activity.WebViewActivity;
import com.zenrilor.gouwudating.Service.ApiService;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * The backend stand-in, started once on a free port with ApiService pointed at it, and the steps
 * that the screens' tests share.
 */
public class TestSupport {
    /**
     * Stays null until the first startBackend call, and no helper here stops it.
     */
    public static BackendServer server;

    public static void startBackend() throws Exception {
        if (server == null) {
            // Port 0 lets the OS pick a free port, which getPort then reads back; the data file
            // path is relative to the working directory.
            server = new BackendServer(0, "stubs/backend.json");
            ApiService.baseUrl = "http://127.0.0.1:" + server.getPort() + "/";
        }
    }

    /**
     * Runs what reaches the main thread until the condition holds, for at most 5 s.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.nanoTime() + 5_000_000_000L;
        while (true) {
            // Each pass first runs every task queued on the main looper, so callbacks posted from
            // background threads are delivered before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // The deadline is checked only after the condition has failed, so one last check
            // always runs before the test fails.
            if (System.nanoTime() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    /**
     * Taps the row or cell that shows item.
     */
    public static void clickItem(AdapterView<?> view, Object item) {
        for (int position = 0; position < view.getCount(); position++) {
            // Items are matched by identity (==), not equals, so item must be the very object the
            // adapter returns for that position.
            if (view.getItemAtPosition(position) == item) {
                // No row view is passed, and the position doubles as the id argument.
                view.performItemClick(null, position, position);
                return;
            }
        }
        fail("not shown: " + item);
    }

    /**
     * Taps a view where a finger would: down, then up 50 ms later.
     */
    public static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Both events share the downTime now, which marks them as one gesture; the point (10, 10)
        // is in the view's own coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /**
     * The next activity started, which must be the web page screen, and the URL it was given.
     */
    public static String openedUrl() {
        // getNextStartedActivity removes the intent it returns, so each started activity is read
        // once, and a second call sees the one after it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("page_url");
    }

    /**
     * Like openedUrl, this consumes the next started intent, but it accepts any activity and
     * returns only its class name.
     */
    public static String startedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }
}
