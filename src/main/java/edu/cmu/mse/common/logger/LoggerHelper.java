/*
 * Hands out one lazily created Logger to every getLogger caller, locking so concurrent first calls
 * create just one; getNewLogger gives an unshared instance.
 */
package edu.cmu.mse.common.logger;

// Logger Singleton class
public class LoggerHelper {
    private static Logger primary;
    private static final Object lock = new Object();

    protected LoggerHelper() {
    }

    // custom get instance method
    public static Logger getLogger() {
        synchronized (lock) {
            if (primary == null) {
                primary = new Logger();
            }
            return primary;
        }
    }

    public static Logger getNewLogger() {
        return new Logger();
    }
}
