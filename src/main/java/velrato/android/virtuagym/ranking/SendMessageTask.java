/*
 * Sends a message, with an optional image string, as a JSON body POSTed to the given endpoint in
 * the background. It then hands the raw API response to the listener on the UI thread. Unlike the
 * ranking task, it calls the listener for every response, whether successful or not.
 */
package velrato.android.virtuagym.ranking;

import android.os.AsyncTask;

import androidx.annotation.Nullable;

import velrato.android.common.api.ApiClient.ApiResponse;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.virtuagym.Virtuagym;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An AsyncTask to send a message (and image) to the API in the background.
 */

public final class SendMessageTask extends AsyncTask {

    private String message;
    private String image;
    private String endpoint;
    private ResponseListener listener;

    public SendMessageTask(ResponseListener listener, String message, @Nullable String image, String endpoint) {
        this.listener = listener;
        this.message = message;
        this.image = image;
        this.endpoint = endpoint;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        return executeRequest();
    }

    private ApiResponse executeRequest() {
        // Create a JSON object
        JSONObject jsonObject = new JSONObject();
        try {
            // Add the message
            jsonObject.put("message", message);

            // Add the image if present
            if (image != null)
                jsonObject.put("image", image);
        } catch (JSONException e) {
            // A failure while building the body is logged, and the request still goes out with
            // whatever fields were added before it.
            Logger.log(e);
        }

        return Virtuagym.apiClient.post(endpoint, jsonObject.toString());
    }

    @Override
    protected final void onPostExecute(Object object) {
        ApiResponse response = (ApiResponse) object;

        // Send the response to the listener
        listener.onResponse(response);
    }


    /**
     * A listener that can be used to be notified of a response after sending the message.
     */
    public interface ResponseListener {

        /**
         * Called when the request is complete.
         *
         * @param response The response of the request.
         */
        void onResponse(ApiResponse response);
    }
}
