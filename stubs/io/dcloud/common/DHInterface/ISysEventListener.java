/*
 * A plain stand-in for the DCloud runtime's system-event types (not served): the host activity's
 * events that EntryProxy.onActivityExecute takes.
 */
package io.dcloud.common.DHInterface;

public interface ISysEventListener {

    enum SysEventType {onActivityResult, onCreateOptionMenu, onKeyDown, onKeyUp, onKeyLongPress}
}
