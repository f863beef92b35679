/*
 * Handles the sign-in form: it checks that mobile and password are not empty, posts them to the
 * login endpoint and shows the server's message in a toast. Validation stops at the first empty
 * field, so a blank mobile is reported before a blank password. On a successful reply the host
 * activity is finished. On a failed reply or a network error the activity stays open for another
 * try.
 */
package com.zenrilor.gouwudating.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.zenrilor.gouwudating.Bean.BaseBean;
import com.zenrilor.gouwudating.R;
import com.zenrilor.gouwudating.Service.ApiService;
import com.zenrilor.gouwudating.Service.ApiStores;
import com.zenrilor.gouwudating.Utils.UIUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignInFragment extends Fragment {
    private View view;
    private ApiStores mApiStores;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_sigin, container, false);
        // Set before initView so the click handler's call to signInAction has a service to use.
        mApiStores = ApiService.getApiStores();
        initView();
        return view;
    }

    public void initView() {

        Button mButton = (Button) view.findViewById(R.id.login_button);
        final EditText mMobile = (EditText) view.findViewById(R.id.mobile);
        final EditText mPassword = (EditText) view.findViewById(R.id.password);

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only emptiness is checked; input made only of spaces still passes and is sent to
                // the server.
                if (mMobile.getText().toString().isEmpty()) {
                    UIUtils.showToastSafe(R.string.login_mobile_empty);
                } else if (mPassword.getText().toString().isEmpty()) {
                    UIUtils.showToastSafe(getString(R.string.login_password_empty));
                } else {
                    signInAction(mMobile.getText().toString(), mPassword.getText().toString());
                }
            }
        });

    }

    public void signInAction(String mobile, String password) {


        // Login sends an empty verifyCode field, so only the mobile and password carry values.
        Call<BaseBean> call = mApiStores.userLogin(mobile, password, "");

        call.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // A non-2xx answer has no body; it is told as a failed request.
                if (response.body() == null) {
                    UIUtils.showToastSafe("请求失败，请稍后再试");
                    return;
                }
                String msg = response.body().getMsg();
                boolean success = response.body().getSuccess();

                // Both branches show the server's msg; only a success also finishes the host
                // activity.
                if (success) {
                    UIUtils.showToastSafe(msg);
                    getActivity().finish();
                } else {
                    UIUtils.showToastSafe(msg);
                }


            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                // Covers transport errors such as no connection, which never reach onResponse, and
                // shows the same message as a missing body.
                UIUtils.showToastSafe("请求失败，请稍后再试");
            }
        });
    }


}
