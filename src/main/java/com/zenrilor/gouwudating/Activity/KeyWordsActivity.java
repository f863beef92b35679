/*
 * Lets the user search by typing a keyword or by tapping one of the keywords the server supplies
 * as tags, and opens the search page in WebViewActivity. onCreate wires the back and search
 * buttons, then fetches the keywords asynchronously; that response sets both the tag list and the
 * URL prefix. Both ways of searching go through startSearchPage, which builds the page URL from
 * that prefix.
 */
package com.zenrilor.gouwudating.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrilor.gouwudating.Bean.KeyWordsBean;
import com.zenrilor.gouwudating.R;
import com.zenrilor.gouwudating.Service.ApiService;
import com.zenrilor.gouwudating.Service.ApiStores;
import com.zenrilor.gouwudating.Utils.LogUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KeyWordsActivity extends AppCompatActivity {

    private static final String TAG = "KeyWordsActivity";

    private String mVals[] = new String[]{
            "Hello", "Android", "Weclome Hi ", "Button", "TextView",
            "Hello", "Android", "Weclome", "Button ImageView",
            "TextView", "Helloworld", "Android", "Weclome Hello",
            "Button Text", "TextView"};

    private TagFlowLayout mKeyWordsList;
    private ApiStores mApiStores;
    /**
     * Set from the response; tag positions index it directly, because the tag adapter is built
     * from this same list.
     */
    private List<String> mKeyWordItems;

    /**
     * Prefix the encoded keyword is appended to; null until the keyword response sets it.
     */
    private String mTaoBaoSearchUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keywords);
        mApiStores = ApiService.getApiStores();
        initViews();
        initKeyWordListView();
    }

    public void initViews() {
        ImageView backImageView = (ImageView)findViewById(R.id.action_back);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Final so the search button's listener can read the field's text.
        final EditText keywordEdit = (EditText)findViewById(R.id.search_keyword);
        //获取焦点
        keywordEdit.setFocusable(true);
        //触摸模式下获得焦点
        keywordEdit.setFocusableInTouchMode(true);
        ImageView searchImageView = (ImageView)findViewById(R.id.action_search);
        searchImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field does nothing; text made only of spaces still passes this check.
                if (keywordEdit.getText().length() != 0) {
                    startSearchPage(keywordEdit.getText().toString());
                }
            }
        });
    }

    public void initKeyWordListView() {
        mKeyWordsList = (TagFlowLayout)findViewById(R.id.keywords_list);
        mKeyWordsList.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tags exist only after the adapter below is set, so mKeyWordItems is filled by
                // the time a tag can be tapped.
                startSearchPage(mKeyWordItems.get(position));
                return true;
            }
        });

        getKeyWordsFromServer();
    }

    public void getKeyWordsFromServer() {
        Call<KeyWordsBean> call = mApiStores.getKeywords();
        call.enqueue(new Callback<KeyWordsBean>() {
            @Override
            public void onResponse(Call<KeyWordsBean> call, Response<KeyWordsBean> response) {
                try {
                    // A null body throws here before either field is set, and the catch below only
                    // logs it.
                    mKeyWordItems = response.body().getData().getKeywords();
                    mTaoBaoSearchUrl = response.body().getData().getTaobao_search_url();
                    LogUtils.logd(TAG, "onResponse: keywords total = " + mKeyWordItems.size());
                    // One inflater is created per response and reused for every tag view.
                    final LayoutInflater mInflater = LayoutInflater.from(KeyWordsActivity.this);
                    // Each tag is inflated from item_keywords without being attached to the
                    // parent, then labelled with its keyword.
                    mKeyWordsList.setAdapter(new TagAdapter<String>(mKeyWordItems) {
                        @Override
                        public View getView(FlowLayout parent, int position, String keyword) {
                            TextView titleView = (TextView) mInflater.inflate(R.layout.item_keywords, parent, false);
                            titleView.setText(keyword);
                            return titleView;
                        }
                    });

                } catch (Exception e) {
                    LogUtils.log(TAG, "error " + e.toString());
                }
            }

            @Override
            public void onFailure(Call<KeyWordsBean> call, Throwable t) {
                LogUtils.logd(TAG, " error: " + t.toString());
            }
        });
    }

    public void startSearchPage(String keyword) {
        // The prefix and the URL-encoded keyword are joined. For example, a prefix "S?q=" and the
        // keyword "shoe" give "S?q=shoe". Before the response brings the prefix, nothing opens.
        if (mTaoBaoSearchUrl == null) {
            return;
        }
        // Uri.encode escapes spaces and reserved characters, so the keyword "a b" is appended as
        // "a%20b".
        String url = String.format("%s%s", mTaoBaoSearchUrl, Uri.encode(keyword));
        Intent intent = new Intent(KeyWordsActivity.this, WebViewActivity.class);
        intent.putExtra("page_url", url);
        startActivity(intent);
    }
}
