/*
 * Checks the help screen: categories from the backend become radio buttons, choosing one lists its
 * questions, and a question opens its page.
 */
package com.zenrilor.gouwudating.Activity;

import static com.zenrilor.gouwudating.TestSupport.await;
import static com.zenrilor.gouwudating.TestSupport.clickItem;
import static com.zenrilor.gouwudating.TestSupport.openedUrl;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenrilor.gouwudating.R;
import com.zenrilor.gouwudating.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProblemActivityTest {
    @Test
    public void categoriesShowTheirQuestionsWhichOpenTheirUrls() throws Exception {
        TestSupport.startBackend();
        final ProblemActivity activity = Robolectric.setupActivity(ProblemActivity.class);
        final RadioGroup categories = (RadioGroup) activity.findViewById(R.id.rgCategory);
        // Waits for both category buttons and for the first category's two questions.
        await(() -> categories.getChildCount() == 2 && ((ListView) activity.findViewById(R.id.listView)).getCount() == 2);
        assertEquals("购物", ((RadioButton) categories.getChildAt(0)).getText().toString());

        // Choosing the second category replaces the list with that category's single question.
        categories.getChildAt(1).performClick();
        await(() -> ((ListView) activity.findViewById(R.id.listView)).getCount() == 1);
        ListView questions = (ListView) activity.findViewById(R.id.listView);
        assertEquals("如何注册？", ((TextView) questions.getChildAt(0)).getText().toString());
        // The click goes through the adapter item at position 0, which is the question whose text
        // was just checked.
        clickItem(questions, questions.getItemAtPosition(0));
        assertEquals("https://h5.m.taobao.com/", openedUrl());
    }
}
