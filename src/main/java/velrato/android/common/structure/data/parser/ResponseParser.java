/*
 * Base for typed response parsers. A subclass names the response class, parse turns the answer's
 * JSON text into it through LoganSquare, and parseResults reduces it to its list for
 * ParseResponseFunc.
 */
package velrato.android.common.structure.data.parser;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;

/**
 * Parses an API answer's body with LoganSquare into the response class a subclass names.
 */
public abstract class ResponseParser<R extends BaseApiResponse<T>, T> {

    /**
     * Must return the concrete class R, since LoganSquare picks the mapper by this class.
     */
    public abstract Class<R> getResponseClass();

    public R parse(ServerTimeApiResponse response) throws IOException {
        return LoganSquare.parse(response.json, getResponseClass());
    }

    /**
     * The answer's result list; empty when the body has none.
     */
    public List<T> parseResults(ServerTimeApiResponse response) throws IOException {
        R parsed = parse(response);
        // A null parse result and a null list both become an empty list, so callers never get
        // null.
        List<T> results = parsed == null ? null : parsed.getResults();
        return results == null ? Collections.<T>emptyList() : results;
    }
}
