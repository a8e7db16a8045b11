/*
 * Keeps one process-wide thread pool, built eagerly when the class loads and reached through
 * getInstance. Callers hand Runnable tasks to execute or withdraw them with remove, and both calls
 * ignore null tasks.
 */
package cn.zennevan.www.app.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {

    /**
     * Created during class initialization, so the pool exists before the first getInstance call
     * and every caller shares it.
     */
    private static ThreadPoolManager mInstance = new ThreadPoolManager();
    private ThreadPoolExecutor executor;

    private long keepAliveTime = 1; // 存活时间 1
    private TimeUnit unit = TimeUnit.HOURS; // 存活时间单位

    private int corePoolSize;   // 核心线程数，CPU 数量 * 2 + 1
    private int maximumPoolSize;    // 线程池的最大个数

    public static ThreadPoolManager getInstance() {
        return mInstance;
    }

    private ThreadPoolManager() {
        // On an 8-core device this gives 8 * 2 + 1 = 17 threads, and the maximum equals it, so the
        // pool never grows past that count.
        corePoolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;
        maximumPoolSize = corePoolSize; // 指应用可以创建的最大线程数

        // With an unbounded LinkedBlockingQueue, tasks arriving while all core threads are busy
        // wait in the queue rather than creating extra threads.
        executor = new ThreadPoolExecutor(
                corePoolSize, // 核心线程池的数量
                maximumPoolSize,    // 线程池最大的数量
                keepAliveTime, // 保持存活时间
                unit,   // 存活时间单位 - 小时
                // 阻塞式队列：超过 corePoolSize 的任务进入队列等待执行
                new LinkedBlockingQueue<Runnable>(),
                Executors.defaultThreadFactory(),   // 创建线程工厂
                new ThreadPoolExecutor.AbortPolicy()    // 任务被拒绝时抛出异常
        );
    }

    public void execute(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        executor.execute(runnable); // 向线程池提交一个任务
    }

    /**
     * ThreadPoolExecutor.remove only takes out a task still waiting in the queue; a task already
     * running keeps running.
     */
    public void remove(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        executor.remove(runnable);
    }
}
