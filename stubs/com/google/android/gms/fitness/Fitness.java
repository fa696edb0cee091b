// Stand-in for the Google Fit client (play-services-fitness, not served; Google Fit is a Google
// sign-in service). Only what the app's Google Fit sync calls: the history client that reads
// activity segments. It reads no outside service: the history holds only the activity segments a
// test puts in (HistoryClient.putTestSegment).
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class Fitness {
    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        // Context and account are ignored; the real client reads that account's Google Fit data.
        return new HistoryClient();
    }
}
