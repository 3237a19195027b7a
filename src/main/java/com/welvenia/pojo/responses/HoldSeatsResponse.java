/*
 * Holds the reply to a seat hold: the card id, a result string, the total price and seat count,
 * plus session id and card token strings, each behind a plain getter and setter.
 */
package com.welvenia.pojo.responses;

public class HoldSeatsResponse {
    private int cardID;
    /**
     * result is free text, and deciding success or failure from it is left to the caller.
     */
    private String result;
    private double totalPrice;
    private int seatsCount;
    /**
     * sessionID and cardToken are stored as given; this class neither validates nor clears them.
     */
    private String sessionID;
    private String cardToken;

    public int getCardID() {
        return cardID;
    }

    public void setCardID(int cardID) {
        this.cardID = cardID;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getSeatsCount() {
        return seatsCount;
    }

    public void setSeatsCount(int seatsCount) {
        this.seatsCount = seatsCount;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public String getCardToken() {
        return cardToken;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }
}
