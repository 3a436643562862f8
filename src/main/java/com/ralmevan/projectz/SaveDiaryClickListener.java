/*
 * Turns the diary form's state into a DiaryEntry and sends it to the server. Times are anchored to
 * midnight of the selected date, and the reply is handled by SaveDiaryResponseListener. The save
 * is refused with an alert when no sleep quality is chosen.
 */
package com.ralmevan.projectz;

import android.view.View;

import com.ralmevan.projectz.Model.DiaryEntry;
import com.ralmevan.projectz.Network.ApiRequests;
import com.ralmevan.projectz.Network.HttpRequest;
import com.ralmevan.projectz.Utils.DateUtils;
import com.ralmevan.projectz.Utils.OverlayUtils;

import java.util.Date;

class SaveDiaryClickListener implements View.OnClickListener {

    final DiaryFragment owner;

    SaveDiaryClickListener(DiaryFragment o) {
        owner = o;
    }

    @Override
    public void onClick(View v) {
        // Fetch the diary entry values entered by the user
        String mood = "";
        // Maps the toggle index to the text the server gets: 0 to Poor, 1 to Ok, 2 to Good, 3 to
        // Great; -1 or any other value leaves it empty.
        switch (owner.sleepQualityIndex) {
            case (0):
                mood = "Poor";
                break;
            case (1):
                mood = "Ok";
                break;
            case (2):
                mood = "Good";
                break;
            case (3):
                mood = "Great";
                break;
        }

        // Make sure a mood has been selected
        if (mood.equals("")) {
            OverlayUtils.showAlertDialog(
                    owner.getActivity(),
                    owner.getString(R.string.diary_error_title),
                    owner.getString(R.string.diary_entry_error_mood),
                    null);
        } else {

            // Bed and wake times are stored as second offsets from the start of the selected day,
            // so both Dates are built by adding to that midnight.
            Date midnight = DateUtils.startOfDay(owner.selectedDate);
            int bedTimeSeconds = owner.getSleepStartSeconds();
            int wakeTimeSeconds = owner.getSleepEndSeconds();

            Date bedTime = DateUtils.addSeconds(midnight, bedTimeSeconds);
            Date wakeTime = DateUtils.addSeconds(midnight, wakeTimeSeconds);


            // Create the diary entry object which will be sent to the server
            DiaryEntry entry = new DiaryEntry();
            // Reusing the selected entry's id ties this save to that existing entry; with no entry
            // selected the id keeps its default.
            if (owner.selectedEntry != null) {
                entry.entryId = owner.selectedEntry.entryId;
            }
            entry.setEntryDate(midnight);
            entry.sleepQuality = mood;
            entry.timeToSleep = owner.getFellAsleepMinutes();
            entry.setBedTime(bedTime);
            entry.setWakeTime(wakeTime);
            // The in-bed duration is derived from the two built times. Offsets of 79200 and 108000
            // seconds give 22:00 and 06:00 next day, 28800 seconds apart.
            entry.inBedDuration = (int) DateUtils.secondsBetween(bedTime, wakeTime);
            // Time asleep comes from the value chosen in the slept-for time picker, not from the
            // bed and wake times.
            entry.timeAsleep = owner.sleptSeconds;

            // Make a request to the server to save the entry in the database
            HttpRequest request = ApiRequests.saveDiaryEntryRequest(entry);
            // The progress overlay is shown only once a request exists; SaveDiaryResponseListener
            // hides it on every outcome.
            if (request != null) {
                OverlayUtils.showProgressOverlay(owner.getActivity());
                request.execute(new SaveDiaryResponseListener(this));
            } else {
                OverlayUtils.showAlertDialog(
                        owner.getActivity(),
                        owner.getString(R.string.diary_error_title),
                        owner.getString(R.string.diary_entry_error_null),
                        null);
            }
        }

    }
}
