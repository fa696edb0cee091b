/*
 * Feeds canned server answers through AchievementDefinitionResponseType wrapped in
 * ParseResponseFunc. Both envelopes, the one with a nested status object and the flat one with
 * statuscode at the top level, have to yield the result list and the server timestamp.
 */
package velrato.android.common.structure.data.parser;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.List;

import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.domain.api.achievementdefinition.jsonmodel.AchievementDefinitionJsonModel;
import velrato.android.common.structure.domain.api.achievementdefinition.response.AchievementDefinitionResponseType;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParseResponseFuncTest {

    /**
     * Wraps a body in a successful GET answer, so that only the body differs between the cases.
     */
    private static ServerTimeApiResponse answer(String body) {
        return new ServerTimeApiResponse(200, "OK", body, "GET", "https://api.example/api/v1/achievement");
    }

    @Test
    public void parsesTheResultListAndTheServerTimeOfBothEnvelopes() throws IOException {
        AchievementDefinitionResponseType parser = new AchievementDefinitionResponseType();
        ServerTimeApiResponse v1 = answer("{\"status\":{\"statuscode\":200,\"statusmessage\":\"OK\",\"timestamp\":1553880600,"
                + "\"result_count\":2},\"result\":[{\"id\":\"7\",\"name\":\"First steps\",\"points\":10},"
                + "{\"id\":\"8\",\"name\":\"Marathon\",\"points\":50}]}");

        // call returns the parsed result list, and the assertions below show that it also writes
        // the envelope's timestamp into the answer's serverTime.
        List<AchievementDefinitionJsonModel> definitions = new ParseResponseFunc<>(parser).call(v1);

        assertEquals(2, definitions.size());
        assertEquals("Marathon", definitions.get(1).name);
        assertEquals(50, definitions.get(1).points);
        assertEquals(1553880600L, v1.serverTime);
        // parse can be run again on the same answer and gives the timestamp and result_count from
        // the nested status.
        assertEquals(1553880600L, parser.parse(v1).timestamp);
        assertEquals(2, parser.parse(v1).resultCount);

        // In the flat envelope the timestamp sits beside statuscode, and an empty result gives an
        // empty list.
        ServerTimeApiResponse v0 = answer("{\"statuscode\":200,\"timestamp\":1553880700,\"result\":[]}");
        assertEquals(0, new ParseResponseFunc<>(parser).call(v0).size());
        assertEquals(1553880700L, v0.serverTime);
        assertEquals(1553880700L, parser.parse(v0).timestamp);
    }
}
