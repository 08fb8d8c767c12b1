/*
 * Returns ANDROID_ID when the system provides one. Otherwise it returns a random UUID kept in the
 * private "device_id" preferences, so later calls get the same value until app data is cleared.
 */
package com.renronix.lib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * 设备唯一标识：ANDROID_ID，取不到时生成一次并保存
 */
public class DeviceIdUtil {

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (StrUtil.isNotEmpty(id)) {
            return id;
        }
        SharedPreferences sp = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
        id = sp.getString("id", null);
        if (id == null) {
            // The dashes are removed, leaving 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("id", id).apply();
        }
        return id;
    }
}
