/*
 * Groups three VipResult memberships (app, watch face and game) with an int memberType; values are
 * only stored and returned, with no checks.
 */
package com.cylalia.lib_core.http.bean;

public class VipTotal {
    private VipResult appMember; //会员
    private VipResult watchFaceMember; //表盘会员
    private VipResult watchGameMember; //游戏会员
    /**
     * memberType is a plain int with no range check in this class.
     */
    private int memberType;

    public VipResult getAppMember() {
        return appMember;
    }

    /**
     * The game membership is reached through getGameMember and setGameMember, whose names differ
     * from the field watchGameMember; toString shows the field name.
     */
    public VipResult getGameMember() {
        return watchGameMember;
    }

    public int getMemberType() {
        return memberType;
    }

    public VipResult getWatchFaceMember() {
        return watchFaceMember;
    }

    public void setAppMember(VipResult appMember) {
        this.appMember = appMember;
    }

    public void setGameMember(VipResult gameMember) {
        watchGameMember = gameMember;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public void setWatchFaceMember(VipResult watchFaceMember) {
        this.watchFaceMember = watchFaceMember;
    }

    @Override
    public String toString() {
        return "VipTotal{" +
                "appMember=" + appMember +
                ", watchFaceMember=" + watchFaceMember +
                ", watchGameMember=" + watchGameMember +
                ", memberType=" + memberType +
                '}';
    }
}
