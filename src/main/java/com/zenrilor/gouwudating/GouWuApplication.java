/*
 * Registers the application with xUtils in onCreate, before any activity of the process runs.
 */
package com.zenrilor.gouwudating;

import android.app.Application;

import org.xutils.x;

/**
 * Initialises xUtils, which x.getDb and x.image need before their first use.
 */
public class GouWuApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
    }
}
