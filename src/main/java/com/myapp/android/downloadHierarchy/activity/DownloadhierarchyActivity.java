/*
 * Hosts the download screens' navigation graph and passes them the launch data. onCreate builds
 * the view binding by hand and copies subject_id and topic_id from the launching intent. It stores
 * the saved user's id in the shared MyApp.userId, which the fragments use for their database
 * queries. It then inflates the download_hierarchy graph and installs it on the controller found
 * at nav_host_fragment, with the intent extras as the start arguments. getNavGraph and the
 * navController null check guard the two fields that onCreate fills.
 */
package com.myapp.android.downloadHierarchy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.myapp.android.R;
import com.myapp.android.baseClass.MyAppBaseActivity;
import com.myapp.android.model.Userinfo.Data;
import com.myapp.android.room.MyAppRoom;
import com.myapp.android.table.CourseDetailTable;
import com.myapp.android.utils.MyApp;

import androidx.navigation.Navigation;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;

import app.util.PrefsHelper;
import app.databinding.ContainerBinding;
import app.databinding.NoDataBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DownloadhierarchyActivity extends MyAppBaseActivity {

    public ContainerBinding activityBinding;
    public NavController navController;
    public NavGraph navGraph;
    public Map<Integer, View> viewCache;
    public String subjectId;
    public String topicId;

    /**
     * Returns the graph that onCreate inflated. It throws UninitializedPropertyAccessException
     * naming "navGraph" if called before onCreate has set it.
     */
    public final NavGraph getNavGraph() {
        NavGraph graph = this.navGraph;
        if (graph == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navGraph");
        }
        return graph;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = this.getLayoutInflater().inflate(R.layout.download_hieracrhy_activity, null, false);
        View rootView = view;
        int missingId = R.id.noDataFoundLayout;
        // The layout must contain noDataFoundLayout. If it is absent, the NullPointerException
        // carries the resource name instead of letting a null binding fail later.
        view = rootView.findViewById(R.id.noDataFoundLayout);
        if (view == null) {
            String resourceName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        NoDataBinding  noDataBinding =  NoDataBinding.bind(view);
        ContainerBinding binding = new ContainerBinding((RelativeLayout)rootView, noDataBinding);
        this.activityBinding = binding;
        Intrinsics.checkNotNull(this.activityBinding);
        // The content view must be set before findNavController below, because nav_host_fragment
        // is looked up in this activity's view tree.
        this.setContentView(binding.root);
        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // Missing extras fall back to "", so subjectId and topicId are never null. An
                // empty string is what the length checks below treat as "not given".
                String value = extras.getString("subject_id", "");
                Intrinsics.checkNotNullExpressionValue(value, "it.getString(Const.SUBJECT_ID, \"\")");
                this.subjectId = value;
                value = extras.getString("topic_id", "");
                Intrinsics.checkNotNullExpressionValue(value, "it.getString(Const.TOPIC_ID, \"\")");
                this.topicId = value;
                value = extras.getString("topic_name", this.getResources().getString(R.string.app_name));
                Intrinsics.checkNotNullExpressionValue(value, "it.getString(Const.TOPIC…tring(R.string.app_name))");
            }
        }

        // With no saved user, MyApp.userId keeps whatever value it already held. That value is
        // then used by the fragments' queries and by Crashlytics.
        Data user = PrefsHelper.getInstance().getUser();
        if (user != null) {
            MyApp.userId = user.getId();
        }

        MyAppRoom.getInstance();
        NavController controller = Navigation.findNavController(this, R.id.nav_host_fragment);

        this.navController = controller;
        Intrinsics.checkNotNull(controller);
        NavGraph graph = controller.getNavInflater().inflate(R.navigation.download_hierarchy);
        this.navGraph = graph;
        // True only when both ids are non-empty. For example, subject "4" with topic "" gives
        // false.
        boolean hasSubjectAndTopic = this.subjectId.length() > 0;
        hasSubjectAndTopic = hasSubjectAndTopic && this.topicId.length() > 0;
        // Both cases start at the download content screen
        if (hasSubjectAndTopic == true) {
            this.getNavGraph().setStartDestination(R.id.downloadContentFragment);
        } else if (hasSubjectAndTopic == false) {
            this.getNavGraph().setStartDestination(R.id.downloadContentFragment);
        }

        controller = this.navController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
        }

        // The intent's extras become the start destination's arguments; this is how the fragment
        // receives subject_id and topic_id. A null bundle gives it no arguments.
        controller.setGraph(this.getNavGraph(), this.getIntent().getExtras());
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        Intrinsics.checkNotNullExpressionValue(crashlytics, "getInstance()");
        crashlytics.setUserId(MyApp.userId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding is dropped so the destroyed view tree is not held by this field.
        this.activityBinding = null;
    }

    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    /**
     * Looks the id up in viewCache first and falls back to findViewById. Only non-null results are
     * stored, so an id that is not found is searched again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        Map cache = this.viewCache;
        int key = id;
        View cached = (View)cache.get(key);
        View view = cached;
        if (cached == null) {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(key, view);
            } else {
                view = null;
            }
        }

        return view;
    }

    /**
     * The ids start as "" so onCreate's length checks work even when the intent has no extras.
     */
    public DownloadhierarchyActivity() {
        this.viewCache = (Map)(new LinkedHashMap());

        new CourseDetailTable();
        this.subjectId = "";
        this.topicId = "";
    }
}
