/*
 * Reads and writes PlanDefinitionJsonModel with a streaming Jackson parser and generator for
 * LoganSquare. parse walks the top-level object and hands each field to parseField, which matches
 * the key by name and stores the converted value. Nested activity objects are passed to the mapper
 * for ActivityJsonModel. serialize writes the fields back in key order, leaving out null
 * references and always writing the primitive numbers.
 */
package velrato.android.common.structure.domain.api.plandefinition.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.domain.api.activity.jsonmodel.ActivityJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PlanDefinitionJsonModel$$JsonObjectMapper extends JsonMapper<PlanDefinitionJsonModel> {
    /**
     * Looked up once when the class loads and shared by parse and serialize for every nested
     * activity.
     */
    private static final JsonMapper<ActivityJsonModel> ACTIVITY_JSON_MODEL_MAPPER = LoganSquare.mapperFor(ActivityJsonModel.class);

    @Override
    public final PlanDefinitionJsonModel parse(JsonParser jsonParser) throws IOException {
        PlanDefinitionJsonModel instance = new PlanDefinitionJsonModel();
        // A fresh parser has no current token yet, so it is moved once onto the first token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }

        // Anything other than an object, including JSON null, is skipped as a whole and yields
        // null instead of an empty model.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                // Moves from the field name onto its value, which is where parseField expects the
                // parser to be.
                jsonParser.nextToken();
                this.parseField(instance, fieldName, jsonParser);
                // If parseField left the parser on the start of an object or array it did not
                // consume, such as the value of an unknown key, this skips to its end. The next
                // nextToken then lands on the following field name.
                jsonParser.skipChildren();
            }

            return instance;
        }
    }

    @Override
    public final void parseField(PlanDefinitionJsonModel obj, String str, JsonParser jsonParser) throws IOException {
        // Keys that match no branch below are ignored, and the field keeps its default.
        if ("act_days".equals(str)) {
            ArrayList actDays;
            // act_days is read as an array of arrays: the outer index is the day and the inner
            // elements are that day's activities.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                actDays = new ArrayList();

                ArrayList dayActivities;
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                        dayActivities = new ArrayList();

                        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                            ActivityJsonModel activity = (ActivityJsonModel) ACTIVITY_JSON_MODEL_MAPPER.parse(jsonParser);
                            dayActivities.add(activity);
                        }
                    } else {
                        // A day entry that is not an array, for example null, is kept as a null
                        // element so that later days keep their index.
                        dayActivities = null;
                    }

                    actDays.add(dayActivities);
                }

                obj.actDays = actDays;
            } else {
                // An act_days value that is not an array, including null, sets the field to null.
                obj.actDays = null;
            }
        } else if ("club_id".equals(str)) {
            Long clubId;
            // A JSON null leaves clubId null, which serialize then omits; any other value is read
            // as a long.
            if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) {
                clubId = jsonParser.getValueAsLong();
            } else {
                clubId = null;
            }

            obj.clubId = clubId;
        } else if ("days_per_week".equals(str)) {
            // Jackson's getValueAsInt returns 0 for values it cannot convert, including null, so
            // the int fields end up 0 instead of failing.
            obj.daysPerWeek = jsonParser.getValueAsInt();
        } else if ("deleted".equals(str)) {
            obj.deleted = jsonParser.getValueAsInt();
        } else if ("description".equals(str)) {
            obj.description = jsonParser.getValueAsString((String) null);
        } else if ("difficulty".equals(str)) {
            obj.difficulty = jsonParser.getValueAsInt();
        } else if ("duration".equals(str)) {
            obj.duration = jsonParser.getValueAsInt();
        } else if ("equipment".equals(str)) {
            obj.equipment = jsonParser.getValueAsString((String) null);
        } else {
            ArrayList equipmentKeys;
            if ("equipment_keys".equals(str)) {
                if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                    equipmentKeys = new ArrayList();

                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        // A null element is stored as a null entry, and serialize later drops such
                        // entries.
                        String equipmentKey = jsonParser.getValueAsString((String) null);
                        equipmentKeys.add(equipmentKey);
                    }

                    obj.equipmentKeys = equipmentKeys;
                } else {
                    obj.equipmentKeys = null;
                }
            } else if ("goal".equals(str)) {
                obj.goal = jsonParser.getValueAsInt();
            } else if ("id".equals(str)) {
                obj.id = jsonParser.getValueAsLong();
            } else if ("is_custom".equals(str)) {
                obj.isCustom = jsonParser.getValueAsInt();
            } else if ("is_public".equals(str)) {
                obj.isPublic = jsonParser.getValueAsInt();
            } else if ("name".equals(str)) {
                obj.name = jsonParser.getValueAsString((String) null);
            } else if ("order".equals(str)) {
                obj.order = jsonParser.getValueAsInt();
            } else if ("privacy_setting".equals(str)) {
                obj.privacySetting = jsonParser.getValueAsInt();
            } else if ("pro".equals(str)) {
                obj.pro = jsonParser.getValueAsInt();
            } else if ("reg_only".equals(str)) {
                obj.regOnly = jsonParser.getValueAsInt();
            } else if ("repeat_nr".equals(str)) {
                obj.repeatNr = jsonParser.getValueAsInt();
            } else if ("thumb".equals(str)) {
                obj.thumb = jsonParser.getValueAsString((String) null);
            } else if ("timestamp_edit".equals(str)) {
                obj.timestampEdit = jsonParser.getValueAsInt();
            }

        }
    }

    @Override
    public final void serialize(PlanDefinitionJsonModel planDefinitionJsonModel, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller write these fields into an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        List<List<ActivityJsonModel>> actDays = planDefinitionJsonModel.actDays;
        if (actDays != null) {
            jsonGenerator.writeFieldName("act_days");
            jsonGenerator.writeStartArray();
            Iterator dayIterator = actDays.iterator();

            while (dayIterator.hasNext()) {
                List<ActivityJsonModel> dayActivities = (List) dayIterator.next();
                // Null day lists are skipped, not written as null, so the output can have fewer
                // days than the list: days [[a], null, [b]] are written as [[a], [b]], which moves
                // b from index 2 to index 1.
                if (dayActivities != null) {
                    jsonGenerator.writeStartArray();
                    Iterator activityIterator = dayActivities.iterator();

                    while (activityIterator.hasNext()) {
                        ActivityJsonModel activity = (ActivityJsonModel) activityIterator.next();
                        if (activity != null) {
                            // true makes each activity its own complete object inside the day
                            // array.
                            ACTIVITY_JSON_MODEL_MAPPER.serialize(activity, jsonGenerator, true);
                        }
                    }

                    jsonGenerator.writeEndArray();
                }
            }

            jsonGenerator.writeEndArray();
        }

        // club_id is written only when set, so a model parsed from JSON null, or from input
        // without the key, writes no club_id.
        if (planDefinitionJsonModel.clubId != null) {
            jsonGenerator.writeNumberField("club_id", planDefinitionJsonModel.clubId.longValue());
        }

        // Primitive fields have no null state, so they are written on every call, even when 0.
        jsonGenerator.writeNumberField("days_per_week", planDefinitionJsonModel.daysPerWeek);
        jsonGenerator.writeNumberField("deleted", planDefinitionJsonModel.deleted);
        if (planDefinitionJsonModel.description != null) {
            jsonGenerator.writeStringField("description", planDefinitionJsonModel.description);
        }

        jsonGenerator.writeNumberField("difficulty", planDefinitionJsonModel.difficulty);
        jsonGenerator.writeNumberField("duration", planDefinitionJsonModel.duration);
        if (planDefinitionJsonModel.equipment != null) {
            jsonGenerator.writeStringField("equipment", planDefinitionJsonModel.equipment);
        }

        List<String> equipmentKeys = planDefinitionJsonModel.equipmentKeys;
        if (equipmentKeys != null) {
            jsonGenerator.writeFieldName("equipment_keys");
            jsonGenerator.writeStartArray();
            Iterator keyIterator = equipmentKeys.iterator();

            while (keyIterator.hasNext()) {
                String equipmentKey = (String) keyIterator.next();
                // Null keys are dropped, so a parsed list [x, null] is written back as [x].
                if (equipmentKey != null) {
                    jsonGenerator.writeString(equipmentKey);
                }
            }

            jsonGenerator.writeEndArray();
        }

        jsonGenerator.writeNumberField("goal", planDefinitionJsonModel.goal);
        jsonGenerator.writeNumberField("id", planDefinitionJsonModel.id);
        jsonGenerator.writeNumberField("is_custom", planDefinitionJsonModel.isCustom);
        jsonGenerator.writeNumberField("is_public", planDefinitionJsonModel.isPublic);
        if (planDefinitionJsonModel.name != null) {
            jsonGenerator.writeStringField("name", planDefinitionJsonModel.name);
        }

        jsonGenerator.writeNumberField("order", planDefinitionJsonModel.order);
        jsonGenerator.writeNumberField("privacy_setting", planDefinitionJsonModel.privacySetting);
        jsonGenerator.writeNumberField("pro", planDefinitionJsonModel.pro);
        jsonGenerator.writeNumberField("reg_only", planDefinitionJsonModel.regOnly);
        jsonGenerator.writeNumberField("repeat_nr", planDefinitionJsonModel.repeatNr);
        if (planDefinitionJsonModel.thumb != null) {
            jsonGenerator.writeStringField("thumb", planDefinitionJsonModel.thumb);
        }

        jsonGenerator.writeNumberField("timestamp_edit", planDefinitionJsonModel.timestampEdit);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }

    }
}
