/*
 * Reads and stores SystemIdInfo rows through the shared Database, keyed by work spec id plus
 * generation. Both methods call checkState before touching the database. The insert runs inside a
 * transaction, and the lookup reads through a cursor released in finally. The three statement
 * adapters are built in init from this DAO and the database.
 */
package app.work

import android.database.Cursor

import database.Database
import database.Query

import queries.QueryUtils

class SystemIdInfoDao(@JvmField val database: Database) {

    @JvmField
    val insertAdapter: InsertAdapter
    @JvmField
    val deleteAdapter: StatementAdapter
    @JvmField
    val updateAdapter: StatementAdapter

    /**
     * Binds the id and generation (for example "abc" and 3L) and maps the first row by column
     * name, so column order does not matter. Returns null when no row matches.
     */
    fun getSystemIdInfo(id: WorkGenerationalId): SystemIdInfo? {
        val _sql = "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?"
        val _statement: Query = Query.acquire(2, _sql)
        _statement.bindString(1, id.workSpecId)
        _statement.bindLong(2, id.generation.toLong())
        database.checkState()
        val _cursor: Cursor = QueryUtils.query(database, _statement, false)
        try {
            val _cursorIndexOfWorkSpecId: Int = ChildViewFinder.getColumnIndex(_cursor, "work_spec_id")
            val _cursorIndexOfGeneration: Int = ChildViewFinder.getColumnIndex(_cursor, "generation")
            val _cursorIndexOfSystemId: Int = ChildViewFinder.getColumnIndex(_cursor, "system_id")
            val _result: SystemIdInfo?
            if (_cursor.moveToFirst()) {
                val _tmpWorkSpecId: String
                _tmpWorkSpecId = _cursor.getString(_cursorIndexOfWorkSpecId)
                val _tmpGeneration: Int
                _tmpGeneration = _cursor.getInt(_cursorIndexOfGeneration)
                val _tmpSystemId: Int
                _tmpSystemId = _cursor.getInt(_cursorIndexOfSystemId)
                _result = SystemIdInfo(_tmpWorkSpecId, _tmpGeneration, _tmpSystemId)
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * If the adapter throws, setTransactionSuccessful is skipped and endTransaction still runs in
     * finally.
     */
    fun insertSystemIdInfo(systemIdInfo: SystemIdInfo) {
        database.checkState()
        database.beginTransaction()
        try {
            insertAdapter.insert(systemIdInfo)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * The adapters need this DAO and the database, so they are built here, each with a different
     * integer mode.
     */
    init {
        this.insertAdapter = InsertAdapter(this, database, 2)
        this.deleteAdapter = StatementAdapter(this, database, 0)
        this.updateAdapter = StatementAdapter(this, database, 1)
    }
}
