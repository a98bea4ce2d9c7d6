/*
 * Collects a source context, a target class and extras through chained calls, then builds and
 * starts one explicit Intent in launch(). from() and to() must both be called before launch(),
 * because launch() uses both directly.
 */
package com.crm.rhutils.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

/**
 * Fluent Intent builder: Router.newIntent().from(ctx).to(Target.class).putInt(..).launch().
 * The extras are delivered as plain Intent extras.
 */
public class Router {

    private Context from;
    private Class<?> to;
    /**
     * The extras accumulate in one Bundle. Putting the same key twice keeps the last value, and
     * calling launch() again resends everything put so far.
     */
    private final Bundle extras = new Bundle();

    public static Router newIntent() {
        return new Router();
    }

    public Router from(Context context) {
        this.from = context;
        return this;
    }

    public Router to(Class<?> clazz) {
        this.to = clazz;
        return this;
    }

    public Router putInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Router putString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Router putSerializable(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    /**
     * Starts the target screen. A context that is not an Activity needs a new task.
     */
    public void launch() {
        Intent intent = new Intent(from, to);
        intent.putExtras(extras);
        // An Application or Service context has no task of its own, so the new activity must start
        // a new task there.
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }
}
