package com.galbenia.dsd.jazzpoint;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Takes the SMS Retriever broadcast, reads the 5-digit OTP out of the message and hands it to the
 * listener the OTP screen bound. The listener is static because the system, not the screen,
 * creates this receiver. A timeout, or a message with no OTP, is ignored.
 */
public class MySMSBroadcastReceiver extends BroadcastReceiver {

    private static final Pattern OTP = Pattern.compile("(?<!\\d)\\d{5}(?!\\d)");
    private static SmsListener listener;

    public static void bindListener(SmsListener smsListener) {
        listener = smsListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status.getStatusCode() == CommonStatusCodes.SUCCESS) {
            // For example "<#> Your OTP is 48213 FA+9qCX9VSu" gives "48213".
            Matcher matcher = OTP.matcher(extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE));
            if (matcher.find() && listener != null) {
                listener.messageReceived(matcher.group());
            }
        }
    }
}
