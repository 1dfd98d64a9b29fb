/*
 * Stand-in for the channel SDK's switch-account notifier: the sign-in and billing service is not part of this build.
 */
package com.xdxiaomi.notifier;

import com.xdxiaomi.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);

    void onFailed(String message, String trace);

    void onCancel();
}
