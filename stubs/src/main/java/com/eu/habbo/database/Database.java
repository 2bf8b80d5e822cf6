// Stand-in for the emulator's database access: a MariaDB pool (mariadb-java-client) to the server named in stubs/config.ini.
package com.eu.habbo.database;

import org.mariadb.jdbc.MariaDbPoolDataSource;

import javax.sql.DataSource;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class Database {
    private final MariaDbPoolDataSource dataSource;

    public Database(Properties config) throws SQLException {
        this.dataSource = new MariaDbPoolDataSource("jdbc:mariadb://" + config.getProperty("db.hostname") + ":" + config.getProperty("db.port")
                + "/" + config.getProperty("db.database") + "?user=" + config.getProperty("db.username") + "&password=" + config.getProperty("db.password"));
    }

    public DataSource getDataSource() {
        return this.dataSource;
    }

    /** Runs one statement; gives the generated key of an insert, else the count of rows changed. */
    public int execute(String sql, Object... params) throws SQLException {
        try (Connection connection = this.dataSource.getConnection(); PreparedStatement statement = connection.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
            for (int i = 0; i < params.length; i++) statement.setObject(i + 1, params[i]);
            int count = statement.executeUpdate();
            try (ResultSet keys = statement.getGeneratedKeys()) {
                return keys.next() ? keys.getInt(1) : count;
            }
        }
    }

    /** Each row as a map of its column labels, lower case, to their values. */
    public List<Map<String, Object>> query(String sql, Object... params) throws SQLException {
        List<Map<String, Object>> rows = new ArrayList<>();
        try (Connection connection = this.dataSource.getConnection(); PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) statement.setObject(i + 1, params[i]);
            try (ResultSet set = statement.executeQuery()) {
                while (set.next()) {
                    Map<String, Object> row = new HashMap<>();
                    for (int c = 1; c <= set.getMetaData().getColumnCount(); c++) row.put(set.getMetaData().getColumnLabel(c).toLowerCase(), set.getObject(c));
                    rows.add(row);
                }
            }
        }
        return rows;
    }
}
