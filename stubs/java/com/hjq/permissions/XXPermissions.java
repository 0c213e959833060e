// Stand-in for the XXPermissions library (com.hjq.permissions, not served; the older API with
// OnPermission): asks Android for runtime permissions through the activity and reports which are
// granted and which denied.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * {@code XXPermissions.with(activity).permission(...).request(callback)}. Permissions the app
 * already holds are reported at once, without asking. Otherwise the system asks the user (through
 * a small headless fragment added to the activity); then hasPermission gets the granted ones (if
 * any) and noPermission the denied ones. With constantRequest(), denied permissions are asked
 * again until they are granted or denied for good.
 */
public final class XXPermissions {

    private static final String FRAGMENT_TAG = "com.hjq.permissions.PermissionFragment";

    private final Activity mActivity;
    private final List<String> mPermissions = new ArrayList<>();
    private boolean mConstant;

    private XXPermissions(Activity activity) {
        mActivity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            if (!mPermissions.contains(permission)) {
                mPermissions.add(permission);
            }
        }
        return this;
    }

    /** Keeps asking after a denial, until granted or denied for good. */
    public XXPermissions constantRequest() {
        mConstant = true;
        return this;
    }

    public void request(OnPermission callback) {
        List<String> denied = deniedOf(mActivity, mPermissions);
        if (denied.isEmpty()) {
            callback.hasPermission(new ArrayList<>(mPermissions), true);
            return;
        }
        if (!(mActivity instanceof FragmentActivity)) {
            throw new IllegalArgumentException("XXPermissions needs a FragmentActivity");
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = new ArrayList<>(mPermissions);
        fragment.mConstant = mConstant;
        fragment.mCallback = callback;
        ((FragmentActivity) mActivity).getSupportFragmentManager().beginTransaction()
                .add(fragment, FRAGMENT_TAG)
                .commitAllowingStateLoss();
    }

    /**
     * Opens this app's page in the system settings, where the user can grant what was denied for
     * good.
     */
    public static void startPermissionActivity(Activity activity, boolean newTask) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    private static List<String> deniedOf(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * Asks for the permissions once it is created, reports the answer and removes itself.
     */
    public static final class PermissionFragment extends Fragment {

        private List<String> mPermissions;
        private boolean mConstant;
        private OnPermission mCallback;

        private final ActivityResultLauncher<String[]> mLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        onAnswer();
                    }
                });

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mCallback == null) {
                // Re-created by the system after the request's owner is gone: nothing to report.
                removeSelf();
                return;
            }
            if (savedInstanceState == null) {
                ask(mPermissions);
            }
        }

        private void ask(List<String> permissions) {
            mLauncher.launch(permissions.toArray(new String[0]));
        }

        private void onAnswer() {
            Activity activity = getActivity();
            if (activity == null || mCallback == null) {
                return;
            }
            List<String> denied = deniedOf(activity, mPermissions);
            List<String> granted = new ArrayList<>(mPermissions);
            granted.removeAll(denied);
            OnPermission callback = mCallback;
            if (denied.isEmpty()) {
                removeSelf();
                callback.hasPermission(granted, true);
                return;
            }
            boolean forGood = false;
            for (String permission : denied) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    forGood = true;
                    break;
                }
            }
            if (mConstant && !forGood) {
                ask(denied);
                return;
            }
            removeSelf();
            if (!granted.isEmpty()) {
                callback.hasPermission(granted, false);
            }
            callback.noPermission(denied, forGood);
        }

        private void removeSelf() {
            mCallback = null;
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
