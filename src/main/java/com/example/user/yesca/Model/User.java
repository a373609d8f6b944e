/*
 * Reads a user from one JSON object of the API and keeps five of its fields as strings.
 */
package com.example.user.yesca.Model;

import org.json.JSONObject;

public class User
{
    private String id, username, country, profileUrl, online;

    /**
     * json must not be null; a missing key becomes an empty string instead of an exception, and a
     * number or boolean value is kept as its text.
     */
    public User(JSONObject json)
    {
        id = json.optString("id");
        username = json.optString("username");
        country = json.optString("country");
        profileUrl = json.optString("profile_url");
        online = json.optString("online");
    }

    public String getId() { return id; }

    public String getUsername() { return username; }

    public String getCountry() { return country; }

    public String getProfileUrl() { return profileUrl; }

    public String getOnline() { return online; }
}
