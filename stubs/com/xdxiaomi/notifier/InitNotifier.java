/*
 * Stand-in for the channel SDK's init notifier: the sign-in and billing service is not part of this build.
 */
package com.xdxiaomi.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
