/*
 * Stores sudoku levels and a per-move history of cell snapshots through Room DAOs. The current
 * level is whichever level levelDao.getLastUpdate returns, so writes that refresh timeUpdate keep
 * a level current. Each save adds a JSON snapshot to History, and loading takes the newest
 * snapshot or else the level's starting data. Removing the last snapshot steps one save back.
 */
package sudoku.neo.repos

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import sudoku.neo.App
import sudoku.neo.dao.History
import sudoku.neo.dao.HistoryDao
import sudoku.neo.dao.Level
import sudoku.neo.dao.LevelDao
import sudoku.neo.enums.DifficultyLevel
import sudoku.neo.models.Cell
import sudoku.neo.units.GridBuilder

class GridRepo {
    private val levelDao = App.database.levelDao()
    private val historyDao = App.database.historyDao()

    fun accessibleLevel(): Boolean {

        val lastLevel = levelDao.getLastUpdate()
        // True only when at least one level exists and the most recently updated one is not done.
        return !(lastLevel != null && lastLevel.isDone) && levelDao.getCount() > 0
    }

    /**
     * Throws NullPointerException when there is no level.
     */
    fun getCurrentLevel() = levelDao.getLastUpdate()!!

    fun createNewLevel(difficultyLevel: DifficultyLevel = DifficultyLevel.Simplest): Level {

        // Rows are flattened into one list, and grid joins the cell values, e.g. values 5, 3, 0
        // give "530".
        val data = GridBuilder(difficultyLevel).getNewGrid().flatten()
        val newLevel = Level(
            data = Gson().toJson(data),
            grid = data.joinToString(separator = "") { cell ->
                cell.value.toString()
            },
            timeCreate = System.currentTimeMillis(),
            timeUpdate = System.currentTimeMillis(),
            difficulty = difficultyLevel.name
        )

        levelDao.insert(newLevel)
        // Returns the level with the newest timeUpdate, which should be the row just inserted.
        return getCurrentLevel()
    }

    fun removeLastHistory() {
        val level = getCurrentLevel()
        val lastHistory = historyDao.getLast(level.id)
        if (lastHistory != null) {
            historyDao.deleteById(lastHistory.id)
        }
    }

    fun getCells(level: Level): List<Cell> {
        val lastHistory = historyDao.getLast(level.id)
        // With no snapshots yet, the level's starting data is used.
        val data = lastHistory?.data ?: level.data
        return Gson().fromJson(data, object : TypeToken<List<Cell>>() {}.type)

    }

    fun getCurrentCells() = getCells(getCurrentLevel())

    fun putCurrentCells(list: List<Cell>) {
        val level = getCurrentLevel()
        // A fresh timeUpdate keeps this level the one getLastUpdate returns.
        level.timeUpdate = System.currentTimeMillis()
        levelDao.update(level)
        historyDao.insert(History(
            levelId = level.id,
            data = Gson().toJson(list),
            timeStamp = System.currentTimeMillis()
        ))
    }

    fun removeHistory() {
        val level = getCurrentLevel()
        historyDao.deleteAll(level.id)
    }

    fun complete() {
        val level = getCurrentLevel()
        level.isDone = true
        levelDao.update(level)
    }

    fun getTime(): Long {
        val level = getCurrentLevel()
        return level.time
    }

    fun setTime(time: Long) {
        val level = getCurrentLevel()
        level.time = time
        levelDao.update(level)
    }

    fun isCurrentLevel(testLevel: Level): Boolean {
        val level = getCurrentLevel()
        // Levels are matched by grid string, not by id.
        return level.grid == testLevel.grid
    }
}
