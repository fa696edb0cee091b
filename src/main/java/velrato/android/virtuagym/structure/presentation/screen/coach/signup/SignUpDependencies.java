/*
 * A mutable holder for the services used during coach sign-up, filled by assigning its public
 * fields after the no-argument constructor. Each field stays null until it is set, so any reader
 * must run after that setup.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.signup;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.api.user.store.UserApiStore;
import velrato.android.common.structure.domain.auth.basic.BasicAuthLogin;
import velrato.android.common.structure.domain.model.user2.UserMapper;
import velrato.android.virtuagym.structure.domain.api.freemium.response.FreemiumCoachingResponse;
import velrato.android.virtuagym.structure.domain.preload.PreloadDefinitions;

public final class SignUpDependencies {
    public FreemiumCoachingResponse clubRepository;
    public PreloadDefinitions coachRepository;
    public BasicAuthLogin preferences;
    public ProfileHelper appSettings;
    public UserApiStore userRepository;
    public UserMapper userStorage;

    public SignUpDependencies() {
    }
}
