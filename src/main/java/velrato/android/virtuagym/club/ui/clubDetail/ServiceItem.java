/*
 * Immutable holder of the icon URL and service name that one service cell displays; both are set
 * once in the constructor and returned unchanged, nulls included.
 */
package velrato.android.virtuagym.club.ui.clubDetail;

/**
 * Plain value pair of icon URL and display name for one service cell.
 */
public final class ServiceItem {

    private final String iconUrl;
    private final String serviceName;

    public ServiceItem(String iconUrl, String serviceName) {
        this.iconUrl = iconUrl;
        this.serviceName = serviceName;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final String getServiceName() {
        return serviceName;
    }
}
