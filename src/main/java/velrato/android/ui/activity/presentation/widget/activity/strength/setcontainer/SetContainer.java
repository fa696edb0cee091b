/*
 * Declares the callback a set row uses to report which set position was tapped.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer;

public interface SetContainer {
    public interface OnSetClickedListener {
        void onSetClicked(int position);
    }
}
