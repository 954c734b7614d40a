package app.dao;

/**
 * Removes every row of table LanguagesTable.
 */
public interface LanguagesDao {
    /**
     * Takes no filter, so rows go for every user at once.
     */
    void deleteAll();
}
