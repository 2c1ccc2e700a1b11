// Stand-in for the serial scale that balanca.LeituraBalanca reads: a pseudo-terminal pair made by socat, whose program end is linked where jssc lists serial ports (default /dev/ttyUSB0), and on whose device end each request byte 5 is answered with STX, the weight in grams as five digits, ETX.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.math.BigDecimal;

import jssc.SerialPort;
import jssc.SerialPortException;

public class BalancaStandIn implements AutoCloseable {

	private final Process socat;
	private final SerialPort dispositivo;

	public static void main(String[] args) throws Exception {
		String porta = args.length > 1 ? args[1] : "/dev/ttyUSB0";
		BalancaStandIn balanca = new BalancaStandIn(porta, new BigDecimal(args.length > 0 ? args[0] : "1.250"));
		System.out.println("Balança stand-in em " + porta);
		Runtime.getRuntime().addShutdownHook(new Thread(balanca.socat::destroy));
		balanca.socat.waitFor();
	}

	public BalancaStandIn(String porta, BigDecimal pesoKg) throws Exception {
		String ladoDispositivo = "/tmp/balanca-dispositivo-" + ProcessHandle.current().pid();
		socat = new ProcessBuilder("socat", "-d", "-d", "pty,raw,echo=0,link=" + porta,
				"pty,raw,echo=0,link=" + ladoDispositivo).start();
		BufferedReader log = new BufferedReader(new InputStreamReader(socat.getErrorStream()));
		for (String linha = log.readLine(); linha != null && !linha.contains("starting data transfer loop"); linha = log.readLine()) {
		}
		String quadro = String.format("\u0002%05d\u0003", pesoKg.movePointRight(3).intValue());
		dispositivo = new SerialPort(ladoDispositivo);
		dispositivo.openPort();
		dispositivo.setParams(9600, 8, 1, 0);
		dispositivo.addEventListener(evento -> {
			try {
				byte[] recebido = dispositivo.readBytes();
				for (int i = 0; recebido != null && i < recebido.length; i++) {
					if (recebido[i] == 5) {
						dispositivo.writeString(quadro);
					}
				}
			} catch (SerialPortException e) {
				e.printStackTrace();
			}
		}, SerialPort.MASK_RXCHAR);
	}

	@Override
	public void close() throws SerialPortException {
		dispositivo.closePort();
		socat.destroy();
	}
}
