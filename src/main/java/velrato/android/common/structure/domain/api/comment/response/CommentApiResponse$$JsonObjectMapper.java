/*
 * Reads and writes the comment list response. The result key is parsed as an array of comment
 * models through the shared comment mapper. Every other key is delegated to the mapper for
 * BaseApiResponse parameterised with the comment model, which fills the inherited fields of the
 * same instance. serialize writes the list first and then lets the parent mapper add its fields
 * into the same object.
 */
package velrato.android.common.structure.domain.api.comment.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.comment.jsonmodel.CommentJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CommentApiResponse$$JsonObjectMapper extends JsonMapper<CommentApiResponse> {
  private static final JsonMapper<CommentJsonModel> COMMENT_JSON_MODEL_MAPPER = LoganSquare.mapperFor(CommentJsonModel.class);
  /**
   * The anonymous ParameterizedType subclass keeps the generic argument available at runtime, so
   * LoganSquare can find the mapper for BaseApiResponse of CommentJsonModel; unlike the static
   * comment mapper, this one is looked up for each mapper instance.
   */
  private JsonMapper<BaseApiResponse<CommentJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<CommentJsonModel>>() {});

  @Override
  public final CommentApiResponse parse(JsonParser jsonParser) throws IOException {
    CommentApiResponse instance = new CommentApiResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(CommentApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      // Any value other than an array, including JSON null, sets comments to null; an empty array
      // gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CommentJsonModel> collection0 = new ArrayList<CommentJsonModel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          CommentJsonModel item0;
          // Each element is handed over with the parser on its first token; a JSON null element
          // makes the comment mapper return null, and that null is added to the list.
          item0 = COMMENT_JSON_MODEL_MAPPER.parse(jsonParser);
          collection0.add(item0);
        }
        instance.comments = collection0;
      } else {
        instance.comments = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public final void serialize(CommentApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<CommentJsonModel> list0 = object.comments;
    // A null list writes no result key at all, and null elements are dropped, so the written array
    // can be shorter than the list.
    if (list0 != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();
      for (CommentJsonModel comment0 : list0) {
        if (comment0 != null) {
          COMMENT_JSON_MODEL_MAPPER.serialize(comment0, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Passing false keeps the parent from opening or closing an object of its own, so its fields
    // go into the object opened above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
