/*
 * Process-wide holder of the app's helpers: onCreate publishes the instance and builds the user
 * manager and the API model once, while the config, system-manager and image-fetcher getters build
 * a new object on every call.
 */
package com.dormevio.zhiyue.android;

import android.app.Application;
import android.content.SharedPreferences;

public class ZhiyueApplication extends Application {
    public static ZhiyueApplication instance;

    private UserManager userManager;
    private ZhiyueModel zhiyueModel;

    public static ZhiyueApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The user manager must exist first, because the model is given it to look up the
        // signed-in user on each request.
        userManager = new UserManager(this);
        zhiyueModel = new ZhiyueModel(this, userManager);
    }

    public ZhiyueModel getZhiyueModel() {
        return zhiyueModel;
    }

    public UserManager getUserManager() {
        return userManager;
    }

    /** The app's settings that shares use. */
    public AppConfig getAppConfig() {
        // Read from the string resource on every call, so each AppConfig is a new object.
        return new AppConfig(getString(R.string.share_params));
    }

    public static class AppConfig {
        final String shareParams;

        AppConfig(String shareParams) {
            this.shareParams = shareParams;
        }

        /** The query parameters added to a shared page's url. */
        public String getShareParams() {
            return shareParams;
        }
    }

    public SystemManagers getSystemManagers() {
        return new SystemManagers(this);
    }

    public ImageFetcher getImageFetcher() {
        return new ImageFetcher();
    }

    /** The app's settings (the API's base address among them). */
    public SharedPreferences getUserSettings() {
        // The same preferences file that ZhiyueModel.getBaseUrl reads the API address from.
        return getSharedPreferences("settings", MODE_PRIVATE);
    }

    /**
     * Created with the application object, so every screen in the process shares this one
     * statistics state.
     */
    private final DataStatistic dataStatistic = new DataStatistic();

    public DataStatistic getDataStatistic() {
        return dataStatistic;
    }
}
