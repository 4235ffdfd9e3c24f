// A plain stand-in for the DCloud HTML5+ runtime's activity events, handed on to the web app.
package io.dcloud.common.DHInterface;

public interface ISysEventListener {
    enum SysEventType {
        onActivityResult, onCreateOptionMenu, onKeyDown, onKeyUp, onKeyLongPress
    }
}
