/*
 * Maps colours of a touch image to muscle group keys, and decides which highlight images and which
 * body side the view shows for the selected group. The view fills the colour maps and key lists
 * through loadColourGroups and assigns the typed arrays. It then calls setSelectedGroup on every
 * selection. updateHighlights reads frontVisible, which the view also changes when it rotates, to
 * decide whether the side must change.
 */
package velrato.android.ui.activity.presentation.widget.musclegroup.presenter

import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import velrato.android.common.structure.presentation.resources.ResourceProvider

class MuscleGroupPresenter {

    interface MuscleGroupView {
        fun setFrontHighlightDrawable(drawable: Drawable?)
        fun setBackHighlightDrawable(drawable: Drawable?)
        fun showFront()
        fun showBack()
        fun disableFirstViewAnimation()

        val muscleGroupClickedListener: OnMuscleGroupClickedListener
    }

    interface OnMuscleGroupClickedListener {
        fun onMuscleGroupClicked(groupKey: String?, groupName: String?)
    }

    /**
     * Must be set before loadColourGroups or any non-null selection, because both read resources
     * through it.
     */
    lateinit var resourceRetriever: ResourceProvider

    /*
     * Each colour of the touch bitmap is mapped to a muscle group.
     * After loading, the key lists hold all group keys and the maps link the group colours in hex format to their group keys.
     */
    var muscleGroupNames: HashMap<String, String> = HashMap()
    val frontColourToGroup = HashMap<String, String>()
    val frontGroupKeys: MutableList<String> = ArrayList()
    /**
     * Entry i must be the highlight drawable for frontGroupKeys[i], because updateHighlights looks
     * the drawable up by that index; the back array follows the same rule.
     */
    var frontHighlightImages: TypedArray? = null
    val backColourToGroup = HashMap<String, String>()
    val backGroupKeys: MutableList<String> = ArrayList()
    var backHighlightImages: TypedArray? = null

    var selectedGroup: String? = null
        private set

    var frontVisible = true
    lateinit var view: MuscleGroupView

    /**
     * Each string entry must hold a colour and a key separated by a comma. For "ff00ff00,chest"
     * the map gets ff00ff00 to chest, and if a key list is given, chest is appended, so list order
     * follows resource order. A repeated colour overwrites its map entry, but its key is still
     * appended again.
     */
    fun loadColourGroups(resource: Int, groupKeys: MutableList<String>?, into: MutableMap<String, String>) {
        val groups = resourceRetriever.getStringArray(resource)
        for (colourToGroup in groups) {
            val array = colourToGroup.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            groupKeys?.add(array[1])
            into[array[0]] = array[1]
        }
    }

    fun setSelectedGroup(group: String?) {
        selectedGroup = group
        updateHighlights(selectedGroup)
    }

    /**
     * Finds the group's index in each key list to tell on which sides it appears, then sets or
     * clears each side's highlight.
     */
    private fun updateHighlights(group: String?) {
        if (group == null) {
            view.setFrontHighlightDrawable(null)
            view.setBackHighlightDrawable(null)
            return
        }

        val frontIndex = frontGroupKeys.indexOf(group)
        val backIndex = backGroupKeys.indexOf(group)
        if (frontIndex >=0) {
            val frontResource = frontHighlightImages!!.getResourceId(frontIndex, -1)
            view.setFrontHighlightDrawable(resourceRetriever.getDrawable(frontResource))
        } else {
            view.setFrontHighlightDrawable(null)
        }

        if (backIndex >=0) {
            val backResource = backHighlightImages!!.getResourceId(backIndex, -1)
            view.setBackHighlightDrawable(resourceRetriever.getDrawable(backResource))
        } else {
            view.setBackHighlightDrawable(null)
        }

        // A group found on only one side rotates the figure to that side without the first-view
        // animation. A group on both sides or on neither leaves the shown side as it is.
        val backOnly = frontIndex < 0 && backIndex >= 0
        val frontOnly = backIndex < 0 && frontIndex >= 0
        if (backOnly && frontVisible) {
            view.disableFirstViewAnimation()
            view.showBack()
        } else if (frontOnly && !frontVisible) {
            view.disableFirstViewAnimation()
            view.showFront()
        }
    }
}
