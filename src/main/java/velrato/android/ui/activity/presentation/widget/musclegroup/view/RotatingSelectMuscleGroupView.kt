/*
 * A layout that shows a front and a back figure in a ViewAnimator, turns touches on a colour-coded
 * touch image into muscle group selections and reports them to a registered listener. Construction
 * injects the presenter, inflates the layout, wires the touch and rotate handlers, attaches this
 * view to the presenter and loads the resource data. The presenter holds the selection and side
 * state, and this class renders what the presenter tells it.
 */
package velrato.android.ui.activity.presentation.widget.musclegroup.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ViewAnimator
import velrato.android.library.ui.activity.R
import velrato.android.ui.activity.di.ActivityComponentFactory
import velrato.android.ui.activity.presentation.widget.musclegroup.presenter.MuscleGroupPresenter
import velrato.android.ui.activity.presentation.widget.musclegroup.presenter.MuscleGroupPresenter.MuscleGroupView
import velrato.android.ui.activity.presentation.widget.musclegroup.presenter.MuscleGroupPresenter.OnMuscleGroupClickedListener
import javax.inject.Inject

/**
 * View for selecting muscle groups on a rotatable front and back image of a man.
 */
class RotatingSelectMuscleGroupView : RelativeLayout, MuscleGroupView {

    @Inject
    lateinit var presenter: MuscleGroupPresenter

    /**
     * Must be set through setMuscleGroupClickedListener before the first touch that hits a group,
     * because the overridden getter reads this lateinit field.
     */
    lateinit var muscleClickedListener: OnMuscleGroupClickedListener
    override val muscleGroupClickedListener: OnMuscleGroupClickedListener
        get() = this.muscleClickedListener

    /**
     * These are child indices in the animator, so the layout must list the front figure first and
     * the back figure second.
     */
    private val FRONT = 0
    private val BACK = 1

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    fun setMuscleGroupClickedListener(muscleGroupClickedListener: OnMuscleGroupClickedListener) {
        this.muscleClickedListener = muscleGroupClickedListener
    }

    override fun setFrontHighlightDrawable(drawable: Drawable?) {
        val highlight = findViewById(R.id.highlight_front) as ImageView
        highlight.setImageDrawable(drawable)
    }

    override fun setBackHighlightDrawable(drawable: Drawable?) {
        val highlight = findViewById(R.id.highlight_back) as ImageView
        highlight.setImageDrawable(drawable)
    }

    /**
     * Changing the touch image together with the displayed child keeps colour lookups matched to
     * the side on screen; showBack does the same for the back.
     */
    override fun showFront() {
        presenter.frontVisible = true
        val animator = findViewById(R.id.animator) as ViewAnimator
        animator.displayedChild = FRONT
        val touchView = findViewById(R.id.touch) as ImageView
        touchView.setImageResource(R.drawable.man_front_touch)
    }

    override fun showBack() {
        presenter.frontVisible = false
        val animator = findViewById(R.id.animator) as ViewAnimator
        animator.displayedChild = BACK
        val touchView = findViewById(R.id.touch) as ImageView
        touchView.setImageResource(R.drawable.man_back_touch)
    }

    override fun disableFirstViewAnimation() {
        val animator = findViewById(R.id.animator) as ViewAnimator
        animator.setAnimateFirstView(false)
    }

    /**
     * Injection runs first so that presenter exists, and inflation must come before every
     * findViewById below.
     */
    private fun initView() {
        val injector = ActivityComponentFactory.createViewComponent(this)
        injector.inject(this)
        View.inflate(context, R.layout.widget_select_musclegroups, this)

        /*
        Looks up the touched muscle group by its colour, highlights it and triggers the click callback.
         */
        val touchView = findViewById(R.id.touch) as ImageView
        touchView.setOnTouchListener(View.OnTouchListener { view, event ->
            val action = event.actionMasked
            // Only down and up events are consumed, and other actions return false. Up events go
            // through the lookup but change nothing.
            if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP) return@OnTouchListener false
            // The view's left offset is subtracted from x, while y is used as is. Points on row or
            // column 0, or outside the bitmap, give no group.
            val viewX = event.x.toInt() - view.left
            val viewY = event.y.toInt()
            // Copying the drawing cache gives a bitmap of the touch image as it is drawn, so the
            // pixel read matches the on-screen scaling.
            view.isDrawingCacheEnabled = true
            val hotspots = Bitmap.createBitmap(view.drawingCache)
            view.isDrawingCacheEnabled = false
            var group: String? = null
            val validTouch = viewX > 0 && viewX < hotspots.width && viewY > 0 && viewY < hotspots.height
            if (validTouch) {
                val pixel = hotspots.getPixel(viewX, viewY)
                // Integer.toHexString gives the ARGB value without leading zeros, for example
                // ff00ff00 for opaque green, and this string must equal a colour in the resource
                // arrays for a group to be found.
                val hexColor = Integer.toHexString(pixel).toLowerCase()
                group = if (presenter.frontVisible) presenter.frontColourToGroup[hexColor] else presenter.backColourToGroup[hexColor]
            }
            if ((action == MotionEvent.ACTION_DOWN) && group != null) {
                var groupName = presenter.muscleGroupNames[group]
                // Touching the group that is already selected deselects it: the presenter clears
                // both highlights, and the listener receives null for both key and name.
                if (presenter.selectedGroup == group) {
                    groupName = null
                    group = null
                }
                presenter.setSelectedGroup(group)
                presenter.view.muscleGroupClickedListener?.onMuscleGroupClicked(group, groupName)
            }
            true
        })

        /*
         * Rotates the view to show front or back of man.
         */
        val button = findViewById(R.id.button_rotate) as Button
        // The flag is toggled first to pick the side, and showFront or showBack then set it to
        // that same value while switching the child and the touch image.
        button.setOnClickListener {
            presenter.frontVisible = !presenter.frontVisible
            if (presenter.frontVisible) {
                presenter.view.showFront()
            } else {
                presenter.view.showBack()
            }
        }

        // Must be set before any touch, because setSelectedGroup and the rotate handler reach this
        // view through the presenter.
        presenter.view = this

        // Loads the colour groups, the muscle group names and the highlight images once.
        if (presenter.frontHighlightImages == null || presenter.backHighlightImages == null) {
            presenter.loadColourGroups(R.array.musclegroup_colours_front, presenter.frontGroupKeys, presenter.frontColourToGroup)
            presenter.loadColourGroups(R.array.musclegroup_colours_back, presenter.backGroupKeys, presenter.backColourToGroup)

            val groupKeys = presenter.resourceRetriever.getStringArray(R.array.musclegroup_keys)
            val groupNames = presenter.resourceRetriever.getStringArray(R.array.musclegroup_names)
            if (groupKeys == null || groupNames == null) {
                throw IllegalArgumentException("arrays cannot be null")
            }
            if (groupKeys.size != groupNames.size) {
                throw IllegalArgumentException("Arrays must be same size (keys: " + groupKeys.size + ", values:" + groupNames.size + ")")
            }
            // The i-th key maps to the i-th name, so both arrays must list the groups in the same
            // order.
            for (i in groupKeys.indices) {
                presenter.muscleGroupNames[groupKeys[i]] = groupNames[i]
            }

            // Loads the highlight images for the front and back of the man.
            presenter.frontHighlightImages = presenter.resourceRetriever.getTypedArray(R.array.musclegroup_images_front)
            presenter.backHighlightImages = presenter.resourceRetriever.getTypedArray(R.array.musclegroups_images_back)
        }
    }
}
