/*
 * Room database declaration exposing the usage and product DAOs; AppDatabase_Impl implements it.
 */
package com.elrero.oneui.data;

import androidx.room.RoomDatabase;

import app.store.dao.ProductDao;
import app.store.dao.UsageDao;

public abstract class AppDatabase extends RoomDatabase  {
    public abstract UsageDao usageDao();
    public abstract ProductDao productDao();
}
