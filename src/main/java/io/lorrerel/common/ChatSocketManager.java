/*
 * Keeps one Socket.IO connection for chat, set up by setup() and then driven by connect() and
 * disconnect(). setup picks the server URL, closes any earlier socket, and completeInit builds a
 * fresh socket whose query carries the auth token, project id, platform and store, registers log
 * handlers for connection events, and connects. Incoming "message" events are parsed with Gson
 * into ChatMessage and handed to the listener set through setChatMessageListener. The socket and
 * listener are shared fields, so each setup replaces the socket those methods act on.
 */
package io.lorrerel.common;

import android.text.TextUtils;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class ChatSocketManager {
	/**
	 * Created eagerly; the constructor is also public, so other instances can exist, each with its
	 * own socket and listener.
	 */
	private static final ChatSocketManager INSTANCE = new ChatSocketManager();
	
	public static ChatSocketManager getInstance() {
	    return INSTANCE;
	}
	
	private io.socket.client.Socket socket;
    private ChatMessageListener chatListener;
	private Gson gson;
    
    private final String SUBSCRIBE_EVENT = "subscribe";
    private final String UNSUBSCRIBE_EVENT = "unsubscribe";
    
    private String baseUrl = "";
    
    public ChatSocketManager() {
		this.gson = new Gson();
	}
    
    /**
     * An empty override falls back to the socket URL setting. Any exception from tearing down or
     * building the socket is logged, not thrown.
     */
    void setup(String projectId, String store, String baseUrlOverride) {
        LorrerelLog.logVerbose("setup - " + projectId + ", " + store + ", " + baseUrlOverride);

        if(TextUtils.isEmpty(baseUrlOverride)) {
            baseUrl = CommonUtils.getStringForAppContext(StringKeys.SOCKET_URL);
        }
        else {
            baseUrl = baseUrlOverride;
        }

        LorrerelLog.logVerbose("LorreRelChat init - " + baseUrl);

        try {
            // Closing the old socket first keeps it from staying connected once the field points
            // at the new one.
            disconnectSocket();

            completeInit(projectId, store);
        }
        catch(Exception ex){
            LorrerelLog.logError("socket init failed", ex);
        }
    }

    private void completeInit(String projectId, String store) throws java.net.URISyntaxException {
        io.socket.client.IO.Options options = new io.socket.client.IO.Options();
        // forceNew gives this socket its own Manager rather than one shared by URL, so the
        // connection opened after setup carries the new query.
        options.forceNew = true;
        // Delays are in milliseconds: reconnect attempts start at 30000 ms and back off to at most
        // 10000 * 12 = 120000 ms, two minutes.
        options.reconnectionDelay = 30000;
        options.reconnectionDelayMax = 10000 * 12;

        // Only the WebSocket transport is tried; there is no HTTP long-polling fallback.
        options.transports = new String[] {"websocket"};

        // The token is read once here, so a later token change reaches the server only after setup
        // runs again.
        options.query = "auth_token=" + LorreRelManager.getInstance().getToken()
                + "&projectId=" + projectId
                + "&platform=android"
                + "&store=" + store;

        // the auth token is left out of the log
        LorrerelLog.logVerbose("LorreRelChat query - projectId=" + projectId
                + "&platform=android"
                + "&store=" + store);

        OkHttpClient okClient = new OkHttpClient.Builder().build();
        // These setters change the process-wide defaults IO uses for any socket created later, not
        // only this one; the options fields then set the same client for this socket directly.
        io.socket.client.IO.setDefaultOkHttpCallFactory(okClient);
        io.socket.client.IO.setDefaultOkHttpWebSocketFactory(okClient);
        options.callFactory = okClient;
        options.webSocketFactory = okClient;

        socket = io.socket.client.IO.socket(baseUrl, options);
        socket.on("connect", new io.socket.emitter.Emitter.Listener() {
            @Override
            public void call(Object... objects) {
                LorrerelLog.logVerbose("connect - " + socket.id());
            }
        })
                .on("connecting", new io.socket.emitter.Emitter.Listener() {
                    @Override
                    public void call(Object... objects) {
                        LorrerelLog.logVerbose("connecting");
                    }
                })
                .on("disconnect", new io.socket.emitter.Emitter.Listener() {
                    @Override
                    public void call(Object... objects) {
                        // An event fired with no arguments makes objects[0] throw; the empty catch
                        // swallows it, so nothing is logged.
                        try {
                            if (objects[0] != null) {
                                LorrerelLog.logWarning("disconnect - " + objects[0]);
                            }
                        } catch (Exception e) {}
                    }
                })
                .on("connect_error", new io.socket.emitter.Emitter.Listener() {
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
                .on("connect_timeout", new io.socket.emitter.Emitter.Listener() {
                    @Override
                    public void call(Object... objects) {
                        LorrerelLog.logVerbose("connect_timeout");
                    }
                })
                .on("reconnect", new io.socket.emitter.Emitter.Listener() {
                    @Override
                    public void call(Object... objects) {
                        LorrerelLog.logVerbose("reconnect");
                    }
                })
                .on("reconnect_error", new io.socket.emitter.Emitter.Listener() {
                    @Override
                    public void call(Object... objects) {
                        try {
                            if (objects[0] != null) {
                                LorrerelLog.logWarning("reconnect_error - " + objects[0]);
                            }
                        } catch (Exception e) {}
                    }
                })
                .on("reconnect_failed", new io.socket.emitter.Emitter.Listener() {
                    @Override
                    public void call(Object... objects) {
                        LorrerelLog.logVerbose("reconnect_failed");
                    }
                })
                .on("reconnect_attempt", new io.socket.emitter.Emitter.Listener() {
                    @Override
                    public void call(Object... objects) {
                        LorrerelLog.logVerbose("reconnect_attempt");
                    }
                })
                .on("reconnecting", new io.socket.emitter.Emitter.Listener() {
                    @Override
                    public void call(Object... objects) {
                        LorrerelLog.logVerbose("reconnecting");
                    }
                })
                .on("ping", new io.socket.emitter.Emitter.Listener() {
                    @Override
                    public void call(Object... objects) {
                        LorrerelLog.logVerbose("ping");
                    }
                })
                .on("pong", new io.socket.emitter.Emitter.Listener() {
                    @Override
                    public void call(Object... objects) {
                        LorrerelLog.logVerbose("pong");
                    }
                })
                .on("error", new io.socket.emitter.Emitter.Listener() {
                    @Override
                    public void call(Object... objects) {
                        try {
                            if (objects[0] != null) {
                                LorrerelLog.logWarning("socket error - " + objects[0]);
                            }
                        } catch (Exception e) {}
                    }
                })
                .on("message", new io.socket.emitter.Emitter.Listener(){
                    @Override
                    public void call(Object... objects) {
                        try {
                            if (objects[0] != null) {
                                // The cast expects a JSONObject payload; a string or array payload
                                // throws ClassCastException and ends in the error log below.
                                JSONObject json = (JSONObject) objects[0];
                                LorrerelLog.logVerbose("message - " + json.toString());

                                // The listener is read on every message, so setting or clearing it
                                // takes effect from the next event; with no listener the message
                                // is only logged.
                                if(chatListener != null){
                                    // Only the "message" field is parsed. If it is absent, opt
                                    // returns null and toString throws, which the catch logs as a
                                    // failed conversion.
                                    ChatMessage data = gson.fromJson(json.opt("message").toString(), ChatMessage.class);
                                    chatListener.onMessage(data);
                                }
                            }
                        } catch (Exception e) {
                            LorrerelLog.logError("receive message convert failed", e);
                        }
                    }
                });

        // Ends setup by connecting; connect() works asynchronously, so a failure shows up later
        // through the connect_error handler, not as an exception here.
        connectSocket();
    }

    /**
     * Reuses the socket from the last setup with its original query; before any setup it only logs
     * a warning.
     */
    public void connect(){
        connectSocket();
    }

    /**
     * May be called before or after setup; passing null stops delivery while messages are still
     * logged.
     */
    public void setChatMessageListener(ChatMessageListener listener){
        chatListener = listener;
    }

    private void connectSocket(){
        LorrerelLog.logVerbose("doConnect");
        // Calls connect() only when a socket exists and connected() is false. Every other case just logs.
        if (socket != null && !socket.connected()) {
            socket.connect();
        }
        else {
            LorrerelLog.logWarning("socket was not initiailized. ignored");
        }
    }

    /**
     * Leaves the socket object in place, so connect() can reopen it later without another setup.
     */
    public void disconnect(){
        disconnectSocket();
    }

    private void disconnectSocket(){
        LorrerelLog.logVerbose("doDisconnect");
        // On the first setup the socket is still null, so this branch only logs a warning. A socket
        // still connecting or reconnecting is closed as well.
        if (socket != null) {
            socket.disconnect();
        }
        else {
            LorrerelLog.logWarning("socket was not initiailized. ignored");
        }
    }
}
