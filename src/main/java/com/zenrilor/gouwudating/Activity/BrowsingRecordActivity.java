/*
 * Shows stored browsing records in a grid with sticky headers, grouped by calendar day, and opens
 * a record's URL in WebViewActivity when it is tapped. onCreate runs setup in a fixed order: views
 * are found, then initView creates the database handle, the shared list and the adapter, then
 * initDate fills that list and gives each record a group id, and last the listeners are attached.
 * The adapter and the click listener read the same list, so a grid position indexes straight into
 * it.
 */
package com.zenrilor.gouwudating.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrilor.gouwudating.Adapter.RecordListAdapter;
import com.zenrilor.gouwudating.Bean.BrowsingRecordBean;
import com.zenrilor.gouwudating.R;
import com.zenrilor.gouwudating.Utils.DateUtil;
import com.zenrilor.gouwudating.Utils.DbConfigUtils;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.x;

public class BrowsingRecordActivity extends AppCompatActivity {

    private TextView mTitleTextView;
    private ImageView mBackButton;
    private StickyGridHeadersGridView mSGridView;
    /**
     * Backing list shared with the adapter and the click listener; it is filled in place, so the
     * adapter's reference stays valid.
     */
    private List<BrowsingRecordBean> all;
    private DbManager db;
    private RecordListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browsing_record);
        initFindViews();
        initView();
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

        mSGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Skips a null entry at the tapped position.
                if (all.get(position) != null) {
                    showWebView(all.get(position).getUrl());
                }
            }
        });
    }

    private void initDate() {
        try {


            // Records come in descending id order; the grouping below counts on records of the
            // same day sitting next to each other in this order.
            List<BrowsingRecordBean> list = db.selector(BrowsingRecordBean.class).orderBy("id", true).findAll();
            // A null or empty result leaves the list empty, so the grid shows its empty view.
            if (list == null || list.size() == 0) {
                return;
            }
            all.addAll(list);
            int headId = 0;
            // Each record takes the current headId, and the id goes up after any record whose day
            // differs from the next one's. Example: days A, A, B, C give head ids 0, 0, 1, 2.
            for (int i = 0; i < all.size() - 1; i++) {
                BrowsingRecordBean nowRecord = all.get(i);
                String nowDate = DateUtil.longToString(nowRecord.getDate(), "yyyy-MM-dd");
                BrowsingRecordBean nextRecord = all.get(i + 1);
                String nextDate = DateUtil.longToString(nextRecord.getDate(), "yyyy-MM-dd");
                if (nowDate.equals(nextDate)) {
                    all.get(i).setHeadId(headId);
                } else {
                    all.get(i).setHeadId(headId);
                    headId += 1;
                }
            }
            // The loop stops before the last record, which belongs to the current day.
            all.get(all.size() - 1).setHeadId(headId);
            // The list was changed in place, so the adapter must be told to redraw.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Query failures are only printed and the grid stays as it was.
            e.printStackTrace();
        }
    }

    private void initView() {
        mTitleTextView.setText(R.string.text_browsing_record);
        db = x.getDb(DbConfigUtils.daoConfig);
        all = new ArrayList<>();
        mSGridView.setEmptyView(findViewById(R.id.tvNotCont));
        adapter = new RecordListAdapter(this, all, mSGridView);
        mSGridView.setAdapter(adapter);
    }

    private void initFindViews() {
        mTitleTextView = (TextView) findViewById(R.id.action_title);
        mBackButton = (ImageView) findViewById(R.id.action_back);
        mSGridView = (StickyGridHeadersGridView) findViewById(R.id.sGridView);
    }

    /**
     * Passes the URL under the "page_url" extra, the key the other screens use as well.
     */
    public void showWebView(String url) {
        Intent intent = new Intent(BrowsingRecordActivity.this, WebViewActivity.class);
        intent.putExtra("page_url", url);
        startActivity(intent);
    }
}
