/*
 * Swaps the sign-in and sign-up fragments in fl_login as the user checks the tabs in rgLogin, and
 * checks the sign-in tab when the screen opens.
 */
package com.zenrilor.gouwudating.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zenrilor.gouwudating.Fragment.SignInFragment;
import com.zenrilor.gouwudating.Fragment.SignUpFragment;
import com.zenrilor.gouwudating.R;

/**
 * The login screen: the sign-in or the sign-up form, one at a time, chosen by two tabs.
 */
public class LoginActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        RadioGroup rgLogin = (RadioGroup) findViewById(R.id.rgLogin);
        // The listener is set before the sign-in tab is checked at the end of onCreate, so that
        // check reaches it and fills fl_login.
        rgLogin.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rbSignUp yields a new SignInFragment, and replace
                // drops whichever fragment held fl_login.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_login, checkedId == R.id.rbSignUp ? new SignUpFragment() : new SignInFragment())
                        .commit();
            }
        });
        ((RadioButton) findViewById(R.id.rbSignIn)).setChecked(true);
    }
}
