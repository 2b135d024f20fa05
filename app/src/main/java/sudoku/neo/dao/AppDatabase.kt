/*
 * Room database at schema version 1 whose Level and History tables are reached through their two
 * DAOs.
 */
package sudoku.neo.dao

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [Level::class, History::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun levelDao(): LevelDao
    abstract fun historyDao(): HistoryDao
}
