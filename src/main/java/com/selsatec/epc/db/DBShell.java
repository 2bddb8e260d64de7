package com.selsatec.epc.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

/** Runs a query on the server database (JDBC URL in the system property dbshell.url) and returns its rows, every value as text. */
public class DBShell {
	public Vector<Vector> queryData(String sql) {
		Vector<Vector> rows = new Vector<Vector>();
		try (Connection c = DriverManager.getConnection(System.getProperty("dbshell.url"));
				Statement st = c.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			int n = rs.getMetaData().getColumnCount();
			while (rs.next()) {
				Vector<Object> row = new Vector<Object>();
				for (int i = 1; i <= n; i++)
					row.add(rs.getString(i));
				rows.add(row);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return rows;
	}
}
