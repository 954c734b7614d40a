/*
 * Loads the user's profile, lets them edit name, email, state and district and change the photo,
 * then saves all of it in one update call. Start-up shows the user cached by PrefsHelper, then
 * chains requests: the profile reply fetches the states, and a matched state fetches the
 * districts, each reply turning a stored name into an id. Every request goes through NetworkCall,
 * which asks getAPIB for the call and reports to SuccessCallBack or ErrorCallBack, switching on
 * the URL constant. A photo passes from the launcher through ImagePickCallback and CropImage to
 * onActivityResult, then an upload-URL request, a background PUT and the uploaded-file LiveData,
 * which sets the URL the next update sends.
 */
package com.myapp.android.profile;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.myapp.android.R;
import com.myapp.android.baseClass.MyAppBaseActivity;
import com.myapp.android.encryptionModel.EncryptionData;
import com.myapp.android.model.MediaFile;
import com.myapp.android.model.Userinfo.Data;
import com.myapp.android.model.Userinfo.UserData;
import com.myapp.android.model.Userinfo.StatesCities.StatesCities;
import com.myapp.android.model.Userinfo.StatesCities.StatesCitiesData;
import com.myapp.android.theme.activity.SubCatActivity;
import com.myapp.android.utils.MyApp;
import com.theartofdev.edmodo.cropper.CropImage;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.databinding.FormBinding;
import app.databinding.SearchListBinding;
import app.extensions.AppExtensions;
import app.network.api.ApiService;
import app.network.api.NetworkCall;
import app.profile.listeners.CityFilterWatcher;
import app.profile.listeners.ClearSelectionListener;
import app.profile.listeners.FunctionObserver;
import app.profile.listeners.ImagePickCallback;
import app.profile.listeners.StateSelectionHandler;
import app.util.AppUtils;
import app.util.AwsUploadViewModel;
import app.util.PrefsHelper;
import app.utils.EncryptionUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import retrofit2.Call;

/**
 * The user's profile: the details from users/get_my_profile, saved with users/update_profile; the
 * state and district pickers (master_hit/get_states, get_cities); the photo from the camera or the
 * gallery, cropped and uploaded (s3/generate_s3_url, then a PUT to the URL it gives), whose URL the
 * update sends as profile_picture. The picker state is static, as its listeners read it.
 */
public class ProfileActivity extends MyAppBaseActivity implements NetworkCall.ApiCallback, View.OnClickListener {
    /**
     * These constants double as apiType keys in the switches of getAPIB and SuccessCallBack, so
     * they must stay compile-time constants, distinct from each other and from
     * SubCatActivity.S3_URL.
     */
    static final String GET_PROFILE = "https://api.portal.example/index.php/api/users/get_my_profile";
    static final String UPDATE_PROFILE = "https://api.portal.example/index.php/api/users/update_profile";
    static final String GET_STATES = "https://api.portal.example/index.php/api/master_hit/get_states";
    static final String GET_CITIES = "https://api.portal.example/index.php/api/master_hit/get_cities";

    /**
     * Null until the GET_STATES and GET_CITIES replies arrive; showPicker treats null or empty as
     * not loaded and shows a toast instead of a dialog.
     */
    public static StatesCities states;
    public static StatesCities cities;
    /**
     * Names come from the cached user or a picker tap; an id of "0" means no match, and idOf
     * resolves the ids once the lists load. All four go into the update request as they stand.
     */
    public static String selectedStateName = "";
    public static String selectedStateId = "0";
    public static String selectedCityName = "";
    public static String selectedCityId = "0";
    /** The picked value that the picker's Clear button empties. */
    public static String selectedValue = "";
    /** Set by the picker's Clear button: the state and district are picked again from scratch. */
    public static boolean valueCleared;
    /**
     * Replaced in each onCreate with a NetworkCall bound to the newest instance.
     */
    public static NetworkCall networkCall;
    /**
     * Reset to an empty list in each onCreate and filled nowhere in this class; with no rows, the
     * third picker shows a toast instead of a dialog.
     */
    private static final StatesCities constituencies = new StatesCities();

    public final ArrayList<StatesCitiesData> filteredList = new ArrayList<>();
    public StateCityAdapter stateCityAdapter;
    /** 223 while a crop runs (ImagePickCallback), else 0. */
    public int cropRequestCode;
    /**
     * Set by pickPhoto just before each launch, to "PhotoCameraRequest" or "PhotoGalleryRequest",
     * for ImagePickCallback, which gets this activity; it keeps the value of the last launch.
     */
    public String photoRequestType = "";

    private FormBinding form;
    private SearchListBinding binding;
    private ActivityResultLauncher<Intent> photoPicker;
    private AwsUploadViewModel awsUpload;
    /** The cropped photo being uploaded. */
    private File uploadFile;
    /**
     * Never null after onCreate: an empty Data stands in when nothing is cached, and each profile
     * or update reply replaces it.
     */
    private Data user;

    public static StatesCities getConstituencies() {
        return constituencies;
    }

    /** The open picker's views. */
    public SearchListBinding getBinding() {
        return binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here: the launcher must be registered before the activity starts, or
        // registerForActivityResult throws, and networkCall and user must exist before showUser
        // and the GET_PROFILE request, whose getAPIB reads user's mobile.
        super.onCreate(savedInstanceState);
        form = FormBinding.inflate(getLayoutInflater());
        setContentView(form.rootLayout);
        // constituencies is static, so this drops rows left by an earlier instance.
        constituencies.setData(new ArrayList<>());
        photoPicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ImagePickCallback(this));
        awsUpload = new ViewModelProvider(this).get(AwsUploadViewModel.class);
        // Bound to this activity's lifecycle; when AwsUploadViewModel reports the uploaded file,
        // PhotoUploadedListener stores its URL for the next update.
        awsUpload.getUploadedFile().observe(this, new FunctionObserver(new PhotoUploadedListener(this)));
        networkCall = new NetworkCall(this, this);
        user = PrefsHelper.getInstance().getUser();
        if (user == null) {
            user = new Data();
        }
        showUser();
        form.captionText.setOnClickListener(this);
        form.subtitleText.setOnClickListener(this);
        form.footerText.setOnClickListener(this);
        form.userImageLayout.setOnClickListener(this);
        form.submitButton.setOnClickListener(this);
        networkCall.callApi(GET_PROFILE, "", true, false);
    }

    /**
     * Resets both ids and both lists to unloaded, because the names may have changed; keeping an
     * old id would send it with a new name. The GET_STATES request that follows the profile reply
     * resolves them again.
     */
    private void showUser() {
        form.nameInputEditText.setText(user.getName());
        form.emailInputEditText.setText(user.getEmail());
        form.phoneInputEditText.setText(user.getMobile());
        Glide.with(this).load(user.getProfilePicture()).placeholder(R.drawable.profile_grey).into(form.userImage);
        selectedStateName = user.getState() == null ? "" : user.getState();
        selectedCityName = user.getCity() == null ? "" : user.getCity();
        selectedStateId = "0";
        selectedCityId = "0";
        states = null;
        cities = null;
        refreshProfile();
    }

    /** Shows the picked state and district; after the picker's Clear both start over. */
    public void refreshProfile() {
        // The flag is used once, so a later refresh without another Clear keeps the selection.
        // cities is dropped because it belonged to the cleared state; states stays, since it
        // doesn't depend on the selection.
        if (valueCleared) {
            valueCleared = false;
            selectedStateName = "";
            selectedStateId = "0";
            selectedCityName = "";
            selectedCityId = "0";
            cities = null;
        }
        // An empty name shows the field's label instead; for example, "" shows the state string.
        form.captionText.setText(selectedStateName.isEmpty() ? getString(R.string.state) : selectedStateName);
        form.subtitleText.setText(selectedCityName.isEmpty() ? getString(R.string.district) : selectedCityName);
    }

    @Override
    public void onClick(View view) {
        // Each picker row passes a type code ("1" states, "2" cities, "3" constituencies), which
        // goes on to StateCityAdapter and CityFilterWatcher.
        int id = view.getId();
        if (id == R.id.captionText) {
            showPicker("1", states);
        } else if (id == R.id.subtitleText) {
            showPicker("2", cities);
        } else if (id == R.id.footerText) {
            showPicker("3", constituencies);
        } else if (id == R.id.userImageLayout) {
            // The item order fixes the indexes that PhotoOptionListener reads: 0 camera, 1
            // gallery, 2 cancel.
            new AlertDialog.Builder(this).setItems(new String[]{getString(R.string.take_photo),
                    getString(R.string.choose_from_gallery), getString(R.string.dialog_cancel)},
                    new PhotoOptionListener(this)).show();
        } else if (id == R.id.submitButton) {
            // Only the name is checked; email and location go as entered, with "0" ids where no
            // match was found.
            if (form.nameInputEditText.getText().toString().trim().isEmpty()) {
                AppExtensions.showToast(this, getString(R.string.validation_required));
            } else {
                networkCall.callApi(UPDATE_PROFILE, "", true, false);
            }
        }
    }

    private void showPicker(String type, StatesCities list) {
        // Covers a list not yet loaded (null) and an empty reply alike; the toast names the field,
        // and any type but "1" shows the district label, type "3" included.
        if (list == null || list.getData() == null || list.getData().isEmpty()) {
            AppExtensions.showToast(this, getString(type.equals("1") ? R.string.state : R.string.district));
            return;
        }
        // Each opening inflates new views and replaces binding, so getBinding refers to the latest
        // picker.
        binding = SearchListBinding.inflate(getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(this).setView(binding.root)
                .setNegativeButton(R.string.clear, new ClearSelectionListener(this)).create();
        // The adapter gets a copy of the rows, so changing its items leaves the shared states or
        // cities list as it was.
        stateCityAdapter = new StateCityAdapter(new ArrayList<>(list.getData()), type, dialog, form);
        binding.resultList.setLayoutManager(new LinearLayoutManager(this));
        binding.resultList.setAdapter(stateCityAdapter);
        binding.searchField.addTextChangedListener(new CityFilterWatcher(this, type));
        binding.searchIcon.setOnClickListener(new SearchClearListener(binding));
        dialog.show();
    }

    /** The camera writes temp_image.jpg in the app's pictures folder, where ImagePickCallback looks. */
    void pickPhoto(boolean camera) {
        Intent intent;
        if (camera) {
            // Without camera permission this only asks and returns; nothing in this class resumes
            // the capture after a grant, so the user taps the option again.
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                return;
            }
            // The same file name each time, so a capture overwrites the last one; getUriForFile
            // throws unless the authority matches a FileProvider declared for the app.
            File photo = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "temp_image.jpg");
            Uri uri = FileProvider.getUriForFile(this, "com.myapp.android.provider", photo);
            // The write grant lets the camera app write to the content URI.
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            photoRequestType = "PhotoCameraRequest";
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            photoRequestType = "PhotoGalleryRequest";
        }
        photoPicker.launch(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Crop results arrive here through onActivityResult, not through the launcher;
        // cropRequestCode is cleared whatever the outcome.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            cropRequestCode = 0;
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            // A cancelled or failed crop leaves the photo and the upload untouched. On success the
            // preview shows at once, before the upload, and the file comes from the result URI's
            // path.
            if (resultCode == RESULT_OK && result.isSuccessful()) {
                Glide.with(this).load(result.getUri()).into(form.userImage);
                uploadFile = new File(result.getUri().getPath());
                networkCall.callApi(SubCatActivity.S3_URL, "", true, false);
            }
        }
    }

    /**
     * Fills an EncryptionData with only the fields the endpoint needs, turns it into JSON with
     * Gson, encrypts it and hands it to the matching ApiService method. Unset fields stay null,
     * which Gson leaves out by default; an unknown apiType gets null.
     */
    @Override
    public Call<String> getAPIB(String apiType, String typeApi, ApiService service) {
        EncryptionData data = new EncryptionData();
        switch (apiType) {
            case GET_PROFILE:
                data.setMobile(user.getMobile());
                return service.getMyProfile(EncryptionUtil.encrypt(new Gson().toJson(data)));
            case UPDATE_PROFILE:
                // The update reads the form at send time and takes the state and district from the
                // static fields, so an unresolved id goes as "0".
                data.setName(form.nameInputEditText.getText().toString().trim());
                data.setEmail(form.emailInputEditText.getText().toString().trim());
                data.setState(selectedStateName);
                data.setState_id(selectedStateId);
                data.setCity(selectedCityName);
                data.setCity_id(selectedCityId);
                data.setNotification(user.getNotification());
                // The URL that PhotoUploadedListener stored, or the profile's current one if no
                // upload has finished.
                data.setProfile_picture(user.getProfilePicture());
                return service.updateProfile(EncryptionUtil.encrypt(new Gson().toJson(data)));
            case GET_STATES:
                data.setUser_id(MyApp.userId);
                return service.getStates(EncryptionUtil.encrypt(new Gson().toJson(data)));
            case GET_CITIES:
                // In this class GET_CITIES is only sent after idOf has matched a state, because
                // SuccessCallBack skips it while the id is "0".
                data.setState_id(selectedStateId);
                return service.getCities(EncryptionUtil.encrypt(new Gson().toJson(data)));
            case SubCatActivity.S3_URL:
                // The key puts the file in the user's folder; for example, user 42 and crop file
                // a.jpg give profile/42/a.jpg. The size is the byte count, and the fixed .jpg
                // matches the image/jpeg upload.
                data.setKey("profile/" + MyApp.userId + "/" + uploadFile.getName());
                data.setSize(String.valueOf(uploadFile.length()));
                data.setExt(".jpg");
                return service.generateS3Url(EncryptionUtil.encrypt(new Gson().toJson(data)));
            default:
                return null;
        }
    }

    @Override
    public void SuccessCallBack(JSONObject jsonobject, String apiType, String typeApi, boolean showprogress) {
        // A false or missing status sends any reply, whatever its apiType, to ErrorCallBack with
        // the server's message.
        if (!jsonobject.optBoolean("status")) {
            ErrorCallBack(jsonobject.optString("message"), apiType, typeApi);
            return;
        }
        switch (apiType) {
            case GET_PROFILE:
            case UPDATE_PROFILE:
                // Both profile replies replace the cached user. The update reply only shows a
                // toast and keeps the form and selection as the user left them; the load reply
                // refreshes the screen and fetches the states.
                user = new Gson().fromJson(jsonobject.toString(), UserData.class).getData();
                PrefsHelper.getInstance().saveUser(user);
                if (apiType.equals(UPDATE_PROFILE)) {
                    AppExtensions.showToast(this, jsonobject.optString("message"));
                    return;
                }
                showUser();
                // showUser has reset the ids to "0", so the states list is fetched to resolve the
                // name again.
                networkCall.callApi(GET_STATES, "", false, false);
                break;
            case GET_STATES:
                states = new Gson().fromJson(jsonobject.toString(), StatesCities.class);
                // An exact name match gives that row's id; with no match the id stays "0", the
                // district request is skipped and cities stays null.
                selectedStateId = idOf(states, selectedStateName);
                if (!selectedStateId.equals("0")) {
                    networkCall.callApi(GET_CITIES, "", false, false);
                }
                break;
            case GET_CITIES:
                cities = new Gson().fromJson(jsonobject.toString(), StatesCities.class);
                selectedCityId = idOf(cities, selectedCityName);
                break;
            case SubCatActivity.S3_URL:
                // data holds upload_url, where the PUT goes, and accessible_url, which becomes the
                // stored file's URL. The progress dialog stays open until PhotoUploadedListener
                // dismisses it, and the PUT runs on a new thread because it is network I/O.
                JSONObject urls = jsonobject.optJSONObject("data");
                AppUtils.showProgressDialog(this);
                new Thread(new PhotoUploadRunnable(awsUpload, urls.optString("upload_url"), uploadFile.getPath(),
                        urls.optString("accessible_url"))).start();
                break;
            default:
                break;
        }
    }

    /** The id of the entry with that name, or "0". */
    private static String idOf(StatesCities list, String name) {
        // A linear scan where the first exact, case-sensitive match wins, so with duplicate names
        // the earliest row decides.
        for (StatesCitiesData item : list.getData()) {
            if (item.getName().equals(name)) {
                return item.getId();
            }
        }
        return "0";
    }

    @Override
    public void ErrorCallBack(String jsonstring, String apiType, String typeApi) {
        // Only shows the message; nothing is retried, and the screen keeps whatever state it had.
        AppExtensions.showToast(this, jsonstring);
    }

    /** The rows of a picker; a tap hands the row to StateSelectionHandler. */
    public static final class StateCityAdapter extends RecyclerView.Adapter<StateCityAdapter.Row> {
        /**
         * Holds a copy of the rows plus the picker's type code, its dialog and the profile form;
         * the adapter itself goes to StateSelectionHandler on each tap.
         */
        public List<StatesCitiesData> items;
        public final String type;
        public final Dialog dialog;
        public final FormBinding binding;

        StateCityAdapter(List<StatesCitiesData> items, String type, Dialog dialog, FormBinding binding) {
            this.items = items;
            this.type = type;
            this.dialog = dialog;
            this.binding = binding;
        }

        @NonNull
        @Override
        public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The platform's one-line layout has a TextView as its root, which is why
            // onBindViewHolder can cast itemView.
            return new Row(android.view.LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Row holder, int position) {
            StatesCitiesData item = items.get(position);
            ((TextView) holder.itemView).setText(item.getName());
            // A new handler on each bind, so a recycled row reports the item it now shows.
            AppExtensions.setOnSafeClickListener(holder.itemView, new StateSelectionHandler(this, item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static final class Row extends RecyclerView.ViewHolder {
            Row(View itemView) {
                super(itemView);
            }
        }
    }

    /** The picker's clear icon empties its search field. */
    private static final class SearchClearListener implements View.OnClickListener {
        /**
         * Setting the text fires the field's CityFilterWatcher too, so the filter sees an empty
         * query.
         */
        private final SearchListBinding picker;

        SearchClearListener(SearchListBinding picker) {
            this.picker = picker;
        }

        @Override
        public void onClick(View view) {
            picker.searchField.setText("");
        }
    }

    /** PUTs the cropped photo to the upload URL, off the main thread. */
    private static final class PhotoUploadRunnable implements Runnable {
        /**
         * Static and holding only the view model and strings, so the upload thread keeps no
         * reference to the activity.
         */
        private final AwsUploadViewModel awsUpload;
        private final String uploadUrl;
        private final String path;
        private final String accessibleUrl;

        PhotoUploadRunnable(AwsUploadViewModel awsUpload, String uploadUrl, String path, String accessibleUrl) {
            this.awsUpload = awsUpload;
            this.uploadUrl = uploadUrl;
            this.path = path;
            this.accessibleUrl = accessibleUrl;
        }

        @Override
        public void run() {
            // The content type matches the .jpg extension sent when the upload URL was requested.
            awsUpload.uploadToS3(uploadUrl, path, accessibleUrl, "image/jpeg");
        }
    }

    /** The uploaded photo's URL becomes the user's profile_picture, which the update sends. */
    private static final class PhotoUploadedListener implements Function1<MediaFile, Unit> {
        private final ProfileActivity activity;

        PhotoUploadedListener(ProfileActivity activity) {
            this.activity = activity;
        }

        @Override
        public Unit invoke(MediaFile file) {
            // Closes the dialog opened before the upload whatever the outcome; a null file leaves
            // the old picture. The URL stays only in memory until the update is sent.
            AppUtils.dismissDialog();
            if (file != null) {
                activity.user.setProfilePicture(file.getFile());
            }
            return Unit.INSTANCE;
        }
    }

    /** The photo options: camera, gallery, cancel. */
    private static final class PhotoOptionListener implements android.content.DialogInterface.OnClickListener {
        private final ProfileActivity activity;

        PhotoOptionListener(ProfileActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(android.content.DialogInterface dialog, int which) {
            // which 2 is Cancel, so that choice only closes the dialog.
            dialog.dismiss();
            if (which < 2) {
                activity.pickPhoto(which == 0);
            }
        }
    }
}
