package com.cylalia.lib_core.http.bean;

/**
 * Account of the logged-in user as the server returns it from the login, register and
 * findCurrentUser calls; kept whole as JSON in the preferences. token goes out in the token header.
 */
public class ServerUserInfo {
    private String token;
    private int uid;
    private int loginType;
    private String name;
    private String email;
    private String phone;
    private String password;
    private String headImage;
    private String coverImage;
    private int gender;
    private String birthday;
    private int age;
    private int height;
    private float weight;
    private int weight2;
    private int unit;
    private String country;
    private String city;
    private String lat;
    private String lon;
    private String registerTime;
    private long registerTimestamp;
    private boolean finishBaseSetting;
    private String deviceUniqueId;
    private String googleId;
    private String facebookId;
    private String twitterId;
    private String qqOpenid;
    private String wxOpenid;
    private ServerUserDevice device;

    public String getToken() {
        return token;
    }

    public int getUid() {
        return uid;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }

    public String getHeadImage() {
        return headImage;
    }

    public int getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getAge() {
        return age;
    }

    public int getHeight() {
        return height;
    }

    public float getWeight() {
        return weight;
    }

    public int getWeight2() {
        return weight2;
    }

    public int getUnit() {
        return unit;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public long getRegisterTimestamp() {
        return registerTimestamp;
    }

    public boolean isFinishBaseSetting() {
        return finishBaseSetting;
    }

    public String getDeviceUniqueId() {
        return deviceUniqueId;
    }

    public String getGoogleId() {
        return googleId;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public String getTwitterId() {
        return twitterId;
    }

    public String getQqOpenid() {
        return qqOpenid;
    }

    public String getWxOpenid() {
        return wxOpenid;
    }

    public ServerUserDevice getDevice() {
        return device;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setWeight2(int weight2) {
        this.weight2 = weight2;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setFinishBaseSetting(boolean finishBaseSetting) {
        this.finishBaseSetting = finishBaseSetting;
    }

    public void setDevice(ServerUserDevice device) {
        this.device = device;
    }

    /**
     * The watch bound to the account, kept with the user after a bind.
     */
    public static class ServerUserDevice {
        private int uid;
        private int devicePlan;
        private int number;
        private String name;
        private String mac;
        private String sessionKey;

        public String getMac() {
            return mac;
        }

        public int getDevicePlan() {
            return devicePlan;
        }

        public int getNumber() {
            return number;
        }

        public String getSessionKey() {
            return sessionKey;
        }

        public ServerUserDevice(int uid, int devicePlan, int number, String name, String mac, String sessionKey) {
            this.uid = uid;
            this.devicePlan = devicePlan;
            this.number = number;
            this.name = name;
            this.mac = mac;
            this.sessionKey = sessionKey;
        }
    }
}
