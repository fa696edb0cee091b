/*
 * Turns a cursor of equipment rows into the list of equipment filters to show. The list may start
 * with an "all" entry and a "none" entry, and then has one entry per distinct equipment key,
 * sorted by display name. readEquipmentMap reads the cursor to its end, splits rows that list
 * several comma-separated keys, and closes the cursor. call then sorts the result and appends it,
 * so a cursor passed to call cannot be read again afterwards.
 */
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
        // Collecting into a map first removes duplicate keys: when a later row repeats a key, its
        // name replaces the earlier one.
        List<Map.Entry<String, String>> entries = new ArrayList<>(readEquipmentMap(cursor).entrySet());
        // String.compareTo is case-sensitive, so uppercase names sort before lowercase ones.
        // Entries with equal names keep the HashMap's iteration order.
        Collections.sort(entries, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> entry, Map.Entry<String, String> other) {
                return entry.getValue().compareTo(other.getValue());
            }
        });
        for (Map.Entry<String, String> entry : entries) {
            String key = entry.getKey();
            String value = entry.getValue();
            arrayList.add(new EquipmentFilter(key, value));
        }
        return arrayList;
    }

    @NonNull
    private HashMap<String, String> readEquipmentMap(Cursor cursor) {
        HashMap<String, String> hashMap = new HashMap<>();
        // Reading starts from the cursor's current position, so any rows before that position are
        // not read.
        while (cursor.moveToNext()) {
            String nameText = CursorReader.readString(cursor, this.valueColumn);
            String keyText = CursorReader.readString(cursor, this.keyColumn);
            // Rows whose key is null or empty are skipped entirely.
            if (!TextUtils.isEmpty(keyText)) {
                // 44 is the comma character. A row is split only when its key has a comma after
                // the first character and its name has ", " after the first character. For
                // example, keys "db,kb" with names "Dumbbell, Kettlebell" give db→Dumbbell and
                // kb→Kettlebell. If only the key contains a comma, the whole key string is stored
                // with the whole name.
                if ((keyText.indexOf(44) > 0) && (nameText.indexOf(", ") > 0)) {
                    // Comma-separated keys are paired with the names at the same position.
                    String[] split = nameText.split(", ");
                    String[] keys = keyText.split(",");
                    // When there are fewer names than keys, split[i] throws. The exception is
                    // logged and that key is skipped. When there are more names than keys, the
                    // extra names are ignored.
                    for (int i = 0; i < keys.length; i++) {
                        try {
                            hashMap.put(keys[i], split[i]);
                        } catch (Exception e) {
                            Logger.logException(e);
                        }
                    }
                } else {
                    hashMap.put(keyText, nameText);
                }
            }
        }
        cursor.close();
        return hashMap;
    }
}
