/*
 * Forwards a swipe-to-refresh gesture on the plan screen to the presenter's sync commander, which
 * starts a settings sync.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.plan.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class PlanRefreshListener(private val fragment: PlanFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.presenter.syncCommander.startSettingsSync()
    }
}
