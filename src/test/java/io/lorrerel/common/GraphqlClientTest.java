/*
 * Runs the SDK's GraphQL client, as LorreRelManager builds it, against StandInServer, and checks
 * both the typed data and the error codes that come back. Each request gets its own Outcome
 * callback. The callback records the single result, asserts that it arrived on the main looper,
 * and is awaited before the test reads it. signUp creates a member first, and its id feeds the
 * sign-ins. The token a sign-in returns is what later requests carry once it is set on sdk.member.
 */
package io.lorrerel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;
import testsupport.StandInTest;

/** The GraphQL layer as the SDK builds it (LorreRelManager.initialize), against the server stand-in. */
public class GraphqlClientTest extends StandInTest {
    private LorreRelManager sdk;

    /** The one outcome of a call; each must arrive on the main thread. */
    static final class Outcome<T> implements ResultCallback2<T> {
        T data;
        LorreRelError error;
        /**
         * Both callbacks set done last, so once await sees it true, data or error is already
         * stored.
         */
        boolean done;

        @Override
        public void onSuccess(T result) {
            // myLooper returns null on a thread without a looper, so a callback run off the main
            // thread fails here.
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            data = result;
            done = true;
        }

        @Override
        public void onFailure(LorreRelError status) {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            error = status;
            done = true;
        }

        /**
         * Blocks in waitFor until either callback has run, then returns this so a caller can chain
         * straight to data or error.
         */
        Outcome<T> await() {
            waitFor(() -> done);
            return this;
        }
    }

    @Before
    public void initSdk() {
        sdk = LorreRelManager.getInstance();
        sdk.setup(RuntimeEnvironment.getApplication());
        // Tests use sdk.apiClient and sdk.projectId, so each one waits here until the start-up
        // begun by setup has finished.
        waitForStartUp();
    }

    private String signUp() {
        Outcome<CreateMemberMutation.Data> created = new Outcome<>();
        // Later sign-ins pass these same values, and the refused one differs only in its password.
        sdk.apiClient.requestCreateMember(sdk.projectId, "google", "", "pw", created);
        // extractId reduces the returned member id to the key that StandInServer.members uses, as
        // the first test's containsKey check confirms.
        return CommonUtils.extractId(created.await().data.getCreateMember().getMember().getId());
    }

    @Test
    public void queryAndMutationGiveTypedDataAndServerErrorsTheirCode() {
        String memberId = signUp();
        assertTrue(StandInServer.members.containsKey(memberId));

        Outcome<SignInV2Mutation.DataInfo> signIn = new Outcome<>();
        sdk.apiClient.requestSignIn(sdk.projectId, memberId, "google", "", "pw", signIn);
        // StandInServer.tokens maps each issued token to its member id, so this proves the token
        // belongs to the member just created.
        assertEquals(memberId, StandInServer.tokens.get(signIn.await().data.getSignInV2().getToken()));

        Outcome<ProjectInfoQuery.Data> project = new Outcome<>();
        sdk.apiClient.requestProjectInfo(sdk.projectId, project);
        assertEquals("ncp-" + sdk.projectId, project.await().data.getProject().getNcpProjectId());

        Outcome<SignInV2Mutation.DataInfo> refused = new Outcome<>();
        sdk.apiClient.requestSignIn(sdk.projectId, memberId, "google", "", "wrong", refused);
        // A server-side error yields no data, and the server's code 406 and its message pass
        // through unchanged.
        assertNull(refused.await().data);
        assertEquals(406, refused.error.getCode());
        assertEquals("The member id or password is incorrect.", refused.error.getMessage());
    }

    @Test
    public void requestsCarryTheMembersToken() {
        String memberId = signUp();
        Outcome<UserDataQuery.QueryData> anonymous = new Outcome<>();
        sdk.apiClient.getUserData(anonymous);
        // No token has been set yet, so the user data query is rejected with 401.
        assertEquals(401, anonymous.await().error.getCode());

        Outcome<SignInV2Mutation.DataInfo> signIn = new Outcome<>();
        sdk.apiClient.requestSignIn(sdk.projectId, memberId, "google", "", "pw", signIn);
        // Once the token is set on sdk.member, later requests carry it, and the user data written
        // into the member's server record is read back.
        sdk.member.setToken(signIn.await().data.getSignInV2().getToken());
        StandInServer.members.get(memberId).userdata = "{\"level\":3}";
        Outcome<UserDataQuery.QueryData> own = new Outcome<>();
        sdk.apiClient.getUserData(own);
        assertEquals("{\"level\":3}", own.await().data.member.userData);
    }

    @Test
    public void httpAndNetworkFailuresHaveTheirOwnCodes() {
        String base = RuntimeEnvironment.getApplication().getString(StringKeys.API_URL);
        Outcome<ProjectInfoQuery.Data> notFound = new Outcome<>();
        // Appending "/missing" to the real base URL gets an HTTP 404, which the client reports as
        // 4001 with "code=404" in its message.
        new GraphqlClient(base + "/missing").requestProjectInfo(sdk.projectId, notFound);
        assertEquals(4001, notFound.await().error.getCode());
        assertTrue(notFound.error.getMessage(), notFound.error.getMessage().contains("code=404"));

        Outcome<ProjectInfoQuery.Data> unreachable = new Outcome<>();
        // Nothing answers on port 1 of the loopback address, so the connection fails before any
        // HTTP reply and the client reports 4002.
        new GraphqlClient("http://127.0.0.1:1").requestProjectInfo(sdk.projectId, unreachable);
        assertEquals(4002, unreachable.await().error.getCode());
        assertNotNull(unreachable.error.getMessage());
    }
}
