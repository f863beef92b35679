/*
 * A single Robolectric test that starts the backend first, so that ApiService.baseUrl already
 * points at it when MainActivity is created. It then waits for the gvLink grid to fill before it
 * walks and prints the screen.
 */
package com.zenrilor.gouwudating;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrilor.gouwudating.Activity.MainActivity;
import com.zenrilor.gouwudating.View.RGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a user does: the backend stand-in, then the launcher activity, and prints the
 * texts that its first screen shows. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        TestSupport.startBackend();
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Passes once the gvLink grid's adapter has at least one cell, meaning the loaded data has
        // reached the main thread; await fails the test if that never happens.
        TestSupport.await(() -> ((RGridView) activity.findViewById(R.id.gvLink)).getCount() > 0);
        print(activity.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth first. A TextView is printed only while it is shown, which needs
     * it and all its ancestors to be visible, and a hidden one is skipped silently.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
