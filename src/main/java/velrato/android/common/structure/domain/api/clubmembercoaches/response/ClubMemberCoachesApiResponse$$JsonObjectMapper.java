/*
 * Parses and writes ClubMemberCoachesApiResponse with Jackson streaming calls. parse loops over
 * the top-level object's fields. parseField reads the "result" array itself, element by element
 * through the shared model mapper, and passes every other key to parentObjectMapper, which fills
 * the fields BaseApiResponse declares. serialize mirrors this by writing the result array first,
 * then the parent's fields into the same object.
 */
package velrato.android.common.structure.domain.api.clubmembercoaches.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.clubmembercoaches.jsonmodel.ClubMemberCoachesJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ClubMemberCoachesApiResponse$$JsonObjectMapper extends JsonMapper<ClubMemberCoachesApiResponse> {
    /**
     * Static, so all instances share one element mapper, looked up from LoganSquare when the class
     * loads.
     */
    private static final JsonMapper<ClubMemberCoachesJsonModel> VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_CLUBMEMBERCOACHES_JSONMODEL_CLUBMEMBERCOACHESJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(ClubMemberCoachesJsonModel.class);
    /**
     * Built for the parameterized base type so the inherited fields map with the right element
     * type; each mapper instance gets its own copy of this field.
     */
    private JsonMapper<BaseApiResponse<ClubMemberCoachesJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<ClubMemberCoachesJsonModel>>() {});

    @Override
    public final ClubMemberCoachesApiResponse parse(JsonParser jsonParser) throws IOException {
        ClubMemberCoachesApiResponse clubMemberCoachesApiResponse = new ClubMemberCoachesApiResponse();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A top-level value that is not an object, such as an array or null, yields null instead
        // of an empty response.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(clubMemberCoachesApiResponse, fieldName, jsonParser);
            // After an array field the current token is END_ARRAY, which skipChildren leaves where
            // it is.
            jsonParser.skipChildren();
        }
        return clubMemberCoachesApiResponse;
    }

    @Override
    public final void parseField(ClubMemberCoachesApiResponse clubMemberCoachesApiResponse, String str, JsonParser jsonParser) throws IOException {
        if ("result".equals(str)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList arrayList = new ArrayList();
                // Each element is parsed in place, and a non-object element adds null, so the list
                // can hold null entries. For example, [{"coach_member_id":3},7] gives a model with
                // id 3 followed by null.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_CLUBMEMBERCOACHES_JSONMODEL_CLUBMEMBERCOACHESJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser));
                }
                clubMemberCoachesApiResponse.setCoaches(arrayList);
            } else {
                // Any non-array "result", including JSON null, goes to the setter as an empty list.
                clubMemberCoachesApiResponse.setCoaches(new ArrayList());
            }
        } else {
            this.parentObjectMapper.parseField(clubMemberCoachesApiResponse, str, jsonParser);
        }
    }

    @Override
    public final void serialize(ClubMemberCoachesApiResponse clubMemberCoachesApiResponse, JsonGenerator jsonGenerator, boolean z) throws IOException {
        if (z) {
            jsonGenerator.writeStartObject();
        }
        List<ClubMemberCoachesJsonModel> list = clubMemberCoachesApiResponse.coaches;
        // Null coaches writes no "result" key at all; an empty list writes "result":[].
        if (list != null) {
            jsonGenerator.writeFieldName("result");
            jsonGenerator.writeStartArray();
            for (ClubMemberCoachesJsonModel clubMemberCoachesJsonModel : list) {
                // Null entries are left out, so a parsed list that holds nulls writes back
                // shorter.
                if (clubMemberCoachesJsonModel != null) {
                    VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_CLUBMEMBERCOACHES_JSONMODEL_CLUBMEMBERCOACHESJSONMODEL__JSONOBJECTMAPPER.serialize(clubMemberCoachesJsonModel, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // false keeps the base fields inside the object opened above instead of a nested object.
        this.parentObjectMapper.serialize(clubMemberCoachesApiResponse, jsonGenerator, false);
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
