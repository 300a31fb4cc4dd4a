package dao;

/**
 * DAO of the ones table; nothing reads or writes that table.
 */
public interface OneDao {
}
