/*
 * Holds one booking card: ids for card, status, type, cancellation and job, the total price, seat
 * count, trip date, its list of TripDetails and a card token. It is Parcelable, and writeToParcel
 * and the Parcel constructor, reached through CREATOR, share one field order. The nested trips are
 * written and rebuilt through TripDetails.CREATOR, so TripDetails' own parcel order must stay
 * intact too.
 */
package com.welvenia.pojo.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvenia.pojo.TripDetails;

import java.util.ArrayList;

public class TicketsResponse implements Parcelable {
    private int cardID;
    private int cardStatusID;
    private int cardTypeID;
    private int cardCancelID;
    private int jobID;
    private double cardTotalPrice;
    private int cardSeatsCount;
    private String tripDate;
    /**
     * Null on a new object until set, and the getter returns this list itself, not a copy.
     */
    private ArrayList<TripDetails> tripDetails;
    private String cardToken;

    public int getCardID() {
        return cardID;
    }

    public void setCardID(int cardID) {
        this.cardID = cardID;
    }

    public int getCardStatusID() {
        return cardStatusID;
    }

    public void setCardStatusID(int cardStatusID) {
        this.cardStatusID = cardStatusID;
    }

    public int getCardTypeID() {
        return cardTypeID;
    }

    public void setCardTypeID(int cardTypeID) {
        this.cardTypeID = cardTypeID;
    }

    public int getCardCancelID() {
        return cardCancelID;
    }

    public void setCardCancelID(int cardCancelID) {
        this.cardCancelID = cardCancelID;
    }

    public int getJobID() {
        return jobID;
    }

    public void setJobID(int jobID) {
        this.jobID = jobID;
    }

    public double getCardTotalPrice() {
        return cardTotalPrice;
    }

    public void setCardTotalPrice(double cardTotalPrice) {
        this.cardTotalPrice = cardTotalPrice;
    }

    public int getCardSeatsCount() {
        return cardSeatsCount;
    }

    public void setCardSeatsCount(int cardSeatsCount) {
        this.cardSeatsCount = cardSeatsCount;
    }

    public String getTripDate() {
        return tripDate;
    }

    public void setTripDate(String tripDate) {
        this.tripDate = tripDate;
    }

    public ArrayList<TripDetails> getTripDetails() {
        return tripDetails;
    }

    public void setTripDetails(ArrayList<TripDetails> tripDetails) {
        this.tripDetails = tripDetails;
    }

    public String getCardToken() {
        return cardToken;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    public TicketsResponse() {
    }

    /**
     * Reads in the same order writeToParcel writes. cardToken comes after the trip list in both,
     * so the list must be fully read before it.
     */
    public TicketsResponse(Parcel in) {
        cardID = in.readInt();
        cardStatusID = in.readInt();
        cardTypeID = in.readInt();
        cardCancelID = in.readInt();
        jobID = in.readInt();
        cardTotalPrice = in.readDouble();
        cardSeatsCount = in.readInt();
        tripDate = in.readString();
        // createTypedArrayList reads a count, then calls TripDetails.CREATOR for each entry. If
        // the list was written as null it returns null, so tripDetails can be null after a round
        // trip.
        tripDetails = in.createTypedArrayList(TripDetails.CREATOR);
        cardToken = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cardID);
        dest.writeInt(cardStatusID);
        dest.writeInt(cardTypeID);
        dest.writeInt(cardCancelID);
        dest.writeInt(jobID);
        dest.writeDouble(cardTotalPrice);
        dest.writeInt(cardSeatsCount);
        dest.writeString(tripDate);
        // writeTypedList writes no per-element type tag, which is why the reading side must name
        // TripDetails.CREATOR explicitly.
        dest.writeTypedList(tripDetails);
        dest.writeString(cardToken);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name when rebuilding a TicketsResponse.
     */
    public static final Creator<TicketsResponse> CREATOR = new Creator<TicketsResponse>() {
        @Override
        public TicketsResponse createFromParcel(Parcel in) {
            return new TicketsResponse(in);
        }

        @Override
        public TicketsResponse[] newArray(int size) {
            return new TicketsResponse[size];
        }
    };
}
