/*
 * Lazily created singleton over the private "MY_PREFERENCES" store. It exposes the raw preferences
 * and one shared editor. It keeps user, note-list and recent-list objects as Gson JSON strings
 * under fixed keys. MyApp.appContext must be set before the first getInstance call, since the
 * constructor reads it.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.myapp.android.courses.modal.NotesPDF.NoteList;
import com.myapp.android.home.model.search.RecentList;
import com.myapp.android.model.Userinfo.Data;
import com.myapp.android.utils.MyApp;

@SuppressLint("CommitPrefEdits")
public class PrefsHelper {
    public static PrefsHelper instance;

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public static PrefsHelper getInstance(){

        // Created on the first call and returned unchanged on every later call.
        if (instance==null)
            instance=new PrefsHelper();

        return instance;
    }

    public PrefsHelper(){
        prefs = MyApp.appContext.getSharedPreferences("MY_PREFERENCES", Context.MODE_PRIVATE);
        // One editor is created up front and reused for every write made through this helper.
        editor = prefs.edit();
    }

    public Data getUser(){
        String data = prefs.getString("user_logged_in", null);

        // A null, empty or whitespace-only value returns null; for example "  " gives null, while
        // "{}" gives a Data with default fields.
        if (data!=null && data.trim().length()>0)
            return new Gson().fromJson(data,Data.class);
        else
            return null;
    }

    public NoteList getNoteList(){
        String data = prefs.getString("note_data", null);

        // Same rule as getUser: blank or missing stored JSON gives null instead of an empty
        // NoteList.
        if (data!=null && data.trim().length()>0)
            return new Gson().fromJson(data,NoteList.class);
        else
            return null;

    }

    public RecentList getRecentList(){
        String data = prefs.getString("recent_data", null);

        // Blank or missing stored JSON gives null; otherwise Gson parses it as a RecentList.
        if (data!=null && data.trim().length()>0)
            return new Gson().fromJson(data,RecentList.class);
        else
            return null;

    }

    public void saveUser(Data user){
        editor.putString("user_logged_in", new Gson().toJson(user));
        // commit writes synchronously and returns a success flag, which is ignored here.
        editor.commit();
    }
}
