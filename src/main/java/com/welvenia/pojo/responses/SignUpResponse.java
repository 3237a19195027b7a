package com.welvenia.pojo.responses;

/**
 * Filled by ParseHelper.parseSignUp: a login answer plus the picture address. userID is 0 when the
 * account was not made; result then holds the server's message.
 */
public class SignUpResponse extends LoginResponse {
    private String userPicture;

    public String getUserPicture() {
        return userPicture;
    }

    public void setUserPicture(String userPicture) {
        this.userPicture = userPicture;
    }
}
