// Stand-in for the JAnalytics SDK (JiGuang): a sign-in event; nothing is recorded or sent.
package cn.jiguang.analytics.android.api;

public class LoginEvent extends Event {

    public LoginEvent(String method, boolean success) {
    }

    public LoginEvent addKeyValue(String key, String value) {
        return this;
    }
}
