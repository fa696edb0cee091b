/*
 * Receives the two user actions from the challenge grid: opening a challenge and asking to join
 * it.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.overview.adapter;

import androidx.annotation.NonNull;

import velrato.android.virtuagym.structure.domain.model.challenge.Challenge;

public interface ChallengeClickListener {
    void onChallengeClicked(@NonNull Challenge challenge);

    void onJoinRequested(@NonNull Challenge challenge);
}
