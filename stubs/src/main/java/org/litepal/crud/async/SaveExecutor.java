// Stand-in for the LitePal library: an asynchronous save of one model.
package org.litepal.crud.async;

import org.litepal.crud.callback.SaveCallback;

import java.util.concurrent.Callable;

public class SaveExecutor extends AsyncExecutor<Boolean> {

    private SaveCallback callback;

    public SaveExecutor(Callable<Boolean> work) {
        super(work, false);
    }

    public void listen(SaveCallback callback) {
        this.callback = callback;
        start();
    }

    @Override
    protected void deliver(Boolean result) {
        callback.onFinish(result);
    }
}
