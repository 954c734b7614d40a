/*
 * Gson TypeToken that keeps the List<TileModel> type for deserializing JSON.
 */
package app.model.token;

import com.google.gson.reflect.TypeToken;
import com.myapp.android.courses.modal.TileModel;

import java.util.List;

public class TileModelListToken extends TypeToken<List<TileModel>> {
}
