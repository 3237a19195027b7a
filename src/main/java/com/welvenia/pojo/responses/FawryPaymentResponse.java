/*
 * Declares the fields of one seat payment record, from bank, bus and card ids to stations, prices
 * and user details. It has no accessors or constructors, so its values can only be set and read
 * reflectively, as a JSON library does, or inside this class.
 */
package com.welvenia.pojo.responses;

public class FawryPaymentResponse {
    private int bankID;
    private int busID;
    private String busType;
    private String busTypeAr;
    private String busTypeEn;
    private int cardID;
    private int cardSeatID;
    private String dateSeat;
    private String fromCityName;
    private int fromStationID;
    private String fromStationNameAr;
    private String fromStationNameEn;
    private double goingTripPrice;
    private int resID;
    private int seatNo;
    private int seatStatusID;
    private int subTripID;
    private String toCityName;
    private int toStationID;
    private String toStationNameAr;
    private String toStationNameEn;
    private String tripDate;
    private int tripID;
    private double tripPrice;
    private int userID;
    private String userName;
    private String userPhone;
}
