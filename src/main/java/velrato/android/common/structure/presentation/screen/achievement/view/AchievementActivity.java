/*
 * Hosts the achievements grid: onCreate builds the toolbar and a three-column list backed by the
 * injected adapter, then binds the injected presenter with the achievement id from the intent. The
 * presenter calls back showAchievements to fill the adapter and showAchievement to open a dialog;
 * onDestroy unbinds it.
 */
package velrato.android.common.structure.presentation.screen.achievement.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.injector.ActivityInjectorImpl;
import velrato.android.common.structure.component.module.FacebookModule;
import velrato.android.common.structure.domain.model.achievement.Achievement;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.screen.achievement.presenter.AchievementListPresenter;
import velrato.android.common.structure.presentation.widget.dialog.achievement.AchievementDialog;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.pro.vitpt.R;

/**
 * The user's achievements as a grid of badges; a tapped one opens in a dialog. Opened with an
 * achievement id, that achievement opens as soon as the list is loaded.
 */
public final class AchievementActivity extends BaseActivity implements AchievementListPresenter.View {
    /**
     * Extra key written by createIntent and read in onCreate; both sides must use this constant.
     */
    private static final String EXTRA_ACHIEVEMENT_ID = "achievement_id";
    private static final int COLUMNS = 3;

    public AchievementListPresenter presenter;
    public AchievementAdapter adapter;

    public static Intent createIntent(Context context, int achievementId) {
        return new Intent(context, AchievementActivity.class).putExtra(EXTRA_ACHIEVEMENT_ID, achievementId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievements);
        // Must run before the adapter and presenter are used below; nothing else in this class
        // assigns those fields.
        ActivityInjectorImpl.builder()
                .applicationComponent(ComponentHolder.getComponent())
                .facebookModule(new FacebookModule(this))
                .build().injectAchievementActivity(this);

        BrandAwareToolbar toolbar = (BrandAwareToolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.achievements);
        displayBackArrow(toolbar);

        RecyclerView list = (RecyclerView) findViewById(R.id.achievement_list);
        list.setLayoutManager(new GridLayoutManager(this, COLUMNS));
        list.setAdapter(adapter);

        // A missing extra reads as 0, which the presenter treats as no achievement to open.
        presenter.bind(this, getIntent().getIntExtra(EXTRA_ACHIEVEMENT_ID, 0));
    }

    @Override
    protected void onDestroy() {
        // Unbinding first drops the presenter's subscriptions and its reference to this activity
        // before the activity is torn down.
        presenter.unbind();
        super.onDestroy();
    }

    @Override
    public void showAchievements(List<Achievement> achievements) {
        adapter.setAchievements(achievements);
    }

    @Override
    public void showAchievement(Achievement achievement) {
        // Each call builds a new dialog, so opening twice shows two.
        new AchievementDialog(this, achievement).show();
    }
}
