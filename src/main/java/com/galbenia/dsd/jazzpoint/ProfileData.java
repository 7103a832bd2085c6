/*
 * Public-field pair of a text description and a BigDecimal count.
 */
package com.galbenia.dsd.jazzpoint;

import java.math.BigDecimal;

public class ProfileData
{
	public String description;
	public BigDecimal count;
}
