/*
 * Sends three doubt requests (list, save and same-doubt) through one NetworkCall and hands each
 * result to a caller-supplied ApiCallBackTwoMethod. A public method stores its parameters and the
 * listener in fields, then starts the call with a URL key. getAPIB reads those fields to build an
 * encrypted JSON body for that key, and SuccessCallBack or ErrorCallBack switch on the same key to
 * decide what the listener gets. Since parameters and listener are shared fields, each new request
 * overwrites the previous one's values.
 */
package com.myapp.android.askForDoubts.controller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.myapp.android.askForDoubts.fragment.AskYourDoubtFragment;
import com.myapp.android.askForDoubts.interfaces.ApiCallBackTwoMethod;
import com.myapp.android.encryptionModel.EncryptionData;
import com.myapp.android.model.MediaFile;


import app.network.api.ApiService;
import app.network.api.NetworkCall;
import app.network.api.NetworkCall.ApiCallback;
import app.utils.EncryptionUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.extensions.AppExtensions;

public class AskDoubtsController implements ApiCallback {

    public int page;
    /**
     * Request parameters read by getAPIB: subId, page and myDoubts for the list, subId, question
     * and fileUrl for a save, doubtId and sameDoubt for the same-doubt request.
     */
    public String subId = "", doubtId, question = "", myDoubts = "", fileUrl = "";
    public List<MediaFile> mediaFileList;
    public NetworkCall networkCall;
    public Activity activity;
    private String str_imgTypeClick;
    /**
     * Single listener for whichever request was started last; every public request method replaces
     * it before calling the API.
     */
    private ApiCallBackTwoMethod apiCallBackTwoMethod;
    private String sameDoubt = "";


    public AskDoubtsController(Activity activity) {
        this.activity = activity;
        networkCall = new NetworkCall(this, activity);
    }

    @Override
    public void ErrorCallBack(String error, String apiName, String raw) {

        // Failures of save_doubt, get_doubts and same_doubt all reach the listener here.
        switch (apiName) {

            // Each URL string here must match the key passed to callApi and used in getAPIB
            // exactly; any other name falls through and no listener is told.
            case "https://api.learning.example/index.php/api/post/get_doubts":
            case "https://api.learning.example/index.php/api/post/same_doubt":
            case "https://api.learning.example/index.php/api/post/save_doubt":
                apiCallBackTwoMethod.onError(error);
                break;
        }
    }

    /**
     * Status is read as a string and must be exactly "true"; a missing status gives an empty
     * string and takes the failure branch. The declared JSONException comes from getJSONArray or
     * getString when "data" or "message" is absent.
     */
    @Override
    public void SuccessCallBack(JSONObject responce, String apiName, String raw, boolean is_encrypt) throws JSONException {
        switch (apiName) {

            case "https://api.learning.example/index.php/api/post/get_doubts":
                if (responce.optString("status").equals("true")) {
                    JSONArray jsonArray = responce.getJSONArray("data");
                    apiCallBackTwoMethod.onSuccess(jsonArray);
                } else {
                    // For the list, an auth_code shows the auth dialog before onError, while the
                    // save and same-doubt branch below calls onError first.
                    if (responce.has("auth_code")) {
                        AppExtensions.showAuthDialog(activity, responce.has("auth_code") ? responce.getString("auth_code") : "", responce.getString("message"), false);
                    }
                    apiCallBackTwoMethod.onError(responce.getString("message"));
                }
                break;
            case "https://api.learning.example/index.php/api/post/save_doubt":
            case "https://api.learning.example/index.php/api/post/same_doubt":
                if (responce.optString("status").equals("true")) {
                    apiCallBackTwoMethod.onSuccess(responce);
                } else {
                    apiCallBackTwoMethod.onError(responce.getString("message"));
                    if (responce.has("auth_code")) {
                        AppExtensions.showAuthDialog(activity, responce.has("auth_code") ? responce.getString("auth_code") : "", responce.getString("message"), false);
                    }
                }

                break;
        }
    }

    /**
     * Each branch fills a fresh EncryptionData, serialises it with Gson and passes the encrypted
     * string to the matching ApiService method, with course id fixed at "0". For example page 2,
     * subject "7" and myDoubts "0" set page "2", subject id "7" and my_doubt "0" before
     * encryption. Unknown names return null.
     */
    @Override
    public Call<String> getAPIB(String apiName, String raw, ApiService apiService) {
        switch (apiName) {
            case "https://api.learning.example/index.php/api/post/get_doubts":
                EncryptionData encryptionData = new EncryptionData();
                encryptionData.setSubject_id(subId);
                encryptionData.setPage(String.valueOf(page));
                encryptionData.setMy_doubt(myDoubts);
                encryptionData.setCourse_id("0");
                return apiService.getDoubts(EncryptionUtil.encrypt(new Gson().toJson(encryptionData)));
            case "https://api.learning.example/index.php/api/post/save_doubt":
                EncryptionData encryptionDataSave = new EncryptionData();
                encryptionDataSave.setSubject_id(subId);
                encryptionDataSave.setQuestion(question);
                encryptionDataSave.setFile_url(fileUrl);
                encryptionDataSave.setCourse_id("0");
                return apiService.saveDoubt(EncryptionUtil.encrypt(new Gson().toJson(encryptionDataSave)));
            case "https://api.learning.example/index.php/api/post/same_doubt":
                EncryptionData encryptionSameData = new EncryptionData();
                encryptionSameData.setIs_doubt(sameDoubt);
                encryptionSameData.setDoubt_id(doubtId);
                return apiService.sameDoubt(EncryptionUtil.encrypt(new Gson().toJson(encryptionSameData)));
        }
        return null;
    }

    // api call for get doubts
    public void getDoubts(int page, String subId, String myDoubts, ApiCallBackTwoMethod apiCallBackTwoMethod) {
        this.subId = subId;
        this.page = page;
        this.myDoubts = myDoubts;
        this.apiCallBackTwoMethod = apiCallBackTwoMethod;
        apiForGetPost();
    }

    // api call for get posts
    private void apiForGetPost() {
        networkCall.callApi("https://api.learning.example/index.php/api/post/get_doubts", "", true, false);
    }

    // api call for save post
    public void savePost(String subId, String question, List<MediaFile> mediaFileList, ApiCallBackTwoMethod apiCallBackTwoMethod) {
        this.subId = subId;
        this.question = question;
        this.mediaFileList = mediaFileList;
        this.apiCallBackTwoMethod = apiCallBackTwoMethod;

        if (mediaFileList.size() > 0) {
            setupDoc((ArrayList<MediaFile>) mediaFileList);
        } else {
            fileUrl = "";
            apiForSavePost();  // if file not available then call api
        }
    }

    // uses the first selected file as the file url and saves the post
    public void setupDoc(ArrayList<MediaFile> mediaFileArrayList) {
        // The trimmed path of the first entry becomes the file URL; any further entries are
        // ignored.
        fileUrl = mediaFileArrayList.get(0).getFile().trim();
        apiForSavePost();
    }

    // wraps the selected file in a MediaFile and passes it to the image callbacks
    public void getSelectedFile(String selectedPath, String FileType, Bitmap exactImage) {
        MediaFile mediaFile;
        mediaFile = new MediaFile();
        ArrayList<MediaFile> mediaFileArrayList = new ArrayList<>();
        String fileUri = selectedPath;
        String[] fileNameArray = fileUri.split("/");
        String filename = fileNameArray[fileNameArray.length - 1];
        mediaFile.setFile_name(filename);
        mediaFile.setFile(fileUri);
        mediaFile.setFile_type(FileType);
        mediaFile.setImage(exactImage);
        mediaFileArrayList.add(mediaFile);
        // The list goes to a static callback on AskYourDoubtFragment; when none is registered the
        // selection is dropped without notice.
        if (AskYourDoubtFragment.imageCallbacks != null) {
            AskYourDoubtFragment.imageCallbacks.selectImage(mediaFileArrayList);
        }

    }

    // api call same doubt
    public void saveSameDoubt(String doubtId, String doubt, ApiCallBackTwoMethod apiCallBackTwoMethod) {
        this.doubtId = doubtId;
        this.sameDoubt = doubt;
        this.apiCallBackTwoMethod = apiCallBackTwoMethod;
        networkCall.callApi("https://api.learning.example/index.php/api/post/same_doubt", "", true, false);
    }

    // api call for save post
    private void apiForSavePost() {
        networkCall.callApi("https://api.learning.example/index.php/api/post/save_doubt", "", true, false);
    }

    // method for pick PDF file
    public void selectPdf(Activity activity) {
        try {
            Intent pdfIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            pdfIntent.addCategory(Intent.CATEGORY_OPENABLE);
            pdfIntent.setType("application/pdf");
            activity.startActivityForResult(pdfIntent, 103);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // set file url
    public void sendFile(String uri) {
        // This value lasts only until the next savePost, which sets fileUrl itself in both of its
        // branches.
        this.fileUrl = uri;
    }
}
