/*
 * The launcher activity. It hands itself to DSH, registers the SDK notifiers, then starts the
 * SDK's init, and it watches the battery and the network for DSH while Lua listens.
 */
package org.cocos2dx.lua;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Bundle;

import com.MELROTEC.DSH.DSH;
import com.xdxiaomi.Sdk;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Null while the battery is not watched; monitorBatteryState and unmonitorBatteryState treat
     * it as the registered flag, so a second monitor call adds no second receiver. networkReceiver
     * below works the same way for connectivity.
     */
    private BroadcastReceiver batteryReceiver = null;
    private BroadcastReceiver networkReceiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The notifiers are set before Sdk init starts, because init reports its result through
        // them.
        DSH.init(this);
        DSH.initQkNotifiers();
        Sdk.getInstance().init(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DSH.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DSH.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        DSH.onResume();
    }

    @Override
    protected void onDestroy() {
        DSH.onDestroy();
        super.onDestroy();
    }

    /**
     * Reports each battery broadcast to DSH: the level in percent and the charging state in a word.
     */
    public void monitorBatteryState() {
        if (batteryReceiver != null) {
            return;
        }
        batteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Missing extras fall back to level 0 and scale 100, so a broadcast without a
                // scale passes the level on as a percent.
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                // Integer percent that rounds down: level 100 of scale 200 gives 50, and 99 of 200
                // gives 49. A scale of 0 or less skips the division and sends the raw level, which
                // avoids dividing by zero.
                DSH.notifyElectric(scale > 0 ? level * 100 / scale : level,
                        batteryStatus(intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)));
            }
        };
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery state at once and DSH gets a first report without waiting for a change.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /**
     * unregisterReceiver throws for a receiver that is not registered. The null check and the
     * reset to null make repeated calls do nothing after the first.
     */
    public void unmonitorBatteryState() {
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }
    }

    /**
     * Any status outside the four listed, including the BATTERY_STATUS_UNKNOWN default used when
     * the extra is missing, gives "unknown".
     */
    private static String batteryStatus(int status) {
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return "charging";
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                return "discharging";
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                return "notcharging";
            case BatteryManager.BATTERY_STATUS_FULL:
                return "full";
            default:
                return "unknown";
        }
    }

    /**
     * Reports each change of connectivity to DSH, skipping the sticky broadcast that registering
     * delivers at once.
     */
    @SuppressWarnings("deprecation")
    public void monitorNetworkState() {
        if (networkReceiver != null) {
            return;
        }
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!isInitialStickyBroadcast()) {
                    DSH.readNetworkState();
                }
            }
        };
        // CONNECTIVITY_ACTION is also sticky, which is why onReceive has to ignore the broadcast
        // that arrives right after registration.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unmonitorNetworkState() {
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }
}
