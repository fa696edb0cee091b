/*
 * Binds UserDetailsPage's view fields and callbacks from a root view and clears them again on
 * unbind. The constructor finds each required view by id, casts it, and assigns it to the target's
 * field. It also wires listeners: a birthday click calls showDate, spinner selections call
 * onHeightItemSelected or onWeightItemSelected, and clicks on the inactive gender icons call
 * pickMale or pickFemale. Views that received listeners are kept in fields so unbind can detach
 * them. unbind may run once; a second call throws.
 */
package velrato.android.virtuagym.structure.presentation.screen.onboarding.view.page;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.vitpt.R;

public class UserDetailsPage_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private UserDetailsPage target;

  private View birthdayView;

  private View heightSpinnerView;

  private View weightSpinnerView;

  private View maleIconView;

  private View femaleIconView;

  @UiThread
  public UserDetailsPage_ViewBinding(final UserDetailsPage target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted text names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.age, "field 'mBirthday' and method 'showDate'");
    target.mBirthday = Utils.castView(view, R.id.age, "field 'mBirthday'", EditText.class);
    birthdayView = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // handled, so showDate is not triggered twice by one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showDate();
      }
    });
    target.mHeightCm = Utils.findRequiredViewAsType(source, R.id.height_cm, "field 'mHeightCm'", EditText.class);
    target.mHeightFeet = Utils.findRequiredViewAsType(source, R.id.height_feet, "field 'mHeightFeet'", EditText.class);
    target.mHeightInch = Utils.findRequiredViewAsType(source, R.id.height_inch, "field 'mHeightInch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.height_unit_spinner, "field 'mHeightSpinner' and method 'onHeightItemSelected'");
    target.mHeightSpinner = Utils.castView(view, R.id.height_unit_spinner, "field 'mHeightSpinner'", Spinner.class);
    heightSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        target.onHeightItemSelected(position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    target.mWeight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'mWeight'", EditText.class);
    target.mMaleActiveImage = Utils.findRequiredViewAsType(source, R.id.male_icon_active, "field 'mMaleActiveImage'", ImageView.class);
    target.mFemaleActiveImage = Utils.findRequiredViewAsType(source, R.id.female_icon_active, "field 'mFemaleActiveImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.weight_unit_spinner, "field 'mWeightSpinner' and method 'onWeightItemSelected'");
    target.mWeightSpinner = Utils.castView(view, R.id.weight_unit_spinner, "field 'mWeightSpinner'", Spinner.class);
    weightSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        target.onWeightItemSelected(position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", ScrollView.class);
    // The inactive icons receive the gender clicks. The clicked view is cast to ImageView before
    // being passed on, and only this listener keeps a reference to the view.
    view = Utils.findRequiredView(source, R.id.male_icon_inactive, "method 'pickMale'");
    maleIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.pickMale(Utils.castParam(clickedView, "doClick", 0, "pickMale", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.female_icon_inactive, "method 'pickFemale'");
    femaleIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.pickFemale(Utils.castParam(clickedView, "doClick", 0, "pickFemale", 0, ImageView.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailsPage target = this.target;
    // Guards against a second unbind, since the target reference is gone after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even a partly finished unbind cannot be repeated.
    this.target = null;

    target.mBirthday = null;
    target.mHeightCm = null;
    target.mHeightFeet = null;
    target.mHeightInch = null;
    target.mHeightSpinner = null;
    target.mWeight = null;
    target.mMaleActiveImage = null;
    target.mFemaleActiveImage = null;
    target.mWeightSpinner = null;
    target.mScrollView = null;

    // Listeners are removed so these views no longer hold callbacks into the page after unbind.
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    ((AdapterView<?>) heightSpinnerView).setOnItemSelectedListener(null);
    heightSpinnerView = null;
    ((AdapterView<?>) weightSpinnerView).setOnItemSelectedListener(null);
    weightSpinnerView = null;
    maleIconView.setOnClickListener(null);
    maleIconView = null;
    femaleIconView.setOnClickListener(null);
    femaleIconView = null;
  }
}
