package br.com.galrivik.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;

/**
 * Hardware data of this machine kept with its device record: the serial number of the first
 * disk and the AnyDesk id, when AnyDesk is installed.
 */
public class DadosMaquina {

	public static String getHDSerial() throws IOException {
		String[] comando;
		if (OSValidator.isWindows()) {
			comando = new String[] { "wmic", "diskdrive", "get", "serialnumber" };
		} else {
			comando = new String[] { "lsblk", "-dno", "SERIAL" };
		}
		Process processo = new ProcessBuilder(comando).redirectErrorStream(true).start();
		try (BufferedReader leitor = new BufferedReader(new InputStreamReader(processo.getInputStream()))) {
			String linha;
			while ((linha = leitor.readLine()) != null) {
				linha = linha.trim();
				if (!linha.isEmpty() && !linha.equalsIgnoreCase("SerialNumber")) {
					return linha;
				}
			}
		}
		return null;
	}

	public static String getAnydeskId() throws IOException {
		File arquivo;
		if (OSValidator.isWindows()) {
			arquivo = new File("C:\\ProgramData\\AnyDesk\\system.conf");
		} else {
			arquivo = new File("/etc/anydesk/system.conf");
		}
		if (arquivo.exists()) {
			for (String linha : Files.readAllLines(arquivo.toPath())) {
				if (linha.startsWith("ad.anynet.id=")) {
					return linha.substring("ad.anynet.id=".length()).trim();
				}
			}
		}
		return null;
	}
}
