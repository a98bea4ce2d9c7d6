/*
 * Lets a bound client reach the running service object itself: onBind returns a new ServiceBinder,
 * and its getService hands back the enclosing BaseService instance for the caller to use.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.base;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Bound service base: binding hands back a ServiceBinder that returns the service itself, which
 * BaseServiceConnection reads.
 */
public abstract class BaseService extends Service {

    public class ServiceBinder extends Binder {
        public BaseService getService() {
            return BaseService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new ServiceBinder();
    }
}
