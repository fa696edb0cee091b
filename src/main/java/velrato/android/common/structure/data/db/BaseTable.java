package velrato.android.common.structure.data.db;

/**
 * Base of the classes that write the app's tables; the writes run through the operations of
 * domain.db.write against the app's database.
 */
public abstract class BaseTable {
}
