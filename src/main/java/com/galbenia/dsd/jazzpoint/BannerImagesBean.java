package com.galbenia.dsd.jazzpoint;

/**
 * One banner of the home screen slider; imageName is the file under js-webservice/images/.
 */
public class BannerImagesBean {

    private int id;
    private String title;
    private String imageName;

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
}
