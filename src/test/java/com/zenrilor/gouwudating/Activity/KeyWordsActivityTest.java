/*
 * Checks the keyword screen: tags loaded from the backend open a search page, and the search
 * button does the same for typed text.
 */
package com.zenrilor.gouwudating.Activity;

import static com.zenrilor.gouwudating.TestSupport.await;
import static com.zenrilor.gouwudating.TestSupport.openedUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.zenrilor.gouwudating.R;
import com.zenrilor.gouwudating.TestSupport;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeyWordsActivityTest {
    @Test
    public void tagsAndTypedKeywordsOpenTheSearchUrl() throws Exception {
        TestSupport.startBackend();
        KeyWordsActivity activity = Robolectric.setupActivity(KeyWordsActivity.class);
        final TagFlowLayout tags = (TagFlowLayout) activity.findViewById(R.id.keywords_list);
        // Waits until the backend's tags have been laid out as six children.
        await(() -> tags.getChildCount() == 6);
        assertEquals("手机", ((TextView) tags.getChildAt(1)).getText().toString());
        // Child 1 is the tag whose text was just checked.
        tags.getChildAt(1).performClick();
        // The tag's text goes into the query percent-encoded.
        assertEquals("https://s.m.taobao.com/h5?q=%E6%89%8B%E6%9C%BA", openedUrl());

        activity.findViewById(R.id.action_search).performClick();
        // With the keyword field still empty, the button starts no activity at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ((EditText) activity.findViewById(R.id.search_keyword)).setText("跑鞋");
        activity.findViewById(R.id.action_search).performClick();
        // Typed text is encoded the same way as a tag's text.
        assertEquals("https://s.m.taobao.com/h5?q=%E8%B7%91%E9%9E%8B", openedUrl());
    }
}
