package app.ads

import android.content.Context
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.DefaultDatabaseProvider
import app.ads.md_2

class DatabaseProviderFactory : (Context) -> DatabaseProvider {

    override fun invoke(context: Context): DatabaseProvider {
        // Each call builds a new md_2 helper. Every provider opens the same named database file.
        return DefaultDatabaseProvider(
            md_2(
                context,
                "chartboost_exoplayer.db",
                null,
                1,
            )
        )
    }

    companion object {
        val FACTORY = DatabaseProviderFactory()
    }
}
