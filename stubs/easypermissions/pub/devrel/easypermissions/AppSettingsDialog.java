/*
 * Stand-in for pub.devrel.easypermissions.AppSettingsDialog, which no registry serves.
 * Explains that permissions were refused for good; its OK opens this app's page of the system
 * settings, for the fragment's result with the request code given.
 */
package pub.devrel.easypermissions;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

public class AppSettingsDialog {

    private final Fragment fragment;
    private final String title;
    private final String rationale;
    private final int requestCode;

    private AppSettingsDialog(Builder builder) {
        fragment = builder.fragment;
        title = builder.title;
        rationale = builder.rationale;
        requestCode = builder.requestCode;
    }

    public void show() {
        new AlertDialog.Builder(fragment.getContext())
                .setTitle(title)
                .setMessage(rationale)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", fragment.getContext().getPackageName(), null));
                        fragment.startActivityForResult(intent, requestCode);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static class Builder {
        private final Fragment fragment;
        private String title;
        private String rationale;
        private int requestCode;

        /**
         * Title, rationale and request code start unset here (null, null and 0), unlike the
         * library, whose builder falls back to its own default title, rationale text and request
         * code.
         */
        public Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
