/*
 * Hosts a dialog inside a fragment, drawn on the shared fragment_dialog_base layout: a full-screen
 * outside field behind a centred box that holds a title, a content slot and neutral, negative and
 * positive buttons. Subclasses fill the box through the protected setters once onViewCreated has
 * run, because each setter looks its views up with requireView(). show() fades the field in and
 * grows the box. hide() shrinks the box and fades the field out, and only when that animation ends
 * does it report dialogClosed. Button clicks go to the shared ConfirmationDialogListener first and
 * then to the action given for that button.
 */
package velrato.android.virtuagym.structure.presentation.widget.dialog.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import velrato.android.common.structure.extensions.fadeIn
import velrato.android.common.structure.extensions.inflate
import velrato.android.common.structure.extensions.hide
import velrato.android.common.structure.extensions.show
import velrato.android.common.structure.presentation.widget.button.BrandAwareFlatButton
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R

abstract class ButtonDialog : Fragment() {

    /**
     * Must be assigned before any button is clicked or any hide animation ends, since both read it
     * and an unset lateinit throws.
     */
    lateinit var listener: ConfirmationDialogListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no container the safe call yields null, so no view is created and onViewCreated is
        // not called.
        return container?.inflate(R.layout.fragment_dialog_base)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inject()
        // By default a tap outside the box closes the dialog; setOutsideFieldListener replaces
        // this, because a view keeps only one click listener.
        initOutsideField()
    }

    private fun inject() {
        ComponentFactory.createScreenComponent(activity)
    }

    private fun initOutsideField() {
        requireView().findViewById<View>(R.id.outside_touch_field).setOnClickListener { hide() }
    }

    protected fun setTitle(@StringRes titleRes: Int) {
        requireView().findViewById<TextView>(R.id.title).setText(titleRes)
    }

    protected fun setTitle(titleText: String) {
        val titleView = requireView().findViewById<TextView>(R.id.title)
        titleView.text = titleText
    }

    protected fun setContentView(contentView: View) {
        // The view is added first so that it carries layout params from this ConstraintLayout
        // before the cast below reads them back.
        requireView().findViewById<ConstraintLayout>(R.id.custom_dialog).addView(contentView)

        val contentViewLayoutParams = contentView.layoutParams as ConstraintLayout.LayoutParams
        // Places the content between the title and the neutral button, which is the top of the
        // button row.
        contentViewLayoutParams.topToBottom = requireView().findViewById<TextView>(R.id.title).id
        contentViewLayoutParams.bottomToTop = requireView().findViewById<BrandAwareFlatButton>(R.id.neutral_button).id

        // Assigning the params again makes the new constraints take effect.
        contentView.layoutParams = contentViewLayoutParams
    }

    protected fun setOutsideFieldListener(action: () -> Unit) {
        requireView().findViewById<View>(R.id.outside_touch_field).setOnClickListener(OutsideFieldClickListener(action))
    }

    protected fun setNeutralButton(buttonText: String, extraAction: () -> Unit) {
        requireView().findViewById<BrandAwareFlatButton>(R.id.neutral_button).show()
        requireView().findViewById<BrandAwareFlatButton>(R.id.neutral_button).text = buttonText
        // The shared listener is told before the per-button action runs; the same order holds for
        // all three buttons.
        requireView().findViewById<BrandAwareFlatButton>(R.id.neutral_button).setOnClickListener {
            listener.onNeutralClicked()
            extraAction()
        }
    }

    protected fun setNegativeButton(buttonText: String, extraAction: () -> Unit) {
        requireView().findViewById<BrandAwareFlatButton>(R.id.negative_button).show()
        requireView().findViewById<BrandAwareFlatButton>(R.id.negative_button).text = buttonText
        requireView().findViewById<BrandAwareFlatButton>(R.id.negative_button).setOnClickListener {
            listener.onNegativeClicked()
            extraAction()
        }
    }

    protected fun setPositiveButton(buttonText: String, extraAction: () -> Unit) {
        requireView().findViewById<BrandAwareFlatButton>(R.id.positive_button).show()
        requireView().findViewById<BrandAwareFlatButton>(R.id.positive_button).text = buttonText
        requireView().findViewById<BrandAwareFlatButton>(R.id.positive_button).setOnClickListener {
            listener.onPositiveClicked()
            extraAction()
        }
    }

    protected fun getDialogView(): ConstraintLayout {
        return requireView().findViewById<ConstraintLayout>(R.id.custom_dialog)
    }

    protected fun show() {
        requireView().findViewById<View>(R.id.outside_touch_field).fadeIn()
        // Pivots at 0.5 of the box's own size, so it grows from its centre, scaling from 0 to full
        // size.
        val scaleAnimation = ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        // With overshoot tension 1.2 the box briefly grows past full size before it settles.
        scaleAnimation.interpolator = OvershootInterpolator(1.2f)
        scaleAnimation.duration = SHOW_ANIMATION_DURATION_MILLIS
        // fillAfter keeps the final scale once the animation finishes.
        scaleAnimation.fillAfter = true
        requireView().findViewById<View>(R.id.custom_dialog).animation = scaleAnimation
        scaleAnimation.start()
    }

    fun hide() {
        // Stops the show animation, which may still be running, before the shrink begins.
        requireView().findViewById<View>(R.id.custom_dialog).clearAnimation()
        requireView().findViewById<View>(R.id.outside_touch_field).hide(HIDE_ANIMATION_DURATION_MILLIS)
        // Shrinks only from full size to 0.75 over 150 ms while the field fades out over the same
        // time.
        val scaleAnimation = ScaleAnimation(1f, 0.75f, 1f, 0.75f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.duration = HIDE_ANIMATION_DURATION_MILLIS
        scaleAnimation.fillAfter = true
        scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // Nothing to do here, we only use this listener to know when the animation has ended.
            }

            override fun onAnimationEnd(animation: Animation?) {
                // Drops the 0.75 scale that fillAfter held, then hides the field without a fade
                // and reports the close.
                requireView().findViewById<View>(R.id.custom_dialog).clearAnimation()
                requireView().findViewById<View>(R.id.outside_touch_field).hide()
                listener.dialogClosed()
            }

            override fun onAnimationRepeat(animation: Animation?) {
                // Nothing to do here, we only use this listener to know when the animation has ended.
            }
        })
        requireView().findViewById<View>(R.id.custom_dialog).animation = scaleAnimation
        scaleAnimation.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Each button fires its own callback; dialogClosed arrives only after the hide animation ends.
     */
    interface ConfirmationDialogListener {
        fun onNeutralClicked()
        fun onNegativeClicked()
        fun onPositiveClicked()
        fun dialogClosed()
    }

    companion object {
        /**
         * Durations in milliseconds: 400 for showing and 150 for hiding.
         */
        private const val SHOW_ANIMATION_DURATION_MILLIS = 400L
        private const val HIDE_ANIMATION_DURATION_MILLIS = 150L
    }
}
