/*
 * Signs a user in and opens the home screen. onCreate shows the themed background and logo, then
 * either logs in automatically from a saved remember-me record or waits for the login button. Both
 * paths run callLogin on a new thread. callLogin calls authenticate on the client from
 * MyApp.instance, checks the returned JSON, records the server clock offset in
 * Constants.SERVER_OFFSET, updates loginModel and the saved preference, and returns to the UI
 * thread to show an error or move on. Shared state lives on MyApp.instance: loginModel, dataModel
 * and pref.
 */
package com.drabedex.legacystb.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.drabedex.legacystb.MyApp;
import com.drabedex.legacystb.R;
import com.drabedex.legacystb.databinding.ActivityLoginBinding;
import com.drabedex.legacystb.initialization.HomeActivityNew;
import com.drabedex.legacystb.models.DataModel;
import com.drabedex.legacystb.models.LoginModel;
import com.drabedex.legacystb.utils.Constants;
import com.bumptech.glide.Glide;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {
    /**
     * View binding for activity_login; it is set in onCreate before any listener or worker thread
     * reads it, and callLogin reads the remember checkbox from its worker thread.
     */
    ActivityLoginBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar and keeps the display awake while this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);

        // setData swallows its own errors, so a missing dataModel or logo never stops the rest of
        // onCreate.
        setData();

        String pref = MyApp.instance.pref.getRememberMe();

        // The preference holds a Gson-serialized LoginModel; callLogin writes an empty string
        // there when remember-me is unchecked, and then this check skips auto-login on the next
        // launch.
        if (!TextUtils.isEmpty(pref)) {
            MyApp.instance.loginModel = new Gson().fromJson(pref, LoginModel.class);
            // The checkbox is set before the thread starts, so callLogin sees it checked and saves
            // the record again instead of clearing it.
            mBinding.isRemember.setChecked(MyApp.instance.loginModel.isRememberMe());
            // The network login runs off the main thread; callLogin posts its own UI changes back
            // with runOnUiThread.
            new Thread(() -> callLogin(MyApp.instance.loginModel.getUser_name(), MyApp.instance.loginModel.getPassword())).start();

        }

        mBinding.btnLogin.setOnClickListener(view -> {

            // Both fields are checked after trimming, so input made only of spaces counts as empty
            // and gets the same message.
            if (mBinding.edtId.getText().toString().trim().length() == 0) {
                Toast.makeText(this, getString(R.string.login_id_pwd_required), Toast.LENGTH_SHORT).show();
            } else if (mBinding.edtPass.getText().toString().trim().length() == 0) {
                Toast.makeText(this, getString(R.string.login_id_pwd_required), Toast.LENGTH_SHORT).show();
            } else {
                new Thread(() -> callLogin(mBinding.edtId.getText().toString().trim(), mBinding.edtPass.getText().toString().trim())).start();
            }
        });

        // Lets this separate button flip the remember checkbox, whose state callLogin reads when
        // deciding whether to save the credentials.
        mBinding.btnChecked.setOnClickListener(view -> {
            mBinding.isRemember.setChecked(!mBinding.isRemember.isChecked());
        });

        getFirebaseToken();
    }

    /**
     * Asks Firebase for this install's instance ID token and only logs it or the failure; the
     * token is not stored anywhere.
     */
    private void getFirebaseToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.e("TAG", "getInstanceId failed", task.getException());
                        return;
                    }

                    Log.d("TAG", task.getResult().getToken());
                });
    }

    private void setData() {
        try {
            // Any failure here, such as a null dataModel, is ignored and leaves the view as the
            // layout defines it.
            Glide.with(this).load(MyApp.instance.dataModel.getLogin_themes_url())
                    .into(mBinding.imgBg);

        } catch (Exception ignore) {
        }

        try {
            String url = MyApp.instance.getJalriren().getLogo();

            // The launcher icon shows while the logo loads and also when the load fails.
            Glide.with(this).load(url)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(mBinding.imgLogo);
        } catch (Exception ignore) {
        }
    }

    /**
     * Runs on a worker thread after the progress view is shown. An authenticate error, a reply
     * that is not JSON, or a non-numeric timestamp ends in the outer catch with a generic toast. A
     * reply missing user_info, server_info or username gives the incorrect-username toast. Only a
     * full success saves the credentials and calls getStart.
     */
    private void callLogin(String userName, String password) {
        try {
            runOnUiThread(() -> mBinding.layoutProgress.progressView.setVisibility(View.VISIBLE));
            // The timing and BugCheck lines only log; the duration is in nanoseconds.
            long startTime = System.nanoTime();
            final String playerInfo = MyApp.instance.getJalriren().authenticate(userName, password);
            long duration = System.nanoTime() - startTime;
            Log.e("BugCheck", "authenticate success " + duration);
            JSONObject jsonObject = new JSONObject(playerInfo);
            Log.e("BugCheck", "parse success ");

            try {
                // A missing user_info object throws JSONException and reaches the same toast
                // through the inner catch.
                if (!jsonObject.getJSONObject("user_info").has("username")) {
                    runOnUiThread(() -> {
                        mBinding.layoutProgress.progressView.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), "Username is incorrect", Toast.LENGTH_LONG).show();
                    });
                    return;
                }

                JSONObject serverInfo = jsonObject.getJSONObject("server_info");
                // This runs before anything is saved, so a bad timestamp_now throws out to the
                // outer catch and no login is stored.
                setServerTimeOffset(serverInfo.getString("timestamp_now"), serverInfo.getString("time_now"));


                // loginModel is null on a first manual login; on auto-login onCreate has already
                // filled it from the preference.
                if (MyApp.instance.loginModel == null)
                    MyApp.instance.loginModel = new LoginModel();

                MyApp.instance.loginModel.setUser_name(userName);
                MyApp.instance.loginModel.setPassword(password);

                // When the box is unchecked the saved record is cleared, so the next launch shows
                // the empty form.
                if (mBinding.isRemember.isChecked()) {
                    MyApp.instance.loginModel.setRememberMe(true);
                    MyApp.instance.pref.saveRememberMe(new Gson().toJson(MyApp.instance.loginModel));
                } else {
                    MyApp.instance.pref.saveRememberMe("");
                }

                // Navigation has to run on the UI thread, so getStart is posted there.
                runOnUiThread(this::getStart);
            } catch (JSONException e) {
                runOnUiThread(() -> {
                    mBinding.layoutProgress.progressView.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "Username is incorrect", Toast.LENGTH_LONG).show();
                });
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> {
                mBinding.layoutProgress.progressView.setVisibility(View.GONE);
                Toast.makeText(LoginActivity.this, "something went wrong", Toast.LENGTH_SHORT).show();
            });
        }
    }

    /**
     * Stores the gap between the server's UTC seconds and its time text as parsed by
     * Constants.stampFormat. For example, timestamp_now 7200 gives 7,200,000 ms; if time_now
     * parses to 3,600,000 ms, SERVER_OFFSET becomes 3,600,000. A ParseException leaves the
     * previous offset in place.
     */
    private void setServerTimeOffset(String timestampNowStr, String timeNowStr) {
        try {
            long serverTimestampUTCSec = Long.parseLong(timestampNowStr);
            long serverTimestampUTCMills = serverTimestampUTCSec * 1000;
            long serverDateMills = Constants.stampFormat.parse(timeNowStr).getTime();
            Constants.SERVER_OFFSET = serverTimestampUTCMills - serverDateMills;
            Log.e("offset", String.valueOf(Constants.SERVER_OFFSET));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on the UI thread; finish removes this screen, so Back from the home screen does not
     * return here.
     */
    private void getStart() {
        mBinding.layoutProgress.progressView.setVisibility(View.GONE);
        startActivity(new Intent(LoginActivity.this, HomeActivityNew.class));
        finish();
    }

    private void getServer() {
        try {
            String serverReq = MyApp.instance.getJalriren().login("");
            Log.e("response", serverReq);
            JSONObject jsonObject = new JSONObject(serverReq);

            if (jsonObject.getBoolean("status")) {
                JSONObject dataJSON = jsonObject.getJSONObject("data");
                MyApp.instance.dataModel = new Gson().fromJson(dataJSON.toString(), DataModel.class);
                MyApp.instance.loginModel = new LoginModel();
                callLogin(mBinding.edtId.getText().toString().trim(), mBinding.edtPass.getText().toString().trim());

            } else {
                Toast.makeText(this, "Server Error!", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Opens LoginAuthMulti first, then lets the default Back handling finish this activity.
        startActivity(new Intent(LoginActivity.this, LoginAuthMulti.class));
        super.onBackPressed();
    }
}
