/*
 * Reports that the DAO needs no type converters by returning an empty list.
 */
package dao;

import java.util.Collections;
import java.util.List;

public final class OneDaoImpl implements OneDao {

    public static List<Class<?>> getRequiredConverters() {
        return Collections.<Class<?>>emptyList();
    }
}
