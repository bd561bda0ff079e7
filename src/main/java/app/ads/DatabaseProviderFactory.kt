package app.ads

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.DefaultDatabaseProvider

class DatabaseProviderFactory : (Context) -> DatabaseProvider {

    override fun invoke(context: Context): DatabaseProvider {
        // Each call builds a new helper. Every provider opens the same named database file.
        return DefaultDatabaseProvider(
            object : SQLiteOpenHelper(
                context,
                "chartboost_exoplayer.db",
                null,
                1,
            ) {
                // The ExoPlayer components that use the provider make their own tables.
                override fun onCreate(db: SQLiteDatabase) {}

                override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            }
        )
    }

    companion object {
        val FACTORY = DatabaseProviderFactory()
    }
}
