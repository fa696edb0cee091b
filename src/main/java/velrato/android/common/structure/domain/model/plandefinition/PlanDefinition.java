/*
 * Holds a workout plan: its ids, name, description, tags, exercise sections grouped as lists,
 * difficulty, goal and schedule values, plus a dirty flag and last-modified timestamp. The
 * constructor normalizes input: ids of zero or less become null, a null name or description
 * becomes empty, and null tags or sections become empty lists. Most public setters go through
 * markDirty, which stamps lastModified with the current time and sets isDirty; setId, setSections
 * and direct writes to the public fields do not.
 */
package velrato.android.common.structure.domain.model.plandefinition;

import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.domain.units.TimeSpan;

import java.util.ArrayList;
import java.util.List;

public final class PlanDefinition {
    final int weekCount;
    final boolean premium;
    final long userId;
    final boolean isDefault;
    final boolean isLocal;
    @Nullable
    public Long id;
    @Nullable
    public Long templateId;
    @NonNull
    public String name;
    @NonNull
    public String description;
    public List<String> tags;
    public List<List<Exercise>> sections;
    public Long remoteId;
    public String imageUrl;
    /**
     * Set true by markDirty; the constructor takes its start value from the caller.
     */
    boolean isDirty;
    public boolean isFavorite;
    /**
     * setDuration writes total seconds here.
     */
    public long duration;
    public Difficulty difficulty;
    public Goal goal;
    /**
     * Comma-separated text built by setCategories, or null when there are none.
     */
    String categories;
    int daysPerWeek;
    final int sessionCount;
    Timestamp lastModified;

    /**
     * For example an id of 0L or a remoteId of -1L is stored as null, while null imageUrl and
     * categories are kept as null.
     */
    public PlanDefinition(@Nullable Long id, @Nullable Long templateId, @NonNull String name, Timestamp lastModified, long userId, String imageUrl, @NonNull String description, Difficulty difficulty, long duration, Goal goal, int sessionCount, String categories, List<String> tags, int weekCount, boolean premium, int daysPerWeek, boolean isDefault, boolean isLocal, @Nullable Long remoteId, boolean isFavorite, boolean isDirty, List<List<Exercise>> sections) {
        this.id = (id != null && id > 0L) ? id : null;
        this.templateId = (templateId != null && templateId > 0L) ? templateId : null;
        this.name = (name == null) ? "" : name;
        this.lastModified = lastModified;
        this.userId = userId;
        this.imageUrl = imageUrl;
        this.description = (description == null) ? "" : description;
        this.difficulty = difficulty;
        this.duration = duration;
        this.goal = goal;
        this.categories = categories;
        this.tags = (List<String>) nonNullList(tags);
        this.weekCount = weekCount;
        this.premium = premium;
        this.daysPerWeek = daysPerWeek;
        this.sessionCount = sessionCount;
        this.isDefault = isDefault;
        this.isLocal = isLocal;
        this.remoteId = (remoteId != null && remoteId > 0L) ? remoteId : null;
        this.isFavorite = isFavorite;
        this.isDirty = isDirty;
        // The constructor assigns fields directly and uses setSections, so building a plan never
        // calls markDirty.
        setSections(sections);
    }

    @Nullable
    public final Long getId() {
        return this.id;
    }

    /**
     * The local row id (same as getId()); null while the plan is not stored.
     */
    @Nullable
    public final Long getLocalId() {
        return this.id;
    }

    public final void setId(@Nullable Long id) {
        // Same rule as the constructor, so setId(0L) clears the id; the plan is not marked dirty.
        this.id = ((id != null) && id > 0L) ? id : null;
    }

    @Nullable
    public final Long getTemplateId() {
        return this.templateId;
    }

    @NonNull
    public final String getName() {
        return this.name;
    }

    /**
     * Applies the empty-string rule without marking dirty; setName adds the timestamp and flag.
     */
    private void setNameInternal(@NonNull String name) {
        this.name = (name == null) ? "" : name;
    }

    @Nullable
    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final int getDaysPerWeek() {
        return this.daysPerWeek;
    }

    @Nullable
    public final String getCategories() {
        return this.categories;
    }

    @NonNull
    public final String getDescription() {
        return this.description;
    }

    private void setDescriptionInternal(@NonNull String description) {
        this.description = (description == null) ? "" : description;
    }

    /**
     * Sets the tags; a null list is stored as an empty list.
     */
    private void setTagsInternal(@NonNull List<String> tags) {
        this.tags = (List<String>) nonNullList(tags);
    }

    @NonNull
    public final List<String> getTags() {
        return this.tags;
    }

    public final Goal getGoal() {
        return this.goal;
    }

    public final Difficulty getDifficulty() {
        return this.difficulty;
    }

    public final boolean isPremium() {
        return this.premium;
    }

    public final int getWeekCount() {
        return this.weekCount;
    }

    @NonNull
    public final List<List<Exercise>> getSections() {
        return this.sections;
    }

    public final void setSections(@NonNull List<List<Exercise>> sections) {
        // A null list becomes a new empty list; unlike the other setters this leaves isDirty and
        // lastModified unchanged.
        this.sections = sections == null ? new ArrayList<List<Exercise>>() : sections;
    }

    public final void setImageUrl(@Nullable String imageUrl) {
        // A null URL is stored as an empty string here, whereas the constructor keeps null, so
        // getImageUrl can return either.
        this.imageUrl = (imageUrl == null) ? "" : imageUrl;
        markDirty();
    }

    public final void setName(@NonNull String name) {
        setNameInternal(name);
        markDirty();
    }

    public final void setGoal(Goal goal) {
        this.goal = goal;
        markDirty();
    }

    public final void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
        markDirty();
    }

    /**
     * The 1 to 7 range is a lint annotation only; nothing here checks it at runtime.
     */
    public final void setDaysPerWeek(@IntRange(from = 1, to = 7) int daysPerWeek) {
        this.daysPerWeek = daysPerWeek;
        markDirty();
    }

    public final void setDuration(TimeSpan timeSpan) {
        // The span is stored as its total seconds.
        this.duration = timeSpan.getTotalSeconds();
        markDirty();
    }

    public final void setCategories(List<String> categories) {
        // For example Cardio and Core become "Cardio, Core", while a null or empty list clears the
        // value to null.
        if (categories == null || categories.isEmpty()) {
            this.categories = null;
        } else {
            this.categories = TextUtils.join(", ", categories);
        }

        markDirty();
    }

    public final void setDescription(@NonNull String description) {
        setDescriptionInternal(description);
        markDirty();
    }

    public final void setTags(@NonNull List<String> tags) {
        setTagsInternal(tags);
        markDirty();
    }

    private void markDirty() {
        // Both fields change on every call, even when a setter writes a value equal to the old
        // one.
        this.lastModified = Timestamp.now();
        this.isDirty = true;
    }

    /**
     * Returns the given list, or a new empty list if it is null.
     *
     * @param list the list to check
     * @return the list itself or a new empty list
     */
    private static List<?> nonNullList(List<?> list) {
        return (list != null) ? list : new ArrayList<>();
    }

    /**
     * A plan is editable only when it is a default plan and has no remote id; plans built by
     * PlanDefinitionInteractor start with isDefault true and remoteId null, so they are editable.
     */
    public final boolean isEditable() {
        return this.isDefault && this.remoteId == null;
    }
}
