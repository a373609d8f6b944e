package com.example.user.yesca.URL;

public class AppConfig {

    public static final String Login = "http://backend.example/project/yesca/public/api/users/authenticate";
    public static final String Register = "http://backend.example/project/yesca/public/api/users";
    public static final String MyMatches = "http://backend.example/project/yesca/public/api/users/";
    public static final String MyMatches1 = "/matches";
    public static final String Accept = "http://backend.example/project/yesca/public/api/users/";
    public static final String Accept2 = "/friend_requests/accept?user_id=";
    public static final String User_Detail = "http://backend.example/project/yesca/public/api/users/";
    public static final String Country = "http://backend.example/project/yesca/public/api/countries";
    public static final String Frd_Req = "http://backend.example/project/yesca/public/api/users/";
    public static final String Frd_Req1 = "/friend_requests";
    public static final String ViewedMe = "http://backend.example/project/yesca/public/api/users/";
    public static final String ViewedMe1 = "/viewed_me";
    public static final String Favorite = "http://backend.example/project/yesca/public/api/users/";
    public static final String Favorite2 = "/favourites";
    public static final String Favorite3 = "/delete";
    public static final String SendRequest = "http://backend.example/project/yesca/public/api/users/";
    public static final String SendRequest1 = "/friend_requests";
    public static final String CancelRequest = "/delete";
    public static final String remove = "/friends/delete?user_id=";
    public static final String frd = "/friends?auth_user_id=";
    public static final String Gallery_Post = "http://backend.example/project/yesca/public/api/users/";
    public static final String Gallery_Post1 = "/images";
    public static final String Nearby1 = "http://backend.example/project/yesca/public/api/users/";
    public static final String Nearby2 = "/nearby?latitude=";
    public static final String Nearby3 = "&longitude=";
    public static final String Nearby4 = "&radius=";
    public static final String Edit = "http://backend.example/project/yesca/public/api/users/";
    public static final String Feedback = "http://backend.example/project/yesca/public/api/users/";
    public static final String Feedback2 = "/feedbacks";
    public static final String Import_Contact = "http://backend.example/project/yesca/public/api/users/";
    public static final String Import_Contact1 = "/contacts";
}
