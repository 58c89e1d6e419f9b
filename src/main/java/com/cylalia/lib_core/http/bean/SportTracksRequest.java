package com.cylalia.lib_core.http.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of shared sport tracks (sportTracks/findTracks).
 */
public class SportTracksRequest {
    private int pageNum;
    private String isNextPage;
    private List<ListDTO> list;

    public int getPageNum() {
        return pageNum;
    }

    public String getIsNextPage() {
        return isNextPage;
    }

    public List<ListDTO> getList() {
        return list;
    }

    /**
     * One shared track; passed between screens as a Serializable extra.
     */
    public static class ListDTO implements Serializable {
        private int id;
        private int sportType;
        private String title;
        private String location;
        private int totalMileage;
        private int totalTime;
        private long timestamp;
        private int likes;
        private boolean userLikeStatus;
        private String coverImage;
        private String filePath;

        public int getId() {
            return id;
        }

        public int getSportType() {
            return sportType;
        }

        public String getTitle() {
            return title;
        }

        public String getLocation() {
            return location;
        }

        public int getTotalMileage() {
            return totalMileage;
        }

        public int getTotalTime() {
            return totalTime;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public int getLikes() {
            return likes;
        }

        public boolean isUserLikeStatus() {
            return userLikeStatus;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public void setUserLikeStatus(boolean userLikeStatus) {
            this.userLikeStatus = userLikeStatus;
        }
    }
}
