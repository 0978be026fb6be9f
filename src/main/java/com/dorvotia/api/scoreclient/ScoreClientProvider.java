/*
 * Stores local scores in one SQLite table and exposes it through the ContentProvider calls; each
 * call first passes its uri through check, then works on the whole table with the caller's
 * selection. The uri matcher is static and built by initUriMatcher, so that must run, after
 * ScoreClient.AUTHORITY is set, before any call reaches check.
 */
package com.dorvotia.api.scoreclient;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import com.dorvotia.api.scoreclient.provider.ScoreClient;

/**
 * Serves the local scores (ScoreClient.Score.CONTENT_URI, content://AUTHORITY/score) from the SQLite
 * table "score". insert returns the new row's uri (CONTENT_URI/id); rows are selected by selection.
 */
public class ScoreClientProvider extends ContentProvider {
	private static final String TABLE = "score";
	private static final int SCORES = 1;
	
	private static UriMatcher _uriMatcher;
	/**
	 * Made in onCreate; the database file is opened, and the table created, only on the first
	 * getReadableDatabase or getWritableDatabase call.
	 */
	private SQLiteOpenHelper _helper;
	
	/**
	 * Builds the matcher from ScoreClient.AUTHORITY, which must be set first.
	 */
	public static void initUriMatcher() {
		_uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		_uriMatcher.addURI(ScoreClient.AUTHORITY, TABLE, SCORES);
	}
	
	@Override
	public boolean onCreate() {
		_helper = new SQLiteOpenHelper(getContext(), "scoreclient.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE " + TABLE + " (" + ScoreClient.Score._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
						+ ScoreClient.Score.SCORE_VALUE + " REAL, " + ScoreClient.Score.MODE_ID + " INTEGER, "
						+ ScoreClient.Score.USER_NAME + " TEXT)");
			}
			
			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}
	
	private void check(Uri uri) {
		// Only the bare table uri matches, so a uri with an id appended, such as the one insert
		// returns, throws here.
		if (_uriMatcher.match(uri) != SCORES) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}
	
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		check(uri);
		if (TextUtils.isEmpty(sortOrder)) {
			sortOrder = ScoreClient.Score.DEFAULT_SORT_ORDER;
		}
		return _helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
	}
	
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		check(uri);
		long id = _helper.getWritableDatabase().insert(TABLE, null, values);
		// SQLiteDatabase.insert gives -1 on failure, which becomes null; otherwise row id 7 gives
		// CONTENT_URI/7.
		return (id < 0) ? null : ContentUris.withAppendedId(uri, id);
	}
	
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		check(uri);
		// A null selection updates every row here, and in delete removes every row.
		return _helper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
	}
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		check(uri);
		return _helper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
	}
	
	@Override
	public String getType(Uri uri) {
		check(uri);
		// For example, an authority of a.b gives vnd.android.cursor.dir/vnd.a.b.score.
		return "vnd.android.cursor.dir/vnd." + ScoreClient.AUTHORITY + "." + TABLE;
	}
}
