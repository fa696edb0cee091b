/*
 * Reads and writes the JSON form of BodyMetricApiResponseJsonModel with Jackson streaming calls,
 * in the LoganSquare mapper style. parse walks one JSON object field by field and hands each field
 * to parseField. parseField fills the list from the "result" array using the element mapper and
 * passes every other field to the mapper for BaseApiResponse. serialize writes the list under
 * "result" and then lets the parent mapper add its fields into the same object.
 */
package velrato.android.common.structure.domain.api.bodymetric.response.parser;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.bodymetric.jsonmodel.BodyMetricJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BodyMetricApiResponseJsonModel$$JsonObjectMapper extends JsonMapper<BodyMetricApiResponseJsonModel> {
    /**
     * Static, so every instance of this mapper shares one element mapper.
     */
    private static final JsonMapper<BodyMetricJsonModel> VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_BODYMETRIC_JSONMODEL_BODYMETRICJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(BodyMetricJsonModel.class);
    /**
     * The anonymous ParameterizedType subclass keeps the generic argument, so LoganSquare can look
     * up the mapper for BaseApiResponse of BodyMetricJsonModel.
     */
    private JsonMapper<BaseApiResponse<BodyMetricJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<BodyMetricJsonModel>>() {
    });

    @Override
    public final BodyMetricApiResponseJsonModel parse(JsonParser parser) throws IOException {
        BodyMetricApiResponseJsonModel bodyMetricApiResponseJsonModel = new BodyMetricApiResponseJsonModel();
        // A fresh parser has no current token yet, so it is advanced once to reach the opening
        // token.
        if (parser.getCurrentToken() == null) {
            parser.nextToken();
        }
        // An array, scalar or JSON null at the top level is skipped whole and yields null rather
        // than an empty model.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            // Moves from the field name onto its value, which is where parseField expects the
            // parser to be.
            parser.nextToken();
            parseField(bodyMetricApiResponseJsonModel, fieldName, parser);
            // Skips any object or array value that parseField did not consume, so the next loop
            // step lands on the next field name.
            parser.skipChildren();
        }
        return bodyMetricApiResponseJsonModel;
    }

    @Override
    public final void parseField(BodyMetricApiResponseJsonModel bodyMetricApiResponseJsonModel, String str, JsonParser parser) throws IOException {
        if (!"result".equals(str)) {
            this.parentObjectMapper.parseField(bodyMetricApiResponseJsonModel, str, parser);
        } else if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
            ArrayList arrayList = new ArrayList();
            while (parser.nextToken() != JsonToken.END_ARRAY) {
                arrayList.add(VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_BODYMETRIC_JSONMODEL_BODYMETRICJSONMODEL__JSONOBJECTMAPPER.parse(parser));
            }
            bodyMetricApiResponseJsonModel.results = arrayList;
        } else {
            bodyMetricApiResponseJsonModel.results = null;
        }
    }

    @Override
    public final void serialize(BodyMetricApiResponseJsonModel bodyMetricApiResponseJsonModel, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        List<BodyMetricJsonModel> list = bodyMetricApiResponseJsonModel.results;
        // A null list omits "result" altogether, while an empty list writes "result":[].
        if (list != null) {
            generator.writeFieldName("result");
            generator.writeStartArray();
            for (BodyMetricJsonModel bodyMetricJsonModel : list) {
                // Null entries are dropped, so a list of three with one null writes two objects.
                if (bodyMetricJsonModel != null) {
                    VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_BODYMETRIC_JSONMODEL_BODYMETRICJSONMODEL__JSONOBJECTMAPPER.serialize(bodyMetricJsonModel, generator, true);
                }
            }
            generator.writeEndArray();
        }
        // Passing false makes the parent write only its fields, with no extra braces, inside this
        // object.
        this.parentObjectMapper.serialize(bodyMetricApiResponseJsonModel, generator, false);
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
