/*
 * Reads and writes the club location JSON object, holding latitude and longitude as strings. parse
 * positions the parser on the object and hands each field to parseField by name; serialize writes
 * back only the fields that are set.
 */
package velrato.android.common.structure.domain.api.club.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ClubLocationJsonModel$$JsonObjectMapper extends JsonMapper<ClubLocationJsonModel> {
    @Override
    public final ClubLocationJsonModel parse(JsonParser jp) throws IOException {
        ClubLocationJsonModel instance = new ClubLocationJsonModel();
        if (jp.getCurrentToken() == null) {
            jp.nextToken();
        }
        // A null or non-object value, such as an array, is skipped and yields null instead of an
        // empty model.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            parseField(instance, fieldName, jp);
            // Consumes any nested object or array under an unrecognized field so the loop resumes
            // at the next field name.
            jp.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(ClubLocationJsonModel instance, String fieldName, JsonParser jp) throws IOException {
        if ("lat".equals(fieldName)) {
            // Numbers are kept in their text form, so a lat of 52.37 becomes "52.37"; a JSON null
            // leaves the field null.
            instance.lat = jp.getValueAsString((String) null);
        } else if ("lng".equals(fieldName)) {
            instance.lng = jp.getValueAsString((String) null);
        }
    }

    @Override
    public final void serialize(ClubLocationJsonModel object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.writeStartObject();
        }
        if (object.lat != null) {
            jgen.writeStringField("lat", object.lat);
        }
        if (object.lng != null) {
            jgen.writeStringField("lng", object.lng);
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject();
        }
    }
}
