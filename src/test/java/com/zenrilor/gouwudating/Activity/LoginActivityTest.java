/*
 * Drives the sign-in and sign-up forms of LoginActivity through button clicks and checks each
 * outcome by the toast it shows. Every test starts the backend and a fresh activity. The last test
 * replaces the backend with a server that fails every request, then puts a new BackendServer back
 * on the same port.
 */
package com.zenrilor.gouwudating.Activity;

import static com.zenrilor.gouwudating.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.zenrilor.gouwudating.R;
import com.zenrilor.gouwudating.Service.ApiService;
import com.zenrilor.gouwudating.TestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

import backend.BackendServer;

/**
 * Sign in and sign up against the backend stand-in, which keeps its accounts while the
 * tests run: each test takes a mobile of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity activity;

    @Before
    public void launch() throws Exception {
        TestSupport.startBackend();
        activity = Robolectric.setupActivity(LoginActivity.class);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * ShadowToast.reset runs first, because a toast left over from an earlier step could otherwise
     * satisfy the wait at once.
     */
    private void clickAndAwaitToast(int id, final String toast) throws Exception {
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signUpNeedsTheCaptchaTheServerSent() throws Exception {
        // Idling the main looper lets any work posted by the tab switch run before the form is
        // used.
        activity.findViewById(R.id.rbSignUp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickAndAwaitToast(R.id.captcha, "请输入手机号");
        type(R.id.mobile, "13800000010");
        type(R.id.password, "secret");
        // Once a mobile is typed, the request goes out and the button then stays disabled while it
        // counts down from 60 seconds.
        clickAndAwaitToast(R.id.captcha, "验证码已发送");
        Button captcha = (Button) activity.findViewById(R.id.captcha);
        assertFalse(captcha.isEnabled());
        assertEquals("60秒", captcha.getText().toString());

        type(R.id.verifyCode, "x");
        // A wrong code is refused with a toast and the screen stays open.
        clickAndAwaitToast(R.id.regis_button, "验证码错误");
        assertFalse(activity.isFinishing());
        // captchaOf returns the code the server issued for this mobile.
        type(R.id.verifyCode, TestSupport.server.captchaOf("13800000010"));
        clickAndAwaitToast(R.id.regis_button, "注册成功");
        await(activity::isFinishing);
    }

    @Test
    public void signInChecksThePassword() throws Exception {
        // Registers the account synchronously through the API, using the code the server issued,
        // so this test needs no sign-up UI.
        ApiService.getApiStores().userCaptcha("13800000020").execute();
        ApiService.getApiStores().userRegister("13800000020", "secret", TestSupport.server.captchaOf("13800000020")).execute();
        // The checks run in order: mobile first, then password, and only then a server call for
        // the credentials.
        clickAndAwaitToast(R.id.login_button, "请输入手机号");
        type(R.id.mobile, "13800000020");
        clickAndAwaitToast(R.id.login_button, "请输入密码");
        type(R.id.password, "wrong");
        clickAndAwaitToast(R.id.login_button, "手机号或密码错误");
        assertFalse(activity.isFinishing());
        type(R.id.password, "secret");
        clickAndAwaitToast(R.id.login_button, "登录成功");
        await(activity::isFinishing);
    }

    @Test
    public void aServerErrorIsToldAndKeepsTheScreen() throws Exception {
        // The port is read before the backend stops. The replacement listens on that same port
        // because the cached Retrofit client keeps its base URL, and it answers every request with
        // status 500 and no body.
        int port = TestSupport.server.getPort();
        TestSupport.server.stop();
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        broken.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        broken.start();
        try {
            type(R.id.mobile, "13800000030");
            type(R.id.password, "secret");
            clickAndAwaitToast(R.id.login_button, "请求失败，请稍后再试");
            activity.findViewById(R.id.rbSignUp).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            type(R.id.mobile, "13800000030");
            type(R.id.password, "secret");
            clickAndAwaitToast(R.id.captcha, "请求失败，请稍后再试");
            clickAndAwaitToast(R.id.regis_button, "请求失败，请稍后再试");
            assertFalse(activity.isFinishing());
        } finally {
            broken.stop(0);
            // Runs even when an assertion fails, so later tests still find a backend on this port.
            TestSupport.server = new BackendServer(port, "stubs/backend.json");
        }
    }
}
