/*
 * Bridges Lua scripts in a Cocos2d-x game to Android and to a channel SDK reached through the
 * Platform, User, Payment, Sdk and Extend singletons. Lua passes in integer function handles; they
 * are kept in static fields, and the results go back through Cocos2dxLuaJavaBridge as strings,
 * usually JSON. init must run first, because every method works through the stored activity.
 * initQkNotifiers must be registered before the SDK finishes initialising, so that the isInit
 * state can join SDK initialisation to a login request that arrives early. SDK and system calls
 * are posted to the UI thread, and most Lua notifications are posted to the GL thread.
 */
package com.MELROTEC.DSH;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.widget.Toast;

import com.aiyounet.DSH.util.DSHUtil;
import com.xdxiaomi.Extend;
import com.xdxiaomi.Payment;
import com.xdxiaomi.Platform;
import com.xdxiaomi.Sdk;
import com.xdxiaomi.User;
import com.xdxiaomi.entity.GameRoleInfo;
import com.xdxiaomi.entity.OrderInfo;
import com.xdxiaomi.entity.UserInfo;
import com.xdxiaomi.notifier.ExitNotifier;
import com.xdxiaomi.notifier.InitNotifier;
import com.xdxiaomi.notifier.LoginNotifier;
import com.xdxiaomi.notifier.LogoutNotifier;
import com.xdxiaomi.notifier.PayNotifier;
import com.xdxiaomi.notifier.SwitchAccountNotifier;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.json.JSONObject;

public class DSH {
    /**
     * Set only by init. Every method dereferences it, so calling any of them before init fails
     * with a NullPointerException.
     */
    public static Cocos2dxActivity context;
    //回调函数保存
    private static int luaLoginCallBack = -1;
    /**
     * Lua handles follow one rule here: -1 means none is registered, and the code checks for a
     * value greater than 0 before calling or releasing a handle.
     */
    private static int luaShareCallBack = -1;
    private static int luaElectricCallBack = -1;
    private static int luaNetworkStateCallBack = -1;
    private static int luaLocationCallBack = -1;
    private static int luaMobPushCallBack = -1;
    private static int luaLinkStrCallBack = -1;

    private static final String TAG = DSH.class.getSimpleName();

    public static int paycallback = 0;
    public static String WeChatAppId = "";
    public static String notify_url = "";
    public static String mch_id = "";
    public static String mch_signKey = "";

    /**
     * getimage reads this field, not the isCompress parameter of WeChatAppShare. Nothing shown
     * assigns it, so an existing file always takes the sampled and compressed branch.
     */
    private static float isCompress = 1;//1:压缩 0:不压缩
    /**
     * For these loop flags, a value below 1 makes the matching notify method unregister itself
     * after the first report, which makes the listener one-shot.
     */
    private static int isLocationLoop = 0;//是否循环注册监听 1,循环监听  0,不循环监听
    private static int isElectricLoop = 0;//是否循环
    private static int isNetworkLoop = 0;//是否循环
    private static String linkStr = "";
    private static String ChuiNiuAppId = "";
    private static String ChuiNiuAppSecret = "";

    /**
     * Stores the activity before anything else can use it. The push setup it then calls does
     * nothing here.
     */
    public static void init(Cocos2dxActivity activity) {
        context = activity;
        initMobPush();
    }

    /**
     * Registers every SDK notifier in one fluent chain on the Platform singleton. Login, logout
     * and switch-account results all go to the one handle in luaLoginCallBack. The pay notifiers
     * are empty, so Lua hears nothing back from pay.
     */
    public static void initQkNotifiers() {
        Platform.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                // A value of 2 means doLogin ran before init finished and was deferred. isInit is
                // set to 1 before doLogin is called again, so that call takes the login branch and
                // does not defer a second time. The lock keeps a doLogin on another thread from
                // deferring between the check and the set.
                synchronized (DSH.class) {
                    if (isInit == 2) {
                        isInit = 1;
                        doLogin(luaLoginCallBack);
                    }
                    isInit = 1;
                }

            }

            @Override
            public void onFailed(String message, String trace) {
                // A failed init leaves -1, so a later doLogin does not start login. It only marks
                // the request as deferred.
                isInit = -1;
                Toast.makeText(context, "初始化失败" + message, Toast.LENGTH_LONG).show();
            }
        })
                .setLoginNotifier(new LoginNotifier() {
                    @Override
                    public void onSuccess(final UserInfo userInfo) {
                        // A null userInfo sends nothing to Lua. Otherwise the payload carries
                        // ChannelType, UserID, UserName and Token.
                        if (userInfo != null) {
                            JSONObject params = new JSONObject();
                            try {
                                params.put("ChannelType", Extend.getInstance().getChannelType());
                                params.put("UserID", userInfo.getUID());
                                params.put("UserName", userInfo.getUserName());
                                params.put("Token", userInfo.getToken());
                            } catch (Exception e) {
                                Log.i("ANDROID", "login error.");
                            }
                            Log.d(TAG, "setLoginNotifier!" +params);
                            //通知 Cocos2d-X 引擎执行 Lua 全局函数
                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaLoginCallBack, params.toString());
                        }
                    }

                    @Override
                    public void onCancel() {
                        // A cancelled login sends an empty string, which Lua can tell apart from
                        // the {"UserID":"0"} sent on failure.
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaLoginCallBack, "");
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        Toast.makeText(context, "登陆失败" + message, Toast.LENGTH_LONG).show();
                        // Failure sends {"UserID":"0"}, the same payload logout sends, so Lua
                        // handles a failed login and a logout the same way.
                        JSONObject params = new JSONObject();
                        try {
                            params.put("UserID", "0");
                        } catch (Exception e) {
                            Log.i("ANDROID", "login error.");
                        }
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaLoginCallBack, params.toString());
                    }
                })
                .setLogoutNotifier(new LogoutNotifier() {
                    @Override
                    public void onSuccess() {
                        Toast.makeText(context, "注销成功", Toast.LENGTH_LONG).show();
                        JSONObject params = new JSONObject();
                        try {
                            params.put("UserID", "0");
                        } catch (Exception e) {
                            Log.i("ANDROID", "loginout error.");
                        }
                        // Logout answers through the login handle, not through the callback passed
                        // to loginOut.
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaLoginCallBack, params.toString());
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        Toast.makeText(context, "注销失败" + message, Toast.LENGTH_LONG).show();
                    }
                })
                .setSwitchAccountNotifier(new SwitchAccountNotifier() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // A switched account is reported to Lua exactly like a fresh login, with
                        // the same four keys and the same handle.
                        if (userInfo != null) {
                            JSONObject params = new JSONObject();
                            try {
                                params.put("ChannelType", Extend.getInstance().getChannelType());
                                params.put("UserID", userInfo.getUID());
                                params.put("UserName", userInfo.getUserName());
                                params.put("Token", userInfo.getToken());
                            } catch (Exception e) {
                                Log.i("ANDROID", "login error.");
                            }
                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaLoginCallBack, params.toString());
                        }
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        Toast.makeText(context, "切换账号失败" + message, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onCancel() {
                        Toast.makeText(context, "取消切换账号", Toast.LENGTH_LONG).show();
                    }
                })
                .setPayNotifier(new PayNotifier() {
                    @Override
                    public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {

                    }

                    @Override
                    public void onCancel(String cpOrderID) {

                    }

                    @Override
                    public void onFailed(String cpOrderID, String message, String trace) {

                    }
                })
                .setExitNotifier(new ExitNotifier() {
                    @Override
                    public void onSuccess() {
                        // Reached after Sdk.exit succeeds, whether doKeyBack reached it through
                        // the SDK's own dialog or through the local confirmation dialog.
                        DSHUtil.exitGame();
                    }

                    @Override
                    public void onFailed(String message, String trace) {

                    }
                });
    }

    /**
     * Declared after the notifier code, but static fields are initialised before any method runs,
     * so it starts at 0 while the SDK's init is still in progress.
     */
    private static int isInit = 0;//1,初始化完成;0,进行中;-1,失败;2,初始化完成后登录

    /**
     * Always saves the handle first, so a deferred login, and the onSuccess path of the init
     * notifier, use the latest callback. Login runs on the UI thread only once init is done.
     */
    public static synchronized void doLogin(int callback) {
        Log.d(TAG, "doLogin!");
        luaLoginCallBack = callback;
        if (isInit == 1) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    User.getInstance().login(context);
                }
            });
        } else {
            // Deferred. The init notifier's onSuccess sees the 2 and calls doLogin again with the
            // saved handle.
            isInit = 2;
        }
    }

    /**
     * fee must be a plain decimal integer string, because it goes straight to Integer.parseInt
     * inside the UI runnable; "600" becomes an amount of 600. The callback is only stored, and the
     * result arrives through the empty PayNotifier.
     */
    public static void pay(final String tname, final String tdesc, final String fee, final String roleId, final String serverCode, final String rechargeId
            , final String playerId, final String serverName, final String roleLevel, final String vipLevel, final String zuanShi, final String roleName, final int callback) {
        paycallback = callback;
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameRoleInfo roleInfo = new GameRoleInfo();
                roleInfo.setServerID(serverCode);
                roleInfo.setServerName(serverName);
                roleInfo.setGameRoleName(roleName);
                roleInfo.setGameRoleID(roleId);
                roleInfo.setGameUserLevel(roleLevel);
                roleInfo.setVipLevel(vipLevel);
                roleInfo.setGameBalance(zuanShi);
                roleInfo.setPartyName(serverName);
                // The create time sent with a payment is the current time in whole seconds, not
                // the role's real creation time. For example, 1700000123456 ms becomes
                // "1700000123".
                roleInfo.setRoleCreateTime(String.valueOf(System.currentTimeMillis() / 1000));

                OrderInfo orderInfo = new OrderInfo();
                // Each payment gets a fresh order id: a random UUID with its dashes removed, which
                // leaves 32 hex characters.
                orderInfo.setCpOrderID(UUID.randomUUID().toString().replace("-", ""));
                orderInfo.setGoodsName(tname);
                orderInfo.setCount(1);
                orderInfo.setAmount(Integer.parseInt(fee));
                orderInfo.setGoodsID(rechargeId);
                // Packs the identifiers into one string. For example, playerId "p1", serverCode
                // "s2" and rechargeId "r3" give "p1-s2-r3", so none of them should contain a dash
                // if the string is to be split again.
                orderInfo.setExtrasParams(playerId + "-" + serverCode + "-" + rechargeId);
                orderInfo.setGoodsDesc(tdesc);

                Payment.getInstance().pay(context, orderInfo, roleInfo);
            }
        });
    }


    public static void doGame(String uid) {
        Log.d(TAG, "doGame!");
    }

    /**
     * Sends role details to the SDK on the calling thread. lvTime decides the boolean flag: only
     * the exact string "1" gives true, and any other value, including null, gives false.
     */
    public static void submitRoleInfo(final String serverId, final String serverName, final String roleId, final String roleName, final String roleLevel, final String vipLevel, final String zuanShi, final String createTime, final String lvTime) {
        Log.d(TAG, "submitRoleInfo!");
        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(serverId);
        roleInfo.setServerName(serverName);
        roleInfo.setGameRoleName(roleName);
        roleInfo.setGameRoleID(roleId);
        roleInfo.setGameUserLevel(roleLevel);
        roleInfo.setVipLevel(vipLevel);
        roleInfo.setGameBalance(zuanShi);
        roleInfo.setGameUserLevel(roleLevel);
        roleInfo.setPartyName(serverName);
        roleInfo.setRoleCreateTime(createTime);
        if ("1".equals(lvTime)) {
            User.getInstance().setGameRoleInfo(context, roleInfo, true);
        } else {
            User.getInstance().setGameRoleInfo(context, roleInfo, false);
        }
    }

    public static void setLevel(String accountStr, String level) {
        Log.d(TAG, "setLevel!");
    }

    /**
     * The callback argument is ignored. The SDK's LogoutNotifier reports the result through
     * luaLoginCallBack.
     */
    public static void loginOut(int callback) {
        Log.d(TAG, "loginOut!");
        User.getInstance().logout(context);
    }

    public static void accountCenter(int callback) {
        Log.d(TAG, "accountCenter!");
    }

    /**
     * Uses the SDK's own exit dialog when the platform asks for it. Otherwise it shows a local
     * confirm dialog, and Cancel (null listener) just dismisses it. Either way the game ends only
     * through the ExitNotifier.
     */
    public static void doKeyBack() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Platform.getInstance().isShowExitDialog()) {
                    Sdk.getInstance().exit(context);
                } else {
                    new AlertDialog.Builder(context).setTitle("退出").setMessage("是否退出游戏?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            Sdk.getInstance().exit(context);
                        }
                    }).setNegativeButton("取消", null).show();
                }
            }
        });
    }

    /**
     * 注册电量状态
     *
     * @param isLoop
     * @param callback
     */
    public static void registElectricListener(int isLoop, int callback) {
        // Stores the loop flag and the handle before monitoring starts, so notifyElectric can
        // already see both when it runs.
        isElectricLoop = isLoop;
        luaElectricCallBack = callback;

        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((AppActivity) context).monitorBatteryState();
            }
        });
    }

    /**
     * 注销电量状态
     */
    public static void unregistElectricListener() {
        context.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The greater-than-0 guard together with the reset to -1 keeps the handle from
                // being released twice when unregister runs more than once.
                if (luaElectricCallBack > 0) {
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(luaElectricCallBack);
                    luaElectricCallBack = -1;
                }

                ((AppActivity) context).unmonitorBatteryState();
            }
        });
    }

    /**
     * Builds {"level":..,"msg":..} on the GL thread, where the Lua bridge is called. With no
     * handle registered, it skips the call but still applies the loop rule.
     */
    public static void notifyElectric(final int level, final String msg) {
        context.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if (luaElectricCallBack > 0) {
                    JSONObject params = new JSONObject();
                    try {
                        params.put("level", level);
                        params.put("msg", msg);
                    } catch (Exception e) {
                        Log.i("ANDROID", "notifyElectric error.");
                    }
                    //通知 Cocos2d-X 引擎执行 Lua 全局函数
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaElectricCallBack, params.toString());
                }

                // In one-shot mode, the first report stops battery monitoring. The unregister call
                // queues its work on the GL thread.
                if (isElectricLoop < 1) {
                    unregistElectricListener();
                }
            }
        });
    }

    public static void LaunchWX(final int callback) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

   /**
     * 注册网络监听
     *
     * @param isLoop
     * @param callback
     */
    public static void registNetworkStateListener(int isLoop, int callback) {
        // Takes one reading at once instead of waiting for a change. Later readings come only
        // through notifyNetworkState.
        isNetworkLoop = isLoop;
        luaNetworkStateCallBack = callback;
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                readNetworkState();
                ((AppActivity) context).monitorNetworkState();
            }
        });
    }

    /**
     * Reads the network and Wi-Fi state once and reports it through notifyNetworkState. AppActivity's
     * network monitoring calls it on each change.
     */
    public static void readNetworkState() {
        int networkType = -1;
        String networkName = "UNKNOWN";
        int wifiRssi = -1;
        int wifiStrength = -1;
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int wifiState = wifiManager.getWifiState();
        // A null BSSID means Wi-Fi is not associated, so wifiRssi and wifiStrength stay at
        // -1.
        if (wifiInfo.getBSSID() != null) {
            wifiRssi = wifiInfo.getRssi();
            // With 4 levels, calculateSignalLevel returns a bucket from 0 to 3, where 3 is
            // the strongest.
            wifiStrength = WifiManager.calculateSignalLevel(wifiRssi, 4);
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // When there is no active or available network, networkType stays -1 and
        // networkName stays "UNKNOWN".
        if (info != null && info.isAvailable()) {
            networkName = info.getTypeName();
            networkType = info.getType();
        }
        notifyNetworkState(networkType, networkName, wifiState, wifiRssi, wifiStrength);
    }

    /**
     * 注销网络监听
     */
    public static void unregistNetworkStateListener() {

        // Releases the handle, resets it, and stops the activity's network monitoring. It runs on
        // the GL thread, like the battery version.
        context.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if (luaNetworkStateCallBack > 0) {
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(luaNetworkStateCallBack);
                }
                luaNetworkStateCallBack = -1;

                ((AppActivity) context).unmonitorNetworkState();
            }
        });
    }

    /**
     * Sends the five values as JSON keys to Lua. In one-shot mode the first report unregisters the
     * listener, so registNetworkStateListener with isLoop 0 gives exactly one callback.
     */
    public static void notifyNetworkState(final int networkType, final String networkName,
                                           final int wifiState, final int wifiRssi,
                                           final int wifiStrength) {
        context.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if (luaNetworkStateCallBack > 0) {
                    JSONObject params = new JSONObject();
                    try {
                        params.put("networkType", networkType);
                        params.put("networkName", networkName);
                        params.put("wifiState", wifiState);
                        params.put("wifiRssi", wifiRssi);
                        params.put("wifiStrength", wifiStrength);
                    } catch (Exception e) {
                        Log.i(TAG, "notifyNetworkState error.");
                    }
                    //通知 Cocos2d-X 引擎执行 Lua 全局函数
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaNetworkStateCallBack, params.toString());
                }

                if (isNetworkLoop < 1) {
                    unregistNetworkStateListener();
                }
            }
        });
    }

    public static void registLocationListner(int interval, int isLoop, int callback) {
        isLocationLoop = isLoop;
        luaLocationCallBack = callback;

        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Releases the location handle only when one is set, and always resets it to -1.
     */
    public static void unregistLocationListner() {
        context.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if (luaLocationCallBack > 0) {
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(luaLocationCallBack);
                }
                luaLocationCallBack = -1;
            }
        });
    }

    public static void IsWeXinAppInstalled(final int callback) {

        context.runOnGLThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public static void WeChatAppShare(final String title, final String imagePath, final String url, final String text, final String mediaType, final String shareTo, final String thumbImagePath, final int thumbSizeX, final int thumbSizeY, final int isCompress, final int shareImageMethod, final int callback) {
    }

    /**
     * Returns null for a null or empty path. A path that is not an existing file is opened as an
     * asset path and decoded at full size. Otherwise the file is decoded either as is or sampled
     * and then recompressed, depending on the isCompress field.
     */
    public static Bitmap getimage(String srcPath,boolean isShare) {
        Bitmap bitmap = null;
        if(srcPath == null || srcPath.isEmpty()){
            return bitmap;
        }

        try {
            File imageFile = new File(srcPath);
            if (!imageFile.exists()){
                InputStream is = context.getAssets().open(srcPath);
                if (is != null) {
                    bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                }
            }else if(isCompress == 0){
                bitmap = BitmapFactory.decodeFile(srcPath);
            } else{
				BitmapFactory.Options newOpts = new BitmapFactory.Options();
				// A bounds-only pass: decodeFile returns null but fills outWidth and outHeight,
				// which the sampling math needs.
				newOpts.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(srcPath, newOpts); // 此时返回bm为空
				newOpts.inJustDecodeBounds = false;
				int be = 1;
				// Only share images are downsampled toward 127 px on the longer side. For example,
				// 1000x500 gives be = (int)(1000/127) = 7, which the decoder rounds down to a
				// power of two, 4, for 250x125. A square image matches neither branch and keeps be
				// = 1.
				if(isShare){
					int w = newOpts.outWidth;
					int h = newOpts.outHeight;
					float hh = 127;// 这里设置高度为127
					float ww = 127;// 这里设置宽度为127
					if (w > h && w > ww) {
						be = (int) (newOpts.outWidth / ww);
					} else if (w < h && h > hh) {
						be = (int) (newOpts.outHeight / hh);
					}
					// Keeps the sample size at least 1.
					if (be <= 0)
						be = 1;
				}

				newOpts.inSampleSize = be;
				bitmap = compressImage(BitmapFactory.decodeFile(srcPath, newOpts));
			}
        } catch (Exception e) {
            Log.d(TAG,"无法读取到图片"+e.getMessage());
        }
        return bitmap;
    }

    /**
     * Encodes as JPEG and lowers the quality by steps of 10 until the result is at most 100 KB, or
     * keeps the quality 0 result if even that is larger.
     * The first retry repeats quality 100 before the value starts to drop, so a 250 KB image is
     * tried at 100, 100, 90, 80 and so on. Integer division lets up to 103423 bytes pass, because
     * 103423/1024 is 100.
     */
    private static Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        // Decodes the recompressed bytes back into a new Bitmap. Since it went through JPEG, any
        // transparency is lost.
        return BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
    }

    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Posts the copy to the UI thread. The try only covers the post; it does not
     * cover the clipboard work that runs later.
     */
    public static void copyToClipboard(final String text) {
        try {
            final Runnable runnable = new Runnable() {
                @SuppressWarnings("deprecation")
                public void run() {
                    ClipboardManager clipboard = (ClipboardManager) Cocos2dxActivity.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Copied Text", text);
                    clipboard.setPrimaryClip(clip);
                }
            };
            context.runOnUiThread(runnable);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads only the first clip item's text, converting rich text to a plain string, and returns
     * "" when the clipboard is empty or has no text. The handle is released after one call, so Lua
     * must pass a new one every time.
     */
    public static void getClipboard(final int callback) {
        try {
            final Runnable runnable = new Runnable() {
                public void run() {
                    String str = "";
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = clipboard.getPrimaryClip();
                    if (clipData != null) {
                        ClipData.Item item = clipData.getItemAt(0);
                        if ((item != null) && (item.getText() != null)) {
                            str = item.getText().toString();
                        }
                    }
                    final String text = str;
                    context.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback, text);
                            Cocos2dxLuaJavaBridge.releaseLuaFunction(callback);
                        }
                    });

                }
            };
            context.runOnUiThread(runnable);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public static void onDestroy() {
    }

    private static void initMobPush() {
    }

    public static void setMobPush(int callback, String alias, String tag)
    {
    }
	public static void sendLocalMobPush(String title,
                                        String content, String timestamp, String extrasStr)
    {
    }

	public static void removeLocalMobPush(String id)
    {
    }

	public static void onPause()
	{

	}

    public static void onResume()
    {
	}

    /**
     * Each new launch intent replaces the stored link and, if Lua has registered a handle, passes
     * it on through the GL thread.
     */
    public static void onNewIntent(Intent intent) {
        callLinkStr(intent);
    }

    private static void callLinkStr(Intent intent) {
        // Reset on every intent, so an intent without data clears the previous link and it is not
        // delivered again.
        linkStr = "";
        String str = intent.getDataString();
        if (str != null) {
            linkStr = str;
        }
        if (luaLinkStrCallBack > 0 && linkStr != "") {
            final int handle = luaLinkStrCallBack;
            final String link = linkStr;
            context.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    //通知 Cocos2d-X 引擎执行 Lua 全局函数
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(handle, link);
                }
            });
        }
    }

    /**
     * Lets Lua collect a link that arrived through onNewIntent before it registered. The handle is
     * not released, so links from later intents also reach it.
     */
    public static void setLinkStr(int callback) {
        luaLinkStrCallBack = callback;
        if (luaLinkStrCallBack > 0 && linkStr != "") {
            //通知 Cocos2d-X 引擎执行 Lua 全局函数
            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaLinkStrCallBack, linkStr);
        }
    }

    /**
     * setting is used as an intent action string, such as the value of
     * Settings.ACTION_WIFI_SETTINGS. An action with no matching activity throws on the UI thread,
     * outside this try.
     */
    public static void goSetting(final String setting) {
        try {
            final Runnable runnable = new Runnable() {
                public void run() {
                    Intent intent = new Intent(setting);
                    context.startActivityForResult(intent, 0);
                }
            };
            context.runOnUiThread(runnable);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports "1" if the GPS provider is enabled and "0" if not. It reads the provider on the UI
     * thread, then calls Lua and releases the handle on the GL thread, so each query needs a fresh
     * handle.
     */
    public static void IsGPSOpen(final int callback)
    {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String isGPSOpen = "0";
                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
				if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
					isGPSOpen = "1";
				}
				Log.d(TAG, "isGPSOpen:"+isGPSOpen);
				final String answer = isGPSOpen;
				context.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback, answer);
						Cocos2dxLuaJavaBridge.releaseLuaFunction(callback);
					}
				});
            }
        });
    }

    public static void IsChuiNiuInstalled(final int callback)
    {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public static void ChuiNiuLogin(final int callback)
    {
    }

    public static void ChuiNiuShare(final String mediaType,
                                    final String title,
                                    final String content,
                                    final String url,
                                    final String imagePath,
                                    final String thumbImagePath,
                                    final String extra,
                                    final String backinfo,
                                    final String imageUrl,
                                    final int callback)
    {
    }
}
