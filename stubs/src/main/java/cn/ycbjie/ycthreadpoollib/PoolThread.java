// Stand-in for YCThreadPool (yangchong): a thread pool whose next task can be given a name and a delay.
package cn.ycbjie.ycthreadpoollib;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PoolThread {

    private final ScheduledExecutorService pool;
    private String name;
    private long delayMs;

    public PoolThread(int threads) {
        pool = Executors.newScheduledThreadPool(threads);
    }

    /** Thread name while the next task runs. */
    public void setName(String name) {
        this.name = name;
    }

    /** Delay of the next task. */
    public void setDelay(long delay, TimeUnit unit) {
        delayMs = unit.toMillis(delay);
    }

    /** Runs the task on a pool thread after the delay set before; name and delay then reset. */
    public synchronized void execute(final Runnable task) {
        final String taskName = name;
        pool.schedule(new Runnable() {
            @Override
            public void run() {
                Thread thread = Thread.currentThread();
                String old = thread.getName();
                if (taskName != null) thread.setName(taskName);
                try {
                    task.run();
                } finally {
                    thread.setName(old);
                }
            }
        }, delayMs, TimeUnit.MILLISECONDS);
        name = null;
        delayMs = 0;
    }
}
