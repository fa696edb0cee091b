/*
 * The model of the API envelope; its status fields are public so the mapper can set them directly,
 * and subclasses add the parsed result list.
 */
package velrato.android.common.structure.data.api.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * The envelope every API answer shares: status fields (at the top level in API v0, inside
 * "status" in v1) and the "result" list, which each subclass parses into its own model type.
 */
@JsonObject
public abstract class BaseApiResponse<T> {
    public int statusCode;
    public String statusMessage;
    /**
     * Server time of the answer, in seconds.
     */
    public long timestamp;
    /**
     * Taken from result_count as sent rather than counted from getResults, so the two can differ.
     */
    public int resultCount;

    public abstract List<T> getResults();
}
