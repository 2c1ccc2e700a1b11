/*
 * Talks to a scale over one fixed serial port through jssc: the constructor only stores the
 * settings, openPort opens the port, applies them and sends one byte of value 5, lePeso returns
 * whatever bytes are buffered (possibly null), and close releases the port, so calls must follow
 * that order.
 */
package br.com.galrivik.balanca;

import jssc.SerialPort;
import jssc.SerialPortException;

public class BalancaService {
	private SerialPort serialPort;
	private String porta;
	private Integer bound;
	private Integer parity;
	private Integer dataBit;
	private Integer stopBit;
	
	public BalancaService (String porta,Integer bound,Integer dataBit,Integer stopBit,Integer parity){
		this.porta=porta;
		this.bound=bound;
		this.parity=parity;
		this.dataBit=dataBit;
		this.stopBit=stopBit;
		this.serialPort = new SerialPort(porta);
	}
	/**
	 * Returns the open state seen right after opening; the parameters are applied and the byte is
	 * written regardless of that value.
	 */
	public Boolean openPort () throws SerialPortException {
		System.out.println("Port opened: " + serialPort.openPort());
		Boolean sucesso=serialPort.isOpened();
		serialPort.setParams(bound,dataBit,stopBit,parity);
		System.out.println("successfully writen to port: "+serialPort.writeBytes(new byte[]{(byte)5}));
		return sucesso; 
	}
	public byte [] lePeso() throws SerialPortException {
		byte buffer []=null;
		buffer = serialPort.readBytes();
		return buffer;
	}
	public void close() throws SerialPortException{
		 serialPort.closePort();
	}
}
