/*
 * WebView client that decides where each navigation goes and keeps a ProgressBar and error toasts
 * in step with loading. Alipay URLs go to the Alipay SDK, whose result returns to the screen as a
 * Handler message, and weixin links go to an external app. Http or https links either load in
 * place or open a new WebViewActivity, depending on the last touch. The context must be an
 * Activity, because PayTask is built from it by cast.
 */
package com.zenrilor.gouwudating.View;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.zenrilor.gouwudating.Activity.WebViewActivity;
import com.zenrilor.gouwudating.Utils.LogUtils;
import com.zenrilor.gouwudating.Utils.UIUtils;

public class RWebViewClient extends WebViewClient {

    private final static String TAG = "RWebViewClient";
    private Context mContext;
    private ProgressBar mProgressBar;
    private String errorHtml = "<html><body><h1></h1></body></html>";
    private Handler mHandler;

    public RWebViewClient(Context context,ProgressBar progressBar,Handler handler){
        mContext = context;
        mProgressBar = progressBar;
        mHandler = handler;
    }


    /**
     * Matched anywhere in the URL, not only in the host.
     */
    private static final String ALIPAYURL="alipay.com";
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.logd(TAG, "shouldOverrideUrlLoading: " + url);
        if(url.indexOf(ALIPAYURL)!=-1){
            checkAliPay(view,url);
        }else if (url.startsWith("weixin://")) {
            startWeiXinClient(view,url);
        }else if(url.startsWith("http:") || url.startsWith("https://")){
            startPageView(view,url);
        }

        // Returning true for every URL means the WebView never loads a URL on its own here. A URL
        // with any other scheme, such as tel:, is dropped.
        return true;
    }

    public void checkAliPay(WebView view,String url){
        final PayTask task = new PayTask((Activity) mContext);
        final String orderInfo = task.fetchOrderInfoFromH5PayUrl(url);

        // An empty order string means the URL is not an H5 payment page, so it is treated as an
        // ordinary link.
        if (!TextUtils.isEmpty(orderInfo)) {
            // h5Pay waits for the payment to finish, so it runs on its own thread and reports back
            // through mHandler instead of touching views.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    H5PayResultModel result = task.h5Pay(orderInfo, true);
                    LogUtils.logd(TAG, "pay result code = " + (result.getResultCode() + ", pay return url=" + result.getReturnUrl()));
                    if (!TextUtils.isEmpty(result.getReturnUrl())){
                        Bundle b = new Bundle();
                        String resultCode = result.getResultCode();
                        String returnUrl = result.getReturnUrl();
                        b.putString("resultCode",resultCode);
                        b.putString("returnUrl",returnUrl);
                        //支付结果为 "4000" 时返回原始URL
                        if(resultCode.equals("4000")){
                            b.putString("returnUrl",url);
                        }
                        Message msg = new Message();
                        // A message with what 1, carrying resultCode and returnUrl in its bundle,
                        // is what the handler receives for a finished payment.
                        msg.what = 1;
                        msg.setData(b);
                        mHandler.sendMessage(msg);
                    }else{
                        UIUtils.showToastSafe("支付失败");
                    }
                }
            }).start();
        }else {
            startPageView(view, url);
        }
    }


    public void startWeiXinClient(WebView view,String url){
        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        // The URI keeps its weixin scheme, so Android resolves it to an app that handles that
        // scheme.
        mContext.startActivity(i);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        mProgressBar.setVisibility(View.VISIBLE);
        LogUtils.logd(TAG, "onPageStarted: url="+url);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        LogUtils.log(TAG,errorResponse.toString());
        UIUtils.showToastSafe("数据加载失败，请检查网络");
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        LogUtils.log(TAG,errorCode+":"+description+" - "+failingUrl);
        UIUtils.showToastSafe("数据加载失败，请检查网络");
        view.loadData(errorHtml,"text/html","UTF-8");//加载失败时显示空白页面
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // If image loading was switched off before this load, it is switched back on once the page
        // finishes.
        if(!view.getSettings().getLoadsImagesAutomatically()) {
            //页面加载完成后开启图片自动加载
            view.getSettings().setLoadsImagesAutomatically(true);
        }
        // The bar stays visible after loading, since only onPageStarted changes visibility; it is
        // just reset to empty here.
        mProgressBar.setProgress(0);
    }

    public  void startPageView(WebView view,String url){
        WebView.HitTestResult result=view.getHitTestResult();
        //这是在用户有动作情况下进行的跳转行为
        boolean userAction= (result!=null && result.getType()>0);
        if(userAction){
            Intent i=new Intent(mContext, WebViewActivity.class);
            i.putExtra("page_url",url);
            mContext.startActivity(i);
        }else{
            view.loadUrl(url);
        }
    }

}
