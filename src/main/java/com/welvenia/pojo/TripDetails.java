/*
 * Carries one trip on a booked card: card and trip ids, date, offices and stations in Arabic and
 * English, trip type, total price, seat count and per-seat lists. Values arrive through setters or
 * Gson field mapping. The object moves between Android components as a Parcelable: writeToParcel
 * flattens every field in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order. TicketsResponse nests a list of these and parcels them
 * through CREATOR.
 */
package com.welvenia.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TripDetails implements Parcelable {
    /**
     * The annotation pins the JSON key to CardStatusID, whatever naming policy the Gson instance
     * uses.
     */
    @SerializedName("CardStatusID")
    private int cardStatusID;
    /**
     * Same pinning for CardID; the unannotated fields below take their JSON keys from their field
     * names as the Gson naming policy maps them.
     */
    @SerializedName("CardID")
    private int cardID;
    private int tripID;
    /**
     * The field name is capitalised, but its accessors are getTripDateTime and setTripDateTime,
     * and reflective mapping sees the field as TripDateTime.
     */
    private String TripDateTime;
    private String fromOfficeName;
    private String toOfficeName;
    private String fromStationNameAr;
    private String fromStationNameEn;
    private String toStationNameAr;
    private String toStationNameEn;
    private String tripTypeAr;
    private String tripTypeEn;
    private double tripTotalPrice;
    private int tripSeatsCount;
    /**
     * The four lists are separate. Nothing here keeps seatsID, ResID, seatsPrices and mySeats the
     * same length or in step with tripSeatsCount, and each is null on a new object until set.
     */
    private ArrayList<Integer> seatsID;
    private ArrayList<Integer> ResID;
    private ArrayList<Double> seatsPrices;
    private ArrayList<Seat> mySeats;
    private String tripType;

    public int getCardStatusID() {
        return cardStatusID;
    }

    public void setCardStatusID(int cardStatusID) {
        this.cardStatusID = cardStatusID;
    }

    public int getCardID() {
        return cardID;
    }

    public void setCardID(int cardID) {
        this.cardID = cardID;
    }

    public int getTripID() {
        return tripID;
    }

    public void setTripID(int tripID) {
        this.tripID = tripID;
    }

    public String getTripDateTime() {
        return TripDateTime;
    }

    public void setTripDateTime(String tripDateTime) {
        TripDateTime = tripDateTime;
    }

    public String getFromOfficeName() {
        return fromOfficeName;
    }

    public void setFromOfficeName(String fromOfficeName) {
        this.fromOfficeName = fromOfficeName;
    }

    public String getToOfficeName() {
        return toOfficeName;
    }

    public void setToOfficeName(String toOfficeName) {
        this.toOfficeName = toOfficeName;
    }

    public String getFromStationNameAr() {
        return fromStationNameAr;
    }

    public void setFromStationNameAr(String fromStationNameAr) {
        this.fromStationNameAr = fromStationNameAr;
    }

    public String getFromStationNameEn() {
        return fromStationNameEn;
    }

    public void setFromStationNameEn(String fromStationNameEn) {
        this.fromStationNameEn = fromStationNameEn;
    }

    public String getToStationNameAr() {
        return toStationNameAr;
    }

    public void setToStationNameAr(String toStationNameAr) {
        this.toStationNameAr = toStationNameAr;
    }

    public String getToStationNameEn() {
        return toStationNameEn;
    }

    public void setToStationNameEn(String toStationNameEn) {
        this.toStationNameEn = toStationNameEn;
    }

    public String getTripTypeAr() {
        return tripTypeAr;
    }

    public void setTripTypeAr(String tripTypeAr) {
        this.tripTypeAr = tripTypeAr;
    }

    public String getTripTypeEn() {
        return tripTypeEn;
    }

    public void setTripTypeEn(String tripTypeEn) {
        this.tripTypeEn = tripTypeEn;
    }

    public double getTripTotalPrice() {
        return tripTotalPrice;
    }

    public void setTripTotalPrice(double tripTotalPrice) {
        this.tripTotalPrice = tripTotalPrice;
    }

    public int getTripSeatsCount() {
        return tripSeatsCount;
    }

    public void setTripSeatsCount(int tripSeatsCount) {
        this.tripSeatsCount = tripSeatsCount;
    }

    public ArrayList<Integer> getSeatsID() {
        return seatsID;
    }

    public void setSeatsID(ArrayList<Integer> seatsID) {
        this.seatsID = seatsID;
    }

    public ArrayList<Integer> getResID() {
        return ResID;
    }

    public void setResID(ArrayList<Integer> resID) {
        ResID = resID;
    }

    public ArrayList<Double> getSeatsPrices() {
        return seatsPrices;
    }

    public void setSeatsPrices(ArrayList<Double> seatsPrices) {
        this.seatsPrices = seatsPrices;
    }

    public TripDetails() {
    }

    /**
     * Returns and stores the list itself, not a copy, so changes made through it show up in this
     * object and in anything parcelled afterwards.
     */
    public ArrayList<Seat> getSeats() {
        return mySeats;
    }

    public void setSeats(ArrayList<Seat> mySeats) {
        this.mySeats = mySeats;
    }

    public String getTripType() {
        return tripType;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    /**
     * Must read in exactly the sequence writeToParcel writes. tripType sits between fromOfficeName
     * and toOfficeName in both, not where it is declared, and moving it in only one place would
     * shift every later string into the wrong field.
     */
    public TripDetails(Parcel in) {
        cardStatusID = in.readInt();
        cardID = in.readInt();
        tripID = in.readInt();
        TripDateTime = in.readString();
        fromOfficeName = in.readString();
        tripType = in.readString();
        toOfficeName = in.readString();
        fromStationNameAr = in.readString();
        fromStationNameEn = in.readString();
        toStationNameAr = in.readString();
        toStationNameEn = in.readString();
        tripTypeAr = in.readString();
        tripTypeEn = in.readString();
        tripTotalPrice = in.readDouble();
        tripSeatsCount = in.readInt();
        // readList appends into a list it is handed, so each list is created just before it is
        // filled.
        seatsID = new ArrayList<Integer>();
        in.readList(seatsID, Integer.class.getClassLoader());
        ResID = new ArrayList<Integer>();
        in.readList(ResID, Integer.class.getClassLoader());
        seatsPrices = new ArrayList<Double>();
        in.readList(seatsPrices, Double.class.getClassLoader());
        mySeats = new ArrayList<Seat>();
        // Each Seat goes through Parcel's generic value writing, so Seat must be a type Parcel can
        // write, such as a Parcelable; its class loader is passed so it can be rebuilt.
        in.readList(mySeats, Seat.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cardStatusID);
        dest.writeInt(cardID);
        dest.writeInt(tripID);
        dest.writeString(TripDateTime);
        dest.writeString(fromOfficeName);
        dest.writeString(tripType);
        dest.writeString(toOfficeName);
        dest.writeString(fromStationNameAr);
        dest.writeString(fromStationNameEn);
        dest.writeString(toStationNameAr);
        dest.writeString(toStationNameEn);
        dest.writeString(tripTypeAr);
        dest.writeString(tripTypeEn);
        dest.writeDouble(tripTotalPrice);
        dest.writeInt(tripSeatsCount);
        dest.writeList(seatsID);
        dest.writeList(ResID);
        dest.writeList(seatsPrices);
        dest.writeList(mySeats);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances, and TicketsResponse also
     * passes it to createTypedArrayList.
     */
    public static final Creator<TripDetails> CREATOR = new Creator<TripDetails>() {
        @Override
        public TripDetails createFromParcel(Parcel in) {
            return new TripDetails(in);
        }

        @Override
        public TripDetails[] newArray(int size) {
            return new TripDetails[size];
        }
    };
}
