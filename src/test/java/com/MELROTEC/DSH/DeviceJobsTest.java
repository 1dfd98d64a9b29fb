/*
 * Drives DSH's device calls (battery, network, location, clipboard, links, settings, GPS and
 * images) and reads each handle's answers and releases from the bridge log. Several asserts pass
 * before idle() on purpose: they show that the answer is queued until the main looper runs, where
 * the GL thread's work is executed in this host. Broadcasts are sent with activity.sendBroadcast
 * and delivered on idle() to AppActivity's receivers. Native graphics mode makes Bitmap encoding
 * and decoding real, which the getimage test depends on.
 */
package com.MELROTEC.DSH;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.provider.Settings;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

/** Jobs 8 to 15: battery, network, location, clipboard, links, settings, GPS and images. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceJobsTest extends LuaHost {

    /**
     * Uses scale 200, so AppActivity turns level 100 into 50 and level 60 into 30.
     */
    private void battery(int level, int status) {
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 200)
                .putExtra(BatteryManager.EXTRA_STATUS, status));
        idle();
    }

    private void networkChange() {
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    @Test
    public void batteryReportsReachLuaUntilUnregistered() {
        // A first argument of 1 keeps the listener after each report, unlike the one-shot 0 in the
        // next test.
        DSH.registElectricListener(1, 21);
        idle();
        battery(100, BatteryManager.BATTERY_STATUS_CHARGING);
        battery(60, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals("{\"level\":50,\"msg\":\"charging\"}", sent(21).get(0));
        assertEquals("{\"level\":30,\"msg\":\"discharging\"}", sent(21).get(1));
        // Two unregister calls give one release, and a report after unregistering reaches nobody.
        DSH.unregistElectricListener();
        assertEquals("the release waits for the GL thread", 0, released(21));
        DSH.unregistElectricListener();
        idle();
        battery(40, BatteryManager.BATTERY_STATUS_FULL);
        assertEquals(2, sent(21).size());
        assertEquals(1, released(21));
    }

    @Test
    public void batteryOneShotStopsAfterTheFirstReport() {
        DSH.registElectricListener(0, 22);
        idle();
        battery(100, BatteryManager.BATTERY_STATUS_FULL);
        battery(50, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals(1, sent(22).size());
        assertEquals(1, released(22));
    }

    @Test
    public void networkReadingAtOnceThenEachChange() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The type name is written straight into NetworkInfo's field so that networkName has a
        // value to report.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(cm).setActiveNetworkInfo(wifi);
        DSH.registNetworkStateListener(1, 31);
        idle();
        // The first reading comes at registration with no broadcast, as a five-key JSON object.
        // With no active network, the next reading gives type -1 and the name "UNKNOWN".
        JSONObject first = new JSONObject(sent(31).get(0));
        assertEquals(5, first.length());
        assertEquals("WIFI", first.getString("networkName"));
        assertEquals(ConnectivityManager.TYPE_WIFI, first.getInt("networkType"));
        shadowOf(cm).setActiveNetworkInfo(null);
        networkChange();
        JSONObject change = new JSONObject(sent(31).get(1));
        assertEquals(-1, change.getInt("networkType"));
        assertEquals("UNKNOWN", change.getString("networkName"));
        DSH.unregistNetworkStateListener();
        idle();
        networkChange();
        assertEquals(2, sent(31).size());
        assertEquals(1, released(31));
    }

    @Test
    public void networkOneShotStopsAfterTheFirstReading() {
        // In one-shot mode exactly one reading arrives, even after a later change, and then the
        // handle is released.
        DSH.registNetworkStateListener(0, 32);
        idle();
        networkChange();
        assertEquals(1, sent(32).size());
        assertEquals(1, released(32));
    }

    @Test
    public void locationHandleIsReleasedOnceOnUnregister() {
        // A repeated unregister releases the location handle only once.
        DSH.registLocationListner(1000, 1, 41);
        DSH.unregistLocationListner();
        DSH.unregistLocationListner();
        idle();
        assertEquals(1, released(41));
    }

    @Test
    public void clipboardReadsEmptyThenTheCopiedText() {
        // Each clipboard handle gets one answer and is then released. It reads empty before
        // anything is copied and reads the copied text after.
        DSH.getClipboard(51);
        assertTrue("the answer waits for the GL thread", sent(51).isEmpty());
        DSH.copyToClipboard("房间 8848");
        DSH.getClipboard(52);
        idle();
        assertEquals("", sent(51).get(0));
        assertEquals("房间 8848", sent(52).get(0));
        assertEquals(1, released(51));
        assertEquals(1, released(52));
    }

    @Test
    public void linkReachesTheHandleBeforeOrAfterItRegisters() {
        // The link stored before registration reaches the handle at once on setLinkStr. A link
        // that arrives after registration is queued until idle(), which is why one value is there
        // before idle and two after.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("game://room/1")));
        DSH.setLinkStr(61);
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("game://room/2")));
        assertEquals("the link waits for the GL thread", 1, sent(61).size());
        idle();
        assertEquals("game://room/1", sent(61).get(0));
        assertEquals("game://room/2", sent(61).get(1));
    }

    @Test
    public void intentWithoutDataClearsTheStoredLink() {
        // An intent without data replaces the stored link, so registering afterwards sends
        // nothing.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("game://room/3")));
        controller.newIntent(new Intent(Intent.ACTION_MAIN));
        DSH.setLinkStr(62);
        assertTrue(sent(62).isEmpty());
    }

    @Test
    public void goSettingStartsAnActivityForTheAction() {
        DSH.goSetting(Settings.ACTION_WIFI_SETTINGS);
        idle();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void gpsAnswersOneOrZeroAndReleases() {
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The answer is the string "1" or "0" from the GPS provider's state, and each handle is
        // released after its answer.
        DSH.IsGPSOpen(71);
        assertTrue("the answer waits for the GL thread", sent(71).isEmpty());
        idle();
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        DSH.IsGPSOpen(72);
        idle();
        assertEquals("1", sent(71).get(0));
        assertEquals("0", sent(72).get(0));
        assertEquals(1, released(71));
        assertEquals(1, released(72));
    }

    @Test
    public void getimageGivesNullWithoutAnImage() {
        // A null path, an empty path and a missing file all give null.
        assertNull(DSH.getimage(null, false));
        assertNull(DSH.getimage("", false));
        assertNull(DSH.getimage("no/such/image.png", false));
    }

    @Test
    public void getimageSamplesAShareImageAndRecompressesItAsJpeg() throws Exception {
        // A 1000x500 fully transparent PNG. With the share flag, the result is 250 or 142 wide and
        // half as tall. Alpha 255 at the corner shows the image went through JPEG, which keeps no
        // transparency.
        Bitmap wide = Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.TRANSPARENT);
        File file = new File(activity.getCacheDir(), "wide.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            wide.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bitmap shared = DSH.getimage(file.getPath(), true);
        assertNotNull(shared);
        assertTrue(shared.getWidth() == 250 || shared.getWidth() == 142);
        assertEquals(shared.getWidth() / 2, shared.getHeight());
        assertEquals(255, Color.alpha(shared.getPixel(0, 0)));
    }
}
