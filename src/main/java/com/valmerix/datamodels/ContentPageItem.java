/*
 * Keeps nine values of one item in a content page's list and exposes each through a getter. The
 * class declares no constructor or setter, so an instance made with new returns 0, 0f or null from
 * every getter.
 */
package com.valmerix.datamodels;

/** One item of a content page's list, as the course screens keep it locally. */
public class ContentPageItem {
    private long conId;
    private int type;
    private String title;
    private String description;
    private String duration;
    private int viewCount;
    private String contentType;
    private String thumbnail;
    private float rating;

    public long getConId() {
        return conId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDuration() {
        return duration;
    }

    public int getViewCount() {
        return viewCount;
    }

    public String getContentType() {
        return contentType;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public float getRating() {
        return rating;
    }
}
