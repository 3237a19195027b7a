/*
 * Holds a station's two ids, six name strings and five flags, and passes it between Android
 * components as a Parcelable. Parcel order differs from declaration order: cityID comes after the
 * first two name strings, and the four shorter names follow the four flags. The Parcel constructor
 * and writeToParcel must therefore be kept in step field by field, or every value after the first
 * mismatch is read into the wrong field.
 */
package com.welvenia.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class Station implements Parcelable {

    /**
     * Both ids are parceled with writeInt and stay 0 when never set.
     */
    private int stationID;
    private int cityID;

    /**
     * Any of the six strings may be null; writeString and readString carry null through unchanged.
     */
    private String stationNameAr;
    private String stationNameEn;
    private String nameArShort;
    private String nameEnShort;
    private String cityNameArShort;
    private String cityNameEnShort;



    /**
     * These four flags, like clicked, are parceled as single bytes, 1 for true and 0 for false,
     * and read back by testing for non-zero.
     */
    private boolean isShowFromWebCustFrom;
    private boolean isShowFromWebCustTo;
    private boolean webCustOrderFrom;
    private boolean webCustOrderTo;

    /**
     * Starts false and is parceled with the other fields, so its value survives being passed in an
     * Intent or Bundle.
     */
    private boolean clicked = false;

    /**
     * Leaves every field at its default: ids 0, strings null, flags false.
     */
    public Station() {
    }

    /**
     * Reads stationID, the two full station names, cityID, the four flags, the four shorter names
     * and finally clicked, matching the write order one for one.
     */
    protected Station(Parcel in) {
        stationID = in.readInt();
        stationNameAr = in.readString();
        stationNameEn = in.readString();
        cityID = in.readInt();
        isShowFromWebCustFrom = in.readByte() != 0;
        isShowFromWebCustTo = in.readByte() != 0;
        webCustOrderFrom = in.readByte() != 0;
        webCustOrderTo = in.readByte() != 0;
        nameArShort = in.readString();
        nameEnShort = in.readString();
        cityNameArShort = in.readString();
        cityNameEnShort = in.readString();
        clicked = in.readByte() != 0;
    }

    public int getStationID() {
        return stationID;
    }

    public void setStationID(int stationID) {
        this.stationID = stationID;
    }

    public String getStationNameAr() {
        return stationNameAr;
    }

    public void setStationNameAr(String stationNameAr) {
        this.stationNameAr = stationNameAr;
    }

    public String getStationNameEn() {
        return stationNameEn;
    }

    public void setStationNameEn(String stationNameEn) {
        this.stationNameEn = stationNameEn;
    }

    public int getCityID() {
        return cityID;
    }

    public void setCityID(int cityID) {
        this.cityID = cityID;
    }

    public boolean isShowFromWebCustFrom() {
        return isShowFromWebCustFrom;
    }

    /**
     * The setter drops the is prefix of the field name while the getter keeps it, so both read and
     * write isShowFromWebCustFrom.
     */
    public void setShowFromWebCustFrom(boolean showFromWebCustFrom) {
        isShowFromWebCustFrom = showFromWebCustFrom;
    }

    public boolean isShowFromWebCustTo() {
        return isShowFromWebCustTo;
    }

    public void setShowFromWebCustTo(boolean showFromWebCustTo) {
        isShowFromWebCustTo = showFromWebCustTo;
    }

    public boolean isWebCustOrderFrom() {
        return webCustOrderFrom;
    }

    public void setWebCustOrderFrom(boolean webCustOrderFrom) {
        this.webCustOrderFrom = webCustOrderFrom;
    }

    public boolean isWebCustOrderTo() {
        return webCustOrderTo;
    }

    public void setWebCustOrderTo(boolean webCustOrderTo) {
        this.webCustOrderTo = webCustOrderTo;
    }

    public String getNameArShort() {
        return nameArShort;
    }

    public void setNameArShort(String nameArShort) {
        this.nameArShort = nameArShort;
    }

    public String getNameEnShort() {
        return nameEnShort;
    }

    public void setNameEnShort(String nameEnShort) {
        this.nameEnShort = nameEnShort;
    }

    public String getCityNameArShort() {
        return cityNameArShort;
    }

    public void setCityNameArShort(String cityNameArShort) {
        this.cityNameArShort = cityNameArShort;
    }

    public String getCityNameEnShort() {
        return cityNameEnShort;
    }

    public void setCityNameEnShort(String cityNameEnShort) {
        this.cityNameEnShort = cityNameEnShort;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor exactly; adding a field means inserting it
        // at the same position on both sides.
        dest.writeInt(stationID);
        dest.writeString(stationNameAr);
        dest.writeString(stationNameEn);
        dest.writeInt(cityID);
        dest.writeByte((byte) (isShowFromWebCustFrom ? 1 : 0));
        dest.writeByte((byte) (isShowFromWebCustTo ? 1 : 0));
        dest.writeByte((byte) (webCustOrderFrom ? 1 : 0));
        dest.writeByte((byte) (webCustOrderTo ? 1 : 0));
        dest.writeString(nameArShort);
        dest.writeString(nameEnShort);
        dest.writeString(cityNameArShort);
        dest.writeString(cityNameEnShort);
        dest.writeByte((byte) (clicked ? 1 : 0));
    }

    /**
     * Android looks up this static CREATOR field to rebuild Station objects and arrays from a
     * Parcel.
     */
    public static final Creator<Station> CREATOR = new Creator<Station>() {
        @Override
        public Station createFromParcel(Parcel in) {
            return new Station(in);
        }

        @Override
        public Station[] newArray(int size) {
            return new Station[size];
        }
    };
}
