/*
 * Swing table model listing MdfeNfe entries with number, series, key, customer and total value.
 * Each cell prefers the linked NfeCabecalho. When that is absent, it falls back to the stored XML,
 * which getValueAt runs through XmlNfeUtil.gZipToXml and getNFeTNfeProc on every call. Parse
 * failures are swallowed, so the XML-based fallbacks then return an empty string. Rows are changed
 * through addMdfeNfe and removeMdfeNfe, which fire a full data-changed event.
 */
package br.com.galrivik.tablemodel;

import br.com.swconsultoria.nfe.schema_4.consReciNFe.TNfeProc;
import br.com.swconsultoria.nfe.util.XmlNfeUtil;
import br.com.galrivik.model.mdfe.MdfeNfe;

import java.io.StringReader;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

public class TableModelMdfeNfe extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private ArrayList<MdfeNfe> listaMdfeNfe;
	private String[] colunas = new String[]{"Numero", "Série", "Chave", "Cliente", "valor"};
	
	public TableModelMdfeNfe(){
		listaMdfeNfe = new ArrayList<MdfeNfe>();
	} 
	
	public void addMdfeNfe(MdfeNfe p) {
		listaMdfeNfe.add(p);
		this.fireTableDataChanged();
	}

	public void removeMdfeNfe(int rowIndex) {
		listaMdfeNfe.remove(rowIndex);
		this.fireTableDataChanged();
	}

	public MdfeNfe getMdfeNfe(int rowIndex) {
		return listaMdfeNfe.get(rowIndex);
	}
	
	@Override
	public int getRowCount() {
		return listaMdfeNfe.size();
	}

	public int getColumnCount() {
		return colunas.length;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		String xml = null;
		TNfeProc wNfe = null;
		// Decoding runs before the switch for every cell, even when the header makes the XML
		// unneeded; any failure leaves wNfe null.
		if (listaMdfeNfe.get(rowIndex).getXml()!=null){
			try {
				xml = XmlNfeUtil.gZipToXml(listaMdfeNfe.get(rowIndex).getXml());
				wNfe = getNFeTNfeProc(xml);
			} catch (Exception e) {				
			}				
		}
		switch (columnIndex) {
		case 0:
			if (listaMdfeNfe.get(rowIndex).getNfeCabecalho()!=null){
				return listaMdfeNfe.get(rowIndex).getNfeCabecalho().getNumeroNota();
			} else {
				try {
					// With no header, the number is read from the parsed XML's ide block; a null
					// wNfe or a missing node throws, and the cell becomes empty.
					return wNfe.getNFe().getInfNFe().getIde().getNNF();
				} catch (Exception e) {
					return "";
				}
			}
		case 1:
			if (listaMdfeNfe.get(rowIndex).getNfeCabecalho()!=null){
				return listaMdfeNfe.get(rowIndex).getNfeCabecalho().getSerie();
			} else {
				try {
					return wNfe.getNFe().getInfNFe().getIde().getSerie();
				} catch (Exception e) {
					return "";
				}
			}
		case 2:
			if (listaMdfeNfe.get(rowIndex).getNfeCabecalho()!=null){
				return listaMdfeNfe.get(rowIndex).getNfeCabecalho().getChaveAcessoNfe();
			} else {
				try {
					// The key fallback reads the entry's own stored key, not the parsed XML.
					return listaMdfeNfe.get(rowIndex).getChaveNfe();
				} catch (Exception e) {
					return "";
				}
			}
		case 3:
			if (listaMdfeNfe.get(rowIndex).getNfeCabecalho()!=null){
				return listaMdfeNfe.get(rowIndex).getNfeCabecalho().getCliente().getRazaoSocial();
			} else {
				try {
					// Without a header this column shows the XML's emitter name, while the header
					// branch shows the customer's legal name.
					return wNfe.getNFe().getInfNFe().getEmit().getXNome();
				} catch (Exception e) {
					return "";
				}
			}
		case 4:
			if (listaMdfeNfe.get(rowIndex).getNfeCabecalho()!=null){
				return "R$ "+String.format("%.2f", listaMdfeNfe.get(rowIndex).getNfeCabecalho().getVNF());
			} else {
				try {
					// Values are prefixed with "R$ " and shown to two decimals, e.g. 1234.5
					// becomes "R$ 1234.50", with the decimal separator set by the default locale.
					return "R$ "+String.format("%.2f", wNfe.getNFe().getInfNFe().getTotal().getICMSTot().getVNF());
				} catch (Exception e) {
					return "";
				}
			}
		default:
			return listaMdfeNfe.get(rowIndex);
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}
	
	/**
	 * Builds a fresh JAXB context per call and unmarshals the XML text through a StAX reader into
	 * TNfeProc. A JAXBException is rewrapped as a plain Exception carrying its text, while other
	 * failures, such as a stream error from the reader, propagate unchanged.
	 */
	private static TNfeProc getNFeTNfeProc ( String xml ) throws Exception{

		try { 
			JAXBContext context = JAXBContext.newInstance (TNfeProc.class );
			Unmarshaller unmarshaller = context.createUnmarshaller();
			// DTDs and external entities are disabled while reading the stored XML
			XMLInputFactory inputFactory = XMLInputFactory.newInstance();
			inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
			inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
			XMLStreamReader reader = inputFactory.createXMLStreamReader(new StringReader (xml ));
			TNfeProc nfe = unmarshaller.unmarshal (reader, TNfeProc.class ).getValue();	
			return nfe; 
		}catch ( JAXBException ex ){
			throw new Exception(ex.toString()); 
		}	 
	}
}
