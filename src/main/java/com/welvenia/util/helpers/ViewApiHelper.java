/*
 * Two callbacks that report the success or failure of an API call, each with a message and an int
 * code.
 */
package com.welvenia.util.helpers;

public interface ViewApiHelper {

    void onSuccess(String message, int api);

    void onFailure(String message, int api);

}
