package app.dao;

/**
 * Removes every row of table VideoTable.
 */
public interface VideoDaoApi {
    /**
     * Takes no filter, so rows go for every user at once.
     */
    void deleteAll();
}
