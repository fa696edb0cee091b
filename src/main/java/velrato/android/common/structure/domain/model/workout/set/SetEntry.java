package velrato.android.common.structure.domain.model.workout.set;

import velrato.android.common.structure.data.metrics.Weight;

/**
 * Data container for exercise sets.
 */

public final class SetEntry {

    // Holds the amount of every set, e.g. 10 reps or 30 seconds.
    public final int amount;

    // Contains the weight of the set. Value can be 0.
    public final Weight weight;

    // Identifies the type of the set, e.g. SetType.REPS or SetType.SECONDS.
    public final SetType type;

    // Identifies the time the user rests, before beginning the next exercise set.
    public final int rest;

    /**
     * No argument is checked. A null type makes formatAmount and getUnit throw.
     */
    public SetEntry(int amount, Weight weight, SetType type, int rest) {
        this.amount = amount;
        this.weight = weight;
        this.type = type;
        this.rest = rest;
    }

    /**
     * Joins the amount and the unit of the set type with no space, so 10 reps gives "10x" and 30
     * seconds gives "30s".
     */
    public final String formatAmount() {
        return amount + getUnit();
    }

    public final String getUnit() {
        return type.getUnit();
    }

}
