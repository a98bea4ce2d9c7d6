// Stand-in for the LitePal library: an asynchronous update or delete reporting the rows affected.
package org.litepal.crud.async;

import org.litepal.crud.callback.UpdateOrDeleteCallback;

import java.util.concurrent.Callable;

public class UpdateOrDeleteExecutor extends AsyncExecutor<Integer> {

    private UpdateOrDeleteCallback callback;

    public UpdateOrDeleteExecutor(Callable<Integer> work) {
        super(work, 0);
    }

    public void listen(UpdateOrDeleteCallback callback) {
        this.callback = callback;
        start();
    }

    @Override
    protected void deliver(Integer result) {
        callback.onFinish(result);
    }
}
