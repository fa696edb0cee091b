/*
 * Probes a URL over one chosen Network on a background thread, following HTTP 301 and 302
 * redirects by hand for up to ten requests and treating any hop whose URL contains "login" as a
 * captive portal. onPostExecute then hands the listener the portal flag and either null, for a
 * final 200, 201, 202 or 204, or an Exception describing the failure.
 */
package velrato.android.virtuagym.structure.wifi;

import android.annotation.TargetApi;
import android.net.Network;
import android.os.AsyncTask;
import android.os.Build;

import java.net.HttpURLConnection;
import java.net.URL;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class CaptivePortalChecker extends AsyncTask<String, String, Exception> {

    private Network network;

    private PortalCheckListener listener;

    /**
     * Written only when a success ends a chain that passed a login redirect.
     */
    private boolean portalDetected;

    @Override
    protected final Exception doInBackground(String... params) {
        return checkPortal(params);
    }

    private Exception checkPortal(String... params) {
        getClass().getSimpleName();
        HttpURLConnection connection = null;
        // params must be, in order: start URL, an extra header name, its value and the User-Agent.
        String targetUrl = params[0];
        String headerKey = params[1];
        String headerValue = params[2];
        String userAgent = params[3];
        // Shadows the field and is copied to it only on success.
        boolean portalDetected = false;

        int redirectCount = 0;

        try {
            while (redirectCount < 10) {
                getClass().getSimpleName();
                URL url = new URL(targetUrl);
                connection = (HttpURLConnection) network.openConnection(url);
                connection.setRequestMethod("GET");
                connection.setRequestProperty("User-Agent", userAgent);
                connection.setRequestProperty(headerKey, headerValue);
                // Off, so each hop's URL can be resolved and checked here.
                connection.setInstanceFollowRedirects(false);

                switch (connection.getResponseCode()) {
                    case HttpURLConnection.HTTP_OK:
                    case HttpURLConnection.HTTP_CREATED:
                    case HttpURLConnection.HTTP_ACCEPTED:
                    case HttpURLConnection.HTTP_NO_CONTENT:
                        // done! :-)
                        if (portalDetected) {
                            this.portalDetected = true;
                        }
                        return null;
                    case HttpURLConnection.HTTP_MOVED_PERM:
                    case HttpURLConnection.HTTP_MOVED_TEMP:
                        String redirectLocation = connection.getHeaderField("Location");
                        URL originalUrl = new URL(targetUrl);
                        targetUrl = new URL(originalUrl, redirectLocation).toExternalForm();
                        getClass().getSimpleName();

                        new StringBuilder("Wifi : response : code : ").append(connection.getResponseCode());
                        getClass().getSimpleName();

                        if (targetUrl.contains("login")) {
                            portalDetected = true;
                        }

                        break;

                    // Any other code, such as 303, 307 or 404, ends the check with an Exception.
                    default:
                        return new Exception(String.format("Could not automatically login - response was: %s", connection.getResponseMessage()));
                }

                redirectCount += 1;
            }
        } catch (Exception e) {
            return e;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        return new Exception("Could not automatically login - more than 10 redirects.");
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CaptivePortalChecker(Network network, PortalCheckListener listener) {
        this.network = network;
        this.listener = listener;
    }

    /**
     * Runs on the main thread; without a listener the result is dropped.
     */
    @Override
    protected final void onPostExecute(Exception result) {
        getClass().getSimpleName();
        PortalCheckListener currentListener = listener;
        if (listener != null) {
            currentListener.onResult(portalDetected, result);
        }

    }
}
