/*
 * Posts reminder notifications on one channel. The constructor creates that channel where the
 * platform needs one, and each sendNotification call then posts a notification whose tap opens
 * PetPlanActivity.
 */
package com.example.shaozhike.pettraining.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.example.shaozhike.pettraining.Activity.addInfo.PetPlanActivity;

/**
 * Posts the pet-plan reminders; a tap opens the plan list.
 */
public class NotificationUtils {

    private static final String CHANNEL_ID = "pet_plan";
    private Context mContext;
    private NotificationManager manager;

    public NotificationUtils(Context context) {
        mContext = context;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8.0, and there a notification posted to a channel that
        // was never created is not shown. Creating a channel again with the same id does not add a
        // second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "宠物计划提醒",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public void sendNotification(int id, String title, String content) {
        Intent intent = new Intent(mContext, PetPlanActivity.class);
        // Needed because mContext may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Using the notification id as the request code keeps one PendingIntent per id.
        // FLAG_UPDATE_CURRENT refreshes an existing one, and Android 12 and later require a
        // mutability flag such as FLAG_IMMUTABLE.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(mContext.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // Posting again with the same id replaces that notification instead of adding another.
        manager.notify(id, builder.build());
    }
}
