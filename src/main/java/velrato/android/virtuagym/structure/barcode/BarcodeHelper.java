/*
 * Declares an empty final class that has no members.
 */
package velrato.android.virtuagym.structure.barcode;

public final class BarcodeHelper {}
