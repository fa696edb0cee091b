package velrato.android.common.structure.domain.api.activitydefinition.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps ActivityDefinitionJsonModel to and from JSON field by field, by the snake_case names the
 * server uses.
 */
public final class ActivityDefinitionJsonModel$$JsonObjectMapper extends JsonMapper<ActivityDefinitionJsonModel> {
    @Override
    public final void parseField(ActivityDefinitionJsonModel objectInstance, String fieldName, JsonParser jsonParser) throws IOException {
        // Only used for club_id, the one nullable scalar field.
        boolean hasValue = false;
        if ("addable".equals(fieldName)) {
            objectInstance.addable = jsonParser.k();
        } else if ("available_on_kiosk".equals(fieldName)) {
            objectInstance.availableOnKiosk = jsonParser.k();
        } else if ("avatar_scale".equals(fieldName)) {
            objectInstance.avatarScale = (float) jsonParser.m();
        } else if ("club_id".equals(fieldName)) {
            Long clubId;
            // A JSON null leaves clubId null. Any other token is read as a long.
            if (jsonParser.c() != JsonToken.VALUE_NULL) {
                hasValue = true;
            }
            if (hasValue) {
                clubId = Long.valueOf(jsonParser.l());
            } else {
                clubId = null;
            }
            objectInstance.clubId = clubId;
        } else if ("difficulty".equals(fieldName)) {
            objectInstance.difficulty = jsonParser.k();
        } else if ("duration".equals(fieldName)) {
            objectInstance.duration = jsonParser.l();
        } else if ("equipment".equals(fieldName)) {
            objectInstance.equipment = jsonParser.a((String) null);
        } else if ("equipment_keys".equals(fieldName)) {
            // Anything other than an array, including null, sets the list to null rather than to
            // an empty list. An empty array gives an empty list.
            if (jsonParser.c() == JsonToken.START_ARRAY) {
                List arrayList = new ArrayList();
                while (jsonParser.a() != JsonToken.END_ARRAY) {
                    arrayList.add(jsonParser.a((String) null));
                }
                objectInstance.equipmentKeys = arrayList;
                // Return at once, so the null assignment below runs only when no array was seen.
                return;
            }
            objectInstance.equipmentKeys = null;
        } else if ("gps_trackable".equals(fieldName)) {
            objectInstance.gpsTrackable = jsonParser.k();
        } else if ("has_distance".equals(fieldName)) {
            objectInstance.hasDistance = jsonParser.k();
        } else if ("id".equals(fieldName)) {
            objectInstance.id = jsonParser.l();
        } else if ("img".equals(fieldName)) {
            objectInstance.img = jsonParser.a((String) null);
        } else if ("instructions".equals(fieldName)) {
            if (jsonParser.c() == JsonToken.START_ARRAY) {
                List arrayList = new ArrayList();
                while (jsonParser.a() != JsonToken.END_ARRAY) {
                    arrayList.add(jsonParser.a((String) null));
                }
                objectInstance.instructions = arrayList;
                return;
            }
            objectInstance.instructions = null;
        } else if ("is_class".equals(fieldName)) {
            objectInstance.isClass = jsonParser.k();
        } else if ("kiosk_rotation".equals(fieldName)) {
            objectInstance.kioskRotation = (float) jsonParser.m();
        } else if ("met".equals(fieldName)) {
            objectInstance.met = (float) jsonParser.m();
        } else if ("name".equals(fieldName)) {
            objectInstance.name = jsonParser.a((String) null);
        } else if ("order".equals(fieldName)) {
            objectInstance.order = jsonParser.k();
        } else if ("primary_muscle_groups".equals(fieldName)) {
            objectInstance.primaryMuscleGroups = jsonParser.a((String) null);
        } else if ("primary_muscle_groups_keys".equals(fieldName)) {
            if (jsonParser.c() == JsonToken.START_ARRAY) {
                List arrayList = new ArrayList();
                while (jsonParser.a() != JsonToken.END_ARRAY) {
                    arrayList.add(jsonParser.a((String) null));
                }
                objectInstance.primaryMuscleGroupsKeys = arrayList;
                return;
            }
            objectInstance.primaryMuscleGroupsKeys = null;
        } else if ("pro".equals(fieldName)) {
            objectInstance.pro = jsonParser.k();
        } else if ("read_only".equals(fieldName)) {
            objectInstance.readOnly = jsonParser.k();
        } else if ("reps".equals(fieldName)) {
            if (jsonParser.c() == JsonToken.START_ARRAY) {
                List arrayList = new ArrayList();
                while (jsonParser.a() != JsonToken.END_ARRAY) {
                    // Null entries inside the array are kept as null elements, so indexes stay in
                    // line with the server array.
                    arrayList.add(jsonParser.c() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.k()));
                }
                objectInstance.reps = arrayList;
                return;
            }
            objectInstance.reps = null;
        } else if ("rest_after_exercise".equals(fieldName)) {
            objectInstance.restAfterExercise = jsonParser.k();
        } else if ("rest_period".equals(fieldName)) {
            objectInstance.restPeriod = jsonParser.k();
        } else if ("rest_sets".equals(fieldName)) {
            if (jsonParser.c() == JsonToken.START_ARRAY) {
                List arrayList = new ArrayList();
                while (jsonParser.a() != JsonToken.END_ARRAY) {
                    arrayList.add(jsonParser.c() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.k()));
                }
                objectInstance.restSets = arrayList;
                return;
            }
            objectInstance.restSets = null;
        } else if ("searchfield".equals(fieldName)) {
            objectInstance.searchField = jsonParser.a((String) null);
        } else if ("secondary_muscle_groups".equals(fieldName)) {
            objectInstance.secondaryMuscleGroups = jsonParser.a((String) null);
        } else if ("secondary_muscle_groups_keys".equals(fieldName)) {
            if (jsonParser.c() == JsonToken.START_ARRAY) {
                List arrayList = new ArrayList();
                while (jsonParser.a() != JsonToken.END_ARRAY) {
                    arrayList.add(jsonParser.a((String) null));
                }
                objectInstance.secondaryMuscleGroupsKeys = arrayList;
                return;
            }
            objectInstance.secondaryMuscleGroupsKeys = null;
        } else if ("standing_animation".equals(fieldName)) {
            objectInstance.standingAnimation = jsonParser.k();
        } else if ("thumb".equals(fieldName)) {
            objectInstance.thumb = jsonParser.a((String) null);
        } else if ("time_based".equals(fieldName)) {
            objectInstance.timeBased = jsonParser.n();
        } else if ("time_reps".equals(fieldName)) {
            if (jsonParser.c() == JsonToken.START_ARRAY) {
                List arrayList = new ArrayList();
                while (jsonParser.a() != JsonToken.END_ARRAY) {
                    arrayList.add(jsonParser.c() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.k()));
                }
                objectInstance.timeReps = arrayList;
                return;
            }
            objectInstance.timeReps = null;
        } else if ("type".equals(fieldName)) {
            objectInstance.type = jsonParser.k();
        } else if ("url_id".equals(fieldName)) {
            objectInstance.urlId = jsonParser.a((String) null);
        } else if ("uses_weights".equals(fieldName)) {
            objectInstance.usesWeights = jsonParser.k();
        } else if ("video".equals(fieldName)) {
            objectInstance.video = jsonParser.a((String) null);
        } else if ("yoga_exercise".equals(fieldName)) {
            objectInstance.yogaExercise = jsonParser.k();
        } else if ("youtube_id".equals(fieldName)) {
            objectInstance.youtubeId = jsonParser.a((String) null);
        }
    }

    @Override
    public final void serialize(ActivityDefinitionJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Starting and closing the object is left out when the caller writes the braces itself.
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
        jsonGenerator.a("addable", object.addable);
        jsonGenerator.a("available_on_kiosk", object.availableOnKiosk);
        jsonGenerator.a("avatar_scale", object.avatarScale);
        // Null references are left out entirely rather than written as JSON null. Primitive fields
        // are always written.
        if (object.clubId != null) {
            jsonGenerator.a("club_id", object.clubId.longValue());
        }
        jsonGenerator.a("difficulty", object.difficulty);
        jsonGenerator.a("duration", object.duration);
        if (object.equipment != null) {
            jsonGenerator.a("equipment", object.equipment);
        }
        List<String> list = object.equipmentKeys;
        if (list != null) {
            jsonGenerator.a("equipment_keys");
            jsonGenerator.b();
            for (String str : list) {
                // Null list entries are dropped on output. A list parsed as [1, null, 3] is
                // written back as [1, 3], which shifts later indexes.
                if (str != null) {
                    jsonGenerator.b(str);
                }
            }
            jsonGenerator.c();
        }
        jsonGenerator.a("gps_trackable", object.gpsTrackable);
        jsonGenerator.a("has_distance", object.hasDistance);
        jsonGenerator.a("id", object.id);
        if (object.img != null) {
            jsonGenerator.a("img", object.img);
        }
        list = object.instructions;
        if (list != null) {
            jsonGenerator.a("instructions");
            jsonGenerator.b();
            for (String str : list) {
                if (str != null) {
                    jsonGenerator.b(str);
                }
            }
            jsonGenerator.c();
        }
        jsonGenerator.a("is_class", object.isClass);
        jsonGenerator.a("kiosk_rotation", object.kioskRotation);
        jsonGenerator.a("met", object.met);
        if (object.name != null) {
            jsonGenerator.a("name", object.name);
        }
        jsonGenerator.a("order", object.order);
        if (object.primaryMuscleGroups != null) {
            jsonGenerator.a("primary_muscle_groups", object.primaryMuscleGroups);
        }
        list = object.primaryMuscleGroupsKeys;
        if (list != null) {
            jsonGenerator.a("primary_muscle_groups_keys");
            jsonGenerator.b();
            for (String str : list) {
                if (str != null) {
                    jsonGenerator.b(str);
                }
            }
            jsonGenerator.c();
        }
        jsonGenerator.a("pro", object.pro);
        jsonGenerator.a("read_only", object.readOnly);
        List<Integer> list2 = object.reps;
        if (list2 != null) {
            jsonGenerator.a("reps");
            jsonGenerator.b();
            for (Integer num : list2) {
                if (num != null) {
                    jsonGenerator.a(num.intValue());
                }
            }
            jsonGenerator.c();
        }
        jsonGenerator.a("rest_after_exercise", object.restAfterExercise);
        jsonGenerator.a("rest_period", object.restPeriod);
        list2 = object.restSets;
        if (list2 != null) {
            jsonGenerator.a("rest_sets");
            jsonGenerator.b();
            for (Integer num : list2) {
                if (num != null) {
                    jsonGenerator.a(num.intValue());
                }
            }
            jsonGenerator.c();
        }
        if (object.searchField != null) {
            jsonGenerator.a("searchfield", object.searchField);
        }
        if (object.secondaryMuscleGroups != null) {
            jsonGenerator.a("secondary_muscle_groups", object.secondaryMuscleGroups);
        }
        list = object.secondaryMuscleGroupsKeys;
        if (list != null) {
            jsonGenerator.a("secondary_muscle_groups_keys");
            jsonGenerator.b();
            for (String str : list) {
                if (str != null) {
                    jsonGenerator.b(str);
                }
            }
            jsonGenerator.c();
        }
        jsonGenerator.a("standing_animation", object.standingAnimation);
        if (object.thumb != null) {
            jsonGenerator.a("thumb", object.thumb);
        }
        jsonGenerator.a("time_based", object.timeBased);
        list2 = object.timeReps;
        if (list2 != null) {
            jsonGenerator.a("time_reps");
            jsonGenerator.b();
            for (Integer num : list2) {
                if (num != null) {
                    jsonGenerator.a(num.intValue());
                }
            }
            jsonGenerator.c();
        }
        jsonGenerator.a("type", object.type);
        if (object.urlId != null) {
            jsonGenerator.a("url_id", object.urlId);
        }
        jsonGenerator.a("uses_weights", object.usesWeights);
        if (object.video != null) {
            jsonGenerator.a("video", object.video);
        }
        jsonGenerator.a("yoga_exercise", object.yogaExercise);
        if (object.youtubeId != null) {
            jsonGenerator.a("youtube_id", object.youtubeId);
        }
        if (writeStartAndEnd) {
            jsonGenerator.e();
        }
    }

    @Override
    public final ActivityDefinitionJsonModel parse(JsonParser jsonParser) throws IOException {
        ActivityDefinitionJsonModel activityDefinitionJsonModel = new ActivityDefinitionJsonModel();
        // With a fresh parser no token has been read yet, so the first token is fetched before
        // checking for an object.
        if (jsonParser.c() == null) {
            jsonParser.a();
        }
        // A value that is not an object, such as null or an array, is skipped whole and gives null
        // instead of an empty model.
        if (jsonParser.c() != JsonToken.START_OBJECT) {
            jsonParser.b();
            return null;
        }
        // Each loop step sits on a field name, moves to its value and hands it to parseField. Then
        // it skips the value's children, so a nested value that parseField left unread does not
        // knock the loop out of step.
        while (jsonParser.a() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.d();
            jsonParser.a();
            parseField(activityDefinitionJsonModel, fieldName, jsonParser);
            jsonParser.b();
        }
        return activityDefinitionJsonModel;
    }
}
