/*
 * Loads one diet definition from a JSON resource bundled with the app, looking it up by diet id.
 * It holds carb, protein and fat amounts, a name, a description, a type and a selection string.
 * load reads the whole resource as text, picks the object stored under the given key and passes it
 * to fromJson, which builds the instance. A JSON error at either step is logged and returns null
 * instead of throwing. DietType maps the type string in that JSON to an enum constant.
 */
package velrato.android.common.structure.domain.model.food;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.virtuagym.pro.vitpt.R;

public final class DietPlan {

    private long protein;

    public final String id;

    private final String description;
    private final String name;
    private final String select;
    private final DietType type;
    private long fat;
    private long carbs;

    /**
     * The resource is reread and reparsed on every call, with nothing cached. Mapping a list of
     * plans therefore repeats this work once for each plan.
     */
    public static DietPlan load(String str) {
        String s =
                readRawResource(VelratoAppBase.instance);
        DietPlan dietPlan = null;

        try {
            // An absent key throws here, so an unknown diet is logged and yields null.
            dietPlan = fromJson((new JSONObject(s)).getJSONObject(str), str);
        } catch (JSONException jsonexception) {
            Logger.logException(jsonexception);
        }

        return dietPlan;
    }

    /**
     * carb, protein, fat, name, description, type and select are all required, and any missing or
     * mistyped one is logged and yields null. An unrecognised type string does not fail; it leaves
     * type null. The lookup key becomes the plan id.
     */
    private static DietPlan fromJson(JSONObject jsonobject, String str) {
        try {
            return new DietPlan(
                    str,
                    jsonobject.getLong("carb"),
                    jsonobject.getLong("protein"),
                    jsonobject.getLong("fat"),
                    jsonobject.getString("name"),
                    jsonobject.getString("description"),
                    DietType.fromString(jsonobject.getString("type")),
                    jsonobject.getString("select")
            );
        } catch (JSONException jsonexception) {
            Logger.logException(jsonexception);
        }

        return null;
    }

    // Reads the bundled diet definitions (JSON) line by line.
    private static String readRawResource(Context context) {
        InputStream stream = context.getResources().openRawResource(R.raw.diets);
        StringBuffer stringbuffer = new StringBuffer();

        try {
            BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(stream));
            String s;

            // A newline is appended after every line, including the last. A two-line file
            // therefore comes back as both lines, each ending in one newline.
            while ((s = bufferedreader.readLine()) != null) {
                stringbuffer.append(s + '\n');
            }
        } catch (IOException ioexception) {
            Logger.logException(ioexception);
            // The finally block still closes the stream before this null reaches the caller.
            return null;
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException closeException) {
                Logger.logException(closeException);
            }
        }

        return stringbuffer.toString();
    }

    private DietPlan(String id,
            long carbs,
            long protein,
            long fat,
            String name,
            String description,
            DietType type,
            String select) {
        this.id = id;
        this.carbs = carbs;
        this.protein = protein;
        this.fat = fat;
        this.name = name;
        this.description = description;
        this.type = type;
        this.select = select;
    }


    public enum DietType {
        MAINTAIN("maintain_weight"),
        GAIN_WEIGHT("gain_weight"),
        LOSE("lose_weight"),
        GAIN_MUSLE("muscle_gain"),
        CUSTOM("custom");

        private final String mTypeName;

        DietType(String name) {
            this.mTypeName = name;
        }

        /**
         * Searches the declared constants in order with an exact, case-sensitive comparison.
         * "lose_weight" gives LOSE, while "Lose_Weight" or an unknown string gives null.
         */
        public static DietType fromString(String s) {
            DietType dietTypes[] = values();
            int i = dietTypes.length;

            for (int j = 0; j < i; j++) {
                DietType dietType = dietTypes[j];
                if (s.equals(dietType.mTypeName)) {
                    return dietType;
                }
            }

            return null;
        }

        /**
         * Returns the JSON type string rather than the constant name, so LOSE prints as
         * lose_weight.
         */
        @Override
        public final String toString() {
            return mTypeName;
        }
    }
}
