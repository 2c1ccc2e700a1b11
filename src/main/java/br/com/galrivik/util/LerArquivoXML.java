/*
 * Loads one XML file into a JDOM document when the object is built, then answers queries about it
 * through getters. Most getters evaluate a fixed XPath that starts at an nfeProc element and
 * return the text of the first match; one getter returns an attribute instead. The parsed document
 * d is the only shared state: the constructor must succeed before any getter can return a value,
 * and getters only read d, so they can be called in any order and any number of times. Failures
 * become a null return, most of them after a modal message dialog.
 */
package br.com.galrivik.util;

import java.io.File;

import javax.swing.JOptionPane;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.xpath.XPath;

/**
 * Each instance is bound to the single file parsed in its constructor, and d is private and set
 * nowhere else, so reading another file takes a new instance.
 */
public class LerArquivoXML {
    
    /**
     * Used only by the constructor; after the document is built, no getter touches the builder
     * again.
     */
    private SAXBuilder sb;
    /**
     * Shared by every getter and left null when the parse fails. In that case each getter's call
     * to d.getRootElement() throws NullPointerException, and its catch turns that into a null
     * result.
     */
    private Document d;
    
    /**
     * arquivo is a file-system path handed to java.io.File. A missing, unreadable or malformed
     * file is reported in a dialog with the exception message, and the object is still created
     * with d left null, so the caller gets no exception from this constructor.
     */
    public LerArquivoXML(String arquivo) {
        try {
          
            sb = new SAXBuilder();
            // Do not resolve external entities from the file
            sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
            sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // Both features are set before build because they only affect parses that start
            // afterwards. build reads the whole file into an in-memory tree.
            d = sb.build(new File(arquivo));
         
        } catch (Exception e) {
            // showMessageDialog with a null parent is modal and blocks the constructing thread
            // until the user closes it.
            JOptionPane.showMessageDialog(null, "Exceção ao processar arquivo! "+ e.getMessage());
        }
    }    
    /**
     * The leading // lets each path match an nfeProc at any depth, so the context node passed
     * later does not narrow the search. These path fields are non-final and package-private, so
     * code in the same package could replace a path before a getter reads it.
     */
    String UFemit = "//k:nfeProc/k:NFe/k:infNFe/k:emit/k:enderEmit/k:UF";
    String cnpjEmit = "//k:nfeProc/k:NFe/k:infNFe/k:emit/k:CNPJ";
    String emitente = "//k:nfeProc/k:NFe/k:infNFe/k:emit/k:xNome";
    String endEmitente = "//k:nfeProc/k:NFe/k:infNFe/k:emit/k:enderEmit/k:xLgr";
    String NumEmitente = "//k:nfeProc/k:NFe/k:infNFe/k:emit/k:enderEmit/k:nro";
    String CplEmitente = "//k:nfeProc/k:NFe/k:infNFe/k:emit/k:enderEmit/k:xCpl";
    String BairroEmitente = "//k:nfeProc/k:NFe/k:infNFe/k:emit/k:enderEmit/k:xBairro";
    String MunEmitente = "//k:nfeProc/k:NFe/k:infNFe/k:emit/k:enderEmit/k:xMun";
    String CEPEmitente = "//k:nfeProc/k:NFe/k:infNFe/k:emit/k:enderEmit/k:CEP";
    
    /**
     * Shared pattern of the field-based getters: compile the path, bind k, take the first match in
     * document order, and return its text as stored, untrimmed. If the file held two enderEmit/UF
     * elements, the first one's text would be returned.
     */
    public String getUFemit() {
        try {
            // A new XPath object is compiled on every call; nothing is cached between calls or
            // between getters.
            XPath xPath = XPath.newInstance(UFemit);
            // Binding k to the root element's own namespace URI is what lets the prefixed steps
            // match elements in the document's namespace. Without it the prefix could not be
            // resolved and the call would end in the catch.
            xPath.addNamespace("k", d.getRootElement().getNamespaceURI());
            // selectSingleNode returns null when nothing matches. The cast still passes, and the
            // next line then throws NullPointerException, so an absent element leads to the dialog
            // and a null result.
            Element node = (Element) xPath.selectSingleNode(d.getRootElement());
            return node.getText();
        } catch (Exception e) {
            // Every failure (a null d, an absent element, a match that is not an Element) is
            // reported the same way and yields null, so callers cannot tell the causes apart from
            // the return value.
            JOptionPane.showMessageDialog(null, "Erro ao processar arquivo! "+ e.getMessage());
            return null;
        }
    }
    /**
     * Same steps as getUFemit, applied to the issuer's xNome.
     */
    public String getEmitente() {
        try {
            XPath xPath = XPath.newInstance(emitente);
            xPath.addNamespace("k", d.getRootElement().getNamespaceURI());
            Element node = (Element) xPath.selectSingleNode(d.getRootElement());
            return node.getText();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Erro ao processar arquivo! "+ e.getMessage());
            return null;
        }
    }
    
    /**
     * Returns the CNPJ text exactly as stored; no formatting or digit check is applied here.
     */
    public String getCnpjEmit() {
        try {
            XPath xPath = XPath.newInstance(cnpjEmit);
            xPath.addNamespace("k", d.getRootElement().getNamespaceURI());
            Element node = (Element) xPath.selectSingleNode(d.getRootElement());
            return node.getText();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Erro ao processar arquivo! "+ e.getMessage());
            return null;
        }
    }
    /**
     * Returns only the street element xLgr; the number and complement come from separate getters.
     */
    public String getEndEmitente() {
        try {
            XPath xPath = XPath.newInstance(endEmitente);
            xPath.addNamespace("k", d.getRootElement().getNamespaceURI());
            Element node = (Element) xPath.selectSingleNode(d.getRootElement());
            return node.getText();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Erro ao processar arquivo! "+ e.getMessage());
            return null;
        }
    }
    
    /**
     * The number is returned as text, not parsed, so a non-numeric value passes through unchanged.
     */
    public String getNumEmitente() {
        try {
            XPath xPath = XPath.newInstance(NumEmitente);
            xPath.addNamespace("k", d.getRootElement().getNamespaceURI());
            Element node = (Element) xPath.selectSingleNode(d.getRootElement());
            return node.getText();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Erro ao processar arquivo! "+ e.getMessage());
            return null;
        }
    }
    
    /**
     * When the issuer address has no xCpl element, this shows a dialog and returns null rather
     * than an empty string.
     */
    public String getCplEmitente() {
        try {
            XPath xPath = XPath.newInstance(CplEmitente);
            xPath.addNamespace("k", d.getRootElement().getNamespaceURI());
            Element node = (Element) xPath.selectSingleNode(d.getRootElement());
            return node.getText();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Erro ao processar arquivo! "+ e.getMessage());
            return null;
        }
    }
    
    public String getBairroEmitente() {
        try {
            XPath xPath = XPath.newInstance(BairroEmitente);
            xPath.addNamespace("k", d.getRootElement().getNamespaceURI());
            Element node = (Element) xPath.selectSingleNode(d.getRootElement());
            return node.getText();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Erro ao processar arquivo! "+ e.getMessage());
            return null;
        }
    }
    
    /**
     * Same steps as the other issuer getters, applied to xMun.
     */
    public String getMunEmitente() {
        try {
            XPath xPath = XPath.newInstance(MunEmitente);
            xPath.addNamespace("k", d.getRootElement().getNamespaceURI());
            Element node = (Element) xPath.selectSingleNode(d.getRootElement());
            return node.getText();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Erro ao processar arquivo! "+ e.getMessage());
            return null;
        }
    }
    
    /**
     * Returns the postal code exactly as written in the file, with no separator added or removed.
     */
    public String getCEPEmitente() {
        try {
            XPath xPath = XPath.newInstance(CEPEmitente);
            xPath.addNamespace("k", d.getRootElement().getNamespaceURI());
            Element node = (Element) xPath.selectSingleNode(d.getRootElement());
            return node.getText();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Erro ao processar arquivo! "+ e.getMessage());
            return null;
        }
    }
    
    /**
     * Recipient paths mirror the issuer ones, going through dest and enderDest instead of emit and
     * enderEmit; none of them points at a recipient xCpl.
     */
    String UFdest = "//k:nfeProc/k:NFe/k:infNFe/k:dest/k:enderDest/k:UF";
    String cnpjDest = "//k:nfeProc/k:NFe/k:infNFe/k:dest/k:CNPJ";
    String destinatario = "//k:nfeProc/k:NFe/k:infNFe/k:dest/k:xNome";
    String enddestinatario = "//k:nfeProc/k:NFe/k:infNFe/k:dest/k:enderDest/k:xLgr";
    String Numdestinatario = "//k:nfeProc/k:NFe/k:infNFe/k:dest/k:enderDest/k:nro";
    String Bairrodestinatario = "//k:nfeProc/k:NFe/k:infNFe/k:dest/k:enderDest/k:xBairro";
    String Mundestinatario = "//k:nfeProc/k:NFe/k:infNFe/k:dest/k:enderDest/k:xMun";
    String CEPdestinatario = "//k:nfeProc/k:NFe/k:infNFe/k:dest/k:enderDest/k:CEP";
     
    /**
     * Same evaluation as the issuer getters, applied to the recipient's UF.
     */
    public String getUFDest() {
        
        try {
            XPath xPath = XPath.newInstance(UFdest);
            xPath.addNamespace("k", d.getRootElement().getNamespaceURI());
            Element node = (Element) xPath.selectSingleNode(d.getRootElement());
            return node.getText();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Erro ao processar arquivo! "+ e.getMessage());
            return null;
        }
    }
    
    public String getDestinatario() {
        try {
            XPath xPath = XPath.newInstance(destinatario);
            xPath.addNamespace("k", d.getRootElement().getNamespaceURI());
            Element node = (Element) xPath.selectSingleNode(d.getRootElement());
            return node.getText();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Erro ao processar arquivo! "+ e.getMessage());
            return null;
        }
    }
    
    /**
     * Reads dest/CNPJ only; if dest has no CNPJ child, the result is a dialog and null.
     */
    public String getCNPJDest() {
        try {
            XPath xPath = XPath.newInstance(cnpjDest);
            xPath.addNamespace("k", d.getRootElement().getNamespaceURI());
            Element node = (Element) xPath.selectSingleNode(d.getRootElement());
            return node.getText();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Erro ao processar arquivo! "+ e.getMessage());
            return null;
        }
    }
    
    /**
     * Inline copy of the steps in lerTexto, so its behaviour on failure is identical.
     */
    public String getEnddestinatario() {
        try {
            XPath xPath = XPath.newInstance(enddestinatario);
            xPath.addNamespace("k", d.getRootElement().getNamespaceURI());
            Element node = (Element) xPath.selectSingleNode(d.getRootElement());
            return node.getText();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Erro ao processar arquivo! "+ e.getMessage());
            return null;
        }
    }
    
    /**
     * Delegates to lerTexto, so it behaves exactly like the inline getters above, dialog on
     * failure included.
     */
    public String getNumdestinatario() {
      return  lerTexto(Numdestinatario);
    }
    
    public String getCpldestinatario() {
      return null;
    }
    
    /**
     * Same delegation as getNumdestinatario, for xBairro under enderDest.
     */
    public String getBairrodestinatario() {
      return  lerTexto(Bairrodestinatario);
    }
    
    public String getMundestinatario() {
      return  lerTexto(Mundestinatario);
    }
    
    /**
     * Delegates to lerTexto; the CEP text comes back unmodified.
     */
    public String getCEPdestinatario() {
      return  lerTexto(CEPdestinatario);
    }
    
    /**
     * Shared helper: evaluates caminho against d with k bound to the root namespace and returns
     * the first match's text, or shows a dialog and returns null. caminho must be a complete XPath
     * that uses no prefix other than k.
     */
    private String lerTexto(String caminho) {
        try {
            XPath xPath = XPath.newInstance(caminho);
            xPath.addNamespace("k", d.getRootElement().getNamespaceURI());
            Element node = (Element) xPath.selectSingleNode(d.getRootElement());
            return node.getText();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Erro ao processar arquivo! "+ e.getMessage());
            return null;
        }
    }
    
    /**
     * nNF comes from the ide block under infNFe. The key path instead leaves NFe and goes through
     * protNFe/infProt, a sibling branch under nfeProc, so a file without protNFe gives null for
     * the key while the number still resolves.
     */
    String NunNFe = "//k:nfeProc/k:NFe/k:infNFe/k:ide/k:nNF";
    String ChaveNFe = "//k:nfeProc/k:protNFe/k:infProt/k:chNFe";
    
    /**
     * The number is returned as text, so any leading zeros in the file are kept.
     */
    public String getNunNFe() {
        
        try {
            XPath xPath = XPath.newInstance(NunNFe);
            xPath.addNamespace("k", d.getRootElement().getNamespaceURI());
            Element node = (Element) xPath.selectSingleNode(d.getRootElement());
            return node.getText();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Erro ao processar arquivo! "+ e.getMessage());
            return null;
        }
    }
    public String getChaveNFe() {
        try {
            XPath xPath = XPath.newInstance(ChaveNFe);
            xPath.addNamespace("k", d.getRootElement().getNamespaceURI());
            Element node = (Element) xPath.selectSingleNode(d.getRootElement());
            return node.getText();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Erro ao processar arquivo! "+ e.getMessage());
            return null;
        }
    }
  
    /**
     * The item paths below have no position predicate. Except for getNumitem, they always read
     * the first det in document order, whatever posicao is passed.
     */
    String numitem = "//k:nfeProc/k:NFe/k:infNFe/k:det";
    String numproduto;
    String codProduto = "//k:nfeProc/k:NFe/k:infNFe/k:det/k:prod/k:cProd";
   
    /**
     * Like codProduto, these item paths select det elements without a predicate; on a multi-item
     * file the first match in document order wins.
     */
    String NCM = "//k:nfeProc/k:NFe/k:infNFe/k:det/k:prod/k:NCM";
    String undproduto = "//k:nfeProc/k:NFe/k:infNFe/k:det/k:prod/k:uCom";
    String qtdproduto = "//k:nfeProc/k:NFe/k:infNFe/k:det/k:prod/k:qCom";
    String vlundproduto = "//k:nfeProc/k:NFe/k:infNFe/k:det/k:prod/k:vUnCom";
    String vlproduto = "//k:nfeProc/k:NFe/k:infNFe/k:det/k:prod/k:vProd";
    String undtributaria = "//k:nfeProc/k:NFe/k:infNFe/k:det/k:prod/k:uTrib";
    String qtdtributaria = "//k:nfeProc/k:NFe/k:infNFe/k:det/k:prod/k:qTrib";
    String vltributaria = "//k:nfeProc/k:NFe/k:infNFe/k:det/k:prod/k:vUnTrib";
    String ns = "nItem=1";
    /**
     * The fields from here to modfrete hold no XPath. Their getters at the end of the class return
     * the field as is and never consult the document.
     */
    String indtot;
    String origem;
    String codICMS;
  
    String modBCICMS;
    String vlBCICMS;
    String porcICMS;
    String vlICMS;
    String codPIS;
    String vBCPIS;
    String porcPIS;
    String vlPIS;
    String codCOFINS;
    String vlBCCOFINS;
    String porcCOFINS;
    String vlCOFINS;
    String vlBCICMStotal;
    String vlICMStotal;
    String vlSTtotal;
    String vlprodutototal;
    String vlfretetotal;
    String vlsegurototal;
    String vldescontototal;
    String vlIItotal;
    String vlIPItotal;
    String vlPIStotal;
    String vlCOFINStotal;
    String vloutrostotal;
    String vlnotatotal;
    String modfrete;
    
    
    /**
     * Returns the nItem attribute of det[posicao]. posicao is 1-based, as in XPath.
     */
    public String getNumitem(int posicao) {
        try {
            // For posicao 2 the path becomes ...k:infNFe/k:det[2], the second det child of infNFe.
            // A posicao of 0, a negative value, or one past the last item selects nothing, so it
            // ends in the dialog and null.
            XPath xPath = XPath.newInstance(numitem + "[" + posicao + "]");
            xPath.addNamespace("k", d.getRootElement().getNamespaceURI());
            Element node = (Element) xPath.selectSingleNode(d.getRootElement());
            // getAttributeValue returns null without throwing when det has no nItem attribute, so
            // that case gives null with no dialog.
            return node.getAttributeValue("nItem");
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Erro ao processar arquivo! "+ e.getMessage());
            return null;
        }
    }
    
    public String getNumproduto(int posicao) {
        try {
            XPath xPath = XPath.newInstance(numproduto);
            xPath.addNamespace("k", d.getRootElement().getNamespaceURI());
            Element node = (Element) xPath.selectSingleNode(d.getRootElement());
            return node.getText();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Erro ao processar arquivo! "+ e.getMessage());
            return null;
        }
    }
    
    public String getCodProduto(int posicao) {
        try {
            XPath xPath = XPath.newInstance(codProduto);
            xPath.addNamespace("k", d.getRootElement().getNamespaceURI());
            Element node = (Element) xPath.selectSingleNode(d.getRootElement());
            return node.getText();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Erro ao processar arquivo! "+ e.getMessage());
            return null;
        }
    }
    
    /**
     * Builds its path on each call with posicao as a 1-based predicate on det. For posicao 3 it
     * reads ...k:infNFe/k:det[3]/k:prod/k:xProd.
     */
    public String getNomeproduto(int posicao) {
        String nomeproduto = "//k:nfeProc/k:NFe/k:infNFe/k:det["
                + posicao
                + "]/k:prod/k:xProd";
        try {
            XPath xPath = XPath.newInstance(nomeproduto);
            xPath.addNamespace("k", d.getRootElement().getNamespaceURI());
            Element node = (Element) xPath.selectSingleNode(d.getRootElement());
            return node.getText();
        } catch (Exception e) {
            // Unlike the field-based getters, this catch shows no dialog, so an absent item or
            // xProd returns null silently. A loop over increasing positions can therefore stop at
            // the first null without a dialog appearing.
            return null;
        }
    }

    public String getNCM(int posicao) {
        try {
            XPath xPath = XPath.newInstance(NCM);
            xPath.addNamespace("k", d.getRootElement().getNamespaceURI());
            Element node = (Element) xPath.selectSingleNode(d.getRootElement());
            return node.getText();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Erro ao processar arquivo! "+ e.getMessage());
            return null;
        }
    }
    
    /**
     * Same construction as getNomeproduto, applied to CFOP, and likewise silent on failure;
     * posicao 1 reads the first item's CFOP.
     */
    public String getCFOPproduto(int posicao) {
        String CFOPproduto = "//k:nfeProc/k:NFe/k:infNFe/k:det["
                + posicao
                + "]/k:prod/k:CFOP";
        try {
            XPath xPath = XPath.newInstance(CFOPproduto);
            xPath.addNamespace("k", d.getRootElement().getNamespaceURI());
            Element node = (Element) xPath.selectSingleNode(d.getRootElement());
            return node.getText();
        } catch (Exception e) {
            return null;
        }
    }
    
    /**
     * Fixed path with no predicate; it follows the same dialog-on-failure pattern as the header
     * getters.
     */
    public String getUndtributaria(int posicao) {
        try {
            XPath xPath = XPath.newInstance(undtributaria);
            xPath.addNamespace("k", d.getRootElement().getNamespaceURI());
            Element node = (Element) xPath.selectSingleNode(d.getRootElement());
            return node.getText();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Erro ao processar arquivo! "+ e.getMessage());
            return null;
        }
    }
    
    public String getUndproduto(int posicao) {
        try {
            XPath xPath = XPath.newInstance(undproduto);
            xPath.addNamespace("k", d.getRootElement().getNamespaceURI());
            Element node = (Element) xPath.selectSingleNode(d.getRootElement());
            return node.getText();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Erro ao processar arquivo! "+ e.getMessage());
            return null;
        }
    }
    
    /**
     * Returns qCom as stored text, so decimal places and separators are not normalised.
     */
    public String getQtdproduto(int posicao) {
        try {
            XPath xPath = XPath.newInstance(qtdproduto);
            xPath.addNamespace("k", d.getRootElement().getNamespaceURI());
            Element node = (Element) xPath.selectSingleNode(d.getRootElement());
            return node.getText();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Erro ao processar arquivo! "+ e.getMessage());
            return null;
        }
    }
    
    public String getVlundproduto(int posicao) {
        try {
            XPath xPath = XPath.newInstance(vlundproduto);
            xPath.addNamespace("k", d.getRootElement().getNamespaceURI());
            Element node = (Element) xPath.selectSingleNode(d.getRootElement());
            return node.getText();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Erro ao processar arquivo! "+ e.getMessage());
            return null;
        }
    }
    /**
     * vProd is returned as text; no arithmetic happens here, so any totals must be computed by the
     * caller.
     */
    public String getVlproduto(int posicao) {
        try {
            XPath xPath = XPath.newInstance(vlproduto);
            xPath.addNamespace("k", d.getRootElement().getNamespaceURI());
            Element node = (Element) xPath.selectSingleNode(d.getRootElement());
            return node.getText();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Erro ao processar arquivo! "+ e.getMessage());
            return null;
        }
    }
    
    public String getQtdtributaria(int posicao) {
        try {
            XPath xPath = XPath.newInstance(qtdtributaria);
            xPath.addNamespace("k", d.getRootElement().getNamespaceURI());
            Element node = (Element) xPath.selectSingleNode(d.getRootElement());
            return node.getText();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Erro ao processar arquivo! "+ e.getMessage());
            return null;
        }
    }
    
    public String getVltributaria(int posicao) {
        try {
            XPath xPath = XPath.newInstance(vltributaria);
            xPath.addNamespace("k", d.getRootElement().getNamespaceURI());
            Element node = (Element) xPath.selectSingleNode(d.getRootElement());
            return node.getText();
        } catch (Exception e) {
            // This catch is also silent even though the path is fixed. A missing vUnTrib therefore
            // gives null with no dialog, while the neighbouring getters show one.
            return null;
        }
    }
    
    /**
     * Reads pMVAST from the ICMSSN202 group of item posicao. For an item taxed under a different
     * ICMS group, the path matches nothing and null comes back silently.
     */
    public String getICMSSN202pMVAST(int posicao) {
        String ICMSSN202pMVAST = "//k:nfeProc/k:NFe/k:infNFe/k:det["
                + posicao
                + "]/k:imposto/k:ICMS/k:ICMSSN202/k:pMVAST";
        try {
            XPath xPath = XPath.newInstance(ICMSSN202pMVAST);
            xPath.addNamespace("k", d.getRootElement().getNamespaceURI());
            Element node = (Element) xPath.selectSingleNode(d.getRootElement());
            return node.getText();
        } catch (Exception e) {
            return null;
        }
    }
    
    /**
     * Same shape as getICMSSN202pMVAST, reading vBCST from the same group of the same item.
     */
    public String getICMSSN202vBCST(int posicao) {
        String ICMSSN202vBCST = "//k:nfeProc/k:NFe/k:infNFe/k:det["
                + posicao
                + "]/k:imposto/k:ICMS/k:ICMSSN202/k:vBCST";
        try {
            XPath xPath = XPath.newInstance(ICMSSN202vBCST);
            xPath.addNamespace("k", d.getRootElement().getNamespaceURI());
            Element node = (Element) xPath.selectSingleNode(d.getRootElement());
            return node.getText();
        } catch (Exception e) {
            return null;
        }
    }
    
    /**
     * Same shape as the getter above, reading pICMSST; posicao follows the same 1-based rule.
     */
    public String getICMSSN202pICMSST(int posicao) {
        String ICMSSN202pICMSST = "//k:nfeProc/k:NFe/k:infNFe/k:det["
                + posicao
                + "]/k:imposto/k:ICMS/k:ICMSSN202/k:pICMSST";
        try {
            XPath xPath = XPath.newInstance(ICMSSN202pICMSST);
            xPath.addNamespace("k", d.getRootElement().getNamespaceURI());
            Element node = (Element) xPath.selectSingleNode(d.getRootElement());
            return node.getText();
        } catch (Exception e) {
            return null;
        }
    }
    
    /**
     * Same shape again, reading vICMSST; an absent value gives null with no dialog.
     */
    public String getICMSSN202vICMSST(int posicao) {
        String ICMSSN202vICMSST = "//k:nfeProc/k:NFe/k:infNFe/k:det["
                + posicao
                + "]/k:imposto/k:ICMS/k:ICMSSN202/k:vICMSST";
        try {
            XPath xPath = XPath.newInstance(ICMSSN202vICMSST);
            xPath.addNamespace("k", d.getRootElement().getNamespaceURI());
            Element node = (Element) xPath.selectSingleNode(d.getRootElement());
            return node.getText();
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * Returns the field directly, with no XPath, dialog or document access, so it returns normally
     * even when the parse failed.
     */
    public String getIndtot() {
        return indtot;
    }
    public String getOrigem() {
        return origem;
    }
    public String getCodICMS() {
        return codICMS;
    }
    public String getModBCICMS() {
        return modBCICMS;
    }
    public String getVlBCICMS() {
        return vlBCICMS;
    }
    public String getPorcICMS() {
        return porcICMS;
    }
    public String getVlICMS() {
        return vlICMS;
    }
    public String getCodPIS() {
        return codPIS;
    }
    public String getvBCPIS() {
        return vBCPIS;
    }
    public String getPorcPIS() {
        return porcPIS;
    }
    public String getVlPIS() {
        return vlPIS;
    }
    public String getCodCOFINS() {
        return codCOFINS;
    }
    public String getVlBCCOFINS() {
        return vlBCCOFINS;
    }
    public String getPorcCOFINS() {
        return porcCOFINS;
    }
    public String getVlCOFINS() {
        return vlCOFINS;
    }
    /**
     * The total getters from here on also return their fields unchanged; none of them sums item
     * values from the document.
     */
    public String getVlBCICMStotal() {
        return vlBCICMStotal;
    }
    public String getVlICMStotal() {
        return vlICMStotal;
    }
    public String getVlSTtotal() {
        return vlSTtotal;
    }
    public String getVlfretetotal() {
        return vlfretetotal;
    }
    public String getVlsegurototal() {
        return vlsegurototal;
    }
    public String getVldescontototal() {
        return vldescontototal;
    }
    public String getVlIItotal() {
        return vlIItotal;
    }
    public String getVlIPItotal() {
        return vlIPItotal;
    }
    public String getVlPIStotal() {
        return vlPIStotal;
    }
    public String getVlCOFINStotal() {
        return vlCOFINStotal;
    }
    public String getVloutrostotal() {
        return vloutrostotal;
    }
    public String getVlnotatotal() {
        return vlnotatotal;
    }
    /**
     * Last of the plain field getters; like the others, it reads nothing from d.
     */
    public String getModfrete() {
        return modfrete;
    }
    
}
