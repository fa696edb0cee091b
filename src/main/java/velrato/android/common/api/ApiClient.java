/*
 * Runs blocking HTTP calls against a JSON API and wraps each reply in an ApiResponse. Callers
 * first build a URL with buildUrl, which formats the base URL resource and then appends
 * authentication, user and caller query parameters. The credential setters decide both the
 * Authorization header and whether Facebook token parameters are added. get, put and post lock the
 * client and all go through execute, which fills one shared response buffer, so each instance runs
 * one request at a time. ApiResponse turns the body into result, status and paging fields and uses
 * negative status codes for local failures.
 */
package velrato.android.common.api;

import android.content.Context;
import android.util.Base64;

import com.facebook.AccessToken;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.http.StreamReader;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.virtuagym.pro.vitpt.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class ApiClient {
    private final Context context;
    private final String clientId, apiKey;
    private String authorization;
    private String authType;
    private int authRevision;
    private int userId;
    private int apiUrlRes;
    private boolean gzipEnabled;
    /**
     * Shared by every request and cleared at the start of execute; the ApiResponse is built from
     * it while the caller still holds the lock, so one request cannot wipe another's data.
     */
    private StringBuilder responseBuffer = new StringBuilder();
    /**
     * Counts total GET attempts, not extra retries: a request that keeps failing is sent three
     * times.
     */
    private int maxRetries = 3;

    public ApiClient(Context context, String clientId) {
        this(context, clientId, context.getString(R.string.vitalence_api_key));
    }

    private ApiClient(Context context, String clientId, String apiKey) {
        this.context = context;
        this.clientId = clientId;

        // The format string takes client id, API key, endpoint and version, in the order buildUrl
        // passes them.
        this.apiUrlRes = R.string.vitalence_api_url;
        this.apiKey = apiKey;
        this.gzipEnabled = context.getResources().getBoolean(R.bool.vitalence_http_use_gzip);
    }

    public final ApiResponse get(String url) {
        synchronized (this) {
            Logger.log("get: " + url);

            boolean runAgain = true;
            boolean gzipEnabled = this.gzipEnabled;

            ApiResponse response = null;
            int numberOfRetry = 0;
            while (runAgain) {
                numberOfRetry++;
                // GETs use a 10-second connect and read timeout; put and post use 15 seconds.
                response = execute(url, "GET", null, gzipEnabled, 10000);
                // Negative status codes are connection errors; only those are retried
                if (response.statusCode < 0) {
                    Logger.log("executeDatabaseOperation: GET " + url + " attempt #" + numberOfRetry + " failed, retry after 1000ms");
                    // Parse failures are negative as well (-4 for a missing statuscode, -5 for
                    // invalid JSON), so they are retried too. After three failed attempts, the
                    // third response is returned with its negative code.
                    if (numberOfRetry >= maxRetries) {
                        runAgain = false;
                    }
                } else {
                    runAgain = false;
                }
            }

            Logger.log("get: statuscode=" + response.statusCode + ", statusmessage=" + response.statusMessage);
            return response;
        }
    }

    /**
     * Sent once with no retry, because only get loops.
     */
    public final synchronized ApiResponse put(String url, String content) {
        Logger.log("doPut: " + url);
        ApiResponse response = execute(url, "PUT", content, gzipEnabled, 15000);
        Logger.log("doPut: statuscode=" + response.statusCode + ", statusmessage=" + response.statusMessage);
        return response;
    }

    /**
     * POST is not retried either; the body is sent as JSON like PUT's.
     */
    public final synchronized ApiResponse post(String url, String content) {
        Logger.log("doPost: " + url);
        ApiResponse response = execute(url, "POST", content, gzipEnabled, 15000);
        Logger.log("doPost: statuscode=" + response.statusCode + ", statusmessage=" + response.statusMessage);
        return response;
    }

    /**
     * The first parameter gets "?" only when the URL has none yet. For example, "h/x" with "a=1"
     * and "b=2" becomes "h/x?a=1&b=2", and "h/x?k=v" with "a=1" becomes "h/x?k=v&a=1". A null or
     * empty parameter array returns the URL unchanged.
     */
    private static String appendParams(String url, String... params) {
        if (params == null) return url;
        boolean first = !url.contains("?");
        for (String param : params) {
            url += (first ? "?" : "&") + param;
            first = false;
        }
        return url;
    }

    /**
     * Never throws: any Throwable from opening, writing or reading becomes an ApiResponse with a
     * negative status code.
     */
    private ApiResponse execute(String url, String method, String postData, boolean allowGzip, int timeout) {
        HttpURLConnection connection;
        int statusCode;
        String statusMessage;
        InputStream inputStream = null;

        // Clears the previous request's body before this one fills the buffer.
        responseBuffer.setLength(0);

        try {
            // Prepare connection
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setUseCaches(false);

            if (authorization != null)
                connection.setRequestProperty("Authorization", authorization);

            Logger.log("setupConnection: GZIP compression " + (allowGzip ? "ENABLED" : "DISABLED"));
            if (allowGzip) {
                connection.setRequestProperty("Accept-Encoding", "gzip");
            }

            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);

            // set content-type and use chunked streaming mode for put if provided
            boolean doPut = "PUT".equals(method) || "POST".equals(method);
            if (doPut && postData != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                // A chunk length of 0 selects the default chunk size, so the body is streamed
                // without a Content-Length header.
                connection.setChunkedStreamingMode(0);
            }

            connection.setRequestMethod(method);

            // Write body for PUT requests
            if (doPut && postData != null) {
                Logger.log("TX: " + postData);

                OutputStreamWriter out = new OutputStreamWriter(connection.getOutputStream());
                out.write(postData);
                out.close();
            }

            // Read response
            try {
                statusCode = connection.getResponseCode();
                statusMessage = connection.getResponseMessage();
                // HttpURLConnection throws IOException from getInputStream for 4xx and 5xx
                // statuses, so the catch reads the same status and takes the body from
                // getErrorStream. That stream can be null, and the buffer then stays empty.
                inputStream = connection.getInputStream();
            } catch (IOException e) {
                statusCode = connection.getResponseCode();
                statusMessage = connection.getResponseMessage();
                inputStream = connection.getErrorStream();
            }

            // Decompresses only when the server reports gzip, whatever Accept-Encoding asked for.
            boolean isGzip = "gzip".equalsIgnoreCase(connection.getHeaderField("Content-Encoding"));
            if (inputStream != null) {
                Logger.log("readResponse: stream is " + (isGzip ? "GZIP" : "not") + " compressed");

                if (isGzip) {
                    inputStream = new GZIPInputStream(inputStream);
                }

                // Read the data into the response buffer
                StreamReader.read(inputStream, responseBuffer);
            }
        } catch (Throwable t) {
            return new ApiResponse(t);
        } finally {
            if (inputStream != null)
                try { inputStream.close(); } catch (IOException e) {}
        }

        Logger.log("RX: " + statusCode + "(" + statusMessage + ") " + responseBuffer.toString());

        // Replies from URLs containing "api/v1/" are parsed as version 1, with status fields
        // nested under "status"; all others are parsed as version 0, with status fields at the top
        // level.
        if (url.contains("api/v1/")) {
            return new ApiResponse(responseBuffer, statusCode, statusMessage, 1);
        } else {
            return new ApiResponse(responseBuffer, statusCode, statusMessage);
        }
    }

    /**
     * Parameters are appended in this order: Facebook token parameters, userid, act_as_user, then
     * the caller's parameters. When Facebook auth is active but there is no current token, the
     * base URL is returned without userid or the caller's parameters.
     */
    public final String buildUrl(String endpoint, int apiVersion, String... params) {
        String url = context.getString(apiUrlRes, clientId, apiKey, endpoint, String.valueOf(apiVersion));

        // authType stays null until a credential setter runs, and then this block is skipped.
        if ("authtype.facebook".equals(authType)) {
            AccessToken token = AccessToken.getCurrentAccessToken();
            if (token != null) {
                url = appendParams(url,
                        "auth_type=facebook",
                        "fb_access_token=" + token.getToken(),
                        "expires=" + token.getExpires().getTime());
            } else {
                Logger.log("AccessToken.getCurrentAccessToken() returned null. User probably revoked permission to the Virtuagym app.");
                return url;
            }
        }

        url = appendParams(url, "userid=" + userId);

        if (VelratoAppBase.prefs.getBoolean("dev.act_as_user", false)) {
            // The act_as_user parameter is added only when the "dev.act_as_user" preference is on;
            // its id defaults to 0.
            url = appendParams(url, "act_as_user=" + VelratoAppBase.prefs.getInt("dev.act_as_user_id", 0));
        }

        return appendParams(url, params);
    }

    public final void useFacebookCredentials() {
        Logger.log("setCredentials: using facebook accesstoken");
        // Facebook auth sends no Authorization header; the token travels as query parameters added
        // by buildUrl.
        authorization = null;
        authType = "authtype.facebook";
        authRevision = 0;
    }

    public final void setBasicCredentials(String email, String passhash) {
        Logger.log("setCredentials: " + email);
        // Encodes "email:passhash" without line breaks and with the URL-safe alphabet ('-' and '_'
        // in place of '+' and '/'); for example, "a:b" encodes to "YTpi".
        authorization = "Basic " + Base64.encodeToString((email + ":" + passhash).getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
        authType = "authtype.basicauth";
        authRevision = 0;
    }

    public final static class ApiResponse {
        public int statusCode;
        public String statusMessage;
        public Object result;
        public long timestamp;
        public int resultCount;
        public String nextPage;
        public int resultsRemaining;

        public ApiResponse(StringBuilder data, int statusCode, String statusMessage) {
            this(data, statusCode, statusMessage, 0);
        }

        public ApiResponse(StringBuilder data, int statusCode, String statusMessage, int apiVersion) {
            // For 401, 503 or an empty body, the HTTP status and message are kept as they are and
            // result stays null.
            boolean serverExceptionFound = statusCode == 401 || statusCode == 503;

            // No response body present?
            if (serverExceptionFound || data.length() <= 0) {
                this.statusCode = statusCode;
                this.statusMessage = statusMessage;
            } else try {
                // A top-level JSON array fails this cast and ends in the ClassCastException branch
                // with status -5.
                JSONObject json = (JSONObject) new JSONTokener(data.toString()).nextValue();

                // result becomes the "result" array, otherwise the "result" object, otherwise an
                // empty object, so it is never null once the body parses.
                result = json.optJSONArray("result");
                if (result == null) result = json.optJSONObject("result");
                if (result == null) result = new JSONObject();

                // On success the statuscode from the JSON body replaces the HTTP status code; for
                // example, HTTP 200 with "statuscode": 404 gives 404.
                if (apiVersion == 0) {
                    try {
                        this.statusCode = json.getInt("statuscode");
                    } catch (JSONException e) {
                        this.statusCode = -4;
                    }
                    try {
                        this.statusMessage = json.getString("statusmessage");
                    } catch (JSONException e) {
                        this.statusMessage = "No statusMessage in result";
                    }
                    try {
                        this.timestamp = json.getLong("timestamp");
                    } catch (JSONException e) {
                        this.timestamp = 0;
                    }
                    try {
                        this.resultCount = json.getInt("result_count");
                    } catch (JSONException e) {
                        this.resultCount = 0;
                    }
                } else {
                    // getJSONObject throws when "status" is missing, which reaches the outer catch
                    // and gives -5.
                    JSONObject status = json.getJSONObject("status");
                    try {
                        this.statusCode = status.getInt("statuscode");
                    } catch (JSONException e) {
                        this.statusCode = -4;
                    }
                    try {
                        this.statusMessage = status.getString("statusmessage");
                    } catch (JSONException e) {
                        this.statusMessage = "No statusMessage in result";
                    }
                    try {
                        this.timestamp = status.getLong("timestamp");
                    } catch (JSONException e) {
                        this.timestamp = 0;
                    }
                    try {
                        this.resultCount = status.getInt("result_count");
                    } catch (JSONException e) {
                        this.resultCount = 0;
                    }
                    // Defaults to "" here; version 0 responses leave nextPage null.
                    nextPage = status.optString("next_page", "");
                    try {
                        resultsRemaining = status.getInt("results_remaining");
                    } catch (JSONException e) {
                        this.resultsRemaining = 0;
                    }
                }


            } catch (ClassCastException e) {
                this.statusCode = -5;
                this.statusMessage = "Server sent an invalid response (not a JSON object)";
            } catch (JSONException e) {
                this.statusCode = -5;
                this.statusMessage = "Server sent an invalid response (invalid JSON)";
            }
        }

        /**
         * Unknown host maps to -2 and a timeout to -3. Any other throwable maps to -1 with its
         * message, which may be null.
         */
        protected ApiResponse(Throwable throwable) {
            if (throwable instanceof UnknownHostException) {
                statusCode = -2;
                statusMessage = "Unknown host";
            } else if (throwable instanceof SocketTimeoutException) {
                statusCode = -3;
                statusMessage = "Timeout";
            } else {
                statusCode = -1;
                statusMessage = throwable.getMessage();
            }
        }

        /**
         * Checks the resolved status code, which for a parsed body comes from the JSON rather than
         * the HTTP line.
         */
        public final boolean isSuccess() {
            return statusCode == 200;
        }
    }
}
