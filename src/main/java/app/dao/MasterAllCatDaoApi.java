package app.dao;

/**
 * Removes every row of table MasteAllCatTable.
 */
public interface MasterAllCatDaoApi {
    /**
     * Takes no filter, so rows go for every user at once.
     */
    void deleteAll();
}
