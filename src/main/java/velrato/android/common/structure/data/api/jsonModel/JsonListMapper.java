/*
 * An Rx Func1 that passes a raw list of JSON models to a JsonListConverter and returns the
 * converter's list, for use in map on a stream of lists.
 */
package velrato.android.common.structure.data.api.jsonModel;

import java.util.List;

import rx.functions.Func1;

import velrato.android.common.structure.data.CursorMapper;

/**
 * Maps a list of parsed JSON models to domain models with the given converter.
 */
public class JsonListMapper<M> implements Func1<List, List<M>> {
    /**
     * The converter is a raw type, so the call below is unchecked and element types are not
     * verified.
     */
    private final CursorMapper.JsonListConverter converter;

    public JsonListMapper(CursorMapper.JsonListConverter converter) {
        this.converter = converter;
    }

    @Override
    public List<M> call(List jsonModels) {
        return converter.fromJsonModels(jsonModels);
    }
}
