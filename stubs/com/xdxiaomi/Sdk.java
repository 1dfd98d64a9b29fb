/*
 * Stand-in for the channel SDK's entry point: init and exit: the sign-in and billing service is not part of this build.
 */
package com.xdxiaomi;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class Sdk {
    private static final Sdk INSTANCE = new Sdk();

    public static Sdk getInstance() {
        return INSTANCE;
    }

    /**
     * Starts a fresh session with nobody logged in. The result reaches the init notifier later on
     * the main looper: a failure when the device has no connected network.
     */
    public void init(Activity activity) {
        User.getInstance().current = null;
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        final boolean connected = info != null && info.isConnected();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (connected) {
                    Platform.getInstance().initNotifier.onSuccess();
                } else {
                    Platform.getInstance().initNotifier.onFailed("无网络连接", "");
                }
            }
        });
    }

    public void exit(Activity activity) {
        Platform.getInstance().exitNotifier.onSuccess();
    }
}
