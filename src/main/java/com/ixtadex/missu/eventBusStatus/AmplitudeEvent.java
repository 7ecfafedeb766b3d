package com.ixtadex.missu.eventBusStatus;

/**
 * The recording volume level, posted while a voice message records.
 */
public class AmplitudeEvent {
    public int amplitude;

    public AmplitudeEvent(int amplitude) {
        this.amplitude = amplitude;
    }
}
