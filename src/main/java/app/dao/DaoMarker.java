/*
 * Declares an empty interface that adds no methods or constants to its implementers.
 */
package app.dao;

public interface DaoMarker {
}
