// OkGo's Response model (not served by any registry): the project names it only as a type
// (ui/uiPresent/interfaceAPI/openDor), so it holds nothing.
package com.lzy.okgo.model;

public class Response<T> {
}
