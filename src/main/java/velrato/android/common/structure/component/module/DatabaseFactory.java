/*
 * Hands out the SQLiteDatabase held by a DatabaseModule, and every get() returns that same
 * instance, which is created outside this factory. A null database fails with NullPointerException
 * at the first get(), not when the factory is constructed.
 */
package velrato.android.common.structure.component.module;

import android.database.sqlite.SQLiteDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseFactory implements Factory<SQLiteDatabase> {
  private DatabaseModule module;

  public DatabaseFactory(DatabaseModule module) {
    this.module = module;
  }

  public static SQLiteDatabase provideDatabase(DatabaseModule module) {
    return Preconditions.checkNotNull(module.database, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final SQLiteDatabase get() {
    return provideDatabase(module);
  }
}
