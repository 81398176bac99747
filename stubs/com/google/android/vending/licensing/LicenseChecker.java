/*
 * Stand-in for Play licensing (LVL) and its licence server, which are not here. The server always
 * refuses: checkAccess returns at once and dontAllow(Policy.NOT_LICENSED) comes afterwards, on the
 * main looper, as the real answer comes later. Nothing here ever allows.
 */
package com.google.android.vending.licensing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class LicenseChecker {
    private static final String TAG = "LicenseChecker";

    public LicenseChecker(Context context, Policy policy, String encodedPublicKey) {
    }

    public synchronized void checkAccess(final LicenseCheckerCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i(TAG, "licence server: not licensed");
            callback.dontAllow(Policy.NOT_LICENSED);
        });
    }

    /** Opens the app's store page, where the player can get a licence. */
    public void followLastLicensingUrl(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public synchronized void onDestroy() {
    }
}
