/*
 * Subclassing TypeToken keeps the generic type ArrayList<Example> available at runtime, so Gson
 * can read a JSON array straight into that list type.
 */
package app.courses.handlers;

import com.google.gson.reflect.TypeToken;
import com.myapp.android.courses.activity.Concept_newActivity;
import com.myapp.android.courses.modal.Example;

import java.util.ArrayList;

public class ExampleListToken extends TypeToken<ArrayList<Example>> {
    public ExampleListToken(Concept_newActivity.ConceptNewActivityHandler conceptNewActivityHandler) {
    }
}
