/*
 * Turns each app action into an unsent HttpRequest. A path is joined to the configured base
 * address, the app token and, while signed in, the login's session headers are attached, and a
 * JSON body is added where the call has one. Builders make the body first and pass the request
 * through withBody, which accepts a null request from createAuthorized. Nothing here sends a
 * request; callers run it with execute or executeAsync. Each builder reads the User singleton and
 * ServiceConfig when it is called, so a request reflects the sign-in state at that moment.
 */
package com.ralmevan.projectz.Network;

import android.util.Log;

import com.quanevan.service.common.ServiceConfig;
import com.ralmevan.projectz.Model.DiaryEntry;
import com.ralmevan.projectz.Model.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the ProjectZ requests. They go to the server of the diagnose service
 * (ServiceConfig.DiagnoseServiceBaseUrl) and carry the app's token and, after a ProjectZ login, the
 * session headers of that login. Requests that need a signed-in user give null when there is none.
 */
public class ApiRequests {

    /**
     * A null base leaves only the path, e.g. "/time_zones"; a relative address like that cannot be
     * opened, and the call ends in onFailure.
     */
    private static String url(String path) {
        String base = ServiceConfig.sInst.DiagnoseServiceBaseUrl;
        return (base != null ? base : "") + path;
    }

    /**
     * Passes when the user is signed in or the app token is non-empty, so an app token alone is
     * enough to get a request built.
     */
    private static boolean hasCredentials() {
        String token = ServiceConfig.sInst.token;
        return User.getInstance().isLoggedIn() || (token != null && token.length() > 0);
    }

    /**
     * Null header values, such as a missing app token or an unfilled session field, are dropped by
     * setHeader rather than sent empty. Session headers are added only while isLoggedIn() holds,
     * which needs a positive user id and a non-empty access token.
     */
    private static HttpRequest create(String method, String path) {
        HttpRequest request = new HttpRequest(method, url(path));
        request.setHeader("token", ServiceConfig.sInst.token);
        User user = User.getInstance();
        if (user.isLoggedIn()) {
            request.setHeader("access-token", user.accessToken);
            request.setHeader("client", user.city);
            request.setHeader("expiry", user.state);
            request.setHeader("uid", user.country);
            request.setHeader("token-type", user.zipCode);
        }
        return request;
    }

    /**
     * Returns null instead of a request when hasCredentials() fails, so callers must check for
     * null before executing.
     */
    private static HttpRequest createAuthorized(String method, String path) {
        if (!hasCredentials()) {
            Log.d("ApiRequests", "No signed-in user for " + method + " " + path);
            return null;
        }
        return create(method, path);
    }

    /**
     * A null request passes straight through, so the builders below need no null check of their
     * own; the body is serialised only when a request will carry it.
     */
    private static HttpRequest withBody(HttpRequest request, JSONObject body) {
        if (request != null) {
            request.setJsonBody(body.toString());
        }
        return request;
    }

    // ---- account

    public static HttpRequest loginRequest(String email, String password) {
        JSONObject body = new JSONObject();
        try {
            body.put("email", email);
            body.put("password", password);
        } catch (JSONException e) {
            Log.d("ApiRequests", e.getMessage());
        }
        // Sign-in uses create rather than createAuthorized because no session exists yet; an
        // earlier session's headers are still attached if isLoggedIn() holds.
        return withBody(create("POST", "/auth/sign_in"), body);
    }

    public static HttpRequest signUpRequest(String firstName, String email, String password, String timeZone) {
        JSONObject body = new JSONObject();
        try {
            body.put("first_name", firstName);
            body.put("email", email);
            body.put("password", password);
            // The confirmation field is sent as the same password, so the two always match.
            body.put("password_confirmation", password);
            body.put("time_zone", timeZone);
        } catch (JSONException e) {
            Log.d("ApiRequests", e.getMessage());
        }
        return withBody(create("POST", "/auth"), body);
    }

    public static HttpRequest requestPasswordResetRequest(String email) {
        JSONObject body = new JSONObject();
        try {
            body.put("email", email);
            // The redirect is built with url(), so it follows the same base address as the API
            // calls.
            body.put("redirect_url", url("/auth/password/edit"));
        } catch (JSONException e) {
            Log.d("ApiRequests", e.getMessage());
        }
        return withBody(create("POST", "/auth/password"), body);
    }

    public static HttpRequest getTimeZonesRequest() {
        // create never returns null, so this request is always built, signed in or not.
        return create("GET", "/time_zones");
    }

    public static HttpRequest getUserRequest() {
        return createAuthorized("GET", "/users/me");
    }

    // ---- therapies, challenges, activities

    public static HttpRequest getTherapiesRequest() {
        return createAuthorized("GET", "/users/therapies");
    }

    public static HttpRequest getChallengesRequest() {
        return createAuthorized("GET", "/users/challenges");
    }

    public static HttpRequest getActivitiesRequest() {
        return createAuthorized("GET", "/users/activities");
    }

    // ---- diary

    public static HttpRequest getDiaryEntriesRequest() {
        return createAuthorized("GET", "/users/diary_entries");
    }

    /**
     * A new entry (entryId -1) is created with POST, a stored one is updated with PUT.
     */
    public static HttpRequest saveDiaryEntryRequest(DiaryEntry entry) {
        // Example: entryId -1 gives POST /users/diary_entries, and entryId 42 gives PUT
        // /users/diary_entries/42. Either branch gives null without credentials.
        HttpRequest request = entry.entryId == -1
                ? createAuthorized("POST", "/users/diary_entries")
                : createAuthorized("PUT", "/users/diary_entries/" + entry.entryId);
        // The fields are wrapped under "diary_entry"; the body is built even when request is null,
        // and withBody then discards it.
        JSONObject body = new JSONObject();
        try {
            JSONObject entryJson = new JSONObject();
            entryJson.put("entry_date", entry.entryDate);
            entryJson.put("time_to_sleep", entry.timeToSleep);
            entryJson.put("awakening_count", entry.awakeningCount);
            entryJson.put("bed_time", entry.bedTime);
            entryJson.put("wake_time", entry.wakeTime);
            entryJson.put("sleep_quality", entry.sleepQuality);
            entryJson.put("in_bed_duration", entry.inBedDuration);
            entryJson.put("time_asleep", entry.timeAsleep);
            body.put("diary_entry", entryJson);
        } catch (JSONException e) {
            Log.d("ApiRequests", e.getMessage());
        }
        return withBody(request, body);
    }

    // ---- screening

    public static HttpRequest getLastScreeningRequest() {
        return createAuthorized("GET", "/users/screenings/last");
    }

    public static HttpRequest createScreeningRequest() {
        // An empty JSON object is still sent, so the call carries a body and a JSON content type.
        return withBody(createAuthorized("POST", "/users/screenings"), new JSONObject());
    }

    public static HttpRequest getScreeningGroupRequest(int screeningId, int groupId) {
        // Both ids go into the path, e.g. screening 7 and group 2 give
        // /users/screenings/7/groups/2.
        return createAuthorized("GET", "/users/screenings/" + screeningId + "/groups/" + groupId);
    }

    /**
     * answers holds one {"question_id":…, "values":[…]} object per question of the group.
     */
    public static HttpRequest saveScreeningAnswersRequest(int screeningId, int groupId, JSONArray answers) {
        JSONObject body = new JSONObject();
        try {
            body.put("answers", answers);
        } catch (JSONException e) {
            Log.d("ApiRequests", e.getMessage());
        }
        // The answers array is sent under "answers" exactly as given.
        return withBody(createAuthorized("POST", "/users/screenings/" + screeningId + "/groups/" + groupId + "/answers"), body);
    }

    // ---- support messages

    public static HttpRequest getSupportMessagesRequest() {
        return createAuthorized("GET", "/users/support_messages");
    }

    public static HttpRequest sendSupportMessageRequest(String content) {
        JSONObject body = new JSONObject();
        try {
            JSONObject message = new JSONObject();
            message.put("content", content);
            // The text goes under support_message.content; nothing is trimmed or checked here.
            body.put("support_message", message);
        } catch (JSONException e) {
            Log.d("ApiRequests", e.getMessage());
        }
        return withBody(createAuthorized("POST", "/users/support_messages"), body);
    }

    // ---- wearables

    public static HttpRequest getDevicesRequest() {
        return createAuthorized("GET", "/users/devices");
    }

    public static HttpRequest authorizeDeviceRequest(String wearableName, String callbackUrl) {
        JSONObject body = new JSONObject();
        try {
            // The wearable name is sent under the key "device", next to the callback address.
            body.put("device", wearableName);
            body.put("callback_url", callbackUrl);
        } catch (JSONException e) {
            Log.d("ApiRequests", e.getMessage());
        }
        return withBody(createAuthorized("POST", "/users/devices"), body);
    }
}
