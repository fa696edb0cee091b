/*
 * Finds the one required view inside a pin's layout and stores it in the pin's field; unbind only
 * drops the pin reference, since no listener was set.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.intercom.android.sdk.R;

public class HeartRateZoneBar$Pin_ViewBinding implements Unbinder {
    private HeartRateZoneBar.Pin target;

    @UiThread
    public HeartRateZoneBar$Pin_ViewBinding(HeartRateZoneBar.Pin target, View source) {
        this.target = target;

        target.mPin = Utils.findRequiredView(source, R.id.pin, "field 'mPin'");
    }

    @Override
    public void unbind() {
        target = null;
    }

}
