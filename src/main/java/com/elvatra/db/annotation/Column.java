/*
 * Marks an entity field as a stored column: name gives the column name and isId marks the primary
 * key, read at runtime by reflection.
 */
package com.elvatra.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 数据库列: 列名, 是否主键
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    String name();

    boolean isId() default false;
}
