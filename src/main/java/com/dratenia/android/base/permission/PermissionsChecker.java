/*
 * Shows a permission dialog with cancel and settings buttons. The settings button opens the system
 * details screen for the stored package name through startActivityForResult. The result therefore
 * returns to the activity passed to showMissingPermissionDialog, not the one given to the
 * constructor.
 */
package com.dratenia.android.base.permission;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.dratenia.android.R;

/**
 * 缺少权限时的提示框: 去应用设置页打开权限(返回时 requestCode 为 10)
 */
public class PermissionsChecker {

    public static final int REQUEST_SETTING = 10;
    private String packageName;

    public PermissionsChecker(Activity activity, String packageName) {
        this.packageName = packageName;
    }

    /**
     * The cancel button has no listener, so it only closes the dialog.
     */
    public void showMissingPermissionDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.permission_title)
                .setMessage(R.string.permission_tips)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // Example: packageName com.example gives package:com.example, which tells
                        // the details screen which app to open.
                        intent.setData(Uri.parse("package:" + packageName));
                        activity.startActivityForResult(intent, REQUEST_SETTING);
                    }
                })
                .show();
    }
}
