/*
 * Receives SMS broadcasts, joins the message parts and pulls out a one-time code when the text
 * contains both marker words. A digits-only code of exactly five characters is sent in the
 * background as a persisted phone-verify request. Other digit strings are parsed to an int and
 * broadcast locally as OTP_ARRIVED. Anything else is ignored.
 */
package in.calvirio.naijadiary.common.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import in.calvirio.naijadiary.common.constants.KeyConstants;
import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;
import in.calvirio.naijadiary.common.managers.network.request.RequestMessage;

public class IncomingSms extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String messageBody = getOtpFromIntent(intent);
        if (messageBody != null) {
            // Codes containing non-digits are dropped with no request and no broadcast.
            if (TextUtils.isDigitsOnly(messageBody)) {
                // The length decides the path: "48213" goes to background verification, while
                // "1234" is broadcast as the int 1234.
                if (messageBody.length() == 5) {
                    RequestMessage requestMessage = RequestCreator.getInstance().backgroundPhoneVerify(messageBody);
                    requestMessage.setPersist(true);
                    requestMessage.send(context);
                } else {
                    try {
                        Intent sendIntent = new Intent(KeyConstants.LocalBroadcastAction.OTP_ARRIVED);
                        // Integer.parseInt throws for an empty or over-long string, such as ten
                        // 9s, which exceeds int range. The exception is caught and only logged.
                        sendIntent.putExtra("code", Integer.parseInt(messageBody));
                        LocalBroadcastManager.getInstance(context).sendBroadcast(sendIntent);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    // The OTP is expected between '<' and '>' in the joined message body.
    @Nullable
    private String getOtpFromIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {

            Object[] pdusObj = (Object[]) bundle.get("pdus");
            StringBuilder s = new StringBuilder();
            if (pdusObj != null) {
                // A long SMS arrives as several PDUs, so their display bodies are appended in
                // order to rebuild the full text.
                for (Object aPdusObj : pdusObj) {
                    SmsMessage currentMessage = SmsMessage.createFromPdu((byte[]) aPdusObj);
                    String message = currentMessage.getDisplayMessageBody();
                    s.append(message);
                }
                String messageBody = s.toString();
                if (messageBody.contains("TalkHub") && messageBody.contains("OTP")) {
                    // With no '<', start becomes 0; with no '>', end is -1. substring then throws,
                    // and the catch returns null. For example, "code <48213> OTP" gives "48213".
                    int start = messageBody.indexOf("<") + 1;
                    int end = messageBody.indexOf(">");
                    try {
                        return messageBody.substring(start, end);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

}
