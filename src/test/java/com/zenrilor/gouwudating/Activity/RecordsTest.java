/*
 * Seeds the xUtils database with order and browsing records, then opens the order and history
 * screens. It checks what they list, how history is grouped by day, and where a click leads. The
 * database is dropped after each test, so no rows carry over.
 */
package com.zenrilor.gouwudating.Activity;

import static com.zenrilor.gouwudating.TestSupport.clickItem;
import static com.zenrilor.gouwudating.TestSupport.openedUrl;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapterWrapper;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapterWrapper;
import com.zenrilor.gouwudating.Bean.BrowsingRecordBean;
import com.zenrilor.gouwudating.Bean.OrderBean;
import com.zenrilor.gouwudating.R;
import com.zenrilor.gouwudating.Utils.DateUtil;
import com.zenrilor.gouwudating.Utils.DbConfigUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xutils.x;

/**
 * The order and history screens, over records stored as the web page screen stores them.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    /**
     * 24 * 3600 is computed as an int, then * 1000L widens the result to long: 86,400,000 ms in
     * one day.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @After
    public void dropDb() throws Exception {
        x.getDb(DbConfigUtils.daoConfig).dropDb();
    }

    @Test
    public void orderScreenListsRecordsAndOpensThePlatformsOrderPage() throws Exception {
        x.getDb(DbConfigUtils.daoConfig).save(new OrderBean(System.currentTimeMillis(), "https://buy.m.tmall.com/order/trade_pay.do", "淘宝"));
        OrderActivity activity = Robolectric.setupActivity(OrderActivity.class);
        AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.rListView);
        assertEquals(1, list.getCount());
        clickItem(list, list.getItemAtPosition(0));
        // The click opens the platform's order list page, not the stored order URL.
        assertEquals("http://h5.m.taobao.com/awp/mtb/olist.htm", openedUrl());
    }

    @Test
    public void historyShowsRecordsNewestFirstUnderOneHeaderPerDay() throws Exception {
        long today = System.currentTimeMillis();
        String[] urls = {"https://m.jd.com/", "https://m.taobao.com/", "https://m.vip.com/"};
        // One record is dated a day ago and two share today's timestamp.
        long[] dates = {today - DAY, today, today};
        for (int i = 0; i < urls.length; i++) {
            x.getDb(DbConfigUtils.daoConfig).save(new BrowsingRecordBean(urls[i], "page " + i, dates[i]));
        }
        BrowsingRecordActivity activity = Robolectric.setupActivity(BrowsingRecordActivity.class);
        AdapterView<?> grid = (AdapterView<?>) activity.findViewById(R.id.sGridView);
        StickyGridHeadersSimpleAdapterWrapper shown = (StickyGridHeadersSimpleAdapterWrapper)
                ((StickyGridHeadersBaseAdapterWrapper) grid.getAdapter()).getWrappedAdapter();
        // Two days give two headers. Newest first, header 0 holds today's two rows and header 1
        // holds yesterday's one.
        assertEquals(2, shown.getNumHeaders());
        assertEquals(2, shown.getCountForHeader(0));
        assertEquals(1, shown.getCountForHeader(1));
        // Header 1's text is yesterday's date, formatted through DateUtil with the same pattern.
        assertEquals(DateUtil.longToString(today - DAY, "yyyy-MM-dd"),
                ((TextView) shown.getHeaderView(1, null, grid)).getText().toString());
        // Item 0 is the third saved row: of the two today rows that share a timestamp, the one
        // saved later comes first.
        clickItem(grid, shown.getItem(0));
        assertEquals("https://m.vip.com/", openedUrl());
    }

    @Test
    public void emptyScreensShowTheirEmptyView() {
        OrderActivity orders = Robolectric.setupActivity(OrderActivity.class);
        assertEquals(View.VISIBLE, orders.findViewById(R.id.tvNotCont).getVisibility());
        BrowsingRecordActivity history = Robolectric.setupActivity(BrowsingRecordActivity.class);
        assertEquals(View.VISIBLE, history.findViewById(R.id.tvNotCont).getVisibility());
    }
}
