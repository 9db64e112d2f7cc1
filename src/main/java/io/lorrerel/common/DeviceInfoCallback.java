/*
 * Handles the socket info query sent after login and decides whether to start the chat socket.
 * Setup takes the project ID, the lowercased store name and a socket value cached in device
 * preferences, which is an empty string when nothing is cached.
 */
package io.lorrerel.common;

import java.util.Locale;

class DeviceInfoCallback implements ResultCallback2<SocketInfoQuery.Data> {
    final LoginResultCallback loginResultCallback;

    DeviceInfoCallback(LoginResultCallback loginResultCallback) {
        this.loginResultCallback = loginResultCallback;
    }

    @Override
    public void onFailure(LorreRelError error) {
        // A failed query still sets up the socket with the cached value. Locale.ENGLISH keeps the
        // lowercasing from changing with the device locale, for example the Turkish dotless i.
        ChatSocketManager.getInstance().setup(loginResultCallback.lorreRelManager.projectId, loginResultCallback.lorreRelManager.store.name().toLowerCase(Locale.ENGLISH), SharedPrefsUtils.getString(loginResultCallback.lorreRelManager.context, "name_gamepotdevice", "key_socket", ""));
    }

    @Override
    public void onSuccess(SocketInfoQuery.Data response) {
        // On success, setup runs only when enabled is explicitly true. Missing socket info or a
        // null enabled flag skips it.
        if (response.getSocketInfo() != null && response.getSocketInfo().getEnabled() != null && response.getSocketInfo().getEnabled()) {
            ChatSocketManager.getInstance().setup(loginResultCallback.lorreRelManager.projectId, loginResultCallback.lorreRelManager.store.name().toLowerCase(Locale.ENGLISH), SharedPrefsUtils.getString(loginResultCallback.lorreRelManager.context, "name_gamepotdevice", "key_socket", ""));
        }
    }
}
