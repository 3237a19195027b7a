/*
 * Holds the signed-in user's id, name, email, phone and token as plain fields with getters and
 * setters, and emptyCoreUserData resets all five to Java defaults.
 */
package com.welvenia.pojo;

/**
 * The signed-in user, saved as Gson JSON in the preferences under "user_tag".
 */
public class CoreUserData {
    /**
     * Reset to 0 by emptyCoreUserData. Gson also leaves an int at 0 when the saved JSON has no
     * such key.
     */
    private int userID;
    private String userName;
    private String userEmail;
    private String userPhone;
    private String userToken;

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    /**
     * Forgets every field of this copy, as on logout.
     */
    public void emptyCoreUserData() {
        // After this call every getter returns 0 or null, so code that reads the name or token
        // afterwards must handle null.
        userID = 0;
        userName = null;
        userEmail = null;
        userPhone = null;
        userToken = null;
    }
}
