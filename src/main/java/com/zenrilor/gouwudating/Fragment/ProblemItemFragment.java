/*
 * Shows the list of items for one category and opens a tapped item's URL in WebViewActivity. The
 * category id comes from the fragment's arguments and is read in onAttach, before onCreateView
 * runs. onCreateView inflates the layout, finds the ListView and builds the adapter over an empty
 * list. It then starts the request and attaches the click listener. The request's callback appends
 * the returned items to the same list the adapter holds and notifies it, so rows appear only once
 * the response arrives.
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
import android.widget.ListView;

import com.zenrilor.gouwudating.Activity.WebViewActivity;
import com.zenrilor.gouwudating.Adapter.CategoryItemAdapter;
import com.zenrilor.gouwudating.Bean.ProblemCategoryItemBean;
import com.zenrilor.gouwudating.R;
import com.zenrilor.gouwudating.Service.ApiService;
import com.zenrilor.gouwudating.Service.ApiStores;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProblemItemFragment extends Fragment {

    private View problemItemView;
    private ListView listView;
    private List<ProblemCategoryItemBean.DataBean.ListBean>categoryItemLists;
    private CategoryItemAdapter adapter;
    private ApiStores mApiStores;
    /**
     * Stays -1 until onAttach reads the "id" argument; Bundle.getInt gives 0 if the key is absent.
     */
    private int id=-1;
    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments must be set on the fragment before it is attached, because initDate later
        // sends this id as the category.
        id = getArguments().getInt("id");
        Log.d("TAG","得到的id为："+id);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        problemItemView = inflater.inflate(R.layout.fragment_list_view,container,false);
        // The order matters: initViews needs the ListView found here, and initDate needs the
        // service and adapter from initViews.
        initFindView();
        initViews();
        initDate();
        initListener();
        return problemItemView;
    }


    private void initListener() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d("TAG","on click is item:"+position);
                // position indexes categoryItemLists directly, which works because the adapter
                // renders that same list in the same order.
                showWebView(categoryItemLists.get(position).getUrl());
            }
        });
    }

    private void initDate() {
        getCategoryItem(id);
    }

    private void initViews() {
        mApiStores = ApiService.getApiStores();
        context = problemItemView.getContext();
        categoryItemLists = new ArrayList<>();
        // The adapter holds this list instance, so items added by the response callback show up
        // after notifyDataSetChanged.
        adapter = new CategoryItemAdapter(categoryItemLists,context);
        listView.setAdapter(adapter);
    }

    private void initFindView() {
        listView = (ListView) problemItemView.findViewById(R.id.listView);
    }
    private void getCategoryItem(int cid) {
        Call<ProblemCategoryItemBean> problemCategoryItemBeanCall = mApiStores.getCategoryItemLists(cid);
        problemCategoryItemBeanCall.enqueue(new Callback<ProblemCategoryItemBean>() {
            @Override
            public void onResponse(Call<ProblemCategoryItemBean> call, Response<ProblemCategoryItemBean> response) {
                try {
                    // A null body, data or list throws here and is caught, so no rows are added
                    // and the list keeps its earlier contents.
                    categoryItemLists.addAll(response.body().getData().getList());
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ProblemCategoryItemBean> call, Throwable t) {

            }
        });
    }

    public void showWebView(String url) {
        Intent intent = new Intent(context,WebViewActivity.class);
        // The URL travels under the "page_url" extra key, so the receiving activity must read that
        // same name.
        intent.putExtra("page_url",url);
        startActivity(intent);
    }
}
