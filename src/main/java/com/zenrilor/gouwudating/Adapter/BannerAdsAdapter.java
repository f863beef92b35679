/*
 * Feeds a RollPagerView banner: each position gets a freshly inflated item_picture page filled by
 * ItemGridAdapter.bindItem. The page view itself is the key the pager tracks.
 */
package com.zenrilor.gouwudating.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;
import com.zenrilor.gouwudating.Bean.ItemBean;
import com.zenrilor.gouwudating.R;

import java.util.List;

/**
 * A banner page per entry, showing its picture and name.
 */
public class BannerAdsAdapter extends PagerAdapter {
    private final Context mContext;
    /**
     * Held, not copied, so a caller that adds entries must call notifyDataSetChanged before they
     * show.
     */
    private final List<? extends ItemBean> mList;

    public BannerAdsAdapter(RollPagerView viewPager, Context context, List<? extends ItemBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own view, since instantiateItem returns the page it added.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(mContext).inflate(R.layout.item_picture, container, false);
        ItemGridAdapter.bindItem(page, mList.get(position));
        // The adapter must add the page to the container itself; the pager only receives the
        // returned key.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view that instantiateItem returned, so removing it undoes that add.
        container.removeView((View) object);
    }
}
