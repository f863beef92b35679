/*
 * Walks the classify tab of MainActivity: the type list from the backend selects which
 * ClassifyInfoFragment is shown, and that fragment's sticky-header grid and ad banner open search
 * pages. shownInfo waits for a visible info fragment whose grid already holds items, because the
 * grid fills only after its data arrives.
 */
package com.zenrilor.gouwudating.Fragment;

import static com.zenrilor.gouwudating.TestSupport.await;
import static com.zenrilor.gouwudating.TestSupport.clickItem;
import static com.zenrilor.gouwudating.TestSupport.openedUrl;
import static com.zenrilor.gouwudating.TestSupport.startedActivity;
import static com.zenrilor.gouwudating.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jude.rollviewpager.RollPagerView;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapterWrapper;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapterWrapper;
import com.zenrilor.gouwudating.Activity.KeyWordsActivity;
import com.zenrilor.gouwudating.Activity.MainActivity;
import com.zenrilor.gouwudating.R;
import com.zenrilor.gouwudating.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClassifyFragmentTest {
    private MainActivity activity;

    /**
     * The view of the ClassifyInfoFragment that is shown, once its items have arrived.
     */
    private View shownInfo() throws Exception {
        // A one-slot array is used because the lambda can only capture effectively final locals,
        // so the match is written into it.
        final View[] shown = new View[1];
        await(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // The grid must hold items too: a visible fragment whose data has not yet arrived
                // would give an empty grid.
                if (fragment instanceof ClassifyInfoFragment && fragment.isVisible()
                        && ((AdapterView<?>) fragment.getView().findViewById(R.id.stickGridHeadersGridView)).getCount() > 0) {
                    shown[0] = fragment.getView();
                    return true;
                }
            }
            return false;
        });
        return shown[0];
    }

    @Test
    public void typesSelectTheirItemsWhichOpenTheirLinks() throws Exception {
        TestSupport.startBackend();
        activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.rbClassify).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final ListView types = (ListView) activity.findViewById(R.id.listView);
        await(() -> types.getChildCount() == 2);
        // The first type is activated without any click.
        assertTrue(types.getChildAt(0).isActivated());

        View info = shownInfo();
        AdapterView<?> grid = (AdapterView<?>) info.findViewById(R.id.stickGridHeadersGridView);
        StickyGridHeadersSimpleAdapterWrapper items = (StickyGridHeadersSimpleAdapterWrapper)
                ((StickyGridHeadersBaseAdapterWrapper) grid.getAdapter()).getWrappedAdapter();
        assertEquals(2, items.getNumHeaders());
        assertEquals(2, items.getCountForHeader(0));
        // Header 0 holds items 0 and 1, so item 2 is the first item under the second header.
        clickItem(grid, items.getItem(2));
        // The expected search URL keeps its keyword unencoded.
        assertEquals("https://s.m.taobao.com/h5?q=衬衫", openedUrl());

        RollPagerView ads = (RollPagerView) info.findViewById(R.id.bannerAds);
        tap(ads);
        assertEquals("https://s.m.taobao.com/h5?q=新款女装", openedUrl());

        types.getChildAt(1).performClick();
        await(() -> types.getChildAt(1).isActivated());
        assertFalse(types.getChildAt(0).isActivated());
        // Looked up again after the switch, so the grid read below is the one now shown.
        info = shownInfo();
        grid = (AdapterView<?>) info.findViewById(R.id.stickGridHeadersGridView);
        // Takes item 0 through the wrapped adapter without checking header counts.
        clickItem(grid, ((StickyGridHeadersBaseAdapterWrapper) grid.getAdapter()).getWrappedAdapter().getItem(0));
        assertEquals("https://so.m.jd.com/ware/search.action?keyword=手机", openedUrl());

        activity.findViewById(R.id.search).performClick();
        assertEquals(KeyWordsActivity.class.getName(), startedActivity());
    }
}
