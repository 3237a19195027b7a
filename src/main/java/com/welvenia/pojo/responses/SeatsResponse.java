/*
 * Holds one seat: its number, grid position, status, reservation id, price, and a selection flag
 * kept on the client.
 */
package com.welvenia.pojo.responses;

/**
 * One seat of a trip's seat map (ParseHelper.parseSeats); status 0 is free. clicked marks a seat the user has selected.
 */
public class SeatsResponse {
    private int seatNo;
    private int posX;
    private int posY;
    private int status;
    private int resID;
    /**
     * An int, so a seat price has no fractional part.
     */
    private int seatPrice;
    /**
     * Starts false in every new object, so a freshly parsed seat map has nothing selected until
     * setClicked(true) is called.
     */
    private boolean clicked;

    public int getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(int seatNo) {
        this.seatNo = seatNo;
    }

    public int getPosX() {
        return posX;
    }

    public void setPosX(int posX) {
        this.posX = posX;
    }

    public int getPosY() {
        return posY;
    }

    public void setPosY(int posY) {
        this.posY = posY;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getResID() {
        return resID;
    }

    public void setResID(int resID) {
        this.resID = resID;
    }

    public int getSeatPrice() {
        return seatPrice;
    }

    public void setSeatPrice(int seatPrice) {
        this.seatPrice = seatPrice;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
}
