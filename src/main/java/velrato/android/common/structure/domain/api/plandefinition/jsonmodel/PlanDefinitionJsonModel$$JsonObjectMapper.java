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

/**
 * Reads and writes PlanDefinitionJsonModel by field name; field order in the input does not
 * matter.
 */
public final class PlanDefinitionJsonModel$$JsonObjectMapper extends JsonMapper<PlanDefinitionJsonModel> {
    private static final JsonMapper<ActivityJsonModel> ACTIVITY_JSON_MODEL_MAPPER = LoganSquare.mapperFor(ActivityJsonModel.class);

    @Override
    public final PlanDefinitionJsonModel parse(JsonParser jsonParser) throws IOException {
        PlanDefinitionJsonModel instance = new PlanDefinitionJsonModel();
        // Advances to the first token when the parser has not started yet.
        if (jsonParser.c() == null) {
            jsonParser.a();
        }

        // Input that is not an object is skipped and yields null, not an empty model.
        if (jsonParser.c() != JsonToken.START_OBJECT) {
            jsonParser.b();
            return null;
        } else {
            // Each pass reads a name, moves to its value, parses it, then skips any unread
            // children so the loop stays aligned.
            while (jsonParser.a() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.d();
                jsonParser.a();
                this.parseField(instance, fieldName, jsonParser);
                jsonParser.b();
            }

            return instance;
        }
    }

    @Override
    public final void parseField(PlanDefinitionJsonModel obj, String str, JsonParser jsonParser) throws IOException {
        // Nested arrays keep day order and activity order as received.
        if ("act_days".equals(str)) {
            ArrayList actDays;
            if (jsonParser.c() == JsonToken.START_ARRAY) {
                actDays = new ArrayList();

                ArrayList dayActivities;
                while (jsonParser.a() != JsonToken.END_ARRAY) {
                    if (jsonParser.c() == JsonToken.START_ARRAY) {
                        dayActivities = new ArrayList();

                        while (jsonParser.a() != JsonToken.END_ARRAY) {
                            ActivityJsonModel activity = (ActivityJsonModel) ACTIVITY_JSON_MODEL_MAPPER.parse(jsonParser);
                            dayActivities.add(activity);
                        }
                    } else {
                        // A non-array day is stored as null so later days keep their index.
                        dayActivities = null;
                    }

                    actDays.add(dayActivities);
                }

                obj.actDays = actDays;
            } else {
                obj.actDays = null;
            }
        } else if ("club_id".equals(str)) {
            Long clubId;
            // A JSON null leaves clubId null instead of failing the long read.
            if (jsonParser.c() != JsonToken.VALUE_NULL) {
                clubId = jsonParser.l();
            } else {
                clubId = null;
            }

            obj.clubId = clubId;
        } else if ("days_per_week".equals(str)) {
            obj.daysPerWeek = jsonParser.k();
        } else if ("deleted".equals(str)) {
            obj.deleted = jsonParser.k();
        } else if ("description".equals(str)) {
            obj.description = jsonParser.a((String) null);
        } else if ("difficulty".equals(str)) {
            obj.difficulty = jsonParser.k();
        } else if ("duration".equals(str)) {
            obj.duration = jsonParser.k();
        } else if ("equipment".equals(str)) {
            obj.equipment = jsonParser.a((String) null);
        } else {
            ArrayList equipmentKeys;
            if ("equipment_keys".equals(str)) {
                if (jsonParser.c() == JsonToken.START_ARRAY) {
                    equipmentKeys = new ArrayList();

                    while (jsonParser.a() != JsonToken.END_ARRAY) {
                        String equipmentKey = jsonParser.a((String) null);
                        equipmentKeys.add(equipmentKey);
                    }

                    obj.equipmentKeys = equipmentKeys;
                } else {
                    // A non-array equipment_keys clears the list to null.
                    obj.equipmentKeys = null;
                }
            } else if ("goal".equals(str)) {
                obj.goal = jsonParser.k();
            } else if ("id".equals(str)) {
                obj.id = jsonParser.l();
            } else if ("is_custom".equals(str)) {
                obj.isCustom = jsonParser.k();
            } else if ("is_public".equals(str)) {
                obj.isPublic = jsonParser.k();
            } else if ("name".equals(str)) {
                obj.name = jsonParser.a((String) null);
            } else if ("order".equals(str)) {
                obj.order = jsonParser.k();
            } else if ("privacy_setting".equals(str)) {
                obj.privacySetting = jsonParser.k();
            } else if ("pro".equals(str)) {
                obj.pro = jsonParser.k();
            } else if ("reg_only".equals(str)) {
                obj.regOnly = jsonParser.k();
            } else if ("repeat_nr".equals(str)) {
                obj.repeatNr = jsonParser.k();
            } else if ("thumb".equals(str)) {
                obj.thumb = jsonParser.a((String) null);
            } else if ("timestamp_edit".equals(str)) {
                obj.timestampEdit = jsonParser.k();
            }

        }
    }

    @Override
    public final void serialize(PlanDefinitionJsonModel planDefinitionJsonModel, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // False when an outer writer already opened the object, so only fields are written.
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }

        List<List<ActivityJsonModel>> actDays = planDefinitionJsonModel.actDays;
        if (actDays != null) {
            jsonGenerator.a("act_days");
            jsonGenerator.b();
            Iterator dayIterator = actDays.iterator();

            while (dayIterator.hasNext()) {
                List<ActivityJsonModel> dayActivities = (List) dayIterator.next();
                // Null days are skipped on write, so a read then write round trip shifts later
                // days down by one.
                if (dayActivities != null) {
                    jsonGenerator.b();
                    Iterator activityIterator = dayActivities.iterator();

                    while (activityIterator.hasNext()) {
                        ActivityJsonModel activity = (ActivityJsonModel) activityIterator.next();
                        // Null activities are dropped on write as well.
                        if (activity != null) {
                            ACTIVITY_JSON_MODEL_MAPPER.serialize(activity, jsonGenerator, true);
                        }
                    }

                    jsonGenerator.c();
                }
            }

            jsonGenerator.c();
        }

        // Nullable fields are omitted entirely when null rather than written as JSON null.
        if (planDefinitionJsonModel.clubId != null) {
            jsonGenerator.a("club_id", planDefinitionJsonModel.clubId.longValue());
        }

        jsonGenerator.a("days_per_week", planDefinitionJsonModel.daysPerWeek);
        jsonGenerator.a("deleted", planDefinitionJsonModel.deleted);
        if (planDefinitionJsonModel.description != null) {
            jsonGenerator.a("description", planDefinitionJsonModel.description);
        }

        jsonGenerator.a("difficulty", planDefinitionJsonModel.difficulty);
        jsonGenerator.a("duration", planDefinitionJsonModel.duration);
        if (planDefinitionJsonModel.equipment != null) {
            jsonGenerator.a("equipment", planDefinitionJsonModel.equipment);
        }

        List<String> equipmentKeys = planDefinitionJsonModel.equipmentKeys;
        if (equipmentKeys != null) {
            jsonGenerator.a("equipment_keys");
            jsonGenerator.b();
            Iterator keyIterator = equipmentKeys.iterator();

            while (keyIterator.hasNext()) {
                String equipmentKey = (String) keyIterator.next();
                // Null keys are dropped, so the written list can be shorter than the model's.
                if (equipmentKey != null) {
                    jsonGenerator.b(equipmentKey);
                }
            }

            jsonGenerator.c();
        }

        jsonGenerator.a("goal", planDefinitionJsonModel.goal);
        jsonGenerator.a("id", planDefinitionJsonModel.id);
        jsonGenerator.a("is_custom", planDefinitionJsonModel.isCustom);
        jsonGenerator.a("is_public", planDefinitionJsonModel.isPublic);
        if (planDefinitionJsonModel.name != null) {
            jsonGenerator.a("name", planDefinitionJsonModel.name);
        }

        jsonGenerator.a("order", planDefinitionJsonModel.order);
        jsonGenerator.a("privacy_setting", planDefinitionJsonModel.privacySetting);
        jsonGenerator.a("pro", planDefinitionJsonModel.pro);
        jsonGenerator.a("reg_only", planDefinitionJsonModel.regOnly);
        jsonGenerator.a("repeat_nr", planDefinitionJsonModel.repeatNr);
        if (planDefinitionJsonModel.thumb != null) {
            jsonGenerator.a("thumb", planDefinitionJsonModel.thumb);
        }

        jsonGenerator.a("timestamp_edit", planDefinitionJsonModel.timestampEdit);
        if (writeStartAndEnd) {
            jsonGenerator.e();
        }

    }
}
