/*
 * A small working replacement for TakePhoto 4.x's InvokeListener (not served): asked before each
 * picking call whether it may run now.
 */
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
