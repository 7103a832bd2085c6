/*
 * Plain Serializable holder that pairs a HierarchyBeanWithPerformance and a
 * HierarchyBeanWithProfile with six text fields: id, element name, target, ach, achPercent and
 * threshold. It has no logic: each getter returns the stored reference and each setter overwrites
 * it, so callers fill it field by field.
 */
package com.galbenia.dsd.jazzpoint;

import java.io.Serializable;

public class PFBean implements Serializable{
	private HierarchyBeanWithPerformance hbean;
	private HierarchyBeanWithProfile hpean;
	private String id;
	private String hierarchyElementName;
	private String target;
	private String ach;
	/**
	 * Kept as text, so any number formatting or percent sign is left to whatever displays it.
	 */
	private String achPercent;
	private String threshold;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	
	public String getHierarchyElementName() {
		return hierarchyElementName;
	}
	public void setHierarchyElementName(String hierarchyElementName) {
		this.hierarchyElementName = hierarchyElementName;
	}
	public String getTarget() {
		return target;
	}
	public void setTarget(String target) {
		this.target = target;
	}
	public String getAch() {
		return ach;
	}
	public void setAch(String ach) {
		this.ach = ach;
	}
	
	public String getAchPercent() {
		return achPercent;
	}
	public void setAchPercent(String achPercent) {
		this.achPercent = achPercent;
	}
	public String getThreshold() {
		return threshold;
	}
	public void setThreshold(String threshold) {
		this.threshold = threshold;
	}
	public HierarchyBeanWithPerformance getHbean() {
		return hbean;
	}
	public void setHbean(HierarchyBeanWithPerformance hbean) {
		this.hbean = hbean;
	}
	public HierarchyBeanWithProfile getHpean() {
		return hpean;
	}
	public void setHpean(HierarchyBeanWithProfile hpean) {
		this.hpean = hpean;
	}
	
}
