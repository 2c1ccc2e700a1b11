/*
 * Reads a processed NF-e XML from a file path or a string, unmarshals it into TNfeProc with JAXB
 * over a SAX parser that has external entities and external DTD loading switched off, and prints
 * recipient, issuer and item names to standard output. Both public methods go through getNFe, and
 * the file variant first loads the text with lerXML. Every exception is caught in the public
 * methods and shown in a Swing message dialog, so it never reaches the caller.
 */
package br.com.galrivik.util;

import br.com.swconsultoria.nfe.schema_4.consReciNFe.TNfeProc;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import javax.swing.JOptionPane;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.InputSource;

public class NfeXmlReader {
	
	/**
	 * Items are numbered from 1 here, so the first det entry prints as "Item 1".
	 */
	public void lerXmlArquivo(String xmlCaminho) {
		
		try {

			String xml = lerXML(xmlCaminho);

			TNfeProc nfeProc = getNFe(xml);

			if (nfeProc != null) {

				System.out.println("| Destinatario[CNPJ]........: " + nfeProc.getNFe().getInfNFe().getDest().getCNPJ());

				System.out.println("| Destinatario[Nome]........: " + nfeProc.getNFe().getInfNFe().getDest().getXNome());

				System.out.println("| Emitente[CNPJ]............: " + nfeProc.getNFe().getInfNFe().getEmit().getCNPJ());

				System.out.println("| Emitente[Nome]............: " + nfeProc.getNFe().getInfNFe().getEmit().getXNome());

				System.out.println("| ************* Itens do XML ************** |");
				for (int i = 0; i < nfeProc.getNFe().getInfNFe().getDet().size(); i++) {

					System.out.println("| Item "+(i+1)+"[Nome]............: " + nfeProc.getNFe().getInfNFe().getDet().get(i).getProd().getXProd());

				}

			}

		} catch (Exception e) {
			// File, parse and getter-chain failures all end up in this dialog.
			JOptionPane.showMessageDialog(null, "Erro: " + Stack.getStack(e, null));
		}
		
	}
	
	/**
	 * Items are numbered from 0 here, so the first det entry prints as "Item 0".
	 */
	public void lerXml(String xml) {

			try {

				TNfeProc nfeProc = getNFe(xml);

				if (nfeProc != null) {

					System.out.println("| Destinatario[CNPJ]........: " + nfeProc.getNFe().getInfNFe().getDest().getCNPJ());

					System.out.println("| Destinatario[Nome]........: " + nfeProc.getNFe().getInfNFe().getDest().getXNome());

					System.out.println("| Emitente[CNPJ]............: " + nfeProc.getNFe().getInfNFe().getEmit().getCNPJ());

					System.out.println("| Emitente[Nome]............: " + nfeProc.getNFe().getInfNFe().getEmit().getXNome());

					System.out.println("| ************* Itens do XML ************** |");
					for (int i = 0; i < nfeProc.getNFe().getInfNFe().getDet().size(); i++) {

						System.out.println("| Item "+i+"[Nome]............: " + nfeProc.getNFe().getInfNFe().getDet().get(i).getProd().getXProd());

					}

				}

			} catch (Exception e) {
				JOptionPane.showMessageDialog(null, "Erro: " + Stack.getStack(e, null));
			}
			
		}
	
	/**
	 * readLine strips line terminators and the lines are joined with no separator, so "<a>" and
	 * "</a>" on two lines become "<a></a>".
	 */
	private static String lerXML(String fileXML) throws IOException {
		
		String linha = ""; StringBuilder xml = new StringBuilder();

		// Always decodes as UTF-8, whatever encoding the XML prolog declares, because the parser
		// later receives characters and not bytes.
		BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(fileXML), StandardCharsets.UTF_8));

		while ((linha = in.readLine()) != null) {
			xml.append(linha);
		}

		in.close();

		return xml.toString();
		
	}
	
	private static TNfeProc getNFe(String xml) throws Exception {

		try {

			JAXBContext context = JAXBContext.newInstance(TNfeProc.class);

			Unmarshaller unmarshaller = context.createUnmarshaller();

			// Parser sem resolução de entidades externas
			SAXParserFactory parserFactory = SAXParserFactory.newInstance();
			// JAXB needs namespace awareness to match the elements in the schema's namespace.
			parserFactory.setNamespaceAware(true);
			// With these three features off, the parser does not fetch files or URLs that the
			// document names as entities or DTDs.
			parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

			SAXSource source = new SAXSource(parserFactory.newSAXParser().getXMLReader(),
					new InputSource(new StringReader(xml)));

			TNfeProc nfe = unmarshaller.unmarshal(source, TNfeProc.class).getValue();

			return nfe;
			
		} catch (JAXBException ex) {
			
			// Only ex.toString() is kept, as the message, and no cause is attached.
			throw new Exception(ex.toString());
			
		}

	}

}
