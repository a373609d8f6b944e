/*
 * Keeps the logged-in user in a local SQLite database, in a table of id, username and email.
 * addUser empties the table before inserting, so getUserDetails reads at most one row. Each call
 * opens the database and closes it again. The login screen writes the row and the dashboard reads
 * the id from it.
 */
package com.example.user.yesca.SQLite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

public class SQLiteHandler extends SQLiteOpenHelper
{
    private static final String DATABASE_NAME = "yesca";
    private static final String TABLE_USER = "user";
    private static final String[] COLUMNS = {"id", "username", "email"};

    public SQLiteHandler(Context context)
    {
        // Schema version 1; raising it makes the helper run onUpgrade on the existing database.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL("CREATE TABLE " + TABLE_USER + " (id TEXT, username TEXT, email TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Dropping and recreating the table loses the stored login, so after an upgrade the user
        // has to sign in again.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);
        onCreate(db);
    }

    /** Stores the logged-in user; the one stored before is replaced. */
    public void addUser(String id, String username, String email)
    {
        SQLiteDatabase db = getWritableDatabase();
        // Deleting every row keeps the table at a single entry; storing the same user twice still
        // leaves one row.
        db.delete(TABLE_USER, null, null);
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("username", username);
        values.put("email", email);
        db.insert(TABLE_USER, null, values);
        db.close();
    }

    public HashMap<String, String> getUserDetails()
    {
        HashMap<String, String> user = new HashMap<String, String>();
        SQLiteDatabase db = getReadableDatabase();
        // Columns are requested in COLUMNS order, so cursor index i matches COLUMNS[i].
        Cursor cursor = db.query(TABLE_USER, COLUMNS, null, null, null, null, null);
        // With no stored row the map stays empty and get("id") gives null.
        if (cursor.moveToFirst())
        {
            for (int i = 0; i < COLUMNS.length; i++)
                user.put(COLUMNS[i], cursor.getString(i));
        }
        cursor.close();
        db.close();
        return user;
    }
}
