/*
 * Extends the saved user fields with the login reply's result message and address details: a
 * free-text address, city and area ids, street, apartment and floor.
 */
package com.welvenia.pojo.responses;

import com.welvenia.pojo.CoreUserData;

/**
 * Filled by ParseHelper.parseLogin. userID is 0 when no account matches; result then holds the server's message.
 */
public class LoginResponse extends CoreUserData {
    private String result;
    /**
     * When CommonUtils.formatLoginResponseToCoreUserData copies this reply, only the fields
     * inherited from CoreUserData carry over, so the address fields are lost in that copy.
     */
    private String userAddress;
    private int cityID;
    private int areaID;
    private String street;
    private String apartment;
    /**
     * Floor and apartment are text, not numbers, so values such as a letter or a blank pass
     * through unchanged.
     */
    private String floor;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public int getCityID() {
        return cityID;
    }

    public void setCityID(int cityID) {
        this.cityID = cityID;
    }

    public int getAreaID() {
        return areaID;
    }

    public void setAreaID(int areaID) {
        this.areaID = areaID;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getApartment() {
        return apartment;
    }

    public void setApartment(String apartment) {
        this.apartment = apartment;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }
}
