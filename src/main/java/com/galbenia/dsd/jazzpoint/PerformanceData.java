/*
 * Public-field record for one KPI table row: a name plus five BigDecimal amounts.
 */
package com.galbenia.dsd.jazzpoint;

import java.math.BigDecimal;

	public class PerformanceData
	{

		public String kpis;
		public BigDecimal target;
		public BigDecimal achd;
		public BigDecimal percent;
		public BigDecimal threshold;
		public BigDecimal weight;

	}
