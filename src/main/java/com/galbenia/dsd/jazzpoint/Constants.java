/*
 * Holds shared string constants as an interface, so classes that implement it, such as the
 * activities and adapters here, use the names without qualification. Most are keys for intent
 * extras and preferences. Others are values the code compares or passes on, such as validities and
 * bundle types.
 */
package com.galbenia.dsd.jazzpoint;

public interface Constants {

    String MSISDN="MSISDN";
    String FRANCHISEID="FRANCHISEID";
    String NOTIFICATIONBODY="notificationbody";
    String NOTIFICATIONTITLE="notificationTitle";
    /**
     * MONTHLY, WEEKLY, TWOHRS and DAILY are the validity values that CustomAdapterForBundleMenu0
     * maps bean ids 4, 3, 1 and 2 to.
     */
    String MONTHLY="Monthly";
    String HIERARCHYELEMENTS="hierarchyElements";
    String HIERARCHYCHILDLEVEL="hierarchyChild";
    String WEEKLY="Weekly";
    String TWOHRS="2 hours";
    /**
     * BASEURLFORIMG extends BASEURL with an images path, and IP and PORT repeat the same host and
     * port, so a change of server means updating all four.
     */
    String BASEURL="https://service.example:443/js-webservice";
    String BASEURLFORIMG="https://service.example:443/js-webservice/images/";
    String BUNDLETYPE="bundleType";
    String VALIDITY="Validity";
    /**
     * Bundle types that CustomAdapterForBundleMenu1 maps ids 1, 2 and 3 to, passed on under
     * BUNDLETYPE.
     */
    String DATA="Data";
    String HYBRID="Hybrid";
    String LBC="LBCs";
    String PROFILELASTUPDATETIME="profileLastUpdateTime";
    String BUNDLELASTUPDATETIME="bundleLastUpdateTime";
    String COMMLASTUPDATETIME="commissionLastUpdateTime";
    String KPILASTUPDATETIME="kpiLastUpdateTime";
    String POS="POS";
    String DIRECT="DIRECT";
    String LISTMONTHBEAN="MonthList";
    String HBEAN="HierarchyBean";
    String HPEAN="HierarchyBeanProf";
    String LISTPFBEAN="ForSecondList";
    String LISTPROFBEAN="ForProfList";
    String MONTHID="MONTHID";
    /**
     * Preference key for the JSON list of commission field names read by CommMenu5Total;
     * COMMDETAILS is the intent extra carrying its figures.
     */
    String COMMFIELDS="COMMFIELDS";
    String USERNAME="USERNAME";
    String USERMSISDN="USERMSISDN";
    String MAINUSERNAME="MAINUSERNAME";
    String MAINUSERMSISDN="MAINUSERMSISDN";
    String LOGINRESPONSE="LOGINRESP";
    String COMMDETAILS="COMMDETAILS";
    String RESPONSE="RESPONSE";
    String OTPMESSAGE="OTPMessage";
    String ERRORMSG="";

    String BATCH="BATCH";
    String BR="BR";
    String PR="PR";
    String PASS="PASS";


    String IP="service.example";
    String PORT="443";
    String DAILY="Daily";
    String CAMPAIGN="CAMPAIGN";
    String LABEL_LIST="LabelList";
    String CAMPAIGNSELECTEDOBJ="CAMPAIGNSELECTEDOBJ";
    String IMAGE_NAME="IMAGE_NAME";
    String CAMPAIGNTYPE="campaignType";
    String CAMPAIGNROLE="role";
    String INDIVIDUAL_PROFILE="INDI_PROFILE";
    String INDIVIDUAL_BR="INDI_BR";
    String THRESHOLD="Threshold";
    String QOS="QOS";
    String QOSLASTUPDATETIME="qosLastUpdateTime";
    String CAMPAIGNLATEST="campaignLatest";
    String CAMPLASTUPDATETIME="campLastUpdateTime";
    String LEVEL="LEVEL";

    String APPVERSION="1.0.23";


}
