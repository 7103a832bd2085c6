/*
 * Serializable holder for one record of six string values, with plain getters and setters and no
 * checks. Numeric-looking fields such as weight, threshold and cap are stored as text, so any
 * arithmetic means parsing them first.
 */
package com.galbenia.dsd.jazzpoint;

import java.io.Serializable;

public class BRBean implements Serializable {
	
	private String id;
	private String weight;
	private String kpiName;
	private String threshold;
	private String cap;
	private String slashing;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getKpiName() {
		return kpiName;
	}

	public void setKpiName(String kpiName) {
		this.kpiName = kpiName;
	}

	public String getThreshold() {
		return threshold;
	}

	public void setThreshold(String threshold) {
		this.threshold = threshold;
	}

	public String getCap() {
		return cap;
	}

	public void setCap(String cap) {
		this.cap = cap;
	}

	public String getSlashing() {
		return slashing;
	}

	public void setSlashing(String slashing) {
		this.slashing = slashing;
	}

}
