/*
 * Hosts the Cocos game on Android and connects its script to native SDKs. Static methods called
 * from the script reach the activity through the static mActive and mContext set in onCreate, and
 * send their results back with JsbBridge.sendToScript, posted through CocosHelper.runOnGameThread.
 * onCreate deletes a downloaded asset folder the first time each app version runs, then starts
 * ads, crash reporting, analytics, billing and Google login, and registers the single purchase
 * listener that answers pay(). Rewarded ads live in the static rewardedAd: loadRewardVideo fills
 * it and showVideo uses it up. Lifecycle callbacks are forwarded to SDKWrapper and to the ad,
 * attribution, billing and chat SDKs in paired calls.
 */
package com.cocos.game;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.adcolony.sdk.AdColonyAppOptions;
import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.cocos.lib.CocosActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.JsbBridge;
import com.cocos.service.SDKWrapper;
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.mediationsdk.IronSource;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.ads.metadata.MetaData;

import io.lorrerel.common.UserGameDataJson;
import io.lorrerel.common.UserGameData;
import io.lorrerel.common.Callback2;
import io.lorrerel.common.LorreRelError;
import io.lorrerel.common.ResultCallback;
import io.lorrerel.common.LorreRelManager;
import io.lorrerel.common.ResultListener;
import io.lorrerel.common.AppStatus;
import io.lorrerel.common.LorreRelNoticeDialog;
import io.lorrerel.common.ProductList;
import io.lorrerel.common.PurchaseInfo;
import io.lorrerel.common.CancellableBillingCallback;
import io.lorrerel.common.ChatSocketManager;

import app.login.LoginResultListener;
import app.login.LoginDialogListener;
import app.login.SocialLoginManager;
import app.login.LoginCallback;
import app.login.ChannelType;
import app.login.UserInfo;
import app.login.ChannelLoginBuilder;
import app.auth.google.GoogleLoginProvider;
import app.logging.NeloLogger;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most static bridge methods dereference mActive, so they need onCreate to have run past its
 * isTaskRoot check in some instance first.
 */
public class AppActivity extends CocosActivity {
    /**
     * Set in onCreate and read only by reportFireBaseEvent.
     */
    private static  FirebaseAnalytics mFirebaseAnalytics;
    /**
     * mActive and mContext are both set to the same activity in onCreate. A later non-root
     * instance does not overwrite them.
     */
    static Activity mActive;
    static Context mContext;
    /**
     * Stays null when the system has no vibrator service, which vibration checks before use.
     */
    private static Vibrator vibrator;

    /**
     * Holds the price string from the most recent pay() call, for the purchase success listener to
     * read.
     */
    private static String price;
    /**
     * The loaded ad waiting to be shown. It is null while none is loaded and is set back to null
     * once an ad has rewarded or been dismissed.
     */
    static RewardedAd rewardedAd;
    /**
     * True from the start of a load until either load callback clears it, so loadRewardVideo never
     * starts a second request while one is pending.
     */
    static boolean rewardedAdloading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs for every instance, but a second activity started on an existing
        // task returns right after it and skips all SDK setup.
        super.onCreate(savedInstanceState);
        Log.d("js","onCreate");
        if (!isTaskRoot()) {
            return;
        }
        SDKWrapper.shared().init(this);
        // Both statics must be set before getApkVersion, which reads mActive.
        mActive=this;
        mContext=this;

        // Gives "" when the package lookup throws.
        String  version= getApkVersion();
        // The private "SP" preferences store one int flag per app version name.
        final  SharedPreferences sharedPreferences = mActive.getSharedPreferences("SP", Context.MODE_PRIVATE);
        final  SharedPreferences.Editor editor = sharedPreferences.edit();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppActivity.this);
        // The key joins "hot" with the version, so version "1.2.0" reads key "hot1.2.0". The
        // default -1 means this version has not started here before.
        int cleared=sharedPreferences.getInt("hot"+version,-1);
        // The first launch of a version, when a writable path exists, recursively deletes the
        // aod-remote-asset folder under that path, so files kept by an earlier version are removed
        // before the game loads.
        if(cleared==-1&&CocosHelper.getWritablePath()!="")
        {
            Log.e ("js", "create js" +CocosHelper.getWritablePath());
            deleteDirectoryLegacyIO(new File(CocosHelper.getWritablePath() +"/aod-remote-asset"));
        }
        // The flag is written whether or not anything was deleted. commit writes synchronously, so
        // later launches of the same version skip the deletion.
        editor.putInt("hot" + version,1);
        editor.commit();

        // initAD and the first rewarded-ad load wait until mobile ads initialization reports
        // completion.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.d("js","onInitializationComplete");
                initAD();
                loadRewardVideo();
            }
        });
        // 获取手机管理类实例
        vibrator = (android.os.Vibrator) getSystemService(android.content.Context.VIBRATOR_SERVICE);
        CrashReport.initCrashReport(getApplicationContext());
        // setup must come before setPurchaseListener and every other LorreRelManager call in the
        // class.
        LorreRelManager.getInstance().setup(getApplicationContext());
        // This listener is the only route by which pay() results reach the script. Each branch
        // moves to the game thread before calling sendToScript.
        LorreRelManager.getInstance().setPurchaseListener(new CancellableBillingCallback<PurchaseInfo>() {
            @Override
            public void onError(LorreRelError e) {
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        // Status 0 marks a billing error, as opposed to -1 for a cancel and 1 for
                        // success.
                        JsbBridge.sendToScript("pay", "{\"status\":0 }");
                    }
                });
            }

            @Override
            public void onSuccess(final PurchaseInfo purchaseInfo) {
                Log.d("js","pay success "+price);
                // This relies on pay() having stored price before the purchase finishes, and price
                // holds only the latest call's value; a purchase finished before any pay() in this
                // run (one found owned on resume) counts 0. Double.parseDouble throws on
                // non-numeric text, which would stop the Adjust, Firebase and script reports that
                // follow.
                double revenue=price==null?0:Double.parseDouble(price);

                //设置adjust
                AdjustEvent adjustEvent=new AdjustEvent("awkev8");
                // For example, a price of "4.99" gives revenue 4.99 on the Adjust event and the
                // same number as the Firebase "value", both labelled USD.
                adjustEvent.setRevenue(revenue,"USD");
                Adjust.trackEvent(adjustEvent);
                //设置firebase
                Bundle bundleFireBase = new Bundle();
                bundleFireBase.putDouble("value", revenue);
                // The same "USD" text fills both the virtual-currency-name and the currency
                // parameters.
                bundleFireBase.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, "USD");
                bundleFireBase.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
                FirebaseAnalytics.getInstance(mActive).logEvent(FirebaseAnalytics.Event.EARN_VIRTUAL_CURRENCY, bundleFireBase);
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        // The result of purchaseInfo.toJsonString() is spliced in unquoted, so it must
                        // already be valid JSON text, or the script receives a malformed message.
                        JsbBridge.sendToScript("pay", "{\"status\":1,\"data\":"+purchaseInfo.toJsonString()+"}");
                    }
                });
            }

            @Override
            public void onCancel() {
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        // Status -1 tells the script the user cancelled, with no data field.
                        JsbBridge.sendToScript("pay", "{\"status\":-1 }");
                    }
                });
            }
        });
        NeloLogger.init(getApplication());
        NeloLogger.log("app start");

        // Registers the Google channel. showLoginUI, createLinking and deleteLinking all name
        // ChannelType.GOOGLE.
        SocialLoginManager.getInstance().addChannel(this, ChannelType.GOOGLE, new GoogleLoginProvider());
        // The notification permission is requested, with request code 0, only when it is not
        // already granted. The granted branch does nothing.
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {

        } else {
            ActivityCompat.requestPermissions(
                    mActive,
                    new String[]{Manifest.permission.POST_NOTIFICATIONS},
                    0
            );
        }
    }

    /**
     * Marks consent as given for the AdColony mediation options, IronSource and Unity Ads. It runs
     * from the ads initialization callback, before the first rewarded load is started there.
     */
    private  void initAD()
    {

        AdColonyAppOptions adColonyMediationAppOptions =
                AdColonyMediationAdapter.getAppOptions();
        adColonyMediationAppOptions.setPrivacyFrameworkRequired("GDPR", true);
        adColonyMediationAppOptions.setPrivacyConsentString("GDPR", "1");
        IronSource.setConsent(true);
        IronSource.setMetaData("do_not_sell", "true");
        // Each MetaData object is committed separately, one for gdpr.consent and one for
        // privacy.consent.
        MetaData unityAds_gdprEnabledMetaData = new MetaData(this);
        unityAds_gdprEnabledMetaData.set("gdpr.consent", true);
        unityAds_gdprEnabledMetaData.commit();

        MetaData unityAds_userPrivacy = new MetaData(this);
        unityAds_userPrivacy.set("privacy.consent", true);
        unityAds_userPrivacy.commit();
    }

    /**
     * Any exception, including one from mActive still being null, is caught and returns "". A
     * versionName of null from PackageInfo is returned as is, which makes the onCreate key
     * "hotnull".
     */
    public  static  String getApkVersion() {
        String versionName = "";
        try {
            PackageManager pm = mActive.getPackageManager();
            PackageInfo info = pm.getPackageInfo(mActive.getPackageName(), 0);
            versionName = info.versionName;
            return versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return  versionName;
        }
    }


    /**
     * Deletes depth first: a directory's children go before the directory itself, because
     * File.delete fails on a non-empty directory. listFiles returns null for a plain file or a
     * missing path, which ends the recursion there.
     */
    private void deleteDirectoryLegacyIO(File file) {
        File[] list = file.listFiles();
        if (list != null) {
            for (File temp : list) {
                deleteDirectoryLegacyIO(temp);
            }
        }
        // A failed delete is printed and not thrown, so the walk continues. Siblings are still
        // removed, and the parent's delete then fails.
        if (file.delete()) {
            System.out.printf("删除成功 : %s%n", file);
        } else {
            System.err.printf("删除失败 : %s%n", file);
        }
    }


    /**
     * Only logs the title and message.
     */
    public void sendMessage(String title, String message) {
        Log.d("js","title "+title);
        Log.d("js","msg "+message);

    }

    /**
     * SocialLoginManager.getInstance().onDestroy() and LorreRelManager.getInstance().destroy() run for every instance. SDKWrapper is torn down only for the
     * task root, which mirrors onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SocialLoginManager.getInstance().onDestroy();
        LorreRelManager.getInstance().destroy();
        if (!isTaskRoot()) {
            return;
        }
        SDKWrapper.shared().onDestroy();

    }

    /**
     * All values are turned into strings before being stored in UserGameData. The JSON built from them is
     * only logged.
     */
    public static void userGameData( String userId,  int serverId,  int level, int vip,  String role)
    {
        // Numbers become strings by concatenation, so level 12 is stored as "12".
        UserGameData info = new UserGameData();
        info.put(UserGameData.USER_ID, userId);
        info.put(UserGameData.LEVEL, level+"");
        info.put(UserGameData.VIP, vip+"");
        info.put(UserGameData.SERVER_ID, serverId+"");
        info.put(UserGameData.ROLE, role);
        String json = UserGameDataJson.toJson(info);
        Log.d("js","usergaemdata "+json);
    }

    /**
     * Parsing runs on the UI thread. commodityId, serveid, userid and price are required, and etc
     * is optional. Any JSONException ends the call with no "pay" message to the script. price is
     * stored before purchase is called, so the success callback can read it.
     */
    public static void pay(final String json)
    {
        Log.d("js","paydata"+json);
        mActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jb=new JSONObject(json);
                    Log.d("js",jb.getString("commodityId"));
                    String productId=jb.getString("commodityId");
                    // orderId is always passed as "".
                    String orderId="";
                    // getInt also accepts a numeric string, so serveid "3" or 3 both give "3". A
                    // value that can't be read as a number throws and ends the call.
                    String serverId=""+jb.getInt("serveid");
                    String playerId=""+jb.getInt("userid");
                    String etc="";
                    if(jb.has("etc")) {
                        etc=jb.getString("etc");
                    }
                    Log.d("js",etc);
                    price=jb.getString("price");
                    LorreRelManager.getInstance().purchase(productId,orderId,serverId,playerId,etc);
                } catch (JSONException e) {
                    e.printStackTrace();
                }



            }
        });
    }

    /**
     * This returns silently when LorreRelManager.getInstance() or getPurchaseDetailList() is null, and failures are ignored, so the script
     * gets no "getAllItem" reply in those cases.
     */
    public static void getAllItem() {
        if (LorreRelManager.getInstance() == null) {
            return;
        }

        if (LorreRelManager.getInstance().getPurchaseDetailList() == null) {
            return;
        }
        // Only a successful query replies. The result is posted to the UI thread and then to the
        // game thread, and data.toJson() is sent unchanged.
        LorreRelManager.getInstance().queryPurchaseDetailList(new ResultCallback<ProductList>() {
            @Override
            public void onSuccess(final ProductList data) {
                mActive.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CocosHelper.runOnGameThread(new Runnable() {
                            @Override
                            public void run() {
                                JsbBridge.sendToScript("getAllItem", data.toJson());
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(LorreRelError e) {
            }
        });
    }
    /**
     * Logout runs on the UI thread. On success the script gets "exitLogin" with an empty payload,
     * and a failure is only logged.
     */
    public static void exitLogin()
    {
        mActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                SocialLoginManager.getInstance().logout(mActive, new Callback2() {
                    @Override
                    public void onSuccess() {
                        CocosHelper.runOnGameThread(new Runnable() {
                            @Override
                            public void run() {
                                JsbBridge.sendToScript("exitLogin", "");
                            }
                        });

                    }

                    @Override
                    public void onError(LorreRelError error) {
                        Log.d("js","exitLogin onFailure ");
                    }
                });
            }
        });
        // This log runs before the posted logout has run, so it does not mean logout finished.
        Log.d("js","exitLogin ");


    }
    /**
     * SocialLoginManager.getInstance().deleteMember runs on the UI thread here. The script hears "logoff" only on success, and failures
     * are silent.
     */
    public static void logoff()
    {
        Log.d("js","logoff ");

        mActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Sends "logoff" only after deleteMember reports success.
                SocialLoginManager.getInstance().deleteMember(mActive, new Callback2() {
                    @Override
                    public void onSuccess() {
                        CocosHelper.runOnGameThread(new Runnable() {
                            @Override
                            public void run() {
                                JsbBridge.sendToScript("logoff", "");
                            }
                        });
                    }

                    @Override
                    public void onError(LorreRelError error) {
                    }
                });

            }
        });


    }

    /**
     * Asks the Play review service for review info through mContext. A failed request logs its
     * exception's message.
     */
    public  static  void googlePingJia()
    {
        Log.d("js","googlePingJia");
        ReviewManager manager = ReviewManagerFactory.create(mContext);
        com.google.android.play.core.tasks.Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo =task.getResult();
            } else {
                Log.d("js",task.getException().getMessage());
            }
        });
    }


    /**
     * edata is parsed before the name is checked, so invalid JSON skips every event, even those
     * that read nothing from it. A name that matches none of the five branches logs nothing.
     */
    public static void reportFireBaseEvent(final String ename,String edata) {
        Log.d("js","reportFireBaseEvent event "+ename+" data "+edata);

        try {
            JSONObject jb=new JSONObject(edata);
            Bundle bundle = new Bundle();
            if(ename.equals("ok188s")) {
                bundle.putString(FirebaseAnalytics.Param.METHOD, "google");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);
            }
            else if(ename.equals("9s9lph"))
            {
                bundle.putString(FirebaseAnalytics.Param.METHOD, "google");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
            }

            else if(ename.equals("passlevel"))
            {
                bundle.putString(FirebaseAnalytics.Param.CHARACTER, "character");
                // For example, edata {"level":7} logs LEVEL_UP with LEVEL 7 and a fixed CHARACTER
                // value of "character".
                bundle.putLong(FirebaseAnalytics.Param.LEVEL, jb.getInt("level"));
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LEVEL_UP, bundle);
            }
            else if(ename.equals("totalPay"))
            {
                // totalPayNum is read as a double and logged under the custom event
                // "accumulated_top_up" with the parameter key "totalPay".
                bundle.putDouble("totalPay", jb.getDouble("totalPayNum"));
                mFirebaseAnalytics.logEvent("accumulated_top_up", bundle);
            }
            else if(ename.equals("hp6p50"))
            {
                mFirebaseAnalytics.logEvent("firstTimeBuyer", bundle);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only logs the event name and data.
     */
    public static void reportUMEvent(final String ename,String edata) {
        Log.d("js"," event "+ename+" msg "+edata);
    }

    /**
     * ename is used directly as the Adjust event token. Each of the four keys becomes a partner
     * parameter only when present, and integers are turned into strings. For example,
     * {"roleLV":5,"sdkUserId":"a"} adds roleLV "5" and sdkUserId "a".
     */
    public static void reportAdjustEvent(final String ename,final String edata)
    {

        Log.d("js","reportAdjustEvent event "+ename);
        AdjustEvent adjustEvent=new AdjustEvent(ename);
        try {
            JSONObject jb=new JSONObject(edata);
            if(jb.has("roleLV")) {

                adjustEvent.addPartnerParameter("roleLV",""+jb.getInt("roleLV"));
            }
            if(jb.has("roleID")) {
                adjustEvent.addPartnerParameter("roleID",""+jb.getInt("roleID"));
            }
            if(jb.has("sdkUserId")) {
                adjustEvent.addPartnerParameter("sdkUserId",jb.getString("sdkUserId"));
            }
            if(jb.has("serverID")) {
                adjustEvent.addPartnerParameter("serverID",""+jb.getInt("serverID"));
            }
        } catch (JSONException e) {
            // A JSONException stops further parameters from being added, but trackEvent below
            // still runs with the ones already added.
            e.printStackTrace();
        }
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * showTerms, showRefund, showPrivacy and showCSWebView each post one LorreRelManager screen
     * call, passing the activity, to the UI thread.
     */
    public static void showTerms()
    {
        Log.d("js","showTerms");
        mActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LorreRelManager.getInstance().showTerms(mActive);
            }
        });
    }
    public static void showRefund()
    {
        mActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LorreRelManager.getInstance().showRefundPolicy(mActive);
            }
        });

    }
    public static void showPrivacy()
    {
        Log.d("js","showPrivacy");
        mActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LorreRelManager.getInstance().showPrivacy(mActive);
            }
        });
    }
    public static void showCSWebView()
    {
        mActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LorreRelManager.getInstance().showCsWebView(mActive);
            }
        });
    }
    /**
     * Like the other show methods, this is posted to the UI thread, which showNotice requires.
     */
    public static void showNotice(){
        mActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LorreRelManager.getInstance().showNotice(mActive, true, new LorreRelNoticeDialog.SchemeListener() {
                    @Override
                    public void onSchemeSelected(String scheme) {
                        Log.d("js","showNotice");
                    }
                });
            }
        });
    }
    /**
     * Can be called from any thread. true sends "showLoading" with status 1 and false sends status
     * -1, both queued on the game thread.
     */
    public static void onLoading(boolean isLoading)
    {

        if (isLoading) {
            CocosHelper.runOnGameThread(new Runnable() {
                @Override
                public void run() {
                    JsbBridge.sendToScript("showLoading", "{\"status\":1}");
                }
            });

        } else {
            CocosHelper.runOnGameThread(new Runnable() {
                @Override
                public void run() {
                    JsbBridge.sendToScript("showLoading", "{\"status\":-1}");
                }
            });

        }
    }
    /**
     * The same flag is applied to all three push settings in setPushEnable, and the result is only logged.
     */
    public static void setPush(final  boolean enabled){
        Log.d("js","setPush");
        // The script receives nothing back, whatever the outcome.
        LorreRelManager.getInstance()
                .setPushEnable(enabled,  enabled, enabled,
                        new Callback2() {
                            @Override
                            public void onError(LorreRelError error) {
                                Log.d("js","set push onFailure "+" status "+enabled);

                            }
                            @Override
                            public void onSuccess() {
                                Log.d("js","set push onSuccess "+" status "+enabled);

                            }
                        });

    }
    /**
     * The text from userInfo.toJsonString() is the payload the script gets as onLoginResp. The notice is
     * shown after that message is queued.
     */
    public  static void loginSuccess(final UserInfo userInfo){
        Log.d("js",userInfo.getName());
        Log.d("js",userInfo.getEmail());
        Log.d("js", userInfo.toJsonString());
        // The JSON is built again inside the runnable, so the script gets the userInfo state at
        // the moment the game thread runs it.
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                JsbBridge.sendToScript("onLoginResp", userInfo.toJsonString());
            }
        });
        showNotice();
    }
    /**
     * Shows loading and re-enables the SDK on the UI thread, then logs in silently with the last
     * used channel. When there is none, or it was THIRDPARTYSDK, it falls back to the login
     * dialog.
     */
    private static void doLogin() {
        mActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onLoading(true);
                LorreRelManager.getInstance().setSdkEnabled(true);
                final ChannelType lastLoginType = SocialLoginManager.getInstance().getLastLoginType();
                if (lastLoginType != ChannelType.NONE && lastLoginType != ChannelType.THIRDPARTYSDK) {
                    SocialLoginManager.getInstance().login(mActive, lastLoginType, new LoginResultListener<UserInfo>() {
                        @Override
                        public void onError(LorreRelError error) {
                            Log.d("js","onMainternance onFailure");
                            onLoading(false);
                        }
                        @Override
                        public void onNeedUpdate(AppStatus appStatus) {
                            // Closing the update popup finishes the activity. Choosing its result
                            // only clears the loading state.
                            LorreRelManager.getInstance().showAppStatusPopup(mActive, appStatus, new ResultListener() {
                                @Override
                                public void onResult(Object o) {
                                    Log.d("js","onNeedUpdate onNext");
                                    onLoading(false);
                                }

                                @Override
                                public void onClose() {
                                    Log.d("js","onNeedUpdate onClose");
                                        mActive.finish();
                                }
                            });
                        }
                        @Override
                        public void onMaintenance(AppStatus appStatus) {
                            // Here onResult neither clears loading nor retries. Only closing the
                            // popup ends the activity.
                            LorreRelManager.getInstance().showAppStatusPopup(mActive, appStatus, new ResultListener() {
                                @Override
                                public void onResult(Object o) {
                                    Log.d("js","onMainternance onNext");

                                }

                                @Override
                                public void onClose() {
                                    Log.d("js","onMainternance onClose");
                                    mActive.finish();
                                }
                            });
                        }
                        @Override
                        public void onSuccess(UserInfo userInfo) {
                            Log.d("js","onMainternance onSuccess");
                            // Loading is cleared before the login result is sent to the script.
                            onLoading(false);
                            loginSuccess(userInfo);
                        }
                        @Override
                        public void onCancel() {
                            Log.d("js","onMainternance onCancel");
                            onLoading(false);
                        }
                    });
                } else {
                    showLoginUI();
                }
            }
        });
    }
    /**
     * Offers Google as the only channel. It expects the UI thread, which doLogin and
     * showLoginLayer provide.
     */
    public static void showLoginUI()
    {
        Log.d("js","show login ui");
        ArrayList<ChannelType> channelTypes = new ArrayList<ChannelType>();
        channelTypes.add(ChannelType.GOOGLE);

        ChannelLoginBuilder loginBuilder = new ChannelLoginBuilder(channelTypes);
        // Error, exit and cancel clear loading. Success hands the user to loginSuccess, which
        // replies with "onLoginResp" and then shows the notice.
        SocialLoginManager.getInstance().showLoginDialog(mActive, loginBuilder, new LoginDialogListener<UserInfo>() {
            @Override
            public void onError(LorreRelError error) {
                onLoading(false);
                Log.d("js","onFailure ");
                Log.d("js","登录失败 "+error.getMessage());
            }
            @Override
            public void onNeedUpdate(AppStatus appStatus) {
                Log.d("js","onNeedUpdate ");
                LorreRelManager.getInstance().showAppStatusPopup(mActive, appStatus, new ResultListener() {
                    @Override
                    public void onResult(Object o) {
                        onLoading(false);
                    }

                    // As in doLogin, closing the update or maintenance popup finishes the
                    // activity.
                    @Override
                    public void onClose() {
                            mActive.finish();
                    }
                });
            }
            @Override
            public void onMaintenance(AppStatus appStatus) {
                Log.d("js","onMainternance ");
                LorreRelManager.getInstance().showAppStatusPopup(mActive, appStatus, new ResultListener() {
                    @Override
                    public void onResult(Object o) {
                        onLoading(false);
                    }

                    @Override
                    public void onClose() {
                        mActive.finish();
                    }
                });
            }
            @Override
            public void onExit() {
                Log.d("js","onExit ");
                onLoading(false);
            }
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.d("js","showLoginWithUI onSuccess");
                loginSuccess(userInfo);
            }
            @Override
            public void onCancel() {
                onLoading(false);
                Log.d("js","showLoginWithUI onCancel");
            }
        });
    }
    /**
     * Each pattern waits 1 ms and then vibrates: 60 ms for "long" and 20 ms for any other value. A
     * repeat index of -1 plays it once. A null duration throws.
     */
    private static void vibration(String duration) {
        // When the vibrator is null or the device has no hardware, the call does nothing at all.
        if (vibrator != null) {
            if (vibrator.hasVibrator()) {
                Log.d("js","震動");
                if (duration.equals("long")) {
                    long pattern[]={1,60};
                    vibrator.vibrate(pattern, -1);
                } else {
                    long pattern[]={1,20};
                    vibrator.vibrate(pattern, -1);
                }
            }
        }
    }

    /**
     * Posted to the UI thread, which the channel login behind the linking requires.
     */
    public static void createLinking(){
        mActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SocialLoginManager.getInstance().createLinking(mActive, ChannelType.GOOGLE, new LoginCallback<UserInfo>() {
                    @Override
                    public void onError(LorreRelError error) {
                        Log.d("js","createLinking onFailure "+error.getMessage());
                    }
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        Log.d("js","createLinking success");
                    }
                    @Override
                    public void onCancel() {
                        Log.d("js","createLinking onCancel");
                    }
                });
            }
        });
    }
    /**
     * Runs on the calling thread. The result is only logged and never sent to the script.
     */
    public static void deleteLinking(){
        SocialLoginManager.getInstance().deleteLinking(mActive, ChannelType.GOOGLE, new Callback2() {

            @Override
            public void onError(LorreRelError error) {
                Log.d("js","deleteLinking onFailure "+error.getMessage());

            }

            @Override
            public void onSuccess() {
                Log.d("js","deleteLinking success");

            }
        });
    }

    /**
     * This is the same SocialLoginManager.getInstance().logout call as exitLogin, but on the calling thread and with nothing sent
     * to the script.
     */
    public static void logout(){
        SocialLoginManager.getInstance().logout(mActive, new Callback2() {
            @Override
            public void onError(LorreRelError error) {
                Log.d("js","logout Failure "+error.getMessage());

            }
            @Override
            public void onSuccess() {
                Log.d("js","logout success");

            }
        });
    }

    /**
     * Posts showLoginUI to the UI thread. Unlike doLogin, it sends no showLoading message before
     * the dialog.
     */
    public static void showLoginLayer()
    {
        mActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoginUI();
            }
        });
    }

    /**
     * This calls the same SocialLoginManager.getInstance().deleteMember as logoff, but on the calling thread, and only logs the result.
     */
    public  static  void deleteMember()
    {
        SocialLoginManager.getInstance().deleteMember(mActive, new Callback2() {
            @Override
            public void onError(LorreRelError error) {
                Log.d("js","deleteMember Failure "+error.getMessage());
            }

            @Override
            public void onSuccess() {
                Log.d("js","deleteMember success");
            }
        });
    }

    /**
     * With an ad ready, the script hears status 1 once the user earns the reward, or -1 when the ad
     * is closed before that. With no ad, it gets status -1 at once and a load is started.
     */
    public static void showVideo()
    {
        // The whole choice runs on the UI thread, so rewardedAd is read and cleared there.
        Log.d("js","showVideo");
        mActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rewardedAd != null) {
                    rewardedAd.show(mActive, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            Log.d("js","The user earned the reward.");
                            int rewardAmount = rewardItem.getAmount();
                            String rewardType = rewardItem.getType();
                            // Clearing rewardedAd here makes the dismiss callback's rewardedAd ==
                            // ad check fail, so a rewarded view sends status 1 only, never a
                            // trailing -1.
                            rewardedAd=null;
                            CocosHelper.runOnGameThread(new Runnable() {
                                @Override
                                public void run() {
                                    JsbBridge.sendToScript("showVideo", "{\"status\":1}");
                                }
                            });
                            // A new load starts as soon as the reward is earned, without waiting
                            // for the ad to close.
                            loadRewardVideo();
                        }
                    });
                }
                else {
                    Log.d("js","The rewarded ad wasn't ready yet.");
                    // The reload is requested before the -1 reply is queued. If a load is already
                    // pending, the call does nothing.
                    loadRewardVideo();
                    CocosHelper.runOnGameThread(new Runnable() {
                        @Override
                        public void run() {
                            JsbBridge.sendToScript("showVideo", "{\"status\":-1}");
                        }
                    });
                }
    }
});
    }

    /**
     * A failed load clears the flag and schedules no retry. The next showVideo, or a reward or
     * dismiss, starts another load.
     */
    public static void loadRewardVideo(){
        Log.d("js","loadRewardVideo");
        if(rewardedAdloading)
            return;
        rewardedAdloading=true;
        AdRequest adRequest = new AdRequest.Builder().build();
        // Logs "1" when the device is registered as a test device and "0" otherwise.
        Log.d("js",adRequest.isTestDevice(mContext)?"1":"0");
        RewardedAd.load(mActive, "YOUR_REWARDED_AD_UNIT_ID",
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d("js",loadAdError.toString());
                        rewardedAd = null;
                        rewardedAdloading=false;
                    }
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        Log.d("js", "Ad was loaded.");
                        rewardedAd = ad;
                        rewardedAdloading=false;

                        // Each newly loaded ad gets its own callback, which captures that ad for
                        // the identity check on dismiss.
                        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                // Called when a click is recorded for an ad.
                                Log.d("js", "Ad was clicked.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                Log.d("js", "Ad dismissed fullscreen content.");
                                // Closed before the reward: the used ad is dropped, the script
                                // hears -1 and a new ad is loaded.
                                if (rewardedAd == ad) {
                                    rewardedAd = null;
                                    CocosHelper.runOnGameThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            JsbBridge.sendToScript("showVideo", "{\"status\":-1}");
                                        }
                                    });
                                    loadRewardVideo();
                                }
                            }

                            // Only logs. rewardedAd keeps this ad, and the script gets no
                            // showVideo reply from this path.
                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                // Called when ad fails to show.
                                Log.e("js", "Ad failed to show fullscreen content.");
                            }

                            @Override
                            public void onAdImpression() {
                                // Called when an impression is recorded for an ad.
                                Log.d("js", "Ad recorded an impression.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                Log.d("js", "Ad showed fullscreen content.");
                            }
                        });
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // SDKWrapper hears of the resume after super.onResume, and the other SDKs follow it.
        SDKWrapper.shared().onResume();
        // onResume gets the activity on each resume. IronSource and Adjust are paired with their pause
        // calls in onPause.
        LorreRelManager.getInstance().onResume(this);
        Adjust.onResume();
        IronSource.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Adjust and IronSource are paused here, paired with their resume calls in onResume.
        SDKWrapper.shared().onPause();
        Adjust.onPause();
        IronSource.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // ChatSocketManager.getInstance().disconnect() runs on stop, paired with ChatSocketManager.getInstance().connect() in onStart.
        ChatSocketManager.getInstance().disconnect();
        SDKWrapper.shared().onStop();
    }

    @Override
    public void onBackPressed() {
        // SDKWrapper is told before super.onBackPressed, which may finish the activity.
        SDKWrapper.shared().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // SDKWrapper sees the new configuration before the superclass handles it.
        SDKWrapper.shared().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.shared().onRestart();
    }

    @Override
    protected void onStart() {
        // SDKWrapper is notified before super.onStart here, and ChatSocketManager.getInstance().connect() and the SDK's onStart run after it.
        SDKWrapper.shared().onStart();
        super.onStart();
        ChatSocketManager.getInstance().connect();
        LorreRelManager.getInstance().onStart(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent goes to SDKWrapper after the superclass has handled it.
        SDKWrapper.shared().onNewIntent(intent);
    }

    @Override
    public void onLowMemory() {
        SDKWrapper.shared().onLowMemory();
        super.onLowMemory();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // SDKWrapper gets outState before super.onSaveInstanceState, and the same Bundle then goes
        // to the superclass.
        SDKWrapper.shared().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // SDKWrapper reads the saved Bundle before the superclass restores from it.
        SDKWrapper.shared().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SDKWrapper gets the result first, and then the result is passed to
        // SocialLoginManager.getInstance().
        SDKWrapper.shared().onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded to SocialLoginManager.getInstance().onActivityResult so that login flows started through SocialLoginManager.getInstance()
        // receive their results.
        SocialLoginManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }
}
