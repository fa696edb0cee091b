/*
 * Provides the history card view: it inflates its layout, sets the title, bottom action and
 * overflow menu, and hands itself to the presenter. Its fields are filled by the component from
 * initViews(). Reading one before then throws through the Kotlin uninitialized-property check.
 * refreshContent starts the presenter, and clearSubscriptions stops it. hasCard decides from
 * profile and club settings whether the card appears at all. Child views are looked up once by id
 * and then cached.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.history.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.presentation.widget.card.base.BaseCardView;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.widget.card.history.presenter.HistoryCardPresenter;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryCard extends BaseCardView {
  public static final Companion Companion = new Companion((byte) 0);
  public HistoryCardPresenter presenter;
  public ProfileHelper userDetails;
  public ClubFeatures clubFeatures;
  /**
   * Maps view ids to found views; it is created on first use.
   */
  private HashMap viewCache;

  /**
   * Each getter throws if the field has not been injected yet instead of returning null.
   */
  public final HistoryCardPresenter getPresenter() {
    HistoryCardPresenter historyCardPresenter = this.presenter;
    if (historyCardPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }
    return historyCardPresenter;
  }

  public final void setPresenter(HistoryCardPresenter historyCardPresenter) {
    Intrinsics.checkParameterIsNotNull(historyCardPresenter, "<set-?>");
    this.presenter = historyCardPresenter;
  }

  public final ProfileHelper getUserDetails() {
    ProfileHelper profileHelper = this.userDetails;
    if (profileHelper == null) {
      Intrinsics.throwUninitializedPropertyAccessException("userDetails");
    }
    return profileHelper;
  }

  public final void setUserDetails(ProfileHelper profileHelper) {
    Intrinsics.checkParameterIsNotNull(profileHelper, "<set-?>");
    this.userDetails = profileHelper;
  }

  public final ClubFeatures getClubFeatures() {
    ClubFeatures clubFeatures = this.clubFeatures;
    if (clubFeatures == null) {
      Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
    }
    return clubFeatures;
  }

  public final void setClubFeatures(ClubFeatures clubFeatures) {
    Intrinsics.checkParameterIsNotNull(clubFeatures, "<set-?>");
    this.clubFeatures = clubFeatures;
  }

  @Override
  public final void onCardShown() {
    // The card's content is built here, on show, rather than in the constructor.
    View inflate = View.inflate(getContext(), R.layout.widget_history_card, null);
    Intrinsics.checkExpressionValueIsNotNull((Object) inflate, "View.inflate(context, R.…idget_history_card, null)");
    setContentView(inflate);
    String actionText = getResources().getString(R.string.card_history_show_activity_calendar);
    Intrinsics.checkExpressionValueIsNotNull((Object) actionText, "resources.getString(R.st…y_show_activity_calendar)");
    // The bottom action opens the activity calendar at today through the presenter.
    setBottomAction(actionText,
        new View.OnClickListener() {
          @Override
          public final void onClick(View view) {
            HistoryCard.this.getPresenter().openActivityCalendar();
          }
        });
    String string = getResources().getString(R.string.history_card_title);
    Intrinsics.checkExpressionValueIsNotNull((Object) string, "resources.getString(R.string.history_card_title)");
    setTitle(string);
    // The overflow entries come from a string array, and their order must match the listener's
    // index check.
    setOverflowMenu(getResources().getStringArray(R.array.history_card_overflow_options),
        getOverflowOptionsOnItemSelectedListener());
    HistoryCardPresenter historyCardPresenter = this.presenter;
    if (historyCardPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }
    // The presenter needs this card before any load result arrives, because its result handler
    // looks up the container through findCachedView.
    historyCardPresenter.setCard(this);
  }

  @Override
  public final void initViews() {
    // Fills presenter, userDetails and clubFeatures; the getters and card methods depend on this
    // having run.
    ComponentFactory.createViewComponent(this).inject(this);
  }

  private final BaseCardView.MenuItemListener getOverflowOptionsOnItemSelectedListener() {
    return new BaseCardView.MenuItemListener() {
      @Override
      public final void onItemSelected(int index) {
        // Index 0 selects seven days; any other index selects four weeks, so a third menu entry
        // would also pick four weeks.
        if (index == 0) {
          HistoryCard.this.getPresenter().selectSevenDays();
        } else {
          HistoryCard.this.getPresenter().selectFourWeeks();
        }
      }
    };
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(byte b2) {
      this();
    }
  }

  public HistoryCard(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    Intrinsics.checkParameterIsNotNull(context, "context");
    // A null attribute set throws, so the card can only be built through layout inflation with
    // attributes.
    Intrinsics.checkParameterIsNotNull(attributeSet, "attrs");
  }

  @Override
  public final boolean hasCard() {
    // The card is hidden for a user with coaching features when no coach client is selected. In
    // every other case it shows only if the club has the activity calendar enabled.
    ProfileHelper profileHelper = this.userDetails;
    if (profileHelper == null) {
      Intrinsics.throwUninitializedPropertyAccessException("userDetails");
    }
    // hasSelectedCoachClientUser is static, so the injected userDetails is consulted only for
    // hasCoachingFeatures.
    if (!ProfileHelper.hasSelectedCoachClientUser()) {
      ProfileHelper profileHelper2 = this.userDetails;
      if (profileHelper2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("userDetails");
      }
      if (profileHelper2.hasCoachingFeatures()) {
        return false;
      }
    }
    ClubFeatures clubFeatures = this.clubFeatures;
    if (clubFeatures == null) {
      Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
    }
    if (clubFeatures.isActivityCalendarEnabled()) {
      return true;
    }
    return false;
  }

  @Override
  public final void refreshContent() {
    HistoryCardPresenter historyCardPresenter = this.presenter;
    if (historyCardPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }
    // Each refresh subscribes to item taps again and reloads the bars without animation.
    historyCardPresenter.start();
  }

  /**
   * Stops the presenter, dropping its subscriptions.
   */
  public final void clearSubscriptions() {
    HistoryCardPresenter historyCardPresenter = this.presenter;
    if (historyCardPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }
    historyCardPresenter.stop();
  }

  /**
   * Returns the view with the given id, searching the hierarchy only on a cache miss.
   */
  public final View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view = (View) this.viewCache.get(Integer.valueOf(id));
    // A null from findViewById is stored too, but because get then returns null, the next call
    // searches again.
    if (view == null) {
      view = findViewById(id);
      this.viewCache.put(Integer.valueOf(id), view);
    }
    return view;
  }
}
