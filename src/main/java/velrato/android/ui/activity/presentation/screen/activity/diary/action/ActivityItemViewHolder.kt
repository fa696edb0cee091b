/*
 * Binds one diary activity row in a RecyclerView list. The row shows a thumbnail, title, subtitle
 * and calorie text, then either a strength layout (repetitions and weights per set) or a cardio
 * layout (steps, duration, distance, speed), chosen by the item's type. The holder takes its
 * listeners and checkbox setting from a DiaryViewHolderFactory once, in init. The bind method then
 * fills the views, attaches click listeners and sets up the checkbox and divider. Drag callbacks
 * scale the row and toggle the divider, and refresh re-applies only the checkbox state.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.action

import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.structure.data.metrics.DistanceUnit
import velrato.android.common.structure.data.metrics.SpeedUnit
import velrato.android.common.structure.data.metrics.WeightUnit
import velrato.android.common.structure.extensions.hide
import velrato.android.common.structure.extensions.invisible
import velrato.android.common.structure.extensions.show
import velrato.android.common.structure.presentation.image.picasso.ImageLoader
import velrato.android.common.structure.presentation.widget.checkbox.BrandAwareCheckBox
import velrato.android.common.structure.presentation.widget.recyclerview.dragdrop.DraggableViewHolder
import velrato.android.common.structure.presentation.widget.refresh.callback.Refreshable
import velrato.android.library.ui.activity.R
import velrato.android.ui.activity.di.ActivityComponentFactory
import velrato.android.ui.activity.presentation.screen.activity.diary.item.ActivityItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemListeners.ItemCheckedListener
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemListeners.ItemClickListener

import javax.inject.Inject

/**
 * The item field is lateinit, so bind must run before refresh, the drag callbacks or any click
 * listener. Each of these reads item and throws UninitializedPropertyAccessException otherwise.
 */
class ActivityItemViewHolder(itemView: View, private val builder: DiaryViewHolderFactory) : RecyclerView.ViewHolder(itemView), DraggableViewHolder, Refreshable, DiaryActionCallbacks, ListItemActions {

    /**
     * Set by the injection call in init, so it can be used only after construction finishes.
     */
    @Inject lateinit var imageLoader: ImageLoader

    @Inject lateinit var weightUnit: WeightUnit

    private lateinit var item: ActivityItem
    /**
     * Copied once from the builder in init; a later change on the builder does not reach a holder
     * that already exists.
     */
    private var checkboxVisible: Boolean = true
    /**
     * Rebuilt on every bind, with five set slots plus the strength_reps_space view as a sixth
     * entry.
     */
    private var repSetViews = ArrayList<View>()
    /**
     * Holds six weight slots, one more than the five set slots, so the slot after the last set can
     * show the unit name.
     */
    private var weightSetViews = ArrayList<View>()
    private var cardioDataViews = ArrayList<View>()
    /**
     * Nullable, so a click or checkbox change with no listener configured is silently ignored
     * through the safe calls.
     */
    private val itemClickListener: ItemClickListener<ActivityItem>?
    private val thumbnailListener: DiaryViewHolderFactory.OnThumbnailClickedListener
    private val itemCheckedListener: ItemCheckedListener<ActivityItem>?
    private val noteClickListener: DiaryViewHolderFactory.OnNoteClickedListener

    /**
     * Injection runs first, so imageLoader and weightUnit are set before any other use of the
     * holder.
     */
    init {
        ActivityComponentFactory.createViewComponent(itemView).inject(this)
        checkboxVisible = builder.checkboxEnabled
        itemClickListener = builder.itemClickListener
        thumbnailListener = builder.thumbnailClickListener
        itemCheckedListener = builder.itemCheckedListener
        noteClickListener = builder.noteClickListener
    }

    /**
     * The listener holds the holder, not an item. On each click it reads holder.item, so a
     * recycled row reports whichever item was bound last.
     */
    private class NoteClickListener(private val holder: ActivityItemViewHolder) : View.OnClickListener {
        override fun onClick(v: View) {
            holder.noteClickListener.onNoteClicked(holder.item)
        }

    }

    private class ContainerClickListener(private val holder: ActivityItemViewHolder) : View.OnClickListener {
        override fun onClick(v: View) {
            holder.itemClickListener?.onItemClick(holder.item)
        }

    }

    private class ThumbnailClickListener(private val holder: ActivityItemViewHolder) : View.OnClickListener {
        override fun onClick(v: View) {
            holder.thumbnailListener.onThumbnailClicked(holder.item)
        }

    }

    /**
     * The cast throws ClassCastException for any ActivityListItem that is not an ActivityItem. All
     * later steps rely on the item field set here.
     */
    override fun bind(item: ActivityListItem) {
        this.item = item as ActivityItem
        repSetViews = arrayListOf<View>(
                itemView.findViewById(R.id.strength_reps_data_set_1),
                itemView.findViewById(R.id.strength_reps_data_set_2),
                itemView.findViewById(R.id.strength_reps_data_set_3),
                itemView.findViewById(R.id.strength_reps_data_set_4),
                itemView.findViewById(R.id.strength_reps_data_set_5),
                itemView.findViewById(R.id.strength_reps_space))
        weightSetViews = arrayListOf<View>(
                itemView.findViewById(R.id.strength_reps_weight_slot_1),
                itemView.findViewById(R.id.strength_reps_weight_slot_2),
                itemView.findViewById(R.id.strength_reps_weight_slot_3),
                itemView.findViewById(R.id.strength_reps_weight_slot_4),
                itemView.findViewById(R.id.strength_reps_weight_slot_5),
                itemView.findViewById(R.id.strength_reps_weight_slot_6))
        cardioDataViews = arrayListOf<View>(
                itemView.findViewById(R.id.cardio_data_steps),
                itemView.findViewById(R.id.cardio_data_duration),
                itemView.findViewById(R.id.cardio_data_distance),
                itemView.findViewById(R.id.cardio_data_speed))
        // When the image URL fails to load, isHighlighted picks the cardio default thumbnail;
        // otherwise the strength one is used.
        val placeholderResId = if (item.isHighlighted) R.drawable.ic_activity_default_thumb_cardio else R.drawable.ic_activity_default_thumb_strength
        // This is a dimension resource id, not pixels; resizeDimen resolves it and uses it for
        // both width and height.
        val thumbnailSize = R.dimen.list_item_height_activity_thumb
        imageLoader.load(item.imageUrl)
                .resizeDimen(thumbnailSize, thumbnailSize)
                .errorResource(placeholderResId)
                .into(itemView.findViewById<ImageView>(R.id.thumbnail))
        // The item holds no pro flag, so the pro badge stays hidden.
        itemView.findViewById<View>(R.id.pro).visibility = View.GONE
        // The note icon and its larger hit box always share one visibility, so a tap on the hit
        // box only works while the note is shown.
        itemView.findViewById<View>(R.id.note).visibility = if (item.isPending) View.VISIBLE else View.GONE
        itemView.findViewById<View>(R.id.note_hit_box).visibility = if (item.isPending) View.VISIBLE else View.GONE
        itemView.findViewById<TextView>(R.id.title).text = item.getTitle()
        // A checked item swaps the equipment line for the checkmark and calorie text. It uses
        // invisible rather than hide for the hidden side.
        if (item.isChecked) {
            itemView.findViewById<View>(R.id.done_checkmark).show()
            itemView.findViewById<View>(R.id.done_kcal).show()
            itemView.findViewById<View>(R.id.equipment).invisible()
        } else {
            itemView.findViewById<View>(R.id.done_checkmark).invisible()
            itemView.findViewById<View>(R.id.done_kcal).invisible()
            itemView.findViewById<View>(R.id.equipment).show()
        }
        // A null or empty subtitle falls back to the no-equipment-required string.
        if (item.subtitle.isNullOrEmpty()) {
            itemView.findViewById<TextView>(R.id.equipment).text = itemView.resources.getString(R.string.no_equipment_required)
        } else {
            itemView.findViewById<TextView>(R.id.equipment).text = item.subtitle
        }
        itemView.findViewById<TextView>(R.id.done_kcal).text = itemView.resources.getString(R.string.burned_calories, item.getAccent())
        // Only type 1 (strength) and type 0 (cardio) are handled. Any other type skips both
        // branches, so the set and cardio views keep the state of the previously bound item.
        if (item.type == 1) {
            // Strength layout: repetitions per set and, optionally, weights
            for (child in cardioDataViews) {
                child.hide()
            }
            val sets = item.childItems
            val childCount = sets.size
            // With zero sets, hideRepSets hides all rep views, weight views and the no-weight
            // label.
            if (childCount > 0) {
                for (child in repSetViews) {
                    child.show()
                }
                // Example with 3 sets: indices 0 to 2 get formatAmount, and 3 to 5 get an empty
                // string. The as? cast skips any entry, such as the spacer, that is not a
                // TextView.
                for (index in repSetViews.indices) {
                    val text = if (index < childCount) sets[index].formatAmount() else ""
                    (repSetViews[index] as? TextView)?.text = text
                }
                if (item.isAccented) {
                    for (child in weightSetViews) {
                        child.show()
                    }
                    hideNoWeightLabel()
                    // Example with 3 sets: slots 0 to 2 show weights, slot 3 shows the unit name,
                    // and slots 4 and 5 stay empty. With 6 or more sets, no slot equals
                    // childCount, so no unit name appears.
                    for (index in weightSetViews.indices) {
                        var text = ""
                        if (index < childCount) {
                            text = sets[index].weight.getFormattedValue()
                        } else if (index == childCount) {
                            // The slot after the last set shows the weight unit
                            text = itemView.getResources().getString(weightUnit.nameResId)
                        }
                        (weightSetViews[index] as? TextView)?.text = text
                    }
                } else if (item.isLocked) {
                    // hideWeightSets also hides the no-weight label, so the label must be shown
                    // after this call, not before.
                    hideWeightSets()
                    itemView.findViewById<View>(R.id.no_weight_specified).show()
                } else {
                    hideWeightSets()
                }
            } else {
                hideRepSets()
            }
        } else if (item.type == 0) {
            // Cardio layout: steps, duration, distance and speed
            hideRepSets()
            for (child in cardioDataViews) {
                child.show()
            }
            // A positive sortOrder shows the steps text; the same check later hides the speed
            // view, so steps and speed never show together.
            if (item.sortOrder > 0) {
                itemView.findViewById<View>(R.id.cardio_data_steps).show()
                itemView.findViewById<TextView>(R.id.cardio_data_steps).text = itemView.resources.getString(R.string.steps, item.sortOrder)
            } else {
                itemView.findViewById<View>(R.id.cardio_data_steps).hide()
                itemView.findViewById<TextView>(R.id.cardio_data_steps).text = ""
            }
            val durationSb = StringBuilder()
            val duration = item.category
            // Up to 100 total seconds the duration shows seconds only; for example, 90 gives "90"
            // plus the short seconds suffix. Above that it shows totalMinutes plus the minutes
            // suffix, and appends seconds only when seconds is above zero.
            if (duration.totalSeconds <= 100) {
                durationSb.append(duration.totalSeconds.toString() + itemView.resources.getString(R.string.duration_seconds_veryshort))
            } else {
                durationSb.append(duration.totalMinutes.toString() + itemView.resources.getString(R.string.duration_minutes_veryshort) + " ")
                if (duration.seconds > 0) {
                    durationSb.append(duration.seconds.toString() + itemView.resources.getString(R.string.duration_seconds_veryshort))
                }
            }
            itemView.findViewById<TextView>(R.id.cardio_data_duration).text = durationSb.toString()
            var distance = ""
            // Distance text is set only for highlighted items with a value above zero; otherwise
            // it stays empty, so a recycled row is cleared.
            if (item.isHighlighted) {
                if (item.metadata.value > 0.0f) {
                    val dist = item.metadata
                    // A zero remainder modulo 1 means a whole number. For example, 5.0 prints as
                    // "5" and the unit name, while 5.3 goes through the unit's format string.
                    if (dist.value % 1.0f == 0f) {
                        distance = "" + dist.value.toInt() + " " + itemView.resources.getString(dist.unit.nameResId)
                    } else {
                        distance = itemView.resources.getString(dist.unit.formatResourceId, dist.value)
                    }
                }
            }
            itemView.findViewById<TextView>(R.id.cardio_data_distance).text = distance
            var speed = ""
            if (item.isHighlighted) {
                // Follows the same rules as distance: a whole value prints as an integer plus the
                // unit name, a fractional one uses the format resource, and zero or negative
                // leaves it empty.
                if (item.speed.value > 0.0f) {
                    val spe = item.speed
                    if (spe.value % 1.0f == 0f) {
                        speed = "" + spe.value.toInt() + " " + itemView.resources.getString(spe.unit.nameResId)
                    } else {
                        speed = itemView.resources.getString(spe.unit.formatResourceId, spe.value)
                    }
                }
            }
            if (item.sortOrder > 0) {
                itemView.findViewById<View>(R.id.cardio_data_speed).hide()
            } else {
                itemView.findViewById<View>(R.id.cardio_data_speed).show()
            }
            itemView.findViewById<TextView>(R.id.cardio_data_speed).text = speed
        }
        // The checkbox is bound after the content, and refresh repeats it without touching the
        // rest of the row.
        bindCheckbox()
        if (item.hasDuration()) {
            // The non-null assertion throws if hasDuration is true while externalSourceIcon is null.
            itemView.findViewById<ImageView>(R.id.external_source_image).setImageResource(item.externalSourceIcon!!)
            itemView.findViewById<View>(R.id.external_source_image).show()
        } else {
            itemView.findViewById<View>(R.id.external_source_image).hide()
        }
        updateDivider()
        // New listener objects replace the ones from any earlier bind, so a recycled row never
        // keeps more than one listener per view.
        itemView.findViewById<View>(R.id.thumbnail).setOnClickListener(ThumbnailClickListener(this))
        itemView.findViewById<View>(R.id.container).setOnClickListener(ContainerClickListener(this))
        itemView.findViewById<View>(R.id.note_hit_box).setOnClickListener(NoteClickListener(this))
    }

    /**
     * On drag start the row scales to 95% and onShowDivider is called.
     */
    override fun onSelectedForDrag() {
        animateScale(.95f)
        onShowDivider()
    }

    /**
     * On drag end the row scales back to full size and the divider state is derived again from
     * isSelected.
     */
    override fun onClearedFromDrag() {
        animateScale(1.0f)
        updateDivider()
    }

    override fun refresh() {
        bindCheckbox()
    }

    override fun onHideDivider() {
        itemView.findViewById<View>(R.id.divider).show()
    }

    override fun onShowDivider() {
        itemView.findViewById<View>(R.id.divider).hide()
    }

    /**
     * Hides the rep slots and, through hideWeightSets, the weight slots and the no-weight label.
     */
    private fun hideRepSets() {
        for (child in repSetViews) {
            child.hide()
        }
        hideWeightSets()
    }

    private fun hideWeightSets() {
        for (child in weightSetViews) {
            child.hide()
        }
        hideNoWeightLabel()
    }

    private fun hideNoWeightLabel() {
        itemView.findViewById<View>(R.id.no_weight_specified).hide()
    }

    /**
     * The checkbox is active only when enabled by the builder and the item is not read-only;
     * otherwise it stays invisible and not clickable.
     */
    private fun bindCheckbox() {
        if (checkboxVisible && !item.isReadOnly) {
            val hitBoxParentView = itemView.findViewById<BrandAwareCheckBox>(R.id.checkbox).getParent() as View
            // Posting defers the measurement until after layout, because getHitRect gives the
            // checkbox's real bounds only once it has been laid out.
            hitBoxParentView.post(object : Runnable {
                override fun run() {
                    // Enlarge the checkbox touch area by keyline1 on every side
                    val delegateArea = Rect()
                    itemView.findViewById<BrandAwareCheckBox>(R.id.checkbox).getHitRect(delegateArea)
                    // Example: a hit rect of (0,0)-(48,48) with a delta of 16 pixels becomes
                    // (-16,-16)-(64,64). The delegate is set on the checkbox's parent, so touches
                    // in that band reach the checkbox.
                    val delta = itemView.getResources().getDimensionPixelSize(R.dimen.keyline1)
                    delegateArea.top -= delta
                    delegateArea.left -= delta
                    delegateArea.right += delta
                    delegateArea.bottom += delta
                    val touchDelegate = TouchDelegate(delegateArea, itemView.findViewById<BrandAwareCheckBox>(R.id.checkbox))
                    hitBoxParentView.touchDelegate = touchDelegate
                }
            })
            itemView.findViewById<View>(R.id.checkbox).show()
            val checkBox = itemView.findViewById<BrandAwareCheckBox>(R.id.checkbox)
            checkBox.isClickable = true
            // Removing the listener first keeps setChecked from firing the selection callback for
            // a state that is only being restored during binding.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.setChecked(item.isSelected)
            checkBox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(view: CompoundButton, state: Boolean) {
                    // Reads the holder's item when the change happens, so the callback reports the
                    // currently bound item.
                    itemCheckedListener?.onItemSelectionChanged(item, state)
                }
            })
        } else {
            val checkBox = itemView.findViewById<BrandAwareCheckBox>(R.id.checkbox)
            checkBox.invisible()
            checkBox.isClickable = false
        }
    }

    private fun updateDivider() {
        // A selected item calls onHideDivider and an unselected one calls onShowDivider; the drag
        // callbacks call the same pair.
        if (item.isSelected) {
            onHideDivider()
        } else {
            onShowDivider()
        }
    }

    private fun animateScale(endScale: Float) {
        // Starting from the current scaleY lets an animation started mid-way continue from the
        // scale already reached, instead of jumping.
        val animVal = floatArrayOf(itemView.scaleY, endScale)
        val anim = ValueAnimator.ofFloat(*animVal)
        anim.duration = 200
        anim.interpolator = AccelerateDecelerateInterpolator()
        // Each frame applies the same value to both axes, over 200 ms with accelerate-decelerate
        // easing.
        anim.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val value = animation.animatedValue as Float
                itemView.scaleY = value
                itemView.scaleX = value
            }
        })
        anim.start()
    }

    companion object

}

/**
 * The string that formats a fractional value with this unit, e.g. "5.3 km".
 */
private val DistanceUnit.formatResourceId: Int
    get() = if (this == DistanceUnit.KM) R.string.unit_km_format else R.string.unit_miles_format

/**
 * KPH maps to the kph format string, and every other SpeedUnit maps to the mph format; the cardio
 * speed text uses this for fractional values.
 */
private val SpeedUnit.formatResourceId: Int
    get() = if (this == SpeedUnit.KPH) R.string.unit_kph_format else R.string.unit_mph_format
