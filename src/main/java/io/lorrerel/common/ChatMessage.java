package io.lorrerel.common;

/**
 * A chat message as the socket's "message" event carries it; ChatSocketManager fills it from the
 * event's "message" value with Gson.
 */
public class ChatMessage {
}
