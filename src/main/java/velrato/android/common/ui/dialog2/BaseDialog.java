package velrato.android.common.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.domain.units.DpConverter;
import velrato.android.virtuagym.pro.vitpt.R;

/**
 * Abstract base class for dialogs, providing a layout with a title and a content area.
 */
public abstract class BaseDialog extends Dialog {

    public ActivityCounter colorScheme;
    public DpConverter dpConverter;

    private CharSequence title;
    protected View contentView;

    public BaseDialog(Context context) {
        super(context);
        ComponentHolder.createInjectorComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated with no parent so it can be installed whole through
        // setContentView below.
        View dialogLayout = getLayoutInflater().inflate(getLayoutId(), null, false);

        RelativeLayout contentContainer = (RelativeLayout) dialogLayout.findViewById(R.id.dialog_content);
        // Inflated against the container only for its layout params, then added explicitly with
        // full width and wrapped height.
        contentView = LayoutInflater.from(getContext()).inflate(getContentLayoutId(), contentContainer, false);
        contentContainer.addView(contentView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));

        // The window feature must be requested before the content view is set; on older platforms
        // an empty title would otherwise leave an empty title bar.
        if (TextUtils.isEmpty(title) && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        // Content is set before super.onCreate so the views exist for updateTitle and
        // setupContent.
        super.setContentView(dialogLayout);
        super.onCreate(savedInstanceState);
        // Subclasses override updateTitle to bind their views, so it runs once the layout is in
        // place.
        updateTitle();

        // let subclasses fill the content once the title has been set.
        setupContent();
    }

    protected abstract void setupContent();

    @Override
    public void show() {
        // The window size is applied after super.show because the window is only laid out once
        // shown.
        super.show();

        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Only stores the title; it takes effect in updateTitle, so calls after onCreate do not update
     * the shown dialog.
     */
    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
    }

    @Override
    public void setTitle(int titleId) {
        title = getContext().getText(titleId);
    }

    /**
     * @return The theme color.
     */
    protected final int getThemeColor() {
        return colorScheme.count();
    }

    /**
     * @return The ID of the dialog layout this base dialog inflates. See {@link #contentView} for the content it
     * inflates.
     */
    protected int getLayoutId() {
        return R.layout.dialog_base;
    }

    /**
     * @return ID of the layout that is inflated into the content container in {@link #onCreate(Bundle)}.
     */
    protected abstract int getContentLayoutId();

    /**
     * Shows or hides the title; without a title, the content gets a margin on all sides.
     */
    protected void updateTitle() {
        // Expects the layout from getLayoutId to contain a title view; without one this throws
        // when the visibility is set.
        TextView dialogTitle = (TextView) findViewById(R.id.title);

        if (TextUtils.isEmpty(title)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                dialogTitle.setVisibility(View.GONE);
            } else {
                dialogTitle.setVisibility(View.GONE);
                RelativeLayout contentContainer = (RelativeLayout) findViewById(R.id.dialog_content);
                // Assumes the content container sits inside a LinearLayout; another parent type
                // makes this cast fail.
                LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) contentContainer.getLayoutParams();
                // Without a title the content gets 24dp on every side instead of relying on the
                // title for top spacing.
                int margin = dpConverter.dpToPx(24f);
                contentParams.setMargins(margin, margin, margin, margin);
                contentContainer.setLayoutParams(contentParams);
            }

        } else {
            // On older platforms the title goes to the window title bar through super.setTitle
            // instead of the layout view.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                dialogTitle.setVisibility(View.GONE);
            } else {
                dialogTitle.setText(title);
            }

            super.setTitle(title);
        }
    }

    protected abstract void applyTextColors();
}
