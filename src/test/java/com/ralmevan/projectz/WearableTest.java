/*
 * Opens the wearable entry from settings and links a device through its provider's sign-in page.
 * The page loaded in the web view is fetched over HTTP, its state value is scraped and posted back
 * with an allow answer, and the redirect target is handed to the web view's client. The next
 * screen must show the device linked, and the backend must list it.
 */
package com.ralmevan.projectz;

import android.app.Activity;
import android.preference.PreferenceActivity;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings show the wearable unlinked; linking runs the provider's sign-in page back to the callback; then linked. */
public class WearableTest extends ProjectzHost {

    @Test
    public void wearableLinkedThroughTheProviderPage() throws Exception {
        Activity dashboard = dashboard();
        drawer(dashboard, 5);
        PreferenceActivity settings = (PreferenceActivity) next(dashboard);
        waitUntil("devices", () -> !busy(settings));
        assertTrue(texts(settings).contains("连接可穿戴设备"));
        ListView list = settings.getListView();
        // The second settings item opens the screen for adding a device.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Activity add = next(settings);
        click(add.findViewById(R.id.buttonJawbone));
        Activity oauth = next(add);

        // the web view shows the provider's page; the user allows, the page sends it on to the callback
        WebView web = (WebView) oauth.findViewById(R.id.oauthWebView);
        String page = shadowOf(web).getLastLoadedUrl();
        HttpURLConnection get = (HttpURLConnection) new URL(page).openConnection();
        String html = new Scanner(get.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        Matcher state = Pattern.compile("name=\"state\" value=\"([^\"]+)\"").matcher(html);
        assertTrue(state.find());
        HttpURLConnection post = (HttpURLConnection) new URL(page).openConnection();
        // Redirects are not followed, so the 302 and its Location header can be read here.
        post.setInstanceFollowRedirects(false);
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            // The form sends back the scraped state along with answer=allow.
            out.write(("state=" + state.group(1) + "&answer=allow").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(302, post.getResponseCode());
        String callback = post.getHeaderField("Location");
        // The client must take over the callback URL and return true, rather than let the web view
        // load it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, callback));

        Activity back = next(oauth);
        waitUntil("linked", () -> texts(back).contains("已连接 Jawbone"));
        assertEquals(Collections.singletonList("jawbone"), mia.devices);
    }
}
