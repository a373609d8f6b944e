/*
 * Logs a user in by posting the typed email and password, both trimmed, as form fields to the
 * login URL through the shared Volley queue. On a JSON answer with success true, the returned
 * user's id, username and email replace the row in the local SQLite store, then the dashboard
 * opens and this screen finishes, so Back does not return to it. An answer with success false
 * shows the server's message as a toast, and a network or HTTP error shows Volley's error message.
 */
package com.example.user.yesca.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.user.yesca.R;
import com.example.user.yesca.SQLite.SQLiteHandler;
import com.example.user.yesca.URL.AppConfig;
import com.example.user.yesca.Volly.AppController;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity
{
    private EditText inputEmail, inputPassword;
    private SQLiteHandler db;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        inputEmail = (EditText) findViewById(R.id.email);
        inputPassword = (EditText) findViewById(R.id.password);
        // Built once here and used later by the response callback in checkLogin.
        db = new SQLiteHandler(getApplicationContext());
        findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming also drops spaces around the password; an empty field is still sent as
                // an empty value.
                checkLogin(inputEmail.getText().toString().trim(), inputPassword.getText().toString().trim());
            }
        });
    }

    private void checkLogin(final String email, final String password)
    {
        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.Login, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // A body that is not JSON, or lacks success, user or any of its three keys,
                    // raises JSONException, which is only printed: no toast appears and the screen
                    // stays open.
                    JSONObject jObj = new JSONObject(response);
                    if (jObj.getBoolean("success")) {
                        JSONObject user = jObj.getJSONObject("user");
                        // addUser deletes the previous row first, so only the latest login is
                        // kept; the dashboard reads its id from this row.
                        db.addUser(user.getString("id"), user.getString("username"), user.getString("email"));
                        startActivity(new Intent(LoginActivity.this, DashboardActivity.class));
                        // Finishing after starting the dashboard takes the login screen off the
                        // back stack.
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), jObj.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // getMessage can be null; String.valueOf turns that into the text null.
                Toast.makeText(getApplicationContext(), String.valueOf(error.getMessage()), Toast.LENGTH_LONG).show();
            }
        })
        {
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("password", password);
                return params;
            }
        };
        // Tagged Login so the request can be found in the shared queue by that tag.
        AppController.getInstance().addToRequestQueue(strReq, "Login");
    }
}
