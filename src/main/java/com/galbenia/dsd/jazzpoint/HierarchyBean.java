/*
 * Describes one role in a hierarchy by name, description, value, level, id and whether it has
 * children. It is Serializable so it can travel in Intent extras, as
 * CustomAdapterForTarAchMenuLabel0 does with the bean returned by getHbean.
 */
package com.galbenia.dsd.jazzpoint;

import java.io.Serializable;

public class HierarchyBean implements Serializable {

    private String roleName;

    /**
     * A Boolean object, so it is null until set, and unboxing an unset value into a boolean
     * throws.
     */
    private Boolean hasChild;

    private String roleDesp;

    /**
     * roleLevel and id are primitives, so they read as 0 until set.
     */
    private int roleLevel;

    private String roleValue;

    private int id;

    public HierarchyBean(){

    }

    /**
     * Sets only roleDesp and roleValue; roleName and hasChild stay null.
     */
    public HierarchyBean(String roleDesp, String roleValue) {
        this.roleDesp = roleDesp;
        this.roleValue = roleValue;
    }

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

}
