/*
 * Room queries for per-level History snapshots: insert adds one, getLast reads the latest, and
 * deleteById or deleteAll remove rows.
 */
package sudoku.neo.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface HistoryDao {
    /**
     * On a tie in timeStamp the newest row wins.
     */
    @Query("SELECT * FROM History WHERE levelId = :levelId ORDER BY timeStamp DESC, id DESC LIMIT 1")
    fun getLast(levelId: Long): History?

    @Query("DELETE FROM History WHERE id = :id")
    fun deleteById(id: Long)

    /**
     * Clears every snapshot of one level at once.
     */
    @Query("DELETE FROM History WHERE levelId = :levelId")
    fun deleteAll(levelId: Long)

    /**
     * With id left at its default 0, Room generates the key.
     */
    @Insert
    fun insert(history: History)
}
