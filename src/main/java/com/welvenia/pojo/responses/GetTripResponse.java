/*
 * Holds one trip as listed for booking: service kind and office names in A and E variants, prices,
 * time parts, a colour, bus images, office, region and order codes, and a second group of ids,
 * date, price, seat counts, company and status. Every field is a plain value with a getter and
 * setter. None is derived from another and nothing checks ranges, so keeping related fields
 * consistent is left to whoever fills and reads the object.
 */
package com.welvenia.pojo.responses;

import java.util.ArrayList;

public class GetTripResponse {

    private String tripServKindNameA;
    private String tripServKindNameE;
    private String tripOfficeFromNameA;
    private String tripOfficeFromNameE;
    private String tripOfficeToNameA;
    private String tripOfficeToNameE;
    /**
     * tripPriceGoCome and tripPrice are independent doubles; the class neither computes one from
     * the other nor checks that either is positive.
     */
    private double tripPriceGoCome;
    private int tripTypeID;
    /**
     * Hours and minutes are kept as separate strings, so no numeric range is enforced here and
     * callers must parse them before doing arithmetic.
     */
    private String timeHours;
    private String timeMinutes;
    /**
     * Stored exactly as received; turning it into a colour value is up to the caller.
     */
    private String cssColor;
    /**
     * Null on a new object until set, and the getter hands back this list itself.
     */
    private ArrayList<String> busImages;
    private int tripOfficeFromCode;
    private int tripOfficeToCode;
    /**
     * tripOrderFrom and tripOrderTo are strings among integer codes, so any ordering done on them
     * compares text unless a caller parses them.
     */
    private String tripOrderFrom;
    private String tripOrderTo;
    /**
     * Two pairs of region codes, direct and ByOffice, are set separately, and nothing here
     * requires them to agree.
     */
    private int tripRegionFromCode;
    private int tripRegionToCode;
    private int tripRegionFromCodeByOffice;
    private int tripRegionToCodeByOffice;
    private int exIDTrip;
    private int tripServCode;


    /**
     * Second group of fields; its accessors come first in the class, ahead of the first group's.
     */
    private int tripDataID;
    private int tripSubDataID;
    private String tripDateTime;
    private double tripPrice;
    /**
     * remainChairs and totalChairs are independent ints. With totalChairs 50 and remainChairs 12,
     * a caller computing taken seats gets 38, but nothing stops remainChairs from exceeding
     * totalChairs or going negative.
     */
    private int remainChairs;
    private int companyID;
    private int totalChairs;
    /**
     * Raw integer status; its meaning is not defined in this class.
     */
    private int status;

    public ArrayList<String> getBusImages() {
        return busImages;
    }

    public void setBusImages(ArrayList<String> busImages) {
        this.busImages = busImages;
    }

    /**
     * tripServCode's accessors sit apart from the other code fields but behave like every other
     * getter and setter here.
     */
    public int getTripServCode() {
        return tripServCode;
    }
    public void setTripServCode(int tripServCode) {
        this.tripServCode = tripServCode;
    }
    public int getTripDataID() {
        return tripDataID;
    }

    public void setTripDataID(int tripDataID) {
        this.tripDataID = tripDataID;
    }

    public int getTripSubDataID() {
        return tripSubDataID;
    }

    public void setTripSubDataID(int tripSubDataID) {
        this.tripSubDataID = tripSubDataID;
    }

    public String getTripDateTime() {
        return tripDateTime;
    }

    public void setTripDateTime(String tripDateTime) {
        this.tripDateTime = tripDateTime;
    }

    public double getTripPrice() {
        return tripPrice;
    }

    public void setTripPrice(double tripPrice) {
        this.tripPrice = tripPrice;
    }

    public int getRemainChairs() {
        return remainChairs;
    }

    public void setRemainChairs(int remainChairs) {
        this.remainChairs = remainChairs;
    }

    public int getCompanyID() {
        return companyID;
    }

    public void setCompanyID(int companyID) {
        this.companyID = companyID;
    }

    public int getTotalChairs() {
        return totalChairs;
    }

    public void setTotalChairs(int totalChairs) {
        this.totalChairs = totalChairs;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTripServKindNameA() {
        return tripServKindNameA;
    }

    public void setTripServKindNameA(String tripServKindNameA) {
        this.tripServKindNameA = tripServKindNameA;
    }

    public String getTripServKindNameE() {
        return tripServKindNameE;
    }

    public void setTripServKindNameE(String tripServKindNameE) {
        this.tripServKindNameE = tripServKindNameE;
    }

    public String getTripOfficeFromNameA() {
        return tripOfficeFromNameA;
    }

    public void setTripOfficeFromNameA(String tripOfficeFromNameA) {
        this.tripOfficeFromNameA = tripOfficeFromNameA;
    }

    public String getTripOfficeFromNameE() {
        return tripOfficeFromNameE;
    }

    public void setTripOfficeFromNameE(String tripOfficeFromNameE) {
        this.tripOfficeFromNameE = tripOfficeFromNameE;
    }

    public String getTripOfficeToNameA() {
        return tripOfficeToNameA;
    }

    public void setTripOfficeToNameA(String tripOfficeToNameA) {
        this.tripOfficeToNameA = tripOfficeToNameA;
    }

    public String getTripOfficeToNameE() {
        return tripOfficeToNameE;
    }

    public void setTripOfficeToNameE(String tripOfficeToNameE) {
        this.tripOfficeToNameE = tripOfficeToNameE;
    }

    public double getTripPriceGoCome() {
        return tripPriceGoCome;
    }

    public void setTripPriceGoCome(double tripPriceGoCome) {
        this.tripPriceGoCome = tripPriceGoCome;
    }

    public int getTripTypeID() {
        return tripTypeID;
    }

    public void setTripTypeID(int tripTypeID) {
        this.tripTypeID = tripTypeID;
    }

    public String getTimeHours() {
        return timeHours;
    }

    public void setTimeHours(String timeHours) {
        this.timeHours = timeHours;
    }

    public String getTimeMinutes() {
        return timeMinutes;
    }

    public void setTimeMinutes(String timeMinutes) {
        this.timeMinutes = timeMinutes;
    }

    public String getCssColor() {
        return cssColor;
    }

    public void setCssColor(String cssColor) {
        this.cssColor = cssColor;
    }

    public int getTripOfficeFromCode() {
        return tripOfficeFromCode;
    }

    public void setTripOfficeFromCode(int tripOfficeFromCode) {
        this.tripOfficeFromCode = tripOfficeFromCode;
    }

    public int getTripOfficeToCode() {
        return tripOfficeToCode;
    }

    public void setTripOfficeToCode(int tripOfficeToCode) {
        this.tripOfficeToCode = tripOfficeToCode;
    }

    public String getTripOrderFrom() {
        return tripOrderFrom;
    }

    public void setTripOrderFrom(String tripOrderFrom) {
        this.tripOrderFrom = tripOrderFrom;
    }

    public String getTripOrderTo() {
        return tripOrderTo;
    }

    public void setTripOrderTo(String tripOrderTo) {
        this.tripOrderTo = tripOrderTo;
    }

    public int getTripRegionFromCode() {
        return tripRegionFromCode;
    }

    public void setTripRegionFromCode(int tripRegionFromCode) {
        this.tripRegionFromCode = tripRegionFromCode;
    }

    public int getTripRegionToCode() {
        return tripRegionToCode;
    }

    public void setTripRegionToCode(int tripRegionToCode) {
        this.tripRegionToCode = tripRegionToCode;
    }

    public int getTripRegionFromCodeByOffice() {
        return tripRegionFromCodeByOffice;
    }

    public void setTripRegionFromCodeByOffice(int tripRegionFromCodeByOffice) {
        this.tripRegionFromCodeByOffice = tripRegionFromCodeByOffice;
    }

    public int getTripRegionToCodeByOffice() {
        return tripRegionToCodeByOffice;
    }

    public void setTripRegionToCodeByOffice(int tripRegionToCodeByOffice) {
        this.tripRegionToCodeByOffice = tripRegionToCodeByOffice;
    }

    public int getExIDTrip() {
        return exIDTrip;
    }

    public void setExIDTrip(int exIDTrip) {
        this.exIDTrip = exIDTrip;
    }

}
