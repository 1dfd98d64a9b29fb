/*
 * Stand-in for the channel SDK's account service: login, switch account, logout and role info: the sign-in and billing service is not part of this build.
 */
package com.xdxiaomi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import com.xdxiaomi.entity.GameRoleInfo;
import com.xdxiaomi.entity.UserInfo;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class User {
    private static final String TAG = "xdxiaomi.User";
    private static final User INSTANCE = new User();

    /** The logged-in user, or null. While one is set, the login dialog switches the account. */
    UserInfo current;

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        final EditText account = new EditText(activity);
        account.setHint("账号");
        new AlertDialog.Builder(activity).setTitle(current == null ? "登录" : "切换账号").setView(account)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        signIn(account.getText().toString().trim());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (current == null) {
                            Platform.getInstance().loginNotifier.onCancel();
                        } else {
                            Platform.getInstance().switchAccountNotifier.onCancel();
                        }
                    }
                }).show();
    }

    private void signIn(String name) {
        boolean switching = current != null;
        if (name.isEmpty()) {
            if (switching) {
                Platform.getInstance().switchAccountNotifier.onFailed("账号为空", "");
            } else {
                Platform.getInstance().loginNotifier.onFailed("账号为空", "");
            }
            return;
        }
        // The same account always gets the same UID; every sign-in gets a new token.
        String uid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        current = new UserInfo(uid, name, UUID.randomUUID().toString());
        if (switching) {
            Platform.getInstance().switchAccountNotifier.onSuccess(current);
        } else {
            Platform.getInstance().loginNotifier.onSuccess(current);
        }
    }

    public void logout(Activity activity) {
        if (current == null) {
            Platform.getInstance().logoutNotifier.onFailed("未登录", "");
            return;
        }
        current = null;
        Platform.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        Log.d(TAG, "setGameRoleInfo " + roleInfo + ", flag " + isCreateRole);
    }
}
