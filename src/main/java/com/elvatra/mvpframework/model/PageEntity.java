/*
 * One page of a list reply, exposed as IPage. The JSON mapper fills the fields, which are only
 * read back here.
 */
package com.elvatra.mvpframework.model;

import java.util.List;

/**
 * 分页数据: {"page":1,"totalPage":3,"total":25,"pageSize":10,"data":[...]}
 */
public class PageEntity<T> implements IPage<T> {
    private int page;
    private int totalPage;
    private int total;
    private int pageSize;
    /**
     * Null when the reply has no data field, so callers should not assume an empty list.
     */
    private List<T> data;

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public int getTotalPage() {
        return totalPage;
    }

    @Override
    public int getTotal() {
        return total;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public List<T> getData() {
        return data;
    }
}
