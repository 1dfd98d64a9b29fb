/*
 * Stand-in for the channel SDK's login notifier: the sign-in and billing service is not part of this build.
 */
package com.xdxiaomi.notifier;

import com.xdxiaomi.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String message, String trace);
}
