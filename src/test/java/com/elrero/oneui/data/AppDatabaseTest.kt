/*
 * Checks the database's own schema validation by changing the Room file between opens. open()
 * builds the database, forces the file open and closes it, and edit() changes that file through
 * plain SQLite. The test opens cleanly, opens again after an edit that leaves the tables alone,
 * and finally replaces per_usage with a table whose columns differ.
 */
package com.elrero.oneui.data

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Asking for the writable database is what makes Room create or open the file and run its
     * checks.
     */
    private fun open() = Room.databaseBuilder(app, AppDatabase::class.java, "check.db").build()
        .apply { openHelper.writableDatabase; close() }

    /** Without room_master_table Room cannot trust the file and runs onValidateSchema on open. */
    private fun edit(vararg sql: String) =
        SQLiteDatabase.openDatabase(app.getDatabasePath("check.db").path, null, SQLiteDatabase.OPEN_READWRITE).use { db ->
            db.execSQL("DROP TABLE room_master_table")
            sql.forEach(db::execSQL)
        }

    @Test
    fun onValidateSchemaAcceptsItsOwnTablesAndRejectsATableWhoseColumnsDiffer() {
        open()
        edit()
        open()

        edit("DROP TABLE per_usage",
            "CREATE TABLE per_usage (`index` INTEGER NOT NULL, `mode` INTEGER NOT NULL, `name` TEXT NOT NULL, " +
                "`pkName` TEXT, `start` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // A table that does not match fails the open with an IllegalStateException whose message
        // names that table.
        val error = assertThrows(IllegalStateException::class.java) { open() }
        assertTrue(error.message, error.message!!.contains("per_usage("))
    }
}
