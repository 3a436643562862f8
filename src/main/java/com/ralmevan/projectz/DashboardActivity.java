package com.ralmevan.projectz;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmevan.projectz.Network.UserDataManager;
import com.ralmevan.projectz.Utils.FeatureFlags;
import com.ralmevan.projectz.Utils.OverlayUtils;

/**
 * The signed-in user's home: a drawer leads to the challenges, the activity feed, the sleep diary,
 * the library, the profile, the settings and logout. It loads the user's data and refreshes the
 * shown page when the data arrives.
 */
public class DashboardActivity extends BaseGradientActivity {

    DrawerLayout drawerLayout;
    private ListView drawerList;
    private DashboardDrawerToggle drawerToggle;
    private TextView titleLabel;
    Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.projectz_activity_dashboard);

        drawerLayout = findViewById(R.id.drawer_layout);
        drawerList = findViewById(R.id.left_drawer);
        titleLabel = findViewById(R.id.dashboardTitleLabel);

        drawerList.setAdapter(new ArrayAdapter<>(this, R.layout.projectz_drawer_list_item, getResources().getStringArray(R.array.dashboard_drawer_items)));
        drawerList.setOnItemClickListener(new DashboardDrawerItemClickListener(this));
        findViewById(R.id.dashboardMenuButton).setOnClickListener(new DashboardMenuClickListener(this));

        drawerToggle = new DashboardDrawerToggle(this, this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);

        // The page is shown before loading starts, so currentFragment is set when onDataLoaded
        // runs.
        showChallenges();
        loadTherapies();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Done after onCreate and any state restore, so the toggle matches the drawer's actual
        // state.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showFragment(Fragment fragment, int titleRes) {
        // Set before the commit, so a load that finishes later refreshes the newly chosen page.
        currentFragment = fragment;
        titleLabel.setText(getString(titleRes));
        getFragmentManager().beginTransaction().replace(R.id.dashboard_content_frame, fragment).commit();
    }

    final void showChallenges() {
        showFragment(ChallengesFragment.newInstance(), R.string.title_challenges);
    }

    /**
     * After a diary entry was saved the cached data is reloaded as well.
     */
    final void showActivities() {
        showFragment(ActivitiesFragment.newInstance(), R.string.title_activities);
        // Cleared before reloading, so a set flag causes a single reload.
        if (FeatureFlags.flagTwo) {
            FeatureFlags.flagTwo = false;
            loadTherapies();
        }
    }

    final void showDiary() {
        showFragment(DiaryFragment.newInstance(), R.string.title_diary);
    }

    final void showLibrary() {
        showFragment(LibraryFragment.newInstance(), R.string.title_library);
    }

    /**
     * Asks for confirmation; a yes clears the user and goes back to the start.
     */
    public void logoutUser(View view) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.logout_title))
                .setMessage(getString(R.string.logout_message))
                .setPositiveButton(getString(R.string.logout_confirm), new LogoutClickListener(this))
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    /**
     * Reloads therapies, challenges and diary entries; the shown page is refreshed afterwards.
     */
    final void loadTherapies() {
        // The overlay is hidden in onDataLoaded, on success and on failure alike.
        OverlayUtils.showProgressOverlay(this);
        UserDataManager.getInstance().load(new DashboardDataListener(this));
    }

    /**
     * A challenge changed on its own screen: the dashboard takes over from the list and reloads
     * the data, which repopulates the list when it arrives.
     */
    final void unregisterListeners() {
        loadTherapies();
    }

    final void onDataLoaded(boolean success) {
        OverlayUtils.hideProgressOverlay(this);
        // A failure shows an alert but still refreshes the page with the data held.
        if (!success) {
            OverlayUtils.showAlertDialog(this,
                    getString(R.string.error_title),
                    getString(R.string.error_message_cant_reach),
                    null);
        }
        // Only the challenges and diary pages are refreshed; the activities and library pages load
        // on their own.
        if (currentFragment instanceof ChallengesFragment) {
            ((ChallengesFragment) currentFragment).populateList();
        } else if (currentFragment instanceof DiaryFragment) {
            ((DiaryFragment) currentFragment).loadEntries();
        }
    }
}
