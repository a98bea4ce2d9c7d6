// Stand-in for the LitePal library: an asynchronous query returning a list of models.
package org.litepal.crud.async;

import org.litepal.crud.callback.FindMultiCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class FindMultiExecutor<T> extends AsyncExecutor<List<T>> {

    private FindMultiCallback callback;

    public FindMultiExecutor(Callable<List<T>> work) {
        super(work, new ArrayList<T>());
    }

    public void listen(FindMultiCallback callback) {
        this.callback = callback;
        start();
    }

    @Override
    protected void deliver(List<T> result) {
        callback.onFinish(result);
    }
}
