package com.welvenia.util;

import android.content.Context;

import com.welvenia.pojo.CoreUserData;
import com.welvenia.pojo.responses.LoginResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts, unit conversion and the saved-user conversion shared by the screens.
 */
public class CommonUtils {

    /**
     * The text Date.toString() gives, read by modes 0, 1 and 3.
     */
    private static final String DATE_TO_STRING = "EEE MMM dd HH:mm:ss zzz yyyy";
    /**
     * The server's date-time text, read by modes 2, 5 and 6.
     */
    private static final String SERVER_DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * Mode 0: the trip date sent to the server as tripDate and shown in the result headers.
     */
    private static final String TRIP_DATE = "dd-MM-yyyy";

    /**
     * Formats a date or time text for the given mode, in the device locale:
     * 0 the trip date (TRIP_DATE), 1 the date label under the calendar, 3 the time kept on the
     * trip, all three from Date.toString() text; 2 the time without its AM/PM marker, 5 the time
     * with it, 6 the date of a ticket, these three from the server's date-time text.
     * Returns null for text it cannot read or an unknown mode.
     */
    public static String formatTimeToAmPm(String text, int mode) {
        if (text == null) {
            return null;
        }
        String in;
        String out;
        switch (mode) {
            case 0: in = DATE_TO_STRING; out = TRIP_DATE; break;
            case 1: in = DATE_TO_STRING; out = "EEE, dd MMM yyyy"; break;
            case 3: in = DATE_TO_STRING; out = "hh:mm a"; break;
            case 2: in = SERVER_DATE_TIME; out = "hh:mm"; break;
            case 5: in = SERVER_DATE_TIME; out = "hh:mm a"; break;
            case 6: in = SERVER_DATE_TIME; out = "dd MMM yyyy"; break;
            default: return null;
        }
        try {
            Date date = new SimpleDateFormat(in, Locale.ENGLISH).parse(text);
            return new SimpleDateFormat(out, Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static int pxToDp(int px, Context context) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static CoreUserData formatLoginResponseToCoreUserData(LoginResponse loginResponse) {
        CoreUserData coreUserData = new CoreUserData();
        coreUserData.setUserID(loginResponse.getUserID());
        coreUserData.setUserName(loginResponse.getUserName());
        coreUserData.setUserEmail(loginResponse.getUserEmail());
        coreUserData.setUserPhone(loginResponse.getUserPhone());
        coreUserData.setUserToken(loginResponse.getUserToken());
        return coreUserData;
    }
}
