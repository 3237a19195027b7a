/*
 * Holds one route between two cities: both city ids, Arabic and English names for each end, a
 * price and a trip count, all set and read through plain accessors with no checks.
 */
package com.welvenia.pojo.responses;

public class RouteResponse {
    private int fromCityID;
    private int toCityID;
    private String fromCityNameAr;
    private String fromCityNameEn;
    private String toCityNameAr;
    private String toCityNameEn;
    /**
     * price and tripsCount are independent. The class does not derive the price from the trips or
     * require tripsCount to be positive, and a new object holds zero for both.
     */
    private double price;
    private int tripsCount;

    /**
     * The accessors are ordered differently from the fields, but each simply reads or writes its
     * own field.
     */
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getTripsCount() {
        return tripsCount;
    }

    public void setTripsCount(int tripsCount) {
        this.tripsCount = tripsCount;
    }

    public String getFromCityNameEn() {
        return fromCityNameEn;
    }

    public void setFromCityNameEn(String fromCityNameEn) {
        this.fromCityNameEn = fromCityNameEn;
    }

    public String getFromCityNameAr() {
        return fromCityNameAr;
    }

    public void setFromCityNameAr(String fromCityNameAr) {
        this.fromCityNameAr = fromCityNameAr;
    }

    public String getToCityNameEn() {
        return toCityNameEn;
    }

    public void setToCityNameEn(String toCityNameEn) {
        this.toCityNameEn = toCityNameEn;
    }

    public String getToCityNameAr() {
        return toCityNameAr;
    }

    public void setToCityNameAr(String toCityNameAr) {
        this.toCityNameAr = toCityNameAr;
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
}
