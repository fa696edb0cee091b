/*
 * Holds five view type ints for the stream list, counting down from Integer.MAX_VALUE to
 * Integer.MAX_VALUE minus 4, so each type is distinct.
 */
package velrato.android.virtuagym.structure.presentation.widget.stream.item.adapter;

public final class StreamViewTypes {
    public static final StreamViewTypes INSTANCE = new StreamViewTypes();
    private static int headerViewType = Integer.MAX_VALUE;
    private static int detailViewType = 2147483646;
    private static int highlightedViewType = 2147483645;
    private static int baseViewType = 2147483644;
    private static int messageViewType = 2147483643;

    static {
        headerViewType = Integer.MAX_VALUE;
        detailViewType = 2147483646;
        highlightedViewType = 2147483645;
        baseViewType = 2147483644;
        messageViewType = 2147483643;
    }

    private StreamViewTypes() {
    }

    /**
     * The getters are static, so calls made through INSTANCE resolve to the class itself.
     */
    public static int getHeaderViewType() {
        return headerViewType;
    }

    public static int getDetailViewType() {
        return detailViewType;
    }

    public static int getHighlightedViewType() {
        return highlightedViewType;
    }

    public static int getBaseViewType() {
        return baseViewType;
    }

    public static int getMessageViewType() {
        return messageViewType;
    }
}
