package io.lorrerel.common;

/** Receives the chat messages that ChatSocketManager gets from the socket. */
public interface ChatMessageListener {
    void onMessage(ChatMessage message);
}
