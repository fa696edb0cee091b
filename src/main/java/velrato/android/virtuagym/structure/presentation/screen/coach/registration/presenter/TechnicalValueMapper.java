/*
 * A single shared Kotlin function that maps a coaching goal to its technical value string;
 * LoadSurveyDataAction uses it to build the goals list.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.registration.presenter;

import velrato.android.virtuagym.structure.presentation.screen.coach.survey.options.CoachingGoal;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TechnicalValueMapper extends Lambda<String> implements Function1<CoachingGoal, String> {
    public static final TechnicalValueMapper INSTANCE = new TechnicalValueMapper();

    TechnicalValueMapper() {
        // Arity 1 tells the Kotlin Lambda base class that the function takes one argument.
        super(1);
    }

    @Override
    public final String invoke(CoachingGoal coachingGoal) {
        return coachingGoal.getTechnicalValue();
    }
}
