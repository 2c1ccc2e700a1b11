package br.com.galrivik.boleto.retorno.util;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.jrimum.bopepo.pdf.Files;
import org.jrimum.texgit.FlatFile;
import org.jrimum.texgit.Record;
import org.jrimum.texgit.Texgit;

/**
 * Base of the return-file readers: loads the texgit layout named by the subclass from the
 * subclass's package and reads the file's lines into its records.
 */
public abstract class AbstractFlatFile {

	private FlatFile<Record> flatFile;

	/**
	 * Texgit reads the layout from a file, so the resource is copied to a temporary file first.
	 */
	protected AbstractFlatFile(String layout) {
		try {
			File arquivo = File.createTempFile("layout", ".txg.xml");
			arquivo.deleteOnExit();
			flatFile = Texgit.createFlatFile(Files.bytesToFile(arquivo, IOUtils.toByteArray(getClass().getResourceAsStream(layout))));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void read(List<String> linhas) {
		flatFile.read(linhas);
	}

	protected FlatFile<Record> getFlatFile() {
		return flatFile;
	}
}
