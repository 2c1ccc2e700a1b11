/*
 * Manual check that reads one weight through BalancaService from a fixed Linux device at 9600
 * baud, 8 data bits, one stop bit and parity 0, then prints it in kilograms.
 */
package br.com.galrivik.balanca;

import br.com.galrivik.util.Stack;

import java.text.DecimalFormat;

import jssc.SerialPort;
import jssc.SerialPortException;

public class testeBalanca {

	public static void main(String[] args) throws SerialPortException,
			InterruptedException {
		String text = null;
		LeituraBalanca leitura = new LeituraBalanca();
		String porta = "/dev/ttyUSB0";
		BalancaService balanca = new BalancaService(porta,9600,8,1,0);
		Boolean sucesso = balanca.openPort();
		if (sucesso) {
			
			//aguarda meio segundo para a recepção dos bytes
			Thread.sleep(500);
			// A single read after the wait, with no retry, so bytes that arrive later are not
			// included.
			text = new String(balanca.lePeso());
         	text = text.replaceAll("[^0123456789]", "");				
		}
		balanca.close();
		try {
			DecimalFormat decimal = new DecimalFormat("0.000");
			// The whole digit string counts as grams, e.g. "012345" parses to 12345 and becomes
			// 12.345, printed with the default locale's separator.
			Float peso = Float.parseFloat(text);
			peso=peso/1000;
			text = decimal.format(peso);
		} catch (NumberFormatException ef) {
			Stack.getStack(ef, "Erro - E970283eyrr43");
			ef.printStackTrace();
		}

		System.out.println("Peso: " + text + " Kg");
	}

}
