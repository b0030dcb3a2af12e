/*
 * Turns each incoming Firebase message that has a notification payload into a system notification
 * whose tap opens NotificationsActivity with the message body as the "Body" extra.
 * onMessageReceived picks out the title and body, and showNotification builds and posts the
 * notification, registering the channel first on Android 8 and later.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.fenmetor.Vistapaysmart.R;

import java.util.Random;

public class MyFirebaseMessage extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only the title and body from the notification payload are used; a data-only message has none.
        if (remoteMessage.getNotification() != null)
            showNotification(remoteMessage.getNotification().getTitle(),remoteMessage.getNotification().getBody());
    }

    private void showNotification(String Title, String Body) {
        // On Android 8 and later the channel's settings decide the sound, so this setting takes
        // effect only in the older branch.
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification;
        Intent intent = new Intent(this, NotificationsActivity.class);
        intent.putExtra("Body",Body);
        // A request code of its own per message keeps each notification's Body. FLAG_ONE_SHOT
        // allows the PendingIntent to fire only once.
        PendingIntent pi = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        // From Android 8 a notification needs a channel id; creating the channel on each call
        // registers it the first time and later only updates its name and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            notification = new Notification.Builder(this, "my_channelId")
                    .setSmallIcon(R.drawable.logo)
                    .setContentTitle(Title)
                    .setAutoCancel(true)
                    .setSound(alarmSound)
                    .setBadgeIconType(R.drawable.logo)
                    .setContentIntent(pi)
                    .setContentText(Body).build();

            NotificationChannel channel = new NotificationChannel(
                    "my_channelId",
                    "Test-Channel",
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Channel description");
            notificationManager.createNotificationChannel(channel);

        } else {
            notification = new Notification.Builder(this)
                    .setSmallIcon(R.drawable.logo)
                    .setContentTitle(Title)
                    .setAutoCancel(true)
                    .setSound(alarmSound)
                    .setContentIntent(pi)
                    .setContentText(Body).build();

        }
        // nextInt(100) + 1 gives an id from 1 to 100, so notifications usually stack; two messages
        // that draw the same id share one slot and the later replaces the earlier.
        notificationManager.notify(new Random().nextInt(100) + 1, notification);

    }

    /**
     * Defers to the base class and adds nothing.
     */
    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
    }

}
