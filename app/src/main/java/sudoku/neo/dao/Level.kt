package sudoku.neo.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * data holds the cells as Gson JSON; time is the playing time in seconds.
 */
@Entity
data class Level(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var data: String,
    var grid: String,
    var timeCreate: Long,
    var timeUpdate: Long,
    var difficulty: String?,
    var isDone: Boolean = false,
    var time: Long = 0
)
