/*
 * Stand-in for the channel SDK's pay notifier: the sign-in and billing service is not part of this build.
 */
package com.xdxiaomi.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

    void onCancel(String cpOrderID);

    void onFailed(String cpOrderID, String message, String trace);
}
