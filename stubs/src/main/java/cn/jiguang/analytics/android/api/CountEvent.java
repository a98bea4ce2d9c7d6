// Stand-in for the JAnalytics SDK (JiGuang): a counted event; nothing is recorded or sent.
package cn.jiguang.analytics.android.api;

public class CountEvent extends Event {

    public CountEvent(String eventId) {
    }

    public CountEvent addKeyValue(String key, String value) {
        return this;
    }
}
