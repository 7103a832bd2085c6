/*
 * Holds one franchise's name together with the amName and rdName that FranchiseList reads from the
 * nested amId and rdId objects. Serializable, with only String fields.
 */
package com.galbenia.dsd.jazzpoint;

import java.io.Serializable;

public class FranchiseBean implements Serializable {

    private String frName;
    private String amName;
    private String rdName;


    public String getFrName() {
        return frName;
    }

    public void setFrName(String frName) {
        this.frName = frName;
    }

    public String getAmName() {
        return amName;
    }

    public void setAmName(String amName) {
        this.amName = amName;
    }

    public String getRdName() {
        return rdName;
    }

    public void setRdName(String rdName) {
        this.rdName = rdName;
    }
}
