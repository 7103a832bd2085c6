package com.galbenia.dsd.jazzpoint;

/**
 * One entry of the notification log; time is the formatted date shown beside the title.
 */
public class NotificationsBean {

    private int id;
    private String title;
    private String body;
    private String time;

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
