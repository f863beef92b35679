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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mineView = inflater.inflate(R.layout.fragment_mine, container, false);
        int[] entries = {R.id.mine_login, R.id.mine_order, R.id.mine_history, R.id.mine_cart, R.id.mine_faq, R.id.mine_logout};
        for (int entry : entries) {
            mineView.findViewById(entry).setOnClickListener(this);
        }
        return mineView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_login:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.mine_order:
                startActivity(new Intent(getActivity(), OrderActivity.class));
                break;
            case R.id.mine_history:
                startActivity(new Intent(getActivity(), BrowsingRecordActivity.class));
                break;
            case R.id.mine_cart:
                startActivity(new Intent(getActivity(), CartActivity.class));
                break;
            case R.id.mine_faq:
                startActivity(new Intent(getActivity(), ProblemActivity.class));
                break;
            case R.id.mine_logout:
                logout();
                break;
            default:
                break;
        }
    }

    private void logout() {
        ApiService.getApiStories().userLogout().enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                UIUtils.showToastSafe(response.body().getMsg());
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                UIUtils.showToastSafe("请求失败，请稍后再试");
            }
        });
    }
}
