/*
 * Ignores the emitted value of any type and sets up the fragment's toolbar via
 * PlanFragment.onTimerElapsed.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.plan.view

import rx.functions.Action1

internal class PlanTimerAction<T>(private val fragment: PlanFragment) : Action1<T> {

    override fun call(o: T) {
        PlanFragment.onTimerElapsed(fragment)
    }
}
