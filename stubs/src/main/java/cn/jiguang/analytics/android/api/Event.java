// Stand-in for the JAnalytics SDK (JiGuang): common type of the events passed to JAnalyticsInterface.onEvent.
package cn.jiguang.analytics.android.api;

public abstract class Event {
}
