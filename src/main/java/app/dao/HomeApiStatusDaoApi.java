package app.dao;

/**
 * Removes every row of table HomeApiStatusTable.
 */
public interface HomeApiStatusDaoApi {
    /**
     * Takes no filter, so no row survives the call.
     */
    void deleteAll();
}
