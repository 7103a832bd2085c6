package com.galbenia.dsd.jazzpoint;

import java.io.Serializable;

/**
 * A hierarchy element with its profile figures, as HierarchyBeanWithPerformance is for
 * performance. Serializable, as it travels as the "HierarchyBean" extra; Gson also keeps it in the
 * "ForProfList" preference, so the field names must stay as they are.
 */
public class HierarchyBeanWithProfile implements Serializable {

    private String roleDesp;
    private int roleLevel;
    private int id;
    private ProfileBean profile;

    public ProfileBean getProfile() {
        return profile;
    }

    public void setProfile(ProfileBean profile) {
        this.profile = profile;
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
}
