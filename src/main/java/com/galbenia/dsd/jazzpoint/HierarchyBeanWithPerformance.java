/*
 * Mutable Serializable holder for one role record: its description, value, level, name, child flag
 * and numeric id, plus an attached PerformanceBean. Every field is set and read only through plain
 * getters and setters. The two-argument constructor fills description and value and leaves the
 * rest at their defaults.
 */
package com.galbenia.dsd.jazzpoint;

import java.io.Serializable;

public class HierarchyBeanWithPerformance implements Serializable {

    private String roleDesp;
    private String roleValue;
    /**
     * Defaults to 0 until setRoleLevel is called, because neither constructor sets it.
     */
    private int roleLevel;
    private String roleName;
    /**
     * Boxed Boolean, so getHasChild returns null rather than false when no caller has set it.
     */
    private Boolean hasChild;
    /**
     * Defaults to 0 when left unset; the constructors never assign it.
     */
    private int id;

    public PerformanceBean getPerformance() {
        return performance;
    }

    public void setPerformance(PerformanceBean performance) {
        this.performance = performance;
    }
    /**
     * Null until setPerformance is called; neither constructor fills it.
     */
    private PerformanceBean performance;

    public Boolean getHasChild() {
        return hasChild;
    }

    public void setHasChild(Boolean hasChild) {
        this.hasChild = hasChild;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleDesp() {
        return roleDesp;
    }

    public void setRoleDesp(String roleDesp) {
        this.roleDesp = roleDesp;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRoleValue() {
        return roleValue;
    }

    public void setRoleValue(String roleValue) {
        this.roleValue = roleValue;
    }

    public HierarchyBeanWithPerformance(){}

    /**
     * Leaves roleLevel and id at 0, and roleName, hasChild and performance at null.
     */
    public HierarchyBeanWithPerformance(String roleDesp,String roleValue){
        this.roleDesp = roleDesp;
        this.roleValue = roleValue;
    }
}
