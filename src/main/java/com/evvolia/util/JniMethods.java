/*
 * Static bridge that gives the rest of the game single calls into Android services: AdMob banner,
 * middle and full-screen ads through one shared EvvoliaAdMob instance, Google Analytics trackers,
 * network checks, store, share, mail and web intents, toasts and dialogs, and device identifiers.
 * Nearly every method uses the static activity field as its context, so it must be assigned before
 * they are called. Most intent, toast, dialog and analytics work is posted to the static handler
 * instead of running in the caller's thread. Ad methods act only after init_admob has run and
 * while bNBO is false, and full-screen ads are also held back by the stored bNoAd flag.
 */
package com.evvolia.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Debug;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Toast;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.evvolia.cardmatch.R;
import com.evvolia.payment.PaymentManager;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class JniMethods {
    public static final String GPLUS_ONE_URL="https://play.google.com/store/apps/details?id=";

	/**
	 * Loaded by init_admob from the "nad" preferences under key "bnad"; when true only the
	 * full-screen ad paths (createFullAD, showFullAd) return early, while banner and middle ads
	 * are still created and shown.
	 */
	public static boolean   bNoAd        = false;
	/**
	 * When true, init_admob and every create, show and hide ad method return at once, so no ad
	 * object is ever built.
	 */
	public static boolean bNBO = false;
	/**
	 * Built once inside init_admob and shared by all ad methods, which each check it for null
	 * before use.
	 */
	public static EvvoliaAdMob mxAdmob = null;
	
	public static final boolean AD_BANNER_ON    = true;
    public static final boolean FULLADON        = true;

	public static final boolean DEBUG = false;
    
	public static final boolean BANNER_TEST_DEVICE = false;

	/**
	 * Set to true before MobileAds.initialize runs, so a second init_admob call returns early;
	 * every ad method also checks it and does nothing until init_admob has set it.
	 */
	public static boolean isMobileAdsInitializeCalled = false;
	public static final String AdId     = "YOUR_BANNER_AD_UNIT_ID";
	public static final String MidAdId  = "YOUR_MID_AD_UNIT_ID";
	public static final String FullAdID = "YOUR_FULL_AD_UNIT_ID";

	//ADX
	public static final String ADX_AD_UNIT_ID = "YOUR_ADX_BANNER_AD_UNIT_ID";
	public static final String ADX_MIDAD_UNIT_ID = "YOUR_ADX_MID_AD_UNIT_ID";
	public static final String ADX_INTERAD_UNIT_ID = "YOUR_ADX_INTER_AD_UNIT_ID";

	private static final String APP_ID = "YOUR_ADMOB_APP_ID";

	// 구글 애널리틱스
	private static final String PROPERTY_ID = "YOUR_GA_PROPERTY_ID";
	public enum TrackerName { APP_TRACKER,
		GLOBAL_TRACKER,
		ECOMMERCE_TRACKER
	}
	
    /**
     * Context for services, preferences, intents, toasts and dialogs throughout this class; it
     * must be assigned before any of those methods run.
     */
    public static Activity activity = null;

    /**
     * Cache holding one Tracker per TrackerName, filled lazily by getTracker.
     */
    static HashMap<TrackerName, Tracker>  mTrackers = new HashMap<TrackerName, Tracker>();
	/**
	 * Synchronized so two threads asking for the same name cannot both build a tracker;
	 * APP_TRACKER comes from the property id string, GLOBAL_TRACKER from the global_tracker XML
	 * resource, and any other name falls to the ecommerce XML resource; later calls return the
	 * cached instance.
	 */
	static synchronized public Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {

			GoogleAnalytics analytics = GoogleAnalytics.getInstance(activity);
			Tracker t = null;

			if(trackerId == TrackerName.APP_TRACKER){
				t = analytics.newTracker(PROPERTY_ID);
			}else if(trackerId == TrackerName.GLOBAL_TRACKER){
				t = analytics.newTracker(R.xml.global_tracker);
			}else {
				t = analytics.newTracker(R.xml.ecommerce_tracker);
			}
			mTrackers.put(trackerId, t);
		}

		return mTrackers.get(trackerId);
	}

	private static final int PLUS_ONE_REQUEST_CODE = 19199;

	/**
	 * Only request code 19199 is handled, by forwarding to click_plusBtn; any other request code,
	 * and the result code and data, are ignored.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == PLUS_ONE_REQUEST_CODE){
			click_plusBtn();
		}
	}

    
    /**
     * Order matters: bNoAd is read from preferences before the create calls, so createFullAD
     * already honours it. MobileAds.initialize is asynchronous, so the three ads are requested
     * right away, before the completion callback tells mxAdmob that initialization finished.
     */
    public static void init_admob(){

    	if ( bNBO )  return;

		if (isMobileAdsInitializeCalled) return;
		isMobileAdsInitializeCalled = true;

        SharedPreferences pref = activity.getSharedPreferences("nad", Activity.MODE_PRIVATE);
        bNoAd = pref.getBoolean("bnad", false);

		mxAdmob = new EvvoliaAdMob(activity);
		MobileAds.initialize(activity, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
				mxAdmob.setOpenBiddingComplete();
			}
		});

		createAd();
		createMidAd();
		if (FULLADON) {
			createFullAD();
		}
    }

	public static boolean getAdmobRewardState(){
		return false;
	}

    /**
     * The banner is placed at the top, centred horizontally, with the standard AdSize.BANNER size
     * and AdId as its unit id.
     */
    public static void createAd(){

		if(!isMobileAdsInitializeCalled) return;

    	if ( JniMethods.bNBO )  return;
		if ( mxAdmob != null ){
			mxAdmob.createBannerAd(AdSize.BANNER, Gravity.TOP | Gravity.CENTER_HORIZONTAL, AdId, 130, 1280);
        }
    }
    
    public static void showAd(int halign){

		if(!isMobileAdsInitializeCalled) return;

    	if ( JniMethods.bNBO )  return;
		if ( mxAdmob != null ){
			mxAdmob.bannerOnlyView(true);
		}
    }
    
    public static void hideAd(){

		if(!isMobileAdsInitializeCalled) return;

    	if ( JniMethods.bNBO )  return;
		if ( mxAdmob != null ){
			mxAdmob.bannerOnlyView(false);
		}
    }

	public static void requestMidAd(){
	}

    public static void createMidAd(){
    	if (!isMobileAdsInitializeCalled) return;

		if ( JniMethods.bNBO )  return;
        if ( mxAdmob != null ){
			mxAdmob.createMiddleAd(AdSize.MEDIUM_RECTANGLE, Gravity.TOP | Gravity.CENTER_HORIZONTAL, MidAdId);
        }
    }
    
    /**
     * Returns 0 on every path, including the early exits, so callers cannot use the result to tell
     * whether the middle ad was shown.
     */
    public static int showMidAd(int halign){

    	if (!isMobileAdsInitializeCalled) return 0;

    	if ( JniMethods.bNBO )  return 0;
        if ( mxAdmob != null ){
        	mxAdmob.middleOnlyView(true);
        }    	
		return 0;
    }
    
    public static void hideMidAd(){

		if(!isMobileAdsInitializeCalled) return;

    	if ( JniMethods.bNBO )  return;
        if ( mxAdmob != null ){
        	mxAdmob.middleOnlyView(false);
        }    	
    }



	public static void requestFullAd(){
	}
	public static void createFullAD(){

		if (!isMobileAdsInitializeCalled) return;
		if ( JniMethods.bNBO )  return;
		if ( JniMethods.bNoAd )  return;

		if ( mxAdmob != null ){
			mxAdmob.createFullAd(FullAdID);
		}
	}
	
    public static void showFullAd(){
    	if (!isMobileAdsInitializeCalled) return;

		if ( JniMethods.bNBO )  return;
    	if ( JniMethods.bNoAd )  return;    	
    	if ( mxAdmob != null ){
    		mxAdmob.fullOnlyView();
        }    	
    }

    /**
     * Same test as checkNetSilent, but also shows a short toast when no network is connected.
     */
    public static boolean checkNet(){
    	
    	if ( !checkNetSilent() ){
    		makeToast("Please check your network connection and try again.");    		
    		return false;
    	}
    	else
    		return true;
    }
    
    /**
     * True only when an active network exists and reports connected; a null active network, for
     * example in airplane mode, gives false.
     */
    public static boolean checkNetSilent(){
        ConnectivityManager connMgr  = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        NetworkInfo networkInfo  = connMgr.getActiveNetworkInfo();
        return (networkInfo != null) && (networkInfo.isConnected());
    }


    /**
     * Returned codes equal Android's ConnectivityManager type constants: 1 for connected Wi-Fi, 0
     * for connected mobile data, 6 for connected WiMAX; any other type, a network still
     * connecting, or no available network gives -1.
     */
    public static int getConnectedType(){
		ConnectivityManager connMgr  = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connMgr != null) {
			NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isAvailable()) {
				if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI
						&& networkInfo.getState() == NetworkInfo.State.CONNECTED) {
					return 1;
				} else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE
						&& networkInfo.getState() == NetworkInfo.State.CONNECTED) {
					return 0;
				} else if (networkInfo.getType() == ConnectivityManager.TYPE_WIMAX
						&& networkInfo.getState() == NetworkInfo.State.CONNECTED) {
					return 6;
				}
			}
		}
		return -1;

    }

	public static String getPayment(){
		return "";
	}

	public static String getPhoneNumber() { return "";}


    /**
     * Only productId reaches PaymentManager; the purchase runs directly on the caller's thread
     * rather than through the handler.
     */
    public static void purchase(String strSku, String productId, int halignment) {
    	PaymentManager.getInstance(activity).purchase(productId);
    }
	public static void confirmPayment(int nkind){}


    /**
     * The price is cast to long before sending, so the fraction is dropped: 2.99 is recorded as
     * value 2 and 0.99 as 0.
     */
    public static void sendPaymentInfo(final String code, final String kind, final String platform, final float price, final String imei){
        handler.post(new Runnable() {
    		@Override
    		public void run() {
    			getTracker(TrackerName.APP_TRACKER)
    					.send(new HitBuilders.EventBuilder()
    							.setCategory("Payment")
    							.setAction(kind)
    							.setLabel(platform)
    							.setValue((long)price)
    							.build());


    		}
    	});

	}

	/**
	 * The screen name set here stays on the shared app tracker, so later hits from that tracker
	 * carry it until it is changed.
	 */
	public static void sendTrackerScreenInfo(final String screen){
		handler.post(new Runnable() {
			@Override
			public void run() {
				Tracker tracker = getTracker(TrackerName.APP_TRACKER);
				tracker.setScreenName(screen);
				tracker.send(new HitBuilders.AppViewBuilder().build());
			}
		});
	}
    /**
     * Sets the screen name on the shared app tracker before sending the event, so the event and
     * later hits from that tracker carry this screen.
     */
    public static void sendTrackerInfo(final String screen, final String categoryName, final String actionName, final String labelName, final long countInt){
        handler.post(new Runnable() {
    		@Override
    		public void run() {
				Tracker tracker = JniMethods.getTracker(TrackerName.APP_TRACKER);
				tracker.setScreenName(screen);

				tracker.send(new HitBuilders.EventBuilder()
						.setCategory(categoryName)
						.setAction(actionName)
						.setLabel(labelName)
						.setValue(countInt)
						.build()
				);
    		}
    	});
    }
	/**
	 * Does not touch the screen name, so the event carries whatever screen was last set on the app
	 * tracker.
	 */
	public static void sendTrackerInfo(final String categoryName, final String actionName, final String labelName, final long countInt){
		handler.post(new Runnable() {
			@Override
			public void run() {
				getTracker(TrackerName.APP_TRACKER)
						.send(new HitBuilders.EventBuilder()
								.setCategory(categoryName)
								.setAction(actionName)
								.setLabel(labelName)
								.setValue(countInt)
								.build());
			}
		});
	}

    

	/**
	 * Scans every installed package and returns true if any package name contains one of four
	 * fixed substrings; the loop does not stop at the first match, and an empty package list gives
	 * false.
	 */
	public static boolean noCheat(){
		boolean bret = false;
		List<ApplicationInfo> packages = activity.getPackageManager().getInstalledApplications(0);
		int nICount = packages.size();
		for (int i=0; i<nICount; ++i) {
			if( packages.get(i).packageName.indexOf("com.cih.gamecih2") != -1  || packages.get(i).packageName.indexOf("com.cih.game_cih") != -1 ||
			    packages.get(i).packageName.indexOf("cn.maocai.gamekiller") != -1 || packages.get(i).packageName.indexOf("idv.aqua.bulldog") != -1){
					bret = true;
			}
		}
    	return bret;
	}
	
	
	/*************************************************************
    * ETC/
    *************************************************************/    

    public static void setContinueGame(final boolean isContinue) {
    	// Posted to the handler, so NativeContinueGame runs later on the handler's thread with the
    	// flag and false.
    	handler.post(new Runnable() {
            @Override
            public void run() {
            	NativeMethods.NativeContinueGame(isContinue, false);
            }
        });
       
    }
    public static boolean bMute = false;
    public static boolean checkSoundMode(){
		return bMute;
    }
    
    public static void checkAgree(){
 	
    	handler.post(new Runnable() {
    		@Override
    		public void run() {
    		}
    	});
    }

    /**
     * Divides by densityDpi/160, the scale factor relative to a 160 dpi screen: at 480 dpi, 300 px
     * gives 300 / 3 = 100 dp. A failure reading the metrics leaves 0, and the int cast truncates
     * the fraction.
     */
    public static int getPixelToDp(Context context, int pixel){       
        float dp = 0;
        try {
            float densityDpi = context.getResources().getDisplayMetrics().densityDpi;
            dp = (pixel / (densityDpi / 160f));
        } catch (Exception e){
        }
        return (int) dp;
    }    

    // DP to PIXEL
    public static int getDpToPixel(Context context, int dp){       
        float px = 0;
        try {
            // applyDimension multiplies by the display density, so at density 3.0, 50 dp becomes
            // 150 px; the int cast then truncates any fraction.
            px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());            
        } catch (Exception e){
        }
        return (int) px;
    }

    /**
     * Scales a height bh, given against a reference screen height refh_pixel, to the real screen
     * height and checks it can hold a standard banner (50 dp in pixels). Example: bh 100,
     * reference 1280, screen 1920 gives 150 px, which at density 3.0 equals the banner height, so
     * the result is true. If the height lookup fails, dh stays 0, px is 0 and the result is false.
     */
    public static boolean canSmartBanner(Context context, int bh, int refh_pixel){
    	
    	boolean cansmart = false;
    	float px = 0;
    	int dh = 0;

	    try {
	    	dh = context.getResources().getDisplayMetrics().heightPixels;
		} catch (Exception e) 
		{
		}	    
        
	    px = bh*((float)dh/refh_pixel);

        if ( (int)px >= AdSize.BANNER.getHeightInPixels(context) )
	    	cansmart = true;

        return cansmart;
    }   

    /**
     * Runs the same calculation as canSmartBanner: bh is scaled by screen height over refh_pixel,
     * and the result is true when that is at least AdSize.BANNER's height in pixels.
     */
    public static boolean canBanner(Context context, int bh, int refh_pixel){
    	
    	boolean cansmart = false;
    	float px = 0;
    	int dh = 0;

	    try {
	    	dh = context.getResources().getDisplayMetrics().heightPixels;
		} catch (Exception e) 
		{
		}	    
        
	    px = bh*((float)dh/refh_pixel);

        if ( (int)px >= AdSize.BANNER.getHeightInPixels(context) )
	    	cansmart = true;

        return cansmart;
    }   

    static public void showHeap(){
    	// Requests a garbage collection first so the free and used figures are measured after
    	// unreachable objects may have been reclaimed.
    	System.gc();
    	
    	final Runtime rt = Runtime.getRuntime();
    	double freeKB =  (rt.freeMemory()/1024.0); 
    	double totalKB = (rt.totalMemory()/1024.0);
    	double maxKB =  (rt.maxMemory()/1024.0);
    	double nativeHeapKB = Debug.getNativeHeapSize()/1024.0;
    	double nativeHeapFreeKB = Debug.getNativeHeapFreeSize()/1024.0;
    	double nativeHeapAllocatedKB = Debug.getNativeHeapAllocatedSize()/1024.0;
    	
    	Log.d("DEBUG", "nativeHeap: " + nativeHeapKB);
    	Log.d("DEBUG", "nativeHeapFree: " + nativeHeapFreeKB);
    	Log.d("DEBUG", "nativeHeapUsed : " + nativeHeapAllocatedKB);

    	Log.d("DEBUG", "------------------------------");
        // Used JVM memory is total minus free; all values are in kilobytes.
        Log.d("DEBUG", "Memory used by JVM: " + (totalKB-freeKB));
        Log.d("DEBUG", "freeMemory in JVM: " + freeKB);
        Log.d("DEBUG", "totalMemory in JVM : " + totalKB);
        Log.d("DEBUG", "maxMemory in JVM: " + maxKB);

    }    
    
	/**
	 * Built with the no-argument constructor, so it is bound to the looper of the thread that
	 * first initialises this class, and every posted Runnable runs on that thread.
	 */
	public static Handler handler = new Handler();


	/**
	 * Opens the Google Play page for appId with CLEAR_TOP and SINGLE_TOP added. Any failure to
	 * start it is swallowed, and the activity is finished and NativeGoEnd called in either case,
	 * so the game ends even when the store could not be opened.
	 */
	public static void goUpdate(final int kind, final String appId){
		handler.post(new Runnable() {
			@Override
			public void run() {
				try{
					Intent intent = callShop.shopProductGoogle(appId);
					intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					activity.startActivity(intent);
				}catch(Exception ex) {
				}

				activity.finish();
				NativeMethods.NativeGoEnd();
			}
		});
	}

	public static void goWithMob(){}
	
	// telkind selects the store: 0/4 Google Play, 1 SK, 2 KT, 3 LG, 5 Samsung, 6 Naver, 8 Amazon
	public static void goMarketApp(final int telkind, final String appId){
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Values 7 and any value not listed below start nothing.
				if(telkind == 0){
					try{
						activity.startActivity(callShop.shopProductGoogle(appId));
					}catch(Exception ex) {
					}
				} else if(telkind == 1){
					activity.startActivity(callShop.shopProductSK(JniMethods.activity, appId));
				} else if(telkind == 2){
					activity.startActivity(callShop.shopProductKT(appId));
				} else if(telkind == 3){
					activity.startActivity(callShop.shopProductLG(JniMethods.activity, appId));
				} else if(telkind == 4){
					try{
						activity.startActivity(callShop.shopProductGoogle(appId));
					}catch(Exception ex) {
					}
				} else if(telkind == 5){
					activity.startActivity(callShop.shopProductSamsung(JniMethods.activity, appId));
				} else if(telkind == 6){

					if(appId.startsWith("http://") == true){
						JniMethods.openUrl(appId);
					} else {
						try{
							Uri uri = Uri.parse("appstore://store?packageName="+appId);
							Intent myAppIntent = new Intent(Intent.ACTION_VIEW, uri);
							activity.startActivity(myAppIntent);
						}catch(Exception ex){
							ex.printStackTrace();
							JniMethods.openUrl("http://m.nstore.naver.com/appstore/web/detail.nhn?originalProductId="+appId);
						}
					}
				} else if(telkind == 8){
					activity.startActivity(callShop.shopProductAmazone(JniMethods.activity, appId));
				}
			}
		});
	}

	/**
	 * The subject is always the app name. Every value except 8 shares "\n\n" + GPLUS_ONE_URL +
	 * package name + "\n"; value 8 shares another store's link built from the package name. Any
	 * exception is printed, and then no chooser is shown.
	 */
	public static void goshare(final int telkind){
		handler.post(new Runnable() {
			@Override
			public void run() {
				try{
					Intent share = new Intent(android.content.Intent.ACTION_SEND);
					share.setType("text/plain");

					share.putExtra(android.content.Intent.EXTRA_SUBJECT, JniMethods.activity.getString(R.string.app_name));
					if(telkind == 0){
						share.putExtra(android.content.Intent.EXTRA_TEXT, "\n\n"+JniMethods.GPLUS_ONE_URL+JniMethods.activity.getPackageName()+"\n");
					} else if(telkind == 1){
						share.putExtra(android.content.Intent.EXTRA_TEXT, "\n\n"+JniMethods.GPLUS_ONE_URL+JniMethods.activity.getPackageName()+"\n");
					} else if(telkind == 2){
						share.putExtra(android.content.Intent.EXTRA_TEXT, "\n\n"+JniMethods.GPLUS_ONE_URL+JniMethods.activity.getPackageName()+"\n");
					} else if(telkind == 3){
						share.putExtra(android.content.Intent.EXTRA_TEXT, "\n\n"+JniMethods.GPLUS_ONE_URL+JniMethods.activity.getPackageName()+"\n");
					} else if(telkind == 4){
						share.putExtra(android.content.Intent.EXTRA_TEXT, "\n\n"+JniMethods.GPLUS_ONE_URL+JniMethods.activity.getPackageName()+"\n");
					} else if(telkind == 5){
						share.putExtra(android.content.Intent.EXTRA_TEXT, "\n\n"+JniMethods.GPLUS_ONE_URL+JniMethods.activity.getPackageName()+"\n");
					} else if(telkind == 6){
						share.putExtra(android.content.Intent.EXTRA_TEXT, "\n\n"+JniMethods.GPLUS_ONE_URL+JniMethods.activity.getPackageName()+"\n");
					} else if(telkind == 7){
						share.putExtra(android.content.Intent.EXTRA_TEXT, "\n\n"+JniMethods.GPLUS_ONE_URL+JniMethods.activity.getPackageName()+"\n");
					} else if(telkind == 8){
						share.putExtra(android.content.Intent.EXTRA_TEXT, "\n\n"+"http://www.amazon.com/gp/mas/dl/android?p="+JniMethods.activity.getPackageName()+"\n");
					} else {
						share.putExtra(android.content.Intent.EXTRA_TEXT, "\n\n"+JniMethods.GPLUS_ONE_URL+JniMethods.activity.getPackageName()+"\n");
					}
					JniMethods.activity.startActivity(Intent.createChooser(share, "Share via"));
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
		});
	}

	public static void init_plusBtn(){
	}
	public static void refresh_plusBtn(){
	}
	public static void click_plusBtn(){
	}

	public static void plusBtn_pos(float x, float y, float w, float h, float mod_x, float mod_y){
	}

	public static void plusBtn_visible(boolean bvisible, boolean bshare){
	}

	public static void goGoogleEvvolia(){
	    handler.post(new Runnable() {
		    @Override
		    public void run() {
			    try{
				    Uri uri = Uri.parse("http://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID");
				    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
				    activity.startActivity(intent);
			    }catch(Exception ex) {
				    ex.printStackTrace();
			    }
    		}
    	});
	}

	public static void goEvvoliaYouTube(){
		handler.post(new Runnable() {
			@Override
			public void run() {
				Intent browserIntent;

				// A non-null launch intent means the YouTube app is installed, so the channel link
				// is aimed at it explicitly; if that still fails to resolve, or the app is absent,
				// a plain VIEW intent lets the system pick a handler.
				if(activity.getPackageManager().getLaunchIntentForPackage("com.google.android.youtube") != null){
					try {
						browserIntent = new Intent(Intent.ACTION_VIEW);
						browserIntent.setPackage("com.google.android.youtube");
						browserIntent.setData(Uri.parse("https://www.youtube.com/user/examplestudio"));
						activity.startActivity(browserIntent);
					}catch(ActivityNotFoundException e) {
						browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/user/examplestudio"));
						activity.startActivity(browserIntent);
					}
				} else {
					browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/user/examplestudio"));
					activity.startActivity(browserIntent);
				}
			}
		});
	}

	public static void goEvvolia(int kind){
	    handler.post(new Runnable(){
		    @Override
		    public void run() {
		    	 try{
		    			 activity.startActivity(callShop.shopSearchGoogle("examplestudio"));
		    	 }catch(Exception ex) {
		    	 } 	
    		}
    	});
	}
	
	/**
	 * Any failure, such as a malformed URI or no app that can view it, is swallowed and nothing is
	 * shown.
	 */
	public static void openUrl(final String strUrl){

		handler.post(new Runnable() {
			@Override
			public void run() {
				try{
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strUrl));
					activity.startActivity(intent);
				}catch (Exception ex){
				}
			}
		});

    }

	public static void kkoCSMailTo(final String strTo){
	    handler.post(new Runnable() {
    		@Override
    		public void run() {
    			Intent email = new Intent(Intent.ACTION_SEND);
    			// The rfc822 type steers the chooser toward mail apps; EXTRA_EMAIL requires an
    			// array, so the single address is wrapped in one.
    			email.setType("message/rfc822");
    			email.putExtra(Intent.EXTRA_EMAIL, new String[]{strTo});
    			activity.startActivity(Intent.createChooser(email, "Send Email"));	    		
    		}
    	});
	}
    
    public static void makeToast(final String msg){
    	// Null or empty messages return before anything is posted, so no empty toast is shown.
    	if(msg == null || msg.length() <= 0){
    		return;
    	}
    	
		handler.post(new Runnable() {
    		@Override
    		public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    		}
    	});
    }

	public static void makeToastLong(final String msg){
		if(msg == null || msg.length() <= 0){
			return;
		}

		handler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
			}
		});
	}
    
    public static void vibrate(long nMilliseconds) {
    }

	public static void showVideoAd() {

	}	
	
	public static void cancelVibrate() {
	}	 
	public static void vibrateWithPattern(long[] patterns, int n ) {
	}
	
    /**
     * Hashes the bytes from the platform default charset and returns 32 lowercase hex characters,
     * or "" if MD5 is unavailable.
     */
    public static final String md5(String str) {
       
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(str.getBytes());
            byte messageDigest[] = digest.digest();
            
            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i=0; i<messageDigest.length; i++)
                {
	                String iString;
	                // Masking with 0xFF maps the signed byte to 0..255, and the empty loop
	                // left-pads to two digits: byte 0x0A gives "a", then "0a".
	                for (iString = Integer.toHexString(0xFF & messageDigest[i]); iString.length() < 2; iString = "0" + iString);
	                hexString.append(iString);
                }
            
            return hexString.toString();
            
        } catch (NoSuchAlgorithmException e) {
        	Log.e("ADD TEST DEVICE", "ADD TEST DEVICE ERROR!!");
        }
        return "";
    }
    
	public static String getCountry(){
		TelephonyManager manager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// Returns the ISO country code of the current network operator, which can be empty when no
		// network is registered.
		return manager.getNetworkCountryIso();
	} 
	
	public static String getLanguage(){
		Locale locale = Locale.getDefault();
		// Locale.toString joins language and country, for example "en_US", or just "en" when no
		// country is set.
		return locale.toString();
	}
	
    /**
     * The first call derives a UUID and saves it in preferences, and every later call returns the
     * saved value unchanged. nameUUIDFromBytes builds a name-based UUID, so the same Android ID
     * always gives the same UUID; only the single excluded value falls back to a random one.
     */
    public static String getDeviceUuid(){
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS_FILE, 0);
        final String id = prefs.getString(PREFS_DEVICE_ID, null);
        UUID deviceUuid;
     
        if (id != null){
            // Use the id previously computed and stored in the prefs file
            deviceUuid = UUID.fromString(id);
        } else {
     
            final String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
     
            // Use the Android ID unless it's the known broken value, in which case
            // fall back on a random UUID
            try {
                if (!"9774d56d682e549c".equals(androidId)){
                    deviceUuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                } else {
                    deviceUuid = UUID.randomUUID();
                }
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
     
            // Write the value out to the prefs file
            prefs.edit().putString(PREFS_DEVICE_ID, deviceUuid.toString()).commit();
        }
     
        return deviceUuid.toString();
    }
    protected static final String   PREFS_DEVICE_ID = "device_id";
    protected static final String   PREFS_FILE = "device_id.xml";    
    
	/**
	 * Removes the colons from getMacAddress's result, so a MAC of the form aa:bb:cc:dd:ee:ff
	 * becomes aabbccddeeff.
	 */
	public static String getDeviceId(){
		String ret = getMacAddress(activity).replace(":", "");
		
		if(ret == null){
			ret = "";
		}
		
		return ret;
	}
	
	
	/**
	 * Reads the MAC of the Wi-Fi connection; if any step throws, the stored device UUID is used
	 * instead, and a null result becomes "".
	 */
	public static final String getMacAddress(final Context context) {
		String id = null;
		try {		
			WifiManager manager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = manager.getConnectionInfo();
			id = info.getMacAddress();
		} catch (Exception e) {
			e.printStackTrace();
			id = getDeviceUuid();
		}
		
        return ((id == null) ? "" : id);
	}
	
	public static final String getMacAddressNoColon(final Context context) {
        // Looks up the address through the static activity field rather than the context argument.
        return getMacAddress(activity).replace(":", "");
	}	
	
    
	/**
	 * Only finishes the activity; no native call is made here, unlike goUpdate.
	 */
	public static void exitProgram() {
		activity.finish();
    }
	
	/**
	 * Shows an alert with the app name as title and one OK button; the null listener lets OK
	 * simply dismiss the dialog.
	 */
	public static void alert(final String message){
	    handler.post(new Runnable() {
    		@Override
    		public void run() {
                AlertDialog.Builder dialog = 
                        new AlertDialog.Builder(activity);
                dialog.setIcon(android.R.drawable.ic_dialog_alert);
                dialog.setTitle(R.string.app_name);
                dialog.setMessage(message);
                dialog.setPositiveButton(android.R.string.ok, null);
                // Now, with a builder set up, we can create the dialog.
                
                AlertDialog dlg = dialog.create();
                dlg.show();
    		}
    	});
	}                
}
