package br.com.galrivik.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Stack {

	/**
	 * Returns the full stack trace of e as text, for alerts and logs. When codigo (the code or
	 * place that marks where the error was caught) is given, it heads the text.
	 */
	public static String getStack(Throwable e, String codigo) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		if (codigo != null) {
			pw.println(codigo);
		}
		e.printStackTrace(pw);
		return sw.toString();
	}
}
