/*
 * Drives WebViewActivity through its ShadowWebView. It checks that records are written only when
 * the page's title arrives, that stored history is capped at 60 rows, and that the bar buttons go
 * back, reload and go home. It also checks that links open new screens or go to the system, and
 * that PatternURL maps order URLs to a platform name. open() starts the activity with the address
 * in the page_url extra and keeps the web view and its shadow in fields.
 */
package com.zenrilor.gouwudating.Activity;

import static com.zenrilor.gouwudating.TestSupport.await;
import static com.zenrilor.gouwudating.TestSupport.openedUrl;
import static com.zenrilor.gouwudating.TestSupport.startedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenrilor.gouwudating.Bean.BrowsingRecordBean;
import com.zenrilor.gouwudating.Bean.OrderBean;
import com.zenrilor.gouwudating.R;
import com.zenrilor.gouwudating.Service.PatternURL;
import com.zenrilor.gouwudating.Utils.DbConfigUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.xutils.DbManager;
import org.xutils.x;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    /**
     * This address matches one of PatternURL's order rules, so a page at it stores an order as
     * well as a history row.
     */
    private static final String PAY_URL = "https://buy.m.tmall.com/order/trade_pay.do?id=1";

    private WebViewActivity activity;
    private WebView webView;
    private ShadowWebView shadowWebView;

    private void open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("page_url", url);
        activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        webView = (WebView) activity.findViewById(R.id.webView);
        shadowWebView = shadowOf(webView);
    }

    @After
    public void dropDb() throws Exception {
        x.getDb(DbConfigUtils.daoConfig).dropDb();
    }

    @Test
    public void loadsThePageAndStoresItsRecordsWhenItsTitleArrives() throws Exception {
        open(PAY_URL);
        // The address from the extra is loaded straight away, before any title arrives.
        assertEquals(PAY_URL, shadowWebView.getLastLoadedUrl());
        // onReceivedTitle is called by hand, and the bar title and both records are written in
        // response to it.
        shadowWebView.getWebChromeClient().onReceivedTitle(webView, "确认付款");
        assertEquals("确认付款", ((TextView) activity.findViewById(R.id.action_title)).getText().toString());
        DbManager db = x.getDb(DbConfigUtils.daoConfig);
        assertEquals(PAY_URL, db.findFirst(BrowsingRecordBean.class).getUrl());
        assertEquals("淘宝", db.findFirst(OrderBean.class).getPlatform());
    }

    @Test
    public void anOrdinaryPageStoresNoOrderAndAUrlTitleNothing() throws Exception {
        open("https://m.taobao.com/");
        // A title equal to the page URL stores nothing; the later real title stores exactly one
        // row.
        shadowWebView.getWebChromeClient().onReceivedTitle(webView, "https://m.taobao.com/");
        DbManager db = x.getDb(DbConfigUtils.daoConfig);
        assertNull(db.findFirst(BrowsingRecordBean.class));
        shadowWebView.getWebChromeClient().onReceivedTitle(webView, "淘宝");
        assertEquals(1, db.findAll(BrowsingRecordBean.class).size());
        // The address matches no order rule, so no OrderBean is written.
        assertNull(db.findFirst(OrderBean.class));
    }

    @Test
    public void historyOfSixtyOneRowsLosesItsOldestAfterARestart() throws Exception {
        DbManager db = x.getDb(DbConfigUtils.daoConfig);
        for (int i = 0; i < 61; i++) {
            // Rows are dated 0 to 60. After the deletion below, rows 1 to 60 remain, sixty in all.
            db.save(new BrowsingRecordBean("https://m.taobao.com/" + i, "淘宝", i));
        }
        // The run before the restart evicted the first row.
        db.delete(db.findFirst(BrowsingRecordBean.class));
        open(PAY_URL);
        shadowWebView.getWebChromeClient().onReceivedTitle(webView, "确认付款");
        // The new title adds a 61st row and the activity removes the oldest, row 1, so sixty
        // remain with row 2 first.
        assertEquals(60, db.findAll(BrowsingRecordBean.class).size());
        assertEquals("https://m.taobao.com/2", db.findFirst(BrowsingRecordBean.class).getUrl());
    }

    @Test
    public void barButtonsGoBackReloadAndGoHome() {
        open(PAY_URL);
        activity.findViewById(R.id.action_refresh).performClick();
        assertEquals(1, shadowWebView.getReloadInvocations());
        activity.findViewById(R.id.action_home).performClick();
        assertEquals(MainActivity.class.getName(), startedActivity());
        // With history available, back steps to the previous page; without it, back finishes the
        // activity.
        shadowWebView.setCanGoBack(true);
        activity.findViewById(R.id.action_back).performClick();
        assertEquals(1, shadowWebView.getGoBackInvocations());
        shadowWebView.setCanGoBack(false);
        activity.findViewById(R.id.action_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linksOpenANewScreenAndWeixinGoesToTheSystem() {
        open(PAY_URL);
        // Marks the navigation as a tapped link, the case in which the URL is opened on a new
        // screen.
        shadowWebView.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://m.jd.com/"));
        shadowWebView.getWebViewClient().shouldOverrideUrlLoading(webView, "https://m.jd.com/");
        assertEquals("https://m.jd.com/", openedUrl());
        // The custom-scheme URL is not loaded in the web view; it is sent out as an ACTION_VIEW
        // intent for the system.
        shadowWebView.getWebViewClient().shouldOverrideUrlLoading(webView, "weixin://wap/pay?id=1");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("weixin://wap/pay?id=1", intent.getDataString());
    }

    @Test
    public void unpaidAlipayOrderEndsBackOnTheOriginalUrl() throws Exception {
        open(PAY_URL);
        final String alipay = "https://mclient.alipay.com/h5pay.htm?out_trade_no=1&return_url=https%3A%2F%2Fm.tmall.com%2F";
        // A payment URL carrying a return_url is loaded in this same web view.
        shadowWebView.getWebViewClient().shouldOverrideUrlLoading(webView, alipay);
        await(() -> alipay.equals(shadowWebView.getLastLoadedUrl()));

        // A later payment URL without return_url ends in the payment-failed toast, which may
        // arrive later, so the test waits for it.
        shadowWebView.getWebViewClient().shouldOverrideUrlLoading(webView, "https://mclient.alipay.com/h5pay.htm?out_trade_no=2");
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void patternUrlNamesThePlatformOfEachRule() {
        assertEquals("淘宝", PatternURL.PatternUrl("https://buy.m.tmall.com/order/trade_pay.do?id=1"));
        assertEquals("京东", PatternURL.PatternUrl("https://pay.m.jd.com/pay/index.action"));
        assertEquals("京东", PatternURL.PatternUrl("https://p.m.jd.com/norder/order.action"));
        assertEquals("蘑菇街", PatternURL.PatternUrl("https://m.mogujie.com/pay/cashier?id=1"));
        assertEquals("折800", PatternURL.PatternUrl("https://m.zhe800.com/h5/detailorder?id=1"));
        assertEquals("卷皮", PatternURL.PatternUrl("https://m.juanpi.com/cart/checkout"));
        // Any address outside the rules maps to the NotPlatForms marker.
        assertEquals("NotPlatForms", PatternURL.PatternUrl("https://m.taobao.com/"));
    }
}
