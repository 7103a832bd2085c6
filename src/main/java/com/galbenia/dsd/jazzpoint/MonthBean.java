package com.galbenia.dsd.jazzpoint;

/**
 * A commission month as getAllActiveMonths sends it. The id travels as the month of the
 * commission requests; code is the short label of the six-month graph. Gson keeps the list in
 * the "MonthList" preference, so the field names must stay as they are.
 */
public class MonthBean {

    private String id;
    private String name;
    private String code;
    private String year;
    private int value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * The month spinner shows this, for example "January 2024".
     */
    @Override
    public String toString() {
        return name + " " + year;
    }
}
