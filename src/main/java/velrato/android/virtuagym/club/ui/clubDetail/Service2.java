package velrato.android.virtuagym.club.ui.clubDetail;

/**
 * Plain value pair of icon URL and display name for one service cell.
 */
public final class Service2 {

    private final String iconUrl;
    private final String serviceName;

    public Service2(String iconUrl, String serviceName) {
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
