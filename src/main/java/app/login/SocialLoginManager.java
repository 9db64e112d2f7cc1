package app.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import io.lorrerel.common.ConsentInfo;
import io.lorrerel.common.AppStatusListener;
import io.lorrerel.common.Callback2;
import io.lorrerel.common.CommonUtils;
import io.lorrerel.common.LorreRelError;
import io.lorrerel.common.LorreRelManager;
import io.lorrerel.common.LorrerelLog;
import io.lorrerel.common.ResultCallback;
import io.lorrerel.common.SharedPrefsUtils;
import io.lorrerel.common.AgreeInfo;
import io.lorrerel.common.AppStatus;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 채널 인증 관련된 기능들을 사용할 수 있도록 제공해주는 클래스입니다.
 */
public class SocialLoginManager {
    /**
     * Created when the class is first referenced, so the constructor runs then; LorreRelManager
     * must already hold a context, because the constructor reads a resource string from it.
     */
    private static final SocialLoginManager instance = new SocialLoginManager();
    /**
     * One handler per channel type, filled by addChannel and emptied by onDestroy. Every channel
     * operation looks its handler up here after checkChannelAdded.
     */
    private HashMap<ChannelType, LoginChannel> channelHandlers;
    private boolean gpgEnabled = false;

    private String lastUserName = "";
    private String lastUserId = "";

    /**
     * Instantiates a new Social login manager.
     */
    private SocialLoginManager() {
        Log.i("version", "LorreRelChannel : " + LorreRelManager.getInstance().getContext().getResources().getString(ChannelStrings.version));

        channelHandlers = new HashMap<>();
    }

    /**
     * Agreement step that runs before login. The callback gets onSuccess with an empty string when
     * no dialog is needed: SDK disabled, a login type already stored, or agreement already
     * recorded. Only a user with no stored login type who has not agreed sees the dialog.
     */
    private void ensureAgreement(@NonNull final Activity activity, final ResultCallback callback) {
        if (!LorreRelManager.getInstance().isSdkEnabled()) {
            callback.onSuccess("");
            return;
        }
        boolean isChecked = SharedPrefsUtils.getBoolean(LorreRelManager.getInstance().getContext(), "name_gamepotdevice", "key_agree_checked", false);
        // A stored login type means the user got past agreement earlier, so the flag is persisted
        // as true and later calls skip straight through.
        if (!isChecked && !TextUtils.equals(getLastLoginType().name().toLowerCase(Locale.ENGLISH), "none")) {
            LorrerelLog.logVerbose("showAgreeDialog is already checked. lastLoginType is exist.");
            SharedPrefsUtils.putBoolean(LorreRelManager.getInstance().getContext(), "name_gamepotdevice", "key_agree_checked", Boolean.TRUE);
            isChecked = true;
        }

        // Any stored type other than none skips the dialog, whether or not the flag was just
        // written.
        if (!TextUtils.equals(getLastLoginType().name().toLowerCase(Locale.ENGLISH), "none")) {
            callback.onSuccess("");
            return;
        }

        if (isChecked) {
            callback.onSuccess("");
            return;
        }

        // Without agreement settings from LorreRelManager, a default builder is used.
        ConsentInfo consentInfo = LorreRelManager.getInstance().getUserInfo();
        if (consentInfo == null) {
            consentInfo = new ConsentInfo();
            consentInfo.setDefault(true);
        }
        // Only the dialog outcome is forwarded; the AgreeInfo is dropped and success carries an
        // empty string.
        LorreRelManager.getInstance().showAgreeDialog(activity, consentInfo, new ResultCallback<AgreeInfo>() {
            @Override
            public void onError(LorreRelError error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(AgreeInfo responseData) {
                callback.onSuccess("");
            }
        });
    }

    /**
     * Throws IllegalStateException when the channel was never passed to addChannel or was cleared
     * by onDestroy. Every channel call checks this first, so an unregistered channel fails here
     * instead of with a NullPointerException.
     */
    private void checkChannelAdded(ChannelType channelType) {
        if (channelHandlers.get(channelType) == null) {
            throw new IllegalStateException("Please check if you have set the '" + channelType.name()
                    + "' channel before using it. Did you import or set '" + channelType.name() + "' information in gradle.build file?");
        }
    }

    /**
     * requestCode is the value this channel will look for in onActivityResult.
     */
    private void loginChannel(Activity activity, ChannelType channelType, int requestCode, @NonNull LoginCallback callback) {
        checkChannelAdded(channelType);
        channelHandlers.get(channelType).login(activity, requestCode, callback);
    }

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static SocialLoginManager getInstance() {
        return instance;
    }

    /**
     * 해당 채널에 이미 로그인되어 있는지 확인합니다.
     *
     * @return 로그인되어 있으면 true
     * @see LoginChannel#isLoggedIn
     */
    private boolean isChannelLoggedIn(Activity activity, ChannelType channelType) {
        // The logged-in answer is whatever the handler's isLoggedIn returns.
        checkChannelAdded(channelType);
        return channelHandlers.get(channelType).isLoggedIn(activity);
    }

    /**
     * Calls the handler's getLocalUser; in loginWithChannel the result arrives as UserInfo and ends the
     * login.
     */
    final void fetchLocalUser(Activity activity, ChannelType channelType, @NonNull final ResultCallback callback) {
        checkChannelAdded(channelType);
        channelHandlers.get(channelType).getLocalUser(activity, callback);
    }

    /**
     * Callers in this package pass null when they do not wait for the result.
     */
    final void logoutChannel(Activity activity, ChannelType channelType, final ResultCallback callback) {
        checkChannelAdded(channelType);
        channelHandlers.get(channelType).logout(activity, callback);
    }

    /**
     * 각 채널로 인증을 시도하는 함수입니다. 이미 채널에 로그인된 상태이면 채널의 유저 정보를 가져오고, 아직 채널인증을 하지 않은 유저의 경우 채널 로그인을 진행합니다.
     *
     * @param activity      the current activity
     * @param channelType the auth channel
     * @param callback    the result callback
     * @see ChannelType
     */
    @UiThread
    final void loginWithChannel(final Activity activity, final ChannelType channelType, @NonNull final LoginCallback<UserInfo> callback) {
        // The callback must be non-null and the call must come from the UI thread; both are
        // checked before any channel work.
        CommonUtils.requireNonNullValue(callback);
        CommonUtils.checkUiThread();

        // An existing channel session skips the interactive login and goes straight to fetching
        // user info.
        boolean loggedIn = isChannelLoggedIn(activity, channelType);
        if (loggedIn) {
            LorrerelLog.logVerbose("valid login");
            ResultCallback<UserInfo> resultCallback = new ResultCallback<UserInfo>() {
                @Override
                public void onSuccess(UserInfo responseData) {
                    callback.onSuccess(responseData);
                }

                @Override
                public void onError(LorreRelError error) {
                    // 2007 에러인 경우 로그아웃 처리 후 에러를 전달합니다.
                    if (error.getCode() == 2007) {
                        // Logout is started without waiting and its result is ignored; the 2007
                        // error reaches the caller right away.
                        logout(activity, new Callback2() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(LorreRelError error) {

                            }
                        });
                    }
                    callback.onError(error);
                }
            };

            fetchLocalUser(activity, channelType, resultCallback);
            return;
        }
        // The request code is the ordinal plus 39720, e.g. ordinal 0 gives 39720 and ordinal 3
        // gives 39723. On success, ChannelLoginCallback fetches the user info.
        LorrerelLog.logVerbose("do login");
        // 채널마다 다른 requestCode 를 사용합니다.
        loginChannel(activity, channelType, channelType.ordinal() + 39720, new ChannelLoginCallback(this, activity, channelType, callback));
    }

    /**
     * Withdraws through the handler; deleteMember uses this only for KAKAO.
     */
    private void disconnectChannel(Activity activity, ChannelType channelType, final ResultCallback callback) {
        checkChannelAdded(channelType);
        channelHandlers.get(channelType).withdraw(activity, callback);
    }

    /**
     * 각 채널을 초기화하고 사용하는 경우의 상태를 유지하기 위해 채널 컨트롤 객체를 맵에 담습니다.
     *
     * @param activity        the current context
     * @param channelType the channel type for save a status of Init
     * @param loginChannel    the channel controller
     */
    public void addChannel(@NonNull Activity activity, @NonNull ChannelType channelType, @NonNull LoginChannel loginChannel) {
        // The first handler registered for a type stays: later calls with the same type neither
        // initialize nor replace it.
        if (!channelHandlers.containsKey(channelType)) {
            LorrerelLog.logInfo("addChannel - " + channelType.name());
            loginChannel.initialize(activity);
            channelHandlers.put(channelType, loginChannel);
        }
        LorrerelLog.logVerbose("channel count - " + channelHandlers.size());
    }

    /**
     * 회원가입이 되어있는 유저에게 해당 Channel의 계정정보를 추가합니다.
     *
     * @param activity        the current context
     * @param channelType the channel type 에 해당하는 채널 인증값을 기기로 부터 가져와, 이를 이미 회원 가입되어 있는 계정과 연결 합니다.
     * @param callback    결과를 callback으로 받습니다.
     * @see ChannelType
     */
    public void createLinking(@NonNull final Activity activity, @NonNull ChannelType channelType, @NonNull LoginCallback callback) {
        // Runs through executeRequest; LinkingTask logs in to the channel and then links it to the
        // current member.
        LinkingTask linkingTask = new LinkingTask(this, channelType, callback, activity);
        LorreRelManager.getInstance().executeRequest(linkingTask);
    }

    /**
     * 회원가입이 되어있는 유저의 연결된 계정정보를 삭제합니다.
     * <p>
     * * 삭제 후 해당 채널의 logout 을 수행합니다.
     * * GUEST 타입은 사용하지 않습니다.
     * </p>
     *
     * @param activity        the current context
     * @param channelType the channel type 에 해당하는 지금까지 회원 가입되어 있는 계정과 연결된 채널 인증 정보를 삭제합니다.
     * @param callback    결과를 callback으로 받습니다.
     */
    public void deleteLinking(@NonNull final Activity activity, @NonNull ChannelType channelType, @NonNull Callback2 callback) {
        // DeleteLinkingTask rejects guest accounts with 2005 and channels with no linked id with
        // 2006.
        DeleteLinkingTask deleteLinkingTask = new DeleteLinkingTask(this, channelType, callback, activity);

        LorreRelManager.getInstance().executeRequest(deleteLinkingTask);
    }

    /**
     * 회원가입이 되어있는 유저를 탈퇴 합니다.
     *
     * @param activity the current context
     * @param callback 결과를 callback으로 받습니다.
     * @see Callback2
     */
    public void deleteMember(@NonNull final Activity activity, @NonNull final Callback2 callback) {
        // Deletion needs a network and an initialized SDK; otherwise the callback gets 3001 or 1
        // and nothing is deleted.
        Runnable deleteMemberTask = new Runnable() {
            @Override
            public void run() {
                LorrerelLog.logInfo("deletemember");

                if (!CommonUtils.isNetworkConnected(LorreRelManager.getInstance().getContext())) {
                    callback.onError(new LorreRelError(3001, CommonUtils.getStringFromResource(LorreRelManager.getInstance().getContext(), ChannelStrings.networkError)));
                    return;
                } else if (!LorreRelManager.getInstance().isInitialized()) {
                    callback.onError(new LorreRelError(1, CommonUtils.getStringFromResource(LorreRelManager.getInstance().getContext(), ChannelStrings.notInitialized)));
                    return;
                }

                // An empty default here means nothing is stored, unlike getLastLoginType, which
                // defaults to NONE.
                final String lastLoginType = SharedPrefsUtils.getString(LorreRelManager.getInstance().getContext(), "name_gamepotcommon", "key_lastlogintype", "");
                if (!"".equals(lastLoginType)) {
                    // GUEST and THIRDPARTYSDK have no channel session and go straight to
                    // doDeleteMember. Any other stored type must be registered with addChannel, or
                    // checkChannelAdded throws inside this task.
                    if (!ChannelType.GUEST.name().toLowerCase(Locale.ENGLISH).equals(lastLoginType) && !ChannelType.THIRDPARTYSDK.name().toLowerCase(Locale.ENGLISH).equals(lastLoginType)) {
                        // KAKAO is withdrawn from the channel before the member is deleted; other
                        // channels are only logged out. A channel failure stops the deletion and
                        // goes to the callback.
                        if (ChannelType.KAKAO.name().toLowerCase(Locale.ENGLISH).equals(lastLoginType)) {
                            disconnectChannel(activity, ChannelType.valueOf(lastLoginType.toUpperCase(Locale.ENGLISH)), new ResultCallback<String>() {
                                @Override
                                public void onSuccess(String responseData) {
                                    LorreRelManager.getInstance().doDeleteMember(lastLoginType, callback);
                                }

                                @Override
                                public void onError(LorreRelError error) {
                                    callback.onError(error);
                                }
                            });
                        } else {
                            logoutChannel(activity, ChannelType.valueOf(lastLoginType.toUpperCase(Locale.ENGLISH)), new ResultCallback<String>() {
                                @Override
                                public void onSuccess(String responseData) {
                                    LorreRelManager.getInstance().doDeleteMember(lastLoginType, callback);
                                }

                                @Override
                                public void onError(LorreRelError error) {
                                    callback.onError(error);
                                }
                            });
                        }
                        // From here deletion continues only through the channel callbacks above.
                        return;
                    }
                }
                LorreRelManager.getInstance().doDeleteMember(lastLoginType, callback);
            }
        };
        LorreRelManager.getInstance().executeRequest(deleteMemberTask);
    }

    /**
     * 마지막으로 로그인하거나 인증한 타입을 반환합니다.
     *
     * @return the last login type
     * @see ChannelType
     */
    public ChannelType getLastLoginType() {
        // The stored value must match a ChannelType name in any case; valueOf throws
        // IllegalArgumentException for anything else. With nothing stored, NONE is returned.
        String storedType = SharedPrefsUtils.getString(LorreRelManager.getInstance().getContext(), "name_gamepotcommon", "key_lastlogintype", ChannelType.NONE.name());
        LorrerelLog.logInfo("getLastLoginType - " + storedType);
        return ChannelType.valueOf(storedType.toUpperCase(Locale.ENGLISH));
    }

    /**
     * LorreRel 이 지원하는 인증 타입 중 요청한 인증에 대해서 처리합니다.
     * (1)약관 동의 (2)채널 인증 (3)가입 또는 로그인 순서로 수행됩니다.
     * <p>
     *  THIRDPARTYSDK 타입은 사용이 불가능 합니다.
     * </p>
     *
     * @param activity    the current activity
     * @param channelType the auth type to request
     * @param listener    the result listener
     * @see LoginResultListener
     */
    public void login(@NonNull final Activity activity, @NonNull final ChannelType channelType, @NonNull final LoginCallback listener) {
        // The order is agreement, then LoginFlow, which queues LoginFlowTask for the channel or
        // guest login.
        ensureAgreement(activity, new LoginFlow(this, channelType, listener, activity));
    }

    /**
     * 로그아웃 처리를 합니다.
     * <p>
     *  유저의 마지막 타입이 채널 인증 타입인 경우 채널별 logout 처리를 먼저 수행한 후 로그아웃을 진행합니다.
     * </p>
     * @param activity the current activity
     * @param callback the callback
     */
    public void logout(@NonNull final Activity activity, @NonNull final Callback2 callback) {

        // Same preconditions as deleteMember: network first, then initialization, with errors 3001
        // and 1.
        Runnable logoutTask = new Runnable() {
            @Override
            public void run() {
                LorrerelLog.logInfo("logout");
                if (!CommonUtils.isNetworkConnected(LorreRelManager.getInstance().getContext())) {
                    callback.onError(new LorreRelError(3001, CommonUtils.getStringFromResource(LorreRelManager.getInstance().getContext(), ChannelStrings.networkError)));
                    return;
                } else if (!LorreRelManager.getInstance().isInitialized()) {
                    callback.onError(new LorreRelError(1, CommonUtils.getStringFromResource(LorreRelManager.getInstance().getContext(), ChannelStrings.notInitialized)));
                    return;
                }

                final String lastLoginType = SharedPrefsUtils.getString(LorreRelManager.getInstance().getContext(), "name_gamepotcommon", "key_lastlogintype", "");
                // Channel types log out of their channel first, and doLogout runs only if that
                // succeeds. Empty, GUEST and THIRDPARTYSDK go straight to doLogout.
                if (!"".equals(lastLoginType) && !ChannelType.GUEST.name().toLowerCase(Locale.ENGLISH).equals(lastLoginType) && !ChannelType.THIRDPARTYSDK.name().toLowerCase(Locale.ENGLISH).equals(lastLoginType)) {

                    logoutChannel(activity, ChannelType.valueOf(lastLoginType.toUpperCase(Locale.ENGLISH)), new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String responseData) {
                            LorreRelManager.getInstance().doLogout(lastLoginType, callback);
                        }

                        @Override
                        public void onError(LorreRelError error) {
                            callback.onError(error);
                        }
                    });
                } else {
                    LorreRelManager.getInstance().doLogout(lastLoginType, callback);
                }
            }
        };
        LorreRelManager.getInstance().executeRequest(logoutTask);
    }

    /**
     * 채널 인증 결과를 전달받기 위해 Activity.onActivityResult 에서 호출합니다.
     * <p>
     * * 등록된 모든 채널에 결과를 전달합니다.
     * </p>
     * @param activity    사용하는 activity
     * @param requestCode the request code
     * @param resultCode  the result code
     * @param dataIntent  the data intent
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent dataIntent) {
        LorrerelLog.logInfo("onActivityResult - " + requestCode + ", " + resultCode);
        // Every registered channel receives every result, so each handler must ignore request
        // codes that are not its own. An exception from one handler is logged and the rest still
        // run.
        for (ChannelType key : channelHandlers.keySet()) {
            LoginChannel loginChannel = null;
            try {
                loginChannel = channelHandlers.get(key);
                loginChannel.handleActivityResult(activity, requestCode, resultCode, dataIntent);
            } catch (Exception e) {
                LorrerelLog.logError("mChannels.get(" + key.name() + ") was wrong.", e);
            }
        }
    }

    /**
     * 등록된 채널 객체를 제거 합니다.
     */
    public void onDestroy() {
        LorrerelLog.logVerbose("onDestroy");
        // After this, each channel must be added again before use, or checkChannelAdded throws.
        gpgEnabled = false;
        channelHandlers.clear();
    }

    /**
     * 채널로그인 다이얼로그를 표시합니다.
     *
     * @param context    the current activity
     * @param builder  다이얼로그 설정 객체
     * @param listener 다이얼로그 결과 리스너
     * @see ChannelLoginBuilder
     */
    public void showLoginDialog(@NonNull final Activity context, @NonNull ChannelLoginBuilder builder, @NonNull LoginDialogListener listener) {
        CommonUtils.checkUiThread();
        // A missing builder or listener shows a toast instead of the dialog.
        if (builder != null && listener != null) {
            ChannelLoginDialog dialog = new ChannelLoginDialog(context, builder, listener);
            dialog.show();
        } else {
            LorreRelManager.getInstance().showToast("builder and listener are required.");
        }
    }

    /**
     * Last step of login: turns the server payload into UserInfo and passes app status on to a
     * LoginResultListener.
     */
    class LoginResultCallback implements ResultCallback<String> {

        Activity activity;
        ResultCallback callback;
        UserInfo userInfo;
        ChannelType channelType;

        /**
         * Instantiates a new Login result callback.
         *  @param activity  the activity
         * @param channelType  the channelType
         * @param userInfo  the userInfo
         * @param listener  the listener
         */
        public LoginResultCallback(Activity activity, ChannelType channelType, UserInfo userInfo, ResultCallback listener) {
            this.activity = activity;
            this.channelType = channelType;
            this.userInfo = userInfo;
            this.callback = listener;

            // Guest login passes null, so an empty UserInfo is filled in.
            if (userInfo == null) {
                this.userInfo = new UserInfo();
            } else {
                this.userInfo = userInfo;
            }
        }

        /**
         * The token argument is not read; the token always comes from LorreRelManager. memberId is
         * the payload received in onSuccess.
         */
        private void saveUserInfo(String memberId, String token) {
            userInfo.setMemberId(memberId);
            userInfo.setToken(LorreRelManager.getInstance().getToken());

            // With no callback the user info is still filled in, but nothing is delivered.
            if (callback == null) {
                LorrerelLog.logDebug("listener is null");
                return;
            }

            // Every outcome ends in delivery: an app-status error still reports success, and
            // update or maintenance reach only a LoginResultListener, while plain callbacks get
            // success.
            LorreRelManager.getInstance().runWhenReady(new AppStatusListener() {
                @Override
                public void onError(LorreRelError error) {
                    callback.onSuccess(userInfo);
                }

                @Override
                public void onUpdate(AppStatus appStatus) {
                    if (callback instanceof LoginResultListener) {
                        // The update status carries the user info, so the listener still receives
                        // it.
                        appStatus.setResultPayload(userInfo);
                        ((LoginResultListener) callback).onNeedUpdate(appStatus);
                    } else {
                        callback.onSuccess(userInfo);
                    }
                }

                @Override
                public void onMaintenance(AppStatus appStatus) {
                    if (callback instanceof LoginResultListener) {
                        ((LoginResultListener) callback).onMaintenance(appStatus);
                    } else {
                        callback.onSuccess(userInfo);
                    }
                }

                @Override
                public void onSuccess() {
                    callback.onSuccess(userInfo);
                }
            });
        }

        @Override
        public void onError(LorreRelError error) {
            // 411 에러는 점검 정보(JSON)를 담고 있습니다.
            if (error != null && error.getCode() == 411 && (callback instanceof LoginResultListener)) {
                // The message is parsed as JSON with localeMessage, url, startedAt and endedAt;
                // optString turns missing keys into empty strings. A message that is not JSON is
                // logged and falls through to the plain error.
                try {
                    JSONObject maintenance = new JSONObject(error.getMessage());
                    AppStatus appStatus = new AppStatus(maintenance.optString("localeMessage"),
                            maintenance.optString("url"),
                            maintenance.optString("startedAt"),
                            maintenance.optString("endedAt"));
                    ((LoginResultListener) callback).onMaintenance(appStatus);
                    return;
                } catch (Exception e) {
                    LorrerelLog.logError("maintenanceObj = " + error.toString(), e);
                }
            }

            // Null errors and errors other than 411 pass through unchanged.
            callback.onError(error);
        }

        @Override
        public void onSuccess(final String userPayload) {
            LorrerelLog.logInfo("enableGPG - " + gpgEnabled);
            // With GPG enabled and GOOGLEPLAY registered, a GOOGLEPLAY login is chained after the
            // game login. Its outcome is only logged; cancel, error and success all finish the
            // same way.
            if (gpgEnabled) {
                if (channelHandlers.get(ChannelType.GOOGLEPLAY) != null) {
                    loginWithChannel(activity, ChannelType.GOOGLEPLAY, new LoginCallback<UserInfo>() {
                        @Override
                        public void onCancel() {
                            LorrerelLog.logVerbose("enableGPG - onCancel");
                            saveUserInfo(userPayload, LorreRelManager.getInstance().getToken());
                        }

                        @Override
                        public void onError(LorreRelError error) {
                            LorrerelLog.logVerbose("enableGPG - onFailure : " + error.getMessage());
                            saveUserInfo(userPayload, LorreRelManager.getInstance().getToken());
                        }

                        @Override
                        public void onSuccess(UserInfo responseData) {
                            LorrerelLog.logVerbose("enableGPG - onSuccess : " + responseData.toString());
                            saveUserInfo(userPayload, LorreRelManager.getInstance().getToken());
                        }
                    });
                } else {
                    LorrerelLog.logTrace("You was called enableGPG api but don't call addChannel api. You must call addChannel api before call login api.");
                    LorrerelLog.logTrace("GPG login was ignored.");
                    saveUserInfo(userPayload, LorreRelManager.getInstance().getToken());
                }
            } else {
                saveUserInfo(userPayload, LorreRelManager.getInstance().getToken());
            }
        }
    }
}
