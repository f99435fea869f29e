/*
 * Static helpers that turn a media Uri into a file path, cut a path down to its file name, and
 * describe a Uri for the log. getRealFilePath and getFileName can be chained, since a null path
 * from the first stays null through the second.
 */
package com.zenbevia.base.media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * File paths and names of the media a player is handed.
 */
public class MediaUtil {

    /**
     * The file path of a file: uri, or of a content: uri whose provider gives a _data column; null
     * when there is none.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A uri with no scheme is handled like a file uri, so a bare path such as /sdcard/a.mp3
        // comes back unchanged.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // try-with-resources closes the cursor; a null cursor is allowed and is skipped by the
            // check below.
            try (Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    // getColumnIndex gives -1 when the provider left the column out, and then the
                    // path stays null.
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        // Any other scheme, such as http, also ends here with null.
        return path;
    }

    /**
     * The part after the last '/', or the whole path when it has none; null stays null.
     */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        // With no slash, lastIndexOf gives -1 and substring(0) keeps the whole path. For /a/b.mp4
        // the index is 2, so the result is b.mp4; a trailing slash gives an empty name.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * A one-line description of the uri's parts, for the log.
     */
    public static String getUriData(Uri uri) {
        // uri must not be null; parts the uri lacks print as null.
        return "scheme=" + uri.getScheme() + ", authority=" + uri.getAuthority()
                + ", path=" + uri.getPath() + ", query=" + uri.getQuery()
                + ", fragment=" + uri.getFragment();
    }
}
