/*
 * Shows one user's profile. The uid passed as an intent extra is appended to the user-detail URL
 * and fetched as a JSON object through the shared Volley queue. The response is read through User:
 * the name and country fill two text views, and Picasso loads the photo from profile_url into the
 * image view, with a default image shown until the download completes. The views are final locals
 * so the anonymous callback can set them.
 */
package com.example.user.yesca.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.user.yesca.Model.User;
import com.example.user.yesca.R;
import com.example.user.yesca.URL.AppConfig;
import com.example.user.yesca.Volly.AppController;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

public class UserProfileActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        final TextView userName = (TextView) findViewById(R.id.userName);
        final TextView country = (TextView) findViewById(R.id.country);
        final ImageView profileImage = (ImageView) findViewById(R.id.profile_image);
        // A missing extra gives null, which concatenation appends to the URL as the text null.
        String uid = getIntent().getStringExtra("uid");
        // With a null request body, Volley's JsonObjectRequest sends a GET.
        JsonObjectRequest request = new JsonObjectRequest(AppConfig.User_Detail + uid, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                User user = new User(response);
                userName.setText(user.getUsername());
                country.setText(user.getCountry());
                Picasso.with(UserProfileActivity.this).load(user.getProfileUrl()).placeholder(R.drawable.default_user).into(profileImage);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        AppController.getInstance().addToRequestQueue(request, "Profile");
    }
}
