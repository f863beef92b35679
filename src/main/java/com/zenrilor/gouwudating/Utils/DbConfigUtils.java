/*
 * Shares one xUtils database configuration, a named file at schema version 1, with every x.getDb
 * call.
 */
package com.zenrilor.gouwudating.Utils;

import org.xutils.DbManager;

/**
 * The app's database: browsing and order records.
 */
public class DbConfigUtils {
    public static final DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
            .setDbName("gouwudating.db")
            .setDbVersion(1);
}
