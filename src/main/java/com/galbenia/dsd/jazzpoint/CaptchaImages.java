package com.galbenia.dsd.jazzpoint;

/**
 * One picture of the login captcha: its position as id, its name and the Base64 image in
 * thumbnailUrl.
 */
public class CaptchaImages {

    private int id;
    private String title;
    private String imageName;
    private String thumbnailUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
