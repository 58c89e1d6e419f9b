/*
 * Holds one contact's name, raw phone number, a separator-free copy of that number, a search key
 * and a numeric ID. Equality and hashing treat a contactID of 0 as "no ID": such contacts match on
 * number and sortKey alone. With a nonzero ID, the ID and name must also match. simpleNumber never
 * takes part in either.
 */
package com.cylalia.lib_core.widgets.contact;

import java.io.Serializable;

public class Contact implements Serializable {
    public String name;         //联系人姓名
    public String number;       //联系人电话
    public String simpleNumber; //格式化后的电话
    public String sortKey;      //联系人搜索关键字
    /**
     * A value of 0 means no ID was given; the three-argument constructor leaves it at 0.
     */
    public long contactID;//联系人ID

    public Contact() {

    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (getClass() != object.getClass()) {
            return false;
        }
        Contact other = (Contact) object;
        // Example: ("Ann", "123", "a") and ("Bob", "123", "a"), both with ID 0, are equal because
        // the name is only compared in the else branch.
        if (contactID == 0) {
            if (other.contactID != 0) {
                return false;
            }
        } else {
            if(contactID != other.contactID){
                return false;
            }
            if (name == null) {
                if (other.name != null) {
                    return false;
                }
            } else if (!name.equals(other.name)) {
                return false;
            }
        }

        // Number and sortKey are compared in both branches; simpleNumber is left out because the
        // constructors derive it from number.
        if (number == null) {
            if (other.number != null) {
                return false;
            }
        } else if (!number.equals(other.number)) {
            return false;
        }
        if (sortKey == null) {
            if (other.sortKey != null) {
                return false;
            }
        } else if (!sortKey.equals(other.sortKey)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The name counts toward the hash only when contactID is nonzero, matching equals, so
        // contacts that are equal with ID 0 but have different names still hash alike.
        result = prime * result + ((contactID == 0 || name == null) ? 0 : name.hashCode());
        result = prime * result + ((number == null) ? 0 : number.hashCode());
        result = prime * result + ((sortKey == null) ? 0 : sortKey.hashCode());
        result = (int) (prime * result + contactID);
        return result;
    }

    // constructor.
    public Contact(String name, String number, String sortKey) {
        this.name = name;
        this.number = number;
        this.sortKey = sortKey;

        if (number != null) {
            // Removes hyphens and whitespace, so "138-0000 1234" becomes "13800001234"; with a
            // null number simpleNumber stays null.
            this.simpleNumber = number.replaceAll("\\-|\\s", "");
        }
    }
    // constructor.
    public Contact(String name, String number, String sortKey, long id) {
        this.name = name;
        this.number = number;
        this.sortKey = sortKey;
        this.contactID = id;
        if (number != null) {
            this.simpleNumber = number.replaceAll("\\-|\\s", "");
        }
    }
}
