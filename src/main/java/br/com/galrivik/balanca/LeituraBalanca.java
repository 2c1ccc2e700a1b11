/*
 * Reads a weight from a serial scale: a single byte of value 5 is sent, and the reply is reduced
 * to digits and formatted as kilograms. The port and speed come from a balanca.xml file read by
 * lerArquivoBalancaXml, which both public methods call first and which fills porta and velocidade.
 * executaLeituraPorSistema uses only the configured port on systems other than Linux and macOS and
 * scans every listed port on those two, while executaLeituraTodosSistemas scans every port on any
 * system. Both methods build their result in the shared text field and return it.
 */
package br.com.galrivik.balanca;

import br.com.galrivik.util.OSValidator;
import br.com.galrivik.util.Stack;
import br.com.galrivik.viewDialog.AlertaAtencao;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;

import jssc.SerialPort;
import jssc.SerialPortException;
import jssc.SerialPortList;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class LeituraBalanca {
	private String porta;
	private String velocidade;

	/**
	 * Replaced by a new SerialPort for each attempt and closed in the matching finally block.
	 */
	private SerialPort serialPort;
	/**
	 * Not reset at the start of a call, so a call in which no port returns bytes gives back
	 * whatever an earlier call left here, or null on the first call.
	 */
	private String text = null;

	/**
	 * The read methods overwrite these defaults when they load the XML, and fall back to COM1
	 * rather than COM3 when loading fails.
	 */
	public LeituraBalanca() {
		porta = "COM3";
		velocidade = "9600";
	}

	/**
	 * Returns the last weight formatted as "0.000", or null when no port produced data or the reply
	 * held fewer than five digits; on Linux and macOS every listed port is tried, so a later port
	 * overwrites text.
	 */
	public String executaLeituraPorSistema() throws InterruptedException {
		// The first branch runs for any system name other than these two.
		if (!OSValidator.retornarSistema().equals("linux")
				&& !OSValidator.retornarSistema().equals("mac os x")) {
			try {
				// lê arquivo xml com a configuração
				this.lerArquivoBalancaXml();
			} catch (Exception e) {
				// Any exception while loading, including the NullPointerException thrown when the
				// file could not be parsed and the document stayed null, ends up here.
				porta = "COM1";
				velocidade = "9600";
			}
			// no windows usa somente a porta configurada
			serialPort = new SerialPort(porta);
			try {
				Boolean sucesso = serialPort.openPort();
				System.out.println("Port opened: " + sucesso);
				// The speed is parsed from the text in velocidade, so a non-numeric value throws
				// NumberFormatException, which these catches do not handle; it leaves the method
				// after the finally closes the port.
				System.out.println("Params setted: "
						+ serialPort.setParams(Integer
								.parseInt(this.velocidade), 8, 1, 0)); // SerialPort.STOPBITS_1,
																		// SerialPort.PARITY_NONE
				// Write data to port
				System.out.println("successfully writen to port: "
						+ serialPort.writeBytes(new byte[] { (byte) 5 }));
				
				//aguarda meio segundo para a recepção dos bytes
				Thread.sleep(500);

				// The byte is written and the half-second wait happens before sucesso is tested,
				// so the test only decides whether the reply is read.
				if (sucesso) {
					byte[] buffer = null;
					// readBytes gives null while nothing is buffered, so this countdown keeps
					// polling until an array arrives and then skips the read for the remaining
					// iterations; if all million pass with nothing, buffer stays null and text
					// keeps its previous value.
					for (int j = 1000000; j > 0; j--) {
						if (buffer == null) {
							buffer = serialPort.readBytes();
						}
					}
					if (buffer != null) {
						text = new String(buffer);
						// Keeps only decimal digits, so signs, separators, letters and control
						// bytes vanish, e.g. "+01.234" becomes "01234".
						text = text.replaceAll("[^0123456789]", "");
						if (text != null) {
							try {
								DecimalFormat decimal = new DecimalFormat(
										"0.000");
								// Takes the first five digits as grams, e.g. "0123450" gives
								// "01234", which becomes 1234 / 1000 = 1,234 with a locale decimal
								// separator.
								Float peso = Float
										.parseFloat(text.substring(0, 5));
								if (peso != null) {
									peso = peso / 1000;
									text = decimal.format(peso);
								}
							} catch (NumberFormatException e) {
								// On this path text is left as the digits-only string rather than
								// a formatted weight.
								Stack.getStack(e, "Erro - E97028343443");
								e.printStackTrace();
							} catch (StringIndexOutOfBoundsException e) {
								Stack.getStack(e, "Erro - E97028343443");
								text = null;
								e.printStackTrace();
							}
						}
					}
				}
			} catch (SerialPortException ex) {
				Stack.getStack(ex, "Erro - E97241324122");
				System.err.println(ex);
			} finally {
				try {
					System.out.println("Port closed: "
							+ serialPort.closePort());
				} catch (SerialPortException e) {
					Stack.getStack(e, "Erro - E9443234343");
					e.printStackTrace();
				}
			}
		} else {
			try {
				// lê arquivo xml com a configuração
				this.lerArquivoBalancaXml();
			} catch (Exception e) {
				porta = "COM1";
				velocidade = "9600";
			}
			// In this branch porta is not consulted; every name that SerialPortList reports is
			// tried in order with the configured speed.
			String[] portNames = SerialPortList.getPortNames();
			System.out.println("portNames len: " + portNames.length);
			for (int i = 0; i < portNames.length; i++) {
				System.out.println("port" + i + ": " + portNames[i]);
			}
			for (int i = 0; i < portNames.length; i++) {
				System.out.println("port: " + portNames[i]);
				// Each attempt is independent: an exception is logged and the loop continues with
				// the next port.
				serialPort = new SerialPort(portNames[i]);
				try {
					Boolean sucesso = serialPort.openPort();
					System.out.println("Port opened: " + sucesso);
					System.out.println("Params setted: "
							+ serialPort.setParams(Integer
									.parseInt(this.velocidade), 8, 1, 0)); // SerialPort.STOPBITS_1,
																			// SerialPort.PARITY_NONE
					System.out.println("successfully writen to port: "
							+ serialPort.writeBytes(new byte[] { (byte) 5 }));
					//aguarda meio segundo para a recepção dos bytes
					Thread.sleep(500);
					if (sucesso) {
						byte[] buffer = null;
						for (int j = 1000000; j > 0; j--) {
							if (buffer == null) {
								buffer = serialPort.readBytes();
							}
						}
						if (buffer != null) {
							text = new String(buffer);
							text = text.replaceAll("[^0123456789]", "");
							if (text != null) {
								try {
									DecimalFormat decimal = new DecimalFormat(
											"0.000");
									Float peso = Float
											.parseFloat(text.substring(0, 5));
									if (peso != null) {
										peso = peso / 1000;
										text = decimal.format(peso);
									}
								} catch (NumberFormatException e) {
									Stack.getStack(e, "Erro - E97028343");
									e.printStackTrace();
								} catch (StringIndexOutOfBoundsException e) {
									Stack.getStack(e, "Erro - E97028343");
									text = null;
									e.printStackTrace();
								}
							}
						}
					}
				} catch (SerialPortException ex) {
					Stack.getStack(ex, "Erro - E97241122");
					System.err.println(ex);
				} finally {
					try {
						System.out.println("Port closed: "
								+ serialPort.closePort());
					} catch (SerialPortException e) {
						Stack.getStack(e, "Erro - E94432343");
						e.printStackTrace();
					}
				}

			}
		}
		return text;
	}

	/**
	 * Same scan as the Linux and macOS branch of executaLeituraPorSistema, but run on every
	 * system, so on Windows every COM port is probed instead of only the configured one; the
	 * result is the text left by the last port that returned bytes, null if that reply had fewer
	 * than five digits.
	 */
	public String executaLeituraTodosSistemas() throws InterruptedException {
		try {
			// lê arquivo xml com a configuração
			this.lerArquivoBalancaXml();
		} catch (Exception e) {
			porta = "COM1";
			velocidade = "9600";
		}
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
				System.out.println("Params setted: "
						+ serialPort.setParams(Integer
								.parseInt(this.velocidade), 8, 1, 0)); // SerialPort.STOPBITS_1,
																		// SerialPort.PARITY_NONE
				System.out.println("successfully writen to port: "
						+ serialPort.writeBytes(new byte[] { (byte) 5 }));
				//aguarda meio segundo para a recepção dos bytes
				Thread.sleep(500);
				if (sucesso) {
					byte[] buffer = null;
					for (int j = 1000000; j > 0; j--) {
						if (buffer == null) {
							buffer = serialPort.readBytes();
						}
					}
					if (buffer != null) {
						text = new String(buffer);
						text = text.replaceAll("[^0123456789]", "");
						if (text != null) {
							try {
								DecimalFormat decimal = new DecimalFormat(
										"0.000");
								// Only the first five digits count, e.g. "0012345" gives "00123",
								// then 123 / 1000 = 0.123, formatted "0.123" with the default
								// locale's separator.
								Float peso = Float.parseFloat(text.substring(
										0, 5));
								if (peso != null) {
									peso = peso / 1000;
									text = decimal.format(peso);
								}
							} catch (NumberFormatException e) {
								Stack.getStack(e, "Erro - E97028343");
								e.printStackTrace();
							} catch (StringIndexOutOfBoundsException e) {
								Stack.getStack(e, "Erro - E97028343");
								text = null;
								e.printStackTrace();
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
		return text;
	}

	/**
	 * Picks a fixed path by operating system, parses it with SAXBuilder and copies porta and
	 * velocidade from the children of the root element; nothing is returned, so callers see the
	 * result only through those two fields.
	 */
	private void lerArquivoBalancaXml() {
		File arquivo = null;
		if (OSValidator.retornarSistema().equals("linux")
				|| OSValidator.retornarSistema().equals("mac os x")) {
			// diretorio linux
			try {
				// new File only builds a path and does not check the disk, so a missing file shows
				// up later, when builder.build runs.
				arquivo = new File("/opt/GalriVik/conf/balanca.xml");
			} catch (Exception e) {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao
						.setTpMensagem("Arquivo de configuração não encontrado - /opt/GalriVik/conf/balanca.xml: /n"
								+ Stack.getStack(e, null));
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		} else {
			// diretorio windows
			try {
				arquivo = new File("c:\\GalriVik\\conf\\balanca.xml");
			} catch (Exception e) {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao
						.setTpMensagem("Arquivo de configuração não encontrado - c:\\GalriVik\\conf\\balanca.xml: /n"
								+ Stack.getStack(e, null));
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		}
		// instancia objeto para manipulação do xml
		SAXBuilder builder = new SAXBuilder();
		// não resolve entidades externas
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document doc = null;
		try {
			// A missing or malformed file is only printed here; doc stays null and getRootElement
			// below throws NullPointerException, which the calling methods catch to fall back to
			// COM1 at 9600.
			doc = builder.build(arquivo);
		} catch (JDOMException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// obtém o elemento raiz
		Element configuracao = doc.getRootElement();
		// cria uma lista para percorrer os filhos do elemento raiz
		List conf = configuracao.getChildren();
		Iterator i = conf.iterator();
		// percorre a lista de filhos do elemento raiz
		while (i.hasNext()) {
			// With several children, each overwrites porta and velocidade, so the last one wins;
			// getChildText gives null for an absent element, and that null then reaches SerialPort
			// or Integer.parseInt.
			Element balanca = (Element) i.next();
			porta = balanca.getChildText("portaBalanca");
			velocidade = balanca.getChildText("velocidadeComunicacaoBalanca");
		}
	}

}
