/*
 * Opens the cart screen against the local backend and waits for its list and warning to load. It
 * then checks one cart title, the warning's text and styling, and where a click on a cart leads.
 */
package com.zenrilor.gouwudating.Activity;

import static com.zenrilor.gouwudating.TestSupport.await;
import static com.zenrilor.gouwudating.TestSupport.clickItem;
import static com.zenrilor.gouwudating.TestSupport.openedUrl;
import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenrilor.gouwudating.R;
import com.zenrilor.gouwudating.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {
    @Test
    public void listsTheServersCartsAndItsStyledWarning() throws Exception {
        TestSupport.startBackend();
        CartActivity activity = Robolectric.setupActivity(CartActivity.class);
        final AdapterView<?> carts = (AdapterView<?>) activity.findViewById(R.id.cart);
        final TextView warn = (TextView) activity.findViewById(R.id.warn);
        // Waits on both at once, because reading a row or the warning before either has arrived
        // would find it empty.
        await(() -> carts.getCount() == 3 && warn.length() > 0);
        assertEquals("京东购物车", ((TextView) carts.getChildAt(1)).getText().toString());
        assertEquals("提示：购物车需要先登录对应商城", warn.getText().toString());
        // Exactly one StyleSpan must cover the warning, so one part of it is bold or italic.
        assertEquals(1, ((Spanned) warn.getText()).getSpans(0, warn.length(), StyleSpan.class).length);
        clickItem(carts, carts.getItemAtPosition(1));
        assertEquals("https://p.m.jd.com/cart/cart.action", openedUrl());
    }
}
