/*
 * Plays another user's shared story as a listener, rates it twice, opens its comments and then
 * signs in as the owner to delete it. The reader's birthday is set relative to today so the age on
 * the card stays the same on any run. Each rating goes through the rating screen started by the
 * story screen and comes back through returnResult. The JsonObject returned by publish is the
 * share the backend updates, so its flower count is read straight from it.
 */
package com.quanevan.ymz.activity;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quanevan.ymz.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A shared story played with its reader's card; another user rates it and opens its comments; the owner deletes it. */
public class SharedStoryTest extends RecordHost {

    @Test
    public void othersRateAndCommentTheOwnerDeletes() throws Exception {
        Users.User reader = user("xiaoming", "小明");
        // six years old tomorrow, so five today
        Calendar birthday = Calendar.getInstance();
        // Adding a day before taking away six years gives, for a run on 10 March, a birthday of 11
        // March six years back. The sixth birthday is then tomorrow, so the card shows 5.
        birthday.add(Calendar.DAY_OF_MONTH, 1);
        birthday.add(Calendar.YEAR, -6);
        reader.birthday = new SimpleDateFormat("yyyy-MM-dd").format(birthday.getTime());
        JsonObject share = publish(reader, "起床啦", 0, 0);
        signInAs("listener", null);

        UserRecordActivity record = openStory("起床啦");
        waitUntil("the reader's card", () -> texts(record).containsAll(List.of("小明", "5岁")));
        assertEquals("1", ((TextView) record.findViewById(R.id.star_counts)).getText().toString());

        // the thumb or the story's end asks for a rating
        click(record.findViewById(R.id.tumb_up));
        // The thumb starts the rating screen at once. Taking that intent here leaves the wait
        // below to see only the one started when the story's audio ends.
        assertEquals(CommetActivity.class.getName(), shadowOf(record).getNextStartedActivity().getComponent().getClassName());
        waitFor("the story's end", () -> shadowOf(record).peekNextStartedActivity() != null);
        Activity rating = follow(record);
        click(rating.findViewById(R.id.very_good));
        returnResult(rating, record);
        // The share was published with 0 flowers, so a very-good rating leaves 15.
        waitUntil("15 flowers", () -> "15".equals(((TextView) record.findViewById(R.id.record_flower_count)).getText().toString()));
        assertEquals(15, share.get("flower").getAsInt());
        assertEquals("15", ((TextView) record.findViewById(R.id.flower_counts)).getText().toString());
        // a second rating is refused with the backend's own message
        click(record.findViewById(R.id.tumb_up));
        Activity again = follow(record);
        click(again.findViewById(R.id.very_good));
        returnResult(again, record);
        waitUntil("the refusal", () -> "你已经送过花了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(15, share.get("flower").getAsInt());

        Activity comments = open(record, R.id.comment_btn);
        String url = shadowOf((WebView) comments.findViewById(R.id.homepage_webview)).getLastLoadedUrl();
        assertTrue(url, url.contains("m=" + share.get("mediaId").getAsString()));

        signInAs("xiaoming", null);
        UserRecordActivity own = openStory("起床啦");
        click(own.findViewById(R.id.remove_btn));
        tapDialog("确定");
        waitUntil("deleted", own::isFinishing);
        assertFalse(backend.social.shares.contains(share));
        // The owner's finished screen hands its result to the story show that openStory saved, and
        // that list must then drop the story.
        returnResult(own, show);
        waitUntil("the list without it", () -> !texts(show).contains("起床啦"));
    }
}
