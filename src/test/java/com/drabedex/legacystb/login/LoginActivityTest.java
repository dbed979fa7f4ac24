/*
 * Robolectric tests of the login screen against a local panel with the one account alice/secret,
 * restarted around each test. Helpers fill the bound fields and click login, poll the main looper
 * until a toast, a finish or a stored value appears, and check which screen was started next.
 */
package com.drabedex.legacystb.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;

import com.bumptech.glide.request.Request;
import com.drabedex.legacystb.MyApp;
import com.drabedex.legacystb.R;
import com.drabedex.legacystb.initialization.HomeActivityNew;
import com.drabedex.legacystb.utils.Constants;
import com.sun.net.httpserver.HttpServer;

import java.net.URI;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import panel.PanelServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    static {
        // Set statically so the zone holds before Robolectric creates the app; the server-offset
        // test expects exactly this offset.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata")); // the device's zone: UTC+05:30
    }

    private HttpServer panel;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        // JALRIREN_URL must be set, or URI.create gets null and setUp fails; only its port is
        // used, since the panel binds 127.0.0.1.
        panel = PanelServer.start(URI.create(System.getenv("JALRIREN_URL")).getPort(), "alice:secret");
        activity = Robolectric.setupActivity(LoginActivity.class);
    }

    @After
    public void tearDown() {
        // Closes at once so the next test can bind the same port.
        panel.stop(0);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 1000 passes 10 ms apart, about 10 s; each pass runs the queued main-looper tasks
        // so that posted callbacks can make the condition true.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private void login(String id, String password) {
        activity.mBinding.edtId.setText(id);
        activity.mBinding.edtPass.setText(password);
        activity.mBinding.btnLogin.performClick();
    }

    private void assertRefused(String toast) throws InterruptedException {
        // Waits for a toast with exactly this text, not merely any toast.
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.mBinding.layoutProgress.progressView.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static void assertStarted(Class<?> next, LoginActivity activity) {
        // getNextStartedActivity removes the intent it returns, so a second call would give null.
        assertEquals(next.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private static void assertLoggedIn(LoginActivity activity) throws InterruptedException {
        await(activity::isFinishing);
        assertStarted(HomeActivityNew.class, activity);
        assertEquals("alice", MyApp.instance.loginModel.getUser_name());
    }

    @Test
    public void opensWithLogoPlaceholder() throws InterruptedException {
        int flags = LayoutParams.FLAG_FULLSCREEN | LayoutParams.FLAG_KEEP_SCREEN_ON;
        // Masking checks that both flags are set while ignoring any other window flags.
        assertEquals(flags, activity.getWindow().getAttributes().flags & flags);
        // Glide keeps its Request as the view tag; once that load fails, the launcher icon must be
        // showing.
        await(((Request) activity.mBinding.imgLogo.getTag())::isFailed);
        assertEquals(R.mipmap.ic_launcher, shadowOf(activity.mBinding.imgLogo.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void logsPushToken() {
        assertTrue(ShadowLog.getLogsForTag("TAG").stream().anyMatch(log -> log.type == Log.DEBUG && !log.msg.isEmpty()));
    }

    @Test
    public void backKeyOpensLoginAuthMulti() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertStarted(LoginAuthMulti.class, activity);
    }

    @Test
    public void logsInAndSetsServerOffset() throws InterruptedException {
        login("alice", "secret");
        assertLoggedIn(activity);
        assertEquals(View.GONE, activity.mBinding.layoutProgress.progressView.getVisibility());
        // (5*60+30)*60_000 = 19,800,000 ms, the UTC+05:30 set above; the panel sends time_now as
        // UTC wall-clock text.
        assertEquals((5 * 60 + 30) * 60_000L, Constants.SERVER_OFFSET);
    }

    @Test
    public void refusesLogin() throws InterruptedException {
        String required = activity.getString(R.string.login_id_pwd_required);
        // An empty id and a one-space password both give the required-field message.
        login("", "secret");
        assertRefused(required);
        // Without this, the earlier identical toast would satisfy the next check at once.
        ShadowToast.reset();
        login("alice", " ");
        assertRefused(required);
        login("alice", "wrong");
        assertRefused("Username is incorrect");
        // With the panel gone, the request fails and gives the generic error.
        panel.stop(0);
        login("alice", "secret");
        assertRefused("something went wrong");
    }

    @Test
    public void remembersLogin() throws InterruptedException {
        activity.mBinding.btnChecked.performClick();
        assertTrue(activity.mBinding.isRemember.isChecked());
        login("alice", "secret");
        assertLoggedIn(activity);

        // A new activity reads the stored login and signs in by itself, with no fields filled.
        LoginActivity next = Robolectric.setupActivity(LoginActivity.class);
        assertTrue(next.mBinding.isRemember.isChecked());
        assertLoggedIn(next);

        // Unticking the box and logging in again must empty the stored login.
        activity.mBinding.btnChecked.performClick();
        login("alice", "secret");
        await(() -> MyApp.instance.pref.getRememberMe().isEmpty());
    }
}
