/*
 * Hosts the Cocos2d-x game and connects it to Android services: it loads the native library, runs
 * a Play licensing check, asks billing whether the "removeads" product is owned, and tracks
 * lock-screen and power state around sound. Only the task-root instance sets the static activity
 * reference, which billing callbacks, onDestroy and mxPlayGameMessage all read. Results reach
 * native code as JSON messages or JniMethods calls posted with runOnGLThread. Each lifecycle and
 * activity-result callback is also forwarded to mxPlayGameMultiListener, which onCreate must
 * create before any of those callbacks run.
 */
package com.evvolia.cardmatch;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.KeyEvent;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.ServerManagedPolicy;
import com.evvolia.payment.PaymentManager;
import com.evvolia.payment.PurchaseAsyncListener;
import com.evvolia.util.AgreeManager;
import com.evvolia.util.CrossManager;
import com.evvolia.util.GdprManager;
import com.evvolia.util.JniMethods;
import com.evvolia.util.MoreManager;
import com.evvolia.util.NativeMethods;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

public class AppActivity extends Cocos2dxActivity {

    public boolean bfirst = true;
    public static final boolean DEBUG_ON = BuildConfig.DEBUG;
    /**
     * Set only by the task-root instance in onCreate and never cleared here, so static callers all
     * reach that one instance.
     */
    public static AppActivity activity = null;
    /**
     * Created in onCreate; onStart, onStop, onPause, onResume and onActivityResult dereference it
     * without a null check.
     */
    public MxPlayGameMultiListener mxPlayGameMultiListener = null;

    //CheckDRM start
    private LicenseCheckerCallback mLicenseCheckerCallback;
    private LicenseChecker mChecker = null;

    private static final byte[] SALT = {
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };
    private static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
    //CheckDRM end

    private class MyLicenseCheckerCallback implements LicenseCheckerCallback {

        @Override
        public void allow(int reason) {

        }

        @Override
        public void dontAllow(int reason) {
            // For any reason code other than 291, this opens the last licensing URL, closes the
            // activity and ends the process; 291 and every other callback leave the game running.
            if (reason != 291) {

                mChecker.followLastLicensingUrl(activity);
                finish();
                System.exit(0);
            }

        }

        @Override
        public void applicationError(int errorCode) {

        }
    }

    public boolean bKor;

    private static final String TAG = "CardMatchKing";
    protected static Handler handler;

    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAIL = 0;

    static {
        try {
            System.loadLibrary("MyGame");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public PowerManager pm;
    /**
     * Created in onCreate as non-reference-counted, so one release frees it however many times
     * acquire ran.
     */
    public PowerManager.WakeLock lock = null;

    /**
     * Connects billing and ends with exactly one setPlayPass call once setup finishes: false on a
     * failed setup, otherwise the outcome of the async purchase query.
     */
    public void getItemList() {
        //PaymentManager 설정======
        PaymentManager.getInstance(AppActivity.activity).initialize(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (0 == billingResult.getResponseCode()) {
                    ArrayList<String> mSkuList = new ArrayList<String>();
                    // The same one-item list becomes both the non-consumable list and the full
                    // product list, so "removeads" is the only product tracked.
                    mSkuList.add("removeads");

                    PaymentManager.getInstance(activity).resetmNoConsumeSkuIdList(mSkuList);
                    PaymentManager.getInstance(activity).resetmSkuIdList(mSkuList);
                    PaymentManager.getInstance(activity).getSkuDetailsAsync();
                    PaymentManager.getInstance(activity).queryPurchases();

                    PaymentManager.getInstance(activity).getQueryPurchasesAsync(new PurchaseAsyncListener() {
                        @Override
                        public void onResponse(BillingResult result, List<Purchase> list) {
                            // Turns true only when some returned purchase lists "removeads" and
                            // setup reported code 0; a null or empty list leaves it false.
                            boolean bPass = false;
                            if (null != billingResult && 0 == billingResult.getResponseCode()) {
                                if (null != list) {
                                    for (int i = 0; i < list.size(); i++) {
                                        for (String s : list.get(i).getProducts()) {
                                            if (s.equals("removeads")) {
                                                bPass = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            setPlayPass(bPass);
                        }
                    });
                } else {
                    setPlayPass(false);
                }
            }

            // Does nothing, so a dropped billing connection is neither retried nor reported to the
            // game.
            @Override
            public void onBillingServiceDisconnected() {
            }
        }, null, null);
    }

    /**
     * Both branches send the game a JSON message with cmd "nboplay", and ret_code is "0" when the
     * product is owned and "1" otherwise. Only the owned branch also hides both ads and sets
     * JniMethods.bNBO.
     */
    public void setPlayPass(boolean result) {
        if (result) // 광고제거 구입했다면
        {
            // Built before posting and declared final so the GL-thread runnable can capture it.
            final JSONObject retMessage = new JSONObject();
            try {
                retMessage.put("cmd", "nboplay");
                retMessage.put("ret_code", "0");//success
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    com.evvolia.util.JniMethods.hideAd();
                    com.evvolia.util.JniMethods.hideMidAd();
                    com.evvolia.util.JniMethods.bNBO = true;
                    com.evvolia.util.NativeMethods.NativeMxPlayGameMessageEnd(retMessage.toString());
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });

            final JSONObject retMessage = new JSONObject();
            try {
                retMessage.put("cmd", "nboplay");
                retMessage.put("ret_code", "1");//fail
            } catch (JSONException e) {
                e.printStackTrace();
            }

            this.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    com.evvolia.util.NativeMethods.NativeMxPlayGameMessageEnd(retMessage.toString());
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mxPlayGameMultiListener.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mxPlayGameMultiListener.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        // The ad object is static and may not exist yet, hence the null check before pausing it.
        if (com.evvolia.util.JniMethods.mxAdmob != null) {
            com.evvolia.util.JniMethods.mxAdmob.pause();
        }

        super.onPause();
        mxPlayGameMultiListener.onPause();
        // Released on every pause so the screen can turn off while the game is in the background;
        // onResume acquires it again.
        if (lock != null) {
            lock.release();
        }
        // The flag is true only while unlockdone is registered, so the receiver is unregistered
        // once and never when absent, which would throw.
        if (bPauseContinue) {
            unregisterReceiver(unlockdone);
            bPauseContinue = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (com.evvolia.util.JniMethods.mxAdmob != null) {
            com.evvolia.util.JniMethods.mxAdmob.resume();
        }
        // Reacquires the lock released in onPause.
        lock.acquire();

        mxPlayGameMultiListener.onResume();

        if (bfirst) {
            bfirst = false;
        }

        KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        // With the lock screen up, sound resumption waits for the unlock broadcast; otherwise
        // native sound resumes at once on the GL thread.
        if (km.inKeyguardRestrictedInputMode()) {
            // 저전력/화면잠금모드 상태

            IntentFilter received = new IntentFilter(Intent.ACTION_USER_PRESENT);
            // While the keyguard is shown, sound resumes only on ACTION_USER_PRESENT. This
            // receiver is registered here and removed after the first unlock or on pause.
            registerReceiver(unlockdone, received);
            bPauseContinue = true;
        } else {
            // 저전력/화면잠금모드 해제 상태
            bPauseContinue = false;

            this.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    com.evvolia.util.NativeMethods.NativeSetSoundResume();
                }
            });
        }

        JniMethods.refresh_plusBtn();
        // Gives focus back to the GL surface so key and touch input go to the game after resuming.
        if (this.getCurrentFocus() != Cocos2dxGLSurfaceView.getInstance())
        {
            Cocos2dxGLSurfaceView.getInstance().requestFocus();
        }
    }

    /**
     * Set to true right after unlockdone is registered in onResume and cleared wherever it is
     * unregistered.
     */
    public boolean bPauseContinue;
    BroadcastReceiver unlockdone = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Ignores any broadcast other than the unlock action.
            if (intent.getAction().equals(Intent.ACTION_USER_PRESENT) == false) {
                return;
            }

            // 화면 잠금이 해제됬다 음악을 재생해줌
            if (bPauseContinue) {
                unregisterReceiver(unlockdone);
                bPauseContinue = false;

                AppActivity.this.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        NativeMethods.NativeSetSoundResume();
                    }
                });
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The power key pauses the native game and is consumed, so the default handling does not
        // run.
        if (keyCode == KeyEvent.KEYCODE_POWER) {
            NativeMethods.NativeSetPause();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The payment manager and ads belong to the root instance, so only it tears them down; the
        // payment manager only if it finished initializing.
        if (activity == this && PaymentManager.bInitialized) {
            PaymentManager.getInstance(activity).destroy();
        }
        if (activity == this && com.evvolia.util.JniMethods.mxAdmob != null) {
            com.evvolia.util.JniMethods.mxAdmob.destroy();
        }
        if (lock != null) {
            lock.release();
        }
        // Releases the licensing checker's resources.
        if (mChecker != null) {
            mChecker.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A second instance that is not the task root finishes at once and skips all setup, so the
        // static activity keeps pointing at the root instance.
        if (!this.isTaskRoot()) {
            finish();
            return;
        }
        // Everything below runs once, for the root instance only.
        activity = this;

        JniMethods.activity = activity;
        // Any letter case of "kr" counts as Korea.
        if(com.evvolia.util.JniMethods.getCountry().equalsIgnoreCase("kr")){
            bKor = true;
        }else{
            bKor = false;
        }

        bPauseContinue = false;//화면 켜져있음(default 값)

        handler = new Handler();


        mxPlayGameMultiListener = new MxPlayGameMultiListener(this);

        pm = (PowerManager) getSystemService(Context.POWER_SERVICE);

        //CheckDRM start // 마켓 변조 방지 로직

        lock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "global");
        // Without this, the acquire here followed by the one in onResume would need two releases
        // before the screen could sleep.
        lock.setReferenceCounted(false);
        lock.acquire();

        // The policy stores its cached license response encrypted with a key built from SALT, the
        // package name and this device ID.
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        mLicenseCheckerCallback = new MyLicenseCheckerCallback();//비동기 체크

        mChecker = new LicenseChecker(this, new ServerManagedPolicy(this, new AESObfuscator(SALT, getPackageName(), deviceId)), BASE64_PUBLIC_KEY);
        // Returns at once, and the answer later arrives in MyLicenseCheckerCallback.
        mChecker.checkAccess(mLicenseCheckerCallback);

        //CheckDRM end

        getItemList();

        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int ringermode = am.getRingerMode();
        // Silent and vibrate modes both start the game muted; only the normal ringer mode leaves
        // sound on.
        if (ringermode == AudioManager.RINGER_MODE_NORMAL) {
            JniMethods.bMute = false;
        } else {
            JniMethods.bMute = true;
        }

        agrManager = new AgreeManager();
        agrManager.init(this);

        gdprManager = new GdprManager();
        gdprManager.init(this);

        crossManager = new CrossManager();
        // A failure in the cross-promotion setup is swallowed so that it cannot stop startup.
        try {
            crossManager.init(this, "AOS_PACKAGE", "webp", "720", 1);

        } catch (Exception e) {

        }

        // MoreManager is created and initialized on the GL thread and only when a GL view exists,
        // so moreManager can still be null right after onCreate.
        if (this.getGLSurfaceView() != null) {
            this.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    moreManager = new MoreManager();
                    try {
                        moreManager.init(activity, "AOS_PACKAGE", "webp", 1, CrossManager.cross_getCountry());

                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    public CrossManager crossManager;
    public AgreeManager agrManager;
    public MoreManager moreManager;

    public GdprManager gdprManager;

    /**
     * Forwards the result to the listener first and to JniMethods second.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        mxPlayGameMultiListener.onActivityResult(requestCode, resultCode, data);
        JniMethods.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called from native code through the static root activity, so it depends on onCreate having
     * set activity and its listener.
     */
    public static String mxPlayGameMessage(String param) {
        return activity.mxPlayGameMultiListener.mxPlayGameMessage(param);
    }


}
