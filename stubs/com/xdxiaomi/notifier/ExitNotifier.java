/*
 * Stand-in for the channel SDK's exit notifier: the sign-in and billing service is not part of this build.
 */
package com.xdxiaomi.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
