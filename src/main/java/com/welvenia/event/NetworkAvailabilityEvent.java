/*
 * Carries one flag saying whether network access is available; the constructor stores it through
 * the setter.
 */
package com.welvenia.event;

public class NetworkAvailabilityEvent {

    private boolean available;

    public NetworkAvailabilityEvent(boolean available) {
        setAvailable(available);
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean internetAvailable) {
        this.available = internetAvailable;
    }
}
