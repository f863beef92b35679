/*
 * Names the shopping platform of an order or payment URL by testing it against a list of patterns.
 */
package com.zenrilor.gouwudating.Service;

import com.zenrilor.gouwudating.Utils.LogUtils;

public class PatternURL {
    // 订单/支付页面的URL规则，与platforms按下标对应
    public static String[] regexs = {
            ".*order.htm.*", ".*confirmOrderWap.htm.*", ".*trade_pay.do.*",
            ".*pay.m.jd.com/pay.*", ".*mmb.cn/wap/shop/acart.do.*",
            ".*vip.com/cart-checkout.*", ".*norder/order.action.*", ".*mogujie.com/pay/cashier.*", ".*zhe800.*detailorder.*",
            ".*.juanpi.com/cart/checkout.*"};


    public static String[] platforms = {"淘宝", "淘宝", "淘宝", "京东", "买卖宝",
            "唯品会", "京东", "蘑菇街", "折800",
            "卷皮"};


    // 返回URL所属的平台名，未匹配时返回"NotPlatForms"
    public static String PatternUrl(String string){
        // Patterns are tried in order and the first match wins. String.matches must cover the
        // whole URL, hence the .* on each side, and a null url throws.
        for (int i = 0; i < regexs.length ; i++) {
            boolean flag = string.matches(regexs[i]);
            LogUtils.logd("TAG","flag=====>"+flag);
            if (flag) return platforms[i];
        }
        return "NotPlatForms";
    }




}
