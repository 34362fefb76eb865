/*
 * For each data event whose item path is "/config_update/companion", copies every entry of its
 * "prefs" map into the default SharedPreferences.
 */
package com.sollelin.digilogmix_watch.config;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.common.data.f;
import com.google.android.gms.wearable.aa;
import com.google.android.gms.wearable.i;
import com.google.android.gms.wearable.j;
import com.google.android.gms.wearable.m;
import com.google.android.gms.wearable.n;
import com.sollelin.digilogmix_watch.wearable.util.PreferenceUtils;

public class CompanionConfigListenerService extends aa {

    /**
     * All keys go through one editor, so commit stores them together and returns only after
     * writing.
     */
    private void applyConfigMap(m configMap) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        m prefsMap = configMap.b("prefs");
        for (String prefKey : prefsMap.b()) {
            Object value = prefsMap.a(prefKey);
            PreferenceUtils.putPreferenceValue(editor, prefKey, value);
        }
        editor.commit();
    }

    @Override
    public void a(j dataEvents) {
        for (i event : f.a(dataEvents)) {
            if (event.b() != null && event.b().b() != null
                    && "/config_update/companion".equals(event.b().b().getPath())) {
                m configData = n.a(event.b()).a();
                applyConfigMap(configData);
            }
        }
    }
}
