package com.ralmevan.projectz.Model;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in ProjectZ user, kept as a singleton and stored in a private file. The session headers
 * of a login are kept in city (client), state (expiry), country (uid) and zipCode (token type);
 * notificationsEnabled marks a linked Jawbone and termsAccepted a linked Fitbit.
 */
public class User implements Serializable {
    private static User instance = null;
    private static String fileName = "user.bin";

    public int userId = -1;
    public String email = "";
    public String firstName = "";
    public String lastName = "";
    public String accessToken = null;
    public String city = null;
    public String state = null;
    public String country = null;
    public String zipCode = null;
    public boolean notificationsEnabled = false;
    public boolean termsAccepted = false;

    // Private constructor
    private User() {
    }

    // Returns singleton instance
    public static User getInstance() {
        // A new instance starts empty and signed out; load() must run to bring back a stored user.
        if (instance == null) {
            instance = new User();
        }
        return instance;
    }

    /**
     * Reads the user out of a sign-in answer ({"data":{...}}) and keeps the access token; throws when
     * the answer holds no user id.
     */
    public void updateFromLogin(JSONObject json, String accessToken) throws JSONException {
        // The answer is accepted either wrapped in data or as the bare user object.
        JSONObject data = json.has("data") ? json.getJSONObject("data") : json;
        // getInt throws before any field is changed, so a failed parse leaves the user as it was.
        userId = data.getInt("id");
        updateFromJson(data);
        this.accessToken = accessToken;
    }

    /**
     * Copies the profile fields of a user object.
     */
    public void updateFromJson(JSONObject json) {
        // Missing keys keep the current values, so a partial profile does not blank them.
        email = json.optString("email", email);
        firstName = json.optString("first_name", firstName);
        lastName = json.optString("last_name", lastName);
    }

    public boolean isLoggedIn() {
        // Both an id above zero and a non-empty token are needed; a loaded profile without a token
        // counts as signed out.
        return userId > 0 && accessToken != null && accessToken.length() > 0;
    }

    public void save(Context context) {
        try {
            // MODE_PRIVATE replaces any earlier file, so only the latest user is stored.
            FileOutputStream fileOut = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            ObjectOutputStream out = new ObjectOutputStream(fileOut);
            out.writeObject(this);
            out.flush();
            out.close();
            fileOut.close();
        } catch (Exception e) {
            // A failed save is only logged; the user in memory stays as it is but will not survive
            // a restart.
            Log.d("User", "" + e.getMessage());
        }
    }

    /**
     * Replaces the fields held in memory with the stored ones; with no stored user they are reset,
     * so isLoggedIn() is false afterwards. Returns whether a stored user was read.
     */
    public boolean load(Context context) {
        User stored = null;
        try {
            FileInputStream fileIn = context.openFileInput(fileName);
            ObjectInputStream in = new ObjectInputStream(fileIn);
            // An absent or unreadable file lands in the catch and is treated as no stored user.
            stored = (User) in.readObject();
            in.close();
            fileIn.close();
        } catch (Exception e) {
            Log.d("User", "" + e.getMessage());
        }
        if (stored == null) {
            stored = new User();
        }
        // Fields are copied into this instance rather than replacing it, so every holder of
        // getInstance() sees the loaded values.
        userId = stored.userId;
        email = stored.email;
        firstName = stored.firstName;
        lastName = stored.lastName;
        accessToken = stored.accessToken;
        city = stored.city;
        state = stored.state;
        country = stored.country;
        zipCode = stored.zipCode;
        notificationsEnabled = stored.notificationsEnabled;
        termsAccepted = stored.termsAccepted;
        return stored.userId > 0;
    }

    /**
     * Removes the stored file only; the fields held in memory stay until the next load.
     */
    public void delete(Context context) {
        try {
            context.deleteFile(fileName);
        } catch (Exception e) {
            Log.d("User", "" + e.getMessage());
        }
    }
}
