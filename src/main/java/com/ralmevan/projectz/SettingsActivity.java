/*
 * Builds a two-row settings list from entries; SettingsItemClickListener matches row positions
 * against SUPPORT_INDEX and addWearableIndex. The wearable row's label is chosen once in onCreate
 * from flags on the shared User. Each time the screen returns, onResume requests the device list
 * and hands the reply to SettingsDevicesCallback.
 */
package com.ralmevan.projectz;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.ralmevan.projectz.Model.User;
import com.ralmevan.projectz.Network.ApiRequests;
import com.ralmevan.projectz.Network.HttpRequest;
import com.ralmevan.projectz.Utils.OverlayUtils;

/**
 * Settings list: support messages and the wearable entry, which shows the linked device once the
 * server reports one.
 */
public class SettingsActivity extends GradientPreferenceActivity {

    static final int SUPPORT_INDEX = 0;

    String[] entries;
    /**
     * Not final, unlike SUPPORT_INDEX; the click listener reads it from the instance, so the row
     * it matches is whatever this field holds.
     */
    int addWearableIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.title_settings));

        entries = new String[2];
        entries[SUPPORT_INDEX] = getString(R.string.settings_entry_support);
        // notificationsEnabled is checked before termsAccepted, so when both are true the first
        // label is used.
        if (User.getInstance().notificationsEnabled) {
            entries[addWearableIndex] = getString(R.string.settings_entry_jawbone_activated);
        } else if (User.getInstance().termsAccepted) {
            entries[addWearableIndex] = getString(R.string.settings_entry_fitbit_activated);
        } else {
            entries[addWearableIndex] = getString(R.string.settings_entry_add_wearable);
        }
        setupAdapter();
        getListView().setOnItemClickListener(new SettingsItemClickListener(this));
        applyGradientBackground();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A device linked on the wearable screens shows up when this screen comes back.
        HttpRequest request = ApiRequests.getDevicesRequest();
        // When no request can be built, no overlay is shown and the list keeps its current labels.
        if (request != null) {
            OverlayUtils.showProgressOverlay(this);
            request.execute(new SettingsDevicesCallback(this));
        }
    }

    final void setupAdapter() {
        setListAdapter(new ArrayAdapter<>(this, R.layout.projectz_settings_list_item, entries));
    }
}
