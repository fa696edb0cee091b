/*
 * Formats a user's activity totals and pushes them to a card view, and turns profile-load results
 * into what the card shows. StatisticsCard.refreshContent reads the injected club, user and unit
 * fields and calls the show* methods directly, or subscribes the two nested callbacks to a profile
 * request. Every output goes through the view field, so it must be set before any show* method or
 * callback runs. Values are formatted with the default locale's NumberFormat, so 12345 appears as
 * "12,345" under a US locale.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.statistics.presenter;

import velrato.android.common.structure.data.metrics.DistanceUnit;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.domain.model.user.UserProfile;
import velrato.android.common.structure.domain.units.DistanceConverter;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.widget.card.statistics.interactor.StatisticsCardRetrieveInteractor;

import java.text.NumberFormat;

public final class StatisticsCardPresenter {
  /**
   * Nothing in this class assigns these public fields, so each must be set from outside before a
   * method that reads it runs; refreshContent reads several of them directly.
   */
  public StatisticsCardRetrieveInteractor statisticsCardRetrieveInteractor;
  public DistanceConverter distanceConverter;
  public ResourceProvider resourceRetriever;
  public ProfileHelper userDetails;
  public ClubFeatures clubFeatures;
  public DistanceUnit distanceUnit;

  /**
   * StatisticsCard.refreshContent adds each profile request subscription here, so pending requests
   * can be cancelled together through the composite.
   */
  public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

  /**
   * Assigned in StatisticsCard.onCardShown; until then every show* method and callback would
   * dereference null.
   */
  public StatisticsCardPresenter.View view;

  /**
   * Hides the loader first, so a failed load leaves only the localized error text and no spinner.
   */
  final void showLoadError() {
    this.view.hideLoader();

    String errorMessage = this.resourceRetriever.getString(R.string.error_failed_load_statistics);
    this.view.showErrorMessage(errorMessage);
  }

  public final void showCaloriesBurned(long totalKcal) {
    String formattedValue = NumberFormat.getInstance().format(totalKcal);
    this.view.setCaloriesBurned(formattedValue);
  }

  public final void showMinutesOfExercise(long totalMin) {
    String formattedValue = NumberFormat.getInstance().format(totalMin);
    this.view.setMinutesOfExercise(formattedValue);
  }

  public final void showTotalTraveled(long totalKm) {
    String formattedTotalTraveled;

    // Only KM and MILES set the text. The input is always kilometres and is converted for MILES,
    // so a stored 10 km whose conversion gives 6.2 is shown as "7".
    switch(this.distanceUnit) {
      case KM:
        formattedTotalTraveled = NumberFormat.getInstance().format(totalKm);
        this.view.setTotalTraveled(formattedTotalTraveled);
        break;
      case MILES:
        // Miles are rounded up to whole numbers
        long totalMiles = (long)Math.ceil(DistanceConverter.kmToMiles(totalKm));
        formattedTotalTraveled = NumberFormat.getInstance().format(totalMiles);
        this.view.setTotalTraveled(formattedTotalTraveled);
    }

  }

  public final void showFitnessPoints(long fitnessPoints) {
    String formattedValue = NumberFormat.getInstance().format(fitnessPoints);
    this.view.setFitnessPoints(formattedValue);
  }

  public interface View {
    void hideCard();

    void showCard();

    void showErrorMessage(String message);

    void hideErrorMessage();

    void showLoader();

    void hideLoader();

    void showStatisticsContent();

    void hideStatisticsContent();

    void setCaloriesBurned(String valueText);

    void setMinutesOfExercise(String valueText);

    void setFitnessPoints(String valueText);

    void setTotalTraveled(String valueText);

    void setTotalTraveledLabelText(int textResId);
  }

  /**
   * Success callback for the profile Single. It receives a raw Object and casts it to UserProfile,
   * and each null total is shown as 0, so a profile with no totalKm displays "0".
   */
  public static final class OnUserProfileLoaded<T> implements rx.functions.Action1 {
    final StatisticsCardPresenter presenter;

    @Override
    public final void call(Object o) {
      UserProfile userProfile = (UserProfile)o;
      // A null profile takes the same error path as a failed request instead of showing zeros.
      if(userProfile != null) {
        Long value = userProfile.totalKcal;
        this.presenter.showCaloriesBurned(value != null?value.longValue():0L);
        value = userProfile.totalMin;
        this.presenter.showMinutesOfExercise(value != null?value.longValue():0L);
        value = userProfile.totalKm;
        this.presenter.showTotalTraveled(value != null?value.longValue():0L);
        value = userProfile.fitnessPoints;
        this.presenter.showFitnessPoints(value != null?value.longValue():0L);

        // The loader and error are hidden only after all four values are set, so the content never
        // appears half filled.
        this.presenter.view.hideLoader();
        this.presenter.view.hideErrorMessage();
        this.presenter.view.showStatisticsContent();
      } else {
        this.presenter.showLoadError();
      }

    }

    public OnUserProfileLoaded(StatisticsCardPresenter presenter) {
      this.presenter = presenter;
    }
  }

  /**
   * Error callback for the profile Single; it ignores the throwable and always shows the generic
   * load error.
   */
  public static final class OnUserProfileLoadFailed<T> implements rx.functions.Action1 {
    final StatisticsCardPresenter presenter;

    @Override
    public final void call(Object o) {
      this.presenter.showLoadError();
    }

    public OnUserProfileLoadFailed(StatisticsCardPresenter presenter) {
      this.presenter = presenter;
    }
  }
}
