/*
 * Gson TypeToken that keeps the List<NotesType> type for deserializing JSON.
 */
package app.model.token;

import com.google.gson.reflect.TypeToken;
import com.myapp.android.courses.modal.NotesType;

import java.util.List;

public class NotesTypeListToken extends TypeToken<List<NotesType>> {
}
