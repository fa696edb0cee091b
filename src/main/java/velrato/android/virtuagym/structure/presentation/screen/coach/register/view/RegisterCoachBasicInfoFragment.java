/*
 * Shows the first step of coach registration and implements the presenter's View. onViewCreated
 * inflates nothing itself but limits what each field accepts, wires the cancel, gender and next
 * buttons to the listener classes, and finally hands the fragment to the injected presenter. The
 * listeners update presenter state and call the static selectMale and selectFemale helpers to fade
 * the gender highlights. Field text and error messages go through the View methods. Those methods
 * find widgets via a per-fragment id-to-view cache that is cleared when the view is destroyed.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.register.view;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.extensions.ViewExtensions;
import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.presentation.widget.edittext.FilterType;
import velrato.android.common.structure.presentation.widget.edittext.InputFormatFilter;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.coach.register.presenter.RegisterCoachBasicInfoPresenter;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterCoachBasicInfoFragment extends Fragment implements RegisterCoachBasicInfoPresenter.View {
    public static final Companion companion = new Companion((byte) 0);
    /**
     * Maps layout ids to found views. It is created on first lookup and emptied in onDestroyView.
     */
    private HashMap _$_findViewCache;
    /**
     * Set by the screen component's inject call in onViewCreated. Until then, every read through
     * getPresenter or getGender throws.
     */
    public RegisterCoachBasicInfoPresenter presenter;

    /**
     * The listener classes reach the presenter through here. It throws an uninitialized-property
     * exception instead of returning null.
     */
    public final RegisterCoachBasicInfoPresenter getPresenter() {
        RegisterCoachBasicInfoPresenter registerCoachBasicInfoPresenter = this.presenter;
        if (registerCoachBasicInfoPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return registerCoachBasicInfoPresenter;
    }

    /**
     * Animates alpha to fully opaque over 200 ms. A ViewPropertyAnimator starts on its own, so no
     * start call is needed.
     */
    private static void fadeIn(View view) {
        ViewPropertyAnimator animate = view.animate().alpha(1.0f);
        Intrinsics.checkExpressionValueIsNotNull(animate, "view.animate()\n                .alpha(1F)");
        animate.setDuration(200);
    }

    /**
     * Animates alpha to fully transparent over 200 ms. The view stays in the layout and can still
     * receive taps.
     */
    private static void fadeOut(View view) {
        ViewPropertyAnimator animate = view.animate().alpha(0.0f);
        Intrinsics.checkExpressionValueIsNotNull(animate, "view.animate()\n                .alpha(0F)");
        animate.setDuration(200);
    }

    /**
     * Fades the male icon and text out and the female ones in. It needs the fragment's view to
     * exist; otherwise the lookup returns null and the not-null check throws.
     */
    public static final void selectFemale(RegisterCoachBasicInfoFragment registerCoachBasicInfoFragment) {
        ImageView maleIcon = (ImageView) registerCoachBasicInfoFragment._$_findCachedViewById(R.id.male_icon_active);
        Intrinsics.checkExpressionValueIsNotNull(maleIcon, "male_icon_active");
        fadeOut(maleIcon);
        TextView maleText = (TextView) registerCoachBasicInfoFragment._$_findCachedViewById(R.id.male_text_active);
        Intrinsics.checkExpressionValueIsNotNull(maleText, "male_text_active");
        fadeOut(maleText);
        ImageView femaleIcon = (ImageView) registerCoachBasicInfoFragment._$_findCachedViewById(R.id.female_icon_active);
        Intrinsics.checkExpressionValueIsNotNull(femaleIcon, "female_icon_active");
        fadeIn(femaleIcon);
        TextView femaleText = (TextView) registerCoachBasicInfoFragment._$_findCachedViewById(R.id.female_text_active);
        Intrinsics.checkExpressionValueIsNotNull(femaleText, "female_text_active");
        fadeIn(femaleText);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        if (viewGroup != null) {
            // Inflates the layout through the RxUtils helper with the container as parent.
            return RxUtils.inflate(viewGroup, R.layout.fragment_register_coach_basic_info);
        }
        return null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // Injection must come first, because the presenter is read further down in this method.
        ComponentFactory.createScreenComponent(getActivity()).inject(this);
        TextInputEditText textInputEditText = (TextInputEditText) _$_findCachedViewById(R.id.first_name);
        Intrinsics.checkExpressionValueIsNotNull(textInputEditText, "first_name");
        // The first name is limited to the name format and at most 25 chars. Last name allows 35
        // and business name 50, while phone gets no filter here. These are upper limits;
        // NextClickListener checks the lower ones.
        textInputEditText.setFilters(new InputFilter[]{new InputFormatFilter(FilterType.BUSINESS_CLIENT_NAME), new InputFilter.LengthFilter(25)});
        EditText editText = (EditText) _$_findCachedViewById(R.id.last_name);
        Intrinsics.checkExpressionValueIsNotNull(editText, "last_name");
        editText.setFilters(new InputFilter[]{new InputFormatFilter(FilterType.BUSINESS_CLIENT_NAME), new InputFilter.LengthFilter(35)});
        EditText editText2 = (EditText) _$_findCachedViewById(R.id.business_name);
        Intrinsics.checkExpressionValueIsNotNull(editText2, "business_name");
        editText2.setFilters(new InputFilter[]{new InputFormatFilter(FilterType.BUSINESS), new InputFilter.LengthFilter(50)});
        TextInputEditText textInputEditText2 = (TextInputEditText) _$_findCachedViewById(R.id.first_name);
        Intrinsics.checkExpressionValueIsNotNull(textInputEditText2, "first_name");
        // The helper is called on four fields in turn, ending with phone.
        ViewExtensions.focusAndShowKeyboard(textInputEditText2, getActivity());
        EditText editText3 = (EditText) _$_findCachedViewById(R.id.last_name);
        Intrinsics.checkExpressionValueIsNotNull(editText3, "last_name");
        ViewExtensions.focusAndShowKeyboard(editText3, getActivity());
        EditText editText4 = (EditText) _$_findCachedViewById(R.id.business_name);
        Intrinsics.checkExpressionValueIsNotNull(editText4, "business_name");
        ViewExtensions.focusAndShowKeyboard(editText4, getActivity());
        EditText editText5 = (EditText) _$_findCachedViewById(R.id.phone);
        Intrinsics.checkExpressionValueIsNotNull(editText5, "phone");
        ViewExtensions.focusAndShowKeyboard(editText5, getActivity());
        ((ImageView) _$_findCachedViewById(R.id.cancel_button)).setOnClickListener(new CancelClickListener(this));
        ((ImageView) _$_findCachedViewById(R.id.male_icon_active)).setOnClickListener(new MaleClickListener(this));
        ((ImageView) _$_findCachedViewById(R.id.female_icon_active)).setOnClickListener(new FemaleClickListener(this));
        ((Button) _$_findCachedViewById(R.id.next_button)).setOnClickListener(new NextClickListener(this));
        // By this point injection must have set the presenter; if it did not, this throws.
        RegisterCoachBasicInfoPresenter registerCoachBasicInfoPresenter = this.presenter;
        if (registerCoachBasicInfoPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        RegisterCoachBasicInfoFragment registerCoachBasicInfoFragment = this;
        Intrinsics.checkParameterIsNotNull(registerCoachBasicInfoFragment, "view");
        // Assigning the View last is safe, because the click listeners above cannot run before
        // this method returns, and NextClickListener needs this field.
        registerCoachBasicInfoPresenter.view = registerCoachBasicInfoFragment;
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.coach.register.presenter.RegisterCoachBasicInfoPresenter.View
    public final Gender getGender() {
        RegisterCoachBasicInfoPresenter registerCoachBasicInfoPresenter = this.presenter;
        if (registerCoachBasicInfoPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return registerCoachBasicInfoPresenter.gender;
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.coach.register.presenter.RegisterCoachBasicInfoPresenter.View
    public final String getFirstName() {
        TextInputEditText textInputEditText = (TextInputEditText) _$_findCachedViewById(R.id.first_name);
        Intrinsics.checkExpressionValueIsNotNull(textInputEditText, "first_name");
        return String.valueOf(textInputEditText.getText());
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.coach.register.presenter.RegisterCoachBasicInfoPresenter.View
    public final String getLastName() {
        EditText editText = (EditText) _$_findCachedViewById(R.id.last_name);
        Intrinsics.checkExpressionValueIsNotNull(editText, "last_name");
        return editText.getText().toString();
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.coach.register.presenter.RegisterCoachBasicInfoPresenter.View
    public final String getBusinessName() {
        EditText editText = (EditText) _$_findCachedViewById(R.id.business_name);
        Intrinsics.checkExpressionValueIsNotNull(editText, "business_name");
        return editText.getText().toString();
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.coach.register.presenter.RegisterCoachBasicInfoPresenter.View
    public final String getPhone() {
        EditText editText = (EditText) _$_findCachedViewById(R.id.phone);
        Intrinsics.checkExpressionValueIsNotNull(editText, "phone");
        return editText.getText().toString();
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.coach.register.presenter.RegisterCoachBasicInfoPresenter.View
    public final void showFirstNameError() {
        TextInputEditText textInputEditText = (TextInputEditText) _$_findCachedViewById(R.id.first_name);
        Intrinsics.checkExpressionValueIsNotNull(textInputEditText, "first_name");
        // The 2 fills the string's count placeholder and matches the first-name minimum in
        // NextClickListener.
        textInputEditText.setError(getResources().getString(R.string.validate_minimum_required, 2));
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.coach.register.presenter.RegisterCoachBasicInfoPresenter.View
    public final void showLastNameError() {
        EditText editText = (EditText) _$_findCachedViewById(R.id.last_name);
        Intrinsics.checkExpressionValueIsNotNull(editText, "last_name");
        // The 2 matches the last-name minimum in NextClickListener.
        editText.setError(getResources().getString(R.string.validate_minimum_required, 2));
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.coach.register.presenter.RegisterCoachBasicInfoPresenter.View
    public final void showBusinessNameError() {
        EditText editText = (EditText) _$_findCachedViewById(R.id.business_name);
        Intrinsics.checkExpressionValueIsNotNull(editText, "business_name");
        // The 1 matches the business-name minimum in NextClickListener.
        editText.setError(getResources().getString(R.string.validate_minimum_required, 1));
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.coach.register.presenter.RegisterCoachBasicInfoPresenter.View
    public final void showPhoneError() {
        EditText editText = (EditText) _$_findCachedViewById(R.id.phone);
        Intrinsics.checkExpressionValueIsNotNull(editText, "phone");
        // The phone error uses a separate string with no count argument, so the 7-char minimum is
        // not passed in.
        editText.setError(getResources().getString(R.string.valid_phone_for_clients_required));
    }

    /**
     * Mirrors selectFemale: the male icon and text fade in and the female ones fade out.
     */
    public static final void selectMale(RegisterCoachBasicInfoFragment registerCoachBasicInfoFragment) {
        ImageView maleIcon = (ImageView) registerCoachBasicInfoFragment._$_findCachedViewById(R.id.male_icon_active);
        Intrinsics.checkExpressionValueIsNotNull(maleIcon, "male_icon_active");
        fadeIn(maleIcon);
        TextView maleText = (TextView) registerCoachBasicInfoFragment._$_findCachedViewById(R.id.male_text_active);
        Intrinsics.checkExpressionValueIsNotNull(maleText, "male_text_active");
        fadeIn(maleText);
        ImageView femaleIcon = (ImageView) registerCoachBasicInfoFragment._$_findCachedViewById(R.id.female_icon_active);
        Intrinsics.checkExpressionValueIsNotNull(femaleIcon, "female_icon_active");
        fadeOut(femaleIcon);
        TextView femaleText = (TextView) registerCoachBasicInfoFragment._$_findCachedViewById(R.id.female_text_active);
        Intrinsics.checkExpressionValueIsNotNull(femaleText, "female_text_active");
        fadeOut(femaleText);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Looks an id up in the cache and falls back to findViewById on the root view. For example,
     * the first call for R.id.phone searches the root and stores the result, and later calls
     * return it from the map. Returns null when getView() is null.
     */
    private View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // A null result is stored too, but get then returns null, so that id is searched again
            // on the next call.
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Has no members; the single instance lives in the static companion field.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
