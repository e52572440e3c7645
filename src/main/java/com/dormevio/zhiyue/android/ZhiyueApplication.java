package com.dormevio.zhiyue.android;

import android.app.Application;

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
        userManager = new UserManager(this);
        zhiyueModel = new ZhiyueModel(this, userManager);
    }

    public ZhiyueModel getZhiyueModel() {
        return zhiyueModel;
    }

    public UserManager getUserManager() {
        return userManager;
    }

    private final DataStatistic dataStatistic = new DataStatistic();

    public DataStatistic getDataStatistic() {
        return dataStatistic;
    }
}
