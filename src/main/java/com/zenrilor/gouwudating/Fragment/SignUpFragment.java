/*
 * Handles registration with two buttons. One asks the server to send a verification code to the
 * entered mobile. The other posts mobile, password and code to the register endpoint. A successful
 * code request disables the code button and runs a 60-second countdown on it, after which it is
 * re-enabled with its first label. The timer is kept in a field so onDestroyView can cancel it
 * when the button's view goes away. Registration success finishes the host activity; any other
 * outcome only shows a toast.
 */
package com.zenrilor.gouwudating.Fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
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

public class SignUpFragment extends Fragment {
    private View view;
    private ApiStores mApiStores;
    /**
     * Kept as a field because the captcha callback, not initView, hands this button to the
     * countdown.
     */
    private Button mCaptcha;
    /**
     * Null until the first successful code request; each later success replaces it with a new
     * timer.
     */
    private VerCodeTimer mVerCodeTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_sigup, container, false);
        mApiStores = ApiService.getApiStores();
        initView();
        return view;
    }

    public void initView() {

        Button mButton = (Button) view.findViewById(R.id.regis_button);
        final EditText mMobile = (EditText) view.findViewById(R.id.mobile);
        final EditText mPassword = (EditText) view.findViewById(R.id.password);
        final EditText mVerifyCode = (EditText) view.findViewById(R.id.verifyCode);
        mCaptcha = (Button) view.findViewById(R.id.captcha);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The verification code is not checked here, so an empty code is still sent to the
                // register endpoint.
                if (mMobile.getText().toString().isEmpty()) {
                    UIUtils.showToastSafe(R.string.login_mobile_empty);
                } else if (mPassword.getText().toString().isEmpty()) {
                    UIUtils.showToastSafe(getString(R.string.login_password_empty));
                } else {
                    signUpAction(mMobile.getText().toString(), mPassword.getText().toString(), mVerifyCode.getText().toString());
                }
            }
        });
        mCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Asking for a code needs only the mobile, so the password is not checked on this
                // button.
                if (mMobile.getText().toString().isEmpty()) {
                    UIUtils.showToastSafe(R.string.login_mobile_empty);
                } else {
                    userCaptcha(mMobile.getText().toString());
                }
            }
        });

    }

    /**
     * A countdown still running stops with the view whose button it counts on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when no code request has succeeded, in which case there is nothing to cancel.
        if (mVerCodeTimer != null) {
            mVerCodeTimer.countDownTimer.cancel();
        }
    }

    public void signUpAction(String mobile, String password, String code) {


        Call<BaseBean> call = mApiStores.userRegister(mobile, password, code);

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

                if (success) {
                    UIUtils.showToastSafe(msg);
                    getActivity().finish();

                } else {
                    UIUtils.showToastSafe(msg);
                }

            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                UIUtils.showToastSafe("请求失败，请稍后再试");
            }
        });
    }

    public void userCaptcha(String mobile) {

        Call<BaseBean> call = mApiStores.userCaptcha(mobile);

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

                // Only a success starts the countdown, but the server's msg is shown in both
                // cases.
                if(success){
                    // Sets 60 seconds in total with a 1-second step, and passes the label to
                    // restore when the countdown ends.
                    mVerCodeTimer = new VerCodeTimer(mCaptcha, "发送验证码", 60, 1);
                    mVerCodeTimer.start();

                }

                UIUtils.showToastSafe(msg);
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                UIUtils.showToastSafe("请求失败，请稍后再试");
            }
        });
    }

    public class VerCodeTimer {

        private CountDownTimer countDownTimer;
        private Button button;

        /**
         * @param defaultString 默认显示文本
         * @param max           开启倒计时总时间，单位：s
         * @param interval      倒计时间隔，单位：s
         */
        public VerCodeTimer(final Button button, final String defaultString, int max, int interval) {
            this.button = button;
            // CountDownTimer takes milliseconds: max 60 and interval 1 give 60000 ms in total and
            // a tick every 990 ms.
            countDownTimer = new CountDownTimer(max * 1000, interval * 1000 - 10) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Adding 15 lifts values just under a whole second before integer division:
                    // 58990 ms becomes 59005 / 1000 = 59, not 58. A first tick near 60000 ms shows
                    // 60秒.
                    button.setText((millisUntilFinished + 15) / 1000 + "秒");
                }

                @Override
                public void onFinish() {
                    // Re-enabling here undoes the disable done in start.
                    button.setEnabled(true);
                    button.setText(defaultString);
                }

            };
        }

        public void start() {
            // Disabled before counting, so the button can't ask for another code while the
            // countdown runs.
            button.setEnabled(false);
            countDownTimer.start();
        }

    }


}
