/*
 * Shows the logged-in user's profile details as collapsible sections. When the view is created, it
 * binds the section layouts, toggle buttons and detail text views, opens the local SQLite handler
 * and starts an asynchronous Volley request for the profile. The JSON reply later fills the text
 * views, while each of the five bound buttons shows or hides one section. The request URL is built
 * from the user id stored locally, so viewProfile needs db to be set first.
 */
package com.example.user.yesca.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.user.yesca.R;
import com.example.user.yesca.SQLite.SQLiteHandler;
import com.example.user.yesca.URL.AppConfig;
import com.example.user.yesca.Volly.AppController;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutUserFragment extends Fragment
{
    /**
     * Section containers whose visibility the buttons on the next line toggle.
     */
    LinearLayout linearBasic, linearLookingfor, linearInterest, linearAboutMe, linearFirstDate, linearChurchInfo;
    Button basicInfo, basicLookingfor, basicInterest, basicAboutMe, basicFirstDate, basicChurchInfo;
    private SQLiteHandler db;
    /**
     * Detail fields filled from the profile reply; each shows the string value of one JSON key.
     */
    TextView txtMaritalStatus,txtEthnicity,txtHeight,txtBodytype,txtLookingFor,txtHairColor,txtEyeColor,txtReligion,txtAges,txtInterest,
            txtAbout,txtFirstDate;
    /**
     * Empty public constructor, which the framework uses when it recreates the fragment.
     */
    public AboutUserFragment()
    {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflates without attaching to container, since the fragment manager adds the returned
        // view itself.
        View rootView = inflater.inflate(R.layout.fragment_useredit, container, false);

        linearBasic = (LinearLayout) rootView.findViewById(R.id.linearBasic);
        linearLookingfor = (LinearLayout) rootView.findViewById(R.id.linearLookingfor);
        linearInterest = (LinearLayout) rootView.findViewById(R.id.linearInterest);
        linearAboutMe = (LinearLayout) rootView.findViewById(R.id.linearAboutMe);
        linearFirstDate = (LinearLayout) rootView.findViewById(R.id.linearFirstDate);
        basicInfo = (Button) rootView.findViewById(R.id.basicInfo);
        basicLookingfor = (Button) rootView.findViewById(R.id.basicLookingfor);
        basicInterest = (Button) rootView.findViewById(R.id.basicInterest);
        basicAboutMe = (Button) rootView.findViewById(R.id.basicAboutMe);
        basicFirstDate = (Button) rootView.findViewById(R.id.basicFirstDate);
         txtMaritalStatus = (TextView) rootView.findViewById(R.id.txtMaritalStatus);
         txtEthnicity= (TextView) rootView.findViewById(R.id.txtEthnicity);
         txtHeight= (TextView) rootView.findViewById(R.id.txtHeight);
         txtBodytype= (TextView) rootView.findViewById(R.id.txtBodytype);
         txtHairColor= (TextView) rootView.findViewById(R.id.txtHairColor);
         txtEyeColor= (TextView) rootView.findViewById(R.id.txtEyeColor);
         txtReligion= (TextView) rootView.findViewById(R.id.txtReligion);
         txtLookingFor= (TextView) rootView.findViewById(R.id.txtLookingFor);
         txtAges= (TextView) rootView.findViewById(R.id.txtAges);
         txtInterest= (TextView) rootView.findViewById(R.id.txtInterest);
         txtAbout= (TextView) rootView.findViewById(R.id.txtAbout);
         txtFirstDate= (TextView) rootView.findViewById(R.id.txtFirstDate);
        // SqLite database handler
        db = new SQLiteHandler(getActivity());
        // Must run after db is created, because it reads the user id from it. It only queues the
        // request, so the text views are filled later, after onCreateView has returned.
        viewProfile();
        basicInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the section: GONE becomes VISIBLE, while VISIBLE or INVISIBLE becomes
                // GONE, so a hidden section frees its space. The other four listeners follow the
                // same rule for their own section.
                if (linearBasic.getVisibility() == View.GONE)
                    linearBasic.setVisibility(View.VISIBLE);
                else
                    linearBasic.setVisibility(View.GONE);
            }
        });

        basicLookingfor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (linearLookingfor.getVisibility() == View.GONE)
                    linearLookingfor.setVisibility(View.VISIBLE);
                else
                    linearLookingfor.setVisibility(View.GONE);
            }
        });
        basicInterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (linearInterest.getVisibility() == View.GONE)
                    linearInterest.setVisibility(View.VISIBLE);
                else
                    linearInterest.setVisibility(View.GONE);
            }
        });
        basicAboutMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (linearAboutMe.getVisibility() == View.GONE)
                    linearAboutMe.setVisibility(View.VISIBLE);
                else
                    linearAboutMe.setVisibility(View.GONE);
            }
        });

        basicFirstDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (linearFirstDate.getVisibility() == View.GONE)
                    linearFirstDate.setVisibility(View.VISIBLE);
                else
                    linearFirstDate.setVisibility(View.GONE);
            }
        });
        return rootView;
    }

    /**
     * Fetches the stored user's profile; with a null request body, Volley's JsonObjectRequest
     * sends a GET to User_Detail followed by the user id.
     */
    private void viewProfile()
    {
        HashMap<String, String> user = db.getUserDetails();
        String uid = user.get("id");
        String VIEW_PROFILE_URL=AppConfig.User_Detail+uid;
        JsonObjectRequest profileRequest = new JsonObjectRequest(VIEW_PROFILE_URL, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    try {
                        // All twelve values are read before any text view changes, so if one key
                        // is missing, getString throws and none of the fields are updated.
                        String marital_status = response.getString("marital_status");
                        String ethnicity = response.getString("ethnicity");
                        String height = response.getString("height");
                        String body_type = response.getString("body_type");
                        String hair_color = response.getString("hair_color");
                        String eye_color = response.getString("eye_color");
                        String religion = response.getString("religion");
                        String i_am_looking_for = response.getString("i_am_looking_for");
                        String age = response.getString("age");
                        String interests = response.getString("interests");
                        String description = response.getString("description");
                        String first_date = response.getString("first_date");
                        txtMaritalStatus.setText(marital_status);
                        txtEthnicity.setText(ethnicity);
                        txtHeight.setText(height);
                        txtBodytype.setText(body_type);
                        txtHairColor.setText(hair_color);
                        txtEyeColor.setText(eye_color);
                        txtReligion.setText(religion);
                        txtLookingFor.setText(i_am_looking_for);
                        txtAges.setText(age);
                        txtInterest.setText(interests);
                        txtAbout.setText(description);
                        txtFirstDate.setText(first_date);

                    } catch (JSONException e) {
                        e.printStackTrace();

                        e.printStackTrace();

                    }
                }

            }
            },new Response.ErrorListener() {
            // A failed request changes nothing, so the text views keep whatever the layout
            // inflated them with.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // Hands the request to the app-wide Volley queue under the "Profile" tag; Volley runs the
        // response listener later on the main thread.
        AppController.getInstance().addToRequestQueue(profileRequest, "Profile");
    }
}
