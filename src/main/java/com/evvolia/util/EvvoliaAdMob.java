/*
 * Places banner and middle AdViews in a full-screen FrameLayout added over the content, hidden
 * until showView makes them visible, and loads an interstitial that is shown once and then
 * reloaded. Every load goes through request, which queues it until setOpenBiddingComplete runs the
 * queue. Work is posted with runOnUiThread, whose posts run in order, so the layer made in the
 * constructor exists before later posted work uses it.
 */
package com.evvolia.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

/**
 * The ads behind JniMethods' ad calls. The ad views sit in a layer over the game view. JniMethods
 * is called from the game's thread, so all work runs on the UI thread. Ad requests wait until the
 * ad SDK's initialization completes (setOpenBiddingComplete).
 */
public class EvvoliaAdMob {
	private final Activity activity;
	private FrameLayout layer = null;
	private AdView bannerView = null;
	private AdView middleView = null;
	private InterstitialAd fullAd = null;
	private String fullAdUnitId = null;

	/**
	 * Read and changed only inside UI-thread runnables, as is waitingRequests, so no locking is
	 * needed.
	 */
	private boolean bOpenBiddingComplete = false;
	private final ArrayList<Runnable> waitingRequests = new ArrayList<Runnable>();

	public EvvoliaAdMob(final Activity activity) {
		this.activity = activity;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				layer = new FrameLayout(activity);
				activity.addContentView(layer, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			}
		});
	}

	/** Made only when the height reserved for it, scaled to this screen, fits a banner. */
	public void createBannerAd(final AdSize adSize, final int gravity, final String adUnitId, final int bannerHeight, final int referenceHeight) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (bannerView == null && JniMethods.canBanner(activity, bannerHeight, referenceHeight)) {
					bannerView = addAdView(adSize, gravity, adUnitId);
				}
			}
		});
	}

	public void createMiddleAd(final AdSize adSize, final int gravity, final String adUnitId) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Only the first create makes a view; later calls, even with another unit id, are
				// ignored.
				if (middleView == null) {
					middleView = addAdView(adSize, gravity, adUnitId);
				}
			}
		});
	}

	public void bannerOnlyView(boolean bShow) {
		showView(true, bShow);
	}

	public void middleOnlyView(boolean bShow) {
		showView(false, bShow);
	}

	public void createFullAd(final String adUnitId) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The unit id is stored before the load is queued, because loadFullAd and each
				// reload after a dismissal read it.
				fullAdUnitId = adUnitId;
				request(new Runnable() {
					@Override
					public void run() {
						loadFullAd();
					}
				});
			}
		});
	}

	/** Shows the loaded interstitial, and loads the next once it is dismissed. */
	public void fullOnlyView() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (fullAd == null) {
					return;
				}
				// fullAd is cleared before showing, so a second fullOnlyView before the next load
				// finishes does nothing instead of showing the same ad twice.
				InterstitialAd ad = fullAd;
				fullAd = null;
				ad.setFullScreenContentCallback(new FullScreenContentCallback() {
					@Override
					public void onAdDismissedFullScreenContent() {
						// Loads directly, not through request: a shown ad was loaded after the
						// flag was set.
						loadFullAd();
					}
				});
				ad.show(activity);
			}
		});
	}

	/** The ad SDK is initialized: the requests that waited for it go now, later ones at once. */
	public void setOpenBiddingComplete() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				bOpenBiddingComplete = true;
				// The flag is set first, so anything requested from now on runs at once instead of
				// joining the queue being run.
				for (Runnable r : waitingRequests) {
					r.run();
				}
				waitingRequests.clear();
			}
		});
	}

	/**
	 * pause, resume and destroy act on the calling thread, touch only the two AdViews, and skip
	 * any not yet made.
	 */
	public void pause() {
		if (bannerView != null) bannerView.pause();
		if (middleView != null) middleView.pause();
	}

	public void resume() {
		if (bannerView != null) bannerView.resume();
		if (middleView != null) middleView.resume();
	}

	public void destroy() {
		if (bannerView != null) bannerView.destroy();
		if (middleView != null) middleView.destroy();
	}

	private AdView addAdView(AdSize adSize, int gravity, String adUnitId) {
		final AdView adView = new AdView(activity);
		adView.setAdSize(adSize);
		adView.setAdUnitId(adUnitId);
		// hidden until the game shows it
		adView.setVisibility(View.GONE);
		// The gravity alone positions each wrap-content view within the layer.
		layer.addView(adView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
		request(new Runnable() {
			@Override
			public void run() {
				adView.loadAd(new AdRequest.Builder().build());
			}
		});
		return adView;
	}

	private void showView(final boolean banner, final boolean bShow) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdView adView = banner ? bannerView : middleView;
				if (adView != null) {
					adView.setVisibility(bShow ? View.VISIBLE : View.GONE);
				}
			}
		});
	}

	private void request(Runnable adRequest) {
		// Before initialization the request waits, and queued requests later run in the order they
		// arrived.
		if (bOpenBiddingComplete) {
			adRequest.run();
		} else {
			waitingRequests.add(adRequest);
		}
	}

	private void loadFullAd() {
		// A failed load leaves fullAd null, so fullOnlyView does nothing until a later load
		// succeeds.
		InterstitialAd.load(activity, fullAdUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(InterstitialAd interstitialAd) {
				fullAd = interstitialAd;
			}
		});
	}
}
