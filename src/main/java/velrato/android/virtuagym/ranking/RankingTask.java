/*
 * Loads a challenge's ranking off the main thread. doInBackground builds the ranking URL and
 * performs the GET. onPostExecute runs on the UI thread, parses the result into ranked users and
 * hands them to the listener. The listener is called only for a successful response whose result
 * is present and parses; in every other case nothing is reported.
 */
package velrato.android.virtuagym.ranking;

import android.os.AsyncTask;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.virtuagym.Virtuagym;
import velrato.android.common.api.ApiClient.ApiResponse;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.virtuagym.db.RankedUser;

import java.io.IOException;
import java.util.List;

/**
 * A task for loading the ranking in a challenge in the background.
 */

public final class RankingTask extends AsyncTask {
    private RankingListener listener;
    private int challengeId;
    private String rankingType;

    public RankingTask(RankingListener listener, int challengeId, String rankingType) {
        this.listener = listener;
        this.challengeId = challengeId;
        this.rankingType = rankingType;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        // For challenge 12 and ranking type "points", the path is challenge/12/ranking and the
        // query argument is ranking_type=points.
        String urlString = Virtuagym.apiClient.buildUrl("challenge/" + challengeId + "/ranking", 0, "ranking_type=" + rankingType);
        return Virtuagym.apiClient.get(urlString);
    }

    @Override
    protected final void onPostExecute(Object object) {
        ApiResponse response = (ApiResponse) object;
        if (response.isSuccess() && response.result != null) {
            List rankings;
            try {
                // Parse the results
                rankings = LoganSquare.parseList(response.result.toString(), RankedUser.class);
            } catch (IOException e) {
                // On a parse failure the error is logged and the method returns before the
                // listener is called.
                Logger.log(e);
                return;
            }

            // Pass them to the listener
            listener.onRankingsLoaded(rankings);
        }

    }



    public interface RankingListener {

        /**
         * Called when the list of rankings for a challenge have been successfully loaded.
         *
         * @param rankings The list of rankings.
         */
        void onRankingsLoaded(List<RankedUser> rankings);
    }
}
