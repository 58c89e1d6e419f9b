/*
 * Pairs an int sport type code with its display name in a mutable holder; nothing checks the
 * code's range or whether the name is null.
 */
package com.cylalia.lib_core.bean.sport;

/**
 * 运动类型的实体类
 **/

public class SportTypeEntity {
    private int type;
    private String sportName;

    /**
     * Stores both values exactly as passed, with no copy or check.
     */
    public SportTypeEntity(int type, String sportName) {
        this.type = type;
        this.sportName = sportName;
    }

    public String getSportName() {
        return sportName;
    }

    public int getType() {
        return type;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Leaves type 0 and sportName null; set both before use.
     */
    public SportTypeEntity() {
        super();
    }
}
