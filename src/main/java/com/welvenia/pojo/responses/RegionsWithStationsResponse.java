/*
 * Holds one region with its code, Arabic and English names, a clicked flag and its station list,
 * and makes it Parcelable so it can pass between Android components. writeToParcel and the Parcel
 * constructor, reached through CREATOR, must keep the same field order.
 */
package com.welvenia.pojo.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvenia.pojo.Station;

import java.util.ArrayList;

public class RegionsWithStationsResponse implements Parcelable {
    private int tripRegionCode;
    private String tripRegionNameAr;
    private String tripRegionNameEn;
    private boolean clicked;
    private ArrayList<Station> stations;

    public RegionsWithStationsResponse() {
    }

    public RegionsWithStationsResponse(Parcel in) {
        tripRegionCode = in.readInt();
        tripRegionNameAr = in.readString();
        tripRegionNameEn = in.readString();
        // The flag travels as a byte, written as 1 or 0, and reading treats any nonzero byte as
        // true.
        clicked = in.readByte() != 0;
        // readList fills the list passed in, so the list is created first. Station must be a type
        // Parcel can write, and its class loader lets readList rebuild it.
        stations = new ArrayList<Station>();
        in.readList(stations, Station.class.getClassLoader());
    }

    public static final Creator<RegionsWithStationsResponse> CREATOR = new Creator<RegionsWithStationsResponse>() {
        @Override
        public RegionsWithStationsResponse createFromParcel(Parcel in) {
            return new RegionsWithStationsResponse(in);
        }

        @Override
        public RegionsWithStationsResponse[] newArray(int size) {
            return new RegionsWithStationsResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: code, two names, flag byte, then stations.
        dest.writeInt(tripRegionCode);
        dest.writeString(tripRegionNameAr);
        dest.writeString(tripRegionNameEn);
        dest.writeByte((byte) (clicked ? 1 : 0));
        dest.writeList(stations);
    }

    public int getTripRegionCode() {
        return tripRegionCode;
    }

    public void setTripRegionCode(int tripRegionCode) {
        this.tripRegionCode = tripRegionCode;
    }

    public String getTripRegionNameAr() {
        return tripRegionNameAr;
    }

    public void setTripRegionNameAr(String tripRegionNameAr) {
        this.tripRegionNameAr = tripRegionNameAr;
    }

    public String getTripRegionNameEn() {
        return tripRegionNameEn;
    }

    public void setTripRegionNameEn(String tripRegionNameEn) {
        this.tripRegionNameEn = tripRegionNameEn;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    /**
     * Returns the list itself, so edits by a caller change this object.
     */
    public ArrayList<Station> getStations() {
        return stations;
    }

    public void setStations(ArrayList<Station> stations) {
        this.stations = stations;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
