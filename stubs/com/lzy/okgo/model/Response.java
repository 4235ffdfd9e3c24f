// A small working replacement for OkGo's Response model (not served by any registry): the parsed body of an
// HTTP reply. The project names it only as a type (ui/uiPresent/interfaceAPI/openDor).
package com.lzy.okgo.model;

public class Response<T> {

    private T body;

    public T body() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }
}
