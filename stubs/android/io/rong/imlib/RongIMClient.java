/*
 * Stand-in for RongCloud IMLib's RongIMClient: the real SDK is not served and its servers can't be
 * reached here. Only the nested types the app names are given: the connect callback, the error
 * code and the connection status. The connecting itself is done by the stand-in io.rong.imkit.RongIM.
 */
package io.rong.imlib;

public class RongIMClient {

    /**
     * Answer of RongIM.connect, delivered on the main looper.
     */
    public abstract static class ConnectCallback {

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }

    /**
     * Reasons a connection fails. The stand-in has no network step that can fail, so it never
     * reports one and the enum has no constants.
     */
    public enum ErrorCode {
    }

    public interface ConnectionStatusListener {

        enum ConnectionStatus {
            CONNECTED,
            DISCONNECTED
        }
    }
}
