/*
 * Local SQLite store in the file db_sci at schema version 2, holding the userfollow, judgereports
 * and ropjudgment tables. Each query method opens a readable database, runs a SELECT, and copies
 * every row into a HashMap keyed by column name. It then closes the cursor and the database and
 * returns the list; any exception makes it return null instead. Empty search text lists a whole
 * table, otherwise LIKE patterns filter it, and the SQL of the latest query is kept in lastQuery.
 */
package app.webview;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public final class FollowDatabaseHelper
extends SQLiteOpenHelper {
    /**
     * SQL text of the most recent query, set before the query runs, so it holds that statement
     * even when the query then fails.
     */
    public String lastQuery;

    public FollowDatabaseHelper(Context context) {
        // Version 2 sends a version-1 file through onUpgrade, while a fresh install goes through
        // onCreate.
        super(context, "db_sci", null, 2);
    }

    public final ArrayList<HashMap<String, String>> searchFollows(String string) {
        try {
            ArrayList<HashMap<String, String>> list = new ArrayList<>();
            SQLiteDatabase db = this.getReadableDatabase();
            // A null search string throws here and the catch returns null; empty text drops the
            // WHERE clause and binds no arguments.
            boolean bl = string.equals("");
            this.lastQuery = bl ? "SELECT  * FROM userfollow ORDER BY id Collate NOCASE ASC" : "SELECT  * FROM userfollow WHERE diaryno LIKE ? OR partyname LIKE ? ORDER BY id Collate NOCASE ASC";
            // Diary number must start with the text, while party name need only contain it: for
            // "12" the args are "12%" and "%12%". The text is bound, not concatenated, but % and _
            // in it still act as LIKE wildcards.
            String[] args = bl ? null : new String[]{string + "%", "%" + string + "%"};
            Cursor cursor = db.rawQuery(this.lastQuery, args);
            // moveToFirst is false for an empty result, which yields an empty list rather than
            // null.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    HashMap<String, String> row = new HashMap<>();
                    row.put("id", cursor.getString(0));
                    row.put("diaryno", cursor.getString(1));
                    row.put("caseno", cursor.getString(2));
                    row.put("partyname", cursor.getString(3));
                    row.put("status", cursor.getString(4));
                    row.put("nextdate", cursor.getString(5));
                    // Index 7 is createdon; litigant at index 6 and updatedon at index 8 are not
                    // copied.
                    row.put("createdon", cursor.getString(7));
                    list.add(row);
                } while (cursor.moveToNext());
            }
            cursor.close();
            // Closing the database after every call means each later call reopens it through
            // getReadableDatabase.
            db.close();
            return list;
        }
        catch (Exception exception) {
            return null;
        }
    }

    public final ArrayList<HashMap<String, String>> loadActiveFollows() {
        try {
            ArrayList<HashMap<String, String>> list = new ArrayList<>();
            SQLiteDatabase db = this.getReadableDatabase();
            // In SQL, NULL != 'DISPOSED' is not true, so rows with a NULL status are left out
            // along with DISPOSED ones.
            this.lastQuery = "SELECT  * FROM userfollow WHERE status != 'DISPOSED' ORDER BY id Collate NOCASE ASC";
            Cursor cursor = db.rawQuery("SELECT  * FROM userfollow WHERE status != 'DISPOSED' ORDER BY id Collate NOCASE ASC", null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    HashMap<String, String> row = new HashMap<>();
                    // Only the diary number and next date are copied from each active row.
                    row.put("diaryno", cursor.getString(1));
                    row.put("nextdate", cursor.getString(5));
                    list.add(row);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
            return list;
        }
        catch (Exception exception) {
            return null;
        }
    }

    public final ArrayList<HashMap<String, String>> searchJudgeReports(String string) {
        try {
            ArrayList<HashMap<String, String>> list = new ArrayList<>();
            SQLiteDatabase db = this.getReadableDatabase();
            boolean bl = string.equals("");
            // Only rows flagged R are searched, highest id first; the party column here is named
            // party, not partyname.
            this.lastQuery = bl ? "SELECT  * FROM judgereports WHERE flag = 'R' ORDER BY id Collate NOCASE DESC" : "SELECT  * FROM judgereports WHERE flag = 'R' AND (diaryno LIKE ? OR party LIKE ?) ORDER BY id Collate NOCASE DESC";
            String[] args = bl ? null : new String[]{string + "%", "%" + string + "%"};
            Cursor cursor = db.rawQuery(this.lastQuery, args);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    HashMap<String, String> row = new HashMap<>();
                    row.put("id", cursor.getString(0));
                    row.put("diaryno", cursor.getString(1));
                    row.put("diarymatter", cursor.getString(2));
                    row.put("party", cursor.getString(3));
                    row.put("listingdate", cursor.getString(4));
                    row.put("flag", cursor.getString(5));
                    row.put("createdon", cursor.getString(6));
                    list.add(row);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
            return list;
        }
        catch (Exception exception) {
            return null;
        }
    }

    public final ArrayList<HashMap<String, String>> searchRopJudgments(String string) {
        try {
            ArrayList<HashMap<String, String>> list = new ArrayList<>();
            SQLiteDatabase db = this.getReadableDatabase();
            boolean bl = string.equals("");
            this.lastQuery = bl ? "SELECT  * FROM ropjudgment ORDER BY id Collate NOCASE ASC" : "SELECT  * FROM ropjudgment WHERE diaryno LIKE ? OR caseno LIKE ? OR petname LIKE ? OR resname LIKE ? OR petadv LIKE ? OR resadv LIKE ? ORDER BY id Collate NOCASE DESC";
            // Six placeholders in order: diaryno and caseno match by prefix, and petname, resname,
            // petadv and resadv by substring. Unfiltered results come in ascending id order,
            // filtered ones in descending order.
            String[] args = bl ? null : new String[]{string + "%", string + "%", "%" + string + "%", "%" + string + "%", "%" + string + "%", "%" + string + "%"};
            Cursor cursor = db.rawQuery(this.lastQuery, args);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    HashMap<String, String> row = new HashMap<>();
                    row.put("id", cursor.getString(0));
                    row.put("diaryno", cursor.getString(1));
                    row.put("caseno", cursor.getString(2));
                    row.put("petname", cursor.getString(3));
                    row.put("resname", cursor.getString(4));
                    row.put("petadv", cursor.getString(5));
                    row.put("resadv", cursor.getString(6));
                    row.put("bench", cursor.getString(7));
                    row.put("judgmentby", cursor.getString(8));
                    row.put("judgment_dates", cursor.getString(9));
                    row.put("flag", cursor.getString(10));
                    row.put("createdon", cursor.getString(11));
                    list.add(row);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
            return list;
        }
        catch (Exception exception) {
            return null;
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Column order here fixes the cursor indexes the query methods read, so adding or
        // reordering columns means updating those getString indexes.
        db.execSQL("CREATE TABLE userfollow (id INTEGER PRIMARY KEY AUTOINCREMENT, diaryno TEXT, caseno TEXT, partyname TEXT, status TEXT, nextdate TEXT, litigant TEXT, createdon TEXT, updatedon TEXT)");
        db.execSQL("CREATE TABLE judgereports (id INTEGER PRIMARY KEY AUTOINCREMENT, diaryno TEXT, diarymatter TEXT, party TEXT, listingdate TEXT, flag TEXT, createdon TEXT)");
        db.execSQL("CREATE TABLE ropjudgment (id INTEGER PRIMARY KEY AUTOINCREMENT, diaryno TEXT, caseno TEXT, petname TEXT, resname TEXT, petadv TEXT, resadv TEXT, bench TEXT, judgmentby TEXT, judgment_dates TEXT, flag TEXT, createdon TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs for any older version; userfollow is kept as is, and IF NOT EXISTS leaves an
        // existing judgereports table alone.
        db.execSQL("CREATE TABLE IF NOT EXISTS judgereports (id INTEGER PRIMARY KEY AUTOINCREMENT, diaryno TEXT, diarymatter TEXT, party TEXT, listingdate TEXT, flag TEXT, createdon TEXT)");
        db.execSQL("CREATE TABLE ropjudgment (id INTEGER PRIMARY KEY AUTOINCREMENT, diaryno TEXT, caseno TEXT, petname TEXT, resname TEXT, petadv TEXT, resadv TEXT, bench TEXT, judgmentby TEXT, judgment_dates TEXT, flag TEXT, createdon TEXT)");
    }
}
