/*
 * Keeps the service instance handed over by a BaseService binder, so callers can use it directly
 * after bindService connects.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.base.connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseService;

/**
 * Connection to a BaseService; getService() is the bound service, or null until connected and
 * after it disconnects.
 */
public class BaseServiceConnection<T extends BaseService> implements ServiceConnection {
    private T service;

    @SuppressWarnings("unchecked")
    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // Binders of any other type are ignored and leave the previous value in place; the
        // unchecked cast takes the bound service to be a T.
        if (binder instanceof BaseService.ServiceBinder) {
            service = (T) ((BaseService.ServiceBinder) binder).getService();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }

    public T getService() {
        return service;
    }
}
