/*
 * Manual probe that tries every serial port at 2400 baud, sends one byte of value 5 and polls for
 * a reply, printing the raw bytes and then the digits read as grams converted to kilograms. Each
 * port is opened, read and closed in turn, and errors are logged so the scan continues; the last
 * port that answered decides what is printed.
 */
package br.com.galrivik.balanca;

import br.com.galrivik.util.Stack;

import java.text.DecimalFormat;

import jssc.SerialPort;
import jssc.SerialPortException;
import jssc.SerialPortList;

public class testeBalanca2 {
	public static void main(String[] args) throws SerialPortException,
			InterruptedException {
		SerialPort serialPort = null;
		String text = null;
		String[] portNames = SerialPortList.getPortNames();
		System.out.println("portNames len: " + portNames.length);
		for (int i = 0; i < portNames.length; i++) {
			System.out.println("port" + i + ": " + portNames[i]);
		}
		for (int i = 0; i < portNames.length; i++) {
			System.out.println("port: " + portNames[i]);
			serialPort = new SerialPort(portNames[i]);
			try {
				Boolean sucesso = serialPort.openPort();
				System.out.println("Port opened: " + sucesso);
				// Speed is fixed at 2400 here, unlike the 9600 fallback in LeituraBalanca; data
				// bits, stop bits and parity match.
				System.out.println("Params setted: "
						+ serialPort.setParams(2400, 8, 1, 0)); // SerialPort.STOPBITS_1,
																// SerialPort.PARITY_NONE
				// Write data to port
				System.out.println("successfully writen to port: "
						+ serialPort.writeBytes(new byte[] { (byte) 5 }));

				//aguarda meio segundo para a recepção dos bytes
				Thread.sleep(500);
				if (sucesso) {
					byte[] buffer = null;
					// faz a leitura da porta para pegar o peso
					for (int j = 1000000; j > 0; j--) {
						// readBytes returns null until bytes are buffered, so the countdown keeps
						// retrying; a silent port leaves buffer null and text unchanged.
						if (buffer == null) {
							buffer = serialPort.readBytes();
						}
					}

					if (buffer != null) {
						// Shows the raw reply before non-digits are stripped.
						System.out.println("BUFFER: " + new String(buffer));
						text = new String(buffer);
						text = text.replaceAll("[^0123456789]", "");
						if (text != null) {
							try {
								DecimalFormat decimal = new DecimalFormat(
										"0.000");
								// Unlike LeituraBalanca, the whole digit string is parsed, e.g.
								// "0123450" gives 123450, then 123.45 after the division,
								// formatted "123.450" with the default locale's separator.
								Float peso = Float.parseFloat(text);
								if (peso != null) {
									peso = peso / 1000;
									text = decimal.format(peso);
								}
							} catch (NumberFormatException ef) {
								Stack.getStack(ef, "Erro - E97028343");
								ef.printStackTrace();
							}
						}

					}

				}

			} catch (SerialPortException ex) {
				Stack.getStack(ex, "Erro - E97241122");
				System.err.println(ex);
			} finally {
				try {
					System.out.println("Port closed: " + serialPort.closePort());
				} catch (SerialPortException e) {
					Stack.getStack(e, "Erro - E94432343");
					e.printStackTrace();
				}
			}
		}
		// text holds the result of the last port that returned bytes, or null if none did; digits
		// that failed to parse, such as an empty string, are printed unformatted.
		System.out.println("PESO: " + text);
	}

}
