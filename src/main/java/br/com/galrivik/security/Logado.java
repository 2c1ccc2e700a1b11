/*
 * Keeps the logged-in session's state in static fields: company, user, two server addresses, the
 * last directory, the pdv, backupNuvemLogin and sincNuvemLogin flags, a pending flag and the
 * backup day count. Any code in the program reads and writes this one shared copy through the
 * static getters and setters. Values stay until a setter replaces them. Only the backup day count
 * is adjusted on the way out.
 */
package br.com.galrivik.security;

import br.com.galrivik.model.Empresa;
import br.com.galrivik.model.Usuario;

public class Logado {
	private static Empresa empresa;
	private static Usuario usuario;
	private static String ipServidorLocal;
	private static String ipServidorWeb;
	private static String ultimoDiretorio;

	private static boolean pdv;
	private static boolean backupNuvemLogin;
	private static boolean sincNuvemLogin;

	/**
	 * Starts at 10 until setDiasBackup replaces it. The lower bound is enforced by the getter, not
	 * by the setter.
	 */
	private static int diasBackup = 10;

	/**
	 * Read and written through isPendenteAtualizacao and setPendenteAtualizacao, whose names are
	 * spelled without the accent.
	 */
	private static boolean pendenteAtualização = false;

	public static Empresa getEmpresa() {
		return empresa;
	}

	public static void setEmpresa(Empresa empresa) {
		Logado.empresa = empresa;
	}

	public static Usuario getUsuario() {
		return usuario;
	}

	public static void setUsuario(Usuario usuario) {
		Logado.usuario = usuario;
	}

	public static boolean isPdv() {
		return pdv;
	}

	public static void setPdv(boolean pdv) {
		Logado.pdv = pdv;
	}

	public static int getDiasBackup() {
		// Clamps on read and stores the clamped value back. After setDiasBackup(3), this returns 5
		// and the field holds 5 from then on, while setDiasBackup(12) returns 12 unchanged. Zero
		// and negative values also become 5.
		if (diasBackup < 5) {
			diasBackup = 5;
		}
		return diasBackup;
	}

	public static void setDiasBackup(int diasBackup) {
		Logado.diasBackup = diasBackup;
	}

	public static boolean isBackupNuvemLogin() {
		return backupNuvemLogin;
	}

	public static void setBackupNuvemLogin(boolean backupNuvemLogin) {
		Logado.backupNuvemLogin = backupNuvemLogin;
	}

	public static boolean isSincNuvemLogin() {
		return sincNuvemLogin;
	}

	public static void setSincNuvemLogin(boolean sincNuvemLogin) {
		Logado.sincNuvemLogin = sincNuvemLogin;
	}

	public static String getIpServidorLocal() {
		return ipServidorLocal;
	}

	public static void setIpServidorLocal(String ipServidorLocal) {
		Logado.ipServidorLocal = ipServidorLocal;
	}

	public static String getIpServidorWeb() {
		return ipServidorWeb;
	}

	public static void setIpServidorWeb(String ipServidorWeb) {
		Logado.ipServidorWeb = ipServidorWeb;
	}

	public static boolean isPendenteAtualizacao() {
		return pendenteAtualização;
	}

	public static void setPendenteAtualizacao(boolean pendenteAtualização) {
		Logado.pendenteAtualização = pendenteAtualização;
	}

	public static String getUltimoDiretorio() {
		return ultimoDiretorio;
	}

	public static void setUltimoDiretorio(String ultimoDiretorio) {
		Logado.ultimoDiretorio = ultimoDiretorio;
	}

}
