/*
 * A base class that puts AppActivity up before each test and turns the bridge's debug log into
 * lists of what each Lua handle got. The bridge logs every call as
 * callLuaFunctionWithString(handle, value) or releaseLuaFunction(handle), and sent and released
 * pick these out of ShadowLog by handle. idle runs the main looper, where queued answers and
 * dialog results are delivered.
 */
package com.MELROTEC.DSH;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts AppActivity as the host does, and reads what Lua receives from the bridge's log. */
@RunWith(RobolectricTestRunner.class)
public abstract class LuaHost {
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The strings sent to the Lua function with this handle, in order. */
    protected static List<String> sent(int handle) {
        // The ", " in the prefix keeps handle 5 from matching 51. The substring drops only the
        // final ')', so "callLuaFunctionWithString(21, {\"level\":50})" yields {"level":50}, and a
        // value that itself holds ')' is kept whole.
        String prefix = "callLuaFunctionWithString(" + handle + ", ";
        List<String> values = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG)) {
            if (item.msg.startsWith(prefix)) {
                values.add(item.msg.substring(prefix.length(), item.msg.length() - 1));
            }
        }
        return values;
    }

    protected static int released(int handle) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG)) {
            // An exact match, so a release of handle 41 is not counted for handle 4.
            if (item.msg.equals("releaseLuaFunction(" + handle + ")")) {
                count++;
            }
        }
        return count;
    }

    /** Types the account into the SDK's login dialog and presses 登录. */
    protected static void signIn(String account) {
        // The latest dialog is expected to be the SDK's login dialog, whose view is the EditText
        // for the account.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(account);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    protected static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idles after the click so that work posted by the button's listener is done before the
        // caller asserts.
        idle();
    }
}
