/*
 * Receives a checker's outcome: whether a login redirect was seen, and any failure.
 */
package velrato.android.virtuagym.structure.wifi;

public interface PortalCheckListener {
    void onResult(boolean portalDetected, Exception error);




}
