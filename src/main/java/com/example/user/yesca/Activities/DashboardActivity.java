/*
 * Shows the dashboard of the user stored in the local SQLite table: a horizontal list of matches,
 * a vertical list of users who viewed them, and an about-me fragment. Each list's URL is the
 * stored id placed between a prefix and a suffix taken from AppConfig. loadUsers queues a Volley
 * request whose success callback refills the list object given to it and tells that RecyclerView's
 * adapter to redraw. Each adapter is built in onCreate with the same List object that loadUsers
 * later fills.
 */
package com.example.user.yesca.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.example.user.yesca.Adapter.ViewedMeAdapter;
import com.example.user.yesca.Adapter.dashboardAdapter;
import com.example.user.yesca.Fragment.AboutUserFragment;
import com.example.user.yesca.Model.User;
import com.example.user.yesca.R;
import com.example.user.yesca.SQLite.SQLiteHandler;
import com.example.user.yesca.URL.AppConfig;
import com.example.user.yesca.Volly.AppController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class DashboardActivity extends AppCompatActivity
{
    /**
     * loadUsers fills these same objects in place; the adapters are built with them before any
     * response can arrive.
     */
    private List<User> matches = new ArrayList<>();
    private List<User> viewedMe = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Reads the one stored row; with nobody stored the map has no id, so uid is null and
        // string concatenation puts the text null into both URLs.
        String uid = new SQLiteHandler(this).getUserDetails().get("id");

        RecyclerView matchList = (RecyclerView) findViewById(R.id.matches);
        matchList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        matchList.setAdapter(new dashboardAdapter(this, matches));
        // The request runs after onCreate returns, so the list first draws empty and fills when
        // the response is handled on the main thread.
        loadUsers(AppConfig.MyMatches + uid + AppConfig.MyMatches1, matches, matchList);

        RecyclerView viewedMeList = (RecyclerView) findViewById(R.id.viewedMe);
        viewedMeList.setLayoutManager(new LinearLayoutManager(this));
        viewedMeList.setAdapter(new ViewedMeAdapter(this, viewedMe));
        loadUsers(AppConfig.ViewedMe + uid + AppConfig.ViewedMe1, viewedMe, viewedMeList);

        // Only on a fresh start: after a restore the fragment manager recreates the fragment
        // itself, and adding it again would put a second copy in the container.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.container, new AboutUserFragment()).commit();
    }

    private void loadUsers(String url, final List<User> users, final RecyclerView list)
    {
        JsonArrayRequest request = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Clearing first makes a repeated response replace the rows instead of appending
                // to them.
                users.clear();
                for (int i = 0; i < response.length(); i++)
                    users.add(new User(response.optJSONObject(i)));
                list.getAdapter().notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // The tag Users lets queued requests be found later by tag; AppController uses its own tag
        // only when the one given is empty.
        AppController.getInstance().addToRequestQueue(request, "Users");
    }
}
