/*
 * Stand-in for RongCloud IMLib's CSCustomServiceInfo: the real SDK is not served. It carries the
 * nickname under which the user meets the customer-service agent; the stand-in has no agent, so
 * RongIM.startCustomerServiceChat only opens the conversation.
 */
package io.rong.imlib.model;

public class CSCustomServiceInfo {

    private String nickName;

    public static class Builder {

        private final CSCustomServiceInfo info = new CSCustomServiceInfo();

        public Builder nickName(String nickName) {
            info.nickName = nickName;
            return this;
        }

        public CSCustomServiceInfo build() {
            return info;
        }
    }
}
