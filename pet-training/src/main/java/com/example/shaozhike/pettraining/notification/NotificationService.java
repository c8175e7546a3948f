package com.example.shaozhike.pettraining.notification;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.example.shaozhike.pettraining.Activity.MyApplication;
import com.example.shaozhike.pettraining.Activity.db.RelamHelper;

/**
 * IntentService handles queued intents one at a time on a worker thread; only ACTION_FOO results
 * in any work.
 */
public class NotificationService extends IntentService {
    // TODO: Rename actions, choose action names that describe tasks that this
    // IntentService can perform, e.g. ACTION_FETCH_NEW_ITEMS
    public static final String ACTION_FOO = "com.example.shaozhike.pettraining.notification.action.FOO";
    private static final String ACTION_BAZ = "com.example.shaozhike.pettraining.notification.action.BAZ";

    // TODO: Rename parameters
    private static final String EXTRA_PARAM1 = "com.example.shaozhike.pettraining.notification.extra.PARAM1";
    private static final String EXTRA_PARAM2 = "com.example.shaozhike.pettraining.notification.extra.PARAM2";

    private RelamHelper relamHelper = new RelamHelper(this);
    /**
     * Uses the application context rather than this service.
     */
    private NotificationUtils notificationUtils = new NotificationUtils(MyApplication.getAppContext());

    public NotificationService() {
        super("NotificationService");
    }

    /**
     * Starts this service to perform action Foo. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    // TODO: Customize helper method
    public static void startActionFoo(Context context) {
        // Sends no extras, so onHandleIntent falls back to id -1 with null title and content.
        Intent intent = new Intent(context, NotificationService.class);
        intent.setAction(ACTION_FOO);
        context.startService(intent);
    }

    /**
     * Starts this service to perform action Baz with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    // TODO: Customize helper method
    public static void startActionBaz(Context context, String param1, String param2) {
        Intent intent = new Intent(context, NotificationService.class);
        intent.setAction(ACTION_BAZ);
        intent.putExtra(EXTRA_PARAM1, param1);
        intent.putExtra(EXTRA_PARAM2, param2);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is ignored.
        if (intent != null) {
            final String action = intent.getAction();
            // ACTION_FOO intents carry the int "id" and the strings "title" and "description", not
            // the EXTRA_PARAM keys. A missing id becomes -1 and missing strings become null.
            if (ACTION_FOO.equals(action)) {
                // send the notification described by the intent extras
                int id = intent.getIntExtra("id", -1);
                String notificationTitle = intent.getStringExtra("title");
                String notificationContent = intent.getStringExtra("description");
                // Runs on the worker thread, not the main thread.
                notificationUtils.sendNotification(id, notificationTitle, notificationContent);
            }
        }
    }

    /**
     * Handle action Foo in the provided background thread with the provided
     * parameters.
     */
    private void handleActionFoo(String param1, String param2) {
        // TODO: Handle action Foo
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Handle action Baz in the provided background thread with the provided
     * parameters.
     */
    private void handleActionBaz(String param1, String param2) {
        // TODO: Handle action Baz
        throw new UnsupportedOperationException("Not yet implemented");
    }

}
