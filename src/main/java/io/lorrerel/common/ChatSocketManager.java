package io.lorrerel.common;

import android.text.TextUtils;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

/**
 * One shared instance through getInstance(). The socket, base URL and listener belong to whichever
 * instance setup() is called on.
 */
public class ChatSocketManager {
	private static final ChatSocketManager INSTANCE = new ChatSocketManager();
	
	public static ChatSocketManager getInstance() {
	    return INSTANCE;
	}
	
	private j.b.b.e socket;
    private ChatMessageListener chatListener;
	private Gson gson;
    
    private final String SUBSCRIBE_EVENT = "subscribe";
    private final String UNSUBSCRIBE_EVENT = "unsubscribe";
    
    private String baseUrl = "";
    
    public ChatSocketManager() {
		this.gson = new Gson();
	}
    
    /**
     * An empty override falls back to the built-in URL. Any exception from tearing down or
     * building the socket is logged, not thrown.
     */
    void setup(String projectId, String store, String baseUrlOverride) {
        LorrerelLog.logVerbose("setup - " + projectId + ", " + store + ", " + baseUrlOverride);

        if(TextUtils.isEmpty(baseUrlOverride)) {
            baseUrl = "https://chat-socket.example";
        }
        else {
            baseUrl = baseUrlOverride;
        }

        LorrerelLog.logVerbose("LorreRelChat init - " + baseUrl);

        try {
            // The previous socket goes through disconnectSocket() before completeInit() overwrites
            // the field. A socket left open there could no longer be reached through this class.
            disconnectSocket();

            completeInit(projectId, store);
        }
        catch(Exception ex){
            LorrerelLog.logError("socket init failed", ex);
        }
    }

    private void completeInit(String projectId, String store){
        j.b.b.b.a options = new j.b.b.b.a();
        options.z = true;
        options.t = 30000;
        options.u = 10000 * 12;

        options.l = new String[] {"websocket"};

        // The auth token travels in the query string, while the log line below leaves it out.
        options.p = "auth_token=" + LorreRelManager.getInstance().getToken()
                + "&projectId=" + projectId
                + "&platform=android"
                + "&store=" + store;

        // the auth token is left out of the log
        LorrerelLog.logVerbose("LorreRelChat query - projectId=" + projectId
                + "&platform=android"
                + "&store=" + store);

        OkHttpClient okClient = new OkHttpClient.Builder().build();
        // The same client goes to both static setters and both option fields.
        j.b.b.b.b(okClient);
        j.b.b.b.a(okClient);
        options.k = okClient;
        options.j = okClient;

        socket = j.b.b.b.c(baseUrl, options);
        socket.e("connect", new j.b.c.a.a_2() {
            @Override
            public void call(Object... objects) {
                // Reads the field, so it reports whichever socket was assigned last.
                LorrerelLog.logVerbose("connect - " + socket.E());
            }
        })
                .e("connecting", new j.b.c.a.a_2() {
                    @Override
                    public void call(Object... objects) {
                        LorrerelLog.logVerbose("connecting");
                    }
                })
                .e("disconnect", new j.b.c.a.a_2() {
                    @Override
                    public void call(Object... objects) {
                        try {
                            // With no arguments, objects[0] throws and the empty catch swallows
                            // it, so nothing is logged.
                            if (objects[0] != null) {
                                LorrerelLog.logWarning("disconnect - " + objects[0]);
                            }
                        } catch (Exception e) {}
                    }
                })
                .e("connect_error", new j.b.c.a.a_2() {
                    @Override
                    public void call(Object... objects) {
                        try {
                            if (objects[0] != null) {
                                LorrerelLog.logWarning("connect_error - " + objects[0]);
                            }
                        } catch (Exception e) {
                        }
                    }
                })
                .e("connect_timeout", new j.b.c.a.a_2() {
                    @Override
                    public void call(Object... objects) {
                        LorrerelLog.logVerbose("connect_timeout");
                    }
                })
                .e("reconnect", new j.b.c.a.a_2() {
                    @Override
                    public void call(Object... objects) {
                        LorrerelLog.logVerbose("reconnect");
                    }
                })
                .e("reconnect_error", new j.b.c.a.a_2() {
                    @Override
                    public void call(Object... objects) {
                        try {
                            if (objects[0] != null) {
                                LorrerelLog.logWarning("reconnect_error - " + objects[0]);
                            }
                        } catch (Exception e) {}
                    }
                })
                .e("reconnect_failed", new j.b.c.a.a_2() {
                    @Override
                    public void call(Object... objects) {
                        LorrerelLog.logVerbose("reconnect_failed");
                    }
                })
                .e("reconnect_attempt", new j.b.c.a.a_2() {
                    @Override
                    public void call(Object... objects) {
                        LorrerelLog.logVerbose("reconnect_attempt");
                    }
                })
                .e("reconnecting", new j.b.c.a.a_2() {
                    @Override
                    public void call(Object... objects) {
                        LorrerelLog.logVerbose("reconnecting");
                    }
                })
                .e("ping", new j.b.c.a.a_2() {
                    @Override
                    public void call(Object... objects) {
                        LorrerelLog.logVerbose("ping");
                    }
                })
                .e("pong", new j.b.c.a.a_2() {
                    @Override
                    public void call(Object... objects) {
                        LorrerelLog.logVerbose("pong");
                    }
                })
                .e("error", new j.b.c.a.a_2() {
                    @Override
                    public void call(Object... objects) {
                        try {
                            if (objects[0] != null) {
                                LorrerelLog.logWarning("socket error - " + objects[0]);
                            }
                        } catch (Exception e) {}
                    }
                })
                .e("message", new j.b.c.a.a_2(){
                    @Override
                    public void call(Object... objects) {
                        try {
                            if (objects[0] != null) {
                                JSONObject obj = (JSONObject) objects[0];
                                LorrerelLog.logVerbose("message - " + obj.toString());

                                if(chatListener != null){
                                    // A payload without a "message" key gives null from opt().
                                    // toString() on it throws, and the catch logs that. Messages
                                    // are dropped while no listener is set.
                                    ChatMessage data = gson.fromJson(obj.opt("message").toString(), ChatMessage.class);
                                    chatListener.onMessage(data);
                                }
                            }
                        } catch (Exception e) {
                            LorrerelLog.logError("receive message convert failed", e);
                        }
                    }
                });

        connectSocket();
    }

    public void connect(){
        connectSocket();
    }

    private void connectSocket(){
        LorrerelLog.logVerbose("doConnect");
        // Calls y() only when a socket exists and z() is false. Every other case just logs.
        if (socket != null && !socket.z()) {
            socket.y();
        }
        else {
            LorrerelLog.logWarning("socket was not initiailized. ignored");
        }
    }

    public void disconnect(){
        disconnectSocket();
    }

    private void disconnectSocket(){
        LorrerelLog.logVerbose("doDisconnect");
        // On the first setup the socket is still null, so this branch only logs a warning.
        if (socket != null && socket.z()) {
            socket.B();
        }
        else {
            LorrerelLog.logWarning("socket was not initiailized. ignored");
        }
    }
}
