/*
 * Holds a broadcast notification's title, text and image as set field by field; of the three, only
 * the image can be read back through this class.
 */
package com.galbenia.dsd.jazzpoint;

/**
 * The latest broadcast notification; thumbnailUrl holds the Base64 image itself.
 */
public class NotificationData {

    private String title;
    private String thumbnailUrl;
    private String textMessage;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setTextMessage(String textMessage) {
        this.textMessage = textMessage;
    }
}
