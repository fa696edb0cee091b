/*
 * Converts between ActivityDefinitionJsonModel and its JSON object using Jackson streaming tokens.
 * parse checks that the parser sits on an object. For each member it reads the name, steps onto
 * the value and hands both to parseField, which matches the name against the snake_case keys and
 * stores the converted value in the matching public field. serialize walks the same keys in the
 * same order, always writing the primitive fields and writing object-typed fields only when they
 * are non-null. Keys that match no branch are ignored while parsing.
 */
package velrato.android.common.structure.domain.api.activitydefinition.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ActivityDefinitionJsonModel$$JsonObjectMapper extends JsonMapper<ActivityDefinitionJsonModel> {
    /**
     * Expects the parser to sit on the value token for fieldName; a name that matches none of the
     * branches leaves the model untouched. Primitive int and long fields use Jackson's lenient
     * getters, so a JSON null or an unconvertible value stores 0 instead of failing.
     */
    @Override
    public final void parseField(ActivityDefinitionJsonModel objectInstance, String fieldName, JsonParser jsonParser) throws IOException {
        // Only the club_id branch uses this flag; it lets a JSON null become a null Long instead
        // of the 0 that getValueAsLong would return.
        boolean hasValue = false;
        if ("addable".equals(fieldName)) {
            objectInstance.addable = jsonParser.getValueAsInt();
        } else if ("available_on_kiosk".equals(fieldName)) {
            objectInstance.availableOnKiosk = jsonParser.getValueAsInt();
        } else if ("avatar_scale".equals(fieldName)) {
            // The double is narrowed to float, so a value such as 0.1 is stored as the nearest
            // float, 0.1f, and may not print back identically.
            objectInstance.avatarScale = (float) jsonParser.getValueAsDouble();
        } else if ("club_id".equals(fieldName)) {
            Long clubId;
            if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) {
                hasValue = true;
            }
            if (hasValue) {
                clubId = Long.valueOf(jsonParser.getValueAsLong());
            } else {
                clubId = null;
            }
            objectInstance.clubId = clubId;
        } else if ("difficulty".equals(fieldName)) {
            objectInstance.difficulty = jsonParser.getValueAsInt();
        } else if ("duration".equals(fieldName)) {
            objectInstance.duration = jsonParser.getValueAsLong();
        } else if ("equipment".equals(fieldName)) {
            // A null default means a JSON null or a non-scalar value such as an object stores
            // null.
            objectInstance.equipment = jsonParser.getValueAsString((String) null);
        } else if ("equipment_keys".equals(fieldName)) {
            // Only an array is read here; any other token, including JSON null, sets the list to
            // null. The loop advances one token per element, so ["a", null] becomes a list holding
            // "a" and null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List arrayList = new ArrayList();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(jsonParser.getValueAsString((String) null));
                }
                objectInstance.equipmentKeys = arrayList;
                // Returning skips the null assignment below and leaves the parser on END_ARRAY for
                // parse to continue from.
                return;
            }
            objectInstance.equipmentKeys = null;
        } else if ("gps_trackable".equals(fieldName)) {
            objectInstance.gpsTrackable = jsonParser.getValueAsInt();
        } else if ("has_distance".equals(fieldName)) {
            objectInstance.hasDistance = jsonParser.getValueAsInt();
        } else if ("id".equals(fieldName)) {
            objectInstance.id = jsonParser.getValueAsLong();
        } else if ("img".equals(fieldName)) {
            objectInstance.img = jsonParser.getValueAsString((String) null);
        } else if ("instructions".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List arrayList = new ArrayList();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(jsonParser.getValueAsString((String) null));
                }
                objectInstance.instructions = arrayList;
                return;
            }
            objectInstance.instructions = null;
        } else if ("is_class".equals(fieldName)) {
            objectInstance.isClass = jsonParser.getValueAsInt();
        } else if ("kiosk_rotation".equals(fieldName)) {
            objectInstance.kioskRotation = (float) jsonParser.getValueAsDouble();
        } else if ("met".equals(fieldName)) {
            objectInstance.met = (float) jsonParser.getValueAsDouble();
        } else if ("name".equals(fieldName)) {
            objectInstance.name = jsonParser.getValueAsString((String) null);
        } else if ("order".equals(fieldName)) {
            objectInstance.order = jsonParser.getValueAsInt();
        } else if ("primary_muscle_groups".equals(fieldName)) {
            objectInstance.primaryMuscleGroups = jsonParser.getValueAsString((String) null);
        } else if ("primary_muscle_groups_keys".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List arrayList = new ArrayList();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(jsonParser.getValueAsString((String) null));
                }
                objectInstance.primaryMuscleGroupsKeys = arrayList;
                return;
            }
            objectInstance.primaryMuscleGroupsKeys = null;
        } else if ("pro".equals(fieldName)) {
            objectInstance.pro = jsonParser.getValueAsInt();
        } else if ("read_only".equals(fieldName)) {
            objectInstance.readOnly = jsonParser.getValueAsInt();
        } else if ("reps".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List arrayList = new ArrayList();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Null elements are kept as null entries and the rest are boxed as Integer, so
                    // [10, null, 8] gives 10, null, 8.
                    arrayList.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.getValueAsInt()));
                }
                objectInstance.reps = arrayList;
                return;
            }
            objectInstance.reps = null;
        } else if ("rest_after_exercise".equals(fieldName)) {
            objectInstance.restAfterExercise = jsonParser.getValueAsInt();
        } else if ("rest_period".equals(fieldName)) {
            objectInstance.restPeriod = jsonParser.getValueAsInt();
        } else if ("rest_sets".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List arrayList = new ArrayList();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.getValueAsInt()));
                }
                objectInstance.restSets = arrayList;
                return;
            }
            objectInstance.restSets = null;
        } else if ("searchfield".equals(fieldName)) {
            objectInstance.searchField = jsonParser.getValueAsString((String) null);
        } else if ("secondary_muscle_groups".equals(fieldName)) {
            objectInstance.secondaryMuscleGroups = jsonParser.getValueAsString((String) null);
        } else if ("secondary_muscle_groups_keys".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List arrayList = new ArrayList();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(jsonParser.getValueAsString((String) null));
                }
                objectInstance.secondaryMuscleGroupsKeys = arrayList;
                return;
            }
            objectInstance.secondaryMuscleGroupsKeys = null;
        } else if ("standing_animation".equals(fieldName)) {
            objectInstance.standingAnimation = jsonParser.getValueAsInt();
        } else if ("thumb".equals(fieldName)) {
            objectInstance.thumb = jsonParser.getValueAsString((String) null);
        } else if ("time_based".equals(fieldName)) {
            // Uses Jackson's boolean conversion; a token it cannot read as a boolean yields false.
            objectInstance.timeBased = jsonParser.getValueAsBoolean();
        } else if ("time_reps".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List arrayList = new ArrayList();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.getValueAsInt()));
                }
                objectInstance.timeReps = arrayList;
                return;
            }
            objectInstance.timeReps = null;
        } else if ("type".equals(fieldName)) {
            objectInstance.type = jsonParser.getValueAsInt();
        } else if ("url_id".equals(fieldName)) {
            objectInstance.urlId = jsonParser.getValueAsString((String) null);
        } else if ("uses_weights".equals(fieldName)) {
            objectInstance.usesWeights = jsonParser.getValueAsInt();
        } else if ("video".equals(fieldName)) {
            objectInstance.video = jsonParser.getValueAsString((String) null);
        } else if ("yoga_exercise".equals(fieldName)) {
            objectInstance.yogaExercise = jsonParser.getValueAsInt();
        } else if ("youtube_id".equals(fieldName)) {
            objectInstance.youtubeId = jsonParser.getValueAsString((String) null);
        }
    }

    /**
     * writeStartAndEnd lets a caller write these fields into an object it has already opened; when
     * true they get their own braces. Primitive fields are always written, so a default 0 appears
     * in the output, while null object fields are left out.
     */
    @Override
    public final void serialize(ActivityDefinitionJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("addable", object.addable);
        jsonGenerator.writeNumberField("available_on_kiosk", object.availableOnKiosk);
        jsonGenerator.writeNumberField("avatar_scale", object.avatarScale);
        // A null clubId omits the key, and parseField then never runs for it, so the Long stays
        // null on the way back in.
        if (object.clubId != null) {
            jsonGenerator.writeNumberField("club_id", object.clubId.longValue());
        }
        jsonGenerator.writeNumberField("difficulty", object.difficulty);
        jsonGenerator.writeNumberField("duration", object.duration);
        if (object.equipment != null) {
            jsonGenerator.writeStringField("equipment", object.equipment);
        }
        // A null list omits the key altogether, whereas an empty list writes []. Null elements are
        // skipped, so "a", null, "b" is written as ["a","b"].
        List<String> list = object.equipmentKeys;
        if (list != null) {
            jsonGenerator.writeFieldName("equipment_keys");
            jsonGenerator.writeStartArray();
            for (String str : list) {
                if (str != null) {
                    jsonGenerator.writeString(str);
                }
            }
            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeNumberField("gps_trackable", object.gpsTrackable);
        jsonGenerator.writeNumberField("has_distance", object.hasDistance);
        jsonGenerator.writeNumberField("id", object.id);
        if (object.img != null) {
            jsonGenerator.writeStringField("img", object.img);
        }
        list = object.instructions;
        if (list != null) {
            jsonGenerator.writeFieldName("instructions");
            jsonGenerator.writeStartArray();
            for (String str : list) {
                if (str != null) {
                    jsonGenerator.writeString(str);
                }
            }
            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeNumberField("is_class", object.isClass);
        jsonGenerator.writeNumberField("kiosk_rotation", object.kioskRotation);
        jsonGenerator.writeNumberField("met", object.met);
        if (object.name != null) {
            jsonGenerator.writeStringField("name", object.name);
        }
        jsonGenerator.writeNumberField("order", object.order);
        if (object.primaryMuscleGroups != null) {
            jsonGenerator.writeStringField("primary_muscle_groups", object.primaryMuscleGroups);
        }
        list = object.primaryMuscleGroupsKeys;
        if (list != null) {
            jsonGenerator.writeFieldName("primary_muscle_groups_keys");
            jsonGenerator.writeStartArray();
            for (String str : list) {
                if (str != null) {
                    jsonGenerator.writeString(str);
                }
            }
            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeNumberField("pro", object.pro);
        jsonGenerator.writeNumberField("read_only", object.readOnly);
        // Null Integer entries are dropped instead of being written as JSON null, so 10, null, 8
        // is written as [10,8] and reads back as two elements with the 8 moved to index 1.
        List<Integer> list2 = object.reps;
        if (list2 != null) {
            jsonGenerator.writeFieldName("reps");
            jsonGenerator.writeStartArray();
            for (Integer num : list2) {
                if (num != null) {
                    jsonGenerator.writeNumber(num.intValue());
                }
            }
            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeNumberField("rest_after_exercise", object.restAfterExercise);
        jsonGenerator.writeNumberField("rest_period", object.restPeriod);
        list2 = object.restSets;
        if (list2 != null) {
            jsonGenerator.writeFieldName("rest_sets");
            jsonGenerator.writeStartArray();
            for (Integer num : list2) {
                if (num != null) {
                    jsonGenerator.writeNumber(num.intValue());
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.searchField != null) {
            jsonGenerator.writeStringField("searchfield", object.searchField);
        }
        if (object.secondaryMuscleGroups != null) {
            jsonGenerator.writeStringField("secondary_muscle_groups", object.secondaryMuscleGroups);
        }
        list = object.secondaryMuscleGroupsKeys;
        if (list != null) {
            jsonGenerator.writeFieldName("secondary_muscle_groups_keys");
            jsonGenerator.writeStartArray();
            for (String str : list) {
                if (str != null) {
                    jsonGenerator.writeString(str);
                }
            }
            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeNumberField("standing_animation", object.standingAnimation);
        if (object.thumb != null) {
            jsonGenerator.writeStringField("thumb", object.thumb);
        }
        // Written as a JSON boolean, which parseField reads back with getValueAsBoolean.
        jsonGenerator.writeBooleanField("time_based", object.timeBased);
        list2 = object.timeReps;
        if (list2 != null) {
            jsonGenerator.writeFieldName("time_reps");
            jsonGenerator.writeStartArray();
            for (Integer num : list2) {
                if (num != null) {
                    jsonGenerator.writeNumber(num.intValue());
                }
            }
            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeNumberField("type", object.type);
        if (object.urlId != null) {
            jsonGenerator.writeStringField("url_id", object.urlId);
        }
        jsonGenerator.writeNumberField("uses_weights", object.usesWeights);
        if (object.video != null) {
            jsonGenerator.writeStringField("video", object.video);
        }
        jsonGenerator.writeNumberField("yoga_exercise", object.yogaExercise);
        if (object.youtubeId != null) {
            jsonGenerator.writeStringField("youtube_id", object.youtubeId);
        }
        // Pairs with the writeStartObject call above so the generator's nesting stays balanced.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }

    /**
     * Returns null for anything other than a JSON object, after skipping it. Otherwise it returns
     * a model in which only the keys present in the JSON have been set.
     */
    @Override
    public final ActivityDefinitionJsonModel parse(JsonParser jsonParser) throws IOException {
        ActivityDefinitionJsonModel activityDefinitionJsonModel = new ActivityDefinitionJsonModel();
        // A parser that has not been advanced yet has no current token, so it is stepped onto the
        // first token before the type check.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // For a START_ARRAY token this consumes the whole array, leaving the parser past this
            // value for the caller; for scalars and null it does nothing.
            jsonParser.skipChildren();
            return null;
        }
        // Each pass starts on a FIELD_NAME token, takes the name, then moves onto the value before
        // calling parseField.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(activityDefinitionJsonModel, fieldName, jsonParser);
            // Skips any object or array value that parseField did not consume, such as an unknown
            // key holding an object. After an array that parseField has read, the parser sits on
            // END_ARRAY and this call does nothing.
            jsonParser.skipChildren();
        }
        return activityDefinitionJsonModel;
    }
}
