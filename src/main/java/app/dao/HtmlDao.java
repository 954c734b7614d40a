package app.dao;

/**
 * The concept HTML saved in table HtmlTbale; its one caller inserts through HtmlDaoImpl's adapter.
 */
public interface HtmlDao {
}
