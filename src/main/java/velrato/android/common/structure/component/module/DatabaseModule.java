/*
 * Keeps the SQLiteDatabase given at construction, so DatabaseFactory can return that one instance
 * to every consumer.
 */
package velrato.android.common.structure.component.module;

import android.database.sqlite.SQLiteDatabase;

public class DatabaseModule {
    SQLiteDatabase database;

    public DatabaseModule(SQLiteDatabase database) {
        this.database = database;
    }

}
