/*
 * Converts a member-notes response between JSON and MemberNoteApiResponse using Jackson streaming.
 * parse iterates the fields of the top-level object and routes each through parseField. parseField
 * builds the notes list from result and forwards any other name to the BaseApiResponse parent
 * mapper. serialize emits the notes and then the parent's fields within one object.
 */
package velrato.android.virtuagym.structure.domain.api.coach.note.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.virtuagym.structure.domain.api.coach.note.jsonmodel.MemberNoteJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MemberNoteApiResponse$$JsonObjectMapper extends JsonMapper<MemberNoteApiResponse> {
  /**
   * Static, so all mapper instances reuse one element mapper for the notes.
   */
  private static final JsonMapper<MemberNoteJsonModel>
      MEMBER_NOTE_JSON_MODEL_MAPPER = LoganSquare.mapperFor(MemberNoteJsonModel.class);

  private JsonMapper<BaseApiResponse<MemberNoteJsonModel>> parentObjectMapper
      = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<MemberNoteJsonModel>>() {
  });

  @Override
  public final MemberNoteApiResponse parse(JsonParser jsonParser) throws IOException {
    MemberNoteApiResponse instance = new MemberNoteApiResponse();
    // On a fresh parser there is no current token yet, so one step forward reaches the opening
    // brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value that is not an object is skipped, and null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, which parseField expects as the current token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever part of an object or array value parseField did not consume, keeping the
      // loop aligned on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(MemberNoteApiResponse instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MemberNoteJsonModel> collection1 = new ArrayList<MemberNoteJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          MemberNoteJsonModel item1 = MEMBER_NOTE_JSON_MODEL_MAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.notes = collection1;
      } else {
        // A non-array result, including JSON null, sets notes to null, not to an empty list.
        instance.notes = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public final void serialize(MemberNoteApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<MemberNoteJsonModel> lslocalnotes = object.notes;
    if (lslocalnotes != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();
      for (MemberNoteJsonModel lslocalnotesElement : lslocalnotes) {
        // Null entries are dropped, so a list of four with two nulls writes two notes.
        if (lslocalnotesElement != null) {
          MEMBER_NOTE_JSON_MODEL_MAPPER.serialize(lslocalnotesElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Passing false lets the parent add its fields without opening a second object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
