/*
 * Posts a status-bar notification that opens an activity when tapped; the only public entry
 * announces a red envelope amount and links to a web page.
 */
package com.calvenor.diystore.common.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.web.UrlConstant;
import com.calvenor.diystore.activity.web.WebViewActivity;

public class NotificationUtils {

    private static void showNotification(Activity activity, String tickerText, String contentTitle, Intent resultIntent) {
        // Uses the fixed id 1, so each new notification replaces the one still shown.
        int mNotificationId = 1;
        // Sets an ID for the notification
        // Gets an instance of the NotificationManager service
        NotificationManager mNotifyMgr = (NotificationManager) activity.getSystemService(activity.NOTIFICATION_SERVICE);
        // Builds the notification and issues it.

        long when = System.currentTimeMillis();

        Notification notification = new Notification(R.drawable.ic_launcher, tickerText, when);
        // Only the default sound is added; the ticker text also becomes the title, and
        // contentTitle becomes the body text.
        notification.defaults = Notification.DEFAULT_SOUND;
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, resultIntent, 0);
        notification.setLatestEventInfo(activity.getApplicationContext(), tickerText, contentTitle, pendingIntent);

        mNotifyMgr.notify(mNotificationId, notification);
    }

    public static void showRedEnvelopeNotification(Activity activity, String money) {
        Intent resultIntent = new Intent(activity, WebViewActivity.class);
        // The page to open is passed under the url_key extra. money is inserted as given into both
        // texts, so "5" yields 您已获得5元红包.
        resultIntent.putExtra("url_key", UrlConstant.ACCOUNT_MY_RED_DENVELOPE);

        showNotification(activity, "您已获得" + money + "元红包", "您已获得" + money + "元红包，请注意查收。", resultIntent);
    }
}
