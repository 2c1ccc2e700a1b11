/*
 * Stand-in for the jrimum utilix library (org.jrimum.utilix), which no registry serves.
 * Date formats by name; DDMMYY_B is day/month/two-digit year with slashes (bars).
 */
package org.jrimum.utilix.text;

import java.text.SimpleDateFormat;
import java.util.Date;

public enum DateFormat {

	DDMMYY_B("dd/MM/yy");

	private final String formato;

	DateFormat(String formato) {
		this.formato = formato;
	}

	public String format(Date data) {
		return new SimpleDateFormat(formato).format(data);
	}
}
