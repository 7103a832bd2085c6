/*
 * Holds one hierarchy element's figures: an id, a display name, the parent role and fifteen
 * numbered fields, each split into gross, tax and net values. Each value is kept as the String it
 * was set to, with no parsing, rounding or check that net relates to gross and tax, so formatting
 * and arithmetic fall to the code that displays it. Implementing Serializable with only String
 * fields lets an instance be passed whole in an Intent extra or Bundle.
 */
package com.galbenia.dsd.jazzpoint;

import java.io.Serializable;

public class FieldDataBean implements Serializable {

    /**
     * A String here, unlike the int id in HierarchyBean, so values from the two beans cannot be
     * compared directly without conversion.
     */
    private String id;
    private String hierarchyElementName;
    /**
     * Kept only as text; nothing in this class links it to another bean.
     */
    private String parentRole;
    /**
     * Fields 1 to 15 each repeat the same gross, tax and net triple; adding another number needs
     * all three fields and their six accessors to keep the pattern.
     */
    private String field1gross;
    private String field1tax;
    private String field1net;
    private String field2gross;
    private String field2tax;
    private String field2net;
    private String field3gross;
    private String field3tax;
    private String field3net;
    private String field4gross;
    private String field4tax;
    private String field4net;
    private String field5gross;
    private String field5tax;
    private String field5net;
    private String field6gross;
    private String field6tax;
    private String field6net;
    private String field7gross;
    private String field7tax;
    private String field7net;
    private String field8gross;
    private String field8tax;
    private String field8net;
    private String field9gross;
    private String field9tax;
    private String field9net;
    private String field10gross;
    private String field10tax;
    private String field10net;
    private String field11gross;
    private String field11tax;
    private String field11net;
    private String field12gross;
    private String field12tax;
    private String field12net;
    private String field13gross;
    private String field13tax;
    private String field13net;
    private String field14gross;
    private String field14tax;
    private String field14net;
    private String field15gross;
    private String field15tax;
    private String field15net;

    /**
     * Getters return the stored reference unchanged and give null for anything never set, since no
     * field has an initial value.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHierarchyElementName() {
        return hierarchyElementName;
    }

    /**
     * The name is stored as given; no trimming or default replaces null or empty input.
     */
    public void setHierarchyElementName(String hierarchyElementName) {
        this.hierarchyElementName = hierarchyElementName;
    }

    public String getParentRole() {
        return parentRole;
    }

    public void setParentRole(String parentRole) {
        this.parentRole = parentRole;
    }

    /**
     * Accessors follow field order: for each number, the gross, tax and net getter and setter
     * pairs in that order.
     */
    public String getField1gross() {
        return field1gross;
    }

    /**
     * Setters accept null and empty strings, so callers reading a value back must handle both.
     */
    public void setField1gross(String field1gross) {
        this.field1gross = field1gross;
    }

    public String getField1tax() {
        return field1tax;
    }

    public void setField1tax(String field1tax) {
        this.field1tax = field1tax;
    }

    public String getField1net() {
        return field1net;
    }

    public void setField1net(String field1net) {
        this.field1net = field1net;
    }

    public String getField2gross() {
        return field2gross;
    }

    public void setField2gross(String field2gross) {
        this.field2gross = field2gross;
    }

    public String getField2tax() {
        return field2tax;
    }

    public void setField2tax(String field2tax) {
        this.field2tax = field2tax;
    }

    public String getField2net() {
        return field2net;
    }

    public void setField2net(String field2net) {
        this.field2net = field2net;
    }

    public String getField3gross() {
        return field3gross;
    }

    public void setField3gross(String field3gross) {
        this.field3gross = field3gross;
    }

    public String getField3tax() {
        return field3tax;
    }

    public void setField3tax(String field3tax) {
        this.field3tax = field3tax;
    }

    public String getField3net() {
        return field3net;
    }

    public void setField3net(String field3net) {
        this.field3net = field3net;
    }

    public String getField4gross() {
        return field4gross;
    }

    public void setField4gross(String field4gross) {
        this.field4gross = field4gross;
    }

    public String getField4tax() {
        return field4tax;
    }

    public void setField4tax(String field4tax) {
        this.field4tax = field4tax;
    }

    public String getField4net() {
        return field4net;
    }

    public void setField4net(String field4net) {
        this.field4net = field4net;
    }

    public String getField5gross() {
        return field5gross;
    }

    public void setField5gross(String field5gross) {
        this.field5gross = field5gross;
    }

    public String getField5tax() {
        return field5tax;
    }

    public void setField5tax(String field5tax) {
        this.field5tax = field5tax;
    }

    public String getField5net() {
        return field5net;
    }

    public void setField5net(String field5net) {
        this.field5net = field5net;
    }

    public String getField6gross() {
        return field6gross;
    }

    public void setField6gross(String field6gross) {
        this.field6gross = field6gross;
    }

    public String getField6tax() {
        return field6tax;
    }

    public void setField6tax(String field6tax) {
        this.field6tax = field6tax;
    }

    public String getField6net() {
        return field6net;
    }

    public void setField6net(String field6net) {
        this.field6net = field6net;
    }

    public String getField7gross() {
        return field7gross;
    }

    public void setField7gross(String field7gross) {
        this.field7gross = field7gross;
    }

    public String getField7tax() {
        return field7tax;
    }

    public void setField7tax(String field7tax) {
        this.field7tax = field7tax;
    }

    public String getField7net() {
        return field7net;
    }

    public void setField7net(String field7net) {
        this.field7net = field7net;
    }

    public String getField8gross() {
        return field8gross;
    }

    public void setField8gross(String field8gross) {
        this.field8gross = field8gross;
    }

    public String getField8tax() {
        return field8tax;
    }

    public void setField8tax(String field8tax) {
        this.field8tax = field8tax;
    }

    public String getField8net() {
        return field8net;
    }

    public void setField8net(String field8net) {
        this.field8net = field8net;
    }

    public String getField9gross() {
        return field9gross;
    }

    public void setField9gross(String field9gross) {
        this.field9gross = field9gross;
    }

    public String getField9tax() {
        return field9tax;
    }

    public void setField9tax(String field9tax) {
        this.field9tax = field9tax;
    }

    public String getField9net() {
        return field9net;
    }

    public void setField9net(String field9net) {
        this.field9net = field9net;
    }

    /**
     * Two-digit numbers follow the same naming without zero padding, so sorting these names as
     * text puts field10 before field2.
     */
    public String getField10gross() {
        return field10gross;
    }

    public void setField10gross(String field10gross) {
        this.field10gross = field10gross;
    }

    public String getField10tax() {
        return field10tax;
    }

    public void setField10tax(String field10tax) {
        this.field10tax = field10tax;
    }

    public String getField10net() {
        return field10net;
    }

    public void setField10net(String field10net) {
        this.field10net = field10net;
    }

    public String getField11gross() {
        return field11gross;
    }

    public void setField11gross(String field11gross) {
        this.field11gross = field11gross;
    }

    public String getField11tax() {
        return field11tax;
    }

    public void setField11tax(String field11tax) {
        this.field11tax = field11tax;
    }

    public String getField11net() {
        return field11net;
    }

    public void setField11net(String field11net) {
        this.field11net = field11net;
    }

    public String getField12gross() {
        return field12gross;
    }

    public void setField12gross(String field12gross) {
        this.field12gross = field12gross;
    }

    public String getField12tax() {
        return field12tax;
    }

    public void setField12tax(String field12tax) {
        this.field12tax = field12tax;
    }

    public String getField12net() {
        return field12net;
    }

    public void setField12net(String field12net) {
        this.field12net = field12net;
    }

    public String getField13gross() {
        return field13gross;
    }

    public void setField13gross(String field13gross) {
        this.field13gross = field13gross;
    }

    public String getField13tax() {
        return field13tax;
    }

    public void setField13tax(String field13tax) {
        this.field13tax = field13tax;
    }

    public String getField13net() {
        return field13net;
    }

    public void setField13net(String field13net) {
        this.field13net = field13net;
    }

    public String getField14gross() {
        return field14gross;
    }

    public void setField14gross(String field14gross) {
        this.field14gross = field14gross;
    }

    public String getField14tax() {
        return field14tax;
    }

    public void setField14tax(String field14tax) {
        this.field14tax = field14tax;
    }

    public String getField14net() {
        return field14net;
    }

    public void setField14net(String field14net) {
        this.field14net = field14net;
    }

    /**
     * Field 15 is the highest numbered triple, and there is no indexed accessor, so code walking
     * all fields must call each named getter.
     */
    public String getField15gross() {
        return field15gross;
    }

    public void setField15gross(String field15gross) {
        this.field15gross = field15gross;
    }

    public String getField15tax() {
        return field15tax;
    }

    public void setField15tax(String field15tax) {
        this.field15tax = field15tax;
    }

    public String getField15net() {
        return field15net;
    }

    public void setField15net(String field15net) {
        this.field15net = field15net;
    }
}
