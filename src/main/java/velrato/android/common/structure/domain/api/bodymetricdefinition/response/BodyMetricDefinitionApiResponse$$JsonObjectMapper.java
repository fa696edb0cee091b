/*
 * Reads and writes the JSON form of BodyMetricDefinitionApiResponse with Jackson streaming calls,
 * in the LoganSquare mapper style. parse walks one top-level object and sends each field to
 * parseField. parseField builds results from a "result" array with the definition element mapper
 * and hands every other field to the BaseApiResponse mapper. serialize writes "result" first and
 * then asks the parent mapper to add its fields inside the same object.
 */
package velrato.android.common.structure.domain.api.bodymetricdefinition.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.bodymetricdefinition.jsonmodel.BodyMetricDefinitionJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BodyMetricDefinitionApiResponse$$JsonObjectMapper extends JsonMapper<BodyMetricDefinitionApiResponse> {
    /**
     * Static, so every instance of this mapper shares one element mapper for
     * BodyMetricDefinitionJsonModel.
     */
    private static final JsonMapper<BodyMetricDefinitionJsonModel> VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_BODYMETRICDEFINITION_JSONMODEL_BODYMETRICDEFINITIONJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(BodyMetricDefinitionJsonModel.class);
    /**
     * The anonymous ParameterizedType subclass keeps the generic argument, so the parent mapper
     * knows the element type.
     */
    private JsonMapper<BaseApiResponse<BodyMetricDefinitionJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<BodyMetricDefinitionJsonModel>>() {
    });

    @Override
    public final BodyMetricDefinitionApiResponse parse(JsonParser parser) throws IOException {
        BodyMetricDefinitionApiResponse bodyMetricDefinitionApiResponse = new BodyMetricDefinitionApiResponse();
        // A parser that has not started has no current token, so it is advanced once before the
        // check below.
        if (parser.getCurrentToken() == null) {
            parser.nextToken();
        }
        // Any top-level value other than an object is skipped whole and gives null, not an empty
        // response.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            // Steps from the field name onto its value before parseField reads it.
            parser.nextToken();
            parseField(bodyMetricDefinitionApiResponse, fieldName, parser);
            // Skips nested values that parseField left unread, keeping the loop aligned on field
            // names.
            parser.skipChildren();
        }
        return bodyMetricDefinitionApiResponse;
    }

    @Override
    public final void parseField(BodyMetricDefinitionApiResponse bodyMetricDefinitionApiResponse, String str, JsonParser parser) throws IOException {
        if (!"result".equals(str)) {
            this.parentObjectMapper.parseField(bodyMetricDefinitionApiResponse, str, parser);
        } else if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
            ArrayList arrayList = new ArrayList();
            // Each array element is parsed in turn until the closing bracket, so an empty array
            // gives an empty list.
            while (parser.nextToken() != JsonToken.END_ARRAY) {
                arrayList.add(VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_BODYMETRICDEFINITION_JSONMODEL_BODYMETRICDEFINITIONJSONMODEL__JSONOBJECTMAPPER.parse(parser));
            }
            bodyMetricDefinitionApiResponse.results = arrayList;
        } else {
            bodyMetricDefinitionApiResponse.results = null;
        }
    }

    @Override
    public final void serialize(BodyMetricDefinitionApiResponse bodyMetricDefinitionApiResponse, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        List<BodyMetricDefinitionJsonModel> list = bodyMetricDefinitionApiResponse.results;
        // A null list leaves "result" out of the output, but an empty list writes "result":[].
        if (list != null) {
            generator.writeFieldName("result");
            generator.writeStartArray();
            for (BodyMetricDefinitionJsonModel bodyMetricDefinitionJsonModel : list) {
                // Null entries are skipped, so they never appear in the written array.
                if (bodyMetricDefinitionJsonModel != null) {
                    VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_BODYMETRICDEFINITION_JSONMODEL_BODYMETRICDEFINITIONJSONMODEL__JSONOBJECTMAPPER.serialize(bodyMetricDefinitionJsonModel, generator, true);
                }
            }
            generator.writeEndArray();
        }
        // The false flag stops the parent from opening or closing its own object, so its fields
        // join this one.
        this.parentObjectMapper.serialize(bodyMetricDefinitionApiResponse, generator, false);
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
