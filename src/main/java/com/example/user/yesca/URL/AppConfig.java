/*
 * Holds the backend addresses as string constants; many are fragments, a prefix ending in users/
 * and suffixes starting with a slash, so full addresses come from concatenating them with values
 * between.
 */
package com.example.user.yesca.URL;

public class AppConfig {

    /**
     * Login is a complete address, with nothing to append.
     */
    public static final String Login = "https://backend.example/project/yesca/public/api/users/authenticate";
    public static final String Register = "https://backend.example/project/yesca/public/api/users";
    /**
     * Concatenating MyMatches, an id such as 42, and MyMatches1 gives users/42/matches, with no
     * extra slash needed.
     */
    public static final String MyMatches = "https://backend.example/project/yesca/public/api/users/";
    public static final String MyMatches1 = "/matches";
    public static final String Accept = "https://backend.example/project/yesca/public/api/users/";
    /**
     * Accept2 ends in an open query parameter, so a second id goes last: users/42 plus Accept2
     * plus 7 ends in accept?user_id=7.
     */
    public static final String Accept2 = "/friend_requests/accept?user_id=";
    public static final String User_Detail = "https://backend.example/project/yesca/public/api/users/";
    public static final String Country = "https://backend.example/project/yesca/public/api/countries";
    public static final String Frd_Req = "https://backend.example/project/yesca/public/api/users/";
    public static final String Frd_Req1 = "/friend_requests";
    public static final String ViewedMe = "https://backend.example/project/yesca/public/api/users/";
    public static final String ViewedMe1 = "/viewed_me";
    public static final String Favorite = "https://backend.example/project/yesca/public/api/users/";
    public static final String Favorite2 = "/favourites";
    /**
     * Favorite3 and CancelRequest hold the same text, so changing one does not change the other.
     */
    public static final String Favorite3 = "/delete";
    public static final String SendRequest = "https://backend.example/project/yesca/public/api/users/";
    public static final String SendRequest1 = "/friend_requests";
    public static final String CancelRequest = "/delete";
    /**
     * remove and frd start with a slash and end with '=', so they go after an id and before a
     * final value.
     */
    public static final String remove = "/friends/delete?user_id=";
    public static final String frd = "/friends?auth_user_id=";
    public static final String Gallery_Post = "https://backend.example/project/yesca/public/api/users/";
    public static final String Gallery_Post1 = "/images";
    public static final String Nearby1 = "https://backend.example/project/yesca/public/api/users/";
    /**
     * Nearby2 holds the only '?', so the order is Nearby2, latitude, Nearby3, longitude, Nearby4,
     * radius.
     */
    public static final String Nearby2 = "/nearby?latitude=";
    public static final String Nearby3 = "&longitude=";
    public static final String Nearby4 = "&radius=";
    public static final String Edit = "https://backend.example/project/yesca/public/api/users/";
    public static final String Feedback = "https://backend.example/project/yesca/public/api/users/";
    public static final String Feedback2 = "/feedbacks";
    public static final String Import_Contact = "https://backend.example/project/yesca/public/api/users/";
    public static final String Import_Contact1 = "/contacts";
}
