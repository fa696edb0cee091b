/*
 * Renders a coach's skills as chips inside a flexbox and acts as the view for the skills
 * presenter. initViews injects the presenter. onCardShown inflates the layout, sets the title and
 * registers the card as the presenter's view. refreshContent subscribes the presenter's callback
 * to coach profiles, and that callback then drives show, hide and setSkills. Because the callback
 * calls presenter.view, onCardShown has to run before a profile arrives.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coachfinder.skills.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.flexbox.FlexboxLayout;

import velrato.android.common.structure.domain.model.coachprofile.CoachSkill;
import velrato.android.common.structure.presentation.widget.card.base.BaseCardView;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailBus;
import velrato.android.virtuagym.structure.presentation.widget.card.coachfinder.skills.presenter.SkillsPresenter;
import velrato.android.virtuagym.structure.presentation.widget.chip.AccentChipView;

import java.util.HashMap;
import java.util.List;

/**
 * Card listing the coach's skills as chips.
 */
public final class CoachSkillsCard extends BaseCardView implements SkillsPresenter.View {

    public SkillsPresenter presenter;
    private HashMap viewCache;

    public final SkillsPresenter getPresenter() {
        return presenter;
    }

    public final void setPresenter(SkillsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final boolean hasCard() {
        return true;
    }

    @Override
    public final void onCardShown() {
        View contentView = View.inflate(getContext(), R.layout.widget_coach_skills_card, null);
        setContentView(contentView);

        String title = getResources().getString(R.string.skills);
        setTitle(title);

        // Until this runs, presenter.view is null, and a profile reaching the callback would fail.
        presenter.view = (SkillsPresenter.View) this;
    }

    @Override
    public final void refreshContent() {
        // Each call adds another subscription to the presenter's composite, and earlier ones stay
        // there, so repeated refreshes register extra callbacks.
        presenter.subscriptions.add(CoachDetailBus.subscribeToCoachProfile(new SkillsPresenter.SkillsProfileCallback(presenter)));
    }

    @Override
    public final void initViews() {
        // Fills the presenter field; onCardShown and refreshContent both dereference it, so this
        // has to come first.
        ComponentFactory.createViewComponent(this).inject(this);
    }

    @Override
    public final void setSkills(List<? extends CoachSkill> skills) {
        ((FlexboxLayout) findCachedView(R.id.skills_holder)).removeAllViews();
        for (CoachSkill skill : skills) {
            AccentChipView skillView = new AccentChipView(getContext());
            // The label is the string resource named by the skill's resource id.
            skillView.setText(getResources().getString(skill.getNameResId()));
            ((FlexboxLayout) findCachedView(R.id.skills_holder)).addView(skillView);
        }
    }

    @Override
    public final void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public final void hide() {
        setVisibility(GONE);
    }

    public CoachSkillsCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Looks a view up by id once and reuses it afterwards, which saves a findViewById call each
     * time a chip is added.
     */
    public final View findCachedView(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(Integer.valueOf(id));
        // A missing view is stored as null, so get still returns null and the lookup is repeated
        // on the next call.
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }
}
