package app.dao;

/**
 * Removes every row of table CourseTypeMasterTable.
 */
public interface CourseTypeMasterDaoApi {
    /**
     * Takes no filter, so no row survives the call.
     */
    void deleteAll();
}
