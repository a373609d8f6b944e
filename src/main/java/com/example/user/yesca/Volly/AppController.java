/*
 * Application subclass that holds one Volley request queue for the whole app, reached through a
 * static instance set in onCreate. getInstance returns null until the system has created this
 * application and run onCreate. The queue is created with the first request, and each request gets
 * a tag.
 */
package com.example.user.yesca.Volly;

import android.app.Application;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class AppController extends Application
{
    public static final String TAG = AppController.class.getSimpleName();
    private static AppController mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate()
    {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized AppController getInstance()
    {
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag)
    {
        // Created lazily with the application context, so the queue is not tied to any activity.
        if (mRequestQueue == null)
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        // An empty or null tag falls back to the class's simple name.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        mRequestQueue.add(req);
    }
}
