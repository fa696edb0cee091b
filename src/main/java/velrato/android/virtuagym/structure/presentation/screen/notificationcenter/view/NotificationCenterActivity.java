package velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.widget.nocontent.NoContentView;
import velrato.android.common.structure.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.model.notification.Notification;
import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.presenter.NotificationCenterPresenter;

import java.util.HashMap;
import java.util.List;

/**
 * Notification list screen. The presenter drives it through the NotificationCenterView callbacks,
 * and a swipe-to-refresh starts a new sync.
 */
public final class NotificationCenterActivity extends BaseActivity implements NotificationCenterPresenter.NotificationCenterView {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_notification_center);

        // Injection has to run before the presenter is used further down in onCreate, because
        // presenter is a public field that only the component fills in.
        ComponentFactory.createActivityComponent((FragmentActivity) this).inject(this);

        // findCachedView needs the layout to be set first, or findViewById returns null and that
        // null is cached for the id.
        setSupportActionBar((BrandAwareToolbar) findCachedView(R.id.toolbar));

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle((int) R.string.notification_center_title);
        }

        displayBackArrow((BrandAwareToolbar) findCachedView(R.id.toolbar));

        ((BrandAwareSwipeRefreshLayout) findCachedView(R.id.swipe_refresh)).setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener) new SwipeRefreshListener(this));

        // The layout manager and adapter are set before attachView, so showNotifications always
        // has an adapter to write to.
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager((Context) this));
        this.adapter = new NotificationAdapter();

        RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.list);
        recyclerView2.setAdapter(this.adapter);
        // The view is attached first so the presenter can call back into this activity while it
        // marks all notifications as viewed.
        this.presenter.attachView(this);
        this.presenter.markAllAsViewed();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The sync bus is only listened to while the screen is resumed, and onPause drops those
        // subscriptions.
        this.presenter.subscribeToSyncBus();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The presenter's subscriptions are cleared here, which ends the listening that onResume
        // started.
        this.presenter.subscriptions.clear();
    }

    @Override
    public final void finish() {
        super.finish();
        // This runs after super.finish so the exit animation replaces the default transition.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    @Override
    public final void showNotifications(List<? extends Notification> list) {
        this.adapter.setNotifications(list);
    }

    @Override
    public final void hideLoading() {
        BrandAwareSwipeRefreshLayout brandAwareSwipeRefreshLayout = (BrandAwareSwipeRefreshLayout) findCachedView(R.id.swipe_refresh);
        brandAwareSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public final void showEmptyState(boolean isEmpty) {
        NoContentView noContentView = (NoContentView) findCachedView(R.id.no_content);
        // The image and text are set again on every call,
        // whichever branch is taken.
        noContentView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        ((NoContentView) findCachedView(R.id.no_content)).setImageAndStringRes(Integer.valueOf(R.drawable.ic_no_notifications), Integer.valueOf(R.string.no_notifications_yet));
    }

    @Override
    public final void showLoading() {
        ((RecyclerView) findCachedView(R.id.list)).scrollToPosition(0);
    }

    // Looks a view up by id once and keeps it for later calls.
    private View findCachedView(int id) {
        View view;
        // The cache is created lazily on first use. A null lookup result is stored too, so it is
        // cached the same way as a real view.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        HashMap hashMap = this.viewCache;
        View view2 = (View) hashMap.get(Integer.valueOf(id));
        if (view2 == null) {
            view = findViewById(id);
            hashMap.put(Integer.valueOf(id), view);
        } else {
            view = view2;
        }
        return view;
    }

    private HashMap viewCache;
    public NotificationCenterPresenter presenter;
    public NotificationAdapter adapter;
    public static final Companion Companion = new Companion((byte) 0);
}
