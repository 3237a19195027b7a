/*
 * Describes one office: its station, city and office ids, names and addresses in two languages,
 * phone, city order and coordinates, plus a distance the app fills in. compareTo orders offices by
 * that distance, so a sorted list starts with the nearest.
 */
package com.welvenia.pojo.responses;

/**
 * One office (ParseHelper.parseGetStations). distance is filled from the user's location, in km; the natural order is by distance, nearest first.
 */
public class GetStationResponse implements Comparable<GetStationResponse> {
    private int stationID;
    private int cityID;
    private int officeID;
    private String officeNameAr;
    private String officeNameEn;
    private String officeAddressAr;
    private String officeAddressEn;
    private String officePhone;
    /**
     * cityOrder plays no part in compareTo, so sorting by it needs a separate comparator.
     */
    private int cityOrder;
    private String cityNameAr;
    private String cityNameEn;
    /**
     * Coordinates are kept as text, so any distance calculation has to parse them first, and
     * parsing is left to the caller.
     */
    private String latitude;
    private String longitude;
    /**
     * Stays 0.0 until setDistance is called, so offices without a distance sort before every
     * office with a positive distance.
     */
    private double distance;

    public int getStationID() {
        return stationID;
    }

    public void setStationID(int stationID) {
        this.stationID = stationID;
    }

    public int getCityID() {
        return cityID;
    }

    public void setCityID(int cityID) {
        this.cityID = cityID;
    }

    public int getOfficeID() {
        return officeID;
    }

    public void setOfficeID(int officeID) {
        this.officeID = officeID;
    }

    public String getOfficeNameAr() {
        return officeNameAr;
    }

    public void setOfficeNameAr(String officeNameAr) {
        this.officeNameAr = officeNameAr;
    }

    public String getOfficeNameEn() {
        return officeNameEn;
    }

    public void setOfficeNameEn(String officeNameEn) {
        this.officeNameEn = officeNameEn;
    }

    public String getOfficeAddressAr() {
        return officeAddressAr;
    }

    public void setOfficeAddressAr(String officeAddressAr) {
        this.officeAddressAr = officeAddressAr;
    }

    public String getOfficeAddressEn() {
        return officeAddressEn;
    }

    public void setOfficeAddressEn(String officeAddressEn) {
        this.officeAddressEn = officeAddressEn;
    }

    public String getOfficePhone() {
        return officePhone;
    }

    public void setOfficePhone(String officePhone) {
        this.officePhone = officePhone;
    }

    public int getCityOrder() {
        return cityOrder;
    }

    public void setCityOrder(int cityOrder) {
        this.cityOrder = cityOrder;
    }

    public String getCityNameAr() {
        return cityNameAr;
    }

    public void setCityNameAr(String cityNameAr) {
        this.cityNameAr = cityNameAr;
    }

    public String getCityNameEn() {
        return cityNameEn;
    }

    public void setCityNameEn(String cityNameEn) {
        this.cityNameEn = cityNameEn;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    @Override
    public int compareTo(GetStationResponse other) {
        // Double.compare returns a negative, zero or positive value. For example, distances 2.5
        // and 7.0 give a negative result, so the 2.5 km office comes first. Unlike the < operator,
        // it orders NaN after every number and puts -0.0 before 0.0. Equal distances give 0, so
        // their relative order is left to the sorting method.
        return Double.compare(distance, other.distance);
    }
}
