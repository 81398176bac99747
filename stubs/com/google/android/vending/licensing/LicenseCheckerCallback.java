/* Stand-in for Play licensing (LVL): the callback that hears the licence server's answer. */
package com.google.android.vending.licensing;

public interface LicenseCheckerCallback {
    void allow(int reason);

    void dontAllow(int reason);

    void applicationError(int errorCode);
}
