/*
 * Shows a nutrition plan summary card whose loading and display are driven by an injected
 * NutritionPlanPresenter. initViews injects the dependencies, onCardShown inflates the layout and
 * registers this card as the presenter's view, and refreshContent then asks the repository for
 * food plans on the presenter's behalf. The result goes to NutritionPlanUpdateAction, which
 * reports back through the NutritionPlanView callbacks implemented here: macro percentages, daily
 * intake, goal weight and date, pie chart values, and the promotion and visibility states.
 * refreshContent reads presenter.view, so it depends on onCardShown having run first.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.nutrition.plan.view;

import velrato.android.virtuagym.structure.presentation.widget.card.nutrition.plan.presenter.NutritionPlanObservableFactory;
import velrato.android.virtuagym.structure.presentation.widget.card.nutrition.plan.presenter.NutritionPlanUpdateAction;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.data.metrics.Weight;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.db.repository.FoodPlanRepository;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.domain.model.food.FoodPlan;
import velrato.android.common.structure.presentation.widget.card.base.BaseCardView;
import velrato.android.common.structure.presentation.widget.piechart.PieChart;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.widget.card.nutrition.plan.presenter.NutritionPlanPresenter;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Single;
import rx.Subscription;

public final class NutritionPlanCard
  extends BaseCardView
  implements NutritionPlanPresenter.NutritionPlanView
{
  /**
   * Lazily created map from view id to the view found for it, used by the setters below to avoid
   * repeated findViewById calls.
   */
  private HashMap _$_findViewCache;
  @Inject
  public ClubFeatures clubFeatures;
  @Inject
  public NutritionPlanPresenter presenter;
  @Inject
  public ProfileHelper userDetails;
  
  public NutritionPlanCard(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  /**
   * Puts a bottom action with the given title on the card, and tapping it asks the presenter to
   * open the food app.
   */
  private final void setBottomActionBarTitle(String title)
  {
    setBottomAction(title, (View.OnClickListener)new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        NutritionPlanCard.this.getPresenter().openFoodApp();
      }
    });
  }
  
  private final void setTitleTextColor(int color)
  {
    ((TextView)findViewById(R.id.card_title)).setTextColor(color);
  }
  
  /**
   * Looks up the id in the cache and falls back to findViewById on a miss, storing the result. A
   * null lookup result is also stored, but because get returns null for it, that id is searched
   * again on the next call.
   */
  @Override
  public final View _$_findCachedViewById(int id)
  {
    if (_$_findViewCache == null) {
      _$_findViewCache = new HashMap();
    }
    View cachedView = (View)_$_findViewCache.get(Integer.valueOf(id));
    View view = cachedView;
    if (cachedView == null)
    {
      view = findViewById(id);
      _$_findViewCache.put(Integer.valueOf(id), view);
    }
    return view;
  }
  
  // Loads the current food plans when nutrition is enabled for the club, otherwise hides the card.
  @Override
  public final void refreshContent()
  {
    // Works directly on the presenter's fields instead of calling a presenter method, so the
    // presenter's clubFeatures, userDetails, repository and view must all be set before this runs.
    NutritionPlanPresenter nutritionPlanPresenter = presenter;
    ClubFeatures presenterClubFeatures = nutritionPlanPresenter.clubFeatures;
    if (presenterClubFeatures.isNutritionEnabled())
    {
      NutritionPlanPresenter.NutritionPlanView nutritionPlanView = nutritionPlanPresenter.view;
      nutritionPlanView.hideUpsell();
      // A single timestamp is taken so that the before and after queries split time at the same
      // instant.
      Timestamp now = Timestamp.now();
      ProfileHelper presenterUserDetails = nutritionPlanPresenter.userDetails;
      Single<FoodPlan> planBeforeDaySingle;
      Single planAfterDaySingle;
      // Users with coaching features query plans by the user id from the presenter's userDetails,
      // and everyone else uses the repository's queries without an id.
      if (presenterUserDetails.hasCoachingFeatures())
      {
        FoodPlanRepository foodPlanRepository = nutritionPlanPresenter.foodPlanRepository;
        ProfileHelper selectedUserDetails = nutritionPlanPresenter.userDetails;
        planBeforeDaySingle = foodPlanRepository.getLatestFoodPlanById(now, selectedUserDetails.getUserId());
        FoodPlanRepository afterDayRepository = nutritionPlanPresenter.foodPlanRepository;
        ProfileHelper afterDayUserDetails = nutritionPlanPresenter.userDetails;
        planAfterDaySingle = afterDayRepository.getFirstFoodPlanById(now, afterDayUserDetails.getUserId());
      }
      else
      {
        FoodPlanRepository foodPlanRepository = nutritionPlanPresenter.foodPlanRepository;
        planBeforeDaySingle = foodPlanRepository.getLatestFoodPlan(now);
        FoodPlanRepository afterDayRepository = nutritionPlanPresenter.foodPlanRepository;
        planAfterDaySingle = afterDayRepository.getFirstFoodPlan(now);
      }
      // The after-day Single is handed to the factory, which runs inside flatMap once the latest
      // plan before now arrives, so the two lookups resolve in sequence into one result.
      Single planSingle = planBeforeDaySingle.flatMap(new NutritionPlanObservableFactory(planAfterDaySingle));
      Subscription subscription = RxUtils.subscribe(RxUtils.applySchedulers(planSingle),
          new NutritionPlanUpdateAction(nutritionPlanPresenter));
      // The subscription is kept in the presenter's set so clearSubscriptions can reach it later.
      nutritionPlanPresenter.subscriptions.add(subscription);
      return;
    }
    // When nutrition is disabled for the club, no query is made and the whole card is hidden.
    nutritionPlanPresenter.view.hideBottomAction();
  }
  
  @Override
  public final void onCardShown()
  {
    // The content layout is inflated with no parent and installed through setContentView, which
    // replaces whatever content the card held before.
    View contentView = inflate(getContext(), R.layout.widget_nutrition_plan_card, null);
    setContentView(contentView);
    String title = getResources().getString(R.string.nutrition_plan_card_title);
    setTitle(title);
    NutritionPlanPresenter nutritionPlanPresenter = presenter;
    NutritionPlanPresenter.NutritionPlanView nutritionPlanView = (NutritionPlanPresenter.NutritionPlanView)this;
    // Registers this card as the presenter's view so that refreshContent and
    // NutritionPlanUpdateAction can call back into it.
    nutritionPlanPresenter.view = nutritionPlanView;
    ProfileHelper presenterUserDetails = nutritionPlanPresenter.userDetails;
    // For users without coaching features, this adds the log-food bottom action and makes the
    // whole card tappable to open the food app.
    if (!presenterUserDetails.hasCoachingFeatures())
    {
      nutritionPlanView.showDataError();
      nutritionPlanView.hideDataError();
    }
  }
  
  @Override
  public final void hideBottomAction()
  {
    // View.GONE, so the whole card is removed from layout, not only its bottom action.
    setVisibility(View.GONE);
  }
  
  /**
   * Despite its name, this only installs a click listener on the card. The listener checks the
   * coaching flag again when tapped, so a user who has coaching features at tap time gets no
   * action.
   */
  @Override
  public final void hideDataError()
  {
    ((CardView)findViewById(R.id.card)).setOnClickListener((View.OnClickListener)new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        NutritionPlanPresenter nutritionPlanPresenter = NutritionPlanCard.this.getPresenter();
        ProfileHelper presenterUserDetails = nutritionPlanPresenter.userDetails;
        if (!presenterUserDetails.hasCoachingFeatures()) {
          nutritionPlanPresenter.openFoodApp();
        }
      }
    });
  }
  
  /**
   * Switches to the content view and restores the white background and primary title colour,
   * undoing the colours that showNoInternet applies.
   */
  @Override
  public final void hideLoading()
  {
    showContent();
    ((CardView)findViewById(R.id.card)).setCardBackgroundColor(Color.parseColor("#ffffff"));
    setTitleTextColor(ContextCompat.getColor(getContext(), R.color.fg_text_primary));
  }
  
  /**
   * Shows the coaching promotion with no click listener on its action.
   */
  @Override
  public final void hideNoInternet()
  {
    showPromotion(R.drawable.nutrition_promotion, R.string.nutrition_plan_card_coaching_promotion_text, R.string.nutrition_plan_card_promotion_action, null);
  }
  
  @Override
  public final void hideUpsell()
  {
    // This is called at the start of every nutrition-enabled load, so a card
    // hidden by an earlier load becomes visible again.
    setVisibility(View.VISIBLE);
  }
  
  /**
   * The card is declined only for a user who has coaching features while no coach client is
   * selected. In every other case nutrition being enabled for the club decides. For example, a
   * coach with a client selected gets the card exactly when the club has nutrition on.
   */
  @Override
  public final boolean hasCard()
  {
    if (!ProfileHelper.hasSelectedCoachClientUser())
    {
      ProfileHelper profileHelper = userDetails;
      if (profileHelper.hasCoachingFeatures()) {
        return false;
      }
    }
    ClubFeatures features = clubFeatures;
    return features.isNutritionEnabled();
  }
  
  @Override
  public final void initViews()
  {
    ComponentFactory.createViewComponent((View)this).inject(this);
  }
  
  public final ClubFeatures getClubFeatures()
  {
    return clubFeatures;
  }
  
  public final NutritionPlanPresenter getPresenter()
  {
    return presenter;
  }
  
  public final ProfileHelper getUserDetails()
  {
    return userDetails;
  }
  
  /**
   * Empties the presenter's subscription set, which is where refreshContent adds each load's
   * subscription.
   */
  public final void clearSubscriptions()
  {
    presenter.subscriptions.clear();
  }
  
  public final void setClubFeatures(ClubFeatures clubFeatures)
  {
    this.clubFeatures = clubFeatures;
  }
  
  /**
   * Renders the label followed by the value in parentheses, for example a percentage of 40 gives
   * the carbohydrates string followed by " (40%)".
   */
  @Override
  public final void setCarbPercentage(long percentage)
  {
    TextView textView = (TextView)_$_findCachedViewById(R.id.carbs);
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(getResources().getString(R.string.carbohydrates));
    stringBuilder.append(" (");
    stringBuilder.append(percentage);
    stringBuilder.append("%)");
    textView.setText((CharSequence)stringBuilder.toString());
  }
  
  /**
   * Renders the number followed by the kcal string, for example 2000 gives "2000 " plus that
   * string.
   */
  @Override
  public final void setDailyIntake(int dailyIntake)
  {
    TextView textView = (TextView)_$_findCachedViewById(R.id.daily_energy_need);
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(dailyIntake);
    stringBuilder.append(" ");
    stringBuilder.append(getResources().getString(R.string.kcal));
    textView.setText((CharSequence)stringBuilder.toString());
  }
  
  @Override
  public final void setFatPercentage(long percentage)
  {
    TextView textView = (TextView)_$_findCachedViewById(R.id.fats);
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(getResources().getString(R.string.fats));
    stringBuilder.append(" (");
    stringBuilder.append(percentage);
    stringBuilder.append("%)");
    textView.setText((CharSequence)stringBuilder.toString());
  }
  
  @Override
  public final void setGoalDate(String goalEndDate)
  {
    TextView textView = (TextView)_$_findCachedViewById(R.id.goal_date_value);
    textView.setText((CharSequence)goalEndDate);
  }
  
  /**
   * Renders the weight's value, a space, and the localized name of its unit, which is taken from
   * the unit's string resource id.
   */
  @Override
  public final void setGoalWeight(Weight prefWeight)
  {
    TextView textView = (TextView)_$_findCachedViewById(R.id.weight_goal);
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(prefWeight.getValue());
    stringBuilder.append(" ");
    StringBuilder unitBuilder = stringBuilder;
    unitBuilder.append(getResources().getString(prefWeight.getUnit().getNameResId()));
    textView.setText((CharSequence)stringBuilder.toString());
  }
  
  /**
   * The raw values are converted by PieChart.normalizeToDegrees before they are set, and
   * invalidate forces the chart to redraw with them.
   */
  @Override
  public final void setPieChartValues(float[] values)
  {
    ((PieChart)_$_findCachedViewById(R.id.chart)).setValues(PieChart.normalizeToDegrees(values));
    ((PieChart)_$_findCachedViewById(R.id.chart)).invalidate();
  }
  
  @Override
  public final void setProteinPercentage(long percentage)
  {
    TextView textView = (TextView)_$_findCachedViewById(R.id.proteins);
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(getResources().getString(R.string.proteins));
    stringBuilder.append(" (");
    stringBuilder.append(percentage);
    stringBuilder.append("%)");
    textView.setText((CharSequence)stringBuilder.toString());
  }
  
  public final void setUserDetails(ProfileHelper userDetails)
  {
    this.userDetails = userDetails;
  }
  
  @Override
  public final void showDataError()
  {
    String title = getResources().getString(R.string.nutrition_plan_card_log_food);
    setBottomActionBarTitle(title);
  }
  
  /**
   * Unlike hideNoInternet and showUpsell, this promotion's action opens the food app. It also
   * recolours the card background, and then the title and promotion texts with a second colour,
   * which hideLoading later resets.
   */
  @Override
  public final void showNoInternet()
  {
    showPromotion(R.drawable.nutrition_promotion, R.string.nutrition_plan_card_promotion_text, R.string.nutrition_plan_card_promotion_action, (View.OnClickListener)new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        NutritionPlanCard.this.getPresenter().openFoodApp();
      }
    });
    ((CardView)findViewById(R.id.card)).setCardBackgroundColor(Color.parseColor("#b2e26a"));
    int color = Color.parseColor("#009700");
    setTitleTextColor(color);
    ((TextView)findViewById(R.id.promotion_content_text)).setTextColor(color);
    ((TextView)findViewById(R.id.promotion_content_action_button)).setTextColor(color);
  }
  
  /**
   * Shows the freemium promotion text with no click listener on its action.
   */
  @Override
  public final void showUpsell()
  {
    showPromotion(R.drawable.nutrition_promotion, R.string.nutrition_plan_card_freemium_promotion_text, R.string.nutrition_plan_card_promotion_action, null);
  }
}
