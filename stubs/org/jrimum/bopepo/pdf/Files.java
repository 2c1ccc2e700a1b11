/*
 * Stand-in for the jrimum bopepo library (org.jrimum.bopepo), which no registry serves.
 * Writes bytes to a file and returns the file.
 */
package org.jrimum.bopepo.pdf;

import java.io.File;
import java.io.IOException;

public final class Files {

	private Files() {
	}

	public static File bytesToFile(File arquivo, byte[] bytes) throws IOException {
		java.nio.file.Files.write(arquivo.toPath(), bytes);
		return arquivo;
	}
}
