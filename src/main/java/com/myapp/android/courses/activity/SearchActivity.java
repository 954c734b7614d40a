/*
 * Runs a course title search and lists the matches. NetworkCall is built with this activity as its
 * callback. getAPIB supplies the request body, and then SuccessCallBack turns the reply into
 * Courselist rows for the adapter, or ErrorCallBack shows the error text. Selecting a row opens
 * SubCatActivity straight on that course.
 */
package com.myapp.android.courses.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.myapp.android.R;
import com.myapp.android.encryptionModel.EncryptionData;
import com.myapp.android.model.Courselist;
import com.myapp.android.theme.activity.SubCatActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.course.adapter.ComboCourseAdapter;
import app.courses.handlers.SearchEditorActionListener;
import app.download.listener.CourselistListener;
import app.extensions.AppExtensions;
import app.network.api.ApiService;
import app.network.api.NetworkCall;
import app.util.AppUtils;
import app.utils.EncryptionUtil;
import retrofit2.Call;

/**
 * Searches the courses by title (course/get_courses) when the keyboard's search action is
 * pressed; a found course opens in the course screens.
 */
public class SearchActivity extends AppCompatActivity implements NetworkCall.ApiCallback, CourselistListener {

    public static final String GET_COURSES = "https://api.example/index.php/api/course/get_courses";

    public NetworkCall apiHelper;
    private EditText searchInput;
    private ComboCourseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // The context and the callback are both this activity.
        apiHelper = new NetworkCall(this, this);
        searchInput = findViewById(R.id.search_input);
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        adapter = new ComboCourseAdapter(this, "", this);
        ((RecyclerView) findViewById(R.id.search_list)).setAdapter(adapter);
    }

    @Override
    public Call<String> getAPIB(String apiType, String typeApi, ApiService service) {
        EncryptionData data = new EncryptionData();
        data.setSearch(searchInput.getText().toString().trim());
        data.setPage("1");
        return service.getCourses(EncryptionUtil.encrypt(new Gson().toJson(data)));
    }

    @Override
    public void SuccessCallBack(JSONObject jsonobject, String apiType, String typeApi, boolean showprogress) {
        ArrayList<Courselist> courses = new ArrayList<>();
        // A reply without a data array yields an empty list.
        JSONArray found = jsonobject.optJSONArray("data");
        for (int i = 0; found != null && i < found.length(); i++) {
            JSONObject item = found.optJSONObject(i);
            Courselist course = new Courselist();
            // course_id is used first, then id, then "": {"id":"7"} gives id "7".
            course.setId(item.optString("course_id", item.optString("id")));
            course.setTitle(item.optString("title"));
            course.setCover_image(item.optString("cover_image"));
            courses.add(course);
        }
        // Replaces the earlier results, so a search with no matches clears the list.
        adapter.submitList(courses);
        if (courses.isEmpty()) {
            // The server's message stands in for the empty list.
            AppExtensions.showToast(this, jsonobject.optString("message"));
        }
    }

    @Override
    public void ErrorCallBack(String jsonstring, String apiType, String typeApi) {
        AppExtensions.showToast(this, jsonstring);
    }

    @Override
    public void onCourseSelected(Courselist course) {
        Intent intent = new Intent(this, SubCatActivity.class);
        intent.putExtra("direct_course_open", true);
        intent.putExtra("course_id_main", course.getId());
        // The parent id is empty because the course opens directly rather than through a category.
        intent.putExtra("course_parent_id", "");
        intent.putExtra("course_name", course.getTitle());
        AppUtils.startActivityWithAnim(intent, this);
    }
}
