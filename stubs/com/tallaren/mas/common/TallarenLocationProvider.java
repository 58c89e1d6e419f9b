package com.tallaren.mas.common;

/**
 * Stand-in for com.tallaren.mas: the base of the app's location sources, which the SDK asks for
 * the phone's position on behalf of the watch. Locations sent to the device go nowhere (there is
 * no watch peer here) and are only logged.
 */
public abstract class TallarenLocationProvider {

    private static final String TAG = "TallarenLocationProvider";

    /** Result codes of the location calls. */
    public enum LocationCode {
        SUCCESS(0),
        UNKNOWN_ERROR(1),
        MANAGER_IS_NULL(2),
        PROVIDER_DISABLE(3),
        NOT_PERMISSION(4),
        LOCATION_TIMEOUT(5);

        private final int code;

        LocationCode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /** One location answer: its code and message, and the position with its coordinate type. */
    public static class GxLocation {

        private int code;
        private String msg;
        private double latitude;
        private double longitude;
        private String coordType;

        public GxLocation(LocationCode code, String msg) {
            this.code = code.getCode();
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public void setCode(LocationCode code) {
            this.code = code.getCode();
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getCoordType() {
            return coordType;
        }

        public void setCoordType(String coordType) {
            this.coordType = coordType;
        }

        @Override
        public String toString() {
            return "GxLocation{code=" + code + ", msg=" + msg + ", latitude=" + latitude
                    + ", longitude=" + longitude + ", coordType=" + coordType + "}";
        }
    }

    public GxLocation getLocation() {
        return new GxLocation(LocationCode.UNKNOWN_ERROR, "not supported");
    }

    public GxLocation getLocation(String userID, String timeStamp, Integer interval) {
        return getLocation();
    }

    public LocationCode registerListen() {
        return LocationCode.UNKNOWN_ERROR;
    }

    public LocationCode registerListen(String userID, String timeStamp) {
        return registerListen();
    }

    public abstract LocationCode unregisterListen();

    public void sendLocationToDevice(double latitude, double longitude, String coordType) {
        GxLogger.getInstance().debug(TAG, "location not sent, no watch link: " + latitude + "," + longitude
                + " " + coordType);
    }
}
