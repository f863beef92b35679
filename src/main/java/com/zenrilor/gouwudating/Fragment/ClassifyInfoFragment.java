/*
 * Shows one category's content: a rotating ad banner and a grid of items grouped under sticky
 * headers, loaded for the category id passed in the arguments under "id". onAttach reads that id
 * before onCreateView runs, and onCreateView hides the banner and grid behind a progress bar and
 * then sends the request. The response fills the ad list in place, flattens the sub-type lists
 * into one item list with header ids, sets the grid adapter and reveals the grid. A tap on a grid
 * item or a banner page opens WebViewActivity with that entry's link.
 */
package com.zenrilor.gouwudating.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.zenrilor.gouwudating.Activity.WebViewActivity;
import com.zenrilor.gouwudating.Adapter.BannerAdsAdapter;
import com.zenrilor.gouwudating.Adapter.ClassifyInfoListAdapter;
import com.zenrilor.gouwudating.Bean.ClassifyInfoBean;
import com.zenrilor.gouwudating.R;
import com.zenrilor.gouwudating.Service.ApiService;
import com.zenrilor.gouwudating.Service.ApiStores;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassifyInfoFragment extends Fragment {


    private ApiStores mApiStores;
    private RollPagerView bannerAds;
    private BannerAdsAdapter bannerAdsAdapter;
    private View view;
    private Context context;
    private List<ClassifyInfoBean.DataBean.AdDataBean> adsLists;   // 广告要用的list
    private List<ClassifyInfoBean.ItemsBean> itemsBeanList;  // 存储条目的list
    private List<String> typeTitleList;  // 用于保存每个类和名字的list，用于生成headerView
    private StickyGridHeadersGridView stickyGridHeadersGridView;  // 第三方标签
    private ClassifyInfoListAdapter adapter;
    private int id; // 用于存储从上个fragment得到的id
    private ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initFindViews must come before initViews, which changes those views' visibility;
        // initDate needs mApiStores and the lists that initViews creates.
        view = inflater.inflate(R.layout.fragment_classify_info, container, false);
        initFindViews();
        initViews();
        initDate();
        initListener();

        return view;
    }

    private void initListener() {
        stickyGridHeadersGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is used directly as an index into itemsBeanList, the flat
                // list handed to the grid adapter.
                String link = itemsBeanList.get(position).getLink();
                showWebView(link);
            }
        });

        // 广告的点击事件
        bannerAds.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The banner position indexes adsLists, the same list instance given to
                // BannerAdsAdapter.
                String link = adsLists.get(position).getLink();
                showWebView(link);
            }
        });
    }

    private void initDate() {
        getClassifyInfoLists();
    }

    private void initViews() {
        // Only the progress bar is visible until a response arrives; the banner stays hidden if
        // the response has no ads.
        progressBar.setVisibility(View.VISIBLE);
        bannerAds.setVisibility(View.GONE);   // 加载的时候为不可见，加载完成之后为可见
        stickyGridHeadersGridView.setVisibility(View.GONE);
        context = view.getContext();
        mApiStores = ApiService.getApiStores();
        adsLists = new ArrayList<>();
        bannerAdsAdapter = new BannerAdsAdapter(bannerAds, context, adsLists);
        bannerAds.setHintView(null);  // 设置广告去掉默认的point
        bannerAds.setAdapter(bannerAdsAdapter);
        itemsBeanList = new ArrayList<>();
        typeTitleList = new ArrayList<>();
    }

    private void initFindViews() {
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        bannerAds = (RollPagerView) view.findViewById(R.id.bannerAds);
        stickyGridHeadersGridView = (StickyGridHeadersGridView) view.findViewById(R.id.stickGridHeadersGridView);
    }

    @Override
    public void onAttach(Context context) {
        // onAttach runs before onCreateView, so id is set before getClassifyInfoLists sends it.
        // Arguments must have been set with an int under "id" before the fragment is attached.
        id = getArguments().getInt("id");
        Log.d("TAG", "得到的id为：" + id);
        super.onAttach(context);
    }

    private void getClassifyInfoLists() {
        Call<ClassifyInfoBean> classifyInfoBeanCall = mApiStores.getClassifyInfoList(id);
        classifyInfoBeanCall.enqueue(new Callback<ClassifyInfoBean>() {
            @Override
            public void onResponse(Call<ClassifyInfoBean> call, Response<ClassifyInfoBean> response) {
                try {
                    // Clearing first keeps adsLists to just this response's ads, since the banner
                    // adapter keeps the same list.
                    adsLists.clear();
                    //除去一些没有广告的条目的错误异常
                    if (response.body().getData().getAd_data() != null && response.body().getData().getAd_data().size() != 0) {
                        bannerAds.setVisibility(View.VISIBLE);
                        adsLists.addAll(response.body().getData().getAd_data());
                        bannerAdsAdapter.notifyDataSetChanged();
                    } else {
                        bannerAds.setVisibility(View.GONE);
                    }


                    // Flattens sub-types: the name of sub-type i goes at index i of typeTitleList
                    // and its items get headerId i, so the adapter finds a header title by
                    // headerId. Example: [A with 2 items, B with 1] gives titles [A, B] and items
                    // with headerIds [0, 0, 1].
                    List<ClassifyInfoBean.ListBean> lists = response.body().getData().getType_data().getList();
                    // If the type data or its list is null, the exception is caught below and the
                    // progress bar stays visible.
                    for (int i = 0; i < lists.size(); i++) {
                        ClassifyInfoBean.ListBean listBean = lists.get(i);
                        typeTitleList.add(listBean.getName());
                        List<ClassifyInfoBean.ItemsBean> items = listBean.getItems();
                        for (int j = 0; j < items.size(); j++) {
                            items.get(j).setHeaderId(i); // 这个headerId和typeTitleList的对应
                        }
                        itemsBeanList.addAll(items);
                    }
                    // The adapter is built only after every sub-type has been flattened, so header
                    // ids and titles already match when the grid first draws.
                    adapter = new ClassifyInfoListAdapter(context, itemsBeanList, typeTitleList, stickyGridHeadersGridView);
                    stickyGridHeadersGridView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // 这里在做网络加载的地方去除progressBar等状态
                    progressBar.setVisibility(View.GONE);
                    stickyGridHeadersGridView.setVisibility(View.VISIBLE);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // On a network failure nothing changes, and the progress bar keeps spinning.
            @Override
            public void onFailure(Call<ClassifyInfoBean> call, Throwable t) {

            }
        });
    }

    // webView界面显示和传递数据
    public void showWebView(String page_url) {
        // The context comes from the inflated view, so this works only after onCreateView has run.
        // The link reaches WebViewActivity under the extra key "page_url".
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("page_url", page_url);
        startActivity(intent);
    }


}
