/*
 * Reads coach clients from the coach_client table: each query method builds SQL with QueryBuilder
 * and, through queryCoachClients, runs it with SqlObjectQuery and maps the cursor to a list of
 * Member with ClubMapper. Lookups by id add FirstCoachClientMapper to keep the first row, and the
 * selected client is found by ids stored in preferences. The search builds its WHERE and ORDER BY
 * from the typed words to rank name matches and returns them 100 at a time.
 */
package velrato.android.virtuagym.structure.domain.coachclient;

import velrato.android.common.Preferences;
import android.database.Cursor;

import androidx.annotation.NonNull;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.db.BaseDatabaseTable;
import velrato.android.common.structure.data.db.ClubMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.query.SqlObjectQuery;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.virtuagym.structure.domain.model.coachclient.CoachClientMapper;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

import java.util.List;

import rx.functions.Func1;
import rx.Single;

public final class CoachClientQuery extends BaseDatabaseTable {

    public CoachClientMapper coachClientRepository;

    /**
     * Looks up by the local row id (_id), not by member_id; the Single yields null when no row
     * matches.
     */
    public final Single<Member> getCoachClientById(final long id) {
        QueryBuilder queryBuilder = new QueryBuilder().selectAll();
        final QueryBuilder.BuiltQuery getCoachClientByLocalIdQuery = queryBuilder
                .addClause("FROM", new String[]{"coach_client"})
                .addCondition("WHERE", "_id").equalTo(id)
                .build();
        Func1 mapper = new FirstCoachClientMapper(this);

        return queryCoachClients(getCoachClientByLocalIdQuery).map(mapper);
    }

    public final Single<Member> getSelectedCoachClient() {
        Logger.debug("Find selected coach client : local member id : " + getSelectedLocalMemberId());
        Logger.debug("Find selected coach client : remote member id: " + getSelectedMemberId());
        // The lookup uses the local id; the other id is only logged.
        return getCoachClientById(getSelectedLocalMemberId());
    }

    public static long getSelectedLocalMemberId() {
        // Stored as an int and widened to long; returns 0 when the key is absent.
        return VelratoAppBase.prefs.getInt("selected_coach_client.local_member_id", 0);
    }

    public static long getSelectedMemberId() {
        return VelratoAppBase.prefs.getInt("selected_coach_client.member_id", 0);
    }

    public final Single<Integer> countCoachClients() {
        final QueryBuilder.BuiltQuery countCoachClientsQuery = new QueryBuilder().selectAll()
                .addClause("FROM", new String[]{"coach_client"})
                .build();
        // Counts by fetching every row and reading the cursor's row count, and closes the cursor
        // before the count is emitted.
        return new SqlObjectQuery(countCoachClientsQuery).execute().map(new Func1() {
            @Override
            public final Object call(Object o) {
                Cursor cursor = (Cursor) o;
                int count = cursor.getCount();
                cursor.close();
                return count;
            }
        });
    }

    /**
     * Returns a {@link Single} for a list of all coach clients.
     */
    public final Single<List<Member>> getAllCoachClients() {
        QueryBuilder queryBuilder = new QueryBuilder().selectAll();
        final QueryBuilder.BuiltQuery getAllCoachClientsQuery = queryBuilder
                .addClause("FROM", new String[]{"coach_client"})
                .build();
        return queryCoachClients(getAllCoachClientsQuery);
    }

    public final Single<List<Member>> searchCoachClients(String query, int page) {
        // A null query becomes empty, which splits into one empty word, so the LIKE '%%' test
        // matches every client with a first or last name.
        if (query == null) {
            query = "";
        }

        // Clean user input.
        query = query.replaceAll("[^A-Za-z0-9 ]", "");

        if (page > 0) {
            // Pages are passed 1-indexed, the offset is computed 0-indexed.
            page--;
        } else {
            // Zero and negative pages fall back to the first page: page 3 gives offset 200, while
            // page 1, 0 or -1 all give offset 0.
            page = 0;
        }

        QueryBuilder queryBuilder = new QueryBuilder().selectAll()
                .addClause("FROM", new String[]{"coach_client"});

        String searchCondition = " WHERE ";
        // Each space-separated word adds its own OR group, so a row is included if any one word
        // appears in either name; e.g. "ann smi" gives (firstname LIKE '%ann%' OR lastname LIKE
        // '%ann%') OR (firstname LIKE '%smi%' OR lastname LIKE '%smi%').
        String[] searchTerms = query.split( " " );
        for (int i = 0; i < searchTerms.length; i++) {
            if (i > 0) {
                searchCondition += "OR ";
            }
            searchCondition += "(firstname LIKE '%" + searchTerms[i] + "%' OR lastname LIKE '%" + searchTerms[i] + "%') ";
        }

        // The ranking from buildSearchOrder sorts first, then first name ignoring case; LIMIT 100
        // with OFFSET page*100 returns one page.
        final QueryBuilder.BuiltQuery searchQuery = queryBuilder
                .appendRaw(searchCondition)
                .orderBy(buildSearchOrder(query), "firstname COLLATE NOCASE ASC")
                .limit(100)
                .appendRaw(" OFFSET " + (page * 100))
                .build();
        return queryCoachClients(searchQuery);
    }

    /**
     * Builds an ORDER BY expression that scores each row by the first WHEN it matches, higher
     * being better; for "ann smith" the scores are 4 for firstname ann%/lastname smith%, 3 for the
     * swapped pair, 2 for either name starting with ann, 1 for smith, and rows matching none get
     * NULL, which SQLite sorts last under DESC.
     */
    @NonNull
    private static String buildSearchOrder(String query) {
        String searchQuery = "CASE";

        String[] searchTerms = query.split(" ");
        if (searchTerms.length > 1) {
            // The first two words as first and last name take precedence over individual words
            searchQuery = "CASE WHEN firstname LIKE '" + searchTerms[0] + "%' AND lastname LIKE '" + searchTerms[1] + "%' THEN " + (searchTerms.length + 2);
            searchQuery += " WHEN firstname LIKE '" + searchTerms[1] + "%' AND lastname LIKE '" + searchTerms[0] + "%' THEN " + (searchTerms.length + 1);
        }
        // Earlier words score higher: word i gets the word count minus i, which stays below the
        // pair scores of count+1 and count+2.
        for (int i = 0; i < searchTerms.length; i++) {
            String searchTerm = searchTerms[i];
            searchQuery += " WHEN firstname LIKE '" + searchTerm + "%' OR lastname LIKE '" + searchTerm + "%' THEN " + ((searchTerms.length) - i);
        }
        searchQuery += " END DESC";
        return searchQuery;
    }

    /**
     * Returns a {@link Single} for a list of all coach clients without a member ID.
     */
    public final Single<List<Member>> getCoachClientsByMemberId() {
        QueryBuilder queryBuilder = new QueryBuilder().selectAll();
        final QueryBuilder.BuiltQuery getCoachClientsByMemberIdQuery = queryBuilder
                .addClause("FROM", new String[]{"coach_client"})
                .addCondition("WHERE", "member_id")
                .isNull()
                .build();
        return queryCoachClients(getCoachClientsByMemberIdQuery);
    }

    /**
     * Returns a {@link Single} for a list of all coach clients with a member ID that are dirty.
     */
    public final Single<List<Member>> getDirtyCoachClients() {
        QueryBuilder queryBuilder = new QueryBuilder().selectAll();
        final QueryBuilder.BuiltQuery getCoachClientsQuery = queryBuilder
                .addClause("FROM", new String[]{"coach_client"})
                .addCondition("WHERE", "member_id")
                .isNotNull()
                .addCondition("AND", "dirty")
                .equalTo(1)
                .build();

        return queryCoachClients(getCoachClientsQuery);
    }

    private Single<List<Member>> queryCoachClients(QueryBuilder.BuiltQuery getCoachClientsQuery) {
        return new SqlObjectQuery(getCoachClientsQuery)
                .execute()
                .map(new ClubMapper(coachClientRepository));
    }

}
