/*
 * Stand-in for the jrimum utilix library (org.jrimum.utilix), which no registry serves.
 * Checks on collections.
 */
package org.jrimum.utilix;

import java.util.Collection;

public final class Collections {

	private Collections() {
	}

	public static void checkNotEmpty(Collection<?> colecao, String mensagem) {
		if (!hasElement(colecao)) {
			throw new IllegalArgumentException(mensagem);
		}
	}

	public static boolean hasElement(Collection<?> colecao) {
		return colecao != null && !colecao.isEmpty();
	}
}
