package br.com.galrivik.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs files (NF-e XMLs, reports) into one zip to be attached to an e-mail.
 */
public class ZipArquivos {

	/**
	 * Writes each file into zipFile under its own name and returns zipFile.
	 */
	public static File zipFile(File[] files, File zipFile) throws IOException {
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipFile))) {
			for (File file : files) {
				zip.putNextEntry(new ZipEntry(file.getName()));
				Files.copy(file.toPath(), zip);
				zip.closeEntry();
			}
		}
		return zipFile;
	}
}
