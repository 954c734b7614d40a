package app.dao;

/**
 * Removes every row of table MasterCat.
 */
public interface MasterCatDao {
    /**
     * Takes no filter, so rows go for every user at once.
     */
    void deleteAll();
}
