/*
 * Exposes named SharedPreferences files to other components through a ContentProvider. URIs have
 * the form preferences/<name>/preference, optionally followed by /<key>, with the name and key
 * encoded as Base64 segments. buildPreferenceUri builds these URIs and decodeSegment reverses the
 * encoding. getPrefsForUri opens and caches the SharedPreferences behind a URI, which query,
 * insert, update and delete then read or edit. Values leave as key/value cursor rows with string
 * sets turned into JSON array text. They arrive through ContentValues, where a string that parses
 * as a JSON array is stored as a string set. Every successful write sends a change notification
 * for the affected URI.
 */
package com.cynetor.kernel.providers;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Base64;

import com.cynetor.kernel.application.App;

import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

import prefs.ProviderPreferences;

public class PrefsProvider extends ContentProvider {

    /**
     * Uses the same authority string that URI_MATCHER registers in the static block below.
     */
    public static final Uri CONTENT_URI = Uri
            .parse("content://com.cynetor.kernel.prefs_provider");

    /**
     * With NO_MATCH as the root code, unrelated URIs match -1 and fall into the default branches.
     */
    public static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    private static final int PREFERENCES = 1;
    private static final int PREFERENCE = 2;

    public static final String[] PROJECTION = new String[] {"key", "value"};
    /**
     * Static per-name cache of ProviderPreferences. ArrayMap is not thread-safe, so getPreferences
     * synchronizes on the map itself.
     */
    public static final ArrayMap
            instanceCache = new ArrayMap(0);

    public static final HandlerThread backgroundThread = new HandlerThread("PrefsProviderBgThread");
    public static final Handler backgroundHandler;

    static {
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
        // Each * matches exactly one segment. preferences/<b64 name>/preference yields code 1, and
        // one more segment yields code 2. Path segment 1 is then the name and segment 3 the key.
        URI_MATCHER.addURI("com.cynetor.kernel.prefs_provider", "preferences/*/preference", PREFERENCES);
        URI_MATCHER.addURI("com.cynetor.kernel.prefs_provider", "preferences/*/preference/*", PREFERENCE);
    }

    public Context context;

    @Override
    public final boolean onCreate() {

        // An Activity context is swapped for its application context so the stored reference does
        // not keep the Activity.
        if (getContext() instanceof Activity) {
            context = getContext().getApplicationContext();

        } else context = getContext();

        return (false);
    }

    /// QueryHandling

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        // Stays null for unmatched URIs and for a key the file lacks, so those queries return a
        // null cursor rather than an empty one.
        MatrixCursor cursor = null;

        switch (URI_MATCHER.match(uri)) {

            case PREFERENCES:
                Map<String, ?> prefs = getPrefsForUri(uri).getAll();
                cursor = new MatrixCursor(PROJECTION);
                // One row per entry. A Set<String> becomes JSON array text that insert or update
                // would turn back into a set; every other value is added as its boxed object.
                for (String key : prefs.keySet()) {
                    //noinspection ConstantConditions
                    cursor.newRow()
                            .add(key)
                            .add(prefs.get(key) instanceof Set ?
                                    toJsonArray((Set<String>) prefs.get(key)) : prefs.get(key));
                }
                break;
            case PREFERENCE:
                // Segments 0 and 2 are the fixed words, so segment 3 holds the Base64 key.
                String key = decodeSegment(uri.getPathSegments().get(3));
                prefs = getPrefsForUri(uri).getAll();

                if (prefs.containsKey(key)) {
                    cursor = new MatrixCursor(PROJECTION);
                    MatrixCursor.RowBuilder row = cursor.newRow()
                            .add(key);
                    if (prefs.get(key) instanceof Set) {
                        //noinspection unchecked
                        row.add(toJsonArray((Set<String>) prefs.get(key)));
                    } else {
                        row.add(prefs.get(key));
                    }
                }
                break;
        }

        if (cursor != null) {
            // setNotificationUri includes descendants, so a cursor on the whole file also hears
            // the notifications sent for single keys under it.
            cursor.setNotificationUri(context.getContentResolver(), uri);
        }

        return (cursor);
    }

    @Override
    public final String getType(Uri uri) {
        String ret;

        // Only the collection URI gets the directory type; single keys and even unmatched URIs get
        // the item type.
        switch (URI_MATCHER.match(uri)) {
            case PREFERENCES:
                ret = "vnd.android.cursor.dir/preferences";
                break;
            default:
                ret = "vnd.android.cursor.item/preferences";
                break;
        }

        return (ret);
    }

    /// Inserting and deleting

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        int matched;
        String key;

        switch (URI_MATCHER.match(uri)) {

            // Insert accepts only the collection URI and takes the key from the "key" value
            // instead of from the path.
            case PREFERENCES:
                matched = 1;
                SharedPreferences.Editor editor = getPrefsForUri(uri).edit();
                key = (String) values.get("key");
                Object value = values.get("value");

                // Boolean, Long, Integer and Float use their typed putters. Any other value is
                // cast to String, so another type such as Double throws ClassCastException.
                if (value != null) {
                    if (value instanceof Boolean) {
                        editor.putBoolean(key, (Boolean) value);

                    } else if (value instanceof Long) {
                        editor.putLong(key, (Long) value);

                    } else if (value instanceof Integer) {
                        editor.putInt(key, (Integer) value);

                    } else if (value instanceof Float) {
                        editor.putFloat(key, (Float) value);

                    } else {
                        // A string like ["a","b"] parses and is stored as the set {a, b}. A string
                        // like hello throws JSONException and is stored as a plain string, so no
                        // plain string shaped like a JSON array can be kept as text.
                        boolean json = false;
                        try {
                            editor.putStringSet(key, parseStringSet((String) value));
                            json = true;
                        } catch (JSONException ignored) {}

                        if (!json) {
                            editor.putString(key, (String) value);
                        }
                    }
                } else {
                    // A null value removes the key rather than storing null.
                    editor.remove(key);
                }
                // apply updates memory at once and writes to disk in the background, so readers
                // through getPrefsForUri see the change before the notification below.
                editor.apply();
                break;
            default:
                Objects.toString(uri);
                Context appContext = App.context;
                // Unmatched URIs write nothing, send no notification and return null.
                matched = 0;
                key = null;
                break;
        }

        if (matched > 0) {
            // Produces the single-preference form that buildPreferenceUri builds for the same key.
            // If values has no "key" entry, key is null and getBytes throws NullPointerException.
            Uri updateUri = uri.buildUpon()
                    .appendPath(new String(Base64.encode(key.getBytes(), Base64.NO_WRAP)))
                    .build();

            context.getContentResolver().notifyChange(updateUri, null);
            return (updateUri);
        } else {
            return (null);
        }
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        int deleted = 0;

        switch (URI_MATCHER.match(uri)) {

            case PREFERENCES:
                // The size is read before clear, so the result is the number of entries removed;
                // an empty file returns 0 and sends no notification.
                deleted = getPrefsForUri(uri).getAll().size();
                getPrefsForUri(uri).edit().clear().apply();
                break;
            case PREFERENCE:
                String key = decodeSegment(uri.getPathSegments().get(3));

                // Only an existing key counts, so deleting an absent key returns 0 without
                // notifying.
                if (getPrefsForUri(uri).contains(key)) {
                    deleted = 1;
                    getPrefsForUri(uri).edit().remove(key).apply();
                }
                break;
            default:
                Objects.toString(uri);
                Context appContext = App.context;
                break;
        }

        if (deleted > 0) {
            context.getContentResolver().notifyChange(uri, null);
        }

        return (deleted);
    }

    /// helper stuff

    public static String decodeSegment(String segment) {
        // Reverses the encoding used by buildPreferenceUri and insert, using the platform default
        // charset both ways. Malformed Base64 makes Base64.decode throw IllegalArgumentException.
        return (new String(Base64.decode(segment.getBytes(), Base64.NO_WRAP)));
    }

    public static ProviderPreferences getPreferences(Context context, String preferenceName) {

        // Holding the lock makes the check, put and get one step, so two threads asking for the
        // same name share one ProviderPreferences.
        synchronized(instanceCache) {
            if (!instanceCache.containsKey(preferenceName)) {

                instanceCache.put(preferenceName, new ProviderPreferences((context instanceof Activity) ? context.getApplicationContext() : context, preferenceName));
            }

            return (ProviderPreferences) instanceCache.get(preferenceName);
        }
    }

    public final ArrayMap sharedPrefsCache
            = new ArrayMap(0);
    public final SharedPreferences getPrefsForUri(Uri uri) {

        // Segment 1 is the Base64 preference file name.
        String prefName = decodeSegment(uri.getPathSegments().get(1));
        // The first lookup skips the lock when an entry already exists. On a miss the map is
        // checked again under the lock, so each name gets exactly one cached SharedPreferences.
        SharedPreferences prefs = (SharedPreferences) sharedPrefsCache.get(prefName);
        if (prefs != null){
            return prefs;
        }
        synchronized (sharedPrefsCache) {
            SharedPreferences prefsCache = (SharedPreferences) sharedPrefsCache.get(prefName);
            if (prefsCache == null) {
                // Mode 0 is Context.MODE_PRIVATE.
                prefsCache = context.getSharedPreferences(prefName, 0);
                sharedPrefsCache.put(prefName, prefsCache);
            }
            return prefsCache;
        }
    }

    /**
     * Element order in the JSON text follows the set's iteration order.
     */
    public static String toJsonArray(Set<String> set) {
        JSONArray jsonArray = new JSONArray();
        for (String s : set) {
            jsonArray.put(s);
        }
        return jsonArray.toString();
    }

    /**
     * Each element goes through getString, so [1,"a"] yields {"1","a"}, and duplicates collapse,
     * so ["a","a"] gives a one-element set. Text that is not a JSON array throws JSONException to
     * the caller.
     */
    public static HashSet<String> parseStringSet(String string) throws JSONException {
        JSONArray jsonArray = new JSONArray(string);
        HashSet<String> set = new HashSet<>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            set.add(jsonArray.getString(i));
        }
        return set;
    }

    /**
     * With a null or empty key the URI ends at "preference" and matches the collection code.
     * Otherwise the Base64 key is appended and the URI matches the single-preference code.
     */
    public static Uri buildPreferenceUri(String key, String prefsName) {
        Uri.Builder builder = CONTENT_URI.buildUpon();
        builder.appendPath("preferences").appendPath(new String(Base64.encode(prefsName.getBytes(), Base64.NO_WRAP))).appendPath("preference");
        if (!TextUtils.isEmpty(key)) {
            builder.appendPath(new String(Base64.encode(key.getBytes(), Base64.NO_WRAP)));
        }
        return builder.build();
    }

    /// updating

    @Override
    public final int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        int matched;

        switch (URI_MATCHER.match(uri)) {

            // Update accepts only single-preference URIs and takes the key from the path; value
            // handling matches insert, including removal on null.
            case PREFERENCE:
                matched = 1;
                SharedPreferences.Editor editor = getPrefsForUri(uri).edit();
                String key = decodeSegment(uri.getPathSegments().get(3));
                Object value = values.get("value");

                if (value != null) {
                    if (value instanceof Boolean) {
                        editor.putBoolean(key, (Boolean) value);

                    } else if (value instanceof Long) {
                        editor.putLong(key, (Long) value);

                    } else if (value instanceof Integer) {
                        editor.putInt(key, (Integer) value);

                    } else if (value instanceof Float) {
                        editor.putFloat(key, (Float) value);

                    } else {
                        boolean json = false;
                        try {
                            editor.putStringSet(key, parseStringSet((String) value));
                            json = true;
                        } catch (JSONException ignored) {}

                        if (!json) {
                            editor.putString(key, (String) value);
                        }
                    }
                } else {
                    editor.remove(key);
                }
                editor.apply();
                break;
            default:
                Objects.toString(uri);
                Context appContext = App.context;
                matched = 0;
                break;
        }

        if (matched > 0) {
            context.getContentResolver().notifyChange(uri, null);
        }

        // Returns 1 for any matched URI, even when a null value only removed the key, and 0
        // otherwise.
        return (matched);
    }
}
