/* Stand-in for the AdMob SDK (not here): hears that its initialization completed. */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
