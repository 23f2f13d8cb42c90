// Stand-in of the hotel emulator, not the emulator.
package com.eu.habbo.database;

import javax.sql.DataSource;

/** The stand-in holds no database: there is no data source. */
public class Database
{
    public DataSource getDataSource()
    {
        return null;
    }
}
