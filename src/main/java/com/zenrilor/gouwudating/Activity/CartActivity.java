/*
 * Shows a grid of cart entries and a warning text, both fetched from the server through the shared
 * ApiStores, and opens a tapped entry's cart URL in WebViewActivity. initCartView wires the views
 * and starts two separate asynchronous requests, and their callbacks fill mCartItems and the
 * warning view. The adapter and the click listener share mCartItems, which is only appended to, so
 * the adapter keeps seeing the same list. A progress bar is shown from setup until the cart list
 * has been added.
 */
package com.zenrilor.gouwudating.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenrilor.gouwudating.Adapter.CartAdapter;
import com.zenrilor.gouwudating.Bean.CartBean;
import com.zenrilor.gouwudating.Bean.CartWarnBean;
import com.zenrilor.gouwudating.R;
import com.zenrilor.gouwudating.Service.ApiService;
import com.zenrilor.gouwudating.Service.ApiStores;
import com.zenrilor.gouwudating.Utils.LogUtils;
import com.zenrilor.gouwudating.View.RGridView;

import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartActivity extends AppCompatActivity {

    private static final String TAG = "CartActivity";
    private ApiStores mApiStores;
    private TextView mTitleTextView;
    private ImageView mBackButton;
    private ProgressBar progress_bar;
    private RGridView mCartGridView;
    private TextView mWarnTextView;
    private CartAdapter mCartAdapter;
    /**
     * Shared with mCartAdapter and the click listener; items are only ever appended, never
     * replaced.
     */
    private LinkedList<CartBean.Item> mCartItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        mApiStores = ApiService.getApiStores();
        initCartView();
    }

    private void initCartView() {
        mTitleTextView = (TextView) findViewById(R.id.action_title);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        progress_bar.setVisibility(View.VISIBLE);
        mTitleTextView.setText(R.string.text_fast_cart);

        mCartItems = new LinkedList<>();

        mCartAdapter = new CartAdapter(this, mCartItems);
        mCartGridView = (RGridView) findViewById(R.id.cart);
        mCartGridView.setAdapter(mCartAdapter);
        mCartGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // LinkedList.get walks the list from one end, so each tap costs time linear in the
                // position.
                CartBean.Item cart_now = mCartItems.get(position);
                if (cart_now != null) {
                    Intent intent = new Intent(CartActivity.this, WebViewActivity.class);
                    intent.putExtra("page_url", cart_now.getCart());
                    startActivity(intent);
                }
            }
        });

        // The request is only queued here; its callback runs later, after onCreate has returned.
        getCartFromServer();


        mWarnTextView = (TextView) findViewById(R.id.warn);
        getCartWarnFromServer();

        mBackButton = (ImageView) findViewById(R.id.action_back);
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void getCartFromServer() {
        Call<CartBean> call = mApiStores.getCartList();
        call.enqueue(new Callback<CartBean>() {
            @Override
            public void onResponse(Call<CartBean> call, Response<CartBean> response) {
                try {

                    // A null body or missing data throws here and goes to the catch, so no items
                    // are added and the adapter is not refreshed.
                    List<CartBean.Item> items = response.body().getData().getList();
                    for (int i = 0; i < items.size(); i++) {
                        mCartItems.add(items.get(i));
                    }
                    // The bar is hidden only after every item is appended, and the adapter then
                    // redraws once.
                    progress_bar.setVisibility(View.GONE);
                    mCartAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                    LogUtils.log(TAG, "error " + e.toString());
                }
            }

            @Override
            public void onFailure(Call<CartBean> call, Throwable t) {
                // Transport failures are only logged.
                LogUtils.logd(TAG, " error: " + t.toString());
            }
        });
    }

    private void getCartWarnFromServer() {
        Call<CartWarnBean> call = mApiStores.getCartWarn();

        call.enqueue(new Callback<CartWarnBean>() {
            @Override
            public void onResponse(Call<CartWarnBean> call, Response<CartWarnBean> response) {
                try {
                    // The warning arrives as HTML, so Html.fromHtml turns its markup into styled
                    // text before it is shown.
                    String warnText = response.body().getData().getTxt();
                    mWarnTextView.setText(Html.fromHtml(warnText));

                } catch (Exception e) {
                    // A missing field leaves the warning view with its layout text.
                    LogUtils.log(TAG, "error " + e.toString());
                }
            }

            @Override
            public void onFailure(Call<CartWarnBean> call, Throwable t) {
                LogUtils.logd(TAG, " error: " + t.toString());
            }
        });
    }

}
