/* Stand-in for the AdMob SDK (not here): the state of its initialization. */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
