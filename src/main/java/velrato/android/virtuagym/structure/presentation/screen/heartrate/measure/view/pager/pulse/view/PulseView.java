/*
 * Receives the pulse page updates from PulsePresenter's bus actions; the pulse page implements it,
 * and a null zone clears the zone text.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.view;

import androidx.annotation.Nullable;

import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateZone;

/**
 * Implemented by the pulse page; PulsePresenter's bus callbacks call it.
 */
public interface PulseView {

    void setMessage(String message);

    void setBpm(int bpm);

    void setMaxHeartRatePercentage(int percentage);

    void setZone(@Nullable HeartRateZone zone);

    void setZoneColor(int color);

    void showStartButton();

    void hideStartButton();
}
