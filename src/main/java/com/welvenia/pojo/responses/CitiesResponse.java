package com.welvenia.pojo.responses;

public class CitiesResponse {
    private int cityID;
    private String cityNameAr;
    private String cityNameEr;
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

    public String getCityNameEr() {
        return cityNameEr;
    }

    public void setCityNameEr(String cityNameEr) {
        this.cityNameEr = cityNameEr;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
