/*
 * Carries the server's reply to cancelling held seats, a result text and a success flag, both set
 * by the parser and read back through plain accessors.
 */
package com.welvenia.pojo.responses;

/**
 * Filled by ParseHelper.parseHoldSeatsCancel.
 */
public class CancelHoldSeatsResponse {
    private String result;
    private boolean isSuccess;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public boolean getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
