/*
 * Sends the SDK's GraphQL queries and mutations to one server through a shared OkHttp client and
 * reports each result through a ResultCallback2. Each public method, unless it returns early for a
 * missing token, builds one operation from its arguments and enqueues it with an ApolloCallback
 * bound to a main-looper Handler, so results arrive on the main thread. Every HTTP call passes
 * AuthHeaderInterceptor, which adds session and device headers read from LorreRelManager at that
 * moment, then RetryInterceptor, then the logging interceptor. GraphqlCallback turns each Apollo
 * outcome into onSuccess or onFailure with a LorreRelError code.
 */
package io.lorrerel.common;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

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

import io.lorrerel.common.type.GDPRInput;
import okio.Buffer;

public class GraphqlClient {
    /**
     * Sent with every request as the graphqlversion header by AuthHeaderInterceptor.
     */
    private final String apiVersion = "2";
    /**
     * Passed to each ApolloCallback; its main looper is the thread on which the ResultCallback2
     * methods run.
     */
    private Handler mainHandler;
    private String graphqlUrl;
    /**
     * The one HTTP client for all operations, so the header, retry and logging interceptors apply
     * to every call this class makes.
     */
    private OkHttpClient httpClient;
    private com.apollographql.apollo.ApolloClient apolloClient;

    public GraphqlClient(String url) {
        mainHandler = new Handler(Looper.getMainLooper());

        if (url != null && !url.startsWith("http")) {
            // only logged, the client is still built with this url
            LorrerelLog.logDebug("url was wrong!");
        }

        graphqlUrl = url + "/graphql";
        LorrerelLog.logVerbose("graphql url is " + graphqlUrl);

        // OkHttp runs application interceptors in the order added: headers are set once per call
        // before the retry loop, and each retry attempt then passes through the logging
        // interceptor and is logged on its own.
        httpClient = new OkHttpClient.Builder()
                .addInterceptor(new AuthHeaderInterceptor())
                .addInterceptor(new RetryInterceptor())
                .addInterceptor(new com.ihsanbal.logging.LoggingInterceptor.Builder()
                        .loggable(true)
                        .setLevel(com.ihsanbal.logging.Level.BASIC)
                        .log(Log.INFO)
                        .logger(new com.ihsanbal.logging.Logger() {
                            @Override
                            public void log(int priority, String tag, String msg) {
                                // Log lines from the HTTP chain are dropped until LorreRelManager
                                // reports it is initialized.
                                if (LorreRelManager.getInstance().isInitialized()) {
                                    LorrerelLog.logWithPriority(priority, msg);
                                }
                            }
                        })
                        .build())
                .build();

        // Apollo is given httpClient instead of a default client, which is what routes every
        // operation below through the interceptors.
        apolloClient = com.apollographql.apollo.ApolloClient.builder().serverUrl(graphqlUrl).okHttpClient(httpClient).build();
    }

    /**
     * Fills only the device, model, version and network fields; SetMemberMutation is also used by
     * setGdpr, updateAgreement, updateAdid and setAgree, each filling a different subset of its
     * fields.
     */
    public void setDeviceInfo(String projectId, String device, String model, String version, String network, ResultCallback2 callback) {
        SetMemberMutation mutation = SetMemberMutation.builder()
                .setProjectId(projectId)
                .setDevice(device)
                .setModel(model)
                .setVersion(version)
                .setNetwork(network)
                .build();

        // Every request uses this shape: the caller's callback is wrapped in GraphqlCallback,
        // which reports each outcome as onSuccess or as onFailure with a LorreRelError.
        apolloClient.mutate(mutation)
                .enqueue(new com.apollographql.apollo.ApolloCallback<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    /**
     * With an empty token this returns without sending anything and without calling callback, so
     * the caller never hears back. The token is read from LorreRelManager, the same source
     * AuthHeaderInterceptor uses for the Authorization header. Otherwise round, ids and url are
     * wrapped into one GDPRInput and sent as the gdpr field.
     */
    public void setGdpr(String projectId, int round, List<String> ids, String url, ResultCallback2 callback) {
        if (TextUtils.isEmpty(LorreRelManager.getInstance().getToken())) {
            LorrerelLog.logWarning("setGDPR was ignored because of empty token.");
            return;
        }
        GDPRInput gdprInfo = GDPRInput.builder().round(round).ids(ids).url(url).build();
        SetMemberMutation mutation = SetMemberMutation.builder()
                .setProjectId(projectId)
                .setGdpr(gdprInfo)
                .build();

        apolloClient.mutate(mutation)
                .enqueue(new com.apollographql.apollo.ApolloCallback<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    /**
     * Unlike setGdpr and setAgree, this sends even when LorreRelManager has no token.
     */
    public void updateAgreement(String projectId, String token, boolean push, boolean night, boolean ad, ResultCallback2 callback) {
        // The push token is sent together with the three push flags.
        SetMemberMutation mutation = SetMemberMutation.builder()
                .setProjectId(projectId)
                .setToken(token)
                .setPush(push)
                .setNight(night)
                .setAd(ad)
                .build();

        apolloClient.mutate(mutation)
                .enqueue(new com.apollographql.apollo.ApolloCallback<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    /**
     * Sends the username and password as mutation variables. This class keeps no session state:
     * any token the caller stores in LorreRelManager afterwards is what AuthHeaderInterceptor
     * attaches to later requests.
     */
    public void requestSignIn(String projectId, String memberId, String storeId, String username, String password, ResultCallback2 callback) {
        SignInV2Mutation mutation = SignInV2Mutation.builder()
                .projectId(projectId)
                .memberId(memberId)
                .storeId(storeId)
                .username(username)
                .password(password)
                .build();

        apolloClient.mutate(mutation)
                .enqueue(new com.apollographql.apollo.ApolloCallback<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void requestTokenSignIn(String projectId, String storeId, String userId, ResultCallback2 callback) {
        TokenSignInQuery query = TokenSignInQuery.builder()
                .projectId(projectId)
                .storeId(storeId)
                .userId(userId)
                .build();

        // Queries go through apolloClient.query and mutations through apolloClient.mutate; both
        // take the same callback wrapping and the same interceptors.
        apolloClient.query(query)
                .enqueue(new com.apollographql.apollo.ApolloCallback<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void updateLinking(String projectId, String memberId, String username, String provider, String email, ResultCallback2 callback) {
        UpdateLinkingMutation mutation = UpdateLinkingMutation.builder()
                .setProjectId(projectId)
                .setMemberId(memberId)
                .setUsername(username)
                .setProvider(provider)
                .setEmail(email)
                .build();

        apolloClient.mutate(mutation)
                .enqueue(new com.apollographql.apollo.ApolloCallback<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    /**
     * The query carries no variables, so the request is identified only by the headers
     * AuthHeaderInterceptor adds, such as the Authorization token and deviceId.
     */
    public void getUserData(ResultCallback2 callback) {
        UserDataQuery query = UserDataQuery.userDataQueryBuilder()
                .build();
        apolloClient.query(query)
                .enqueue(new com.apollographql.apollo.ApolloCallback<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    /**
     * memberId and storeId are sent as variables; the token header still comes from
     * LorreRelManager, which this class neither reads for this call nor clears.
     */
    public void requestLogout(String projectId, String memberId, String storeId, ResultCallback2 callback) {
        SignOutMutation mutation = SignOutMutation.builder()
                .projectId(projectId)
                .memberId(memberId)
                .storeId(storeId)
                .build();
        apolloClient.mutate(mutation)
                .enqueue(new com.apollographql.apollo.ApolloCallback<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    /**
     * Distinct from deleteMember, which uses DeleteMemberMutation and also sends a storeId.
     */
    public void withdrawMember(String projectId, String memberId, ResultCallback2 callback) {
        WithdrawMemberMutation mutation = WithdrawMemberMutation.builder()
                .projectId(projectId)
                .memberId(memberId)
                .build();
        apolloClient.mutate(mutation)
                .enqueue(new com.apollographql.apollo.ApolloCallback<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void getSocketInfo(String projectId, ResultCallback2 callback) {
        SocketInfoQuery query = SocketInfoQuery.builder()
                .projectId(projectId)
                .build();
        apolloClient.query(query)
                .enqueue(new com.apollographql.apollo.ApolloCallback<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void checkAppStatus(String projectId, String storeId, ResultCallback2 callback) {
        AppStatusQuery query = AppStatusQuery.builder()
                .projectId(projectId)
                .storeId(storeId)
                .build();
        apolloClient.query(query)
                .enqueue(new com.apollographql.apollo.ApolloCallback<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void requestPurchase(String projectId, String storeId, String paymentId, String productId, String userdata, ResultCallback2 callback) {
        CheckPurchaseMutation mutation = CheckPurchaseMutation.builder()
                .projectId(projectId)
                .storeId(storeId)
                .paymentId(paymentId)
                .productId(productId)
                .userdata(userdata)
                .build();
        apolloClient.mutate(mutation)
                .enqueue(new com.apollographql.apollo.ApolloCallback<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    /**
     * password and userData are passed through unchanged as mutation variables, alongside deviceId
     * and userId.
     */
    public void createGuest(String projectId, String deviceId, String userId, String password, String userData, ResultCallback2 callback) {
        CreateGuestMutation mutation = CreateGuestMutation.builder()
                .projectId(projectId)
                .deviceId(deviceId)
                .userId(userId)
                .password(password)
                .userData(userData)
                .build();
        apolloClient.mutate(mutation)
                .enqueue(new com.apollographql.apollo.ApolloCallback<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void requestCreateMember(String projectId, String storeId, String username, String password, ResultCallback2 callback) {
        CreateMemberMutation mutation = CreateMemberMutation.builder()
                .projectId(projectId)
                .storeId(storeId)
                .username(username)
                .password(password)
                .build();
        apolloClient.mutate(mutation)
                .enqueue(new com.apollographql.apollo.ApolloCallback<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    /**
     * Sends a password with the identity fields; updateLinking sends the same identity fields
     * without a password through UpdateLinkingMutation.
     */
    public void requestCreateLinking(String projectId, String memberId, String username, String password, String provider, String email, ResultCallback2 callback) {
        CreateLinkingMutation mutation = CreateLinkingMutation.builder()
                .projectId(projectId)
                .memberId(memberId)
                .username(username)
                .password(password)
                .provider(provider)
                .email(email)
                .build();
        apolloClient.mutate(mutation)
                .enqueue(new com.apollographql.apollo.ApolloCallback<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    /**
     * price goes out as a double and iapVersion as an int; the other eleven values are strings
     * passed through unchanged.
     */
    public void requestPayment(String projectId, String orderId, String receipt, String signature,
                               String itemId, String storeId, String country, String paymentId, String currency, double price, int iapVersion,
                               String userdata, ResultCallback2 callback) {
        CreatePurchaseMutation mutation = CreatePurchaseMutation.createPurchaseBuilder()
                .projectId(projectId)
                .orderId(orderId)
                .receipt(receipt)
                .signature(signature)
                .itemId(itemId)
                .storeId(storeId)
                .country(country)
                .paymentId(paymentId)
                .currency(currency)
                .price(price)
                .iapVersion(iapVersion)
                .userdata(userdata)
                .build();

        apolloClient.mutate(mutation)
                .enqueue(new com.apollographql.apollo.ApolloCallback<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    /**
     * Takes the same fields as requestPayment plus voidedId, built through
     * CreatePurchaseVoidedMutation instead.
     */
    public void requestCreatePurchaseVoided(String projectId, String voidedId, String orderId, String receipt, String signature,
                                     String itemId, String storeId, String country, String paymentId, String currency, double price, int iapVersion,
                                     String userdata, ResultCallback2 callback) {
        CreatePurchaseVoidedMutation mutation = CreatePurchaseVoidedMutation.builder()
                .projectId(projectId)
                .voidedId(voidedId)
                .orderId(orderId)
                .receipt(receipt)
                .signature(signature)
                .itemId(itemId)
                .storeId(storeId)
                .country(country)
                .paymentId(paymentId)
                .currency(currency)
                .price(price)
                .iapVersion(iapVersion)
                .userdata(userdata)
                .build();

        apolloClient.mutate(mutation)
                .enqueue(new com.apollographql.apollo.ApolloCallback<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void requestDeleteLinking(String projectId, String id, ResultCallback2 callback) {
        DeleteLinkingMutation mutation = DeleteLinkingMutation.builder()
                .projectId(projectId)
                .id(id)
                .build();
        apolloClient.mutate(mutation)
                .enqueue(new com.apollographql.apollo.ApolloCallback<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void deleteMember(String projectId, String id, String storeId, ResultCallback2 callback) {
        DeleteMemberMutation mutation = DeleteMemberMutation.newBuilder()
                .projectId(projectId)
                .id(id)
                .storeId(storeId)
                .build();
        apolloClient.mutate(mutation)
                .enqueue(new com.apollographql.apollo.ApolloCallback<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void requestGuest(String projectId, String deviceId, ResultCallback2 callback) {
        GuestQuery query = GuestQuery.newBuilder()
                .setProjectId(projectId)
                .setDeviceId(deviceId)
                .build();
        apolloClient.query(query)
                .enqueue(new com.apollographql.apollo.ApolloCallback<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    /**
     * Requests one page of at most 10000 items from offset 0, with strict set to Boolean.FALSE;
     * items past the first 10000 are never requested.
     */
    public void requestItemList(String projectId, String type, String field, String value, ResultCallback2 callback) {
        ItemListQuery query = ItemListQuery.builder()
                .offset(0)
                .limit(10000)
                .projectId(projectId)
                .type(type)
                .field(field)
                .value(value)
                .strict(Boolean.FALSE)
                .build();
        apolloClient.query(query)
                .enqueue(new com.apollographql.apollo.ApolloCallback<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void requestNcpSignature(String projectId, String method, String url, ResultCallback2 callback) {
        GetNcpSignatureQuery query = GetNcpSignatureQuery.newBuilder()
                .projectId(projectId)
                .method(method)
                .url(url)
                .build();
        apolloClient.query(query)
                .enqueue(new com.apollographql.apollo.ApolloCallback<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void requestNotice(String projectId, String storeId, ResultCallback2 callback) {
        NoticeAppQuery query = NoticeAppQuery.builder()
                .projectId(projectId)
                .storeId(storeId)
                .build();
        apolloClient.query(query)
                .enqueue(new com.apollographql.apollo.ApolloCallback<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void requestProjectInfo(String projectId, ResultCallback2 callback) {
        ProjectInfoQuery query = ProjectInfoQuery.builder()
                .id(projectId)
                .build();

        apolloClient.query(query)
                .enqueue(new com.apollographql.apollo.ApolloCallback<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void requestUpdateUrl(String projectId, String storeId, ResultCallback2 callback) {
        CheckAppStatusUpdateUrlQuery query = CheckAppStatusUpdateUrlQuery.builder()
                .projectId(projectId)
                .storeId(storeId)
                .build();
        apolloClient.query(query)
                .enqueue(new com.apollographql.apollo.ApolloCallback<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void requestVoidedPurchases(String projectId, String memberId, ResultCallback2 callback) {
        VoidedPurchasesQuery query = VoidedPurchasesQuery.builder()
                .projectId(projectId)
                .memberId(memberId)
                .build();
        apolloClient.query(query)
                .enqueue(new com.apollographql.apollo.ApolloCallback<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void requestGdpr(String projectId, ResultCallback2 callback) {
        GdprData query = GdprData.builder()
                .projectId(projectId)
                .build();
        apolloClient.query(query)
                .enqueue(new com.apollographql.apollo.ApolloCallback<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    /**
     * Sends projectId alone; requestInitialize sends projectId and storeId through the separate
     * InitData query.
     */
    public void requestInitializeUrls(String projectId, ResultCallback2 callback) {
        InitializeUrlsQuery query = InitializeUrlsQuery.builder()
                .projectId(projectId)
                .build();
        apolloClient.query(query)
                .enqueue(new com.apollographql.apollo.ApolloCallback<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void requestInitialize(String projectId, String storeId, ResultCallback2 callback) {
        InitData query = InitData.builder()
                .projectId(projectId)
                .storeId(storeId)
                .build();
        apolloClient.query(query)
                .enqueue(new com.apollographql.apollo.ApolloCallback<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void requestFindLinking(String projectId, String userId, String provider, ResultCallback2 callback) {
        FindLinkingQuery query = FindLinkingQuery.builder()
                .projectId(projectId)
                .userId(userId)
                .provider(provider)
                .build();
        apolloClient.query(query)
                .enqueue(new com.apollographql.apollo.ApolloCallback<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void requestMembers(ResultCallback2 callback) {
        // A single page of at most 1000 linked accounts, starting at offset 0.
        MembersQuery query = MembersQuery.builder()
                .offset(0)
                .limit(1000)
                .build();
        apolloClient.query(query)
                .enqueue(new com.apollographql.apollo.ApolloCallback<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    public void requestGdprMail(String projectId, String email, ResultCallback2 callback) {
        RequestGdprMailMutation mutation = RequestGdprMailMutation.builder()
                .projectId(projectId)
                .email(email)
                .build();
        apolloClient.mutate(mutation)
                .enqueue(new com.apollographql.apollo.ApolloCallback<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    /**
     * Sends adid as a mutation field; the adid header on every request is read separately from
     * LorreRelManager, not from this argument.
     */
    public void updateAdid(String projectId, String adid, ResultCallback2 callback) {
        SetMemberMutation mutation = SetMemberMutation.builder()
                .setProjectId(projectId)
                .setAdid(adid)
                .build();
        apolloClient.mutate(mutation)
                .enqueue(new com.apollographql.apollo.ApolloCallback<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    /**
     * Like setGdpr, an empty token drops the call without sending and without invoking callback.
     */
    public void setAgree(String projectId, boolean agreeTermsOfUse, boolean agreePrivacyPolicy, ResultCallback2 callback) {
        if (TextUtils.isEmpty(LorreRelManager.getInstance().getToken())) {
            LorrerelLog.logWarning("setAgree was ignored because of empty token.");
            return;
        }
        SetMemberMutation mutation = SetMemberMutation.builder()
                .setProjectId(projectId)
                .setAgreeTermsOfUse(agreeTermsOfUse)
                .setAgreePrivacyPolicy(agreePrivacyPolicy)
                .build();

        apolloClient.mutate(mutation)
                .enqueue(new com.apollographql.apollo.ApolloCallback<>(
                        new GraphqlCallback<>(callback), mainHandler
                ));
    }

    /**
     * Rebuilds each outgoing request with session and device headers. header() replaces any
     * earlier value of the same name, so a rebuilt request never carries duplicates. Five headers
     * are added only when their LorreRelManager value is non-empty; the nine after them are always
     * set.
     */
    private class AuthHeaderInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originRequest = chain.request();
            // Setting the original method and body again leaves the request unchanged except for
            // the headers added below.
            Request.Builder requestBuilder = originRequest.newBuilder()
                    .method(originRequest.method(), originRequest.body());
            if (!TextUtils.isEmpty(LorreRelManager.getInstance().getToken())) {
                // A token "abc" is sent as "Authorization: Bearer abc".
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

            requestBuilder.header("graphqlversion", apiVersion);
            requestBuilder.header("language", LocaleHelper.getLanguageCode(LorreRelManager.getInstance().getContext()));
            // Lowercasing under Locale.ENGLISH keeps the value independent of the device locale; a
            // store constant named ABC is sent as "abc".
            requestBuilder.header("storeid", LorreRelManager.getInstance().getStore().name().toLowerCase(Locale.ENGLISH));
            // Unlike buildQueryParams, a missing SDK_VERSION string is not caught here, so its
            // exception leaves intercept.
            requestBuilder.header("sdkversion", LorreRelManager.getInstance().getContext().getResources().getString(StringKeys.SDK_VERSION));
            requestBuilder.header("versionname", LorreRelManager.getInstance().getDeviceInfo().getAppVersion());
            requestBuilder.header("versioncode", LorreRelManager.getInstance().getDeviceInfo().getAppVersionCode());
            requestBuilder.header("packageId", LorreRelManager.getInstance().getDeviceInfo().getPackageName());
            requestBuilder.header("deviceId", LorreRelManager.getInstance().getDeviceId());
            requestBuilder.header("platform", "android");

            // The rebuilt request goes on to RetryInterceptor and then the logging interceptor.
            return chain.proceed(requestBuilder.build());
        }
    }

    /**
     * Retries only when no response was received at all; any HTTP status, error codes included,
     * counts as a response and is returned as it is.
     */
    private class RetryInterceptor implements Interceptor {

        /**
         * Any exception from chain.proceed is logged and turned into null, which tells intercept
         * to try again.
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
            // One first attempt plus up to three retries makes at most four calls: if the first
            // three throw and the fourth returns, that response is used with retryCount at 3.
            Response response = proceedWithRetry(chain, originRequest);
            int retryCount = 0;

            // up to 3 retries when no response was received
            while (null == response && 3 > retryCount) {
                retryCount++;
                // newBuilder().build() makes a copy with the same url, method, headers and body.
                Request newRequest = originRequest.newBuilder().build();
                LorrerelLog.logTrace("Request retry count is " + retryCount);
                response = proceedWithRetry(chain, newRequest);
            }

            // After four failed attempts a new IOException with no message and no cause is thrown,
            // and the Apollo call reports it as a failure.
            if (null == response) {
                throw new IOException();
            }

            return response;
        }
    }

    /**
     * Turns every outcome into one callback call. Codes used: 4001 for onHttpError, 4002 for onNetworkError, 4003 for onParseError,
     * 4000 for any other failure, such as a cancelled call, and 4000 or a server-supplied code for GraphQL errors.
     */
    private class GraphqlCallback<T> extends com.apollographql.apollo.ApolloCall.Callback<T> {
        /**
         * Receives the result; each Apollo outcome handled below ends in a call to its onSuccess
         * or onFailure.
         */
        ResultCallback2 callback;

        public GraphqlCallback(ResultCallback2 callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(com.apollographql.apollo.exception.ApolloException exception) {
            callback.onFailure(new LorreRelError(4000, exception.getMessage()));
        }

        @Override
        public void onHttpError(com.apollographql.apollo.exception.ApolloHttpException exception) {
            // With nothing from exception.rawResponse(), only the exception message is reported.
            if (exception.rawResponse() == null) {
                callback.onFailure(new LorreRelError(4001, exception.getMessage()));
                return;
            }

            // This placeholder stays when the request body cannot be written out.
            String reqBodyMsg = "did not work";
            try {
                // The request is copied through newBuilder, then its body is written into an okio
                // Buffer and read back as UTF-8 text.
                Request request = exception.rawResponse().request().newBuilder().build();
                Buffer buffer = new Buffer();
                request.body().writeTo(buffer);
                reqBodyMsg = buffer.readUtf8();
            } catch (IOException ignored) {
            }

            String resBodyMsg = "did not work";
            try {
                // string() consumes the response body, so it can be read only once; the
                // placeholder stays if reading fails.
                resBodyMsg = exception.rawResponse().body().string();
            } catch (IOException ignored) {
            }
            // The message is the request body, then exception.rawResponse().toString(), then the response
            // body, each on its own line.
            String errorMsg = "reqBodyMsg - " + reqBodyMsg + "\n" + exception.rawResponse().toString() + "\nresBodyMsg - " + resBodyMsg;
            LorrerelLog.logDebug(errorMsg);
            callback.onFailure(new LorreRelError(4001, errorMsg));
            // The raw response is closed only after callback.onFailure has returned.
            exception.rawResponse().close();
        }

        @Override
        public void onNetworkError(com.apollographql.apollo.exception.ApolloNetworkException exception) {
            // The callback gets only the exception message; the full exception text goes to the
            // debug log.
            callback.onFailure(new LorreRelError(4002, exception.getMessage()));
            LorrerelLog.logDebug(exception.toString());
        }

        @Override
        public void onParseError(com.apollographql.apollo.exception.ApolloParseException exception) {
            callback.onFailure(new LorreRelError(4003, exception.getMessage()));
            LorrerelLog.logDebug(exception.toString());
        }

        @Override
        public void onResponse(com.apollographql.apollo.api.Response<T> response) {
            // No errors in the response means success, and response.data() is handed over as the
            // result.
            if (!response.hasErrors()) {
                callback.onSuccess(response.data());
                return;
            }

            // Level one expects the first error's "state" attribute to map a field name to a list
            // of messages and reports the first message under the first key: state {"username":
            // ["taken"]} gives 4000 with "taken". An empty map gives 4000 with "", and a missing
            // or differently shaped state throws and falls to level two.
            try {
                LorrerelLog.logDebug(response.errors().toString());
                Object state = response.errors().get(0).customAttributes().get("state");
                Iterator it = ((Map<String, String>) state).keySet().iterator();
                String errorMsg = "";
                if (it.hasNext()) {
                    ArrayList<String> value = ((Map<String, ArrayList<String>>) state).get(it.next());
                    errorMsg = value.get(0);
                }
                callback.onFailure(new LorreRelError(4000, errorMsg));
            } catch (Exception e) {
                LorrerelLog.logDebug("Graphql response have been error 1");
                try {
                    // Second level: the first error's message() is the message, and its "code" entry
                    // supplies the code.
                    String errorMsg = response.errors().get(0).message();
                    // String.valueOf accepts the attribute as number or text, so 401 and "401"
                    // both give code 401; a missing "code" becomes "null", fails to parse, and
                    // falls to level three.
                    int code = Integer.parseInt(String.valueOf(response.errors().get(0).customAttributes().get("code")));
                    callback.onFailure(new LorreRelError(code, errorMsg));
                } catch (Exception e2) {
                    LorrerelLog.logDebug("Graphql response have been error 2");
                    try {
                        // Level three reports 4000 with the whole error list as text; if even that
                        // throws, the fixed message below is sent instead.
                        callback.onFailure(new LorreRelError(4000, response.errors().toString()));
                    } catch (Exception e3) {
                        LorrerelLog.logError("Graphql response have been error 3", e3);
                        callback.onFailure(new LorreRelError(4000, "something wrong"));
                    }
                }
            }
        }

    }
}
