/*
 * Composite action bar for the web view screen. It inflates a layout holding back, refresh and
 * home icons plus a title, and reports a click on any of those four views to one listener, passing
 * that view's tag cast to String. Callers register the listener with setItemClickListener and
 * change the text with setTitle.
 */
package com.zenrilor.gouwudating.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrilor.gouwudating.R;

public class RActionBarView extends LinearLayout {

    private ItemClickListener mListener;
    private ImageView backImageView;
    private ImageView refreshImageView;
    private ImageView homeImageView;
    private TextView titleView;
    public interface ItemClickListener{
        void itemClicked(String item);
    }

    /**
     * Only calls the superclass, so the layout is not inflated and the child view fields stay
     * null; setTitle relies on the two-argument constructor.
     */
    public RActionBarView(Context context) {
        super(context);
    }

    public RActionBarView(Context context, AttributeSet attrs){
        super(context, attrs);
        // attachToRoot is true, so the inflated views become children of this LinearLayout and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.actionbar_webview,this,true);
        backImageView = (ImageView) findViewById(R.id.action_back);
        refreshImageView = (ImageView) findViewById(R.id.action_refresh);
        homeImageView = (ImageView) findViewById(R.id.action_home);
        titleView = (TextView) findViewById(R.id.action_title);
        backImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so it must be set before the first
                // click. The tag is the only thing that tells the listener which view was clicked.
                mListener.itemClicked((String) v.getTag());
            }
        });
        refreshImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.itemClicked((String) v.getTag());
            }
        });
        homeImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.itemClicked((String) v.getTag());
            }
        });
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.itemClicked((String) v.getTag());
            }
        });
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void setItemClickListener(ItemClickListener listener){
        mListener=listener;
    }

    public void setTitle(String title){
        titleView.setText(title);
    }
}
