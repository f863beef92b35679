/*
 * Lists stored order records and, on tap, opens the order page for the record's platform in
 * WebViewActivity. onCreate finds the views, creates the list and adapter, loads every stored
 * record into that shared list, then attaches the listeners. A footer shows the date of the last
 * loaded record and is hidden when there are no records.
 */
package com.zenrilor.gouwudating.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrilor.gouwudating.Adapter.OrderAdapter;
import com.zenrilor.gouwudating.Bean.OrderBean;
import com.zenrilor.gouwudating.R;
import com.zenrilor.gouwudating.Utils.DateUtil;
import com.zenrilor.gouwudating.Utils.DbConfigUtils;
import com.zenrilor.gouwudating.View.RListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.x;

public class OrderActivity extends AppCompatActivity{

    private TextView mTitleTextView;
    private TextView tvEdit,tvTime;
    private ImageView mBackButton;
    private LinearLayout llFootViewRoot;
    private RListView rListView;
    private OrderAdapter adapter;
    /**
     * Backing list shared with the adapter and the click listener, filled in place.
     */
    private List<OrderBean> orderBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        initFindViews();
        initViews();
        initDate();
        initListener();
    }

    private void initListener() {

        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String url = null;
                // Each known platform label maps to a fixed order-list page; an unknown label
                // leaves url null, and the tap then does nothing.
                String platform = orderBeanList.get(position).getPlatform();
                switch (platform){
                    case "淘宝":
                        url = "http://h5.m.taobao.com/awp/mtb/olist.htm";
                        break;
                    case "京东":
                        url = "http://home.m.jd.com/user/allOrders.action";
                        break;
                    case "卷皮":
                        url = "http://m.juanpi.com/order";
                        break;
                    case "唯品会":
                        url = "http://m.vip.com/user-order-list-more.html";
                        break;
                    case "蘑菇街":
                        url = "http://m.mogujie.com/x6/trade/order/list?stage=1";
                        break;
                    case "折800":
                        url = "http://m.zhe800.com/orders/h5_m/get_order_list";
                        break;
                    case "买卖宝":
                        url = "http://56592.mmb.cn/wap/shop/orders.do";
                        break;
                    default:
                        break;
                }
                if(url != null)
                    showWebView(url);
                }



        });
    }


    private void initDate() {
        DbManager db = x.getDb(DbConfigUtils.daoConfig);
        try {
            // The footer is shown up front and hidden when there are no records.
            llFootViewRoot.setVisibility(View.VISIBLE);

            // No ordering is requested, so the footer date comes from whichever record the
            // database returns last.
            List<OrderBean> orderLists = db.selector(OrderBean.class).findAll();
            if (orderLists!= null && orderLists.size() != 0){
                orderBeanList.addAll(orderLists);
                adapter.notifyDataSetChanged();
                // The date is formatted as yyyy-MM-dd, the same pattern the browsing-record screen
                // uses.
                tvTime.setText(DateUtil.longToString(orderLists.get(orderLists.size()-1).getDate(), "yyyy-MM-dd"));
            }else {
                llFootViewRoot.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // A query failure is only printed, and the list stays empty.
            e.printStackTrace();
        }
   }

    private void initViews() {

        mTitleTextView.setText(R.string.text_order_record);

        rListView.setEmptyView(findViewById(R.id.tvNotCont));
        orderBeanList = new ArrayList<>();
        adapter = new OrderAdapter(orderBeanList,this);
        rListView.setAdapter(adapter);
    }


    private void initFindViews() {
        mTitleTextView = (TextView) findViewById(R.id.action_title);
        mBackButton = (ImageView) findViewById(R.id.action_back);
        rListView = (RListView) findViewById(R.id.rListView);
        tvEdit=(TextView) findViewById(R.id.tvEdit);
        llFootViewRoot=(LinearLayout) findViewById(R.id.llFootViewRoot);
        tvTime=(TextView) findViewById(R.id.tvTime);
    }

    /**
     * Passes the URL under the "page_url" extra, the key the other screens use as well.
     */
    public void showWebView(String url) {
        Intent intent = new Intent(OrderActivity.this, WebViewActivity.class);
        intent.putExtra("page_url", url);
        startActivity(intent);
    }
}
