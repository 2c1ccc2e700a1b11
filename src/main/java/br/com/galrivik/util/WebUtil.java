package br.com.galrivik.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;

/**
 * Addresses and name of this machine: local IPv4, the public IP as an outside service sees it,
 * host name and the MAC address of the card that holds a given IP.
 */
public class WebUtil {

	public static String getIpLocalMaquina() throws IOException {
		for (NetworkInterface placa : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			if (placa.isUp() && !placa.isLoopback()) {
				for (InetAddress endereco : Collections.list(placa.getInetAddresses())) {
					if (endereco instanceof Inet4Address) {
						return endereco.getHostAddress();
					}
				}
			}
		}
		return InetAddress.getLocalHost().getHostAddress();
	}

	public static String getIpPublico() throws IOException {
		URLConnection conexao = new URL(System.getProperty("servico.ipPublico", "http://checkip.amazonaws.com")).openConnection();
		conexao.setConnectTimeout(5000);
		conexao.setReadTimeout(5000);
		try (BufferedReader leitor = new BufferedReader(new InputStreamReader(conexao.getInputStream()))) {
			return leitor.readLine().trim();
		}
	}

	public static String getNomeMaquinaLocal() throws IOException {
		return InetAddress.getLocalHost().getHostName();
	}

	public static String getMacAddress(String ip) throws IOException {
		NetworkInterface placa = NetworkInterface.getByInetAddress(InetAddress.getByName(ip));
		byte[] mac = placa.getHardwareAddress();
		StringBuilder retorno = new StringBuilder();
		for (int i = 0; i < mac.length; i++) {
			retorno.append(String.format("%02X%s", mac[i], (i < mac.length - 1) ? "-" : ""));
		}
		return retorno.toString();
	}
}
