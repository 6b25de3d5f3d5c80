// Stand-in for the device's media provider (authority "media"), which the host lacks: it answers
// MediaStore.scanFile with a content Uri for the file, and holds no media.
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * On SDK 30+ an app that targets below 30 has the file: Uri of a camera intent's EXTRA_OUTPUT turned
 * into a content Uri: Intent.migrateExtraStreamToClipData calls MediaStore.scanFile, which calls this
 * provider's "scan_file" with the file's path. Register it for the authority "media" with
 * {@code Robolectric.setupContentProvider(MediaProviderStandIn.class, MediaStore.AUTHORITY)}.
 */
public class MediaProviderStandIn extends ContentProvider {

    /** The paths scanned so far; a path's id is its place here plus one. */
    private final List<String> scanned = new ArrayList<String>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"scan_file".equals(method) || arg == null) {
            return super.call(method, arg, extras);
        }
        if (!scanned.contains(arg)) {
            scanned.add(arg);
        }
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM,
                ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), scanned.indexOf(arg) + 1));
        return out;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
