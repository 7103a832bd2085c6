/*
 * Supplies a fixed table of nine PerformanceData rows with hard-coded numbers, one per KPI label.
 * Nothing is read or computed, so each call returns a new array with the same content.
 */
package com.galbenia.dsd.jazzpoint;

import java.math.BigDecimal;

public class Kpis {

    public PerformanceData[] getRows() {

        // The size must match the nine assignments at indices 0 to 8; adding a row means raising
        // it, otherwise the next store throws ArrayIndexOutOfBoundsException.
        PerformanceData[] rows = new PerformanceData[9];

        PerformanceData row = new PerformanceData();

        row.kpis = "Gross Add";
        row.target = BigDecimal.valueOf(1);
        row.achd = BigDecimal.valueOf(2);
        // percent, weight and threshold hold the same value in every row, and percent is set
        // directly rather than worked out from achd and target.
        row.percent = BigDecimal.valueOf(100);
        row.weight = BigDecimal.valueOf(100);
        row.threshold = BigDecimal.valueOf(100);
        rows[0] = row;

        // A fresh object per row is needed, since reusing one would leave every slot pointing to
        // the same, last-written row.
        row = new PerformanceData();
        row.kpis = "Recharges";
        row.target = BigDecimal.valueOf(34);
        row.achd = BigDecimal.valueOf(3324);
        row.percent = BigDecimal.valueOf(50);
        row.weight = BigDecimal.valueOf(50);
        row.threshold = BigDecimal.valueOf(50);
        rows[1] = row;

        row = new PerformanceData();
        row.kpis = "Postpaid";
        row.target = BigDecimal.valueOf(1);
        row.achd = BigDecimal.valueOf(2);
        // Postpaid is the only row using 30 for these three fields; the others use 100, or 50
        // where target is 34 and achd 3324.
        row.percent = BigDecimal.valueOf(30);
        row.weight = BigDecimal.valueOf(30);
        row.threshold = BigDecimal.valueOf(30);
        rows[2] = row;

        row = new PerformanceData();
        row.kpis = "MNP";
        row.target = BigDecimal.valueOf(34);
        row.achd = BigDecimal.valueOf(3324);
        row.percent = BigDecimal.valueOf(50);
        row.weight = BigDecimal.valueOf(50);
        row.threshold = BigDecimal.valueOf(50);
        rows[3] = row;

        row = new PerformanceData();
        row.kpis = "MFS DR";
        row.target = BigDecimal.valueOf(1);
        row.achd = BigDecimal.valueOf(2);
        row.percent = BigDecimal.valueOf(100);
        row.weight = BigDecimal.valueOf(100);
        row.threshold = BigDecimal.valueOf(100);
        rows[4] = row;

        row = new PerformanceData();
        row.kpis = "MBB Devices";
        row.target = BigDecimal.valueOf(34);
        row.achd = BigDecimal.valueOf(3324);
        row.percent = BigDecimal.valueOf(50);
        row.weight = BigDecimal.valueOf(50);
        row.threshold = BigDecimal.valueOf(50);
        rows[5] = row;

        row = new PerformanceData();
        row.kpis = "Handsets";
        row.target = BigDecimal.valueOf(1);
        row.achd = BigDecimal.valueOf(2);
        row.percent = BigDecimal.valueOf(100);
        row.weight = BigDecimal.valueOf(100);
        row.threshold = BigDecimal.valueOf(100);
        rows[6] = row;

        row = new PerformanceData();
        row.kpis = "MFS Wallet";
        row.target = BigDecimal.valueOf(1);
        row.achd = BigDecimal.valueOf(2);
        row.percent = BigDecimal.valueOf(100);
        row.weight = BigDecimal.valueOf(100);
        row.threshold = BigDecimal.valueOf(100);
        rows[7] = row;

        row = new PerformanceData();
        row.kpis = "Slashing";
        row.target = BigDecimal.valueOf(1);
        row.achd = BigDecimal.valueOf(2);
        row.percent = BigDecimal.valueOf(100);
        row.weight = BigDecimal.valueOf(100);
        row.threshold = BigDecimal.valueOf(100);
        rows[8] = row;

        return rows;
    }
}
