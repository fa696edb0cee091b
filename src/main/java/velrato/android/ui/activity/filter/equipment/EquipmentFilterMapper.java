package velrato.android.ui.activity.filter.equipment;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model.EquipmentFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

/**
 * Maps an equipment cursor to filter entries: optional "all" and "none" entries first, then one
 * entry per distinct key sorted by display name.
 */
public final class EquipmentFilterMapper implements Func1<Cursor, List<EquipmentFilter>> {
    private final Context context;
    private final boolean includeAll;
    private final boolean includeNone;
    private final String keyColumn;
    private final String valueColumn;

    public EquipmentFilterMapper(Context context, String valueColumn, String keyColumn, boolean includeAll, boolean includeNone) {
        this.context = context;
        this.valueColumn = valueColumn;
        this.keyColumn = keyColumn;
        this.includeAll = includeAll;
        this.includeNone = includeNone;
    }

    @Override
    public List<EquipmentFilter> call(Cursor cursor) {
        List<EquipmentFilter> arrayList = new ArrayList<>();
        if (this.includeAll) {
            arrayList.add(new EquipmentFilter("all_equipment", this.context.getString(R.string.activitysearch_filter_equipment_all)));
        }
        if (this.includeNone) {
            arrayList.add(new EquipmentFilter("without_equipment", this.context.getString(R.string.activitysearch_filter_equipment_none)));
        }
        // A key seen on several rows keeps the name from the last row read, so each key appears
        // once in the result.
        List<Map.Entry<String, String>> arrayList2 = new ArrayList<>(readEquipmentMap(cursor).entrySet());
        // Sorting compares names with String.compareTo, so the order is case-sensitive and not
        // locale-aware.
        Collections.sort(arrayList2, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> entry, Map.Entry<String, String> entry2) {
                return ((String) entry.getValue()).compareTo((String) entry2.getValue());
            }
        });
        for (Map.Entry<String, String> entry : arrayList2) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            arrayList.add(new EquipmentFilter(key, value));
        }
        return arrayList;
    }

    @NonNull
    private HashMap<String, String> readEquipmentMap(Cursor cursor) {
        HashMap<String, String> hashMap = new HashMap<>();
        while (cursor.moveToNext()) {
            String readString = CursorReader.readString(cursor, this.valueColumn);
            String readString2 = CursorReader.readString(cursor, this.keyColumn);
            if (!TextUtils.isEmpty(readString2)) {
                // 44 is the comma character. Both checks need the separator after position 0, so a
                // value that starts with a separator is stored whole as a single key.
                if ((readString2.indexOf(44) > 0) && (readString.indexOf(", ") > 0)) {
                    // Comma-separated keys are paired with the names at the same position.
                    String[] split = readString.split(", ");
                    // Keys split on "," but names split on ", ", so "a,b" pairs with "Bar, Bell"
                    // as a to Bar and b to Bell.
                    String[] keys = readString2.split(",");
                    for (int i = 0; i < keys.length; i++) {
                        try {
                            // More keys than names throws ArrayIndexOutOfBoundsException. It is
                            // logged and the extra key is skipped, and the keys before it are
                            // still stored.
                            hashMap.put(keys[i], split[i]);
                        } catch (Exception e) {
                            Logger.logException(e);
                        }
                    }
                } else {
                    hashMap.put(readString2, readString);
                }
            }
        }
        // The cursor is closed here, so callers must not read from it after the mapper runs.
        cursor.close();
        return hashMap;
    }
}
