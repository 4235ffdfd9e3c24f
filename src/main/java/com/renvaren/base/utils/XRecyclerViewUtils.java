/*
 * Finds objects in, and clears, the data lists that an XRecyclerView's adapter returns for each
 * view type index. Lookups compare by identity (==), not equals, so an equal but distinct object
 * is not found.
 */
package com.renvaren.base.utils;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

import java.util.List;

public class XRecyclerViewUtils {

    public static int getPosition(XRecyclerView xRecyclerView, Object obj) {
        // Searches only the list for type index 0.
        return getPosition(xRecyclerView, obj, 0);
    }

    /**
     * A missing element returns -1.
     */
    public static int getPosition(XRecyclerView xRecyclerView, Object obj, int adapterViewType) {
        // Unlike getPositionSearchAll, there is no try here, so a failure from getAdapter or
        // getData reaches the caller.
        List adapterData = xRecyclerView.getAdapter().getData(adapterViewType);
        if (!EmptyUtils.isEmpty(adapterData)) {
            for (int i = 0; i < adapterData.size(); i++) {
                if (obj == adapterData.get(i)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the index within the list of the first type that holds obj, not an overall adapter
     * position; a missing element or any exception yields -1.
     */
    public static int getPositionSearchAll(XRecyclerView xRecyclerView, Object obj) {
        try {
            // Scans type indexes 0 to getTypeCount() - 1 and stops at the first list that holds
            // obj.
            for (int n = 0; n < xRecyclerView.getAdapter().getTypeCount(); n++) {
                List adapterData = xRecyclerView.getAdapter().getData(n);
                if (!EmptyUtils.isEmpty(adapterData)) {
                    for (int i = 0; i < adapterData.size(); i++) {
                        if (obj == adapterData.get(i)) {
                            return i;
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
        return -1;
    }

    public static void clearAllData(XRecyclerView xRecyclerView) {
        if (xRecyclerView == null) {
            return;
        }
        try {
            for (int i = 0; i < xRecyclerView.getAdapter().getTypeCount(); i++) {
                List adapterData = xRecyclerView.getAdapter().getData(i);
                if (!EmptyUtils.isEmpty(adapterData)) {
                    // Clears the list objects getData returned, in place.
                    adapterData.clear();
                }
            }
        } catch (Throwable tx) {
            tx.printStackTrace();
        }
        // This sits after the try, so the adapter is notified even when a clear failed and was
        // caught.
        xRecyclerView.getAdapter().notifyDataSetChanged();
    }

    public static void clearData(XRecyclerView xRecyclerView, int adapterType) {
        if (xRecyclerView == null) {
            return;
        }
        try {
            List data = xRecyclerView.getAdapter().getData(adapterType);
            if (!EmptyUtils.isEmpty(data)) {
                // Notifies only when something was cleared. An empty list or a caught exception
                // leaves the adapter unnotified.
                data.clear();
                xRecyclerView.getAdapter().notifyDataSetChanged();
            }
        } catch (Throwable tx) {
            tx.printStackTrace();
        }
    }
}
