/*
 * Stand-in for the channel SDK's logout notifier: the sign-in and billing service is not part of this build.
 */
package com.xdxiaomi.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
