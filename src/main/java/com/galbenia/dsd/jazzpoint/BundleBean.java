/*
 * Holds one bundle's fields with a plain getter and setter each and no checks, so a field read
 * before its setter runs is null, and any string, empty ones included, is stored exactly as given.
 */
package com.galbenia.dsd.jazzpoint;

/**
 * One bundle as getBundleDataByValidity sends it, every value kept as a string.
 */
public class BundleBean {

    private String name;
    /**
     * The USSD string is returned exactly as stored; nothing here checks or formats it.
     */
    private String ussdString;
    private String type;
    private String validity;
    private String data;
    private String onnet;
    private String offnet;
    private String sms;
    private String conditionfield;
    /**
     * Price is text like the rest, so any sum or comparison needs the caller to parse it, and
     * sorting it as text puts "100" before "20".
     */
    private String price;
    /**
     * The required load is text as well, and nothing here checks that it or the price holds a
     * number.
     */
    private String requiredload;
    private String availstr;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUssdString() {
        return ussdString;
    }

    public void setUssdString(String ussdString) {
        this.ussdString = ussdString;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getOnnet() {
        return onnet;
    }

    public void setOnnet(String onnet) {
        this.onnet = onnet;
    }

    public String getOffnet() {
        return offnet;
    }

    public void setOffnet(String offnet) {
        this.offnet = offnet;
    }

    public String getSms() {
        return sms;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public String getConditionfield() {
        return conditionfield;
    }

    public void setConditionfield(String conditionfield) {
        this.conditionfield = conditionfield;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRequiredload() {
        return requiredload;
    }

    public void setRequiredload(String requiredload) {
        this.requiredload = requiredload;
    }

    public String getAvailstr() {
        return availstr;
    }

    public void setAvailstr(String availstr) {
        this.availstr = availstr;
    }
}
