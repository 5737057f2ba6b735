/*
 * Hands out a growing retry delay; each instance keeps its own sequence.
 */
package cn.veltefen.sdk.policy;

/**
 * 重试间隔（秒）：首次为 initInterval，之后每次翻倍，不超过 maxInterval
 */
public class RetryPolicy {
    private final int maxInterval;
    private int interval;

    public RetryPolicy(int initInterval, int maxInterval) {
        this.interval = initInterval;
        this.maxInterval = maxInterval;
    }

    /**
     * Synchronized, so each concurrent caller advances the sequence once. With (10, 60),
     * successive calls return 10, 20, 40, 60, 60; the first min also caps an initInterval above
     * maxInterval.
     */
    public synchronized int getInterval() {
        int current = Math.min(interval, maxInterval);
        interval = Math.min(interval * 2, maxInterval);
        return current;
    }
}
