/*
 * A plain data holder for one banner entry: an id, a comment flag, an image URL and a link. Each
 * field is read and written through its own getter and setter, with no checks.
 */
package com.cylalia.lib_core.bean.amz;

public class AmazonBanner {
    private long id;
    private boolean comment;
    private String imageUrl;
    private String link;

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public boolean isComment() {
        return comment;
    }

    public void setComment(boolean comment) {
        this.comment = comment;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public String toString() {
        // Prints all four fields. The two strings are wrapped in single quotes, and a null one
        // shows as null.
        return "AmazonBanner{" +
                "id=" + id +
                ", comment=" + comment +
                ", imageUrl='" + imageUrl + '\'' +
                ", link='" + link + '\'' +
                '}';
    }
}
