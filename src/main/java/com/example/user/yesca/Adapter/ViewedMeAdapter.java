/*
 * Shows a list of users in rows of the layout_viewme layout, each with name, country, id and a
 * Picasso-loaded profile image, and lets the viewer mark a row's user as a favourite or open that
 * user's profile. Tapping the heart sends a Volley POST. Its URL carries the logged-in user's id
 * from the local SQLite store, and its body carries the row's user id. The JSON reply decides
 * whether the heart turns on. The connection checker, database handler and progress dialog are
 * adapter fields set each time a view holder is built, so row binding relies on RecyclerView
 * creating a holder before binding one, and Volley failures become short toasts.
 */
package com.example.user.yesca.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.example.user.yesca.Activities.UserProfileActivity;
import com.example.user.yesca.Model.User;
import com.example.user.yesca.Network.AlertDialogManager;
import com.example.user.yesca.Network.ConnectionDetector;
import com.example.user.yesca.R;
import com.example.user.yesca.SQLite.SQLiteHandler;
import com.example.user.yesca.URL.AppConfig;
import com.example.user.yesca.Volly.AppController;
import com.squareup.picasso.Picasso;
import com.varunest.sparkbutton.SparkButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewedMeAdapter extends RecyclerView.Adapter<ViewedMeAdapter.MyViewHolder>
{
    /**
     * Row count that the two-argument RecyclerView constructor passes on to the counting
     * constructor.
     */
    private static final int DEFAULT_ITEM_COUNT = 100;
    public Toolbar toolbar;
    private Context context;
    private List<User> userList;
    private List<Integer> mItems;
    private RecyclerView mRecyclerView;
    /**
     * Next id handed out by addItem; it starts at 1 and grows by one per call, so ids are not
     * reused within one adapter.
     */
    private int mCurrentItemId = 1;
    private ProgressDialog pDialog;
    private SQLiteHandler db;
    private static final String TAG = ViewedMeAdapter.class.getSimpleName();
    /**
     * Assigned in MyViewHolder's constructor, not here; the heart click reads it, which works
     * because RecyclerView creates a holder before binding any row.
     */
    ConnectionDetector cd;
    AlertDialogManager alert = new AlertDialogManager();

    /**
     * Fills mItems with itemCount ids by appending each in turn: for itemCount 3 the loop calls
     * addItem(0), addItem(1), addItem(2) and leaves mItems as [1, 2, 3]. A negative itemCount
     * makes the ArrayList constructor throw.
     */
    public ViewedMeAdapter(Context context, RecyclerView recyclerView, int itemCount)
    {
        mItems = new ArrayList<>(itemCount);
        for (int i = 0; i < itemCount; i++)
        {
            addItem(i);
        }
        mRecyclerView = recyclerView;
    }
    /**
     * The list rows depend on this constructor: getItemCount and onBindViewHolder read userList,
     * so it must not be null, and context feeds Picasso, the toasts, the dialogs and the profile
     * intent.
     */
    public ViewedMeAdapter(Context context, List<User> userList)
    {
        this.context = context;
        this.userList = userList;
    }
    /**
     * Turns a Volley failure into a toast. Timeout and no-connection are tested before the general
     * NetworkError branch because Volley's NoConnectionError is a subclass of NetworkError and
     * would otherwise get the network message. An error type not listed is logged and its own
     * message is shown.
     */
    private void handleVolleyError(VolleyError error) {
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            Toast.makeText(context, R.string.error_timeout, Toast.LENGTH_SHORT).show();
        } else if (error instanceof AuthFailureError) {
            Toast.makeText(context, R.string.error_auth_failure, Toast.LENGTH_SHORT).show();
        } else if (error instanceof ServerError) {

            Toast.makeText(context, R.string.error_auth_failure, Toast.LENGTH_SHORT).show();

        } else if (error instanceof NetworkError) {
            Toast.makeText(context, R.string.error_network, Toast.LENGTH_SHORT).show();
        } else if (error instanceof ParseError) {
            Toast.makeText(context, R.string.error_parser, Toast.LENGTH_SHORT).show();
        } else {
            VolleyLog.d(TAG, "Error: " + error.getMessage());
            Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_viewme, parent, false);
        return new MyViewHolder(view);
    }
    /**
     * Shorthand for a counting adapter with DEFAULT_ITEM_COUNT (100) ids.
     */
    public ViewedMeAdapter(Context context, RecyclerView recyclerView) {
        this(context, recyclerView, DEFAULT_ITEM_COUNT);
    }
    /**
     * Inserts a fresh id at position, shifting later ids right, and tells RecyclerView of the
     * insert; position must lie between 0 and the current size, or ArrayList throws
     * IndexOutOfBoundsException.
     */
    public void addItem(int position) {
        final int id = mCurrentItemId++;
        mItems.add(position, id);
        notifyItemInserted(position);
    }
    /**
     * Removes by index, through the int overload of List.remove, rather than by id value, then
     * reports the removal so the view can animate it out.
     */
    public void removeItem(int position) {
        mItems.remove(position);
        notifyItemRemoved(position);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final User current = userList.get(position);
        holder.userName.setText(current.getUsername());
        holder.country.setText(current.getCountry());
        holder.id.setText(current.getId());

        // Shows default_user in the image view until the remote picture has loaded.
        Picasso.with(context).load(current.getProfileUrl()).placeholder(R.drawable.default_user).into(holder.userProfile);
        holder.heart_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disables the heart at once so repeated taps can't queue several favourite
                // requests. The no-connection, error, parse-failure and unsuccessful-reply paths
                // below turn it back on.
                holder.heart_button.setClickable(false);
                if (!cd.isConnectingToInternet())
                {
                    // Internet Connection is not present
                    alert.showAlertDialog(context,
                            "Internet Connection Error",
                            "Please connect to working Internet connection", false);
                    holder.heart_button.setClickable(true);
                }
                else {
                    final String favouriteId = current.getId();
                    final String username = current.getUsername();
                    HashMap<String, String> user = db.getUserDetails();
                    String uid = user.get("id");
                    // Builds the endpoint by placing the logged-in user's id, read from the local
                    // SQLite user row, between the two AppConfig parts; the favourite's id travels
                    // separately in the POST body from getParams.
                    String URL = AppConfig.Favorite + uid + AppConfig.Favorite2;
                    StringRequest strReq = new StringRequest(Request.Method.POST,
                            URL, new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response)
                        {
                            if (response != null)
                            {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    if (jsonObject != null) {
                                        boolean success = jsonObject.getBoolean("success");
                                        // Keeps the heart disabled once the server reports
                                        // success, so the same row can't add the favourite twice;
                                        // success false re-enables it for another try. A reply
                                        // without a boolean success key throws JSONException and
                                        // lands in the catch below.
                                        holder.heart_button.setClickable(!success);
                                        if (success) {
                                            holder.heart_button.setChecked(true);
                                            holder.heart_button.playAnimation();
                                            Toast.makeText(context,
                                                    username + " is add in the favorite list.", Toast.LENGTH_SHORT).show();

                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    holder.heart_button.setClickable(true);
                                }
                            }
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Re-enables the heart before reporting, so the user can retry after a
                            // network or server failure.
                            holder.heart_button.setClickable(true);
                            handleVolleyError(error);
                        }
                    })
                    {
                        @NonNull
                        @Override
                        protected Map<String, String> getParams()
                        {
                            // Volley sends these as a form-encoded POST body; user_id is the row's
                            // user, not the logged-in one.
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("user_id", favouriteId);
                            return params;
                        }
                    };
                    // Adding request to request queue
                    AppController.getInstance().addToRequestQueue(strReq, "ViewedMe");
                }
            }
        });
        holder.userProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the id from the row's TextView at click time; onBindViewHolder filled it
                // from the same user.
                String userId = holder.id.getText().toString();
                Intent i = new Intent(context,
                        UserProfileActivity.class);
                i.putExtra("uid", userId);

                // Starting an activity from a context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK, and the adapter holds only a plain Context.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context
                        .startActivity(i);

            }
        });
    }
    @Override
    public int getItemCount()
    {
        // Row count is the size of the bound user list.
        return userList.size();
    }

    /**
     * Holds the row views, found once per inflated row. Its constructor also creates the
     * adapter-wide connection checker, database handler and progress dialog, replacing them each
     * time a new holder is built.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView userName;
        ImageView userProfile;
        TextView country;
        TextView id;
        SparkButton heart_button;

        public MyViewHolder(View itemView) {
            super(itemView);
            userName = (TextView) itemView.findViewById(R.id.userName);
            country = (TextView) itemView.findViewById(R.id.country);
            id = (TextView) itemView.findViewById(R.id.id);
            userProfile = (ImageView) itemView.findViewById(R.id.profile_image);
            heart_button = (SparkButton) itemView.findViewById(R.id.heart_button);
            // A newly inflated heart starts unchecked; only a successful favourite reply turns it
            // on.
            heart_button.setChecked(false);
            cd = new ConnectionDetector(context);
            // SQLite database handler
            db = new SQLiteHandler(context);
            pDialog = new ProgressDialog(context);
            pDialog.setCancelable(false);
            pDialog.setMessage("Loading ...");
        }
    }

    /**
     * Shows the shared progress dialog only if it is not already up, so repeated calls don't
     * stack; pDialog exists only after a holder has been built.
     */
    private void showDialog()
    {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Counterpart of showDialog that dismisses the dialog only while it is showing.
     */
    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
