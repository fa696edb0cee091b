/*
 * Reads and writes one opening period object with a weekday number and start and end time strings,
 * which ClubOpeningHours later groups by day. parse, parseField and serialize follow the same flow
 * as the location mapper: unknown fields are skipped, and null strings are not written.
 */
package velrato.android.common.structure.domain.api.club.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ClubOpeningPeriodJsonModel$$JsonObjectMapper extends JsonMapper<ClubOpeningPeriodJsonModel> {
    @Override
    public final ClubOpeningPeriodJsonModel parse(JsonParser jp) throws IOException {
        ClubOpeningPeriodJsonModel instance = new ClubOpeningPeriodJsonModel();
        if (jp.getCurrentToken() == null) {
            jp.nextToken();
        }
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            parseField(instance, fieldName, jp);
            jp.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(ClubOpeningPeriodJsonModel instance, String fieldName, JsonParser jp) throws IOException {
        if ("day".equals(fieldName)) {
            // A value that cannot be read as an integer, including null, leaves day as 0, which
            // matches none of the weekdays 1..7 that ClubOpeningHours looks up.
            instance.day = jp.getValueAsInt();
        } else if ("end".equals(fieldName)) {
            instance.end = jp.getValueAsString((String) null);
        } else if ("start".equals(fieldName)) {
            instance.start = jp.getValueAsString((String) null);
        }
    }

    @Override
    public final void serialize(ClubOpeningPeriodJsonModel object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.writeStartObject();
        }
        // day is written even when unset, while end and start are left out when null.
        jgen.writeNumberField("day", object.day);
        if (object.end != null) {
            jgen.writeStringField("end", object.end);
        }
        if (object.start != null) {
            jgen.writeStringField("start", object.start);
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject();
        }
    }
}
