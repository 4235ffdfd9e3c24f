/*
 * Plain stand-in for the Torch ad core's entry (an ad service that cannot run here). 71007 gives
 * a content provider that holds no ads; 71010 gives a video-ad player's bridge object.
 */
package com.ak.torch.shell.core;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.ak.torch.common.bridge.BridgeObject;

public class ShellInvoker {
    public Object invoke(int code, Object... args) {
        if (code == 71007) return new NoAdProvider();
        if (code == 71010) return new BridgeObject();
        return null;
    }

    static class NoAdProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return new MatrixCursor(projection != null ? projection : new String[0]);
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
}
