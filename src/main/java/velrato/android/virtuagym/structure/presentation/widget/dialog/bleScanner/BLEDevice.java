package velrato.android.virtuagym.structure.presentation.widget.dialog.bleScanner;

/**
 * Simple data class for holding a found device.
 */

public final class BLEDevice {
    /**
     * Either value may be null; the adapter shows name as it is.
     */
    public String name, address;

    public BLEDevice( String name, String address ){
        this.name = name;
        this.address = address;
    }
}
