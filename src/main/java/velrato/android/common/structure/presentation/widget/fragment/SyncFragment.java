/*
 * Base fragment that injects its dependencies in onCreate and manages sync-finished subscriptions.
 * Subclasses call subscribeTo, and each resulting subscription joins one shared composite. onPause
 * clears every subscription added so far, so a subclass must subscribe again (for example in
 * onResume) to keep receiving updates.
 */
package velrato.android.common.structure.presentation.widget.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.injector.FragmentInjector;
import velrato.android.common.structure.component.module.ActivityModule;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.domain.sync.SyncTypeListener;

import rx.subscriptions.CompositeSubscription;

/**
 * A fragment that listens to sync manager updates.
 */
public class SyncFragment extends Fragment {
    public SyncBus syncManager;

    /**
     * Holds every subscription made through subscribeTo. clear() unsubscribes them but leaves the
     * composite usable for later additions.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and needs an attached activity, because getActivity() feeds
        // the ActivityModule.
        FragmentInjector.builder()
                .module(ComponentHolder.component)
                .appModule(new ActivityModule(getActivity()))
                .build()
                .inject(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Without this clear, listeners would keep firing after the fragment leaves the
        // foreground.
        subscriptions.clear();
    }

    protected final void subscribeTo(SyncTypeListener syncTypeListener) {
        subscriptions.add(SyncBus.onSyncFinished(syncTypeListener));
    }
}
