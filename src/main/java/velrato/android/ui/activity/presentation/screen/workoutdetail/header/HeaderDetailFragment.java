/*
 * Shows a plan's details inside the header's first tab. After the view is inflated, onViewCreated
 * copies duration, difficulty, description, goal and equipment from the PlanHeaderItem into text
 * and image views, and either draws a QR code or hides its slot. View lookups go through a
 * per-fragment id cache that onDestroyView empties.
 */
package velrato.android.ui.activity.presentation.screen.workoutdetail.header;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import velrato.android.common.structure.data.qrcode.QrCodeGenerator;
import velrato.android.common.structure.domain.model.plandefinition.Difficulty;
import velrato.android.common.structure.domain.units.DpConverter;
import velrato.android.common.structure.presentation.widget.image.BrandAwareImageView;
import velrato.android.library.ui.activity.R;
import velrato.android.ui.activity.di.ActivityComponentFactory;
import velrato.android.ui.activity.presentation.screen.plandetail.PlanHeaderItem;

import java.util.HashMap;

public final class HeaderDetailFragment extends Fragment {
    /**
     * The companion has no fields or methods besides its constructors.
     */
    public static final Companion companion = new Companion((byte) 0);
    /**
     * Shown in place of a null or empty description or equipment text.
     */
    private static String placeholder = "-";
    public DpConverter dimensionConverter;
    /**
     * Set by HeaderDelegate before the fragment is shown; while it is null, onViewCreated fills no
     * views.
     */
    PlanHeaderItem item;
    public QrCodeGenerator qrCodeGenerator;
    boolean showQrCode;
    private HashMap viewCache;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Injects the public fields, such as dimensionConverter, in onCreate, before onViewCreated
        // reads them.
        ActivityComponentFactory.createStatisticsComponent(getActivity()).inject(this);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_workout_detail_header_detail, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        PlanHeaderItem planHeaderItem = this.item;
        if (planHeaderItem != null) {
            TextView textView = (TextView) findCachedView(R.id.workout_duration);
            textView.setText(planHeaderItem.duration);
            Difficulty difficulty = planHeaderItem.difficulty;
            ((TextView) findCachedView(R.id.workout_level)).setText(difficulty.getTitleResId());
            ((BrandAwareImageView) findCachedView(R.id.workout_level_icon)).setImageResource(difficulty.getIconResId());
            if (this.showQrCode) {
                DpConverter dpConverter = this.dimensionConverter;
                // Converts 90 dp through the injected DpConverter; the result goes to the
                // generator together with the plan link and error correction level L.
                int qrCodeSize = dpConverter.dpToPx(90.0f);
                // The QR code encodes a link to this plan.
                String planUrl = "exampleapp://plan/" + planHeaderItem.planId;
                ((ImageView) findCachedView(R.id.qr_code)).setImageBitmap(QrCodeGenerator.generate(planUrl, qrCodeSize, ErrorCorrectionLevel.L));
            } else {
                ImageView imageView = (ImageView) findCachedView(R.id.qr_code);
                // View.GONE, so the hidden QR code takes no space in the layout.
                imageView.setVisibility(View.GONE);
            }
            // Description and equipment pass through valueOrPlaceholder, while goal and difficulty
            // text come from resource ids.
            String description = planHeaderItem.description;
            ((TextView) findCachedView(R.id.workout_description)).setText(valueOrPlaceholder(description));
            ((TextView) findCachedView(R.id.workout_goal)).setText(planHeaderItem.goal.getNameResId());
            ((TextView) findCachedView(R.id.workout_equipment)).setText(valueOrPlaceholder(planHeaderItem.equipment));
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and the empty string, so both give "-"; a string of
     * spaces is returned unchanged.
     */
    private static String valueOrPlaceholder(String str) {
        if (TextUtils.isEmpty(str)) {
            return placeholder;
        }
        return str;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the view hierarchy being destroyed; clearing them makes the next
        // onViewCreated look up the new views.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Caches looked-up views by id; returns null while the fragment has no view.
    private View findCachedView(int id) {
        // The map is created lazily on first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        View foundView = rootView.findViewById(id);
        // A missing id stores null, and because the lookup above treats null as a miss, it is
        // searched again on each call.
        this.viewCache.put(Integer.valueOf(id), foundView);
        return foundView;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(byte b) {
            this();
        }
    }
}
