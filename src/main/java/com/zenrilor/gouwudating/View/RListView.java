/*
 * Adds nothing to ListView: it measures and scrolls exactly as its parent class does.
 */
package com.zenrilor.gouwudating.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class RListView extends ListView {
    public RListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
