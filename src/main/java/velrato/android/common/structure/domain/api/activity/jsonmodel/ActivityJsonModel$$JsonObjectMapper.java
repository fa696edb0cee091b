/*
 * Reads and writes ActivityJsonModel as a flat JSON object with snake_case keys, using a streaming
 * Jackson parser and generator. parse checks that the stream is positioned at an object, then
 * walks it key by key, handing each value to parseField, which fills the matching field and
 * ignores keys it does not know. serialize writes the fields in alphabetical key order. Primitive
 * fields are always written, while strings, boxed numbers and lists are written only when
 * non-null, so a null comes back as an absent key.
 */
package velrato.android.common.structure.domain.api.activity.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

public final class ActivityJsonModel$$JsonObjectMapper extends JsonMapper<ActivityJsonModel> {
  @Override
  public ActivityJsonModel parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    ActivityJsonModel instance = new ActivityJsonModel();
    // A fresh parser has no current token yet, so it is advanced once. A parser already on
    // START_OBJECT, as when called for an array element, is left where it is.
    if (jsonParser.getCurrentToken() == null) jsonParser.nextToken();
    // Any non-object value, such as a JSON null or a number, yields null rather than an empty
    // model. If the value is an array, skipChildren steps over all of it.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, moves to its value and lets parseField consume that value.
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For the arrays it reads, parseField leaves the parser on END_ARRAY, where skipChildren
      // does nothing. Under an unknown key, or a list key whose value is an object, the parser is
      // still on the opening token, and skipChildren jumps to the matching close so the next
      // nextToken lands on the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ActivityJsonModel instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("act_id".equals(fieldName)) {
      instance.actId = jsonParser.getValueAsInt();
    } else if ("act_inst_id".equals(fieldName)) {
      instance.actInstId = jsonParser.getValueAsLong();
    } else if ("deleted".equals(fieldName)) {
      instance.deleted = jsonParser.getValueAsInt();
    } else if ("distance".equals(fieldName)) {
      // Narrowed from double to float, so a value such as 0.1 is stored as the nearest float.
      instance.distance = (float)jsonParser.getValueAsDouble();
    } else if ("done".equals(fieldName)) {
      instance.done = jsonParser.getValueAsInt();
    } else if ("duration".equals(fieldName)) {
      instance.duration = jsonParser.getValueAsLong();
    } else if ("external_activity_id".equals(fieldName)) {
      // With a null default, a JSON null or a non-scalar value gives null, while numbers and
      // booleans come back as their text.
      instance.externalActivityId = jsonParser.getValueAsString((String) null);
    } else if ("external_origin".equals(fieldName)) {
      instance.externalOrigin = jsonParser.getValueAsString((String) null);
    } else if ("kcal".equals(fieldName)) {
      // The VALUE_NULL check comes first because getValueAsInt alone would turn null into 0, and
      // then null and zero could not be told apart.
      instance.kcal = (Integer) (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null);
    } else if ("note".equals(fieldName)) {
      instance.note = jsonParser.getValueAsString((String) null);
    } else if ("order".equals(fieldName)) {
      instance.order = jsonParser.getValueAsInt();
    } else if ("personal_note".equals(fieldName)) {
      instance.personalNote = jsonParser.getValueAsString((String) null);
    } else if ("plan_id".equals(fieldName)) {
      instance.planId = (Long) (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null);
    } else if ("plan_inst_id".equals(fieldName)) {
      instance.planInstId = (Long) (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null);
    } else if ("reps".equals(fieldName)) {
      // Only a real array is read; any other value, including JSON null, sets the list to null.
      // JSON null elements are kept as null entries, so [10, null, 8] gives a three-element list.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.List<Integer> list151 = new java.util.ArrayList<Integer>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          Integer value151 = jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.getValueAsInt());
          list151.add(value151);
        }
        instance.reps = list151;
      } else {
        instance.reps = null;
      }
    } else if ("rest_after_exercise".equals(fieldName)) {
      instance.restAfterExercise = (Integer) (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null);
    } else if ("rest_period".equals(fieldName)) {
      instance.restPeriod = (Integer) (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null);
    } else if ("rest_sets".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.List<Integer> list151 = new java.util.ArrayList<Integer>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          Integer value151 = jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.getValueAsInt());
          list151.add(value151);
        }
        instance.restSets = list151;
      } else {
        instance.restSets = null;
      }
    } else if ("speed".equals(fieldName)) {
      instance.speed = (float)jsonParser.getValueAsDouble();
    } else if ("steps".equals(fieldName)) {
      instance.steps = (Integer) (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null);
    } else if ("strength_duration".equals(fieldName)) {
      instance.strengthDuration = jsonParser.getValueAsInt();
    } else if ("superset_with_next_act".equals(fieldName)) {
      // getValueAsBoolean treats a nonzero integer as true and gives false for a JSON null.
      instance.supersetWithNextAct = jsonParser.getValueAsBoolean();
    } else if ("time_based".equals(fieldName)) {
      instance.timeBased = jsonParser.getValueAsBoolean();
    } else if ("time_reps".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.List<Integer> list152 = new java.util.ArrayList<Integer>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          Integer value152 = jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.getValueAsInt());
          list152.add(value152);
        }
        instance.timeReps = list152;
      } else {
        instance.timeReps = null;
      }
    } else if ("timestamp".equals(fieldName)) {
      instance.timestamp = (Long) (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null);
    } else if ("timestamp_edit".equals(fieldName)) {
      instance.timestampEdit = jsonParser.getValueAsLong();
    } else if ("user_id".equals(fieldName)) {
      instance.userId = jsonParser.getValueAsInt();
    } else if ("weights".equals(fieldName)) {
      // Each element is read as a double and narrowed to Float; null elements stay null.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.List<Float> list153 = new java.util.ArrayList<Float>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          Float value153 = jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null : new Float(jsonParser.getValueAsDouble());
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
    // Passing false lets a caller write these fields inside an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Keys go out in alphabetical order, matching the branches in parseField. Primitives are
    // written unconditionally, so 0 and false always appear in the output.
    jsonGenerator.writeNumberField("act_id", object.actId);
    jsonGenerator.writeNumberField("act_inst_id", object.actInstId);
    jsonGenerator.writeNumberField("deleted", object.deleted);
    jsonGenerator.writeNumberField("distance", object.distance);
    jsonGenerator.writeNumberField("done", object.done);
    jsonGenerator.writeNumberField("duration", object.duration);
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
      jsonGenerator.writeFieldName("reps");
      jsonGenerator.writeStartArray();

      // Null elements are dropped rather than written as null, so a parsed [10, null, 8] is
      // written back as [10, 8] and the entries after the gap shift position.
      for (Integer element151 : list151) {
        if (element151 != null) {
          jsonGenerator.writeNumber(element151.intValue());
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (object.restAfterExercise != null) {
      jsonGenerator.writeNumberField("rest_after_exercise", object.restAfterExercise.intValue());
    }
    if (object.restPeriod != null) {
      jsonGenerator.writeNumberField("rest_period", object.restPeriod.intValue());
    }
    java.util.List<Integer> list152 = object.restSets;
    if (list152 != null) {
      jsonGenerator.writeFieldName("rest_sets");
      jsonGenerator.writeStartArray();

      for (Integer element152 : list152) {
        if (element152 != null) {
          jsonGenerator.writeNumber(element152.intValue());
        }
      }

      jsonGenerator.writeEndArray();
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
      jsonGenerator.writeFieldName("time_reps");
      jsonGenerator.writeStartArray();

      for (Integer element153 : list153) {
        if (element153 != null) {
          jsonGenerator.writeNumber(element153.intValue());
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (object.timestamp != null) {
      jsonGenerator.writeNumberField("timestamp", object.timestamp.longValue());
    }
    jsonGenerator.writeNumberField("timestamp_edit", object.timestampEdit);
    jsonGenerator.writeNumberField("user_id", object.userId);
    java.util.List<Float> list154 = object.weights;
    if (list154 != null) {
      jsonGenerator.writeFieldName("weights");
      jsonGenerator.writeStartArray();

      for (Float element154 : list154) {
        if (element154 != null) {
          jsonGenerator.writeNumber(element154.floatValue());
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
