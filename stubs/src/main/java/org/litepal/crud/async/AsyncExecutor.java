// Stand-in for the LitePal library: runs one database operation on the LitePal worker thread and hands its result to the main thread.
package org.litepal.crud.async;

import android.util.Log;

import org.litepal.LitePal;

import java.util.concurrent.Callable;

public abstract class AsyncExecutor<R> {

    private final Callable<R> work;
    private final R failed;

    /** failed is delivered when the operation throws. */
    protected AsyncExecutor(Callable<R> work, R failed) {
        this.work = work;
        this.failed = failed;
    }

    protected void start() {
        LitePal.async(new Runnable() {
            @Override
            public void run() {
                R r;
                try {
                    r = work.call();
                } catch (Exception e) {
                    Log.e("LitePal", "database operation failed", e);
                    r = failed;
                }
                final R result = r;
                LitePal.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(result);
                    }
                });
            }
        });
    }

    /** Main thread. */
    protected abstract void deliver(R result);
}
