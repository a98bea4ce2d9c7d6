// Stand-in for the JAnalytics SDK (JiGuang): a registration event; nothing is recorded or sent.
package cn.jiguang.analytics.android.api;

public class RegisterEvent extends Event {

    public RegisterEvent(String method, boolean success) {
    }

    public RegisterEvent addKeyValue(String key, String value) {
        return this;
    }
}
