package io.lorrerel.common;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

/**
 * Wraps one GraphQL endpoint. Every request from this client goes through the same OkHttpClient,
 * so all of them share one auth-header, retry and logging chain.
 */
public class GraphqlClient {
    /**
     * Sent on every request as the "graphqlversion" header.
     */
    private final String apiVersion = "2";
    private Handler mainHandler;
    private String graphqlUrl;
    private OkHttpClient httpClient;
    private h.b.a.c apolloClient;

    public GraphqlClient(String url) {
        mainHandler = new Handler(Looper.getMainLooper());

        if (url != null && !url.startsWith("http")) {
            // only logged, the client is still built with this url
            LorrerelLog.logDebug("url was wrong!");
        }

        // The suffix is appended as given, so a base url that ends in "/" produces a double slash
        // before "graphql".
        graphqlUrl = url + "/graphql";
        LorrerelLog.logVerbose("graphql url is " + graphqlUrl);

        // OkHttp runs application interceptors in the order they are added. Headers are set first,
        // so each retry already carries them. The logging interceptor is last, so it sees every
        // retry attempt separately.
        httpClient = new OkHttpClient.Builder()
                .addInterceptor(new AuthHeaderInterceptor())
                .addInterceptor(new RetryInterceptor())
                .addInterceptor(new h.f.a.e.e_2()
                        .o(true)
                        .q(h.f.a.c.BASIC)
                        .n(4)
                        .p(new h.f.a.d() {
                            @Override
                            public void a(int priority, String tag, String msg) {
                                // Log lines from the HTTP chain are dropped until LorreRelManager
                                // reports it is initialized.
                                if (LorreRelManager.getInstance().isInitialized()) {
                                    LorrerelLog.logWithPriority(priority, msg);
                                }
                            }
                        })
                        .f())
                .build();

        // The client is bound to graphqlUrl and httpClient, so every call below passes through the
        // interceptors above.
        apolloClient = h.b.a.c.a().f(graphqlUrl).e(httpClient).b();
    }

    /**
     * SetMemberMutation is shared by several methods in this class, and each one sets a different
     * subset of its fields.
     */
    public void updateUserProfile(String memberId, String nickName, String date, String gender, String phoneNumber, ResultCallback2 callback) {
        SetMemberMutation mutation = SetMemberMutation.builder()
                .memberId(memberId)
                .nickName(nickName)
                .date(date)
                .gender(gender)
                .phoneNumber(phoneNumber)
                .build();

        // Every request uses this shape: the caller's callback is wrapped in GraphqlCallback,
        // which reports each outcome as onSuccess or as onFailure with a LorreRelError.
        apolloClient.b(mutation)
                .a(new h.b.a.b<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void setGdpr(String memberId, int round, List<String> ids, String url, ResultCallback2 callback) {
        // With no token, the request is not sent and the callback is never invoked, so the caller
        // gets no result at all.
        if (TextUtils.isEmpty(LorreRelManager.getInstance().getToken())) {
            LorrerelLog.logWarning("setGDPR was ignored because of empty token.");
            return;
        }
        CustomTypes.GdprInfo gdprInfo = CustomTypes.GdprInfo.builder().round(round).ids(ids).url(url).build();
        SetMemberMutation mutation = SetMemberMutation.builder()
                .memberId(memberId)
                .gdpr(gdprInfo)
                .build();

        apolloClient.b(mutation)
                .a(new h.b.a.b<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void updateAgreement(String gameId, String termsId, boolean nightAgree, boolean termAgree, boolean push, ResultCallback2 callback) {
        // The memberId field is filled from the gameId argument.
        SetMemberMutation mutation = SetMemberMutation.builder()
                .memberId(gameId)
                .termsId(termsId)
                .nightAgree(nightAgree)
                .termAgree(termAgree)
                .push(push)
                .build();

        apolloClient.b(mutation)
                .a(new h.b.a.b<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void linkAccount(String projectId, String channelId, String channelToken, String memberId, String password, ResultCallback2 callback) {
        CreateLinkingMutation mutation = CreateLinkingMutation.builder()
                .projectId(projectId)
                .channelId(channelId)
                .channelToken(channelToken)
                .memberId(memberId)
                .password(password)
                .build();

        apolloClient.b(mutation)
                .a(new h.b.a.b<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void verifyCode(String memberId, String verifyCode, String type, ResultCallback2 callback) {
        VerifyCodeMutation mutation = VerifyCodeMutation.builder()
                .memberId(memberId)
                .verifyCode(verifyCode)
                .type(type)
                .build();

        apolloClient.b(mutation)
                .a(new h.b.a.b<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void findAccount(String projectId, String secretCode, String channelId, String memberId, String password, ResultCallback2 callback) {
        UpdateLinkingMutation mutation = UpdateLinkingMutation.builder()
                .projectId(projectId)
                .secretCode(secretCode)
                .channelId(channelId)
                .memberId(memberId)
                .password(password)
                .build();

        apolloClient.b(mutation)
                .a(new h.b.a.b<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void getTermsList(ResultCallback2 callback) {
        UserDataQuery query = UserDataQuery.builder()
                .build();
        apolloClient.d(query)
                .a(new h.b.a.b<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void checkNickname(String nickname, String projectId, String memberId, ResultCallback2 callback) {
        CheckNicknameMutation mutation = CheckNicknameMutation.builder()
                .nickname(nickname)
                .projectId(projectId)
                .memberId(memberId)
                .build();
        apolloClient.b(mutation)
                .a(new h.b.a.b<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void getSecretCode(String projectId, String memberId, ResultCallback2 callback) {
        GetSecretCodeMutation mutation = GetSecretCodeMutation.builder()
                .projectId(projectId)
                .memberId(memberId)
                .build();
        apolloClient.b(mutation)
                .a(new h.b.a.b<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void requestLogout(String projectId, ResultCallback2 callback) {
        LogoutQuery query = LogoutQuery.builder()
                .projectId(projectId)
                .build();
        apolloClient.d(query)
                .a(new h.b.a.b<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void requestMemberInfo(String projectId, String memberId, ResultCallback2 callback) {
        MemberInfoQuery query = MemberInfoQuery.builder()
                .projectId(projectId)
                .memberId(memberId)
                .build();
        apolloClient.d(query)
                .a(new h.b.a.b<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void requestTerms(String projectId, String platform, String store, String packageId, String versionCode, ResultCallback2 callback) {
        CheckAppStatusUpdateUrlQuery query = CheckAppStatusUpdateUrlQuery.builder()
                .projectId(projectId)
                .platform(platform)
                .store(store)
                .packageId(packageId)
                .versionCode(versionCode)
                .build();
        apolloClient.b(query)
                .a(new h.b.a.b<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void requestBalance(String projectId, String platform, String store, String packageId, String versionCode, ResultCallback2 callback) {
        CheckPurchaseMutation mutation = CheckPurchaseMutation.builder()
                .projectId(projectId)
                .platform(platform)
                .store(store)
                .packageId(packageId)
                .versionCode(versionCode)
                .build();
        apolloClient.b(mutation)
                .a(new h.b.a.b<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void requestPurchase(String projectId, String state, String redirectUrl, String encLoginId, String password, String zoneId, ResultCallback2 callback) {
        CreateGuestMutation mutation = CreateGuestMutation.builder()
                .projectId(projectId)
                .state(state)
                .redirectUrl(redirectUrl)
                .encLoginId(encLoginId)
                .password(password)
                .zoneId(zoneId)
                .build();
        apolloClient.b(mutation)
                .a(new h.b.a.b<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void requestOrder(String projectId, String platform, String store, String packageId, ResultCallback2 callback) {
        CreateOrderMutation mutation = CreateOrderMutation.builder()
                .projectId(projectId)
                .platform(platform)
                .store(store)
                .packageId(packageId)
                .build();
        apolloClient.b(mutation)
                .a(new h.b.a.b<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void requestGameData(String projectId, String platform, String store, ResultCallback2 callback) {
        CreateGameDataMutation mutation = CreateGameDataMutation.builder()
                .projectId(projectId)
                .platform(platform)
                .store(store)
                .build();
        apolloClient.b(mutation)
                .a(new h.b.a.b<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void requestPayment(String projectId, String platform, String store, String state,
                               String redirectUrl, String encLoginId, String password, String zoneId, String value, double currency, int count,
                               String jsonDemo, ResultCallback2 callback) {
        CreatePurchaseMutation mutation = CreatePurchaseMutation.builder()
                .projectId(projectId)
                .platform(platform)
                .store(store)
                .state(state)
                .redirectUrl(redirectUrl)
                .encLoginId(encLoginId)
                .password(password)
                .zoneId(zoneId)
                .value(value)
                .currency(currency)
                .count(count)
                .jsonDemo(jsonDemo)
                .build();

        apolloClient.b(mutation)
                .a(new h.b.a.b<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void requestPaymentDetail(String memberId, String projectId, String platform, String store, String state,
                                     String redirectUrl, String encLoginId, String password, String zoneId, String value, double currency, int count,
                                     String jsonDemo, ResultCallback2 callback) {
        CreatePurchaseVoidedMutation mutation = CreatePurchaseVoidedMutation.builder()
                .memberId(memberId)
                .projectId(projectId)
                .platform(platform)
                .store(store)
                .state(state)
                .redirectUrl(redirectUrl)
                .encLoginId(encLoginId)
                .password(password)
                .zoneId(zoneId)
                .value(value)
                .currency(currency)
                .count(count)
                .jsonDemo(jsonDemo)
                .build();

        apolloClient.b(mutation)
                .a(new h.b.a.b<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void requestPromotion(String projectId, String store, ResultCallback2 callback) {
        PromotionMutation mutation = PromotionMutation.builder()
                .projectId(projectId)
                .store(store)
                .build();
        apolloClient.b(mutation)
                .a(new h.b.a.b<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void requestReward(String projectId, String packageId, String receiptKey, ResultCallback2 callback) {
        DeleteMemberMutation mutation = DeleteMemberMutation.builder()
                .projectId(projectId)
                .packageId(packageId)
                .receiptKey(receiptKey)
                .build();
        apolloClient.b(mutation)
                .a(new h.b.a.b<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void requestNotice(String projectId, String platform, ResultCallback2 callback) {
        GuestQuery query = GuestQuery.builder()
                .projectId(projectId)
                .platform(platform)
                .build();
        apolloClient.d(query)
                .a(new h.b.a.b<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void requestSearch(String projectId, String searchText, String platform, String store, ResultCallback2 callback) {
        // Fetches one page only: offset 0, at most 10000 results. Matches beyond that are never
        // requested.
        SearchQuery query = SearchQuery.builder()
                .offset(0)
                .limit(10000)
                .projectId(projectId)
                .searchText(searchText)
                .platform(platform)
                .store(store)
                .strict(Boolean.FALSE)
                .build();
        apolloClient.d(query)
                .a(new h.b.a.b<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void requestInquiry(String projectId, String packageId, String category, ResultCallback2 callback) {
        GetNcpSignatureQuery query = GetNcpSignatureQuery.builder()
                .projectId(projectId)
                .packageId(packageId)
                .category(category)
                .build();
        apolloClient.d(query)
                .a(new h.b.a.b<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void requestFriend(String projectId, String packageId, ResultCallback2 callback) {
        NoticeData query = NoticeData.builder()
                .projectId(projectId)
                .packageId(packageId)
                .build();
        apolloClient.d(query)
                .a(new h.b.a.b<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void requestGameMember(String packageId, ResultCallback2 callback) {
        ProjectInfoQuery query = ProjectInfoQuery.builder()
                .packageId(packageId)
                .build();

        apolloClient.d(query)
                .a(new h.b.a.b<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void requestDevice(String projectId, String packageId, ResultCallback2 callback) {
        DeviceQuery query = DeviceQuery.builder()
                .projectId(projectId)
                .packageId(packageId)
                .build();
        apolloClient.d(query)
                .a(new h.b.a.b<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void requestChannel(String projectId, String packageId, ResultCallback2 callback) {
        ChannelQuery query = ChannelQuery.builder()
                .projectId(projectId)
                .packageId(packageId)
                .build();
        apolloClient.d(query)
                .a(new h.b.a.b<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void requestProfile(String projectId, ResultCallback2 callback) {
        ProfileQuery query = ProfileQuery.builder()
                .projectId(projectId)
                .build();
        apolloClient.d(query)
                .a(new h.b.a.b<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void requestSetting(String projectId, ResultCallback2 callback) {
        InitializeUrlsQuery query = InitializeUrlsQuery.builder()
                .projectId(projectId)
                .build();
        apolloClient.d(query)
                .a(new h.b.a.b<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void requestAchievement(String projectId, String platform, ResultCallback2 callback) {
        AchievementQuery query = AchievementQuery.builder()
                .projectId(projectId)
                .platform(platform)
                .build();
        apolloClient.d(query)
                .a(new h.b.a.b<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void requestRanking(String projectId, String packageId, String country, ResultCallback2 callback) {
        RankingQuery query = RankingQuery.builder()
                .projectId(projectId)
                .packageId(packageId)
                .country(country)
                .build();
        apolloClient.d(query)
                .a(new h.b.a.b<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void requestServerList(ResultCallback2 callback) {
        // A single page of at most 1000 servers, starting at offset 0.
        ServerListQuery query = ServerListQuery.builder()
                .offset(0)
                .limit(1000)
                .build();
        apolloClient.d(query)
                .a(new h.b.a.b<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void requestToken(String projectId, String email, ResultCallback2 callback) {
        RequestGdprMailMutation mutation = RequestGdprMailMutation.builder()
                .projectId(projectId)
                .email(email)
                .build();
        apolloClient.b(mutation)
                .a(new h.b.a.b<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void requestAgreementStatus(String memberId, String currentLanguage, ResultCallback2 callback) {
        SetMemberMutation mutation = SetMemberMutation.builder()
                .memberId(memberId)
                .currentLanguage(currentLanguage)
                .build();
        apolloClient.b(mutation)
                .a(new h.b.a.b<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void updateAgreeFlags(String memberId, boolean isPrivacyPolicy, boolean isPushNotification, ResultCallback2 callback) {
        // Same guard as setGdpr: an empty token skips the request and never calls the callback.
        if (TextUtils.isEmpty(LorreRelManager.getInstance().getToken())) {
            LorrerelLog.logWarning("setAgree was ignored because of empty token.");
            return;
        }
        SetMemberMutation mutation = SetMemberMutation.builder()
                .memberId(memberId)
                .privacyPolicy(isPrivacyPolicy)
                .pushNotification(isPushNotification)
                .build();

        apolloClient.b(mutation)
                .a(new h.b.a.b<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    /**
     * Adds session, device and build headers to every outgoing request.
     */
    private class AuthHeaderInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originRequest = chain.request();
            Request.Builder requestBuilder = originRequest.newBuilder()
                    .method(originRequest.method(), originRequest.body());
            // Optional headers are only added when the value is non-empty, so a missing session
            // value means the header is absent rather than blank.
            if (!TextUtils.isEmpty(LorreRelManager.getInstance().getToken())) {
                requestBuilder.header("Authorization", "Bearer " + LorreRelManager.getInstance().getToken());
            }

            if (!TextUtils.isEmpty(LorreRelManager.getInstance().getChannelToken())) {
                requestBuilder.header("channeltoken", LorreRelManager.getInstance().getChannelToken());
            }

            if (!TextUtils.isEmpty(LorreRelManager.getInstance().getChannelId())) {
                requestBuilder.header("channelid", LorreRelManager.getInstance().getChannelId());
            }

            if (!TextUtils.isEmpty(LorreRelManager.getInstance().getChannel())) {
                requestBuilder.header("loginchannel", LorreRelManager.getInstance().getChannel());
            }

            if (!TextUtils.isEmpty(LorreRelManager.getInstance().getAdid())) {
                requestBuilder.header("adid", LorreRelManager.getInstance().getAdid());
            }

            // The remaining headers are always set. header() replaces any existing value with the
            // same name instead of adding a second one.
            requestBuilder.header("graphqlversion", apiVersion);
            requestBuilder.header("language", LocaleHelper.getLanguageCode(LorreRelManager.getInstance().getContext()));
            // Locale.ENGLISH keeps the lowercase store id the same regardless of the device
            // locale.
            requestBuilder.header("storeid", LorreRelManager.getInstance().getStore().name().toLowerCase(Locale.ENGLISH));
            requestBuilder.header("sdkversion", LorreRelManager.getInstance().getContext().getResources().getString(StringKeys.SDK_VERSION));
            requestBuilder.header("versionname", LorreRelManager.getInstance().getDeviceInfo().getVersionName());
            requestBuilder.header("versioncode", LorreRelManager.getInstance().getDeviceInfo().getVersionCode());
            requestBuilder.header("packageId", LorreRelManager.getInstance().getDeviceInfo().getPackageId());
            requestBuilder.header("deviceId", LorreRelManager.getInstance().getDeviceId());
            requestBuilder.header("platform", "android");

            return chain.proceed(requestBuilder.build());
        }
    }

    /**
     * Retries requests that produced no response at all. A received response is returned as-is,
     * whatever its HTTP status.
     */
    private class RetryInterceptor implements Interceptor {

        /**
         * Every exception is caught and logged, including IOException, and turned into a null
         * response, so any failure counts as retryable.
         */
        private Response proceedWithRetry(Chain chain, Request request) {
            Response response = null;

            try {
                response = chain.proceed(request);
            } catch (Exception e) {
                LorrerelLog.logError("doRequest was fail", e);
            }

            return response;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originRequest = chain.request();
            Response response = proceedWithRetry(chain, originRequest);
            int retryCount = 0;

            // up to 3 retries when no response was received
            while (null == response && 3 > retryCount) {
                retryCount++;
                // Each retry resends the same url, headers and body.
                Request newRequest = originRequest.newBuilder().build();
                LorrerelLog.logTrace("Request retry count is " + retryCount);
                response = proceedWithRetry(chain, newRequest);
            }

            // Reached after four failed attempts (one plus three retries). The thrown IOException
            // has no message; the underlying causes appear only in the log.
            if (null == response) {
                throw new IOException();
            }

            return response;
        }
    }

    /**
     * Turns every outcome into one callback call. Codes used: 4001 for c, 4002 for d, 4003 for e,
     * and 4000 or a server-supplied code for GraphQL errors.
     */
    private class GraphqlCallback<T> extends h.b.a.a.a_2<T> {
        ResultCallback2 callback;

        public GraphqlCallback(ResultCallback2 callback) {
            this.callback = callback;
        }

        @Override
        public void b(h.b.a.k.b exception) {

        }

        @Override
        public void c(h.b.a.k.c exception) {
            // With nothing from exception.b(), only the exception message is reported.
            if (exception.b() == null) {
                callback.onFailure(new LorreRelError(4001, exception.getMessage()));
                return;
            }

            // If a body cannot be read, its part of the message stays "did not work" instead of
            // stopping the report.
            String reqBodyMsg = "did not work";
            try {
                Request request = exception.b().request().newBuilder().build();
                Buffer buffer = new Buffer();
                // The request body is written into an okio Buffer and read back as UTF-8 so it can
                // be included in the message.
                request.body().writeTo(buffer);
                reqBodyMsg = buffer.readUtf8();
            } catch (IOException ignored) {
            }

            String resBodyMsg = "did not work";
            try {
                // string() consumes the body, so it cannot be read again after this line.
                resBodyMsg = exception.b().body().string();
            } catch (IOException ignored) {
            }
            // The message is the request body, then exception.b().toString(), then the response
            // body, each on its own line.
            String errorMsg = "reqBodyMsg - " + reqBodyMsg + "\n" + exception.b().toString() + "\nresBodyMsg - " + resBodyMsg;
            LorrerelLog.logDebug(errorMsg);
            callback.onFailure(new LorreRelError(4001, errorMsg));
            // Closed only after the callback has returned.
            exception.b().close();
        }

        @Override
        public void d(h.b.a.k.d exception) {
            callback.onFailure(new LorreRelError(4002, exception.getMessage()));
            LorrerelLog.logDebug(exception.toString());
        }

        @Override
        public void e(h.b.a.k.e exception) {
            callback.onFailure(new LorreRelError(4003, exception.getMessage()));
            LorrerelLog.logDebug(exception.toString());
        }

        @Override
        public void f(h.b.a.i.j_2<T> response) {
            // No errors in the response means success, and response.b() is handed over as the
            // result.
            if (!response.d()) {
                callback.onSuccess(response.b());
                return;
            }

            // Three fallbacks for reading the first error. A cast, lookup or index failure at one
            // level moves on to the next.
            try {
                LorrerelLog.logDebug(response.c().toString());
                // Expects "state" to map field names to lists of messages. For example, {"email":
                // ["invalid"]} gives code 4000 with message "invalid".
                Object o = ((h.b.a.i.a) response.c().get(0)).a().get("state");
                Iterator it = ((Map<String, String>) o).keySet().iterator();
                String errorMsg = "";
                // Only the first key's first message is used. An empty map gives an empty message.
                if (it.hasNext()) {
                    ArrayList<String> value = ((Map<String, ArrayList<String>>) o).get(it.next());
                    errorMsg = value.get(0);
                }
                callback.onFailure(new LorreRelError(4000, errorMsg));
            } catch (Exception e) {
                LorrerelLog.logDebug("Graphql response have been error 1");
                try {
                    // Second level: the first error's b() is the message, and its "code" entry
                    // supplies the code.
                    String errorMsg = ((h.b.a.i.a) response.c().get(0)).b();
                    // The code is turned into text and then parsed, so 1002 and "1002" both give
                    // 1002. Anything non-numeric falls through to the third level.
                    int code = Integer.parseInt(String.valueOf(((h.b.a.i.a) response.c().get(0)).a().get("code")));
                    callback.onFailure(new LorreRelError(code, errorMsg));
                } catch (Exception e2) {
                    LorrerelLog.logDebug("Graphql response have been error 2");
                    try {
                        // Third level: the whole error list as text, with code 4000.
                        callback.onFailure(new LorreRelError(4000, response.c().toString()));
                    } catch (Exception e3) {
                        LorrerelLog.logError("Graphql response have been error 3", e3);
                        callback.onFailure(new LorreRelError(4000, "something wrong"));
                    }
                }
            }
        }

    }
}
