/*
 * Holds process-wide state: onCreate publishes the static instance and builds the preference
 * helper, the models stay null until other code sets them, and the API client is made on first
 * use.
 */
package com.drabedex.legacystb;

import android.app.Application;

import com.drabedex.legacystb.models.DataModel;
import com.drabedex.legacystb.models.LoginModel;
import com.drabedex.legacystb.utils.PreferenceHelper;

import jalriren.ApiClient;

public class MyApp extends Application {
    public static MyApp instance;

    public PreferenceHelper pref;
    public LoginModel loginModel;
    public DataModel dataModel;
    private ApiClient jalriren;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        pref = new PreferenceHelper(this);
    }

    /**
     * Synchronized so that two first calls cannot build two clients.
     */
    public synchronized ApiClient getJalriren() {
        if (jalriren == null)
            jalriren = new ApiClient();
        return jalriren;
    }
}
