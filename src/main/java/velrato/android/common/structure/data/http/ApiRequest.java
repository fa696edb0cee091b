package velrato.android.common.structure.data.http;

import velrato.android.common.structure.data.logging.Logger;

import okhttp3.Request;

/**
 * An API request to build and execute using the {@link HttpClient}.
 */
public abstract class ApiRequest extends Request.Builder {

    @Override
    public final Request build() {
        // The method is set first so that configure can still override headers or the body. The
        // url is set last, from buildUrl, so configure cannot replace it.
        applyGetMethod(); // let the implementer set the http method
        configure(); // allow for implementer to configure the constructed request
        url(buildUrl()); // set the url of the request
        return super.build();
    }

    /**
     * Creates the url from the base url and the path
     */
    protected String buildUrl() {
        String url = getBaseUrl() + getPath();
        Logger.logDebug(url);
        return url;
    }

    /**
     * The base url for all API requests
     */
    protected abstract String getBaseUrl();

    /**
     * The path to use for making an API call
     */
    protected abstract String getPath();

    /**
     * Sets the HTTP method of the request
     */
    protected abstract void applyGetMethod();

    /**
     * Methods to call that will apply settings to the wrapped Request object. The Request object can be used directly as part of this call
     */
    protected abstract void configure();
}
