/*
 * Declares injection entry points for custom views, dialogs, a picker, a view holder and one
 * activity, so an implementation can fill their fields. Each object passes itself to the matching
 * overload. Every brand-aware widget gets its own overload because the method is chosen by static
 * type. The interface stores no state and needs no call order.
 */
package velrato.android.common.structure.component.injector;

import velrato.android.common.structure.presentation.screen.achievement.view.AchievementViewHolder;
import velrato.android.common.structure.presentation.screen.devsettings.view.DevSettingsActivity;
import velrato.android.common.structure.presentation.widget.achievement.AchievementBadge;
import velrato.android.common.structure.presentation.widget.button.BrandAwareFlatButton;
import velrato.android.common.structure.presentation.widget.button.BrandAwareRaisedButton;
import velrato.android.common.structure.presentation.widget.card.base.BaseCardView;
import velrato.android.common.structure.presentation.widget.checkbox.BrandAwareCheckBox;
import velrato.android.common.structure.presentation.widget.circle.BrandAwareCircle;
import velrato.android.common.structure.presentation.widget.circle.BrandAwareCircledCharacter;
import velrato.android.common.structure.presentation.widget.dialog.achievement.AchievementDialog;
import velrato.android.common.structure.presentation.widget.edittext.BrandAwareEditText;
import velrato.android.common.structure.presentation.widget.fab.BrandAwareFabMenu;
import velrato.android.common.structure.presentation.widget.image.BrandAwareImageView;
import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader;
import velrato.android.common.structure.presentation.widget.search.SearchBar;
import velrato.android.common.structure.presentation.widget.subheader.BrandAwareSubHeaderView;
import velrato.android.common.structure.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout;
import velrato.android.common.structure.presentation.widget.switchcompat.BrandAwareSwitch;
import velrato.android.common.structure.presentation.widget.tab.BrandAwareTabLayout;
import velrato.android.common.structure.presentation.widget.text.BrandAwareTextView;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.common.ui.dialog2.BaseDialog;
import velrato.android.common.ui.dialog2.RadioListDialog;
import velrato.android.common.ui.picker.base.BasePicker;

/**
 * Because overloads are picked at compile time, a widget listed under its own type reaches its own
 * method. A widget that only inherits from a listed type, with no overload of its own, binds to
 * the parent's method.
 */
public interface ViewComponent {
    void inject(AchievementViewHolder achievementViewHolder);

    /**
     * DevSettingsActivity is the only activity routed through this view-level interface.
     */
    void inject(DevSettingsActivity devSettingsActivity);

    /**
     * Card subclasses without their own overload resolve here when they pass themselves in.
     */
    void inject(BaseCardView baseCardView);

    void inject(AchievementBadge achievementBadge);

    void inject(AchievementDialog achievementDialog);

    void inject(BrandAwareFlatButton brandAwareFlatButton);

    void inject(BrandAwareRaisedButton brandAwareRaisedButton);

    void inject(BrandAwareCheckBox brandaAwareCheckBox);

    void inject(BrandAwareCircle brandAwareCircle);

    void inject(BrandAwareCircledCharacter brandAwareCircledCharacter);

    void inject(BrandAwareEditText brandAwareEditText);

    void inject(BrandAwareFabMenu brandAwareFabMenu);

    void inject(BrandAwareImageView brandAwareImageView);

    void inject(BrandAwareLoader brandAwareLoader);

    void inject(SearchBar searchBar);

    void inject(BrandAwareSubHeaderView brandAwareSubHeaderView);

    void inject(BrandAwareSwipeRefreshLayout brandAwareSwipeRefreshLayout);

    void inject(BrandAwareSwitch brandAwareSwitch);

    void inject(BrandAwareTabLayout brandAwareTabLayout);

    void inject(BrandAwareTextView brandAwareTextView);

    void inject(BrandAwareToolbar brandAwareToolbar);

    /**
     * A RadioListDialog passed under its own type reaches the more specific overload below, not
     * this one.
     */
    void inject(BaseDialog baseDialog);

    void inject(RadioListDialog radioListDialog);

    /**
     * Every picker built on BasePicker that has no overload of its own binds here.
     */
    void inject(BasePicker basePicker);
}
