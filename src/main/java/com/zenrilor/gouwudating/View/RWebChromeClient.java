/*
 * Web chrome callbacks for the browser screen: page progress drives a ProgressBar, and each page
 * title that is not a bare http or https URL becomes the activity title. Such a title also
 * triggers two database writes through xUtils. One write stores an order row when PatternURL
 * recognises the URL as a shopping platform; the other keeps a browsing history with one row per
 * URL. The context passed in must be a WebViewActivity, because titles are handed to it by cast.
 */
package com.zenrilor.gouwudating.View;

import android.content.Context;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.zenrilor.gouwudating.Activity.WebViewActivity;
import com.zenrilor.gouwudating.Bean.BrowsingRecordBean;
import com.zenrilor.gouwudating.Bean.OrderBean;
import com.zenrilor.gouwudating.Service.PatternURL;
import com.zenrilor.gouwudating.Utils.DbConfigUtils;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class RWebChromeClient extends WebChromeClient {
    private final String TAG = "RWebChromeClient";
    private Context mContext;

    private ProgressBar mProgressBar;

    public RWebChromeClient(Context context, ProgressBar progressBar) {
        mProgressBar = progressBar;
        mContext = context;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (title.startsWith("http://") || title.startsWith("https://")) {
        } else {
            ((WebViewActivity)mContext).setTitle(title);

            saveOrderRecord(view);
            saveBrowsingRecord(view, title);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        mProgressBar.setProgress(newProgress);
        // When loading completes the bar is emptied at once, so a full bar never stays on screen;
        // for example, reports of 40, 85 and 100 show 40, 85, then 0.
        if (newProgress == 100) {
            mProgressBar.setProgress(0);
        }
    }

//    用于记录用户的浏览记录
    private void saveBrowsingRecord(WebView view,String title){
        if (title!=null) {
            DbManager dbManager = x.getDb(DbConfigUtils.daoConfig);
            BrowsingRecordBean browsingRecordBean = new BrowsingRecordBean(view.getUrl(), title, System.currentTimeMillis());
            try {
                List<BrowsingRecordBean> browsingRecordBeans = dbManager.selector(BrowsingRecordBean.class).where("url",
                        "==", view.getUrl()).findAll();
                // Earlier rows for the same URL are removed before the new row is saved.
                // Revisiting a page therefore moves it to the newest position with a fresh
                // timestamp instead of adding a duplicate, and the row count does not grow.
                if (browsingRecordBeans != null && browsingRecordBeans.size() != 0) {
                    dbManager.delete(BrowsingRecordBean.class, WhereBuilder.b("url",
                            "==", view.getUrl()));
                    Log.d("TAG", "删除成功" + view.getUrl());
                }
                Log.d("TAG", "添加成功");
                dbManager.saveOrUpdate(browsingRecordBean);
                List<BrowsingRecordBean>records=dbManager.selector(BrowsingRecordBean.class).findAll();
                Log.d(TAG, records.size()+":saveBrowsingRecord");
                // The history is capped near 60 rows by evicting one row per visit: the one with
                // the lowest id, which is the oldest, whatever ids earlier runs have used up.
                if (records.size() > 60) {
                    int oldestId = dbManager.selector(BrowsingRecordBean.class).orderBy("id").findFirst().getId();
                    dbManager.delete(BrowsingRecordBean.class,WhereBuilder.b("id","==",oldestId));
                    Log.d("TAG", "删除成功" + oldestId);
                    List<BrowsingRecordBean>searchList=dbManager.selector(BrowsingRecordBean.class).findAll();
                    Log.d(TAG, "saveBrowsingRecord: "+searchList.size()+" oldestId:"+oldestId);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    //    用于记录用户的订单
    private void saveOrderRecord(WebView view){
        String originUrl = view.getUrl();
        String platform = PatternURL.PatternUrl(originUrl);
        DbManager db = x.getDb(DbConfigUtils.daoConfig);
        // PatternUrl returns the string NotPlatForms for URLs it does not match. Only matched URLs
        // produce an order row, stamped with the current time and the matched platform.
        if(!platform.equals("NotPlatForms")) {
            OrderBean bean = new OrderBean(System.currentTimeMillis(), originUrl, platform);
            try {
                db.saveOrUpdate(bean);
                Log.d("TAG", "db savesussess");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
        // Passing true also removes the cached files on disk, not only the in-memory cache.
        window.clearCache(true);
    }
}
