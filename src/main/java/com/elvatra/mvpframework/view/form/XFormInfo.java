package com.elvatra.mvpframework.view.form;

/**
 * 表单项: 类型 1 文本, 2 编辑, 3 跳转
 */
public interface XFormInfo {
    int getType();
}
