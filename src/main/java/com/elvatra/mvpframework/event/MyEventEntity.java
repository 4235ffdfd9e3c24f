/*
 * Event payload: an int type fixed at construction and optional data set afterwards, null until
 * set.
 */
package com.elvatra.mvpframework.event;

/**
 * EventBus 事件: 类型 + 数据
 */
public class MyEventEntity {
    private int type;
    private Object data;

    public MyEventEntity(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
