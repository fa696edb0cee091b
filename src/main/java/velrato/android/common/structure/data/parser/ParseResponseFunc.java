/*
 * Adapts a ResponseParser into an Rx mapping function, so a stream of raw API answers becomes a
 * stream of result lists.
 */
package velrato.android.common.structure.data.parser;

import java.io.IOException;
import java.util.List;

import rx.exceptions.Exceptions;
import rx.functions.Func1;

import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;

/**
 * Maps an API answer to its parsed result list; a body that cannot be parsed fails the stream.
 */
public class ParseResponseFunc<T> implements Func1<ServerTimeApiResponse, List<T>> {
    private final ResponseParser<?, T> parser;

    public ParseResponseFunc(ResponseParser<?, T> parser) {
        this.parser = parser;
    }

    @Override
    public List<T> call(ServerTimeApiResponse response) {
        try {
            return parser.parseResults(response);
        } catch (IOException e) {
            // Func1.call cannot throw the checked IOException, so Exceptions.propagate wraps it in
            // an unchecked one. Rx then hands that to the subscriber's onError.
            throw Exceptions.propagate(e);
        }
    }
}
