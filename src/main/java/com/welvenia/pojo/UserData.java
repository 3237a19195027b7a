package com.welvenia.pojo;

/**
 * The user as sent, in Gson JSON, inside the cancellation requests: the same fields as the saved
 * user.
 */
public class UserData extends CoreUserData {
}
