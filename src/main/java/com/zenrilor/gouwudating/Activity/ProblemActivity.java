/*
 * Fetches the FAQ categories once in onCreate, adds one radio tab per category to rgCategory and
 * checks the first. Each check builds a new ProblemItemFragment with the checked tab's id under
 * "id" and puts it in fl_problem. The tab listener is set before the request starts, so the
 * callback's check of the first tab is what shows the first list. The action bar's back button
 * finishes the screen.
 */
package com.zenrilor.gouwudating.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenrilor.gouwudating.Bean.ProblemSummaryBean;
import com.zenrilor.gouwudating.Fragment.ProblemItemFragment;
import com.zenrilor.gouwudating.R;
import com.zenrilor.gouwudating.Service.ApiService;
import com.zenrilor.gouwudating.Utils.LogUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The FAQ screen: the categories from the server as tabs, each tab's questions in a
 * ProblemItemFragment. A tab's view id is its category's id.
 */
public class ProblemActivity extends AppCompatActivity {

    private static final String TAG = "ProblemActivity";
    /**
     * Filled only by getProblemList's callback, so it has no tabs until the categories arrive.
     */
    private RadioGroup rgCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem);
        ((TextView) findViewById(R.id.action_title)).setText(R.string.text_faq);
        findViewById(R.id.action_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rgCategory = (RadioGroup) findViewById(R.id.rgCategory);
        rgCategory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                ProblemItemFragment fragment = new ProblemItemFragment();
                Bundle bundle = new Bundle();
                // Each tab's id was set to its category's id, so checkedId is the category id. For
                // example, a category with id 3 passes "id" = 3.
                bundle.putInt("id", checkedId);
                fragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_problem, fragment).commit();
            }
        });
        getProblemList();
    }

    /**
     * Fetches the FAQ categories asynchronously; the screen shows nothing in fl_problem until the
     * answer arrives.
     */
    private void getProblemList() {
        ApiService.getApiStores().getProblemList().enqueue(new Callback<ProblemSummaryBean>() {
            @Override
            public void onResponse(Call<ProblemSummaryBean> call, Response<ProblemSummaryBean> response) {
                try {
                    // A non-2xx answer has a null body, and a missing data or list is null too.
                    // Either throws here and is caught below, leaving no tabs.
                    List<ProblemSummaryBean.DataBean.ListBean> categories = response.body().getData().getList();
                    for (ProblemSummaryBean.DataBean.ListBean category : categories) {
                        // Inflated with rgCategory as parent so it gets that parent's layout
                        // params, but not attached, so addView below attaches it exactly once.
                        RadioButton tab = (RadioButton) getLayoutInflater().inflate(R.layout.item_tab, rgCategory, false);
                        tab.setId(category.getId());
                        tab.setText(category.getName());
                        rgCategory.addView(tab);
                    }
                    // Checking the first category fires the listener above, which shows that
                    // category's questions. An empty list makes get(0) throw, which is caught
                    // below, so no tab is checked and fl_problem stays empty.
                    rgCategory.check(categories.get(0).getId());
                } catch (Exception e) {
                    LogUtils.log(TAG, "error " + e.toString());
                }
            }

            @Override
            public void onFailure(Call<ProblemSummaryBean> call, Throwable t) {
                // A network failure is only logged; the tab row stays empty and nothing retries.
                LogUtils.logd(TAG, " error: " + t.toString());
            }
        });
    }
}
