package sudoku.neo.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One snapshot of a level's cells, as Gson JSON.
 */
@Entity
data class History(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var levelId: Long,
    var data: String,
    var timeStamp: Long
)
