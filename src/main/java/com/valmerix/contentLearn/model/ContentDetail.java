/*
 * Holds one content item's fields as the detail endpoint sends them, together with the state the
 * reader keeps for offline use. The identifying fields (id, title, course name, fallback course
 * name, type) have getters only, so nothing outside the class can change them once the object
 * exists. The page HTML, scroll position, selected and deselected text, and saved time also have
 * setters, so the reader can update them before the item is stored.
 */
package com.valmerix.contentLearn.model;

/**
 * One piece of content as the content-detail endpoint sends it, and as it is saved for offline
 * reading (with the reader's scroll position, selections and page HTML).
 */
public class ContentDetail {
    private String contentId;
    private String title;
    private String courseName;
    private String fallbackCourseName;
    private String contentType;
    private String htmlContent;
    /**
     * Stays 0 until setScrollPosition is called, because Java int fields default to zero.
     */
    private int scrollPosition;
    private String selectedWebText;
    private String deselectedWebText;
    private String savedTime;

    public String getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getFallbackCourseName() {
        return fallbackCourseName;
    }

    public String getContentType() {
        return contentType;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    public int getScrollPosition() {
        return scrollPosition;
    }

    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }

    public String getSelectedWebText() {
        return selectedWebText;
    }

    public void setSelectedWebText(String selectedWebText) {
        this.selectedWebText = selectedWebText;
    }

    public String getDeselectedWebText() {
        return deselectedWebText;
    }

    public void setDeselectedWebText(String deselectedWebText) {
        this.deselectedWebText = deselectedWebText;
    }

    public String getSavedTime() {
        return savedTime;
    }

    public void setSavedTime(String savedTime) {
        this.savedTime = savedTime;
    }
}
