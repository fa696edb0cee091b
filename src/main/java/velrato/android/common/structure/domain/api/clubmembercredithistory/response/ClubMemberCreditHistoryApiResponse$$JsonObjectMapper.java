/*
 * Maps a credit history response whose "result" key holds an array of entries, on top of the
 * fields inherited from BaseApiResponse. parse walks the top-level keys. parseField reads "result"
 * itself with the entry mapper and passes every other key to the mapper for the parent type.
 * serialize writes the list when present, then lets the parent mapper add its fields to the same
 * object.
 */
package velrato.android.common.structure.domain.api.clubmembercredithistory.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.clubmembercredithistory.jsonmodel.ClubMemberCreditHistoryJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ClubMemberCreditHistoryApiResponse$$JsonObjectMapper extends JsonMapper<ClubMemberCreditHistoryApiResponse> {
    private static final JsonMapper<ClubMemberCreditHistoryJsonModel> CLUB_MEMBER_CREDIT_HISTORY_JSON_MODEL_MAPPER = LoganSquare.mapperFor(ClubMemberCreditHistoryJsonModel.class);
    /**
     * Instance mapper for the parameterized parent type, used for every key other than "result"
     * when reading and when writing.
     */
    private JsonMapper<BaseApiResponse<ClubMemberCreditHistoryJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<ClubMemberCreditHistoryJsonModel>>() {
    });

    @Override
    public final ClubMemberCreditHistoryApiResponse parse(JsonParser jsonParser) throws IOException {
        ClubMemberCreditHistoryApiResponse instance = new ClubMemberCreditHistoryApiResponse();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(ClubMemberCreditHistoryApiResponse clubMemberCreditHistoryApiResponse, String jsonField, JsonParser jsonParser) throws IOException {
        // Any key other than "result" belongs to the parent class, so the parent mapper reads its
        // value into the same instance.
        if (!"result".equals(jsonField)) {
            parentObjectMapper.parseField(clubMemberCreditHistoryApiResponse, jsonField, jsonParser);
        } else if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            ArrayList<ClubMemberCreditHistoryJsonModel> items = new ArrayList<ClubMemberCreditHistoryJsonModel>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                // Each element is parsed on its own. A JSON null element becomes a null entry in
                // the list, because the entry mapper returns null for anything that is not an
                // object.
                items.add(CLUB_MEMBER_CREDIT_HISTORY_JSON_MODEL_MAPPER.parse(jsonParser));
            }
            clubMemberCreditHistoryApiResponse.items = items;
        } else {
            // A null or non-array "result" leaves the list null. If the value is an object,
            // skipChildren in parse then skips it.
            clubMemberCreditHistoryApiResponse.items = null;
        }
    }

    @Override
    public final void serialize(ClubMemberCreditHistoryApiResponse clubMemberCreditHistoryApiResponse, JsonGenerator jSONgenerator, boolean isRoot) throws IOException {
        if (isRoot) {
            jSONgenerator.writeStartObject();
        }
        List<ClubMemberCreditHistoryJsonModel> items = clubMemberCreditHistoryApiResponse.items;
        if (items != null) {
            jSONgenerator.writeFieldName("result");
            jSONgenerator.writeStartArray();
            for (ClubMemberCreditHistoryJsonModel elem : items) {
                // Null entries, such as those read from JSON nulls, are dropped from the written
                // array.
                if (elem != null) {
                    CLUB_MEMBER_CREDIT_HISTORY_JSON_MODEL_MAPPER.serialize(elem, jSONgenerator, true);
                }
            }
            jSONgenerator.writeEndArray();
        }
        // Passing isRoot as false keeps the parent fields inside the object already opened here
        // instead of starting a new one.
        parentObjectMapper.serialize(clubMemberCreditHistoryApiResponse, jSONgenerator, false);
        if (isRoot) {
            jSONgenerator.writeEndObject();
        }
    }
}
