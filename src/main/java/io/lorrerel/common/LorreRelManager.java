/*
 * Keeps the SDK's whole runtime state in one eagerly created singleton and routes every public
 * call through it. initialize reads the store and project id from resources, builds the
 * GraphqlClient from the build URL, the cached domain or the license server, and starts
 * doInitialize. doInitialize's validated result feeds the app status check, config parsing, the
 * GDPR and URL fetches, the plug-in client and the SensClient. The member object carries login,
 * linking and push state between the login calls, setPushEnable and the getters, and resetMember
 * or a new initialize replaces it. purchase runs a fixed chain of checks and a server check before
 * handing off to the billing handler built by setupBilling. initialize must run first, since
 * context and apiClient are null until then.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;

import io.lorrerel.common.InitializeUrlsQuery.InitializeUrlsData;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton holding the SDK state: the project, the store, the API client, the
 * current member and the billing handler. Member and apiClient are null until initialize() has
 * run.
 */
public class LorreRelManager {
    /**
     * Created when the class loads. The private constructor makes getInstance the only way to
     * reach it.
     */
    private static final LorreRelManager INSTANCE = new LorreRelManager();

    /**
     * Set by initialize. Every resource lookup, prefs access and toast goes through it, so calls
     * made before initialize have no context to work with.
     */
    Context context;
    /**
     * Comes from initialize's ovrProjectId argument, or from the PROJECT_ID resource when that is
     * empty. Nearly every server request carries it.
     */
    String projectId;

    /**
     * initialize resets it to "", and the requestProjectInfo answer in doInitialize fills it.
     * showOldPage puts it into the path segment after the base URL.
     */
    private String ncpProjectId;
    /**
     * initialize resets it to "", and the project info answer fills it from getExtraPermission.
     * showCsWebView reads it to choose between the newer and the old CS page.
     */
    private String helpdeskUrl;

    /**
     * Built by initialize from the context. handleStatus and internalUpdateStatus compare its
     * version code and name against the server's update data.
     */
    LorreRelDeviceInfo deviceInfo;

    /**
     * Stays null until doInitialize accepts a result that passed every section check and the hash
     * key check. checkAppStatus, isProductValid, setupBilling for ONE, openAppStore and isSandbox
     * all read it.
     */
    InitData.InitResult initializeData;
    /**
     * Written only by a GDPR answer that has data. initialize resets it to null, and getGdprData
     * also returns null while its data part is null.
     */
    GdprData.Info gdprData;
    /**
     * Overwritten by every successful doInitializeUrls call. The terms, privacy and refund pages
     * read it right after their own refresh.
     */
    InitializeUrlsData urlData;

    /**
     * Parsed from the STORE resource in initialize. NONE stops setup. Its lower-cased name is sent
     * as the store argument of most requests.
     */
    StoreName store = StoreName.NONE;
    /**
     * Replaced as a whole by parseConfig each time a config list arrives.
     */
    private JSONObject configJson;

    /**
     * Changed only by setSdkEnabled and read only by isSdkEnabled.
     */
    private boolean sdkEnabled = true;
    /**
     * Set true only after doInitialize has validated every section and the hash key. The request
     * failure path and initialize set it back to false. purchase and executeRequest gate on it.
     */
    private boolean initialized;
    /**
     * Keeps at most one GDPR request in flight. initialize clears it, and so does every exit of
     * the request.
     */
    private boolean gdprRequesting;
    /**
     * Copied from the plug-in info of the init data on each successful initialization.
     */
    private boolean authorized;
    /**
     * When true, the SENS gateway and the default license URL switch to their beta hosts.
     */
    private boolean beta;
    /**
     * Holds the most recent dialog. initialize clears it, and showWebViewInternal refuses to open
     * another while this one is showing.
     */
    private WebViewDialog webView;

    /**
     * Returned as is by getUserInfo.
     */
    private ConsentInfo consentInfo;

    /**
     * Filled by queryProductList. This list is separate from the one getPurchaseDetailList reads
     * from the billing handler.
     */
    private ProductList purchaseDetails;

    /**
     * Taken from the plug-in info of the init data. An empty value leaves plugInClient unset.
     */
    private String plugInUrl;

    /**
     * Exists only after an initialization with a non-empty plug-in URL. doPlugInByUser sends its
     * POST through it.
     */
    private ProjectIdHeaderSetter plugInClient;

    /**
     * The service id from the init data. setPushEnable and doDeleteMember build their push user
     * paths from it.
     */
    private String serviceId;

    /**
     * Taken from initialize's listener argument. checkAppStatus does nothing while it is null, and
     * internalUpdateStatus reports through it.
     */
    private AppStatusListener statusListener;

    LorreRelVoidBuilder voidBuilder;

    /**
     * Created by setupBilling according to the store. destroy releases it. initialize drops it, so
     * the next setupBilling builds a fresh handler.
     */
    private BillingManager billingInterface;

    /**
     * initialize sets this to null. setPurchaseListener must therefore be called after initialize,
     * or purchase only logs a warning.
     */
    CancellableBillingCallback purchaseListener;

    /**
     * null before the first initialize, so the public getters guard against it. initialize and
     * resetMember replace it with an empty object, which counts as logged out.
     */
    LorreRelContentInfo member;
    /**
     * Stays null until one of initialize's three URL paths creates it. isInitialized and
     * executeRequest treat null as "no backend".
     */
    GraphqlClient apiClient;
    /**
     * Created by doInitialize only when a service id exists. setPushEnable registers the device
     * through it.
     */
    SensClient sensClient;

    private LorreRelManager() {
    }

    public static LorreRelManager getInstance() {
        return INSTANCE;
    }

    /**
     * Fetches the GDPR profile and caches it in gdprData. Every outcome, including a failure or an
     * empty result, reaches the callback as success. Callers must therefore check gdprData (a null
     * value leads to the native dialog). A call made while a request is in flight is dropped, and
     * its callback is never invoked.
     */
    private void initializeGdpr(ResultCallback2 callback) {
        // Without a client the callback is never called, so a showAgreeDialog made before
        // initialize gets no answer.
        if (apiClient == null) {
            return;
        }

        // The cached shortcut applies only when a callback is given. A null callback with cached
        // data falls through and fetches again.
        if (callback != null && gdprData != null) {
            callback.onSuccess("");
            return;
        }

        if (gdprRequesting) {
            LorrerelLog.logDebug("Retrieving GDPR data... ignored");
            return;
        }

        try {
            // The flag is set before the asynchronous call, so a second call during the round trip
            // is dropped. Both callbacks and both catch blocks clear it again.
            gdprRequesting = true;

            this.apiClient.requestGdpr(projectId, new ResultCallback2<GdprData.Info>() {
                @Override
                public void onSuccess(GdprData.Info result) {
                    // The flag is cleared before the callback runs, so a callback that starts
                    // another GDPR request is not dropped.
                    gdprRequesting = false;
                    // A null or empty result leaves any earlier gdprData in place.
                    if (result == null || result.getData() == null) {
                        LorrerelLog.logTrace("initialized GDPR result was wrong! showing native agree dialog.");
                    } else {
                        LorrerelLog.logVerbose("initialized GDPR!");
                        // set gdpr data
                        gdprData = result;
                        LorrerelLog.logVerbose(gdprData.toString());
                    }
                    if (callback != null) {
                        callback.onSuccess("");
                    }
                }

                @Override
                public void onFailure(LorreRelError e) {
                    LorrerelLog.logWarning("initialize GDPR fail! showing native agree dialog. " + e.toJsonString());
                    gdprRequesting = false;
                    if (callback != null) {
                        callback.onSuccess("");
                    }
                }
            });
        } catch (Error error) {
            LorrerelLog.logWarning("initializeGDPRData error");
            error.printStackTrace();
            // When the request throws, neither callback runs and the passed callback is not told.
            // Clearing the flag here keeps later calls from being blocked for good.
            gdprRequesting = false;
        } catch (Exception e) {
            LorrerelLog.logError("initializeGDPRData exception", e);
            gdprRequesting = false;
        }
    }

    /**
     * Reports the app status to statusListener. When the current store's flag is "1", the server
     * text is used directly. Otherwise the older updateInfo check runs through requestUpdateUrl and
     * internalUpdateStatus. Nothing happens without a listener or init data.
     */
    private void checkAppStatus() {
        LorrerelLog.logInfo("internalCheckAppStatus - " + statusListener);
        // A listener given to initialize is required. Without one the whole check is skipped,
        // including the older updateInfo path.
        if (statusListener == null || initializeData == null) {
            LorrerelLog.logTrace("statusListener or initializeData is null. ignored!");
            return;
        }

        // A null appStatus goes straight to the updateInfo check below.
        if (initializeData.getData().getAppStatus() != null) {

            // A local snapshot, so everything below reads one result even if a new initialize
            // replaces the field.
            final InitData.InitResult initializeData = this.initializeData;
            InitData.UpdateFlags updateFlags = initializeData.getData().getAppStatus().getUpdateFlags();
            if (updateFlags != null) {

                // Only the exact string "1" turns the check on; null, empty or any other value
                // leaves it off. Stores outside the three cases stay at 0.
                int shouldCheck = 0;
                // The switch picks the flag that belongs to the configured store.
                switch (store) {
                    case GOOGLE:
                        shouldCheck = (TextUtils.isEmpty(updateFlags.getGoogleFlag()) == false && updateFlags.getGoogleFlag().equals("1")) ? 1 : 0;
                        break;
                    case ONE:
                        shouldCheck = (TextUtils.isEmpty(updateFlags.getOneFlag()) == false && updateFlags.getOneFlag().equals("1")) ? 1 : 0;
                        break;
                    case GALAXY:
                        shouldCheck = (TextUtils.isEmpty(updateFlags.getGalaxyFlag()) == false && updateFlags.getGalaxyFlag().equals("1")) ? 1 : 0;
                        break;
                }

                // A null updateFlags or a zero shouldCheck falls through to the updateInfo check
                // below, even though an appStatus exists.
                if (shouldCheck != 0) {

                    String result = "";
                    // The language code from LocaleHelper is matched exactly against each entry's
                    // language list.
                    String language = LocaleHelper.getLanguageCode(context);
                    LorrerelLog.logVerbose("language - " + language);
                    // The first pass takes the first entry whose language list contains the device
                    // language.
                    for (InitData.LocaleText localeText : initializeData.getData().getAppStatus().getLocaleTexts()) {
                        if (localeText.getLanguages().contains(language)) {
                            result = localeText.getText();
                            break;
                        }
                    }
                    if (TextUtils.isEmpty(result)) {
                        // The second pass takes the first entry marked default, skipping null
                        // entries and null flags.
                        for (InitData.LocaleText localeText : initializeData.getData().getAppStatus().getLocaleTexts()) {
                            if (localeText != null && localeText.isDefault() != null) {
                                if (localeText.isDefault()) {
                                    result = localeText.getText();
                                    break;
                                }
                            }
                        }
                    }
                    if (TextUtils.isEmpty(result)) {
                        // The last resort is the bundled text, so the status message is never
                        // empty.
                        result = CommonUtils.getStringFromResource(getInstance().getContext(), StringKeys.FALLBACK_TEXT);
                    }

                    // The URL, version name and force flag all come from the same appStatus block
                    // as the chosen text.
                    AppStatus appStatus = new AppStatus(result,
                            initializeData.getData().getAppStatus().getUrl(),
                            initializeData.getData().getAppStatus().getVersionName(),
                            initializeData.getData().getAppStatus().isForce());

                    statusListener.onUpdate(appStatus);

                    // Returning here keeps the older update check below from firing as well.
                    return;
                }
            }
        }

        // This reads the field, not the local snapshot above, which is only in scope inside the
        // appStatus branch.
        if (initializeData.getData().getUpdateInfo() != null) {

            // fall back to the old update check
            this.apiClient.requestUpdateUrl(
                    projectId,
                    store.name().toLowerCase(Locale.ENGLISH),
                    new ResultCallback2<CheckAppStatusUpdateUrlQuery.Data>() {
                        @Override
                        public void onSuccess(CheckAppStatusUpdateUrlQuery.Data data) {
                            if (data != null &&
                                    data.getUpdateApp() != null &&
                                    data.getUpdateApp().getUrl() != null) {

                                // The URL the server returns becomes the link in the reported
                                // AppStatus.
                                internalUpdateStatus(data.getUpdateApp().getUrl());

                            } else {
                                // A failure or a missing URL passes "", so the version check in
                                // internalUpdateStatus still runs.
                                internalUpdateStatus("");
                            }
                        }

                        @Override
                        public void onFailure(LorreRelError e) {
                            internalUpdateStatus("");
                        }
                    });
        }
    }

    /**
     * Compares whole days since the epoch with the stored day number. Day boundaries fall at
     * midnight UTC, not local midnight. Example: now 1,700,000,000 s is day 19675; a stored 19674
     * gives diff 1, so the intro shows. A stored 0 always shows it.
     */
    private boolean shouldShowIntro() {
        // Converts milliseconds to seconds; the day count comes next.
        long now = System.currentTimeMillis() / 1000;
        long diff = now / 60 / 60 / 24 - SharedPrefsUtils.getLong(getContext(), "name_gamepotdevice", "key_intro_check_oneday", 0L);
        // A stored day later than today gives a negative diff, so the intro stays hidden.
        return 1 <= diff;
    }

    /**
     * Replaces member's linked items with the server list, which getLinkedId reads. Without a
     * callback, failures are only logged.
     */
    final void fetchMemberInfo(final Callback2 callback) {
        this.apiClient.requestMembers(new ResultCallback2<MembersQuery.Data>() {
            @Override
            public void onSuccess(MembersQuery.Data result) {
                // member is read when the answer arrives. After a resetMember in between, the list
                // goes into the new object.
                member.setMemberInfo(result.getMembers().getList());
                if (callback != null) {
                    // callback is optional; null only drops the notification.
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(LorreRelError e) {
                if (callback != null) {
                    callback.onError(e);
                } else {
                    LorrerelLog.logTrace(e.getMessage());
                }
            }
        });
    }

    /**
     * A guest deleting the whole account clears the entire common prefs file, which also holds the
     * guest password (see getGuestPassword). Every other case removes only the last login type.
     * Either way member is replaced, so isLoggedIn becomes false.
     */
    final void resetMember(boolean isAll, String loginType) {
        if (isAll && "guest".equals(loginType)) {
            LorrerelLog.logDebug("guest & deleteMember");
            SharedPrefsUtils.clearPrefs(context, "name_gamepotcommon");
        } else {
            // Only the stored last login type is removed; the guest password and other common
            // prefs stay.
            SharedPrefsUtils.removePref(context, "name_gamepotcommon", "key_lastlogintype");
        }

        member = null;
        member = new LorreRelContentInfo();
    }

    /**
     * Only the password is masked in the log. The callback receives the id extracted from the
     * server's member id.
     */
    final void createMember(final String password, final ResultCallback callback) {
        LorrerelLog.logVerbose("[createMember] password - ***");

        // The third credential argument is always sent as an empty string; only the password
        // varies.
        this.apiClient.requestCreateMember(projectId, store.name().toLowerCase(Locale.ENGLISH), "", password, new ResultCallback2<CreateMemberMutation.Data>() {
            @Override
            public void onSuccess(CreateMemberMutation.Data data) {

                // extractId turns the server's member id into the form passed to the callback.
                String memberId = CommonUtils.extractId(data.getCreateMember().getMember().getId());
                LorrerelLog.logDebug("member id = " + memberId);
                // callback is required here; it is called without a null check.
                callback.onSuccess(memberId);
            }

            @Override
            public void onFailure(LorreRelError e) {
                callback.onError(e);
            }
        });
    }

    /**
     * Returns true only when the callback has been invoked with an update status. Any exception is
     * logged and gives false, with no callback.
     */
    final boolean handleStatus(AppStatusQuery.Data payload, String url, final AppStatusListener callback) {
        try {
            // A missing update block throws here; the outer catch logs it and the method returns
            // false.
            String storeName = payload.getUpdate().getStoreName();

            // A null store name means "not for us". An empty one applies to every store. Any other
            // value must resolve to the current store.
            if (storeName == null || (storeName.equals("") == false
                    && StoreName.fromName(storeName) != store) ) {
                // dismiss
                return false;
            }

            // The UPDATE_MESSAGE resource is used as a format string, filled with the update's
            // version name.
            String updateMessage = String.format(CommonUtils.getStringFromResource(getInstance().getContext(), StringKeys.UPDATE_MESSAGE), payload.getUpdate().getVersionName());

            int currentVersionCode;
            try {
                // The device's version code arrives as a string and is parsed as a decimal int.
                currentVersionCode = Integer.parseInt(deviceInfo.getAppVersionCode());
            } catch (Exception re) {
                LorrerelLog.logError("deviceInfo.getAppVersionCode() is wrong!", re);
                // -1 marks an unparsable code and switches the check below to comparing version
                // names.
                currentVersionCode = -1;
            }

            int updateVersionCode;
            try {
                updateVersionCode = Integer.parseInt(payload.getUpdate().getVersionCode());
            } catch (Exception re) {
                LorrerelLog.logError("initializeData.initializeV2().update().version_code() is wrong!", re);
                updateVersionCode = -1;
            }

            boolean isForce;
            try {
                isForce = payload.getUpdate().isForce();
            } catch (Exception re) {
                LorrerelLog.logError("initializeData.initializeV2().update().is_force() is wrong!", re);
                // When the force flag can't be read, the update is treated as forced.
                isForce = true;
            }

            // A null URL becomes "", so AppStatus never receives null for it.
            if (url == null) {
                url = "";
            }

            // Both codes parsed, so the comparison is numeric. Current 41 with update 42 reports
            // an update; 42 or 43 against 42 reports nothing.
            if (currentVersionCode != -1 && updateVersionCode != -1) {
                LorrerelLog.logVerbose("check version code");

                // An equal or higher installed code leaves this branch and returns false at the
                // end.
                if (currentVersionCode < updateVersionCode) {
                    AppStatus status = new AppStatus(updateMessage,
                            deviceInfo.getAppVersion(),
                            payload.getUpdate().getVersionName(),
                            currentVersionCode,
                            updateVersionCode,
                            isForce, url);
                    callback.onUpdate(status);
                    return true;
                }
            } else {
                // Names are only tested for inequality, so "1.2.0" against "1.1.9" still reports
                // an update.
                if (!deviceInfo.getAppVersion().equals(payload.getUpdate().getVersionName())) {
                    LorrerelLog.logVerbose("check version name");

                    AppStatus status = new AppStatus(updateMessage,
                            deviceInfo.getAppVersion(),
                            payload.getUpdate().getVersionName(),
                            currentVersionCode,
                            updateVersionCode,
                            isForce, url);
                    callback.onUpdate(status);
                    return true;
                }
            }
        } catch (Exception e) {
            LorrerelLog.logError("doCheckUpdateStatus", e);
        }
        return false;
    }

    /**
     * Copies the push, night and ad flags from the sign-in result, then fetches the FCM token
     * asynchronously. callback is reached only through setPushEnable after a token arrives.
     * Without Firebase it returns without calling callback.
     */
    final void registerPushToken(SignInV2Mutation.MemberInfo result, @Nullable Callback2 callback) {
        if (result != null) {
            try {
                // status
                member.setAgreePush(result.getPush());
                member.setAgreeNight(result.getNight());
                member.setAgree(result.getAd());
            } catch (Exception e) {
                LorrerelLog.logTrace("not set push status. so ignored.");
            }
        }

        try {

            // Checking class names first avoids a NoClassDefFoundError when Firebase is not on the
            // classpath.
            if (CommonUtils.isClassAvailable("com.google.firebase.iid.FirebaseInstanceId") == false
                    || CommonUtils.isClassAvailable("com.google.firebase.FirebaseApp") == false) {
                LorrerelLog.logWarning("Ignored because of FirebaseInstanceId class not found. FCM could not operation.");
                return;
            }

            // Only a success listener is attached. A failed token fetch never reaches callback.
            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                @Override
                public void onSuccess(InstanceIdResult instanceIdResult) {
                    String token = instanceIdResult.getToken();
                    LorrerelLog.logVerbose("FCM Token = " + token);
                    // The token is kept in member's pushToken. setPushEnable treats an empty pushToken
                    // as "no token yet".
                    member.setPushToken(token);
                    // The flags are read from member when the token arrives, so setPushEnable
                    // calls made before that moment are included.
                    setPushEnable(member.isAgreePush(), member.isAgreeNight(), member.isAgree(), callback);
                }
            });

        } catch (Exception e) {
            LorrerelLog.logError("Getting FCM token error. Did you set Firebase?", e);
        }
    }

    /**
     * Flattens the key/value list into configJson. A repeated key keeps its last value. A failure
     * on one item skips only that item. A null list leaves the earlier configJson in place.
     */
    private void parseConfig(List<InitData.ConfigItem> config) {
        if (config == null) {
            LorrerelLog.logTrace("config is null");
            return;
        }

        // A new object is built on each call, so keys the server no longer sends disappear.
        JSONObject json = new JSONObject();
        String key;
        for (InitData.ConfigItem item : config) {
            key = item.getKey();
            try {
                // Android's JSONObject.put removes a key when the value is null, so an item with a
                // null value leaves no entry.
                json.put(key, item.getValue());
            } catch (JSONException e) {
                LorrerelLog.logError("config refact error", e);
            }
        }

        LorrerelLog.logVerbose(json.toString());
        // Assigned only after the loop, so readers never see a half-built object.
        configJson = json;
    }

    /**
     * Loads project data from the server; without an API client it does nothing. Each missing
     * section returns without running onSuccess and leaves initialized false, so a caller waiting
     * through executeRequest gets no call. A request failure, by contrast, does run onSuccess.
     */
    private void doInitialize(final Runnable onSuccess) {

        LorrerelLog.logInfo("doInitialize -" + apiClient);
        LorrerelLog.logVerbose("doInitialize -" + projectId);

        // Without an API client onSuccess is never run.
        if (this.apiClient == null) {
            return;
        }

        // The project id and the lower-cased store name identify the project whose data is loaded.
        this.apiClient.requestInitialize(projectId, store.name().toLowerCase(Locale.ENGLISH), new ResultCallback2<InitData.InitResult>() {
            @Override
            public void onSuccess(InitData.InitResult result) {

                LorrerelLog.logVerbose("checking initialize data");

                // The five checks run in order. The first missing section returns, and none of the
                // state below changes.
                if (result == null) {
                    LorrerelLog.logWarning("initialize fail! try again later (result)");
                    return;
                }

                if (result.getData() == null) {
                    LorrerelLog.logWarning("initialize fail! try again later (initialize)");
                    return;
                }

                if (result.getData().getProjectInfo() == null) {
                    LorrerelLog.logWarning("initialize fail! try again later (project)");
                    return;
                }

                if (result.getData().getProductList() == null) {
                    LorrerelLog.logWarning("initialize fail! try again later (itemlist)");
                    return;
                }

                if (result.getData().getConfigList() == null) {
                    LorrerelLog.logWarning("initialize fail! try again later (config)");
                    return;
                }

                // On a signature mismatch the toast is shown and initialization stops, with
                // initialized still false.
                if (isHashKeyValid(result.getData().getProjectInfo().getHashKey()) == false) {
                    LorrerelLog.logWarning("hash key is invalid!");
                    Toast.makeText(context, CommonUtils.getStringFromResource(LorreRelManager.getInstance().getContext(), StringKeys.HASH_KEY_INVALID), Toast.LENGTH_LONG).show();
                    return;
                }

                LorrerelLog.logVerbose("initialized!");

                // Set before the remaining steps, so isInitialized is already true while they run.
                initialized = true;

                // A sandbox project shows the SDK_READY text with VERSION_NAME. Other projects
                // call LorrerelLog.logReset instead.
                if (result.getData().isSandbox()) {
                    Toast.makeText(context, CommonUtils.getStringFromResource(LorreRelManager.getInstance().getContext(), StringKeys.SDK_READY) + " " + context.getResources().getString(StringKeys.VERSION_NAME), Toast.LENGTH_LONG).show();
                } else {
                    LorrerelLog.logReset();
                }

                // This must be assigned before checkAppStatus, parseConfig and the lookups below,
                // since they all read the field.
                initializeData = result;
                LorrerelLog.logVerbose(initializeData.toString());

                // PlugIn URL
                plugInUrl = initializeData.getData().getProjectInfo().getPlugInInfo().getPlugInUrl();
                authorized = initializeData.getData().getProjectInfo().getPlugInInfo().isAuthorized();
                // plugInClient is created only for a non-empty URL. While it is null,
                // doPlugInByUser fails with code 1.
                if (TextUtils.isEmpty(plugInUrl) == false) {
                    // The client carries the project id and the sandbox flag with each request.
                    plugInClient = new ProjectIdHeaderSetter(plugInUrl, projectId, result.getData().isSandbox());
                }

                // AnalyticsLogger starts only after a validated initialization.
                AnalyticsLogger.init(getInstance().getContext(), projectId);

                // app status
                checkAppStatus();

                // The config list has already been checked for null above, so configJson is
                // rebuilt here.
                LorreRelManager.this.parseConfig(initializeData.getData().getConfigList());

                // Started without a callback; the result lands in gdprData and urlData later.
                initializeGdpr(null);

                // With a null callback, a failure is only logged at trace level.
                doInitializeUrls(null);

                // sensClient is created only when a service id exists. setPushEnable skips that
                // registration while it is null.
                try {
                    if (initializeData.getData().getProjectInfo().getSensInfo() != null &&
                            TextUtils.isEmpty(initializeData.getData().getProjectInfo().getSensInfo().getServiceId()) == false) {
                        serviceId = initializeData.getData().getProjectInfo().getSensInfo().getServiceId();

                        // beta chooses between the two gateway hosts before the resource override
                        // is checked.
                        String sensBaseUrl = beta ? "https://sens.beta-apigw.ntruss.com" : "https://sens.apigw.ntruss.com";
                        // A non-empty SENS_URL setting replaces the gateway, as API_URL does for the API.
                        if (TextUtils.isEmpty(context.getResources().getString(StringKeys.SENS_URL)) == false) {
                            sensBaseUrl = context.getResources().getString(StringKeys.SENS_URL);
                        }

                        // The sandbox flag goes to the client along with the chosen base URL.
                        sensClient = new SensClient(sensBaseUrl, result.getData().isSandbox());
                    }
                } catch (Exception e) {
                    LorrerelLog.logError("sens error", e);
                }

                try {
                    // ncpProjectId and helpdeskUrl stay "" until this returns. showOldPage and
                    // showCsWebView calls made earlier see the empty values.
                    apiClient.requestProjectInfo(projectId, new ResultCallback2<ProjectInfoQuery.Data>() {
                        @Override
                        public void onSuccess(ProjectInfoQuery.Data data) {
                            if (data != null && data.getProject() != null) {
                                // This value forms the path segment that showOldPage puts after
                                // its base URL.
                                ncpProjectId = data.getProject().getNcpProjectId();
                                // showCsWebView looks for "helpdesk_beta" in this value.
                                helpdeskUrl = data.getProject().getExtraPermission();
                            }
                        }

                        @Override
                        public void onFailure(LorreRelError e) {
                            LorrerelLog.logWarning(e.getMessage());
                        }
                    });
                } catch (Exception e) {
                    LorrerelLog.logError("ncp project id error", e);
                }

                LorrerelLog.logVerbose("executeOnSuccess - " + onSuccess);

                if (onSuccess != null) {
                    // This runs before the project info request above has answered.
                    onSuccess.run();
                }
            }

            @Override
            public void onFailure(LorreRelError e) {
                LorrerelLog.logWarning("initialize fail! try again later. " + e.toJsonString());
                // onSuccess still runs after a failure, so waiting callers continue. They must
                // check isInitialized() themselves.
                initialized = false;

                if (onSuccess != null) {
                    onSuccess.run();
                }
            }
        });
    }

    /**
     * Every call asks the server again. A success overwrites urlData even with null, while a
     * failure keeps the earlier value.
     */
    private void doInitializeUrls(final ResultCallback2 callback) {
        LorrerelLog.logVerbose("doInitializeUrls");

        if (this.apiClient == null) {
            return;
        }

        try {
            // The project id is the only parameter.
            this.apiClient.requestInitializeUrls(projectId, new ResultCallback2<InitializeUrlsData>() {
                @Override
                public void onSuccess(InitializeUrlsData result) {
                    // A null result is stored too, which clears the URL data that the policy pages
                    // check.
                    urlData = result;

                    if (callback != null) {
                        // The callback gets "" on success; callers read urlData instead of the
                        // value passed.
                        callback.onSuccess("");
                    }
                }

                @Override
                public void onFailure(LorreRelError e) {
                    LorrerelLog.logTrace(e.getMessage());
                    if (callback != null) {
                        // The error goes to the callback unchanged.
                        callback.onFailure(e);
                    }
                }
            });
        } catch (Error error) {
            LorrerelLog.logWarning("doInitializeUrls error");
            error.printStackTrace();
        } catch (Exception e) {
            LorrerelLog.logError("doInitializeUrls exception", e);
        }
    }

    /**
     * Same store filter, version rules and defaults as handleStatus, but it reads updateInfo
     * and reports through statusListener.onUpdate. Nothing is reported when no update
     * applies.
     */
    private void internalUpdateStatus(String url) {
        try {
            // Reads the current field when the server answers. A missing updateInfo throws, and
            // the outer catch logs it.
            String storeName = initializeData.getData().getUpdateInfo().getStoreName();

            if (storeName == null || (storeName.equals("") == false
                    && StoreName.fromName(storeName) != store) ) {
                // dismiss
                return;
            }

            // The same format resource as in handleStatus, filled with updateInfo's version name.
            String updateMessage = String.format(CommonUtils.getStringFromResource(getInstance().getContext(), StringKeys.UPDATE_MESSAGE), initializeData.getData().getUpdateInfo().getVersionName());

            int currentVersionCode;
            try {
                currentVersionCode = Integer.parseInt(deviceInfo.getAppVersionCode());
            } catch (Exception re) {
                LorrerelLog.logError("deviceInfo.getAppVersionCode() is wrong!", re);
                currentVersionCode = -1;
            }

            int updateVersionCode;
            try {
                updateVersionCode = Integer.parseInt(initializeData.getData().getUpdateInfo().getVersionCode());
            } catch (Exception re) {
                LorrerelLog.logError("initializeData.initialize().update().version_code() is wrong!", re);
                updateVersionCode = -1;
            }

            boolean isForce;
            try {
                isForce = initializeData.getData().getUpdateInfo().isForce();
            } catch (Exception re) {
                LorrerelLog.logError("initializeData.initialize().update().is_force() is wrong!", re);
                isForce = true;
            }

            if (url == null) {
                url = "";
            }

            if (currentVersionCode != -1 && updateVersionCode != -1) {
                LorrerelLog.logVerbose("check version code");

                // The same rule as handleStatus applies: installed code 41 with update code 42
                // reports, while 42 against 42 stays silent.
                if (currentVersionCode < updateVersionCode) {
                    AppStatus status = new AppStatus(updateMessage,
                            deviceInfo.getAppVersion(),
                            initializeData.getData().getUpdateInfo().getVersionName(),
                            currentVersionCode,
                            updateVersionCode,
                            isForce, url);
                    statusListener.onUpdate(status);
                }
            } else {
                if (!deviceInfo.getAppVersion().equals(initializeData.getData().getUpdateInfo().getVersionName())) {
                    LorrerelLog.logVerbose("check version name");

                    AppStatus status = new AppStatus(updateMessage,
                            deviceInfo.getAppVersion(),
                            initializeData.getData().getUpdateInfo().getVersionName(),
                            currentVersionCode,
                            updateVersionCode,
                            isForce, url);
                    statusListener.onUpdate(status);
                }
            }

        } catch (Exception e) {
            LorrerelLog.logError("doInternalUpdateStatus", e);
        }
    }

    /**
     * Re-queries the product list on every call. An existing handler is only reconnected, and it
     * keeps the Activity it was created with.
     */
    final void setupBilling(Activity activity) {

        LorrerelLog.logInfo("setupBilling - " + store.name());
        // This runs before the early return, so the server product list is refreshed even when a
        // handler already exists.
        queryProductList();

        // connect is the only step taken for an existing handler; a new activity argument is
        // ignored.
        if (billingInterface != null) {
            LorrerelLog.logDebug("billing already set. so just check queryPurchases!");
            billingInterface.connect();
            return;
        }

        try {
            switch (store) {
                case GOOGLE: {
                    // For the GOOGLE store, the PAYMENT_STORE resource picks MyCard or Google
                    // billing. A value matching neither case leaves billingInterface null.
                    StoreType paymentStore = StoreType.fromName(context.getResources().getString(StringKeys.PAYMENT_STORE));
                    // The payment store is logged before the choice below.
                    LorrerelLog.logDebug("payment is " + paymentStore.name());

                    switch (paymentStore) {
                        case MYCARD:
                            // The MyCard handler also gets the API client and project id.
                            billingInterface = new MycardPurchaseHandler(apiClient, activity, projectId, purchaseListener);
                            break;
                        case NONE:
                        case GOOGLE:
                            String publicKey = "";
                            // The Google handler is built with an empty public key.
                            billingInterface = new GoogleBillingManager(activity, publicKey, purchaseListener);
                            break;
                    }
                    break;
                }
                case ONE: {
                    // Missing init data throws here; the outer catch logs it and leaves
                    // billingInterface null.
                    String publicKey = initializeData.getData().getProjectInfo().getOneStoreInfo().getPublicKey();
                    // An empty public key or a missing IAP class leaves billingInterface null, so
                    // purchase then only logs.
                    if (TextUtils.isEmpty(publicKey)) {
                        LorrerelLog.logTrace("publickey of store is empty.");
                        break;
                    }

                    // The class is looked up by name, so a build without that IAP library never
                    // touches its classes.
                    if (CommonUtils.isClassAvailable("com.lanrania.sdk.iap.PurchaseClient") == false) {
                        LorrerelLog.logTrace("store is one but iap_sdk-v21.xx.xx.aar file did not import. ignored");
                        break;
                    }

                    billingInterface = new OneStoreBillingClient(activity, publicKey, purchaseListener);
                    break;
                }
                case GALAXY: {
                    // The two null arguments are passed as they are.
                    billingInterface = new GalaxyStoreBilling(activity, projectId, null, null, purchaseListener);
                    break;
                }
                // NONE and any other value only log a warning.
                default:
                    LorrerelLog.logWarning("store is wrong! " + store.name());
                    break;
            }

        } catch (Exception e) {
            LorrerelLog.logError("setupBilling error", e);
        }
    }

    /**
     * Runs on the UI thread because showWebView requires it. The base URL comes first from the
     * OLD_PAGE_BASE_URL resource, then the cached dash URL, then the cached domain with port 8080.
     * Only the first two add ncpProjectId and the token. With no base at all, nothing opens.
     */
    private void showOldPage(final Activity activity, final String path) {
        LorrerelLog.logVerbose("showOldPage - " + path);
        // The whole URL choice runs inside the Runnable, so ncpProjectId and the token are read
        // when it runs on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String url;
                String oldPageBaseUrl = context.getResources().getString(StringKeys.OLD_PAGE_BASE_URL);
                String dashUrl = SharedPrefsUtils.getString(context, "name_gamepotdevice", "key_dash", "");
                if (TextUtils.isEmpty(oldPageBaseUrl) == false) {
                    url = oldPageBaseUrl + "/" + ncpProjectId + path
                            + CommonUtils.buildQueryParams(projectId, store.name().toLowerCase(Locale.ENGLISH)) + "&token=" + getToken();
                } else if (TextUtils.isEmpty(dashUrl) == false) {
                    url = dashUrl + "/" + ncpProjectId + path
                            + CommonUtils.buildQueryParams(projectId, store.name().toLowerCase(Locale.ENGLISH)) + "&token=" + getToken();
                } else {
                    // key_domain holds the build API URL or the domain the license server last
                    // returned.
                    url = SharedPrefsUtils.getString(context, "name_gamepotdevice", "key_domain", "");
                    if (TextUtils.isEmpty(url) == false) {
                        url += ":8080" + path + CommonUtils.buildQueryParams(projectId, store.name().toLowerCase(Locale.ENGLISH));
                    }
                }

                // An empty domain leaves url empty, and only a trace log follows.
                if (TextUtils.isEmpty(url) == false) {
                    LorreRelManager.getInstance().showWebView(activity, url);
                } else {
                    LorrerelLog.logTrace("domain url was wrong. " + url);
                }
            }
        });
    }

    /**
     * Needs a project id and a member id; otherwise it fails with code 2. The arguments are stored
     * on member before the request, so they remain even when linking fails. loginType is read back
     * by getChannel, channelToken by getChannelToken and userId by getChannelId.
     */
    final void doLinkAccount(final Activity activity, final String userId, final String channelToken, final String loginType, final String password, final String email, final ResultCallback callback) {
        if (TextUtils.isEmpty(projectId) == false && TextUtils.isEmpty(this.member.getMemberId()) == false) {
            member.setChannel(loginType);
            member.setChannelToken(channelToken);
            member.setChannelId(userId);
            // LoginResultCallback receives every argument of the link request, including the
            // password and email that the sign-in call itself does not carry.
            this.apiClient.requestSignIn(projectId, this.member.getMemberId(), this.store.name().toLowerCase(Locale.ENGLISH), "", password, new LoginResultCallback(this, userId, loginType, email, callback, activity, channelToken, password));
        } else {
            LorrerelLog.logTrace("project id or member id are empty - " + projectId + ", " + member.getMemberId());
            callback.onError(new LorreRelError(2, "project id or member id are empty - " + projectId + ", " + member.getMemberId()));
        }
    }

    /**
     * An empty server key or an unreadable local signature counts as valid. Otherwise the server
     * value is a comma-separated list matched exactly. Only the local signature is trimmed, so
     * with "AAA, BBB" the entry " BBB" never matches "BBB".
     */
    private boolean isHashKeyValid(String hashKey) {
        if (TextUtils.isEmpty(hashKey)) {
            return true;
        }
        // Only the local signature is trimmed before the comparison.
        String applicationSignature = CommonUtils.getSignatureHash(context).trim();

        if (TextUtils.isEmpty(applicationSignature)) {
            LorrerelLog.logTrace("applicationSignature is empty.");
            return true;
        }

        // Example: "AAA,BBB" with local signature "BBB" matches the second entry and returns true.
        String[] hashKeys = hashKey.split(",");
        for (int i = 0; i < hashKeys.length; i++) {
            if (hashKeys[i].equals(applicationSignature)) {
                LorrerelLog.logDebug("match key!");
                return true;
            }
        }

        // Any mismatch ends in false, and doInitialize then shows the hash key toast.
        return false;
    }

    /**
     * On success the shared list is cleared and refilled. An empty response or a failure keeps the
     * previous list.
     */
    private void queryProductList() {
        LorrerelLog.logInfo("getItems");

        try {
            // The item type "inapp", the "store_id" argument and the lower-cased store name select
            // the items.
            this.apiClient.requestItemList(
                    projectId, "inapp", "store_id", store.name().toLowerCase(Locale.ENGLISH), new ResultCallback2<ItemListQuery.Data>() {

                        @Override
                        public void onSuccess(ItemListQuery.Data data) {

                            try {
                                if (data == null || data.getItems() == null || data.getItems().getList() == null) {
                                    LorrerelLog.logTrace("result is empty. skip...");
                                    return;
                                }

                                // The list is created lazily on the first good answer.
                                if (purchaseDetails == null) {
                                    purchaseDetails = new ProductList();
                                } else {
                                    // Clearing before refilling means products removed on the
                                    // server disappear from the list.
                                    purchaseDetails.clear();
                                }

                                String name, type, productId, priceCurrencyCode, priceAmount;

                                for (ItemListQuery.Item item : data.getItems().getList()) {

                                    if (item != null && item.getItem() != null && item.getItem().getPrices() != null) {
                                        // A null or empty name or type becomes "", so every
                                        // ProductDetail holds non-null strings.
                                        name = TextUtils.isEmpty(item.getItem().getName()) ? "" : item.getItem().getName();
                                        type = TextUtils.isEmpty(item.getItem().getType()) ? "" : item.getItem().getType();
                                    } else {
                                        LorrerelLog.logTrace("price of item is empty. skip...");
                                        continue;
                                    }

                                    for (ItemListQuery.Price price : item.getItem().getPrices()) {
                                        try {
                                            priceCurrencyCode = TextUtils.isEmpty(price.getCurrencyCode()) ? "" : price.getCurrencyCode();
                                            priceAmount = TextUtils.isEmpty(price.getPrice()) ? "" : price.getPrice();
                                            productId = TextUtils.isEmpty(price.getProductId()) ? "" : price.getProductId();
                                            // Double.parseDouble("") throws, so a price with an
                                            // empty amount is dropped. Other prices of the same
                                            // item are still added.
                                            purchaseDetails.add(new ProductList.ProductDetail(name, "inapp", productId, Double.parseDouble(priceAmount), priceCurrencyCode, type));
                                        } catch (Exception e) {
                                            LorrerelLog.logError("purchaseDetailList add error", e);
                                        }
                                    }
                                }

                                LorrerelLog.logDebug("purchaseDetailList - " + purchaseDetails.toString());
                            } catch (Exception e) {
                                LorrerelLog.logError("getItems error", e);
                            }
                        }

                        // A failure is ignored, and the previous list stays in place.
                        @Override
                        public void onFailure(LorreRelError e) {
                        }
                    });
        } catch (Exception e) {
            LorrerelLog.logError("getItems request was failed", e);
        }
    }

    /**
     * Checks only the product list from init data for the current store. It is false before
     * initialization and for other stores.
     */
    private boolean isProductValid(String productId) {
        boolean result = false;

        if (initializeData != null) {
            LorrerelLog.logVerbose("validateProductId");

            // NONE and other stores match no case, so the result stays false.
            switch (store) {
                case GALAXY:
                    // The first matching product id ends the search.
                    for (InitData.GalaxyItem item : initializeData.getData().getProductList().getGalaxyItems()) {
                        if (item.getProductId().equals(productId)) {
                            result = true;
                            break;
                        }
                    }
                    break;
                case GOOGLE:
                    for (InitData.GoogleItem initItem : initializeData.getData().getProductList().getGoogleItems()) {
                        if (initItem.getProductId().equals(productId)) {
                            result = true;
                            break;
                        }
                    }
                    break;
                case ONE:
                    for (InitData.OneItem item : initializeData.getData().getProductList().getOneItems()) {
                        if (item.getProductId().equals(productId)) {
                            result = true;
                            break;
                        }
                    }
                    break;
            }

        }

        return result;
    }

    /**
     * Created once as 16 random characters and stored. The same password is returned until that
     * prefs file is cleared.
     */
    final String getGuestPassword() {
        String password = SharedPrefsUtils.getString(getContext(), "name_gamepotcommon", "key_guestpassword", "");
        if (TextUtils.isEmpty(password)) {
            LorrerelLog.logVerbose("password is empty. so make password");
            // The password is stored right after it is made, so every later call returns the same
            // value.
            password = CommonUtils.randomString(16);
            SharedPrefsUtils.putString(getContext(), "name_gamepotcommon", "key_guestpassword", password);
        }

        return password;
    }

    public StoreName getStore() {
        return store;
    }

    public String getToken() {
        // Before initialize there is no member, so "" is returned.
        if (member == null) {
            return "";
        }

        LorrerelLog.logInfo("getToken");
        return member.getToken();
    }

    public boolean isSdkEnabled() {
        return sdkEnabled;
    }

    public boolean isAuthorized() {
        return authorized;
    }

    /**
     * @return true if the api client exists and initialization succeeded
     */
    public boolean isInitialized() {
        // initialize sets both back, so a re-initialize reports false until the new doInitialize
        // succeeds.
        return this.apiClient != null && initialized;
    }

    public boolean isSandbox() {
        // Before a validated initialization this is false, whatever the project's settings.
        if (initializeData == null) {
            return false;
        }
        return initializeData.getData().isSandbox();
    }

    /**
     * Logged in means both a member id (memberId) and a token (token) are present.
     */
    public boolean isLoggedIn() {
        if (member == null) {
            return false;
        }

        // Example: a member id with an empty token still counts as logged out.
        return TextUtils.isEmpty(member.getMemberId()) == false && TextUtils.isEmpty(member.getToken()) == false;
    }

    /**
     * Releasing the handler means the next setupBilling builds a new one.
     */
    public void destroy() {
        LorrerelLog.logInfo("onDestroy");
        if (billingInterface != null) {
            // onDestroy runs before the reference is dropped, so the handler can release its
            // connection.
            billingInterface.onDestroy();
            billingInterface = null;
        }

        // The logger is released last.
        LorrerelLog.logDestroy();
    }

    public void onResume(Activity activity) {
        // queryPurchase applies its own login, handler and store checks. The activity argument is
        // not used.
        queryPurchase();
    }

    public void runWhenReady(@NonNull final AppStatusListener callback) {
        // The checker is handed to executeRequest, so it runs once initialization has finished or
        // failed, or at once when already initialized or when there is no client.
        AppStatusChecker checker = new AppStatusChecker(this, callback);
        getInstance().executeRequest(checker);
    }

    /**
     * Opens the current store's page using the ids from init data. Any exception, including
     * missing init data, is only logged.
     */
    public void openAppStore(Activity activity) {
        try {
            Intent marketIntent;
            // The NONE store matches no case, and nothing opens.
            switch (store) {
                case ONE:
                    try {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.setClassName("com.skt.skaf.A000Z00040", "com.skt.skaf.A000Z00040.A000Z00040");
                        intent.setAction("COLLAB_ACTION");
                        // The store URI is passed as bytes built from the ONE store id in the init
                        // data.
                        intent.putExtra("com.skt.skaf.COL.URI", ("PRODUCT_VIEW/" + initializeData.getData().getProjectInfo().getStoreIds().getOneStoreId() + "/0").getBytes());
                        intent.putExtra("com.skt.skaf.COL.REQUESTER", "A000Z00040");
                        // The explicit component is started first. The onestore URI below runs
                        // only when this throws.
                        activity.startActivity(intent);
                        // This break leaves the switch. The URI intent below runs only when the
                        // explicit intent throws.
                        break;
                    } catch (Exception e1) {
                        // fall back to the store uri below
                    }

                    marketIntent = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("onestore://common/product/" + initializeData.getData().getProjectInfo().getStoreIds().getOneStoreId()));
                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(marketIntent); // start activity
                    break;
                case GOOGLE:
                    // The GOOGLE case opens the market details page for the Google id in the init
                    // data.
                    marketIntent = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + initializeData.getData().getProjectInfo().getStoreIds().getGoogleId()));
                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(marketIntent); // start activity
                    break;
                case GALAXY:
                    // The GALAXY case opens the product page for the Galaxy id in the init data.
                    marketIntent = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("samsungapps://ProductDetail/" + initializeData.getData().getProjectInfo().getStoreIds().getGalaxyId()));
                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(marketIntent); // start activity
                    break;
            }
        } catch (Exception e) {
            LorrerelLog.logError("openAppStore", e);
        }
    }

    /**
     * Checks run in this order, each with its own error code: no listener (log only), not
     * initialized (3001, and initialization restarts so the caller must retry), not logged in (4),
     * empty id (5001), id not in the init product list (5002). After that, a purchase already in
     * progress makes this call do nothing.
     */
    @UiThread
    public void purchase(@NonNull final String productId, final String serverId, final String playerId, final String payload, final String productName) {

        LorrerelLog.logInfo("purchase - " + productId + ", " + serverId + ", " + playerId + ", " + payload + ", " + productName);

        // A call off the UI thread is handled by checkUiThread before any other check.
        CommonUtils.checkUiThread();

        if (purchaseListener == null) {
            LorrerelLog.logWarning("Not set listener. Put the setPurchaseListener api in onCreate in Activity");
            return;
        }

        // The listener gets the error right away. The retry of initialization does not resume this
        // purchase.
        if (!initialized) {
            if (purchaseListener != null) {
                purchaseListener.onError(new LorreRelError(3001, CommonUtils.getStringFromResource(context, StringKeys.NETWORK_ERROR)));
            }
            // doInitialize runs with no follow-up Runnable, so nothing is resumed when it
            // finishes.
            doInitialize(null);

            return;
        }

        if (this.isLoggedIn() == false) {
            LorrerelLog.logTrace("token or member id are empty - " + member.getToken() + ", " + member.getMemberId());
            if (purchaseListener != null) {
                purchaseListener.onError(new LorreRelError(4, CommonUtils.getStringFromResource(context, StringKeys.MEMBER_EMPTY_ERROR)));
            }

            return;
        }

        if (TextUtils.isEmpty(productId)) {
            if (purchaseListener != null) {
                purchaseListener.onError(new LorreRelError(5001, "productId is empty!"));
            }
            return;
        }

        // Only the init data's product list for the current store is consulted, not the list from
        // queryProductList.
        if (isProductValid(productId) == false) {
            LorrerelLog.logTrace("productid was wrong!");
            if (purchaseListener != null) {
                purchaseListener.onError(new LorreRelError(5002, "productid was wrong!"));
            }
            return;
        }

        if (billingInterface != null) {
            if (!billingInterface.isBilling()) {
                // The busy flag is set before the server check, so a second tap during the round
                // trip is ignored. Every failure path below clears it. The success path leaves it
                // set when handing off to billingInterface.purchase.
                billingInterface.setBilling(true);

                String paymentStore;
                try {
                    // A missing PAYMENT_STORE resource falls back to NONE's name.
                    paymentStore = StoreType.fromName(context.getResources().getString(StringKeys.PAYMENT_STORE)).name();
                } catch (Resources.NotFoundException rnfe) {
                    paymentStore = StoreType.NONE.name();
                }

                // The server id, player id, payload and product name travel to the server as one
                // JSON string.
                String extra = new PurchaseExtra(serverId, playerId, payload, productName).toJsonString();
                // The lower-cased store and payment store names go with the product id to the
                // server check.
                this.apiClient.requestPurchase(
                        projectId,
                        store.name().toLowerCase(Locale.ENGLISH),
                        paymentStore.toLowerCase(Locale.ENGLISH),
                        productId,
                        extra,
                        new ResultCallback2<CheckPurchaseMutation.CheckPurchaseData>() {
                            @Override
                            public void onSuccess(CheckPurchaseMutation.CheckPurchaseData data) {

                                if (data != null && data.getCheckPurchase() != null && data.getCheckPurchase().getStatus() != null) {

                                    Integer status = data.getCheckPurchase().getStatus();
                                    String userId = data.getCheckPurchase().getUserId();

                                    // Only status 1 continues to the store purchase. Any other
                                    // status, or a missing one, ends with error 5000.
                                    if (status != null && status == 1) {

                                        // An empty user id keeps whatever id the handler already
                                        // has.
                                        if (!TextUtils.isEmpty(userId)) {
                                            // The server's user id reaches the billing handler
                                            // before billingInterface.purchase runs.
                                            billingInterface.setUserId(userId);
                                        }

                                        // The same arguments reach the store purchase, and its
                                        // outcome goes to the listener held by the handler.
                                        billingInterface.purchase(productId, serverId, playerId, payload, productName);

                                    } else {
                                        billingInterface.setBilling(false);
                                        if (purchaseListener != null) {
                                            purchaseListener.onError(new LorreRelError(5000, "checkPurchase error occurred. (1)"));
                                        }
                                    }

                                } else {
                                    billingInterface.setBilling(false);
                                    if (purchaseListener != null) {
                                        purchaseListener.onError(new LorreRelError(5000, "checkPurchase error occurred. (2)"));
                                    }
                                }
                            }

                            @Override
                            public void onFailure(LorreRelError e) {
                                billingInterface.setBilling(false);
                                if (purchaseListener != null) {
                                    purchaseListener.onError(e);
                                }
                            }
                        });
            } else {
                LorrerelLog.logTrace("Processing. ignore..");
            }

        } else {
            // No error reaches purchaseListener here; the purchase ends with only a trace log.
            LorrerelLog.logTrace("billingInterface is null. please check the log.");
        }
    }

    /**
     * Uses the same busy gate as purchase, but makes no server check and does not set the flag
     * itself.
     */
    @UiThread
    void purchaseVoided(@NonNull final String orderId, @NonNull final String productId) {

        LorrerelLog.logInfo("purchaseVoided - " + orderId + ", productId - " + productId);
        CommonUtils.checkUiThread();

        if (billingInterface != null) {
            if (!billingInterface.isBilling()) {
                // The voided order id and product id go straight to the handler.
                billingInterface.purchaseWithVoidedId(orderId, productId);
            } else {
                LorrerelLog.logTrace("Processing. ignore..");
            }
        } else {
            LorrerelLog.logTrace("billingInterface is null. please check the log.");
        }
    }

    /**
     * Reconnects billing only for a logged-in GOOGLE store with a handler, and only when no
     * purchase is in progress. A non-empty PAYMENT_STORE other than google, such as mycard, skips
     * it. An empty value counts as google.
     */
    public void queryPurchase() {
        LorrerelLog.logInfo("queryPurchase");

        // Logged-out users and a missing handler are skipped without a log.
        if (!isLoggedIn() || billingInterface == null) {
            return;
        }

        if (store == StoreName.GOOGLE) {

            // The resource is read for each call, not cached.
            String param = context.getResources().getString(StringKeys.PAYMENT_STORE);

            // Lower-casing first means "GOOGLE" or "Google" in the resource also count as google.
            param = param.toLowerCase(Locale.ENGLISH);

            // only the google payment store is queried
            if (TextUtils.isEmpty(param) == false && param.equals(StoreType.GOOGLE.name().toLowerCase(Locale.ENGLISH)) == false) {
                return;
            }

            // A running purchase is not interrupted by a reconnect.
            if (!billingInterface.isBilling()) {
                billingInterface.connect();
            }
        }
    }

    public void doCreateLinking(final String userId, final String password, final String loginType, final String email, final ResultCallback callback) {

        LorrerelLog.logInfo("doCreateLinking - " + userId + ", " + password + ", " + loginType);
        // An offline device fails at once with code 4002, before any request.
        if (CommonUtils.isNetworkConnected(context) == false) {
            callback.onError(new LorreRelError(4002, CommonUtils.getStringFromResource(context, StringKeys.NETWORK_ERROR)));
            return;
        }

        // The linking goes to the current member's id. ConfigCheckCallback gets this manager and
        // the caller's callback.
        this.apiClient.requestCreateLinking(projectId, this.member.getMemberId(), userId, password, loginType, email,
                new ConfigCheckCallback(this, callback));
    }

    /**
     * Toast needs the main Looper, so other threads only get the log line.
     */
    public void showToast(final String message) {
        // The main Looper is compared with the calling thread's Looper. A thread without one gets
        // null and takes the log-only branch.
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            Toast.makeText(getInstance().getContext(), message, Toast.LENGTH_LONG).show();
            LorrerelLog.logTrace(message);
        } else {
            LorrerelLog.logTrace(message);
        }
    }

    public void doDeleteLinking(String linkingId, ResultCallback callback) {
        LorrerelLog.logInfo("doDeleteLinking - " + linkingId);

        // This offline check uses code 4002, like doCreateLinking.
        if (CommonUtils.isNetworkConnected(context) == false) {
            callback.onError(new LorreRelError(4002, CommonUtils.getStringFromResource(context, StringKeys.NETWORK_ERROR)));
            return;
        }

        // ServerCheckCallback handles the answer with this manager and the caller's callback.
        this.apiClient.requestDeleteLinking(projectId, linkingId,
                new ServerCheckCallback(this, callback));
    }

    public void doDeleteMember(String loginType, final Callback2 callback) {
        LorrerelLog.logInfo("doDeleteMember - " + loginType);
        // Offline uses code 3001 here, unlike the 4002 of the linking calls.
        if (CommonUtils.isNetworkConnected(context) == false) {
            callback.onError(new LorreRelError(3001, CommonUtils.getStringFromResource(context, StringKeys.NETWORK_ERROR)));
            return;
        }

        if (this.isLoggedIn() == false) {
            LorrerelLog.logTrace("token or member id are empty - " + member.getToken() + ", " + member.getMemberId());
            callback.onError(new LorreRelError(4, CommonUtils.getStringFromResource(context, StringKeys.MEMBER_EMPTY_ERROR)));
            return;
        }

        // Example: serviceId "s" and member id "m" give "/push/v2/services/s/users/m".
        String path = "/push/v2/services/" + serviceId + "/users/" + this.member.getMemberId();
        // A DELETE signature for that path is requested first. SensAuthCallback gets the path and
        // the login type to finish the deletion.
        this.apiClient.requestNcpSignature(projectId, "DELETE", path, new SensAuthCallback(this, path, loginType, callback));
    }

    public void setSdkEnabled(boolean sdkEnabled) {
        this.sdkEnabled = sdkEnabled;
    }

    /**
     * Returns the first entry whose provider user id equals providerName. It returns "" when
     * nothing matches or when fetchMemberInfo hasn't loaded the items yet.
     */
    public String getLinkedId(String providerName) {
        LorrerelLog.logInfo("getLinkedId - " + providerName);
        if (member == null || this.member.getMemberInfo() == null) {
            LorrerelLog.logWarning(CommonUtils.getStringFromResource(context, StringKeys.LINKED_ID_ERROR));
            return "";
        }

        String linkId = "";
        for (MembersQuery.Member item : member.getMemberInfo()) {
            // The match is on the provider's name, and the provider's id is what is returned.
            if (item.getProvider().getName().equals(providerName)) {
                linkId = item.getProvider().getId();
                break;
            }
        }
        return linkId;
    }

    public void doGuest(final Activity activity, String loginType, ResultCallback callback) {
        LorrerelLog.logInfo("doGuest - " + loginType);
        if (CommonUtils.isNetworkConnected(context) == false) {
            callback.onError(new LorreRelError(3001, CommonUtils.getStringFromResource(context, StringKeys.NETWORK_ERROR)));
            return;
        }

        // getDeviceId always returns a value, at worst its all-zero default.
        String deviceId = getDeviceId();

        // GuestSignInCallback finishes the guest login with the activity, login type and caller's
        // callback.
        this.apiClient.requestGuest(this.projectId, deviceId, new GuestSignInCallback(this, activity, loginType, callback));
    }

    public void setPurchaseListener(CancellableBillingCallback purchaseListener) {
        // initialize clears this field, so it has to be set after initialize.
        this.purchaseListener = purchaseListener;
    }

    /**
     * With an FCM token, this updates the topic subscriptions, the server agreement and the
     * SensClient registration. Without a token it only records the three flags on member and
     * reports success. registerPushToken later calls back in with these stored flags once a token
     * arrives.
     */
    public void setPushEnable(boolean pushEnabled, boolean nightPushEnabled, boolean adEnabled, @Nullable Callback2 callback) {
        // Before initialize this returns without calling callback.
        if (member == null) {
            return;
        }

        LorrerelLog.logInfo("setPushEnable - " + pushEnabled + ", " + nightPushEnabled + ", " + adEnabled + ", " + member.getPushToken());

        // The push token is the only thing that chooses between the full update and the flags-only
        // branch.
        if (TextUtils.isEmpty(this.member.getPushToken()) == false) {

            try {
                // Each setting uses both an "android"-prefixed topic and a plain topic.
                if (pushEnabled) {
                    // Turning push on subscribes to both general topics; the night topics follow
                    // the night flag.
                    FirebaseMessaging.getInstance().subscribeToTopic("androidpush");
                    FirebaseMessaging.getInstance().subscribeToTopic("push");

                    // Night topics are kept only while push is on. Turning push off removes all
                    // four topics.
                    if (nightPushEnabled) {
                        FirebaseMessaging.getInstance().subscribeToTopic("androidnightpush");
                        FirebaseMessaging.getInstance().subscribeToTopic("nightpush");
                    } else {
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("androidnightpush");
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("nightpush");
                    }
                } else {
                    // Push off removes all four topics; nightPushEnabled is ignored for the
                    // subscriptions.
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("androidpush");
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("push");

                    FirebaseMessaging.getInstance().unsubscribeFromTopic("androidnightpush");
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("nightpush");
                }
            } catch (Exception e) {
                LorrerelLog.logError("setPushEnable error", e);
            }

            // callback reports only this agreement update. The outcome of the SensClient
            // registration below is never passed to it.
            this.apiClient.updateAgreement(projectId, member.getPushToken(), pushEnabled, nightPushEnabled, adEnabled,
                    new ResultCallback2<SetMemberMutation.Data>() {
                        @Override
                        public void onSuccess(SetMemberMutation.Data data) {

                            if (data != null){
                                try {
                                    // The server's values replace the flags on member, so member
                                    // reflects what the server stored, not the arguments.
                                    member.setAgreePush(data.getSetMember().getMember().getPush());
                                    member.setAgreeNight(data.getSetMember().getMember().getNight());
                                    member.setAgree(data.getSetMember().getMember().getAd());
                                } catch (Exception e) {
                                    LorrerelLog.logTrace("not set push status. so ignored.");
                                }
                            }

                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }

                        @Override
                        public void onFailure(LorreRelError e) {
                            if (callback != null) {
                                callback.onError(e);
                            }
                        }
                    });

            try {
                // Without a SensClient the registration is skipped and only the agreement update
                // above runs.
                if (sensClient != null) {

                    // Example: serviceId "s" gives the path "/push/v2/services/s/users".
                    final String path = "/push/v2/services/" + serviceId + "/users";
                    // A POST signature for the path is fetched first; the registration runs inside
                    // its callback.
                    apiClient.requestNcpSignature(projectId, "POST", path, new ResultCallback2<GetNcpSignatureQuery.Data>() {
                        @Override
                        public void onSuccess(GetNcpSignatureQuery.Data result) {

                            // All three signing values must be present. Otherwise the registration
                            // is skipped silently.
                            if (result == null || result.getNcpSignature() == null || TextUtils.isEmpty(result.getNcpSignature().getAccessKey())
                                    || TextUtils.isEmpty(result.getNcpSignature().getTimestamp()) || TextUtils.isEmpty(result.getNcpSignature().getSignature())
                            ) {
                                return;
                            }

                            JSONObject props = new JSONObject();

                            try {
                                // The body uses the current member id, the FCM token and the
                                // lower-cased store name.
                                props.put("userId", getMemberId());
                                // "GCM" is sent as the device type.
                                props.put("deviceType", "GCM");
                                props.put("deviceToken", member.getPushToken());
                                props.put("channelName", store.name().toLowerCase(Locale.ENGLISH));

                                // 광고 여부
                                props.put("isNotificationAgreement", pushEnabled);
                                props.put("isAdAgreement", adEnabled);
                                props.put("isNightAdAgreement", nightPushEnabled);

                                // 국가/지역코드
                                props.put("country", Locale.getDefault().getCountry());
                                // 언어코드
                                props.put("language", CommonUtils.getSensLanguageCode(Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry()));
                                // 타임존
                                props.put("timezone", TimeZone.getDefault().getRawOffset() / 1000);

                            } catch (JSONException e) {
                                // A JSON failure is only logged. Whatever props already holds is
                                // still posted.
                                LorrerelLog.logError("sens body error", e);
                            }

                            // The access key, signature and timestamp from the signature answer
                            // sign the POST.
                            sensClient.withSignature(
                                    result.getNcpSignature().getAccessKey(),
                                    result.getNcpSignature().getSignature(),
                                    result.getNcpSignature().getTimestamp())
                                    .post(path, props.toString(), new ResultCallback<String>() {
                                        @Override
                                        public void onSuccess(String result) {
                                        }

                                        @Override
                                        public void onError(LorreRelError e) {
                                            LorrerelLog.logTrace(e.toString());
                                        }
                                    });

                        }

                        @Override
                        public void onFailure(LorreRelError e) {
                            LorrerelLog.logTrace(e.toString());
                        }
                    });
                }
            } catch (Exception e) {
                LorrerelLog.logError("sens error", e);
            }
        } else {

            LorrerelLog.logTrace("FCM token not set. ignored...");
            // Without a token the flags are only kept on member, where registerPushToken later
            // reads them.
            member.setAgreePush(pushEnabled);
            member.setAgreeNight(nightPushEnabled);
            member.setAgree(adEnabled);

            if (callback != null) {
                callback.onSuccess();
            }
        }
    }

    public void setup(@NonNull Context context) {
        // Empty strings and a null listener mean the project id and license URL come from
        // resources, and no app status is reported.
        this.initialize(context, "", "", null);
    }

    /**
     * The social id is stored in socialId and read back by getSocialId.
     */
    public void setSocialId(String id) {
        LorrerelLog.logInfo("setSocialId - " + id);
        // Before initialize there is no member, and the id is dropped.
        if (this.member == null) {
            return;
        }

        this.member.setSocialId(id);
    }

    /**
     * The provider name is stored in socialProvider and read back by getSocialProvider.
     */
    public void setSocialProvider(String providerName) {
        LorrerelLog.logInfo("setSocialProvider - " + providerName);
        // Before initialize there is no member, and the provider name is dropped.
        if (this.member == null) {
            return;
        }

        this.member.setSocialProvider(providerName);
    }

    public void doLinkingByUser(final Activity activity, final String userId, final String accessToken, final String loginType, final String email, ResultCallback callback) {
        LorrerelLog.logInfo("doLinkingByUser - " + userId + ", " + loginType);

        // Offline fails at once with code 3001.
        if (CommonUtils.isNetworkConnected(context) == false) {
            callback.onError(new LorreRelError(3001, CommonUtils.getStringFromResource(context, StringKeys.NETWORK_ERROR)));
            return;
        }

        // The lookup uses the user id and login type. TokenLoginCallback gets the access token and
        // email for the step after the lookup.
        apiClient.requestFindLinking(
                projectId,
                userId,
                loginType,
                new TokenLoginCallback(this, activity, userId, accessToken, loginType, email, callback)
        );
    }

    /**
     * An empty uuid fails with code 3 before any request.
     */
    public void doLoginByThirdPartySDK(final Activity activity, String uuid, String loginType, ResultCallback callback) {
        LorrerelLog.logInfo("doLoginByThirdPartySDK - " + uuid);
        if (CommonUtils.isNetworkConnected(context) == false) {
            callback.onError(new LorreRelError(3001, CommonUtils.getStringFromResource(context, StringKeys.NETWORK_ERROR)));
            return;
        }

        // The empty check runs after the network check, so offline wins when both apply.
        if (TextUtils.isEmpty(uuid)) {
            callback.onError(new LorreRelError(3, "memberid is empty."));
            return;
        }

        // TokenSignInCallback finishes the login with the activity and login type.
        this.apiClient.requestTokenSignIn(
                projectId,
                store.name().toLowerCase(Locale.ENGLISH),
                uuid,
                new TokenSignInCallback(this, callback, activity, loginType));
    }

    // Can change project id
    public void initialize(@NonNull Context context, String ovrProjectId, String licenseUrl, AppStatusListener listener) {
        // A null context is handled by requireNonNullValue before anything else runs.
        this.context = CommonUtils.requireNonNullValue(context);
        // The SDK version is logged through android.util.Log, before LorrerelLog is set up.
        Log.i("version", "Playbase : " + this.context.getResources().getString(StringKeys.VERSION_NAME));

        try {
            // The logger is prepared before the first LorrerelLog call below.
            LorrerelLog.initLogger();
            LorrerelLog.logInfo("setup");

            // set project id
            if (TextUtils.isEmpty(ovrProjectId)) {
                // An empty argument falls back to the PROJECT_ID resource.
                ovrProjectId = context.getResources().getString(StringKeys.PROJECT_ID);
            }

            // The store is read before the project id check, so a failed setup still replaces the
            // store field.
            store = StoreName.fromName(context.getResources().getString(StringKeys.STORE));

            if (TextUtils.isEmpty(ovrProjectId)) {
                String message = "setup failed. You must set 'lorrerel_project_id' in build.gradle!";
                showToast(message);
                LorrerelLog.logWarning(message);
                return;
            }

            // projectId is assigned before the store check, so a NONE store stops setup with the
            // new project id but the earlier state.
            projectId = ovrProjectId;

            if (store == StoreName.NONE) {
                String message = "setup failed. You must set 'lorrerel_store' in build.gradle!";
                showToast(message);
                LorrerelLog.logWarning(message);
                return;
            }

            // initialize variables
            ncpProjectId = "";
            helpdeskUrl = "";
            initialized = false;
            gdprRequesting = false;
            initializeData = null;
            gdprData = null;
            urlData = null;
            billingInterface = null;
            sensClient = null;

            // A fresh member has no id or token, so every initialize leaves the user logged out in
            // memory.
            member = new LorreRelContentInfo();

            // Device info is rebuilt from the current context.
            deviceInfo = new LorreRelDeviceInfo(this.context);
            // A null listener turns off app status reporting for this run.
            statusListener = listener;
            // apiClient is nulled on purpose. The license callback below creates a client only if
            // neither URL path has set one first.
            apiClient = null;
            // The purchase listener and the web view dialog are cleared along with the rest.
            purchaseListener = null;
            webView = null;

            // Try to use given base url by build.gradle
            final String baseUrl = context.getResources().getString(StringKeys.API_URL);
            LorrerelLog.logDebug("api url = " + baseUrl);

            // Only values starting with "http" are accepted. Any other value, including empty,
            // goes through the cache and the license server instead.
            if (TextUtils.isEmpty(baseUrl) == false && baseUrl.startsWith("http")) {
                try {
                    LorrerelLog.logVerbose("init to use api url in build.gradle");
                    // The build URL is also stored as key_domain, which showOldPage uses as its
                    // last fallback.
                    SharedPrefsUtils.putString(this.context, "name_gamepotdevice", "key_domain", baseUrl);
                    // A client built here skips the cache and the license server entirely.
                    this.apiClient = new GraphqlClient(baseUrl);
                    this.doInitialize(null);
                } catch (Exception e) {
                    LorrerelLog.logError("api url was wrong", e);
                }
            } else {
                LorrerelLog.logTrace("api url is wrong. so fetching base url using license server");

                // The cache holds whatever domain the build URL or the license server stored last.
                final String baseUrlInCache = SharedPrefsUtils.getString(this.context, "name_gamepotdevice", "key_domain", "");
                // A cached domain starts initialization at once, without waiting for the license
                // server.
                if (TextUtils.isEmpty(baseUrlInCache) == false) {
                    try {
                        LorrerelLog.logVerbose("init to use domain in cache");
                        // A failure while building this client is logged, and the license server
                        // is still asked below.
                        this.apiClient = new GraphqlClient(baseUrlInCache);
                        this.doInitialize(null);
                    } catch (Exception e) {
                        LorrerelLog.logError("baseurl on cache was wrong. skip for getting to server", e);
                    }
                }

                // The license server is queried even when the cached domain was used, so the cache
                // gets refreshed. The new domain is then used only on a later initialize.
                LorrerelLog.logVerbose("connect to license server");

                String url;

                // A licenseUrl passed by the caller is used as is, with no beta or region
                // override.
                if (TextUtils.isEmpty(licenseUrl) == false) {
                    url = licenseUrl;
                } else {
                    try {
                        // Only a missing resource is caught here; an empty one is handled next.
                        url = context.getResources().getString(StringKeys.LICENSE_URL);
                    } catch (Resources.NotFoundException rnfe) {
                        LorrerelLog.logTrace("license url was not found in resource. Use default license url.");
                        url = "";
                    }

                    if (TextUtils.isEmpty(url)) {
                        url = "https://license.example/fw/v1";
                    }

                    // beta replaces both the resource and the default URL.
                    if (beta) {
                        url = "https://license-beta.example/v1";
                    }

                    // A known region replaces any URL chosen above, including the beta one. An
                    // unknown region keeps it, and a missing region resource is ignored. None of
                    // this applies when licenseUrl was passed in.
                    try {
                        // The region is lower-cased, so "SG" and "sg" both match.
                        String region = context.getResources().getString(StringKeys.REGION).toLowerCase(Locale.ENGLISH);
                        LorrerelLog.logVerbose("region = " + region);

                        if (region.equals("sg")) {
                            url = "https://license.example/fw/sg-v1";
                        }
                        if (region.equals("jp")) {
                            url = "https://license.example/fw/jp-v1";
                        }
                        if (region.equals("eu")) {
                            url = "https://license.example/fw/de-v1";
                        }
                        if (region.equals("us")) {
                            url = "https://license-us.example/fw/us-v1";
                        }
                    } catch (Resources.NotFoundException rnfe) {
                        // ignore
                    }
                }

                try {
                    // The config is fetched from the chosen URL with the project id. The response
                    // JSON carries the domain, socket, dash and dashapi values.
                    new HeaderInterceptor(url, projectId, true).get("/config", null, new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                // cache domain for network connection
                                final JSONObject json = new JSONObject(result);

                                LorrerelLog.logVerbose("save/update domain to cache");
                                // optString returns "" for a missing key, so a response without a
                                // field clears that cached value.
                                SharedPrefsUtils.putString(LorreRelManager.this.context, "name_gamepotdevice", "key_domain", json.optString("domain"));
                                SharedPrefsUtils.putString(LorreRelManager.this.context, "name_gamepotdevice", "key_socket", json.optString("socket"));
                                SharedPrefsUtils.putString(LorreRelManager.this.context, "name_gamepotdevice", "key_dash", json.optString("dash"));
                                SharedPrefsUtils.putString(LorreRelManager.this.context, "name_gamepotdevice", "key_dashapi", json.optString("dashapi"));

                                // A client is created here only when neither earlier path made
                                // one. Otherwise the fresh domain just goes into the cache.
                                if (apiClient == null) {
                                    LorrerelLog.logVerbose("init to use domain in license server");
                                    // The domain from this answer becomes the backend only when
                                    // nothing else was set up.
                                    apiClient = new GraphqlClient(json.optString("domain"));
                                    doInitialize(null);
                                }
                            } catch (Exception e) {
                                LorrerelLog.logError("license parsing error", e);
                            }
                        }

                        @Override
                        public void onError(LorreRelError error) {
                            // On failure only a warning is logged. Without an earlier client,
                            // apiClient stays null and no initialization happens.
                            LorrerelLog.logWarning("license network failure - " + error.toJsonString());
                        }
                    });
                } catch (Exception e) {
                    LorrerelLog.logError("failed to connecting license server", e);
                }
            }
        } catch (Exception e) {
            LorrerelLog.logError("setup failed", e);
            // Returning here skips validatePackage, as do the two setup-failed returns above.
            return;
        }

        try {
            // Any exception from the Firebase provider check is swallowed, so setup is never
            // stopped by it.
            validatePackage();
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * A logout on the server keeps the guest password, because resetMember is called with false
     * here.
     */
    public void doLogout(String loginType, @NonNull final Callback2 callback) {

        LorrerelLog.logInfo("doLogout - " + loginType);

        if (CommonUtils.isNetworkConnected(context) == false) {
            callback.onError(new LorreRelError(3001, CommonUtils.getStringFromResource(context, StringKeys.NETWORK_ERROR)));
            return;
        }

        // Logged-out users fail with code 4 before any request.
        if (this.isLoggedIn() == false) {
            LorrerelLog.logTrace("token or member id are empty - " + member.getToken() + ", " + member.getMemberId());
            callback.onError(new LorreRelError(4, CommonUtils.getStringFromResource(context, StringKeys.MEMBER_EMPTY_ERROR)));
            return;
        }

        // The member id and lower-cased store name identify the session to end.
        this.apiClient.requestLogout(projectId, this.member.getMemberId(), this.store.name().toLowerCase(Locale.ENGLISH), new ResultCallback2<SignOutMutation.Data>() {
            @Override
            public void onSuccess(SignOutMutation.Data data) {
                // Local state is reset only after the server confirms the logout.
                resetMember(false, loginType);
                callback.onSuccess();
            }

            @Override
            public void onFailure(LorreRelError e) {
                callback.onError(e);
            }
        });
    }

    /**
     * Asks the plug-in server whether this social account is already known. Status 1 logs in with
     * the returned user id, and status 0 links the account. Any other status is reported with the
     * server's message.
     */
    public void doPlugInByUser(final Activity activity, final String userId, final String accessToken, String loginType, final String email, final ResultCallback callback) {

        LorrerelLog.logInfo("doPlugInByUser - " + userId + ", " + loginType);

        if (CommonUtils.isNetworkConnected(context) == false) {
            callback.onError(new LorreRelError(3001, CommonUtils.getStringFromResource(context, StringKeys.NETWORK_ERROR)));
            return;
        }

        // Without a plug-in URL in the init data there is no client, and the call fails with code
        // 1.
        if (plugInClient == null) {
            callback.onError(new LorreRelError(1, "PlugIn Client is null"));
            return;
        }
        // A failed put is only logged, and the body is sent with whatever fields it holds.
        JSONObject props = new JSONObject();

        try {
            props.put("socialProvider", loginType);
            props.put("socialId", userId);
            props.put("projectId", projectId);
            // The sandbox flag comes from the init data, and it is false before initialization.
            props.put("sandbox", this.isSandbox());
        } catch (Exception e) {
            LorrerelLog.logWarning(e.getMessage());
        }

        // The social provider, social id, project id and sandbox flag go to the external auth
        // endpoint.
        plugInClient.post("/v1/auth/external", props.toString(), new ResultCallback() {
            @Override
            public void onSuccess(Object result) {

                try {
                    JSONObject json = new JSONObject(result.toString());
                    // optInt returns 0 when "status" is missing or not a number, so that response
                    // takes the linking branch.
                    int status = json.optInt("status");
                    String externalUserId = json.optString("userId");
                    String message = json.optString("message");
                    if (status == 1) {
                        if (TextUtils.isEmpty(externalUserId)) {
                            callback.onError(new LorreRelError(status, "MemberID is Empty!"));
                        } else {
                            // The user id from the plug-in server replaces the caller's userId for
                            // the login.
                            LorreRelManager.this.doLoginByThirdPartySDK(activity, externalUserId, loginType, callback);
                        }
                    } else if (status == 0) {
                        // The linking uses the caller's own user id and access token, not anything
                        // from the response.
                        LorreRelManager.this.doLinkingByUser(activity, userId, accessToken, loginType, email, callback);
                    } else {
                        callback.onError(new LorreRelError(status, message));
                    }
                } catch (Exception e) {
                    LorrerelLog.logWarning(e.getMessage());
                    // A response that can't be parsed is reported as code 4003 with the parser's
                    // message.
                    callback.onError(new LorreRelError(4003, e.getMessage()));
                }
            }

            @Override
            public void onError(LorreRelError error) {
                // The original error is replaced by a fixed code 4000.
                callback.onError(new LorreRelError(4000, "/v1/auth/externallogin error"));
            }
        });
    }

    // 약관 동의 창 보여주기
    @UiThread
    public void showAgreeDialog(@NonNull Activity activity, @NonNull ConsentInfo userInfo, @NonNull ResultCallback<AgreeInfo> listener) {
        LorrerelLog.logInfo("showAgreeDialog");
        // ConsentStartCallback gets the activity, user info and listener. initializeGdpr always
        // reports success, so the callback decides by reading gdprData.
        initializeGdpr(new ConsentStartCallback(this, activity, userInfo, listener));
    }

    public void doPurchase(StoreType storeType,
                           String uuid,
                           String serverId,
                           String playerId,
                           String currencyCode,
                           String orderId,
                           String payload,
                           double amount,
                           int quantity,
                           String productName, @NonNull final ResultCallback callback) {

        LorrerelLog.logInfo("doPurchase - " + storeType.name().toLowerCase(Locale.ENGLISH) + ", " + uuid + ", " + serverId + ", " + playerId + ", " + currencyCode + ", " + orderId + ", " + payload + ", " + amount);

        // The member uuid, order id, store, payment store type, amount, quantity and product name
        // all go to the server record.
        this.apiClient.requestPayment(
                projectId,
                uuid,
                currencyCode,
                serverId,
                playerId,
                store.name().toLowerCase(Locale.ENGLISH),
                orderId,
                storeType.name().toLowerCase(Locale.ENGLISH),
                payload,
                amount,
                quantity,
                productName,
                new ResultCallback2<CreatePurchaseMutation.CreatePurchaseData>() {
                    @Override
                    public void onSuccess(CreatePurchaseMutation.CreatePurchaseData data) {
                        // Success carries only "", with no payment data.
                        callback.onSuccess("");
                    }

                    @Override
                    public void onFailure(LorreRelError e) {
                        callback.onError(e);
                    }
                });
    }

    /**
     * The dialog can't be cancelled, so the user must pick a button. Close is always offered.
     * Detail appears only for maintenance with a URL. Update opens the URL, or the app store when
     * there is none. Later appears only when the update is not forced, and it returns the result
     * payload through onResult.
     */
    public void showAppStatusPopup(@NonNull final Activity activity, @NonNull final AppStatus status, @NonNull final ResultListener listener) {
        LorrerelLog.logInfo("showAppStatusPopup - " + status.toString());

        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            // Without cancel the dialog can't be dismissed by back or an outside touch.
            builder.setCancelable(false);

            builder.setMessage(status.getMessage());

            // Close calls listener.onClose and nothing else.
            builder.setNegativeButton(CommonUtils.getStringForAppContext(StringKeys.CLOSE_BUTTON), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if (listener != null) {
                        listener.onClose();
                    }
                }
            });

            // Types other than MAINTENANCE and NEEDUPDATE show only the Close button.
            switch (status.getType()) {
                case MAINTENANCE:
                    if (TextUtils.isEmpty(status.getUrl()) == false) {
                        builder.setPositiveButton(CommonUtils.getStringForAppContext(StringKeys.DETAIL_BUTTON), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(status.getUrl()));
                                    activity.startActivity(intent);
                                } catch (Exception e) {
                                    LorrerelLog.logError("maintenance detail url error", e);
                                }
                                if (listener != null) {
                                    listener.onClose();
                                }
                            }
                        });
                    }
                    break;
                case NEEDUPDATE:

                    builder.setPositiveButton(CommonUtils.getStringForAppContext(StringKeys.UPDATE_BUTTON), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            try {
                                // A non-empty URL is opened with ACTION_VIEW; otherwise
                                // openAppStore picks the store page.
                                if (!TextUtils.isEmpty(status.getUrl())) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(status.getUrl()));
                                    activity.startActivity(intent);
                                } else {
                                    openAppStore(activity);
                                }
                            } catch (Exception e) {

                                LorrerelLog.logError("url was wrong!", e);
                                // If the URL can't be opened, the store page is the fallback.
                                openAppStore(activity);
                            }

                            if (listener != null) {
                                listener.onClose();
                            }
                        }
                    });

                    // A forced update shows only Close and Update.
                    if (status.isForce() == false) {
                        builder.setNeutralButton(CommonUtils.getStringForAppContext(StringKeys.LATER_BUTTON), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                if (listener != null) {
                                    // Later is the only button that calls onResult. The others
                                    // call onClose.
                                    listener.onResult(status.getResultPayload());
                                }
                                dialog.dismiss();
                            }
                        });
                    }
                    break;
                default:
                    break;
            }

            // If showing directly throws, for example off the main thread, the show is retried on
            // the UI thread. Any other failure falls back to a toast.
            try {
                builder.create().show();
            } catch (Exception exception) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        builder.create().show();
                    }
                });
            }
        } catch (Exception e) {
            // Any failure while building the dialog shows the message as a toast instead.
            Toast.makeText(activity, status.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public void doPurchaseVoided(StoreType storeType, String uuid,
                                 String serverId,
                                 String playerId,
                                 String currencyCode,
                                 String orderId,
                                 String payload,
                                 String productId,
                                 double amount,
                                 int quantity,
                                 String productName, @NonNull final ResultCallback callback) {

        LorrerelLog.logInfo("doPurchaseVoided - " + storeType.name().toLowerCase(Locale.ENGLISH) + ", " + serverId + ", " + playerId + ", " + currencyCode + ", " + orderId + ", " + payload + ", " + productId + ", " + amount);

        // The member uuid, order id, product id, amount, quantity and product name go into the
        // voided purchase record.
        this.apiClient.requestCreatePurchaseVoided(projectId, uuid, serverId, orderId, playerId, currencyCode, store.name().toLowerCase(Locale.ENGLISH), payload, storeType.name().toLowerCase(Locale.ENGLISH),
                productId, amount, quantity, productName, new ResultCallback2<CreatePurchaseVoidedMutation.Data>() {
                    @Override
                    public void onSuccess(CreatePurchaseVoidedMutation.Data data) {
                        // Success carries only "", with no server data.
                        callback.onSuccess("");
                    }

                    @Override
                    public void onFailure(LorreRelError e) {
                        callback.onError(e);
                    }
                });
    }

    /**
     * The newer CS page needs the cached dashapi URL and a helpdeskUrl containing "helpdesk_beta".
     * In every other case the old page opens.
     */
    @UiThread
    public void showCsWebView(final Activity activity) {
        LorrerelLog.logInfo("showCSWebView");
        CommonUtils.checkUiThread();

        // An empty cached dashapi URL always leads to the old page.
        String baseUrl = SharedPrefsUtils.getString(context, "name_gamepotdevice", "key_dashapi", "");

        if (TextUtils.isEmpty(baseUrl) == false) {
            if (TextUtils.isEmpty(helpdeskUrl) == false && helpdeskUrl.contains("helpdesk_beta")) {
                String url = baseUrl + "/v2/cs?projectId=" + projectId + "&language=" + LocaleHelper.getLanguageCode(getInstance().getContext()) + "&token=" + getToken();
                // The back button is enabled for this page.
                showWebViewWithBack(activity, url, true);
                return;
            }
        }

        // The old CS page path goes to showOldPage's URL choice.
        showOldPage(activity, "/cs/question");
    }

    /**
     * Without an API client the runnable runs at once, before any initialization. When already
     * initialized it also runs at once. Otherwise it runs after doInitialize, which includes the
     * failure path.
     */
    public void executeRequest(final Runnable onInitialize) {
        LorrerelLog.logInfo("executeRequest isInitialized - " + initialized + ", " + onInitialize);

        // Without a client the Runnable still runs, so callers must check isInitialized
        // themselves.
        if (this.apiClient == null) {
            if (onInitialize != null) {
                onInitialize.run();
            }
            return;
        }

        if (initialized) {
            if (onInitialize != null) {
                onInitialize.run();
            }
        } else {
            // Each call made before initialization finishes starts a new doInitialize request.
            doInitialize(onInitialize);
        }
    }

    /**
     * In intro mode the notice is shown at most once per UTC day. Other calls always ask the
     * server. The dialog opens only for a count above zero.
     */
    @UiThread
    public void showNotice(@NonNull Activity activity, final boolean isIntro, @Nullable final LorreRelNoticeDialog.SchemeListener listener) {
        LorrerelLog.logInfo("showNotice");
        CommonUtils.checkUiThread();

        // shouldShowIntro only reads the stored day, and this method never writes it.
        if (isIntro) {
            if (!shouldShowIntro()) {
                LorrerelLog.logTrace("It will be ignored within a day.");
                return;
            }
        }

        // The project id and lower-cased store name select the notice.
        this.apiClient.requestNotice(this.projectId, store.name().toLowerCase(Locale.ENGLISH), new ResultCallback2<NoticeAppQuery.Data>() {
            @Override
            public void onSuccess(NoticeAppQuery.Data data) {
                if (data != null && data.getNotice() != null && data.getNotice().getCount() > 0) {
                    // The dialog gets the notice data, the intro flag and the optional scheme
                    // listener.
                    new LorreRelNoticeDialog(activity, data.getNotice(), isIntro, listener).show();
                } else {
                    LorrerelLog.logDebug("There is nothing to show.");
                }
            }

            @Override
            public void onFailure(LorreRelError e) {
                LorrerelLog.logTrace(e.getMessage());
            }
        });
    }

    /**
     * Returns the cached device id. Otherwise it derives one from ANDROID_ID, caches it and
     * returns it. If the derivation fails, the default is returned and nothing is cached, so the
     * next call tries again.
     */
    String getDeviceId() {
        String id = "";
        try {

            // The all-zero string is getString's default, so an unset pref reads as this marker.
            String uuid = SharedPrefsUtils.getString(getContext(), "name_gamepotdevice", "key_ssaid", "00000000-0000-0000-0000-000000000000");
            if (TextUtils.isEmpty(uuid) == false) {
                // getString's default value here doubles as the "not derived yet" marker.
                if ("00000000-0000-0000-0000-000000000000".equals(uuid)) {
                    // A null ANDROID_ID leaves id empty, and the default is returned below.
                    String androidId = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                    if (androidId != null) {
                        // nameUUIDFromBytes is deterministic (MD5, type 3), so the same ANDROID_ID
                        // always yields the same upper-case id, even after the prefs are cleared.
                        id = UUID.nameUUIDFromBytes(androidId.getBytes()).toString().toUpperCase(Locale.ENGLISH);
                        SharedPrefsUtils.putString(getContext(), "name_gamepotdevice", "key_ssaid", id);
                    }
                } else {
                    id = uuid;
                }
            }
        } catch (Exception e) {
        }

        // An empty id, from a null ANDROID_ID, an empty stored value or an exception, gives the
        // all-zero default.
        return !TextUtils.isEmpty(id) ? id : "00000000-0000-0000-0000-000000000000";
    }

    // Adid 가져오기
    public String getAdid() {
        // Before initialize there is no member, so "" is returned.
        if (member == null) {
            return "";
        }

        LorrerelLog.logInfo("getAdid - " + member.getAdid());
        return member.getAdid();
    }

    /**
     * 개인정보 처리방침 창 보여주기
     */
    @UiThread
    public void showPrivacy(final Activity activity) {
        LorrerelLog.logInfo("showPrivacy");
        CommonUtils.checkUiThread();

        // The URLs are fetched again on every call, so the page shown follows the newest server
        // data.
        doInitializeUrls(new ResultCallback2<String>() {
            @Override
            public void onSuccess(String result) {

                // A missing or empty privacy URL opens the old policy page.
                if (urlData != null && urlData.getData() != null && !TextUtils.isEmpty(urlData.getData().getPrivacyUrl())) {
                    showWebView(activity, urlData.getData().getPrivacyUrl());
                } else {
                    // The old privacy page goes through showOldPage's base URL choice.
                    showOldPage(activity, "/policy/privacy");
                }
            }

            @Override
            public void onFailure(LorreRelError e) {
                LorrerelLog.logTrace("showTerms - onFailure - " + e.toString());
                showOldPage(activity, "/policy/privacy");
            }
        });
    }

    public Context getContext() {
        return context;
    }

    // 환불정책 창 보여주기
    @UiThread
    public void showRefundPolicy(final Activity activity) {
        LorrerelLog.logInfo("showPrivacy");
        CommonUtils.checkUiThread();

        // Like showPrivacy, this refreshes the URLs before deciding.
        doInitializeUrls(new ResultCallback2<String>() {
            @Override
            public void onSuccess(String result) {

                // A missing or empty refund URL opens the old refund policy page.
                if (urlData != null && urlData.getData() != null && !TextUtils.isEmpty(urlData.getData().getRefundUrl())) {
                    showWebView(activity, urlData.getData().getRefundUrl());
                } else {
                    showOldPage(activity, "/policy/refund");
                }
            }

            @Override
            public void onFailure(LorreRelError e) {
                LorrerelLog.logTrace("showTerms - onFailure - " + e.toString());
                showOldPage(activity, "/policy/refund");
            }
        });
    }

    // 앱 약관 동의 데이터 가져오기
    public ConsentInfo getUserInfo() {
        // The stored consent info is returned as is.
        return consentInfo;
    }

    /**
     * 이용약관 창 보여주기
     */
    @UiThread
    public void showTerms(final Activity activity) {
        LorrerelLog.logInfo("showTerms");

        CommonUtils.checkUiThread();

        // Like showPrivacy, this refreshes the URLs before deciding.
        doInitializeUrls(new ResultCallback2<String>() {
            @Override
            public void onSuccess(String result) {

                // A missing or empty terms URL opens the old terms page.
                if (urlData != null && urlData.getData() != null && !TextUtils.isEmpty(urlData.getData().getTermsUrl())) {
                    showWebView(activity, urlData.getData().getTermsUrl());
                } else {
                    showOldPage(activity, "/policy/terms");
                }
            }

            @Override
            public void onFailure(LorreRelError e) {
                LorrerelLog.logTrace("showTerms - onFailure - " + e.toString());
                showOldPage(activity, "/policy/terms");
            }
        });
    }

    // Channel 가져오기
    public String getChannel() {
        // Before initialize there is no member, so "" is returned.
        if (member == null) {
            return "";
        }

        LorrerelLog.logInfo("getChannel - " + member.getChannel());
        return member.getChannel();
    }

    /**
     * Google store only. Billing is set up as soon as the server answers, before validation, so a
     * handler exists even on the error paths. A single bad item cancels the whole dialog with
     * error 6000.
     */
    @UiThread
    public void showVoidDialog(@NonNull final Activity activity,
                               @NonNull final LorreRelVoidBuilder voidBuilder,
                               @NonNull final Callback2 callback
    ) {

        LorrerelLog.logInfo("showVoidDialog");

        // Other stores return without calling callback.
        if (store != StoreName.GOOGLE) {
            LorrerelLog.logTrace("Only supports Google store");
            return;
        }

        CommonUtils.checkUiThread();

        this.apiClient.requestVoidedPurchases(
                projectId,
                getInstance().getMemberId(),
                new ResultCallback2<VoidedPurchasesQuery.Data>() {
                    @Override
                    public void onSuccess(VoidedPurchasesQuery.Data result) {

                        // The handler is built as soon as the answer arrives. VoidDialog receives
                        // the field read below, and that field can still be null when setupBilling
                        // built nothing.
                        setupBilling(activity);

                        if (result == null || result.getVoidedPurchases() == null || result.getVoidedPurchases().getList() == null) {

                            LorrerelLog.logTrace("result was wrong!");
                            callback.onError(new LorreRelError(6000, "VoidedsQuery.Data was wrong."));

                            return;
                        }

                        // A count of zero is reported as error 6000, like malformed data.
                        if (result.getVoidedPurchases().getCount() == 0) {
                            LorrerelLog.logTrace("count is 0");
                            callback.onError(new LorreRelError(6000, "count is 0"));
                            return;
                        }

                        // Every item is checked before the dialog opens.
                        for (VoidedPurchasesQuery.Item item : result.getVoidedPurchases().getList()) {
                            if (item == null || item.getItem() == null) {
                                LorrerelLog.logTrace("item was wrong!");
                                callback.onError(new LorreRelError(6000, "item was wrong."));
                                return;
                            }
                        }

                        // The dialog gets the API client, the billing handler, the builder, the
                        // whole result and the callback.
                        new VoidDialog(activity, apiClient, billingInterface, voidBuilder, result, callback).show();

                    }

                    @Override
                    public void onFailure(LorreRelError e) {
                        // The request error is replaced by code 6000 with an empty message.
                        callback.onError(new LorreRelError(6000, ""));
                    }
                }
        );
    }

    public String getChannelId() {
        // Before initialize there is no member, so "" is returned.
        if (member == null) {
            return "";
        }
        LorrerelLog.logInfo("getChannelId - " + member.getChannelId());
        return member.getChannelId();
    }

    @UiThread
    public void showWebView(Activity activity, String url) {
        // Opens in NORMAL mode with no close listener.
        showWebViewInternal(activity, url, WebViewDialog.Mode.NORMAL, null);
    }

    public String getChannelToken() {
        // Before initialize there is no member, so "" is returned.
        if (member == null) {
            return "";
        }
        LorrerelLog.logInfo("getChannelToken");
        return member.getChannelToken();
    }

    /**
     * Only one web view dialog at a time. A call made while one is showing is dropped, not queued.
     */
    @UiThread
    void showWebViewInternal(final Activity activity, final String url, WebViewDialog.Mode mode, WebViewDialog.CloseListener closeListener) {

        LorrerelLog.logInfo("showWebView - " + url);

        CommonUtils.checkUiThread();

        // A dialog that was dismissed still sits in the field, but isShowing lets a new one open.
        if (webView != null && webView.isShowing()) {
            LorrerelLog.logDebug("showWebView is Showing");
            return;
        }

        // The dialog gets the project id and lower-cased store name along with the mode, URL and
        // close listener.
        webView = new WebViewDialog(activity, projectId, store.name().toLowerCase(Locale.ENGLISH), mode, url, closeListener);
        webView.show();
    }

    public LorreRelDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    @UiThread
    public void showWebViewWithBack(Activity activity, String url, boolean backPressEnabled) {
        // A false flag gives the same NORMAL mode as showWebView.
        showWebViewInternal(activity, url, backPressEnabled ? WebViewDialog.Mode.NORMALWITHBACK : WebViewDialog.Mode.NORMAL, null);
    }

    // GDPR 데이터 가져오기
    public GdprData.Info getGdprData() {
        // Hides a result whose data part is empty, so callers see only null or usable data.
        if (gdprData == null || gdprData.getData() == null) {
            return null;
        } else {
            LorrerelLog.logInfo("getInitializeGDPRData - " + gdprData.getData().toString());
            return gdprData;
        }
    }

    /**
     * Warns when Firebase's init provider authority isn't "<package>.firebaseinitprovider".
     * Example: package com.a.b with authority com.a.b.firebaseinitprovider passes; any other
     * prefix shows a toast. A missing provider throws NameNotFoundException, which is logged.
     */
    void validatePackage() {
        try {
            // An empty or "unknown" package name ends the check with no warning.
            String packageName = getDeviceInfo().getPackageName();

            if (TextUtils.isEmpty(packageName) || packageName.equals("unknown")) {
                return;
            }

            // The provider is looked up by this app's package and Firebase's init provider class
            // name.
            ComponentName componentName = new ComponentName(packageName, "com.google.firebase.provider.FirebaseInitProvider");

            ProviderInfo providerInfo = getContext().getPackageManager().getProviderInfo(componentName, PackageManager.GET_META_DATA);

            if (providerInfo == null || TextUtils.isEmpty(providerInfo.authority)) {
                return;
            }

            if (providerInfo.authority.contains(".firebaseinitprovider")) {
                // String.split takes a regular expression, so the leading dot matches any
                // character. Example: "com.a.b.firebaseinitprovider" splits to "com.a.b" in
                // result[0].
                String[] result = providerInfo.authority.split(".firebaseinitprovider");
                // An empty prefix gives no toast; only a different non-empty prefix does.
                if (!TextUtils.isEmpty(result[0]) && result[0].equals(packageName) == false) {
                    showToast("[WARNING] Firebase resolver did not work correctly. [" + providerInfo.authority + "]");
                }
            } else {
                LorrerelLog.logWarning("\".firebaseinitprovider\" not found!. Maybe Firebase was updated. " + providerInfo.authority);
            }

        } catch (Exception e) {
            LorrerelLog.logError("validPackage - [CHECK 1] exception", e);
        }
    }

    // MemberId 가져오기
    public String getMemberId() {
        // Before initialize there is no member, so "" is returned.
        if (member == null) {
            return "";
        }
        LorrerelLog.logInfo("getMemberId - " + member.getMemberId());
        return member.getMemberId();
    }

    public String getPlugInUrl() {
        // null until an initialization has run.
        return this.plugInUrl;
    }

    // ProjectId 가져오기
    public String getProjectId() {
        return this.projectId;
    }

    /**
     * Read from the billing handler; null until setupBilling has created one.
     */
    @Nullable
    public ProductList getPurchaseDetailList() {
        LorrerelLog.logInfo("getPurchaseDetailList");

        // Before setupBilling, or after destroy, there is no handler, so null is returned.
        if (billingInterface == null) {
            return null;
        }

        return billingInterface.getDetails();
    }

    public void queryPurchaseDetailList(@NonNull ResultCallback listener) {
        LorrerelLog.logInfo("queryPurchaseDetailList");

        if (listener == null) {
            listener.onError(new LorreRelError(-80, "listener is null."));
            return;
        }

        // Code -81 means setupBilling hasn't created a handler.
        if (billingInterface == null) {
            // getDetailsAsync below answers the listener.
            listener.onError(new LorreRelError(-81, "billingInterface is null."));
            return;
        }
        // The handler answers the listener itself.
        billingInterface.getDetailsAsync(listener);
    }

    public String getSocialId() {
        // Before initialize there is no member, so "" is returned.
        if (member == null) {
            return "";
        }
        LorrerelLog.logInfo("getSocialId - " + member.getSocialId());
        return member.getSocialId();
    }

    public String getSocialProvider() {
        // Before initialize there is no member, so "" is returned.
        if (member == null) {
            return "";
        }
        LorrerelLog.logInfo("getSocialProvider - " + member.getSocialProvider());
        return member.getSocialProvider();
    }

    /**
     * This lifecycle hook has an empty body.
     */
    public void onStart(Activity activity) {
    }

}
