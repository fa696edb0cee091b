/*
 * Screen for editing the sets of one strength activity, acting as the passive view for its
 * presenter. onCreate sets the layout and attaches the keyboard resizer. It injects the presenter,
 * keyboard controller and weight unit, and wires the spinner, set list, text fields and remove
 * button to small listener classes that forward user input to the presenter. It attaches itself to
 * the presenter last. The presenter then drives the screen through the view methods, reading its
 * inputs from the launching Intent's extras, and closes it through finishWithResult, which writes
 * the edited activity JSON back into that same Intent.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor.strength.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import velrato.android.common.structure.data.metrics.Weight;
import velrato.android.common.structure.data.metrics.WeightUnit;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.model.workout.set.SetEntry;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.editor.EditorActionListener;
import velrato.android.common.structure.presentation.editor.KeyboardController;
import velrato.android.common.structure.presentation.widget.edittext.BrandAwareEditText;
import velrato.android.common.structure.presentation.widget.edittext.DecimalInputFilter;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.ui.activity.di.ActivityComponentFactory;
import velrato.android.ui.activity.presentation.screen.activity.editor.strength.presenter.StrengthActivityEditorPresenter;
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.SetContainer;
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.StrengthSetContainerView;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class StrengthActivityEditorActivity extends BaseActivity implements StrengthActivityEditorView {
    /**
     * Maps view ids to found views; created on first lookup and never cleared.
     */
    private HashMap _$_findViewCache;

    public static final StrengthActivityEditorActivity.Companion companion = new StrengthActivityEditorActivity.Companion((byte) 0);
    /**
     * These three are filled by the inject call in onCreate, and the read sites here throw if a
     * value is still null.
     */
    public StrengthActivityEditorPresenter presenter;
    public KeyboardController softKeyboardController;
    public WeightUnit weightUnit;

    /**
     * Fails fast with an exception instead of returning null when injection has not run yet.
     */
    public final StrengthActivityEditorPresenter getPresenter() {
        StrengthActivityEditorPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return presenter;
    }

    /**
     * Looks each id up once and reuses the result; a null result is stored too, but a stored null
     * counts as a miss, so a missing view is searched for again on every call.
     */
    private View _$_findCachedViewById(int viewId) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(Integer.valueOf(viewId));
        if(view == null) {
            view = this.findViewById(viewId);
            this._$_findViewCache.put(Integer.valueOf(viewId), view);
        }

        return view;
    }

    /**
     * Editor-action listener set up for the NEXT action, whose callback asks the presenter to
     * advance; it is installed only by the two enable…NextAction methods.
     */
    final class NextActionListener extends EditorActionListener {
        public NextActionListener() {
            super(EditorActionListener.EditorAction.NEXT);
        }

        @Override
        public final void onEditorActionTriggered() {
            StrengthActivityEditorActivity.this.getPresenter().onNextAction();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before KeyboardAdjuster, which reads the first child of the
        // content frame, and before any view lookup below.
        this.setContentView(R.layout.activity_strength_activity_editor);
        KeyboardAdjuster.attach((Activity)this);
        // Injection comes before every read of presenter or weightUnit below; without it those
        // reads throw.
        ActivityComponentFactory.createActivityComponent((FragmentActivity)(this))
                .inject(this);
        BrandAwareToolbar toolbarView = (BrandAwareToolbar)(this._$_findCachedViewById(R.id.toolbar));
        this.setSupportActionBar(toolbarView);
        displayBackArrow((BrandAwareToolbar)(this._$_findCachedViewById(R.id.toolbar)));
        AppCompatSpinner typeSelector = (AppCompatSpinner)(this._$_findCachedViewById(R.id.set_type_selector));
        Intrinsics.checkExpressionValueIsNotNull((Object)typeSelector, "set_type_selector");
        // Spinner positions are indexes into this string array; the same index goes to the
        // presenter on selection and comes back through selectSetType.
        ArrayAdapter<CharSequence> typeAdapter = new ArrayAdapter<CharSequence>((Context)this,
                R.layout.view_holder_spinner_item_left,
                this.getResources().getStringArray(R.array.strength_activity_editor_set_type_selector));
        SpinnerAdapter spinnerAdapter = (SpinnerAdapter)(typeAdapter);
        typeSelector.setAdapter(spinnerAdapter);
        AppCompatSpinner typeSelectorView = (AppCompatSpinner)(this._$_findCachedViewById(R.id.set_type_selector));
        Intrinsics.checkExpressionValueIsNotNull((Object)typeSelectorView, "set_type_selector");
        typeSelectorView.setOnItemSelectedListener((AdapterView.OnItemSelectedListener)(new SetTypeSelectedListener(this)));
        ScrollView scrollView = (ScrollView)(this._$_findCachedViewById(R.id.scroll_view));
        // TouchBlocker returns true for every event, so finger drags never scroll this view.
        scrollView.setOnTouchListener(TouchBlocker.instance);
        StrengthSetContainerView setsView = (StrengthSetContainerView)(this._$_findCachedViewById(R.id.sets));
        setsView.setOnSetClickedListener((SetContainer.OnSetClickedListener)(new SetClickListener(this)));
        ((BrandAwareEditText)(this._$_findCachedViewById(R.id.input_set_value)))
                .addTextChangedListener((TextWatcher)(new SetValueWatcher(this)));
        BrandAwareEditText weightInput = (BrandAwareEditText)(this._$_findCachedViewById(R.id.input_weight));
        Intrinsics.checkExpressionValueIsNotNull((Object)weightInput, "input_weight");
        // setFilters replaces any filters declared for the field with this single decimal filter.
        InputFilter[] filters = new InputFilter[]{new DecimalInputFilter()};
        weightInput.setFilters(filters);
        BrandAwareEditText weightInputView = (BrandAwareEditText)(this._$_findCachedViewById(R.id.input_weight));
        weightInputView.addTextChangedListener((TextWatcher)(new WeightWatcher(this)));
        AppCompatTextView weightUnitView = (AppCompatTextView)(this._$_findCachedViewById(R.id.input_weight_unit));
        Intrinsics.checkExpressionValueIsNotNull((Object)weightUnitView, "input_weight_unit");
        WeightUnit weightUnit = this.weightUnit;
        if (weightUnit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("weightUnit");
        }
        // The unit label comes from the injected unit's string resource and is set only here.
        String weightUnitName = this.getString(weightUnit.getNameResId());
        weightUnitView.setText((CharSequence)weightUnitName);
        Button removeSetButton = (Button)(this._$_findCachedViewById(R.id.button_remove_set));
        removeSetButton.setOnClickListener((View.OnClickListener)(new RemoveSetClickListener(this)));
        StrengthActivityEditorPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Attached last so every listener and label is in place before the presenter starts
        // calling back into the view.
        presenter.attachView((StrengthActivityEditorView)(this));
    }

    /**
     * Does not close the screen: it only calls presenter.onFinish. The screen closes when the
     * presenter calls finishWithResult, which goes around this override through super.finish.
     */
    @Override
    public final void finish() {
        StrengthActivityEditorPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        presenter.onFinish();
    }

    @Override
    public final void setToolbarTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        // Non-null once onCreate has installed the toolbar as the support action bar; before that,
        // this throws a NullPointerException.
        ActionBar supportActionBar = this.getSupportActionBar();
        if(supportActionBar == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(supportActionBar, "supportActionBar!!");
        CharSequence titleText = (CharSequence)title;
        supportActionBar.setTitle(titleText);
    }

    @Override
    public final int getCurrentSetPosition() {
        Intent intent = this.getIntent();
        String key = "extra_current_set_position";
        int defaultPosition = 0;
        // Defaults to the first set when the extra is absent; selectSet rewrites this extra, so
        // later reads return the last selected set.
        return intent.getIntExtra(key, defaultPosition);
    }

    @Override
    public final ActivityDetails getActivityDetails() {
        Intent intent = this.getIntent();
        String key = "extra_activity_info_json";
        String activityInfoJson = intent.getStringExtra(key);
        // A new object is parsed on every call, so changes to a returned instance are not stored
        // in the Intent; a missing extra makes Gson return null, which the next check turns into
        // an exception.
        Object activityDetails = (new Gson()).fromJson(activityInfoJson, ActivityDetails.class);
        Intrinsics.checkExpressionValueIsNotNull(activityDetails, "Gson().fromJson(activity…ActivityInfo::class.java)");
        return (ActivityDetails)activityDetails;
    }

    @Override
    public final boolean areWeightsEditable() {
        Intent intent = this.getIntent();
        String key = "weights_editable";
        boolean defaultEditable = true;
        // Weights are editable unless the launcher passed false.
        return intent.getBooleanExtra(key, defaultEditable);
    }

    @Override
    public final void showSets(List<SetEntry> setsList, SetType setType) {
        Intrinsics.checkParameterIsNotNull(setsList, "setsList");
        Intrinsics.checkParameterIsNotNull(setType, "setType");
        StrengthSetContainerView setsView = (StrengthSetContainerView)(this._$_findCachedViewById(R.id.sets));
        setsView.setSets(setsList, setType);
    }

    @Override
    public final void selectSet(int position) {
        // Stored before the view update so that getCurrentSetPosition agrees with the highlighted
        // set.
        this.getIntent().putExtra("extra_current_set_position", position);
        StrengthSetContainerView setsView = (StrengthSetContainerView)(this._$_findCachedViewById(R.id.sets));
        setsView.selectSet(position);
    }

    @Override
    public final void showSetWeights() {
        StrengthSetContainerView setsView = (StrengthSetContainerView)(this._$_findCachedViewById(R.id.sets));
        setsView.showWeights();
    }

    @Override
    public final void hideSetWeights() {
        StrengthSetContainerView setsView = (StrengthSetContainerView)(this._$_findCachedViewById(R.id.sets));
        setsView.hideWeights();
    }

    @Override
    public final void showWeightInput() {
        RelativeLayout weightContainer = (RelativeLayout)(this._$_findCachedViewById(R.id.input_weight_container));
        Intrinsics.checkExpressionValueIsNotNull(weightContainer, "input_weight_container");
        weightContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideWeightInput() {
        RelativeLayout weightContainer = (RelativeLayout)(this._$_findCachedViewById(R.id.input_weight_container));
        Intrinsics.checkExpressionValueIsNotNull(weightContainer, "input_weight_container");
        // GONE frees the container's space, unlike the remove button, which is hidden with
        // INVISIBLE.
        weightContainer.setVisibility(View.GONE);
    }

    @Override
    public final void showRemoveSetButton() {
        Button removeSetButton = (Button)(this._$_findCachedViewById(R.id.button_remove_set));
        Intrinsics.checkExpressionValueIsNotNull(removeSetButton, "button_remove_set");
        removeSetButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideRemoveSetButton() {
        Button removeSetButton = (Button)(this._$_findCachedViewById(R.id.button_remove_set));
        Intrinsics.checkExpressionValueIsNotNull(removeSetButton, "button_remove_set");
        // INVISIBLE keeps the button's space, so the surrounding layout does not shift when it is
        // toggled.
        removeSetButton.setVisibility(View.INVISIBLE);
    }

    /**
     * A programmatic selection change is reported to SetTypeSelectedListener just like a user
     * pick, so the presenter hears about the new type again.
     */
    @Override
    public final void selectSetType(int position) {
        ((AppCompatSpinner)(this._$_findCachedViewById(R.id.set_type_selector))).setSelection(position);
    }

    @Override
    public final void setSetValue(int value) {
        BrandAwareEditText setValueInput = (BrandAwareEditText)(this._$_findCachedViewById(R.id.input_set_value));
        Intrinsics.checkExpressionValueIsNotNull((Object)setValueInput, "input_set_value");
        // Clears any too-small or too-large error before showing the new value.
        setValueInput.setError((CharSequence)null);
        BrandAwareEditText setValueInputView = (BrandAwareEditText)(this._$_findCachedViewById(R.id.input_set_value));
        // setText fires SetValueWatcher, so the presenter receives this value back through
        // onSetValueChanged; focusing and selecting all afterwards makes the next keystroke
        // replace it, e.g. 12 is selected and typing 8 leaves 8.
        setValueInputView.setText((CharSequence)String.valueOf(value));
        ((BrandAwareEditText)(this._$_findCachedViewById(R.id.input_set_value))).requestFocus();
        ((BrandAwareEditText)(this._$_findCachedViewById(R.id.input_set_value))).selectAll();
    }

    @Override
    public final void showRepetitionsUnit() {
        AppCompatTextView unitView = (AppCompatTextView)(this._$_findCachedViewById(R.id.input_set_value_unit));
        Intrinsics.checkExpressionValueIsNotNull((Object)unitView, "input_set_value_unit");
        // Shares the unit label with showSecondsUnit; the latest call wins.
        unitView.setText((CharSequence)"x");
    }

    @Override
    public final void showSecondsUnit() {
        AppCompatTextView unitView = (AppCompatTextView)(this._$_findCachedViewById(R.id.input_set_value_unit));
        Intrinsics.checkExpressionValueIsNotNull((Object)unitView, "input_set_value_unit");
        unitView.setText((CharSequence)"s");
    }

    @Override
    public final void setWeight(Weight weight) {
        Intrinsics.checkParameterIsNotNull(weight, "weight");
        BrandAwareEditText weightInput = (BrandAwareEditText)(this._$_findCachedViewById(R.id.input_weight));
        // setText fires WeightWatcher, which parses this text with commas read as dots and reports
        // the number to the presenter.
        weightInput.setText((CharSequence)weight.getFormattedValue());
    }

    @Override
    public final void showKeyboard() {
        KeyboardController keyboardController = this.softKeyboardController;
        String propertyName = "softKeyboardController";
        if(keyboardController == null) {
            Intrinsics.throwUninitializedPropertyAccessException(propertyName);
        }

        // The keyboard is always opened for the set-value field, not the weight field.
        BrandAwareEditText setValueInput = (BrandAwareEditText)(this._$_findCachedViewById(R.id.input_set_value));
        keyboardController.showKeyboard(setValueInput);
    }

    @Override
    public final void showSetValueTooSmallError() {
        BrandAwareEditText setValueInput = (BrandAwareEditText)(this._$_findCachedViewById(R.id.input_set_value));
        String message = this.getString(R.string.input_error_amount_too_small);
        // The null drawable shows the message with no error icon; setSetValue clears this error.
        setValueInput.setError((CharSequence)message, (Drawable)null);
    }

    @Override
    public final void showSetValueTooLargeError() {
        BrandAwareEditText setValueInput = (BrandAwareEditText)(this._$_findCachedViewById(R.id.input_set_value));
        String message = this.getString(R.string.input_error_amount_too_large);
        setValueInput.setError((CharSequence)message, (Drawable)null);
    }

    @Override
    public final void showWeightTooSmallError() {
        BrandAwareEditText weightInput = (BrandAwareEditText)(this._$_findCachedViewById(R.id.input_weight));
        String message = this.getString(R.string.input_error_amount_too_small);
        // Uses the same too-small message resource as the set-value field.
        weightInput.setError((CharSequence)message, (Drawable)null);
    }

    @Override
    public final void showWeightTooLargeError() {
        BrandAwareEditText weightInput = (BrandAwareEditText)(this._$_findCachedViewById(R.id.input_weight));
        String message = this.getString(R.string.input_error_amount_too_large);
        weightInput.setError((CharSequence)message, (Drawable)null);
    }

    /**
     * Holds no members; the byte constructor only delegates to the private one.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    @Override
    public final void finishWithResult(String activityInfoJson) {
        Intrinsics.checkParameterIsNotNull(activityInfoJson, "activityInfoJson");
        Intent intent = this.getIntent();
        // Written under the same key that getActivityDetails reads from.
        intent.putExtra("extra_activity_info_json", activityInfoJson);
        // The caller's own Intent is returned with the updated activity
        // JSON.
        this.setResult(Activity.RESULT_OK, intent);
        // super.finish closes the screen directly, whereas calling this.finish here would only
        // notify the presenter again.
        super.finish();
    }

    /**
     * Each call installs a fresh NextActionListener, replacing any editor-action listener the
     * field had.
     */
    @Override
    public final void enableSetValueNextAction() {
        ((BrandAwareEditText)(this._$_findCachedViewById(R.id.input_set_value)))
                .setOnEditorActionListener((TextView.OnEditorActionListener)(new NextActionListener()));
    }

    /**
     * Same as for the set-value field, applied to the weight input.
     */
    @Override
    public final void enableWeightNextAction() {
        ((BrandAwareEditText)(this._$_findCachedViewById(R.id.input_weight)))
                .setOnEditorActionListener((TextView.OnEditorActionListener)(new NextActionListener()));
    }


}
