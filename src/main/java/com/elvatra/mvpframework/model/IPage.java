package com.elvatra.mvpframework.model;

import java.util.List;

/**
 * 分页数据接口
 */
public interface IPage<T> {
    /**
     * 获得当前页数
     */
    int getPage();

    /**
     * 获得总页数
     */
    int getTotalPage();

    /**
     * 获得总记录数
     */
    int getTotal();

    /**
     * 每页记录数
     */
    int getPageSize();

    /**
     * 数据集合
     */
    List<T> getData();
}
