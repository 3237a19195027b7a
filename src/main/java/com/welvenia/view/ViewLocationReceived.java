/*
 * Callback contract for code that is handed an android.location.Location.
 */
package com.welvenia.view;

import android.location.Location;

public interface ViewLocationReceived {

    public void onLocationReceived(Location location);

}
