/*
 * A bottom bar that shows which client a coach has selected, and opens that client's detail screen
 * when tapped. The constructor inflates the layout and then injects the presenter. Next it wires
 * the click listener on label_holder, links itself to the presenter, and chooses a state from
 * shared preferences. If the user is a coach and the stored client id is above zero, the stored
 * name goes into the label. In every other case the bar delegates to RxUtils.hide on itself. View
 * lookups go through a per-instance id-to-view cache.
 */
package velrato.android.virtuagym.structure.presentation.widget.coach.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class CoachSelectedClientBottomBar extends RelativeLayout implements BarPresenter.BarView {

    public CoachSelectedClientBottomBar(Context context, AttributeSet c) {
        super(context, c);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(c, "attrs");

        // Inflation must come before any cached lookup, or label_holder and label would not exist
        // yet.
        inflate(context);
        // Must run before getPresenter(), which throws while presenter is unset.
        injectDependencies();

        ((LinearLayout) _$_findCachedViewById(R.id.label_holder))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        getPresenter().navigator.openCoachClientDetail(true, false);
                    }
                });

        // Attach this view and show the selected client's name when a client is selected
        BarPresenter barPresenter = getPresenter();
        BarPresenter.BarView barView = this;
        barPresenter.view = barView;
        ProfileHelper userDetails = barPresenter.userDetails;
        // A missing id reads as 0, so no stored selection counts as no client. Any id of 0 or
        // below also hides the bar.
        if (userDetails.isCoach() && VelratoAppBase.prefs.getInt("selected_coach_client.user_id", 0) > 0) {
            // If no name is stored, null is passed through and the label shows empty text.
            barPresenter.view.setLabelText(VelratoAppBase.prefs.getStringOrNull("selected_coach_client.name"));
        } else {
            barView.onNoClientSelected();
        }
    }

    @Override
    public void setLabelText(String text) {
        TextView label = (TextView) _$_findCachedViewById(R.id.label);
        Intrinsics.checkExpressionValueIsNotNull(label, "label");
        label.setText(text);
    }

    private void inflate(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_coach_client_bottom_bar, this, true);
    }

    private void injectDependencies() {
        ComponentFactory.createViewComponent(this).inject(this);
    }

    @Override
    public void onNoClientSelected() {
        RxUtils.hide(this);
    }

    public final BarPresenter getPresenter() {
        BarPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return presenter;
    }

    public final void setPresenter(BarPresenter barPresenter) {
        Intrinsics.checkParameterIsNotNull(barPresenter, "<set-?>");
        this.presenter = barPresenter;
    }

    public BarPresenter presenter;

    private HashMap _$_findViewCache;

    /**
     * The map is created lazily. A lookup that found nothing is retried through findViewById on
     * the next call, so views added later can still be found.
     */
    private View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }
}
