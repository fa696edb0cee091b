/*
 * Holds the fixed adapter view type, 0, which is the comment delegate's registry key. A private
 * constructor limits the class to its single INSTANCE.
 */
package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.view;

public final class CommentViewType {
  private static final int viewType;
  public static final CommentViewType INSTANCE;

  static {
    viewType = 0;
    INSTANCE = new CommentViewType();
  }

  private CommentViewType() {}

  public static int getViewType() {
    return viewType;
  }
}
