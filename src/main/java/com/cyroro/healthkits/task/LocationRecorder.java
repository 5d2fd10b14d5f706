package com.cyroro.healthkits.task;

/**
 * Made each time the location service has parsed a new address.
 */
public class LocationRecorder {
    public LocationRecorder() {
    }
}
