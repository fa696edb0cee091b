/*
 * No-op callback, used for the first link of the agreement text.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.access.view

internal object EmptyAction : () -> Unit { override fun invoke() {} }
