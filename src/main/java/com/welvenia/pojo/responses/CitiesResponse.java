/*
 * Holds one city record: a numeric id, Arabic and English names and a separate integer code, each
 * read and written through a plain getter and setter with no checks or defaults beyond Java's zero
 * and null.
 */
package com.welvenia.pojo.responses;

public class CitiesResponse {
    private int cityID;
    private String cityNameAr;
    private String cityNameEn;
    private int code;

    public int getCityID() {
        return cityID;
    }

    public void setCityID(int cityID) {
        this.cityID = cityID;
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

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
