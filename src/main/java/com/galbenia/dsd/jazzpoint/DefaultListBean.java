package com.galbenia.dsd.jazzpoint;

import java.io.Serializable;

/**
 * One row of a menu or figure list: the id the adapters route on, the shown name and, for figure
 * rows, the value already formatted. Serializable, as it travels as the "INDI_PROFILE" extra.
 */
public class DefaultListBean implements Serializable {

    private int id;
    private String name;
    private String value;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
