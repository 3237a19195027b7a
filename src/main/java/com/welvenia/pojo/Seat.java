/*
 * Holds one seat as read from JSON through the SerializedName keys and passes it between Android
 * components as a Parcelable. The Parcel constructor reads the four ints and the clicked flag in
 * exactly the order writeToParcel writes them; changing one side without the other shifts every
 * later value.
 */
package com.welvenia.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Seat implements Parcelable {

    @SerializedName("SeatNo")
    private int seatNo;
    @SerializedName("SeatStatusID")
    private int status;
    @SerializedName("ResID")
    private int resID;
    @SerializedName("SeatPrice")
    private int seatPrice;

    /**
     * This variable hold status of click on seat
     * True if seat clicked, and false if seat unclicked
     */
    private boolean seatClicked = false;

    public Seat() {
    }

    protected Seat(Parcel in) {
        seatNo = in.readInt();
        status = in.readInt();
        resID = in.readInt();
        seatPrice = in.readInt();
        // The flag travels as one byte, written as 1 for true and 0 for false, and any non-zero
        // byte reads back as true.
        seatClicked = in.readByte() != 0;
    }

    public int getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(int seatNo) {
        this.seatNo = seatNo;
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

    public boolean isSeatClicked() {
        return seatClicked;
    }

    public void setSeatClicked(boolean seatClicked) {
        this.seatClicked = seatClicked;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(seatNo);
        dest.writeInt(status);
        dest.writeInt(resID);
        dest.writeInt(seatPrice);
        dest.writeByte((byte) (seatClicked ? 1 : 0));
    }

    /**
     * Android looks up this static CREATOR field to rebuild Seat objects and arrays from a Parcel.
     */
    public static final Creator<Seat> CREATOR = new Creator<Seat>() {
        @Override
        public Seat createFromParcel(Parcel in) {
            return new Seat(in);
        }

        @Override
        public Seat[] newArray(int size) {
            return new Seat[size];
        }
    };
}
