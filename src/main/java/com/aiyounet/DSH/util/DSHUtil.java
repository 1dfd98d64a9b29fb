package com.aiyounet.DSH.util;

import android.os.Process;

import com.MELROTEC.DSH.DSH;

public class DSHUtil {
    /**
     * Ends the game: finishes the activity, then ends the app's process.
     */
    public static void exitGame() {
        DSH.context.finish();
        Process.killProcess(Process.myPid());
    }
}
