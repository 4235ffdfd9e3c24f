/*
 * A content provider that forwards queries, type lookups, inserts, deletes, updates and file opens
 * to a provider obtained lazily from the shell invoker. Each request tries to load the delegate
 * until one arrives, and after that the cached one is reused. While no delegate is available,
 * calls return null or zero.
 */
package com.ak.torch.shell.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.ak.torch.shell.core.ShellInvoker;
import com.ak.torch.shell.core.ShellManager;

import java.io.FileNotFoundException;

/**
 * 把请求转交给动态加载的提供者
 */
public class TorchProvider extends ContentProvider {
    /**
     * Stays null until the invoker returns a provider, and once set it is never replaced.
     */
    private ContentProvider delegate;

    @Override
    public boolean onCreate() {
        // Returns true without touching the invoker, so loading waits until the first request.
        return true;
    }

    /**
     * Synchronized so that concurrent requests cannot create and initialize two delegates. Errors
     * are swallowed and leave delegate null, so the next request retries. The invoker lookup runs
     * on every call, even after the delegate exists.
     */
    private synchronized void loadDelegate() {
        try {
            ShellInvoker invoker = ShellManager.getInstance().getInvoker(getContext());
            if (delegate == null && invoker != null) {
                delegate = (ContentProvider) invoker.invoke(71007);
                if (delegate != null) {
                    // 加载的提供者没有经系统创建，需手动初始化
                    delegate.onCreate();
                }
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        loadDelegate();
        return delegate != null ? delegate.query(uri, projection, selection, selectionArgs, sortOrder) : null;
    }

    @Override
    public String getType(Uri uri) {
        loadDelegate();
        return delegate != null ? delegate.getType(uri) : null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        loadDelegate();
        return delegate != null ? delegate.insert(uri, values) : null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        loadDelegate();
        // Reports zero rows when no delegate could be loaded, just as the methods that return
        // objects give null.
        return delegate != null ? delegate.delete(uri, selection, selectionArgs) : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        loadDelegate();
        return delegate != null ? delegate.update(uri, values, selection, selectionArgs) : 0;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        loadDelegate();
        return delegate != null ? delegate.openFile(uri, mode) : null;
    }
}
