/*
 * Stand-in for the channel SDK's billing service; it answers unpaid: the sign-in and billing service is not part of this build.
 */
package com.xdxiaomi;

import android.app.Activity;
import android.util.Log;

import com.xdxiaomi.entity.GameRoleInfo;
import com.xdxiaomi.entity.OrderInfo;

public class Payment {
    private static final String TAG = "xdxiaomi.Payment";
    private static final Payment INSTANCE = new Payment();

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        Log.d(TAG, "pay " + orderInfo + "; " + roleInfo);
        Platform.getInstance().payNotifier.onFailed(orderInfo.getCpOrderID(), "未支付", "");
    }
}
