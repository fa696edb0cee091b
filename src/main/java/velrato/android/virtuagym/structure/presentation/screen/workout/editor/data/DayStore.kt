/*
 * Holds the workout editor's per-day state: exercises keyed by day id, list items keyed by day id,
 * the visible day list and the selected entry in it. The selected index points into dayListItems,
 * and the WorkoutEditorDayListItem at that position supplies the day id (its viewType) used to
 * look up both maps. setDays replaces both maps. This class only reads dayListItems and toggles
 * the checked flags on its day entries.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.data

import velrato.android.common.structure.domain.model.activity.Exercise
import velrato.android.common.structure.presentation.adapter.ListItem
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.WorkoutEditorDayListItem

class DayStore {

    var selectedDayIndex = 0
    var activitiesByDay: LinkedHashMap<Int, List<Exercise>> = LinkedHashMap()
    val dayListItems: MutableList<ListItem> = ArrayList()
    var listItemsByDay: LinkedHashMap<Int, List<ListItem>> = LinkedHashMap()

    fun setDays(daysWithActivityListItems: LinkedHashMap<Int, List<ListItem>>, daysWithActivities: MutableList<MutableList<Exercise>>) {
        activitiesByDay.clear()
        daysWithActivities.forEach {
            // The day id is taken from the first exercise's cadence. An empty inner list throws
            // IndexOutOfBoundsException, and a null cadence throws at the !!. If two lists share a
            // cadence, the later one replaces the earlier.
            val dayIndex = it[0].cadence
            activitiesByDay.put(dayIndex!!, it)
        }
        // The caller's map is stored as it is, not copied, so later changes the caller makes to it
        // show up here.
        listItemsByDay = daysWithActivityListItems
    }

    fun setSelectedDay(index: Int) {
        selectedDayIndex = index
        // forEachIndexed counts only day items, so index 1 checks the second day item and unchecks
        // all the others.
        dayListItems.filterIsInstance<WorkoutEditorDayListItem>().forEachIndexed { dayIndex, dayListItem ->
            dayListItem.checked = dayIndex == index
        }
    }

    fun getSelectedDayListItems(): List<ListItem> {
        // Returns an empty list when the selected day has no entry.
        return listItemsByDay.get(getSelectedDayId()) ?: ArrayList()
    }

    fun getSelectedDayId(): Int {
        // Throws ClassCastException if the entry at selectedDayIndex is not a day item, and
        // IndexOutOfBoundsException if the list is too short.
        return (dayListItems[selectedDayIndex] as WorkoutEditorDayListItem).viewType
    }

    fun getLastIndex(): Int {
        return dayListItems.size - 1
    }

    fun getSecondLastIndex(): Int {
        // For example, with four list items getLastIndex returns 3 and this returns 2.
        return dayListItems.size - 2
    }

    /**
     * The index of the last day; the "add day" item always follows it.
     */
    val lastDayIndex: Int
        get() = dayListItems.size - 2

    /**
     * How many days the workout has, for picking a day to move or copy to.
     */
    val otherDays: Int
        get() = dayListItems.filterIsInstance<WorkoutEditorDayListItem>().size

    /**
     * The activities of each day, by day id.
     */
    val daysMap: LinkedHashMap<Int, List<Exercise>>
        get() = activitiesByDay

    fun getSelectedDayActivities(): List<Exercise> {
        return getActivitiesForDay(getSelectedDayId())
    }

    fun getActivitiesForDay(day: Int): List<Exercise> {
        return activitiesByDay.get(day) ?: ArrayList()
    }

    /**
     * Keeps the selected day's exercises whose exerciseId matches any item's activityId, in the
     * day's own order, not the order of items.
     */
    fun filterActivitiesByIds(items: List<LinkedActivity>): List<Exercise> {
        val filteredActivities = ArrayList<Exercise>()
        val ids = items.map { it.activityId }
        getSelectedDayActivities().forEach {
            if (ids.contains(it.exerciseId)) {
                filteredActivities.add(it)
            }
        }
        return filteredActivities
    }

    /**
     * Sorts exercises by the position the map gives each exerciseId. An id missing from the map
     * yields null, which compareValues places first. Every T must be an Exercise, or the cast
     * throws.
     */
    class ActivityOrderComparator<T>(private val map: Map<Long?, Int?>) : Comparator<T> {
        override fun compare(o: T, o1: T): Int {
            return compareValues(map[(o as Exercise).exerciseId], map[(o1 as Exercise).exerciseId])
        }
    }


}
