/*
 * Describes one product a coach offers: a required name, an optional price and an optional
 * currency sign, with equality over all three. name and price are mutable, while currencySign is
 * final. hashCode reads the current values, so changing name or price after the product is placed
 * in a hashed collection changes its hash.
 */
package velrato.android.common.structure.domain.model.coachprofile;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class CoachProfileProduct implements Serializable {
    public String name;
    public final String currencySign;
    public Float price;

    public CoachProfileProduct(String name, Float price, String currencySign) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.name = name;
        this.price = price;
        this.currencySign = currencySign;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CoachProfileProduct)) {
                return false;
            }
            CoachProfileProduct coachProfileProduct = (CoachProfileProduct) obj;
            if (!Intrinsics.areEqual(this.name, coachProfileProduct.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.price, coachProfileProduct.price)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.currencySign, coachProfileProduct.currencySign)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String name = this.name;
        // Combines the fields as ((name * 31) + price) * 31 + currencySign, using 0 for each null,
        // in the same order as equals.
        int withPrice = (((name != null ? name.hashCode() : 0) * 31) + (this.price != null ? this.price.hashCode() : 0)) * 31;
        String currencySign = this.currencySign;
        return withPrice + (currencySign != null ? currencySign.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "CoachProfileProduct(name=" + this.name + ", price=" + this.price + ", currencySign=" + this.currencySign + ")";
    }
}
