package velrato.android.common.structure.domain.api.activity.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

/**
 * Hand-maintained LoganSquare mapper; field keys here must match the server's snake_case names
 * exactly.
 */
public final class ActivityJsonModel$$JsonObjectMapper extends JsonMapper<ActivityJsonModel> {
  @Override
  public ActivityJsonModel parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    ActivityJsonModel instance = new ActivityJsonModel();
    // A fresh parser has no current token yet, so advance once before checking for the opening
    // brace.
    if (jsonParser.c() == null) jsonParser.a();
    // Anything other than an object is skipped whole and yields null, so callers must handle a
    // null model.
    if (jsonParser.c() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    // Each pass reads a key, moves to its value, fills the field, then skips any nested value left
    // unread so unknown keys with objects or arrays do not derail the loop.
    while (jsonParser.a() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.d();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public void parseField(ActivityJsonModel instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    // Unknown keys fall through every branch and are ignored; primitive fields keep their zero
    // defaults when absent.
    if ("act_id".equals(fieldName)) {
      instance.actId = jsonParser.k();
    } else if ("act_inst_id".equals(fieldName)) {
      instance.actInstId = jsonParser.l();
    } else if ("deleted".equals(fieldName)) {
      instance.deleted = jsonParser.k();
    } else if ("distance".equals(fieldName)) {
      instance.distance = (float)jsonParser.m();
    } else if ("done".equals(fieldName)) {
      instance.done = jsonParser.k();
    } else if ("duration".equals(fieldName)) {
      instance.duration = jsonParser.l();
    } else if ("external_activity_id".equals(fieldName)) {
      instance.externalActivityId = jsonParser.getValueAsString((String) null);
    } else if ("external_origin".equals(fieldName)) {
      instance.externalOrigin = jsonParser.getValueAsString((String) null);
    } else if ("kcal".equals(fieldName)) {
      // Nullable numbers check for JSON null first, because reading a number from a null token
      // would give zero instead of null.
      instance.kcal = (Integer) (jsonParser.c() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.k()) : null);
    } else if ("note".equals(fieldName)) {
      instance.note = jsonParser.getValueAsString((String) null);
    } else if ("order".equals(fieldName)) {
      instance.order = jsonParser.k();
    } else if ("personal_note".equals(fieldName)) {
      instance.personalNote = jsonParser.getValueAsString((String) null);
    } else if ("plan_id".equals(fieldName)) {
      instance.planId = (Long) (jsonParser.c() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.l()) : null);
    } else if ("plan_inst_id".equals(fieldName)) {
      instance.planInstId = (Long) (jsonParser.c() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.l()) : null);
    } else if ("reps".equals(fieldName)) {
      // A non-array value, including null, clears the list rather than failing; null elements
      // inside the array are kept as null entries.
      if (jsonParser.c() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.List<Integer> list151 = new java.util.ArrayList<Integer>();
        while (jsonParser.a() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          Integer value151 = jsonParser.c() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.k());
          list151.add(value151);
        }
        instance.reps = list151;
      } else {
        instance.reps = null;
      }
    } else if ("rest_after_exercise".equals(fieldName)) {
      instance.restAfterExercise = (Integer) (jsonParser.c() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.k()) : null);
    } else if ("rest_period".equals(fieldName)) {
      instance.restPeriod = (Integer) (jsonParser.c() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.k()) : null);
    } else if ("rest_sets".equals(fieldName)) {
      if (jsonParser.c() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.List<Integer> list151 = new java.util.ArrayList<Integer>();
        while (jsonParser.a() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          Integer value151 = jsonParser.c() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.k());
          list151.add(value151);
        }
        instance.restSets = list151;
      } else {
        instance.restSets = null;
      }
    } else if ("speed".equals(fieldName)) {
      instance.speed = (float)jsonParser.m();
    } else if ("steps".equals(fieldName)) {
      instance.steps = (Integer) (jsonParser.c() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.k()) : null);
    } else if ("strength_duration".equals(fieldName)) {
      instance.strengthDuration = jsonParser.k();
    } else if ("superset_with_next_act".equals(fieldName)) {
      instance.supersetWithNextAct = jsonParser.n();
    } else if ("time_based".equals(fieldName)) {
      instance.timeBased = jsonParser.n();
    } else if ("time_reps".equals(fieldName)) {
      if (jsonParser.c() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.List<Integer> list152 = new java.util.ArrayList<Integer>();
        while (jsonParser.a() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          Integer value152 = jsonParser.c() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.k());
          list152.add(value152);
        }
        instance.timeReps = list152;
      } else {
        instance.timeReps = null;
      }
    } else if ("timestamp".equals(fieldName)) {
      instance.timestamp = (Long) (jsonParser.c() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.l()) : null);
    } else if ("timestamp_edit".equals(fieldName)) {
      instance.timestampEdit = jsonParser.l();
    } else if ("user_id".equals(fieldName)) {
      instance.userId = jsonParser.k();
    } else if ("weights".equals(fieldName)) {
      if (jsonParser.c() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.List<Float> list153 = new java.util.ArrayList<Float>();
        while (jsonParser.a() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          // Weights are read as doubles and narrowed to float, so values beyond float precision
          // are rounded.
          Float value153 = jsonParser.c() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null : new Float(jsonParser.m());
          list153.add(value153);
        }
        instance.weights = list153;
      } else {
        instance.weights = null;
      }
    }
  }

  @Override
  public void serialize(ActivityJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }

    // Primitive fields are always written, even when zero, so the server never sees them missing.
    jsonGenerator.writeNumberField("act_id", object.actId);
    jsonGenerator.writeNumberField("act_inst_id", object.actInstId);
    jsonGenerator.writeNumberField("deleted", object.deleted);
    jsonGenerator.writeNumberField("distance", object.distance);
    jsonGenerator.writeNumberField("done", object.done);
    jsonGenerator.writeNumberField("duration", object.duration);
    // Nullable fields are omitted rather than written as JSON null.
    if (object.externalActivityId != null) {
      jsonGenerator.writeStringField("external_activity_id", object.externalActivityId);
    }
    if (object.externalOrigin != null) {
      jsonGenerator.writeStringField("external_origin", object.externalOrigin);
    }
    if (object.kcal != null) {
      jsonGenerator.writeNumberField("kcal", object.kcal.intValue());
    }
    if (object.note != null) {
      jsonGenerator.writeStringField("note", object.note);
    }
    jsonGenerator.writeNumberField("order", object.order);
    if (object.personalNote != null) {
      jsonGenerator.writeStringField("personal_note", object.personalNote);
    }
    if (object.planId != null) {
      jsonGenerator.writeNumberField("plan_id", object.planId.longValue());
    }
    if (object.planInstId != null) {
      jsonGenerator.writeNumberField("plan_inst_id", object.planInstId.longValue());
    }
    java.util.List<Integer> list151 = object.reps;
    if (list151 != null) {
      jsonGenerator.a("reps");
      jsonGenerator.b();

      // Null list entries are dropped on write, so a list parsed as [3, null, 5] is sent back as
      // [3, 5] and later indexes shift.
      for (Integer element151 : list151) {
        if (element151 != null) {
          jsonGenerator.a(element151.intValue());
        }
      }

      jsonGenerator.c();
    }
    if (object.restAfterExercise != null) {
      jsonGenerator.writeNumberField("rest_after_exercise", object.restAfterExercise.intValue());
    }
    if (object.restPeriod != null) {
      jsonGenerator.writeNumberField("rest_period", object.restPeriod.intValue());
    }
    java.util.List<Integer> list152 = object.restSets;
    if (list152 != null) {
      jsonGenerator.a("rest_sets");
      jsonGenerator.b();

      for (Integer element152 : list152) {
        if (element152 != null) {
          jsonGenerator.a(element152.intValue());
        }
      }

      jsonGenerator.c();
    }
    jsonGenerator.writeNumberField("speed", object.speed);
    if (object.steps != null) {
      jsonGenerator.writeNumberField("steps", object.steps.intValue());
    }
    jsonGenerator.writeNumberField("strength_duration", object.strengthDuration);
    jsonGenerator.writeBooleanField("superset_with_next_act", object.supersetWithNextAct);
    jsonGenerator.writeBooleanField("time_based", object.timeBased);
    java.util.List<Integer> list153 = object.timeReps;
    if (list153 != null) {
      jsonGenerator.a("time_reps");
      jsonGenerator.b();

      for (Integer element153 : list153) {
        if (element153 != null) {
          jsonGenerator.a(element153.intValue());
        }
      }

      jsonGenerator.c();
    }
    if (object.timestamp != null) {
      jsonGenerator.writeNumberField("timestamp", object.timestamp.longValue());
    }
    jsonGenerator.writeNumberField("timestamp_edit", object.timestampEdit);
    jsonGenerator.writeNumberField("user_id", object.userId);
    java.util.List<Float> list154 = object.weights;
    if (list154 != null) {
      jsonGenerator.a("weights");
      jsonGenerator.b();

      for (Float element154 : list154) {
        if (element154 != null) {
          jsonGenerator.writeNumber(element154.floatValue());
        }
      }

      jsonGenerator.c();
    }

    // Only close the object when this call opened it; callers embedding the fields pass false and
    // manage the braces.
    if (writeStartAndEnd) {
      jsonGenerator.e();
    }
  }
}
