/*
 * Stand-in for pub.devrel.easypermissions.EasyPermissions, which no registry serves.
 * Asks for runtime permissions from a fragment (showing the rationale first where Android says
 * to), sorts the answers into granted and denied for the callbacks, and once all of a request is
 * granted runs the receiver's method marked @AfterPermissionGranted with that request code.
 */
package pub.devrel.easypermissions;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EasyPermissions {

    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Permissions already granted are asked for again here, while the library skips the request
     * and reports them at once as granted to the callbacks and the annotated method.
     */
    public static void requestPermissions(final Fragment fragment, String rationale, final int requestCode,
                                          final String... perms) {
        boolean showRationale = false;
        for (String perm : perms) {
            showRationale |= fragment.shouldShowRequestPermissionRationale(perm);
        }
        if (!showRationale) {
            fragment.requestPermissions(perms, requestCode);
            return;
        }
        // Cancel only closes the dialog here, while the library's rationale dialog reports every
        // requested permission as denied to the callbacks when cancelled.
        new AlertDialog.Builder(fragment.getContext())
                .setMessage(rationale)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        fragment.requestPermissions(perms, requestCode);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
            if (!granted.isEmpty() && denied.isEmpty()) {
                runAnnotatedMethods(receiver, requestCode);
            }
        }
    }

    public static boolean somePermissionPermanentlyDenied(Fragment fragment, List<String> deniedPerms) {
        for (String perm : deniedPerms) {
            if (!fragment.shouldShowRequestPermissionRationale(perm)) {
                return true;
            }
        }
        return false;
    }

    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        for (Class<?> clazz = receiver.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                AfterPermissionGranted ann = method.getAnnotation(AfterPermissionGranted.class);
                if (ann != null && ann.value() == requestCode) {
                    try {
                        method.setAccessible(true);
                        method.invoke(receiver);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        throw new RuntimeException("Cannot run " + method.getName(), e);
                    }
                }
            }
        }
    }
}
