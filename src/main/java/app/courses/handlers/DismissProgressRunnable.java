/*
 * Runnable that closes the shared dialog through AppUtils; it holds no state, so the one INSTANCE
 * is reused for every post.
 */
package app.courses.handlers;

import app.util.AppUtils;

public final class DismissProgressRunnable implements Runnable {

    public static final DismissProgressRunnable INSTANCE = new DismissProgressRunnable();

    @Override
    public final void run() {

        AppUtils.dismissDialog();
    }
}
