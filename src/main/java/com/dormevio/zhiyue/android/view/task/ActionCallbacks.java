/*
 * Moves blocking calls onto a shared worker pool and posts each outcome back to the main looper.
 * run(call, result) returns a Task whose cancel() only stops the delivery; the ActionCallback form
 * adds onBegin and handle around it. PENDING counts calls that have been submitted but not yet
 * delivered or dropped.
 */
package com.dormevio.zhiyue.android.view.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/** Runs API calls off the main thread and hands their results back on the main looper. */
public class ActionCallbacks {

    public interface ActionCallback {
        void onBegin();

        void handle(Exception e, Object result, int flag);
    }

    /** A blocking call, run on a worker thread. */
    public interface Call<T> {
        T call() throws Exception;
    }

    /** Receives a call's outcome on the main thread. */
    public interface Result<T> {
        void onResult(Exception e, T result);
    }

    /** A running call; once cancelled, its result is dropped. */
    public static class Task {
        volatile boolean cancelled;
        volatile boolean done;

        public void cancel() {
            cancelled = true;
        }

        public boolean isRunning() {
            return !done && !cancelled;
        }
    }

    /**
     * A cached pool starts a new thread for every call that finds no idle one, so calls run in
     * parallel with no order between them.
     */
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();
    private static final AtomicInteger PENDING = new AtomicInteger();

    /** Calls onBegin, then handle(exception, result, 0) on the main thread. */
    public static Task run(final ActionCallback callback, Call<?> call) {
        // onBegin runs on the caller's thread before the call is queued, so it always comes before
        // handle.
        callback.onBegin();
        return run(call, new Result<Object>() {
            @Override
            public void onResult(Exception e, Object result) {
                // The flag is always 0 on this path.
                callback.handle(e, result, 0);
            }
        });
    }

    public static <T> Task run(final Call<T> call, final Result<? super T> result) {
        final Task task = new Task();
        final Handler main = new Handler(Looper.getMainLooper());
        // Counted before submission, so pending() includes calls still waiting for a thread.
        PENDING.incrementAndGet();
        WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                T value = null;
                Exception error = null;
                try {
                    value = call.call();
                } catch (Exception e) {
                    error = e;
                }
                final T v = value;
                final Exception e = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // done is set even for a cancelled task, so isRunning() turns false in
                        // both cases.
                        task.done = true;
                        try {
                            // Cancelling does not stop call() itself; it only skips this delivery.
                            if (!task.cancelled) {
                                result.onResult(e, v);
                            }
                        } finally {
                            // In a finally block, so the count drops even when onResult throws or
                            // the task was cancelled.
                            PENDING.decrementAndGet();
                        }
                    }
                });
            }
        });
        return task;
    }

    /** How many calls have not handed back their result yet. */
    public static int pending() {
        return PENDING.get();
    }
}
