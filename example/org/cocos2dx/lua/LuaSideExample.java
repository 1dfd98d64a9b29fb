/*
 * Runs the app in its host: Robolectric launches AppActivity, and this class plays the game's Lua
 * side, calling DSH with function handles. The bridge's log lines (D/Cocos2dxLuaJavaBridge) show
 * what Lua receives. Run it with: mvn -B test -Dtest=LuaSideExample
 */
package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.MELROTEC.DSH.DSH;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LuaSideExample {
    @Test
    public void playTheLuaSide() {
        Robolectric.buildActivity(AppActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        DSH.doLogin(1);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(login).getView()).setText("player1");
        login.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        DSH.copyToClipboard("room 8848");
        DSH.getClipboard(2);
        DSH.IsGPSOpen(3);
        DSH.registNetworkStateListener(0, 4);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
