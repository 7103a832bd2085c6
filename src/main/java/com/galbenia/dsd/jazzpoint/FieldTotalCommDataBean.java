/*
 * Carries seven commission totals, each as a gross, tax and net String: Prepaidb2, Dfs, Prepaid,
 * upfront, Recharge, Arrear and Complete. Values are held exactly as set, with no arithmetic, so
 * nothing here ensures that the Complete triple matches the others. It is Serializable with only
 * String fields, so an instance can be passed whole in an Intent extra.
 */
package com.galbenia.dsd.jazzpoint;

import java.io.Serializable;

public class FieldTotalCommDataBean implements Serializable {

    /**
     * Each total is named total, then the category, then gross, tax or net in lower case. The
     * upfront category is also lower case, so its accessors are getTotalupfrontgross and the like.
     */
    private String totalPrepaidb2gross;
    private String totalPrepaidb2tax;
    private String totalPrepaidb2net;

    private String totalDfsgross;
    private String totalDfstax;
    private String totalDfsnet;
    private String totalPrepaidgross;
    private String totalPrepaidtax;
    private String totalPrepaidnet;
    private String totalupfrontgross;
    private String totalupfronttax;
    private String totalupfrontnet;
    private String totalRechargegross;
    private String totalRechargetax;
    private String totalRechargenet;
    private String totalArreargross;
    private String totalArreartax;
    private String totalArrearnet;
    /**
     * Stored like the other triples; no method here derives it from them.
     */
    private String totalCompletegross;
    private String totalCompletetax;
    private String totalCompletenet;
    /**
     * Getters return the stored reference, or null when the value was never set.
     */
    public String getTotalPrepaidb2gross() {
        return totalPrepaidb2gross;
    }
    /**
     * Setters store the argument as it is, including null.
     */
    public void setTotalPrepaidb2gross(String totalPrepaidb2gross) {
        this.totalPrepaidb2gross = totalPrepaidb2gross;
    }
    public String getTotalPrepaidb2tax() {
        return totalPrepaidb2tax;
    }
    public void setTotalPrepaidb2tax(String totalPrepaidb2tax) {
        this.totalPrepaidb2tax = totalPrepaidb2tax;
    }
    public String getTotalPrepaidb2net() {
        return totalPrepaidb2net;
    }
    public void setTotalPrepaidb2net(String totalPrepaidb2net) {
        this.totalPrepaidb2net = totalPrepaidb2net;
    }
    public String getTotalDfsgross() {
        return totalDfsgross;
    }
    public void setTotalDfsgross(String totalDfsgross) {
        this.totalDfsgross = totalDfsgross;
    }
    public String getTotalDfstax() {
        return totalDfstax;
    }
    public void setTotalDfstax(String totalDfstax) {
        this.totalDfstax = totalDfstax;
    }
    public String getTotalDfsnet() {
        return totalDfsnet;
    }
    public void setTotalDfsnet(String totalDfsnet) {
        this.totalDfsnet = totalDfsnet;
    }
    /**
     * Accessors appear in a different order from the fields, with Recharge before Prepaid and
     * upfront; this order has no effect on behaviour or on serialisation.
     */
    public String getTotalRechargegross() {
        return totalRechargegross;
    }
    public void setTotalRechargegross(String totalRechargegross) {
        this.totalRechargegross = totalRechargegross;
    }
    public String getTotalRechargetax() {
        return totalRechargetax;
    }
    public void setTotalRechargetax(String totalRechargetax) {
        this.totalRechargetax = totalRechargetax;
    }
    public String getTotalRechargenet() {
        return totalRechargenet;
    }
    public void setTotalRechargenet(String totalRechargenet) {
        this.totalRechargenet = totalRechargenet;
    }
    public String getTotalPrepaidgross() {
        return totalPrepaidgross;
    }
    public void setTotalPrepaidgross(String totalPrepaidgross) {
        this.totalPrepaidgross = totalPrepaidgross;
    }
    public String getTotalPrepaidtax() {
        return totalPrepaidtax;
    }
    public void setTotalPrepaidtax(String totalPrepaidtax) {
        this.totalPrepaidtax = totalPrepaidtax;
    }
    public String getTotalPrepaidnet() {
        return totalPrepaidnet;
    }
    public void setTotalPrepaidnet(String totalPrepaidnet) {
        this.totalPrepaidnet = totalPrepaidnet;
    }
    public String getTotalupfrontgross() {
        return totalupfrontgross;
    }
    public void setTotalupfrontgross(String totalupfrontgross) {
        this.totalupfrontgross = totalupfrontgross;
    }
    public String getTotalupfronttax() {
        return totalupfronttax;
    }
    public void setTotalupfronttax(String totalupfronttax) {
        this.totalupfronttax = totalupfronttax;
    }
    public String getTotalupfrontnet() {
        return totalupfrontnet;
    }
    public void setTotalupfrontnet(String totalupfrontnet) {
        this.totalupfrontnet = totalupfrontnet;
    }
    public String getTotalArreargross() {
        return totalArreargross;
    }
    public void setTotalArreargross(String totalArreargross) {
        this.totalArreargross = totalArreargross;
    }
    public String getTotalArreartax() {
        return totalArreartax;
    }
    public void setTotalArreartax(String totalArreartax) {
        this.totalArreartax = totalArreartax;
    }
    public String getTotalArrearnet() {
        return totalArrearnet;
    }
    public void setTotalArrearnet(String totalArrearnet) {
        this.totalArrearnet = totalArrearnet;
    }
    public String getTotalCompletegross() {
        return totalCompletegross;
    }
    public void setTotalCompletegross(String totalCompletegross) {
        this.totalCompletegross = totalCompletegross;
    }
    public String getTotalCompletetax() {
        return totalCompletetax;
    }
    public void setTotalCompletetax(String totalCompletetax) {
        this.totalCompletetax = totalCompletetax;
    }
    public String getTotalCompletenet() {
        return totalCompletenet;
    }
    public void setTotalCompletenet(String totalCompletenet) {
        this.totalCompletenet = totalCompletenet;
    }

}
