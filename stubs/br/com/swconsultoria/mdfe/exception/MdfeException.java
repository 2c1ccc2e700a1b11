// Stand-in for the java-mdfe library: error raised by the MDF-e calls.
package br.com.swconsultoria.mdfe.exception;

public class MdfeException extends Exception {

	public MdfeException(String message) {
		super(message);
	}

	public MdfeException(String message, Throwable cause) {
		super(message, cause);
	}
}
