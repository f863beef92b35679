/*
 * Builds the Home tab: a search entry that opens KeyWordsActivity, a RollPagerView banner and five
 * RGridViews, each filled by its own server call. initBanner and initGrid follow one pattern: an
 * empty list goes to the adapter and the click listener at once, then load fills that same list
 * when the answer arrives and notifies the adapter. All six calls start in onCreateView, so each
 * is made again whenever the fragment's view is recreated.
 */
package com.zenrilor.gouwudating.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.zenrilor.gouwudating.Activity.KeyWordsActivity;
import com.zenrilor.gouwudating.Activity.WebViewActivity;
import com.zenrilor.gouwudating.Adapter.BannerAdsAdapter;
import com.zenrilor.gouwudating.Adapter.ItemGridAdapter;
import com.zenrilor.gouwudating.Bean.HomeListBean;
import com.zenrilor.gouwudating.Bean.ItemBean;
import com.zenrilor.gouwudating.R;
import com.zenrilor.gouwudating.Service.ApiService;
import com.zenrilor.gouwudating.Service.ApiStores;
import com.zenrilor.gouwudating.Utils.LogUtils;
import com.zenrilor.gouwudating.View.RGridView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home tab: a search bar, the banner, and the malls, themes, helpers, group buys and links from the
 * server. Tapping an entry opens its link in WebViewActivity.
 */
public class HomeFragment extends Fragment {

    private static final String TAG = "HomeFragment";
    /**
     * Set in onCreateView before initBanner and initGrid run, since both look up their views in
     * it.
     */
    private View homeView;
    private ApiStores mApiStores;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        homeView = inflater.inflate(R.layout.fragment_home, container, false);
        // Must be set before initBanner and the initGrid calls, which use it to build their calls.
        mApiStores = ApiService.getApiStores();
        homeView.findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), KeyWordsActivity.class));
            }
        });
        initBanner();
        // Each grid gets a separate call object; a Retrofit Call can be enqueued only once.
        initGrid(R.id.gvMall, mApiStores.getMall());
        initGrid(R.id.gvTheme, mApiStores.getTheme());
        initGrid(R.id.gvBianMing, mApiStores.getBianMing());
        initGrid(R.id.gvTuan, mApiStores.getTuan());
        initGrid(R.id.gvLink, mApiStores.getLink());
        return homeView;
    }

    private void initBanner() {
        // The adapter, the click listener and load all share this one list object, so entries
        // added by load appear in the banner and taps index into what is shown.
        final List<ItemBean> items = new ArrayList<>();
        RollPagerView banner = (RollPagerView) homeView.findViewById(R.id.banner);
        final BannerAdsAdapter adapter = new BannerAdsAdapter(banner, getActivity(), items);
        banner.setAdapter(adapter);
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the same list the banner shows, so the tapped page's link
                // opens.
                showWebView(items.get(position).getLink());
            }
        });
        load(mApiStores.getBaner(), items, new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initGrid(int gridId, Call<? extends HomeListBean> call) {
        // Each grid gets its own list; a shared list would mix the five answers in every grid.
        final List<ItemBean> items = new ArrayList<>();
        final ItemGridAdapter adapter = new ItemGridAdapter(getActivity(), items);
        RGridView grid = (RGridView) homeView.findViewById(gridId);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid shows only what items holds, so position always falls within the list.
                showWebView(items.get(position).getLink());
            }
        });
        // Until the answer arrives, the list is empty and the grid shows nothing to tap.
        load(call, items, new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Adds the answer's entries to items, then runs onLoaded. A failure leaves items empty.
     */
    private <T extends HomeListBean> void load(Call<T> call, final List<ItemBean> items, final Runnable onLoaded) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                try {
                    // Retrofit on Android runs this callback on the main thread, so adding to the
                    // shared list does not race the adapter. A null body, data or list throws, the
                    // exception is caught below, and onLoaded is skipped, leaving the view empty.
                    items.addAll(response.body().getData().getList());
                    // The adapter must be told after the list changes, or the view keeps drawing
                    // the old count.
                    onLoaded.run();
                } catch (Exception e) {
                    LogUtils.log(TAG, "error " + e.toString());
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Network failures are only logged; the list stays empty and nothing retries.
                LogUtils.logd(TAG, " error: " + t.toString());
            }
        });
    }

    /**
     * The URL goes under "page_url", the extra that WebViewActivity reads and loads.
     */
    public void showWebView(String url) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("page_url", url);
        startActivity(intent);
    }
}
