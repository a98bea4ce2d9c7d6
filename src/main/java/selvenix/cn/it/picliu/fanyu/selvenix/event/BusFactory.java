/*
 * Exposes one shared IBus whose calls go straight to the default EventBus. register and unregister
 * check isRegistered first, so repeated calls are no-ops.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands out the app's bus, backed by the default EventBus.
 */
public class BusFactory {
    /**
     * One instance for the whole process, and getBus always returns it.
     */
    private static final IBus BUS = new IBus() {
        @Override
        public void register(Object object) {
            // Screens register in onStart, which can run more than once before they unregister.
            if (!EventBus.getDefault().isRegistered(object)) {
                // EventBus throws when an object that is already registered registers again, which
                // the check above avoids.
                EventBus.getDefault().register(object);
            }
        }

        @Override
        public void unregister(Object object) {
            if (EventBus.getDefault().isRegistered(object)) {
                EventBus.getDefault().unregister(object);
            }
        }

        @Override
        public void postSticky(IEvent event) {
            // The default EventBus keeps the last sticky event of each class and delivers it to
            // subscribers that register later.
            EventBus.getDefault().postSticky(event);
        }

        @Override
        public void post(IEvent event) {
            EventBus.getDefault().post(event);
        }
    };

    public static IBus getBus() {
        return BUS;
    }
}
