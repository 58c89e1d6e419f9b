/*
 * Models the points home page: a point balance, a sign-in day count, the current sign-in, a list
 * of sign-in days, store items, and mission categories that each hold their missions. Nested
 * static classes give each part its own plain fields and accessors. The Status enum maps the int
 * codes 1 to 3 onto display labels. None of these classes implement Parcelable, and none check or
 * derive values; they only hold what is set on them.
 */
package com.cylalia.lib_core.http.bean;

import java.util.List;

public class IntegralHomePageResponse {

    /**
     * These are the top-level balance and day count. CurrentSignInDTO carries its own point and
     * signedInDay, and nothing here keeps the two pairs in step.
     */
    private int point;
    private int signedInDay;
    /**
     * Null when never set, so callers reading its fields must check it first.
     */
    private CurrentSignInDTO currentSignIn;
    /**
     * The lists may be null when never set. Getters return the stored list itself, so a caller
     * that changes it changes this response.
     */
    private List<SignInListDTO> signInList;
    private List<StoreItemListDTO> storeItemList;
    private List<MissionCategoriesDTO> missionCategories;

    public CurrentSignInDTO getCurrentSignIn() {
        return currentSignIn;
    }

    public List<MissionCategoriesDTO> getMissionCategories() {
        return missionCategories;
    }

    public int getPoint() {
        return point;
    }

    public List<SignInListDTO> getSignInList() {
        return signInList;
    }

    public int getSignedInDay() {
        return signedInDay;
    }

    public List<StoreItemListDTO> getStoreItemList() {
        return storeItemList;
    }

    public void setCurrentSignIn(CurrentSignInDTO currentSignIn) {
        this.currentSignIn = currentSignIn;
    }

    public void setMissionCategories(List<MissionCategoriesDTO> missionCategories) {
        this.missionCategories = missionCategories;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setSignInList(List<SignInListDTO> signInList) {
        this.signInList = signInList;
    }

    public void setSignedInDay(int signedInDay) {
        this.signedInDay = signedInDay;
    }

    public void setStoreItemList(List<StoreItemListDTO> storeItemList) {
        this.storeItemList = storeItemList;
    }

    @Override
    public String toString() {
        // Prints under the label IntegralHomePage rather than the class name, and relies on each
        // nested class's toString for the list contents.
        return "IntegralHomePage{" +
                "point=" + point +
                ", signedInDay=" + signedInDay +
                ", currentSignIn=" + currentSignIn +
                ", signInList=" + signInList +
                ", storeItemList=" + storeItemList +
                ", missionCategories=" + missionCategories +
                '}';
    }

    /**
     * Holds only a pair of ints and has no link back to the outer response object.
     */
    public static class CurrentSignInDTO {
        private int signedInDay;
        private int point;

        public int getPoint() {
            return point;
        }

        public int getSignedInDay() {
            return signedInDay;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public void setSignedInDay(int signedInDay) {
            this.signedInDay = signedInDay;
        }

        @Override
        public String toString() {
            return "CurrentSignInDTO{" +
                    "signedInDay=" + signedInDay +
                    ", point=" + point +
                    '}';
        }
    }

    /**
     * Maps a mission status code to a label: 1 is UNFINISHED, 2 is NOT_RECEIVED and 3 is
     * COMPLETED, each carrying a Chinese text that toString shows.
     */
    public enum Status {
        UNFINISHED(1, "去完成"),
        NOT_RECEIVED(2, "未领取"),
        COMPLETED(3, "已完成");

        private final int code;
        private final String description;

        Status(int code, String description) {
            this.code = code;
            this.description = description;
        }

        /**
         * Scans values() in declaration order; for example, fromCode(2) checks UNFINISHED, then
         * matches NOT_RECEIVED and returns it. Any code outside 1 to 3, such as 0, throws
         * IllegalArgumentException, so an unexpected status int ends in an exception rather than a
         * default.
         */
        public static Status fromCode(int code) {
            for (Status status : Status.values()) {
                if (status.getCode() == code) {
                    return status;
                }
            }
            throw new IllegalArgumentException("Invalid TaskStatus code: " + code);
        }

        public int getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }

        @Override
        public String toString() {
            // Because this returns the label, string concatenation and logging show the Chinese
            // text, not the constant name; name() still gives the constant.
            return description;
        }
    }

    /**
     * One titled group of missions; missions may be null if never set.
     */
    public static class MissionCategoriesDTO {
        private String title;
        private String subtitle;
        private List<MissionsDTO> missions;

        public List<MissionsDTO> getMissions() {
            return missions;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public void setMissions(List<MissionsDTO> missions) {
            this.missions = missions;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "MissionCategoriesDTO{" +
                    "title='" + title + '\'' +
                    ", subtitle='" + subtitle + '\'' +
                    ", missions=" + missions +
                    '}';
        }

        /**
         * One mission with progress counters and watch flags. status is a plain int, and
         * Status.fromCode turns the codes 1 to 3 into the enum.
         */
        public static class MissionsDTO {
            private int id;
            private String title;
            private String subtitle;
            private int type;
            /**
             * Stored as a raw int, so unknown codes survive here; only Status.fromCode would
             * reject them.
             */
            private int status;
            private int point;
            /**
             * No rule ties completeCount to maxCount: nothing caps one at the other or rejects a
             * maxCount of 0, so code that divides by maxCount must check it first.
             */
            private int completeCount;
            private int maxCount;
            /**
             * needBindWatch and watchSupport are two separate flags, and nothing here ties one to
             * the other.
             */
            private boolean needBindWatch;
            private boolean watchSupport;

            public int getCompleteCount() {
                return completeCount;
            }

            public int getId() {
                return id;
            }

            public int getMaxCount() {
                return maxCount;
            }

            public int getPoint() {
                return point;
            }

            public int getStatus() {
                return status;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public boolean isNeedBindWatch() {
                return needBindWatch;
            }

            public boolean isWatchSupport() {
                return watchSupport;
            }

            public void setCompleteCount(int completeCount) {
                this.completeCount = completeCount;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMaxCount(int maxCount) {
                this.maxCount = maxCount;
            }

            public void setNeedBindWatch(boolean needBindWatch) {
                this.needBindWatch = needBindWatch;
            }

            public void setPoint(int point) {
                this.point = point;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setWatchSupport(boolean watchSupport) {
                this.watchSupport = watchSupport;
            }

            @Override
            public String toString() {
                return "MissionsDTO{" +
                        "id=" + id +
                        ", title='" + title + '\'' +
                        ", subtitle='" + subtitle + '\'' +
                        ", type=" + type +
                        ", status=" + status +
                        ", point=" + point +
                        ", completeCount=" + completeCount +
                        ", maxCount=" + maxCount +
                        ", needBindWatch=" + needBindWatch +
                        ", watchSupport=" + watchSupport +
                        '}';
            }
        }
    }

    /**
     * One store card: a title, a discount, a type, and the same pair of watch flags that missions
     * carry.
     */
    public static class StoreItemListDTO {
        private String cardTitle;
        /**
         * discount is an int with no range check and is kept exactly as set.
         */
        private int discount;
        private int type;
        private boolean needBindWatch;
        private boolean watchSupport;

        public String getCardTitle() {
            return cardTitle;
        }

        public int getDiscount() {
            return discount;
        }

        public int getType() {
            return type;
        }

        public boolean isNeedBindWatch() {
            return needBindWatch;
        }

        public boolean isWatchSupport() {
            return watchSupport;
        }

        public void setCardTitle(String cardTitle) {
            this.cardTitle = cardTitle;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public void setNeedBindWatch(boolean needBindWatch) {
            this.needBindWatch = needBindWatch;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setWatchSupport(boolean watchSupport) {
            this.watchSupport = watchSupport;
        }

        @Override
        public String toString() {
            // Prints cardTitle, discount and type only; the two watch flags are left out of this
            // text.
            return "StoreItemListDTO{" +
                    "cardTitle='" + cardTitle + '\'' +
                    ", discount=" + discount +
                    ", type=" + type +
                    '}';
        }
    }

    /**
     * One day in the sign-in list: a timestamp, whether it is today, its point value, and whether
     * it was signed in.
     */
    public static class SignInListDTO {
        /**
         * A long whose unit this class does not fix; it is stored and returned unchanged.
         */
        private long timestamp;
        /**
         * today and signedIn are independent flags, so a day can be marked today without being
         * signed in.
         */
        private boolean today;
        private int point;
        private boolean signedIn;

        public int getPoint() {
            return point;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public boolean isSignedIn() {
            return signedIn;
        }

        public boolean isToday() {
            return today;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public void setSignedIn(boolean signedIn) {
            this.signedIn = signedIn;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public void setToday(boolean today) {
            this.today = today;
        }

        @Override
        public String toString() {
            return "SignInListDTO{" +
                    "timestamp=" + timestamp +
                    ", today=" + today +
                    ", point=" + point +
                    ", signedIn=" + signedIn +
                    '}';
        }
    }
}
