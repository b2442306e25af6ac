// Stand-in for AMap's AMapLocation: an android.location.Location with an error code and the address fields (city,
// city code, area code). Parcelable, so it can travel in a broadcast.
package com.amap.api.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

public class AMapLocation extends Location implements Parcelable {

    public static final int LOCATION_SUCCESS = 0;
    /** The stand-in's code for a fix whose address was asked for but is not known. */
    public static final int ERROR_CODE_NO_ADDRESS = 8;
    /** The stand-in's code for a client without the location permission. */
    public static final int ERROR_CODE_NO_PERMISSION = 12;

    private int errorCode;
    private String city = "";
    private String cityCode = "";
    private String adCode = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(errorCode);
        dest.writeString(city);
        dest.writeString(cityCode);
        dest.writeString(adCode);
    }

    public static final Parcelable.Creator<AMapLocation> CREATOR = new Parcelable.Creator<AMapLocation>() {
        @Override
        public AMapLocation createFromParcel(Parcel source) {
            AMapLocation location = new AMapLocation(Location.CREATOR.createFromParcel(source));
            location.errorCode = source.readInt();
            location.city = source.readString();
            location.cityCode = source.readString();
            location.adCode = source.readString();
            return location;
        }

        @Override
        public AMapLocation[] newArray(int size) {
            return new AMapLocation[size];
        }
    };
}
