/*
 * Stand-in for the charging-service SDK's KdCharge (com.kd.charge, not served): a device-side
 * service that can't be had here, so it only logs what it was asked to start.
 */
package com.kd.charge.entrance;

import android.util.Log;

import java.util.Map;

public class KdCharge {

    private static final KdCharge INSTANCE = new KdCharge();

    public static KdCharge getInstance() {
        return INSTANCE;
    }

    public void startService(Map<String, String> params) {
        Log.i("KdCharge", "startService " + params);
    }
}
