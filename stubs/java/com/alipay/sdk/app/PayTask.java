/*
 * Stand-in for the Alipay SDK's PayTask, which no registry serves and which cannot pay here: it
 * reads the order out of an H5 pay URL and always answers unpaid.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.util.H5PayResultModel;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * The URL's query, the order, or "" when it has none.
     */
    public String fetchOrderInfoFromH5PayUrl(String url) {
        String query = Uri.parse(url).getEncodedQuery();
        return query == null ? "" : query;
    }

    /**
     * Unpaid ("4000"), with the order's return_url, or "" when it has none.
     */
    public H5PayResultModel h5Pay(String orderInfo, boolean showLoading) {
        // showLoading is ignored here, whereas the Alipay SDK's h5Pay shows a loading indicator
        // while paying when it is true.
        String returnUrl = Uri.parse("?" + orderInfo).getQueryParameter("return_url");
        return new H5PayResultModel("4000", returnUrl == null ? "" : returnUrl);
    }
}
