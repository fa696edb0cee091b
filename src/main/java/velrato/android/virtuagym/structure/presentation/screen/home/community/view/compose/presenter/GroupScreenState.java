package velrato.android.virtuagym.structure.presentation.screen.home.community.view.compose.presenter;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

/**
 * Carries the profile helper and navigator as public fields, plus a callback that receives a user
 * image id.
 */
public final class GroupScreenState {

   public ProfileHelper userDetails;
   public Navigator presenter;

   public interface Callback {
      void setUserImage(String imageId);
   }
}
