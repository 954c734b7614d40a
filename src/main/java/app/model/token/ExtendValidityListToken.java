/*
 * Gson TypeToken that keeps the List<ExtendValidity> type for deserializing JSON.
 */
package app.model.token;

import com.google.gson.reflect.TypeToken;
import com.myapp.android.model.ExtendValidity;

import java.util.List;

public class ExtendValidityListToken extends TypeToken<List<ExtendValidity>> {
}
