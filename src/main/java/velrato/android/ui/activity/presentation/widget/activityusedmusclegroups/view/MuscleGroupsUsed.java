/*
 * Custom view that draws a front and a back body outline and overlays one translucent drawable per
 * trained muscle, with opacity scaled to how often each muscle group occurs. The constructor
 * injects dependencies, inflates the layout, builds a fixed table from muscle-group keys to
 * highlight drawables and their side, and then registers itself as the presenter's view.
 * loadActivity hands an activity definition id to the presenter, while showMuscleGroupOccurrences
 * turns a key-to-count map into alpha levels. setMuscleGroupLevel adds ImageViews to the front or
 * back container, and clearMuscleGroups empties both containers.
 */
package velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.ui.activity.di.ActivityComponentFactory;
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.presenter.UsedMuscleGroupsPresenter;
import kotlin.jvm.internal.Intrinsics;

public final class MuscleGroupsUsed extends RelativeLayout implements UsedMuscleGroupsPresenter.UsedMuscleGroupsView {

    @Inject
    public Activity activity;

    @Inject
    public UsedMuscleGroupsPresenter presenter;

    /**
     * Never assigned, so it keeps the int default 0; highlights whose side is 0 go to the front
     * container.
     */
    private int frontSide;
    /**
     * Set to 1 in the constructor; highlights whose side is 1 go to the back container.
     */
    private final int backSide;

    private final int backArmsForearms;
    private final int backHand;
    private final int backArmsTriceps;
    private final int backBackLats;
    private final int backBackLower;
    private final int backBackUpper;
    private final int backLegsAbductor;
    private final int backLegsCalves;
    private final int backLegsGlutes;
    private final int backLegsHamstrings;
    private final int backNeck;
    private final int backShoulders;
    private final int backFullBody;

    private final int frontAbsStraight;
    private final int frontAbsObliques;
    private final int frontArmsBiceps;
    private final int frontArmsForearms;
    private final int frontCardio;
    private final int frontChest;
    private final int frontHand;
    private final int frontLegsAbductor;
    private final int frontLegsAdductor;
    private final int frontLegsCalves;
    private final int frontLegsQuads;
    private final int frontLegsShins;
    private final int frontNeck;
    private final int frontShoulders;
    private final int frontFullBody;

    /**
     * Maps a muscle-group key to every highlight it lights up; combined keys such as "back_all"
     * reuse the drawables of their parts, so one key can span both sides.
     */
    private final HashMap<String, List<MuscleHighlight>> muscleGroups;

    public MuscleGroupsUsed(Context context, AttributeSet attrs) {
        super(context, attrs);

        backSide = 1;

        backArmsForearms = R.drawable.man_back_arms_forearms;
        backHand = R.drawable.man_back_hand;
        backArmsTriceps = R.drawable.man_back_arms_triceps;
        backBackLats = R.drawable.man_back_back_lats;
        backBackLower = R.drawable.man_back_back_lower;
        backBackUpper = R.drawable.man_back_back_upper;
        backLegsAbductor = R.drawable.man_back_legs_abductor;
        backLegsCalves = R.drawable.man_back_legs_calves;
        backLegsGlutes = R.drawable.man_back_legs_glutes;
        backLegsHamstrings = R.drawable.man_back_legs_hamstrings;
        backNeck = R.drawable.man_back_neck_;
        backShoulders = R.drawable.man_back_shoulders_;
        backFullBody = R.drawable.man_back_full_body;

        frontAbsStraight = R.drawable.man_front_abs_straight;
        frontAbsObliques = R.drawable.man_front_abs_obliques;
        frontArmsBiceps = R.drawable.man_front_arms_biceps;
        frontArmsForearms = R.drawable.man_front_arms_forearms;
        frontCardio = R.drawable.man_front_cardio;
        frontChest = R.drawable.man_front_chest_;
        frontHand = R.drawable.man_front_hand;
        frontLegsAbductor = R.drawable.man_front_legs_abductor;
        frontLegsAdductor = R.drawable.man_front_legs_adductor;
        frontLegsCalves = R.drawable.man_front_legs_calves;
        frontLegsQuads = R.drawable.man_front_legs_quads;
        frontLegsShins = R.drawable.man_front_legs_shins;
        frontNeck = R.drawable.man_front_neck_;
        frontShoulders = R.drawable.man_front_shoulders_;
        frontFullBody = R.drawable.man_front_full_body;

        muscleGroups = new HashMap<>();

        ActivityComponentFactory.createViewComponent(this).inject(this);

        // Inflates the layout that holds the front and back highlight containers, which
        // findCachedView later looks up by id.
        View.inflate(getContext(), R.layout.widget_used_muscle_groups, this);

        // Single-part groups map to one drawable. Groups visible from both sides, such as
        // forearms, hands, abductors, calves and neck, get one drawable per side.
        muscleGroups.put("arms_forearms", Arrays.asList(new MuscleHighlight(frontArmsForearms, frontSide), new MuscleHighlight(backArmsForearms, backSide)));
        muscleGroups.put("arms_triceps", Arrays.asList(new MuscleHighlight(backArmsTriceps, backSide)));
        muscleGroups.put("back_lats", Arrays.asList(new MuscleHighlight(backBackLats, backSide)));
        muscleGroups.put("back_lower", Arrays.asList(new MuscleHighlight(backBackLower, backSide)));
        muscleGroups.put("back_upper", Arrays.asList(new MuscleHighlight(backBackUpper, backSide)));
        muscleGroups.put("hands", Arrays.asList(new MuscleHighlight(frontHand, frontSide), new MuscleHighlight(backHand, backSide)));
        muscleGroups.put("legs_abductor", Arrays.asList(new MuscleHighlight(frontLegsAbductor, frontSide), new MuscleHighlight(backLegsAbductor, backSide)));
        muscleGroups.put("legs_calves", Arrays.asList(new MuscleHighlight(frontLegsCalves, frontSide), new MuscleHighlight(backLegsCalves, backSide)));
        muscleGroups.put("legs_glutes", Arrays.asList(new MuscleHighlight(backLegsGlutes, backSide)));
        muscleGroups.put("legs_hamstrings", Arrays.asList(new MuscleHighlight(backLegsHamstrings, backSide)));
        muscleGroups.put("neck_all", Arrays.asList(new MuscleHighlight(frontNeck, frontSide), new MuscleHighlight(backNeck, backSide)));
        muscleGroups.put("shoulders_deltoidsfront", Arrays.asList(new MuscleHighlight(frontShoulders, frontSide)));
        muscleGroups.put("shoulders_deltoidsback", Arrays.asList(new MuscleHighlight(backShoulders, backSide)));
        muscleGroups.put("shoulders_all", Arrays.asList(new MuscleHighlight(frontShoulders, frontSide), new MuscleHighlight(backShoulders, backSide)));
        muscleGroups.put("abs_straight", Arrays.asList(new MuscleHighlight(frontAbsStraight, frontSide)));
        muscleGroups.put("abs_obliques", Arrays.asList(new MuscleHighlight(frontAbsObliques, frontSide)));
        muscleGroups.put("abs_all", Arrays.asList(new MuscleHighlight(frontAbsStraight, frontSide), new MuscleHighlight(frontAbsObliques, frontSide)));
        muscleGroups.put("arms_biceps", Arrays.asList(new MuscleHighlight(frontArmsBiceps, frontSide)));
        muscleGroups.put("cardiovascular_all", Arrays.asList(new MuscleHighlight(frontCardio, frontSide)));
        muscleGroups.put("chest_all", Arrays.asList(new MuscleHighlight(frontChest, frontSide)));
        // Upper and lower chest both highlight the entire chest region.
        muscleGroups.put("chest_lower", Arrays.asList(new MuscleHighlight(frontChest, frontSide)));
        muscleGroups.put("chest_upper", Arrays.asList(new MuscleHighlight(frontChest, frontSide)));
        muscleGroups.put("legs_adductor", Arrays.asList(new MuscleHighlight(frontLegsAdductor, frontSide)));
        muscleGroups.put("legs_quads", Arrays.asList(new MuscleHighlight(frontLegsQuads, frontSide)));
        muscleGroups.put("legs_shins", Arrays.asList(new MuscleHighlight(frontLegsShins, frontSide)));

        muscleGroups.put("back_all", Arrays.asList(new MuscleHighlight(backBackUpper, backSide), new MuscleHighlight(backBackLats, backSide), new MuscleHighlight(backBackLower, backSide)));
        muscleGroups.put("arms_all", Arrays.asList(new MuscleHighlight(frontArmsForearms, frontSide), new MuscleHighlight(frontArmsBiceps, frontSide), new MuscleHighlight(backArmsForearms, backSide), new MuscleHighlight(backArmsTriceps, backSide)));
        muscleGroups.put("legs_all", Arrays.asList(
                new MuscleHighlight(frontLegsAbductor, frontSide), new MuscleHighlight(frontLegsAdductor, frontSide), new MuscleHighlight(frontLegsCalves, frontSide), new MuscleHighlight(frontLegsQuads, frontSide), new MuscleHighlight(frontLegsShins, frontSide),
                new MuscleHighlight(backLegsGlutes, backSide), new MuscleHighlight(backLegsAbductor, backSide), new MuscleHighlight(backLegsCalves, backSide), new MuscleHighlight(backLegsHamstrings, backSide)
        ));

        // Special FULLBODY muscle group
        muscleGroups.put("fullbody_all", Arrays.asList(new MuscleHighlight(backFullBody, backSide), new MuscleHighlight(frontFullBody, frontSide)));

        // Only now can the presenter call back into this view.
        presenter.view = this;
    }

    /**
     * Throws instead of returning null if injection has not yet set the field.
     */
    public final Activity getActivity() {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        return activity;
    }

    /**
     * Rejects null through the Kotlin-style parameter check.
     */
    public final void setActivity(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "<set-?>");
        this.activity = activity;
    }

    public final UsedMuscleGroupsPresenter getPresenter() {
        UsedMuscleGroupsPresenter usedMuscleGroupsPresenter = this.presenter;
        if (usedMuscleGroupsPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return usedMuscleGroupsPresenter;
    }

    public final void setPresenter(UsedMuscleGroupsPresenter usedMuscleGroupsPresenter) {
        Intrinsics.checkParameterIsNotNull(usedMuscleGroupsPresenter, "<set-?>");
        this.presenter = usedMuscleGroupsPresenter;
    }

    /**
     * Alpha is each count divided by the largest count, so the most frequent group is fully
     * opaque. For {chest_all=4, arms_biceps=2}, chest gets 4/4 = 1.0 and biceps gets 2/4 = 0.5. An
     * empty map draws nothing.
     */
    public final void showMuscleGroupOccurrences(HashMap<String, Integer> muscleGroupOccurences) {
        Intrinsics.checkParameterIsNotNull(muscleGroupOccurences, "muscleGroupOccurences");
        Map.Entry<String, Integer> highestOccurrenceEntry = (Map.Entry) null;
        boolean anyOccurrenceSet = false;
        // First pass finds the entry with the largest count. The strict comparison keeps the
        // earliest entry on ties, and the tie does not change the resulting maximum.
        for (Map.Entry<String, Integer> entry : muscleGroupOccurences.entrySet()) {
            if (anyOccurrenceSet) {
                if (highestOccurrenceEntry.getValue() < entry.getValue()) {
                    highestOccurrenceEntry = entry;
                }
            } else {
                highestOccurrenceEntry = entry;
            }
            anyOccurrenceSet = true;
        }
        Integer highestOccurrence;
        // Falls back to 0 only when there is no entry or the top value is null. With an empty map
        // the second loop never runs, so this 0 is never used as a divisor.
        if (highestOccurrenceEntry != null && highestOccurrenceEntry.getValue() != null) {
            highestOccurrence = highestOccurrenceEntry.getValue();
        } else {
            highestOccurrence = 0;
        }
        for (Map.Entry<String, Integer> entry : muscleGroupOccurences.entrySet()) {
            String muscleGroup = entry.getKey();
            float occurrence = entry.getValue().floatValue();
            // Integer is unboxed and the division is done in float, so 2/4 gives 0.5 instead of 0.
            float percentage = occurrence / highestOccurrence;
            // The full body highlight is dimmed when other groups are shown as well
            if (Intrinsics.areEqual(muscleGroup, "fullbody_all")) {
                float divisor = 3.f;
                // The dimming applies only when fullbody_all is not the sole group. For
                // {fullbody_all=6, legs_all=3}, full body falls from 1.0 to about 0.33 and legs
                // stays at 0.5. Alone, full body stays at 1.0.
                if (muscleGroupOccurences.size() > 1) {
                    percentage /= divisor;
                }
            }
            setMuscleGroupLevel(muscleGroup, percentage);
        }
    }

    @Override
    public final void setMuscleGroupLevel(String muscleGroup, float level) {
        Intrinsics.checkParameterIsNotNull(muscleGroup, "muscleGroup");
        List<MuscleHighlight> highlights = muscleGroups.get(muscleGroup);
        if (highlights == null) {
            return;
        }
        for (MuscleHighlight highlight : highlights) {
            Activity activity = this.activity;
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
            }
            // The injected Activity is the context for the new ImageViews; an uninjected field
            // throws inside the loop.
            Context context = activity;

            ImageView imageView = new ImageView(context);
            // level is used directly as View alpha, where 0 means invisible and 1 means opaque.
            imageView.setAlpha(level);
            imageView.setImageResource(highlight.drawableResId);

            // Sides other than 0 or 1 match neither branch, and their drawable is dropped.
            int i = highlight.side;
            if (i == frontSide) {
                FrameLayout highlightContainer = (FrameLayout) findCachedView(R.id.highlight_front_container);
                highlightContainer.addView((View) imageView);
            } else if (i == backSide) {
                FrameLayout highlightContainer = (FrameLayout) findCachedView(R.id.highlight_back_container);
                highlightContainer.addView((View) imageView);
            }
        }
    }

    @Override
    public final void clearMuscleGroups() {
        ((FrameLayout) findCachedView(R.id.highlight_front_container)).removeAllViews();
        ((FrameLayout) findCachedView(R.id.highlight_back_container)).removeAllViews();
    }

    /**
     * Delegates loading to the presenter by activity definition id; throws if injection never set
     * the presenter.
     */
    public final void loadActivity(long activityDefinitionId) {
        UsedMuscleGroupsPresenter usedMuscleGroupsPresenter = this.presenter;
        if (usedMuscleGroupsPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        usedMuscleGroupsPresenter.loadUsedMuscleGroups(activityDefinitionId);
    }

    /**
     * Raw id-to-View map, created lazily on the first lookup.
     */
    private HashMap viewCache;

    /**
     * Caches findViewById results so repeated highlight calls skip the tree search. A null result
     * is stored but still fails the null check, so a missing id is searched again on every call.
     */
    private View findCachedView(int id) {
        HashMap hashMap = this.viewCache;
        if (hashMap == null) {
            hashMap = new HashMap();
            this.viewCache = hashMap;
        }
        View view = (View) hashMap.get(id);
        if (view == null) {
            view = findViewById(id);
            hashMap.put(id, view);
        }
        return view;
    }

    /**
     * Immutable pair of a drawable resource id and the side constant that picks the container it
     * is drawn in.
     */
    public final class MuscleHighlight {
        final int drawableResId;
        final int side;

        public MuscleHighlight(int drawableResId, int side) {
            this.drawableResId = drawableResId;
            this.side = side;
        }
    }
}
