/*
 * Holds one campaign's display data as plain fields with getters and setters, without validation,
 * so any field may be null until set. Implementing Serializable lets an instance travel inside an
 * Intent extra. CampaignMenuTextDetails reads one back from its extras and turns eight of its text
 * fields into labelled rows.
 */
package com.galbenia.dsd.jazzpoint;

import java.io.Serializable;

/**
 * Every field has a serializable type (int, String or Boolean), which keeps the whole bean
 * serializable as Java serialization requires.
 */
public class CampaignBean implements Serializable {

    /**
     * Defaults to 0 until setId is called, because it is a primitive int.
     */
    private int id;
    private String campaignText;
    private String latestCampaign;
    private String imagePath;
    private String thumbnailImagePath;
    /**
     * A boxed Boolean, so it has three states: true, false, or null when never set.
     */
    private Boolean isImageBased;
    private String targetChannel;
    /**
     * Durations and dates are kept as raw strings, and this class does no parsing or format check.
     */
    private String durationFrom;
    private String campaignType;
    private String campaignName;
    private String fromDate;
    private String toDate;
    private String kpi;
    private String mechanics;
    private String rewards;
    private String tagline;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCampaignText() {
        return campaignText;
    }

    public void setCampaignText(String campaignText) {
        this.campaignText = campaignText;
    }

    public String getLatestCampaign() {
        return latestCampaign;
    }

    /**
     * The argument is stored unchanged in latestCampaign.
     */
    public void setLatestCampaign(String multiCampaignDetails) {
        this.latestCampaign = multiCampaignDetails;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Returns the boxed value as it is, so unboxing the result into a boolean throws
     * NullPointerException while the field is still null.
     */
    public Boolean getImageBased() {
        return isImageBased;
    }

    public void setImageBased(Boolean imageBased) {
        isImageBased = imageBased;
    }

    public String getTargetChannel() {
        return targetChannel;
    }

    public void setTargetChannel(String targetChannel) {
        this.targetChannel = targetChannel;
    }

    public String getDurationFrom() {
        return durationFrom;
    }

    public void setDurationFrom(String durationFrom) {
        this.durationFrom = durationFrom;
    }

    public String getCampaignType() {
        return campaignType;
    }

    public void setCampaignType(String campaignType) {
        this.campaignType = campaignType;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getKpi() {
        return kpi;
    }

    public void setKpi(String kpi) {
        this.kpi = kpi;
    }

    public String getMechanics() {
        return mechanics;
    }

    public void setMechanics(String mechanics) {
        this.mechanics = mechanics;
    }

    public String getRewards() {
        return rewards;
    }

    public void setRewards(String rewards) {
        this.rewards = rewards;
    }

    public String getTagline() {
        return tagline;
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
    }

    public String getThumbnailImagePath() {
        return thumbnailImagePath;
    }

    public void setThumbnailImagePath(String thumbnailImagePath) {
        this.thumbnailImagePath = thumbnailImagePath;
    }
}
