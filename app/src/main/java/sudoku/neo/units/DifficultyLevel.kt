/*
 * Turns difficulty levels into localized display names from string resources, taking either a
 * DifficultyLevel constant or a level name string; the View overload just forwards to its Context.
 */
package sudoku.neo.units

import android.content.Context
import android.view.View
import sudoku.neo.R
import sudoku.neo.enums.DifficultyLevel

/**
 * The when is used as an expression, so it must cover every enum constant; adding a level to
 * DifficultyLevel stops this from compiling until a name is mapped here.
 */
fun Context.getDifficultyLevelName(level: DifficultyLevel): String = when (level) {
    DifficultyLevel.Simplest -> getString(R.string.difficulty_simplest)
    DifficultyLevel.Easy -> getString(R.string.difficulty_easy)
    DifficultyLevel.Medium -> getString(R.string.difficulty_medium)
    DifficultyLevel.Hard -> getString(R.string.difficulty_hard)
    DifficultyLevel.Pro -> getString(R.string.difficulty_pro)
}

/**
 * Matching is exact and case-sensitive, so any other text, e.g. "easy", is returned unchanged;
 * "Shared" maps to a name that the enum overload has no case for.
 */
fun Context.getDifficultyLevelName(name: String): String {
    var result: String = name
    when (name) {
        "Simplest" -> {
            result = getString(R.string.difficulty_simplest)
        }
        "Easy" -> {
            result = getString(R.string.difficulty_easy)
        }
        "Medium" -> {
            result = getString(R.string.difficulty_medium)
        }
        "Hard" -> {
            result = getString(R.string.difficulty_hard)
        }
        "Pro" -> {
            result = getString(R.string.difficulty_pro)
        }
        "Shared" -> {
            result = getString(R.string.difficulty_shared)
        }
    }
    return result
}

fun View.getDifficultyLevelName(name: String): String = context.getDifficultyLevelName(name)
