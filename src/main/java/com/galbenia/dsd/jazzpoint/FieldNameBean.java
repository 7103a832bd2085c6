package com.galbenia.dsd.jazzpoint;

/**
 * A commission field: its key and the label shown for it. Gson keeps the list in the
 * "COMMFIELDS" preference, so the field names must stay as they are.
 */
public class FieldNameBean {

    private String fieldName;
    private String fieldDisplayName;

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldDisplayName() {
        return fieldDisplayName;
    }

    public void setFieldDisplayName(String fieldDisplayName) {
        this.fieldDisplayName = fieldDisplayName;
    }
}
