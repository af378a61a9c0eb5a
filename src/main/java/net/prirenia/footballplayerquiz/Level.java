/*
 * Immutable summary of one level for the level list: its number, its question count, how many
 * questions are guessed, and how many more guessed questions are needed to unlock it.
 */
package net.prirenia.footballplayerquiz;

//class Level used in LevelListFragment to store data about 1 level

public class Level
{
    private int levelNumber;
    private int numberOfQuestions;
    private int numberOfGuessedQuestions;
    private int numberOfQuestionsToUnlockLevel;

    public Level(int levelNumber, int numberOfQuestions, int numberOfGuessedQuestions, int numberOfQuestionsToUnlockLevel)
    {
        this.levelNumber = levelNumber;
        this.numberOfQuestions = numberOfQuestions;
        this.numberOfGuessedQuestions = numberOfGuessedQuestions;
        this.numberOfQuestionsToUnlockLevel = numberOfQuestionsToUnlockLevel;
    }

    public int getLevelNumber()
    {
        return levelNumber;
    }

    public int getNumberOfQuestions()
    {
        return numberOfQuestions;
    }

    public boolean isAvailable()
    {
        // A level counts as open exactly when no further guessed questions are required;
        // LevelListFragment passes 0 for every level when all levels are unlocked.
        return numberOfQuestionsToUnlockLevel == 0;
    }

    public int getNumberOfGuessedQuestions()
    {
        return numberOfGuessedQuestions;
    }

    public int getNumberOfQuestionsToUnlockLevel()
    {
        return numberOfQuestionsToUnlockLevel;
    }
}
