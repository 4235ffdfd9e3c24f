/*
 * Checks the annotation-driven database manager end to end on the Robolectric file system. It
 * builds the table for an annotated class and inserts two rows. It then overwrites one row by its
 * id and deletes one with raw SQL, checking after each step that only the targeted row changed and
 * the other kept its values.
 */
package com.elvatra.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elvatra.db.annotation.Column;
import com.elvatra.db.sqlite.SqlInfo;
import com.elvatra.db.sqlite.SqlInfoBuilder;
import com.elvatra.db.table.TableEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbManagerImplTest {

    /**
     * Mapped entity: the three annotated fields become columns, with id as the key. notAColumn has
     * no annotation, so it is left out of the table.
     */
    public static class Download {
        @Column(name = "id", isId = true)
        String id;
        @Column(name = "path")
        String path;
        @Column(name = "downTime")
        long downTime;
        String notAColumn;
    }

    @Test
    public void createsSavesFindsUpdatesAndDeletes() {
        DbManager db = DbManagerImpl.getInstance(new DbManager.DaoConfig()
                .setDbDir(RuntimeEnvironment.getApplication().getFilesDir())
                .setDbName("orm-test.db"));
        TableEntity<Download> table = db.getTable(Download.class);
        // The table is expected to be absent until the create statement below runs, so the
        // database file must be fresh for this test.
        assertFalse(table.tableIsExist());
        db.execNonQuery(SqlInfoBuilder.buildCreateTableSqlInfo(table));
        assertTrue(table.tableIsExist());

        db.saveOrUpdate(download("k1", "/a", 1L));
        db.saveOrUpdate(download("k2", "/b", 2L));
        Download found = db.findById(Download.class, "k1");
        assertEquals("/a", found.path);
        assertEquals(1L, found.downTime);

        // Same id as the first save, so saveOrUpdate must replace row k1 in place rather than add
        // a third row, and k2 must keep /b.
        db.saveOrUpdate(download("k1", "/c", 3L));
        found = db.findById(Download.class, "k1");
        assertEquals("/c", found.path);
        assertEquals(3L, found.downTime);
        assertEquals("/b", db.findById(Download.class, "k2").path);

        // The quoted table and column names are the ones the test expects from the class name and
        // the Column annotations. The id is bound to the placeholder as a parameter.
        db.execNonQuery(new SqlInfo("DELETE FROM \"Download\" WHERE \"id\" = ?", "k1"));
        assertNull(db.findById(Download.class, "k1"));
        assertEquals("/b", db.findById(Download.class, "k2").path);
    }

    /**
     * Fills every mapped field and leaves notAColumn null.
     */
    private static Download download(String id, String path, long downTime) {
        Download download = new Download();
        download.id = id;
        download.path = path;
        download.downTime = downTime;
        return download;
    }
}
