/*
 * The list field is final and never replaced, so every holder of the same EntryList sees the
 * others' additions and removals.
 */
package velrato.android.common.structure.presentation.progresstracker.model;

import java.util.ArrayList;
import java.util.List;

import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;

/**
 * The entries checked in the progress tracker's list, shared by the list's presenter and loader.
 */
public final class EntryList {
    public final List<BodyMetric> selectedMetrics = new ArrayList<>();
}
