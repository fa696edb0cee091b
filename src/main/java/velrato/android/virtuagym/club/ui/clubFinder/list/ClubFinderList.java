/*
 * Fragment that shows the club list under an app bar inside a custom coordinator layout. It stays
 * registered with the event bus from onCreate to onDestroy, builds the list and its adapter when
 * the view is created, and replaces the adapter's items whenever a clubs-updated event arrives.
 * Touches on the app bar go through a gesture detector: a tap asks the shared animator to go from
 * full to minimal, and downward drags are passed to the app bar's custom behaviour as scroll
 * steps. It also hands its coordinator layout to the shared animator so the behaviour can slide
 * the list.
 */
package velrato.android.virtuagym.club.ui.clubFinder.list;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.squareup.otto.Subscribe;

import velrato.android.common.structure.data.BusProvider;
import velrato.android.virtuagym.club.ui.clubFinder.ClubFinderActivity;
import velrato.android.virtuagym.club.ui.clubFinder.ClubFinderAnimator;
import velrato.android.virtuagym.pro.vitpt.R;

public class ClubFinderList extends Fragment {

    @BindView(R.id.club_finder_list)
    RecyclerView mClubList;

    @BindView(R.id.appbar)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.club_list_coordinator_layout)
    ClubFinderListCoordinatorLayout mClubFinderListCoordinatorLayout;

    private ClubFinderListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration spans onCreate to onDestroy, which is longer than the view's life.
        BusProvider.getBus().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_club_finder_list, container, false);
        ButterKnife.bind(this, view);

        mClubList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ClubFinderListAdapter();
        // Passing true also clears any recycled views kept for a previous adapter.
        mClubList.swapAdapter(adapter, true);

        final GestureDetector detector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on the down event is what lets the detector go on to report taps
                // and scrolls for this gesture.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                ClubFinderAnimator.getInstance().animateFullToMinimal();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous y minus the current one, so it is negative when the
                // finger moves down; only those drags are forwarded, rounded to whole pixels, with
                // no target view and a throwaway consumed array.
                if (distanceY < 0) {
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
                    // This cast relies on the coordinator layout having installed a
                    // ClubFinderListLayoutBehaviour on the app bar during its first layout.
                    ClubFinderListLayoutBehaviour behaviour = (ClubFinderListLayoutBehaviour) params.getBehavior();
                    behaviour.scrollLayoutBy(mClubFinderListCoordinatorLayout, mAppBarLayout, null, 0, Math.round(distanceY), new int[]{0, 0});
                }
                return true;
            }
        });

        mAppBarLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector's result decides whether the app bar consumes the event.
                return detector.onTouchEvent(event);
            }
        });

        // hook up the layout with the animator
        ClubFinderAnimator clubFinderAnimator = ClubFinderAnimator.getInstance();
        // Shared singleton field; the layout behaviour reads it to build the list-to-top
        // animation.
        clubFinderAnimator.listLayout = mClubFinderListCoordinatorLayout;
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getBus().unregister(this);
    }

    @Subscribe
    public void onClubDataUpdated(ClubFinderActivity.ClubsUpdatedEvent event) {
        // Replaces the whole item list and redraws every row.
        adapter.items = ClubFinderActivity.getClubListItems(event.activity);
        adapter.notifyDataSetChanged();
    }
}
