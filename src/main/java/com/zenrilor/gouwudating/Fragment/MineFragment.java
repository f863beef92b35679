/*
 * Builds the Mine tab: five entries open their screens through two parallel arrays, and a logout
 * entry calls the server's logout. All six entries share this fragment's onClick, which tells them
 * apart by view id.
 */
package com.zenrilor.gouwudating.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrilor.gouwudating.Activity.BrowsingRecordActivity;
import com.zenrilor.gouwudating.Activity.CartActivity;
import com.zenrilor.gouwudating.Activity.LoginActivity;
import com.zenrilor.gouwudating.Activity.OrderActivity;
import com.zenrilor.gouwudating.Activity.ProblemActivity;
import com.zenrilor.gouwudating.Bean.BaseBean;
import com.zenrilor.gouwudating.R;
import com.zenrilor.gouwudating.Service.ApiService;
import com.zenrilor.gouwudating.Utils.UIUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Mine tab: entries that open the login, order, history, fast cart and FAQ screens, and log out.
 */
public class MineFragment extends Fragment implements View.OnClickListener {

    /**
     * The entries that open a screen, and their screens.
     */
    private static final int[] ENTRIES = {R.id.mine_login, R.id.mine_order, R.id.mine_history, R.id.mine_cart, R.id.mine_faq};
    /**
     * SCREENS[i] is the screen for ENTRIES[i], so both arrays must keep the same length and order.
     * For example, index 3 pairs mine_cart with CartActivity, and a new entry must be added to
     * both at the same index.
     */
    private static final Class<?>[] SCREENS = {LoginActivity.class, OrderActivity.class, BrowsingRecordActivity.class, CartActivity.class, ProblemActivity.class};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mineView = inflater.inflate(R.layout.fragment_mine, container, false);
        // One listener serves every entry; onClick picks the action by the clicked view's id.
        for (int entry : ENTRIES) {
            mineView.findViewById(entry).setOnClickListener(this);
        }
        mineView.findViewById(R.id.mine_logout).setOnClickListener(this);
        return mineView;
    }

    @Override
    public void onClick(View v) {
        // A linear scan over the ids finds the index; a view missing from ENTRIES starts no
        // screen.
        for (int i = 0; i < ENTRIES.length; i++) {
            if (v.getId() == ENTRIES[i]) {
                startActivity(new Intent(getActivity(), SCREENS[i]));
            }
        }
        // Logout sits outside the arrays because it calls the server instead of opening a screen.
        if (v.getId() == R.id.mine_logout) {
            logout();
        }
    }

    private void logout() {
        // Only the server's msg is shown; nothing on the device is cleared here.
        ApiService.getApiStores().userLogout().enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // A non-2xx answer has no body; it is told as a failed request.
                UIUtils.showToastSafe(response.body() == null ? "请求失败，请稍后再试" : response.body().getMsg());
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                // No connection, or an answer that cannot be read, lands here and shows the same
                // text as an answer without a body.
                UIUtils.showToastSafe("请求失败，请稍后再试");
            }
        });
    }
}
