package com.galbenia.dsd.jazzpoint;

import java.math.BigDecimal;

public class Kpis {

    public PerformanceData[] getInvoices() {

        PerformanceData[] arrayInvoices = new PerformanceData[9];

        PerformanceData invoice = new PerformanceData();

        invoice.kpis = "Gross Add";
        invoice.target = BigDecimal.valueOf(1);
        invoice.achd = BigDecimal.valueOf(2);
        invoice.percent = BigDecimal.valueOf(100);
        invoice.weight = BigDecimal.valueOf(100);
        invoice.threshold = BigDecimal.valueOf(100);
        arrayInvoices[0] = invoice;

        invoice = new PerformanceData();
        invoice.kpis = "Recharges";
        invoice.target = BigDecimal.valueOf(34);
        invoice.achd = BigDecimal.valueOf(3324);
        invoice.percent = BigDecimal.valueOf(50);
        invoice.weight = BigDecimal.valueOf(50);
        invoice.threshold = BigDecimal.valueOf(50);
        arrayInvoices[1] = invoice;

        invoice = new PerformanceData();
        invoice.kpis = "Postpaid";
        invoice.target = BigDecimal.valueOf(1);
        invoice.achd = BigDecimal.valueOf(2);
        invoice.percent = BigDecimal.valueOf(30);
        invoice.weight = BigDecimal.valueOf(30);
        invoice.threshold = BigDecimal.valueOf(30);
        arrayInvoices[2] = invoice;

        invoice = new PerformanceData();
        invoice.kpis = "MNP";
        invoice.target = BigDecimal.valueOf(34);
        invoice.achd = BigDecimal.valueOf(3324);
        invoice.percent = BigDecimal.valueOf(50);
        invoice.weight = BigDecimal.valueOf(50);
        invoice.threshold = BigDecimal.valueOf(50);
        arrayInvoices[3] = invoice;

        invoice = new PerformanceData();
        invoice.kpis = "MFS DR";
        invoice.target = BigDecimal.valueOf(1);
        invoice.achd = BigDecimal.valueOf(2);
        invoice.percent = BigDecimal.valueOf(100);
        invoice.weight = BigDecimal.valueOf(100);
        invoice.threshold = BigDecimal.valueOf(100);
        arrayInvoices[4] = invoice;

        invoice = new PerformanceData();
        invoice.kpis = "MBB Devices";
        invoice.target = BigDecimal.valueOf(34);
        invoice.achd = BigDecimal.valueOf(3324);
        invoice.percent = BigDecimal.valueOf(50);
        invoice.weight = BigDecimal.valueOf(50);
        invoice.threshold = BigDecimal.valueOf(50);
        arrayInvoices[5] = invoice;

        invoice = new PerformanceData();
        invoice.kpis = "Handsets";
        invoice.target = BigDecimal.valueOf(1);
        invoice.achd = BigDecimal.valueOf(2);
        invoice.percent = BigDecimal.valueOf(100);
        invoice.weight = BigDecimal.valueOf(100);
        invoice.threshold = BigDecimal.valueOf(100);
        arrayInvoices[6] = invoice;

        invoice = new PerformanceData();
        invoice.kpis = "MFS Wallet";
        invoice.target = BigDecimal.valueOf(1);
        invoice.achd = BigDecimal.valueOf(2);
        invoice.percent = BigDecimal.valueOf(100);
        invoice.weight = BigDecimal.valueOf(100);
        invoice.threshold = BigDecimal.valueOf(100);
        arrayInvoices[7] = invoice;

        invoice = new PerformanceData();
        invoice.kpis = "Slashing";
        invoice.target = BigDecimal.valueOf(1);
        invoice.achd = BigDecimal.valueOf(2);
        invoice.percent = BigDecimal.valueOf(100);
        invoice.weight = BigDecimal.valueOf(100);
        invoice.threshold = BigDecimal.valueOf(100);
        arrayInvoices[8] = invoice;

        return arrayInvoices;
    }
}
