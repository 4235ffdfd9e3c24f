/*
 * Collects, by reflection, the persistable columns of a class and its superclasses into a map
 * keyed by column name, walking up from the given class and stopping before Object. Only
 * non-static, non-transient fields that carry @Column and whose type has a column converter are
 * kept.
 */
package com.elvatra.db.table;

import com.elvatra.db.annotation.Column;
import com.elvatra.db.converter.ColumnConverterFactory;
import com.elvatra.mvpframework.utils.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.LinkedHashMap;

final class TableUtils {
    private TableUtils() {}

    static synchronized LinkedHashMap<String, ColumnEntity> findColumnMap(Class<?> cls) {
        // Insertion order keeps the subclass's columns ahead of its superclasses' columns.
        LinkedHashMap<String, ColumnEntity> mapping = new LinkedHashMap<>();
        addColumns2Map(cls, mapping);
        return mapping;
    }

    private static void addColumns2Map(Class<?> cls, HashMap<String, ColumnEntity> mapping) {
        if (Object.class.equals(cls)) return;
        try {
            Field[] fields = cls.getDeclaredFields();
            for (Field field : fields) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)) {
                    continue;
                }
                Column column = field.getAnnotation(Column.class);
                if (column != null && ColumnConverterFactory.isSupportColumnConverter(field.getType())) {
                    ColumnEntity columnEntity = new ColumnEntity(cls, field, column);
                    // Subclass fields are visited first, so on a duplicate column name the
                    // subclass entry wins and the superclass field is dropped.
                    if (!mapping.containsKey(columnEntity.getName())) {
                        mapping.put(columnEntity.getName(), columnEntity);
                    }
                }
            }

            addColumns2Map(cls.getSuperclass(),mapping);
        } catch (Throwable e) {
            LogUtil.e(e.getMessage(), e);
        }
    }
}
