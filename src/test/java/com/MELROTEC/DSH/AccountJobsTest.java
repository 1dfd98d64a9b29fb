/*
 * Drives DSH's account calls the way Lua would, with handle 5 as the login callback, and checks
 * what reached Lua by reading LuaHost's log-based helpers. Each test starts from LuaHost.launch,
 * which runs AppActivity through setup and idles the main looper so the stub SDK's posted init
 * result has arrived. Dialogs are answered with signIn and press, which click and then idle, so
 * the result of each click is in the log before the asserts run. Expected toast texts are matched
 * exactly or by prefix, as DSH builds them.
 */
package com.MELROTEC.DSH;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;

import org.cocos2dx.lua.AppActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Jobs 1 to 7: start, login, switch account, logout, pay, role info and the back key. */
public class AccountJobsTest extends LuaHost {
    private static final int LOGIN = 5;

    /**
     * Throws IndexOutOfBoundsException when nothing was sent to the handle, so such a test fails
     * there rather than in an assert.
     */
    private static String lastSent(int handle) {
        List<String> values = sent(handle);
        return values.get(values.size() - 1);
    }

    @Test
    public void startHandsActivityToDSHAndInitMakesLoginPossible() {
        // launch has already run, so DSH holds the activity created for this test.
        assertSame(activity, DSH.context);
        DSH.doLogin(LOGIN);
        idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void loginSendsTheAccountToLua() throws Exception {
        DSH.doLogin(LOGIN);
        idle();
        signIn("alice");
        JSONObject user = new JSONObject(lastSent(LOGIN));
        assertEquals("alice", user.getString("UserName"));
        assertFalse(user.getString("UserID").isEmpty());
        assertFalse(user.getString("Token").isEmpty());
        assertTrue(user.has("ChannelType"));
    }

    @Test
    public void loginAskedBeforeInitFinishedRunsWhenInitSucceeds() {
        // Resetting isInit and only creating a second activity, without idling, leaves the stub
        // Sdk's init result still queued on the main looper. doLogin therefore shows no dialog at
        // first. Once idle() delivers the init success, the held login shows its dialog.
        ReflectionHelpers.setStaticField(DSH.class, "isInit", 0);
        controller = Robolectric.buildActivity(AppActivity.class).create();
        DSH.doLogin(LOGIN);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        idle();
        signIn("bob");
        assertTrue(lastSent(LOGIN).contains("\"UserName\":\"bob\""));
    }

    @Test
    public void failedInitShowsToastAndLaterLoginLogsNobodyIn() {
        // With no active network, relaunching makes the stub Sdk.init report failure. launch is
        // called again so that onCreate reruns under that condition.
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        launch();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("初始化失败"));
        DSH.doLogin(LOGIN);
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(sent(LOGIN).isEmpty());
    }

    @Test
    public void loginCancelSendsEmptyWhileEmptyAccountFailsWithToast() {
        // Cancel sends Lua an empty string. An empty account is a login failure, which sends
        // {"UserID":"0"} and shows a toast.
        DSH.doLogin(LOGIN);
        idle();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("", lastSent(LOGIN));
        DSH.doLogin(LOGIN);
        idle();
        signIn("");
        assertEquals("{\"UserID\":\"0\"}", lastSent(LOGIN));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("登陆失败"));
    }

    @Test
    public void switchAccountIsReportedLikeALogin() {
        // The second doLogin happens while a user is signed in, so the stub's dialog switches the
        // account. The switch result goes to the same login handle, which leaves two values.
        DSH.doLogin(LOGIN);
        idle();
        signIn("alice");
        DSH.doLogin(LOGIN);
        idle();
        signIn("carol");
        assertEquals(2, sent(LOGIN).size());
        assertTrue(lastSent(LOGIN).contains("\"UserName\":\"carol\""));
    }

    @Test
    public void switchAccountFailureAndCancelShowToasts() {
        // A failed switch and a cancelled switch both only toast: the login handle keeps the one
        // value from the first sign-in.
        DSH.doLogin(LOGIN);
        idle();
        signIn("alice");
        DSH.doLogin(LOGIN);
        idle();
        signIn("");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("切换账号失败"));
        DSH.doLogin(LOGIN);
        idle();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("取消切换账号", ShadowToast.getTextOfLatestToast());
        assertEquals(1, sent(LOGIN).size());
    }

    @Test
    public void logoutToastsAndSendsUserZeroToTheLoginHandle() {
        DSH.doLogin(LOGIN);
        idle();
        signIn("alice");
        // Logout reports through the login handle as {"UserID":"0"}; handle 99 passed to loginOut
        // gets nothing.
        DSH.loginOut(99);
        idle();
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertEquals("{\"UserID\":\"0\"}", lastSent(LOGIN));
        assertTrue(sent(99).isEmpty());
    }

    @Test
    public void payHandsTheOrderToBillingWhichAnswersUnpaid() {
        // Traced from the regex: the sixth argument becomes the goods ID, the seventh, fifth and
        // sixth are joined by '-' into extras, the count is 1, and the order ID is 32 lowercase
        // hex characters. The stub Payment reports every order as a failure, and handle 11
        // receives nothing for it.
        DSH.pay("钻石", "60钻石", "600", "role1", "s2", "r3", "p1", "一服", "10", "2", "100", "阿明", 11);
        idle();
        String order = ShadowLog.getLogsForTag("xdxiaomi.Payment").get(0).msg;
        assertTrue(order, order.matches("pay order [0-9a-f]{32}, goods r3 钻石 \\(60钻石\\), count 1, amount 600, extras p1-s2-r3;.*role role1 阿明.*"));
        assertTrue(sent(11).isEmpty());
    }

    @Test
    public void roleInfoFlagIsTrueOnlyForLvTimeOne() {
        // The last argument "1" gives isCreateRole true and "0" gives false. The stub logs each
        // call under xdxiaomi.User in order.
        DSH.submitRoleInfo("s1", "一服", "role1", "阿明", "10", "2", "100", "1700000000", "1");
        DSH.submitRoleInfo("s1", "一服", "role1", "阿明", "11", "2", "100", "1700000000", "0");
        List<ShadowLog.LogItem> roles = ShadowLog.getLogsForTag("xdxiaomi.User");
        assertTrue(roles.get(0).msg.contains("role role1 阿明, level 10"));
        assertTrue(roles.get(0).msg.endsWith("flag true"));
        assertTrue(roles.get(1).msg.endsWith("flag false"));
    }

    @Test
    public void backKeyAsksFirstAndOnlyConfirmEndsTheGame() {
        // The negative button only closes the dialog and the activity keeps running. The positive
        // button, pressed on a second dialog, finishes it.
        DSH.doKeyBack();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出", shadowOf(dialog).getTitle().toString());
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage().toString());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        DSH.doKeyBack();
        idle();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
