/*
 * Runnable that closes the shared dialog through AppUtils; it is stateless, so the single INSTANCE
 * can be posted wherever it is needed.
 */
package app.courses.handlers;

import app.util.AppUtils;

public final class DismissLoaderRunnable implements Runnable {

    public static final DismissLoaderRunnable INSTANCE = new DismissLoaderRunnable();

    @Override
    public final void run() {
        AppUtils.dismissDialog();
    }
}
