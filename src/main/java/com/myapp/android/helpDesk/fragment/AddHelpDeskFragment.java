/*
 * Shows a form for a new help desk query with a title, a type chosen from a spinner and a
 * description, and sends it to the submit_query endpoint. onCreateView binds the views, and
 * onViewCreated fills the spinner and wires the submit button. A click runs checkValidation and,
 * if it passes, asks NetworkCall to call the endpoint. getAPIB then reads the current fields and
 * helpDeskType into an encrypted request body, and SuccessCallBack or ErrorCallBack handles the
 * reply. The binding is shared by all these steps and is null after onDestroy.
 */
package com.myapp.android.helpDesk.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.Gson;
import com.myapp.android.R;
import com.myapp.android.encryptionModel.EncryptionData;


import app.network.api.ApiService;
import app.network.api.NetworkCall;
import app.util.AppUtils;
import app.utils.EncryptionUtil;
import app.databinding.AddHelpDeskBinding;

import retrofit2.Call;

import org.json.JSONException;
import org.json.JSONObject;
import app.extensions.AppExtensions;

public final class AddHelpDeskFragment extends Fragment implements NetworkCall.ApiCallback {
    private AddHelpDeskBinding _binding;
    public NetworkCall networkCall;
    /**
     * Spinner entries; index 0 is a prompt and is never stored as a type.
     */
    private final String[] typeArr = {"Select Type", "Suggestion", "Complaint", "Query", "Other"};
    /**
     * Stays empty until the user picks an entry past index 0; checkValidation treats empty as no
     * type chosen.
     */
    private String helpDeskType = "";

    public AddHelpDeskFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so the click handler and getNetworkCall find it set before any view exists.
        setNetworkCall(new NetworkCall(this, getContext()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_help_desk, container, false);
        // Binds the layout's views by hand; a missing one is reported by its resource name
        int missingId = R.id.desc;
        EditText desc = view.findViewById(R.id.desc);
        if (desc != null) {
            missingId = R.id.spinner_type;
            Spinner spinner = view.findViewById(R.id.spinner_type);
            if (spinner != null) {
                missingId = R.id.submitBtn;
                Button submitBtn = view.findViewById(R.id.submitBtn);
                if (submitBtn != null) {
                    missingId = R.id.title;
                    EditText title = view.findViewById(R.id.title);
                    if (title != null) {
                        // The root is cast to NestedScrollView, so the layout's root must be one.
                        _binding = new AddHelpDeskBinding((NestedScrollView) view, desc, spinner, submitBtn, title);
                        return getBinding().root;
                    }
                }
            }
        }
        // Reached only if one of the four lookups returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        _binding = null;
    }

    /**
     * Checks title, then type, then description, and stops at the first gap. A blank or
     * whitespace-only title gets an error on the title field, an empty helpDeskType shows a toast,
     * and a blank description gets an error on the description field. Returns true only when all
     * three are filled.
     */
    private boolean checkValidation() {
        if (getBinding().title.getText() != null && !getBinding().title.getText().toString().trim()
                .equals("")) {
            if (!helpDeskType.equalsIgnoreCase("")) {
                if (getBinding().desc.getText() != null && !getBinding().desc.getText().toString()
                        .trim().equals("")) {
                    return true;
                } else {
                    getBinding().desc.setError("Enter Type");
                }
            } else {
                AppExtensions.showToast(getContext(), "Select Type", 1);
            }
        } else {
            getBinding().title.setError("Enter Title");
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        settype();
        getBinding().submitBtn.setOnClickListener(v -> {
            // networkCall is checked first because getNetworkCall throws when it is unset.
            if (checkValidation() && networkCall != null) {
                getNetworkCall().callApi("https://api.helpdesk.example/index.php/api/help_desk/submit_query", "",
                        false, false);
            }
        });
    }

    private void settype() {
        Context context = getContext();
        // Without a context the spinner gets a null adapter and shows no entries.
        ArrayAdapter<String> adapter = context != null
                ? new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, typeArr) : null;
        getBinding().spinner.setAdapter(adapter);
        getBinding().spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View myView, int position, long id) {
                // For example, position 2 stores Complaint; choosing position 0 afterwards leaves
                // the earlier value in place.
                if (position > 0) helpDeskType = typeArr[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void SuccessCallBack(JSONObject jsonstring, String whichApiCall, String data, boolean fromCache)
            throws JSONException {
        // Replies for other URLs, and a null body, are ignored.
        if ("https://api.helpdesk.example/index.php/api/help_desk/submit_query".equals(whichApiCall)
                && jsonstring != null) {
            // status is compared as text, so only true or false triggers a branch; any other value
            // does nothing.
            if (jsonstring.optString("status").equals("true")) {
                FragmentActivity activity = requireActivity();
                AppExtensions.showToast(activity, jsonstring.optString("message"));
                // Goes to the help desk list once the query is accepted.
                NavHostFragment.findNavController(this)
                        .navigate(R.id.action_addHelpDeskFragment_to_helpDeskFragment, null);
            } else if (jsonstring.optString("status").equals("false")) {
                // auth_code is optional, but message is read with getString, which throws
                // JSONException if it is absent.
                String authCode = jsonstring.has("auth_code") ? jsonstring.getString("auth_code") : "";
                AppExtensions.showAuthDialog(getContext(), authCode, jsonstring.getString("message"), false);
            }
        }
    }

    @Override
    public Call<String> getAPIB(String Url, String Data, ApiService getway) {
        // Only the submit_query URL is served; any other URL throws.
        if (!"https://api.helpdesk.example/index.php/api/help_desk/submit_query".equals(Url)) {
            throw new NullPointerException();
        }
        EncryptionData data = new EncryptionData();
        data.setCategory(helpDeskType);
        data.setTitle(getBinding().title.getText().toString());
        data.setDescription(getBinding().desc.getText().toString());
        // Category, title and description go into one EncryptionData, which Gson turns into JSON
        // and which is then encrypted into the single string passed to submitQuery.
        String encryptValues = EncryptionUtil.encrypt(new Gson().toJson(data));
        return getway.submitQuery(encryptValues);
    }

    @Override
    public void ErrorCallBack(String err, String whichApiCall, String data) {
        // Shows the error text for any failed call.
        AppExtensions.showToast(getContext(), err, 0);
    }

    public final AddHelpDeskBinding getBinding() {
        return _binding;
    }

    public final String getHelpDeskType() {
        return helpDeskType;
    }

    public final NetworkCall getNetworkCall() {
        // Throws instead of returning null when onCreate has not run yet.
        if (networkCall == null) {
            throw new IllegalStateException("lateinit property networkCall has not been initialized");
        }
        return networkCall;
    }

    public final String[] getTypeArr() {
        return typeArr;
    }

    public final AddHelpDeskBinding get_binding() {
        return _binding;
    }

    public final void setHelpDeskType(String helpDeskType) {
        this.helpDeskType = helpDeskType;
    }

    public final void setNetworkCall(NetworkCall networkCall) {
        this.networkCall = networkCall;
    }

    public final void set_binding(AddHelpDeskBinding binding) {
        _binding = binding;
    }
}
