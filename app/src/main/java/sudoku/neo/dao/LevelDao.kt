/*
 * Room access to Level rows: fetch the most recently updated level, count all levels, insert a new
 * one, and update a row matched by its primary key id.
 */
package sudoku.neo.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface LevelDao {
    /**
     * On a tie in timeUpdate the newest row wins.
     */
    @Query("SELECT * FROM Level ORDER BY timeUpdate DESC, id DESC LIMIT 1")
    fun getLastUpdate(): Level?

    @Query("SELECT COUNT(*) FROM Level")
    fun getCount(): Int

    @Insert
    fun insert(level: Level)

    @Update
    fun update(level: Level)
}
