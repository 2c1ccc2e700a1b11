/*
 * Stand-in for the jrimum texgit library (org.jrimum.texgit), which no registry serves.
 * Reads a *.txg.xml layout and gives a FlatFile that writes and reads its fixed-width records.
 *
 * Layout format:
 *   <layout name="..." length="400">
 *     <record name="Header">
 *       <field name="Campo" length="2" type="text|int|decimal|date" scale="2" format="ddMMyy"
 *              pad="zero|blank" value="default" id="true"/>
 *       ...
 *   Fields follow one another from column 1. type defaults to text; scale (decimal, implied
 *   decimals) to 2; format (date) to ddMMyy; pad to blank on the right for text and zeros on the
 *   left for the other types. A field without name is filler holding its value. On reading, a
 *   line belongs to the record whose id fields hold their value.
 */
package org.jrimum.texgit;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public final class Texgit {

	private Texgit() {
	}

	public static FlatFile<Record> createFlatFile(File layout) {
		try {
			Element raiz = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(layout).getDocumentElement();
			Map<String, List<Record.Campo>> registros = new LinkedHashMap<>();
			NodeList recs = raiz.getElementsByTagName("record");
			for (int i = 0; i < recs.getLength(); i++) {
				Element rec = (Element) recs.item(i);
				List<Record.Campo> campos = new ArrayList<>();
				NodeList fields = rec.getElementsByTagName("field");
				for (int j = 0; j < fields.getLength(); j++) {
					campos.add(new Record.Campo((Element) fields.item(j)));
				}
				registros.put(rec.getAttribute("name"), campos);
			}
			return new FlatFile<Record>(registros);
		} catch (ParserConfigurationException | SAXException | IOException e) {
			throw new IllegalArgumentException("Layout inválido: " + layout, e);
		}
	}
}
