package app.dao;

/**
 * The type CourseDetailDao implements: the cart methods, so a CartDao can be cast to it.
 */
public interface CourseDetailDaoApi extends CartDao {
}
