package velrato.android.common.structure.domain.api.bodymetricdefinition.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A body metric definition as the API and the bundled definitions file send it; its keys are the columns of BodyMetricDefinitionTable.
 */
@JsonObject
public class BodyMetricDefinitionJsonModel {

    @JsonField(name = "type")
    public String name;

    @JsonField(name = "name")
    public String title;

    @JsonField(name = "unit_type")
    public int unitType;

    @JsonField(name = "unit_metric")
    public String shortTitle;

    @JsonField(name = "unit_imperial")
    public String key;

    @JsonField(name = "ord")
    public int sortOrder;

    @JsonField(name = "max")
    public int decimalPlaces;

    @JsonField(name = "increment")
    public float increment;

    @JsonField(name = "pro_only")
    public int editable;

    @JsonField(name = "read_only")
    public int enabled;
}
