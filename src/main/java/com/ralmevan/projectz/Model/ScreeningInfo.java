/*
 * Keeps the current screening and group ids in one shared instance and persists it with Java
 * serialization to a private app file. load reads the file back, copies the two ids into the
 * instance it is called on and reports whether both are positive. save overwrites the file and
 * delete removes it.
 */
package com.ralmevan.projectz.Model;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ScreeningInfo implements Serializable {
    private static ScreeningInfo instance = null;
    private static String fileName = "screening_info.bin";
    public int screeningId = -1;
    public int groupId = -1;

    // Private constructor
    private ScreeningInfo() {
    }

    // Returns singleton instance
    public static ScreeningInfo getInstance() {
        if (instance == null) {
            instance = new ScreeningInfo();
        }
        return instance;
    }

    public  void save(Context context) {
        try {
            // Any failure is only logged, so callers cannot tell whether the save worked.
            FileOutputStream fileOut = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            ObjectOutputStream out = new ObjectOutputStream(fileOut);
            out.writeObject(this);
            out.flush();
            out.close();
            fileOut.close();
        } catch (Exception e) {
            Log.d("ScreeningInfo", e.getMessage());
        }
    }

    public Boolean isComplete() {
        Boolean result = false;
        // Both ids must be positive, so the -1 defaults or a stored 0 count as incomplete.
        Boolean validIds = (screeningId > 0 && groupId > 0);
        result = validIds;
        return result;
    }

    public Boolean load(Context context) {
        try  {
            FileInputStream fileIn = context.openFileInput(fileName);
            ObjectInputStream in = new ObjectInputStream(fileIn);
            // Only the two ids are copied from the object read, so the shared instance stays the
            // same object.
            ScreeningInfo instance = (ScreeningInfo) in.readObject();
            if(instance != null)  {
                screeningId = instance.screeningId;
                groupId = instance.groupId;
            }
            in.close();
            fileIn.close();
        } catch (Exception e) {
            Log.d("ScreeningInfo", e.getMessage());
            // A missing or unreadable file returns false and leaves the ids unchanged.
            return false;
        }
        return isComplete();
    }

    public void delete(Context context) {
        try {
            // Only the file is removed; the ids in memory keep their values.
            context.deleteFile(fileName);
        } catch (Exception e) {
            Log.d("User", e.getMessage());
        }
    }
}
