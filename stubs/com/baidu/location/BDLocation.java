/* Stand-in for the Baidu location SDK (not served): one location result. */
package com.baidu.location;

import java.util.List;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    int locType = TypeCriteriaException;
    String time;
    double latitude;
    double longitude;
    float radius;
    float speed;
    int satelliteNumber;
    double altitude;
    float direction;
    String addrStr;
    String city;
    String locationDescribe;
    List<Poi> poiList;

    public int getLocType() {
        return locType;
    }

    public String getTime() {
        return time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getSpeed() {
        return speed;
    }

    public int getSatelliteNumber() {
        return satelliteNumber;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getDirection() {
        return direction;
    }

    public String getAddrStr() {
        return addrStr;
    }

    /**
     * Always 0 in this stub, whatever the fix; the Baidu SDK reports the mobile carrier here.
     */
    public int getOperators() {
        return 0;
    }

    public String getCity() {
        return city;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }
}
