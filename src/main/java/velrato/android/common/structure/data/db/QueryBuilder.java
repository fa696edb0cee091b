/*
 * Collects the SQL pieces in queryParts and the bound values in args as the calls are chained.
 * build joins the pieces into the final text. Calls must come in SQL order, since every piece is
 * appended to the end. A typical trace: select().from("t").where("id").equalTo(5) builds "SELECT *
 * FROM t WHERE id = ?" with args ["5"].
 */
package velrato.android.common.structure.data.db;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a SELECT statement clause by clause. Values are never written into the SQL text: each
 * one becomes a "?" whose argument is kept, in order, in the built query's args.
 */
public class QueryBuilder {
    /**
     * The statement's pieces in order; the built SQL is their concatenation.
     */
    public final List<String> queryParts = new ArrayList<>();
    /**
     * Holds one entry per "?", in the order the placeholders appear in the SQL, which is the order
     * rawQuery binds them.
     */
    private final List<String> args = new ArrayList<>();

    /**
     * A finished statement with its arguments, ready for SQLiteDatabase.rawQuery(sql, args).
     */
    public static final class BuiltQuery {
        public final String sql;
        public final String[] args;

        public BuiltQuery(String sql, String[] args) {
            this.sql = sql;
            this.args = args;
        }

        @Override
        public String toString() {
            return sql;
        }
    }

    /**
     * Starts with SELECT and the given columns, or all columns when none are given.
     */
    public QueryBuilder select(String... columns) {
        // Example: select("a", "b") gives "SELECT a, b", and select() gives "SELECT *".
        return append("SELECT", columns.length == 0 ? new String[]{"*"} : columns);
    }

    public QueryBuilder selectAll() {
        return select();
    }

    public QueryBuilder withSelect() {
        return select();
    }

    public QueryBuilder distinct() {
        // Always selects every column; it takes no column list.
        return append("SELECT DISTINCT", "*");
    }

    /**
     * Adds a keyword (FROM, WHERE, AND, ORDER BY...) followed by the given parts, comma separated.
     */
    public QueryBuilder append(String keyword, String... parts) {
        // The separating space is only added between pieces, so a statement never starts with a
        // space.
        if (!queryParts.isEmpty()) {
            queryParts.add(" ");
        }
        queryParts.add(keyword);
        if (parts.length > 0) {
            // The parts are joined with ", ", so from("a", "b") gives "FROM a, b".
            queryParts.add(" " + TextUtils.join(", ", parts));
        }
        return this;
    }

    public QueryBuilder addClause(String keyword, String... parts) {
        return append(keyword, parts);
    }

    public QueryBuilder appendAll(String keyword, String... parts) {
        return append(keyword, parts);
    }

    public QueryBuilder clause(String keyword, String... parts) {
        return append(keyword, parts);
    }

    public QueryBuilder add(String keyword, String... parts) {
        return append(keyword, parts);
    }

    public QueryBuilder condition(String keyword, String... parts) {
        return append(keyword, parts);
    }

    public QueryBuilder addCondition(String keyword, String... parts) {
        return append(keyword, parts);
    }

    public QueryBuilder from(String... tables) {
        return append("FROM", tables);
    }

    /**
     * WHERE and a column or condition; a condition that begins with its own WHERE is taken as it is.
     */
    public QueryBuilder where(String column) {
        // The input is trimmed first, so where(" WHERE x = 1 ") is appended as "WHERE x = 1",
        // while where("x") gives "WHERE x".
        return column.trim().startsWith("WHERE ") ? append(column.trim()) : append("WHERE", column);
    }

    public QueryBuilder and(String column) {
        return append("AND", column);
    }

    public QueryBuilder column(String column) {
        return and(column);
    }

    private QueryBuilder compare(String operator, Object value) {
        // Unlike append, this adds no separator piece and brings its own leading space, so it is
        // meant to follow a column from where, and or column.
        queryParts.add(" " + operator + " ?");
        // SQLite keeps booleans as integers, so true is bound as "1", matching
        // CursorReader.getBoolean. Everything else goes through String.valueOf, so a null value
        // becomes the text "null", not SQL NULL; isNull covers that case.
        args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
        return this;
    }

    public QueryBuilder equalTo(Object value) {
        return compare("=", value);
    }

    public QueryBuilder addArgument(Object value) {
        return equalTo(value);
    }

    public QueryBuilder appendValue(Object value) {
        return equalTo(value);
    }

    public QueryBuilder addArg(Object value) {
        return equalTo(value);
    }

    public QueryBuilder param(Object value) {
        return equalTo(value);
    }

    public QueryBuilder isEqualTo(Object value) {
        return equalTo(value);
    }

    public QueryBuilder eq(Object value) {
        return equalTo(value);
    }

    /**
     * The condition holds for values after the given one (exclusive).
     */
    public QueryBuilder from(Long value) {
        // A Long argument picks this overload over from(String...), so from(5L) adds "> ?" with
        // "5" rather than a FROM clause.
        return isGreaterThan(value);
    }

    public QueryBuilder addUpperBound(Object value) {
        return isLessThanOrEqualTo(value);
    }

    public QueryBuilder isGreaterThan(Object value) {
        return compare(">", value);
    }

    public QueryBuilder isGreaterThanOrEqualTo(Object value) {
        return compare(">=", value);
    }

    public QueryBuilder isLessThan(Object value) {
        return compare("<", value);
    }

    public QueryBuilder isLessThanOrEqualTo(Object value) {
        return compare("<=", value);
    }

    /**
     * Adds text only, with no argument, so the args stay aligned with the placeholders.
     */
    public QueryBuilder isNull() {
        queryParts.add(" IS NULL");
        return this;
    }

    public QueryBuilder closeClause() {
        return isNull();
    }

    public QueryBuilder isNotNull() {
        queryParts.add(" IS NOT NULL");
        return this;
    }

    public QueryBuilder orderBy(String... orderings) {
        return append("ORDER BY", orderings);
    }

    public QueryBuilder groupBy(String... columns) {
        return append("GROUP BY", columns);
    }

    public QueryBuilder limit(int count) {
        // The count is an int, so it goes into the SQL text as digits rather than as an argument.
        return append("LIMIT", String.valueOf(count));
    }

    /**
     * Starts from a complete statement written by the caller.
     */
    public QueryBuilder rawQuery(String statement) {
        // Passed as a keyword with no parts, so it gets a leading space only if something was
        // appended before it.
        return append(statement);
    }

    public QueryBuilder query(String statement) {
        return rawQuery(statement);
    }

    public QueryBuilder raw(String sql) {
        return rawQuery(sql);
    }

    public QueryBuilder appendRaw(String sql) {
        return rawQuery(sql);
    }

    public BuiltQuery build() {
        // The pieces already carry their own spaces, so they are joined with no separator. The
        // builder is not cleared, so a later build repeats everything built so far.
        return new BuiltQuery(TextUtils.join("", queryParts), args.toArray(new String[0]));
    }
}
