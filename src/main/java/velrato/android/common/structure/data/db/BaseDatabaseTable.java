package velrato.android.common.structure.data.db;

/**
 * Base of the classes that read the app's tables; the queries run through the query classes of
 * data.db.query against the app's database.
 */
public abstract class BaseDatabaseTable {
}
