/*
 * Holds an outbound trip and an optional return leg: ids, city and station names, time, date and
 * price strings, and two seat-number lists. It moves between Android components as a Parcelable
 * and is also saved as Gson JSON by SharedPreferenceHelper.saveTrip. Since no field carries a
 * SerializedName, Gson uses the field names as JSON keys, so renaming a field makes stored JSON
 * that still uses the old key load with that field at its default. The Parcel constructor and
 * writeToParcel walk the fields in the same fixed order, which differs from the order they are
 * declared in.
 */
package com.welvenia.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Trip implements Parcelable {

    /**
     * Ids are plain ints, so an unset id reads as 0 rather than null.
     */
    private int tripID;
    private int fromStationID;
    private int toStationID;
    private int fromCityID;
    private int toCityID;
    private int comeTripID;
    /**
     * Stored as an int, not a boolean; the code here never checks its value, so callers decide
     * which numbers mean a round trip.
     */
    private int roundTrip;

    private String fromCityAr;
    private String fromCityEn;
    private String toCityAr;
    private String toCityEn;
    private String fromStationAr;
    private String fromStationEn;
    private String toStationAr;

    private String toStationEn;
    private String tripTime;
    private String tripOutlet;
    /**
     * Prices are kept as strings exactly as given, so any arithmetic on them needs parsing first.
     */
    private String tripPrice;
    private String tripDate;

    /**
     * Return-leg fields stay null on a one-way trip unless a caller sets them.
     */
    private String returnTripDate;
    private String returnTripTime;
    private String returnTripOutlet;
    private String tripReturnPrice;

    /**
     * Both lists start empty, so a Trip built with the no-arg constructor never returns null from
     * getSeats or getComeSeats unless a setter puts null in.
     */
    private ArrayList<Integer> seats = new ArrayList<>();
    private ArrayList<Integer> comeSeats = new ArrayList<>();

    /**
     * Gson uses this constructor when parsing saved JSON, so the default empty lists survive when
     * the JSON has no seats or comeSeats key.
     */
    public Trip() {
    }

    /**
     * Argument order differs from declaration order: comeTripID is second, and roundTrip follows
     * all the string fields. The two lists are stored by reference, not copied, so later changes
     * to the caller's lists show up in this Trip.
     */
    public Trip(int tripID, int comeTripID, int fromStationID, int toStationID, int fromCityID, int toCityID, String fromCityAr, String fromCityEn, String toCityAr, String toCityEn, String fromStationAr, String fromStationEn, String toStationAr, String toStationEn, String tripTime, String tripOutlet, String tripPrice, String tripDate, String returnTripDate, String returnTripTime, String returnTripOutlet, String tripReturnPrice, int roundTrip, ArrayList<Integer> seats, ArrayList<Integer> comeSeats) {
        this.tripID = tripID;
        this.comeTripID = comeTripID;
        this.fromStationID = fromStationID;
        this.toStationID = toStationID;
        this.fromCityID = fromCityID;
        this.toCityID = toCityID;
        this.fromCityAr = fromCityAr;
        this.fromCityEn = fromCityEn;
        this.toCityAr = toCityAr;
        this.toCityEn = toCityEn;
        this.fromStationAr = fromStationAr;
        this.fromStationEn = fromStationEn;
        this.toStationAr = toStationAr;
        this.toStationEn = toStationEn;
        this.tripTime = tripTime;
        this.tripOutlet = tripOutlet;
        this.tripPrice = tripPrice;
        this.tripDate = tripDate;
        this.returnTripDate = returnTripDate;
        this.returnTripTime = returnTripTime;
        this.returnTripOutlet = returnTripOutlet;
        this.tripReturnPrice = tripReturnPrice;
        this.roundTrip = roundTrip;
        this.seats = seats;
        this.comeSeats = comeSeats;
    }

    /**
     * Reads in exactly the order writeToParcel writes: six ints, sixteen strings, roundTrip, then
     * the two lists. Reading one field out of step misreads every field after it.
     */
    protected Trip(Parcel in) {
        tripID = in.readInt();
        comeTripID = in.readInt();
        fromStationID = in.readInt();
        toStationID = in.readInt();
        fromCityID = in.readInt();
        toCityID = in.readInt();
        fromCityAr = in.readString();
        fromCityEn = in.readString();
        toCityAr = in.readString();
        toCityEn = in.readString();
        fromStationAr = in.readString();
        fromStationEn = in.readString();
        toStationAr = in.readString();
        toStationEn = in.readString();
        tripTime = in.readString();
        tripOutlet = in.readString();
        tripPrice = in.readString();
        tripDate = in.readString();
        returnTripDate = in.readString();
        returnTripTime = in.readString();
        returnTripOutlet = in.readString();
        tripReturnPrice = in.readString();
        roundTrip = in.readInt();
        // Fresh lists are created because readList appends into the list it is given rather than
        // replacing it.
        seats = new ArrayList<>();
        comeSeats = new ArrayList<>();
        // The Integer class loader lets readList rebuild the boxed values that writeList stored.
        in.readList(seats, Integer.class.getClassLoader());
        in.readList(comeSeats, Integer.class.getClassLoader());

    }

    public int getTripID() {
        return tripID;
    }

    public void setTripID(int tripID) {
        this.tripID = tripID;
    }

    public int getFromStationID() {
        return fromStationID;
    }

    public void setFromStationID(int fromStationID) {
        this.fromStationID = fromStationID;
    }

    public int getToStationID() {
        return toStationID;
    }

    public void setToStationID(int toStationID) {
        this.toStationID = toStationID;
    }

    public String getFromCityAr() {
        return fromCityAr;
    }

    public void setFromCityAr(String fromCityAr) {
        this.fromCityAr = fromCityAr;
    }

    public String getFromCityEn() {
        return fromCityEn;
    }

    public void setFromCityEn(String fromCityEn) {
        this.fromCityEn = fromCityEn;
    }

    public String getToCityAr() {
        return toCityAr;
    }

    public void setToCityAr(String toCityAr) {
        this.toCityAr = toCityAr;
    }

    public String getToCityEn() {
        return toCityEn;
    }

    public void setToCityEn(String toCityEn) {
        this.toCityEn = toCityEn;
    }

    public String getFromStationAr() {
        return fromStationAr;
    }

    public void setFromStationAr(String fromStationAr) {
        this.fromStationAr = fromStationAr;
    }

    public String getFromStationEn() {
        return fromStationEn;
    }

    public void setFromStationEn(String fromStationEn) {
        this.fromStationEn = fromStationEn;
    }

    public String getToStationAr() {
        return toStationAr;
    }

    public void setToStationAr(String toStationAr) {
        this.toStationAr = toStationAr;
    }

    public String getToStationEn() {
        return toStationEn;
    }

    public void setToStationEn(String toStationEn) {
        this.toStationEn = toStationEn;
    }

    public String getTripTime() {
        return tripTime;
    }

    public void setTripTime(String tripTime) {
        this.tripTime = tripTime;
    }

    /**
     * Returns the live list, so adding or removing seat numbers through it changes this Trip
     * directly; getComeSeats works the same way.
     */
    public ArrayList<Integer> getSeats() {
        return seats;
    }

    public void setSeats(ArrayList<Integer> seats) {
        this.seats = seats;
    }

    public String getTripOutlet() {
        return tripOutlet;
    }

    public void setTripOutlet(String tripOutlet) {
        this.tripOutlet = tripOutlet;
    }

    public String getTripPrice() {
        return tripPrice;
    }

    public void setTripPrice(String tripPrice) {
        this.tripPrice = tripPrice;
    }

    public String getTripDate() {
        return tripDate;
    }

    public void setTripDate(String tripDate) {
        this.tripDate = tripDate;
    }

    public int getFromCityID() {
        return fromCityID;
    }

    public void setFromCityID(int fromCityID) {
        this.fromCityID = fromCityID;
    }

    public int getToCityID() {
        return toCityID;
    }

    public void setToCityID(int toCityID) {
        this.toCityID = toCityID;
    }

    public String getReturnTripDate() {
        return returnTripDate;
    }

    public void setReturnTripDate(String returnTripDate) {
        this.returnTripDate = returnTripDate;
    }

    public String getReturnTripTime() {
        return returnTripTime;
    }

    public void setReturnTripTime(String returnTripTime) {
        this.returnTripTime = returnTripTime;
    }

    public int getRoundTrip() {
        return roundTrip;
    }

    public void setRoundTrip(int roundTrip) {
        this.roundTrip = roundTrip;
    }

    public String getReturnTripOutlet() {
        return returnTripOutlet;
    }

    public void setReturnTripOutlet(String returnTripOutlet) {
        this.returnTripOutlet = returnTripOutlet;
    }

    public String getTripReturnPrice() {
        return tripReturnPrice;
    }

    public void setTripReturnPrice(String tripReturnPrice) {
        this.tripReturnPrice = tripReturnPrice;
    }

    public int getComeTripID() {
        return comeTripID;
    }

    public void setComeTripID(int comeTripID) {
        this.comeTripID = comeTripID;
    }


    public ArrayList<Integer> getComeSeats() {
        return comeSeats;
    }

    public void setComeSeats(ArrayList<Integer> comeSeats) {
        this.comeSeats = comeSeats;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here must line up with the read at the same position in the Parcel
        // constructor; a new field needs matching lines on both sides.
        dest.writeInt(tripID);
        dest.writeInt(comeTripID);
        dest.writeInt(fromStationID);
        dest.writeInt(toStationID);
        dest.writeInt(fromCityID);
        dest.writeInt(toCityID);
        dest.writeString(fromCityAr);
        dest.writeString(fromCityEn);
        dest.writeString(toCityAr);
        dest.writeString(toCityEn);
        dest.writeString(fromStationAr);
        dest.writeString(fromStationEn);
        dest.writeString(toStationAr);
        dest.writeString(toStationEn);
        dest.writeString(tripTime);
        dest.writeString(tripOutlet);
        dest.writeString(tripPrice);
        dest.writeString(tripDate);
        dest.writeString(returnTripDate);
        dest.writeString(returnTripTime);
        dest.writeString(returnTripOutlet);
        dest.writeString(tripReturnPrice);
        dest.writeInt(roundTrip);
        // writeList stores each seat number as a boxed Integer value, which readList restores
        // using the class loader passed on the reading side.
        dest.writeList(seats);
        dest.writeList(comeSeats);
    }


    /**
     * Android looks up this static CREATOR field to rebuild Trip objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Trip> CREATOR = new Parcelable.Creator<Trip>() {
        @Override
        public Trip createFromParcel(Parcel in) {
            return new Trip(in);
        }

        @Override
        public Trip[] newArray(int size) {
            return new Trip[size];
        }
    };
}
