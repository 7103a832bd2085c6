package com.galbenia.dsd.jazzpoint;

/**
 * Told the OTP that MySMSBroadcastReceiver read out of a retrieved SMS.
 */
public interface SmsListener {

    void messageReceived(String messageText);
}
