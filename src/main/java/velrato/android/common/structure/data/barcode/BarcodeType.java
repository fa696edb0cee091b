/*
 * Maps the ids stored with barcodes to enum constants and back, through getId and fromId.
 */
package velrato.android.common.structure.data.barcode;

/**
 * The barcode kinds of check-in barcodes, by the id stored with each barcode.
 */
public enum BarcodeType {
    CODE_39("code_39");

    private final String id;

    BarcodeType(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * The type stored under the id; an unknown id throws IllegalArgumentException.
     */
    public static BarcodeType fromId(String id) {
        // A linear scan over all constants; a null id matches nothing and throws
        // IllegalArgumentException like any unknown id.
        for (BarcodeType type : values()) {
            if (type.id.equals(id)) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown barcode type: " + id);
    }
}
