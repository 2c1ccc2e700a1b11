/*
 * Carries one record's values as a flat, serializable JavaBean: a large set of private fields,
 * grouped only by name prefix (ide, emit, dest, transp, totalIcmstot, retEnviNFe, retCancNFe,
 * avulsa, retirada, entrada and a few loose ones). Each field has a getter that returns it and a
 * setter that stores the argument unchanged. No accessor validates, converts, copies or derives
 * anything, so whatever fills the object decides every value and readers see exactly that. The
 * only collection is itemEntities, a Set of DANFEItensReportDTO objects that starts empty. Fields
 * can be set in any order, and apart from itemEntities, any field never set reads back as null.
 */
package br.com.galrivik.nfe.danf;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Set;

/**
 * Suppresses raw-type warnings across the whole class; the raw type it covers is the new HashSet()
 * used to initialize itemEntities.
 */
@SuppressWarnings("rawtypes")
public class DANFEReportDTO implements Serializable{

	/**
	 * Fixed at 1L, so Java serialization treats streams written before and after a field is added
	 * or removed as compatible: on reading, fields missing from the stream stay null and fields no
	 * longer declared are dropped. Change it only if such mixed streams must be rejected.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Like every field here except itemEntities, this has no initializer and its setter has no
	 * check, so it stays null until something calls setIdeTpImp.
	 */
	private String ideTpImp;
	/**
	 * java.sql.Date rather than java.util.Date; it still wraps a millisecond value, but its
	 * toString prints only year, month and day, so any time of day inside it does not show there.
	 */
	private Date ideDSaiEnt;
	/**
	 * Starts as an empty HashSet, so getItemEntities returns a non-null set on a fresh object and
	 * callers can add to it directly. Being a HashSet, it keeps no order and ignores an element
	 * equal to one already present, with equality decided by DANFEItensReportDTO's equals and
	 * hashCode. Because the class is Serializable, serializing an instance also serializes this
	 * set and each element in it.
	 */
	private Set<DANFEItensReportDTO> itemEntities = new HashSet();
	private String retiradaCnpj;
	/**
	 * First of the totalIcmstot Double fields. They are boxed, so null means not set and is
	 * distinct from 0.0, and arithmetic that unboxes one while it is null throws
	 * NullPointerException. No code here keeps these totals consistent with each other or with the
	 * objects in itemEntities.
	 */
	private Double totalIcmstotVBcst;
	private String ideNNf;
	private String emitIm;
	private String ideRefNfAamm;
	private String retiradaXMun;
	/**
	 * Integer rather than int, so it is null before setIdStatusPrint runs. Nothing here ties it to
	 * msgStatusPrint; each is set and read on its own.
	 */
	private Integer idStatusPrint;
	private Double totalIcmstotVSt;
	private String destEnderDestXBairro;
	private String retCancNFeNProt;
	private String entradaXBairro;
	private String transpCPF;
	private String ideXJustCanc;
	private String emitEnderEmitXMun;
	private String emitXNome;
	private Double avulsaVDar;
	private String transpUFVeiculo;
	private String destIe;
	private String avulsaUf;
	/**
	 * Another java.sql.Date. The getter hands out this same mutable object, so a caller's setTime
	 * on the returned value changes what this DTO holds.
	 */
	private Date ideDEmi;
	private String retEnviNFeCStat;
	private Double totalIcmstotVNf;
	private String ideFinNfe;
	private String avulsaDPag;
	private String emitCnae;
	private String emitXFant;
	private String retEnviNFeVersao;
	private String transpTipoFrete;
	private String ideTpEmis;
	/**
	 * Timestamp extends java.util.Date and adds a nanosecond part. Its equals is true only against
	 * another Timestamp, while a plain Date's equals can accept a Timestamp, so compare like with
	 * like when checking this value.
	 */
	private Timestamp retEnviNFeInfRecDhRecbto;
	private String transpPlacaVeiculo;
	private String transpCNPJ;
	private String emitEnderEmitCMun;
	private String entradaCnpj;
	private String retiradaUf;
	private Double totalIcmstotVCofins;
	/**
	 * Free-text String; no code here fills it from idStatusPrint or the reverse.
	 */
	private String msgStatusPrint;
	private String destEnderDestCPais;
	private Double totalIcmstotVBc;
	private String emitCpf;
	private String entradaNro;
	/**
	 * Spelled avulsta, unlike the other avulsa fields. The accessors repeat that spelling, so
	 * JavaBeans-style property lookups by name must use avulstaXOrgao.
	 */
	private String avulstaXOrgao;
	private String avulsaXAgente;
	private Double totalIcmstotVIi;
	private String transpRazao;
	private String avulsaFone;
	private String transpEspecie;
	private String ideCfop;
	private Double transpVBCRet;
	private String entradaXMun;
	private String emitIe;
	private String ideSerie;
	private String avulsaNDar;
	private String ideRefNfeCUf;
	private String transpXMun;
	/**
	 * Held separately from ideDSaiEnt: this one is a Timestamp and that one a java.sql.Date.
	 * Nothing here combines them, so a reader needing both must fetch each.
	 */
	private Timestamp horaSaida;
	private String retCancNFeCStat;
	private String retEnviNFeCuf;
	private String destEnderDestCMun;
	private String transpXLog;
	private String retEnviNFeInfRecTMed;
	private String retiradaCMun;
	private String avulsaRepEmi;
	private String destEnderDestXMun;
	private String entradaCMun;
	private Double totalIcmstotVSeg;
	private Double totalIcmstotVOutro;
	private String ideCDv;
	private String ideCUf;
	/**
	 * Stored as given. The separate formatChaveAcesso field is not computed from it, so the two
	 * can differ unless the filling code sets both.
	 */
	private String infNFeChaveAcesso;
	private String retiradaXBairro;
	private Double totalIcmstotVProd;
	private String ideRefNfSerie;
	private String situacao;
	private String infNFeVersao;
	private Double transpPesoLiquido;
	private String destIsuf;
	/**
	 * Integer identifier with no initializer, so it is null on a new instance and code that needs
	 * an int must check for null first.
	 */
	private Integer id;
	/**
	 * The underscore carries into the accessor names getTexto_xml and setTexto_xml, so JavaBeans
	 * introspection exposes the property as texto_xml.
	 */
	private String texto_xml;
	private String ideRefNfCnpj;
	private String retCancNFeCuf;
	private String destEnderDestXLgr;
	private String transpCodigoAntt;
	private Double transpVICMSRet;
	private String emitCnpj;
	private String ideCMunFg;
	private String ideTpAmb;
	private String destCpf;
	private String ideCNf;
	private String retEnviNFeInfRecNRec;
	private String avulsaCnpj;
	private String emitEnderEmitCPais;
	/**
	 * A Double, so values stored here can hold a fraction or be null; nothing rounds or
	 * range-checks it.
	 */
	private Double transpQtde;
	private String ideProcEmi;
	private String retCancNFexMotivo;
	/**
	 * Another free-text status String, independent of msgStatusPrint and of idStatusPrint.
	 */
	private String msgStatusWS;
	private String emitEnderEmitUf;
	private String ideIndPag;
	private String entradaXLgr;
	private String retEnviNFeXMotivo;
	private String emitEnderEmitXPais;
	private String emitIest;
	private String retiradaXLgr;
	private String emitEnderEmitXCpl;
	private String retEnviNFeVerAplic;
	private String ideMod;
	private String destEnderDestUf;
	/**
	 * Unlike retEnviNFeInfRecDhRecbto, which is a Timestamp, this one is a java.sql.Date, so code
	 * moving a value between the two must convert the type.
	 */
	private Date retCancNFeDhRecbto;
	private Double transpPICMSRet;
	private String destEnderDestNro;
	/**
	 * Set by callers independently of ideNNf; no accessor formats or copies one into the other.
	 */
	private String formatNNF;
	private String transpModFrete;
	private String emitEnderEmitNro;
	private String transpIE;
	private Double totalIcmstotVIcms;
	private String ideNatOp;
	private String retCancNFeVersao;
	private String destEnderDestFone;
	private String emitEnderEmitXBairro;
	private String ideVerProc;
	private String destEnderDestCep;
	private String transpCEP;
	private String entradaUf;
	/**
	 * Kept apart from retCancNFeNProt; no code here copies one into the other.
	 */
	private String protocolo;
	private String avulsaDEmi;
	private String entradaXCpl;
	private String mensagem1;
	private String retiradaXCpl;
	private String avulsaMatr;
	private String destCnpj;
	private String ideTpNf;
	private String emitEnderEmitCep;
	private String retEnviNFeTpAmb;
	private String retiradaNro;
	private String emitEnderEmitFone;
	private String transpUF;
	private String destEnderDestXCpl;
	private Double transpPesoBruto;
	private Double totalIcmstotVFrete;
	private String emitEnderEmitXLgr;
	private String ideRefNfNNf;
	private Double transpVFrete;
	private Double totalIcmstotVPis;
	private String destXNome;
	private String ideRefNfMod;
	private Double totalIcmstotVDesc;
	/**
	 * Like formatNNF, a separately stored String beside infNFeChaveAcesso, with no link between
	 * them.
	 */
	private String formatChaveAcesso;
	/**
	 * Stored apart from ideSerie; both must be set if both are read.
	 */
	private String formatSerie;
	private String destEnderDestXPais;
	private Double totalIcmstotVIpi;
	private String marca;
	private String issqnInscricaoMunicipal;
	/**
	 * Last field. It is a boxed Double like the totals, so null means unset and unboxing it then
	 * throws.
	 */
	private Double vrAproximadoTributos;
	
		
	/**
	 * Each getter in the class returns its field as stored, and each setter assigns its argument
	 * unchanged, null included, with no effect on other fields; callers may use them in any order.
	 */
	public String getIdeTpImp() {
		return ideTpImp;
	}
	public void setIdeTpImp(String ideTpImp) {
		this.ideTpImp = ideTpImp;
	}
	/**
	 * Returns the stored java.sql.Date object itself, not a copy, so changes made to the returned
	 * value show up in this DTO.
	 */
	public Date getIdeDSaiEnt() {
		return ideDSaiEnt;
	}
	/**
	 * Keeps a reference to the caller's Date; later changes the caller makes to that object also
	 * change this field.
	 */
	public void setIdeDSaiEnt(Date ideDSaiEnt) {
		this.ideDSaiEnt = ideDSaiEnt;
	}
	/**
	 * Returns the live set, so elements added or removed through the returned reference change
	 * this DTO directly. It is non-null unless setItemEntities was given null.
	 */
	public Set<DANFEItensReportDTO> getItemEntities() {
		return itemEntities;
	}
	/**
	 * Replaces the set reference outright rather than copying elements, so the caller's set
	 * becomes shared with this DTO. Passing null makes getItemEntities return null afterwards.
	 */
	public void setItemEntities(Set<DANFEItensReportDTO> itemEntities) {
		this.itemEntities = itemEntities;
	}
	public String getRetiradaCnpj() {
		return retiradaCnpj;
	}
	public void setRetiradaCnpj(String retiradaCnpj) {
		this.retiradaCnpj = retiradaCnpj;
	}
	/**
	 * May return null; assigning the result to a double without a null check throws
	 * NullPointerException on unboxing.
	 */
	public Double getTotalIcmstotVBcst() {
		return totalIcmstotVBcst;
	}
	public void setTotalIcmstotVBcst(Double totalIcmstotVBcst) {
		this.totalIcmstotVBcst = totalIcmstotVBcst;
	}
	public String getIdeNNf() {
		return ideNNf;
	}
	public void setIdeNNf(String ideNNf) {
		this.ideNNf = ideNNf;
	}
	public String getEmitIm() {
		return emitIm;
	}
	public void setEmitIm(String emitIm) {
		this.emitIm = emitIm;
	}
	public String getIdeRefNfAamm() {
		return ideRefNfAamm;
	}
	public void setIdeRefNfAamm(String ideRefNfAamm) {
		this.ideRefNfAamm = ideRefNfAamm;
	}
	public String getRetiradaXMun() {
		return retiradaXMun;
	}
	public void setRetiradaXMun(String retiradaXMun) {
		this.retiradaXMun = retiradaXMun;
	}
	/**
	 * Returns null until set, so a comparison such as == with an int literal unboxes it and throws
	 * NullPointerException in that case.
	 */
	public Integer getIdStatusPrint() {
		return idStatusPrint;
	}
	public void setIdStatusPrint(Integer idStatusPrint) {
		this.idStatusPrint = idStatusPrint;
	}
	public Double getTotalIcmstotVSt() {
		return totalIcmstotVSt;
	}
	public void setTotalIcmstotVSt(Double totalIcmstotVSt) {
		this.totalIcmstotVSt = totalIcmstotVSt;
	}
	public String getDestEnderDestXBairro() {
		return destEnderDestXBairro;
	}
	public void setDestEnderDestXBairro(String destEnderDestXBairro) {
		this.destEnderDestXBairro = destEnderDestXBairro;
	}
	public String getRetCancNFeNProt() {
		return retCancNFeNProt;
	}
	public void setRetCancNFeNProt(String retCancNFeNProt) {
		this.retCancNFeNProt = retCancNFeNProt;
	}
	public String getEntradaXBairro() {
		return entradaXBairro;
	}
	public void setEntradaXBairro(String entradaXBairro) {
		this.entradaXBairro = entradaXBairro;
	}
	public String getTranspCPF() {
		return transpCPF;
	}
	public void setTranspCPF(String transpCPF) {
		this.transpCPF = transpCPF;
	}
	public String getIdeXJustCanc() {
		return ideXJustCanc;
	}
	public void setIdeXJustCanc(String ideXJustCanc) {
		this.ideXJustCanc = ideXJustCanc;
	}
	public String getEmitEnderEmitXMun() {
		return emitEnderEmitXMun;
	}
	public void setEmitEnderEmitXMun(String emitEnderEmitXMun) {
		this.emitEnderEmitXMun = emitEnderEmitXMun;
	}
	public String getEmitXNome() {
		return emitXNome;
	}
	public void setEmitXNome(String emitXNome) {
		this.emitXNome = emitXNome;
	}
	public Double getAvulsaVDar() {
		return avulsaVDar;
	}
	public void setAvulsaVDar(Double avulsaVDar) {
		this.avulsaVDar = avulsaVDar;
	}
	public String getTranspUFVeiculo() {
		return transpUFVeiculo;
	}
	public void setTranspUFVeiculo(String transpUFVeiculo) {
		this.transpUFVeiculo = transpUFVeiculo;
	}
	public String getDestIe() {
		return destIe;
	}
	public void setDestIe(String destIe) {
		this.destIe = destIe;
	}
	public String getAvulsaUf() {
		return avulsaUf;
	}
	public void setAvulsaUf(String avulsaUf) {
		this.avulsaUf = avulsaUf;
	}
	/**
	 * Same sharing as getIdeDSaiEnt: the returned Date is the object held here.
	 */
	public Date getIdeDEmi() {
		return ideDEmi;
	}
	public void setIdeDEmi(Date ideDEmi) {
		this.ideDEmi = ideDEmi;
	}
	public String getRetEnviNFeCStat() {
		return retEnviNFeCStat;
	}
	public void setRetEnviNFeCStat(String retEnviNFeCStat) {
		this.retEnviNFeCStat = retEnviNFeCStat;
	}
	public Double getTotalIcmstotVNf() {
		return totalIcmstotVNf;
	}
	public void setTotalIcmstotVNf(Double totalIcmstotVNf) {
		this.totalIcmstotVNf = totalIcmstotVNf;
	}
	public String getIdeFinNfe() {
		return ideFinNfe;
	}
	public void setIdeFinNfe(String ideFinNfe) {
		this.ideFinNfe = ideFinNfe;
	}
	public String getAvulsaDPag() {
		return avulsaDPag;
	}
	public void setAvulsaDPag(String avulsaDPag) {
		this.avulsaDPag = avulsaDPag;
	}
	public String getEmitCnae() {
		return emitCnae;
	}
	public void setEmitCnae(String emitCnae) {
		this.emitCnae = emitCnae;
	}
	public String getEmitXFant() {
		return emitXFant;
	}
	public void setEmitXFant(String emitXFant) {
		this.emitXFant = emitXFant;
	}
	public String getRetEnviNFeVersao() {
		return retEnviNFeVersao;
	}
	public void setRetEnviNFeVersao(String retEnviNFeVersao) {
		this.retEnviNFeVersao = retEnviNFeVersao;
	}
	public String getTranspTipoFrete() {
		return transpTipoFrete;
	}
	public void setTranspTipoFrete(String transpTipoFrete) {
		this.transpTipoFrete = transpTipoFrete;
	}
	public String getIdeTpEmis() {
		return ideTpEmis;
	}
	public void setIdeTpEmis(String ideTpEmis) {
		this.ideTpEmis = ideTpEmis;
	}
	/**
	 * Returns the stored Timestamp itself, so a caller's setNanos or setTime on it changes this
	 * field.
	 */
	public Timestamp getRetEnviNFeInfRecDhRecbto() {
		return retEnviNFeInfRecDhRecbto;
	}
	/**
	 * Keeps the given Timestamp reference without copying it.
	 */
	public void setRetEnviNFeInfRecDhRecbto(Timestamp retEnviNFeInfRecDhRecbto) {
		this.retEnviNFeInfRecDhRecbto = retEnviNFeInfRecDhRecbto;
	}
	public String getTranspPlacaVeiculo() {
		return transpPlacaVeiculo;
	}
	public void setTranspPlacaVeiculo(String transpPlacaVeiculo) {
		this.transpPlacaVeiculo = transpPlacaVeiculo;
	}
	public String getTranspCNPJ() {
		return transpCNPJ;
	}
	public void setTranspCNPJ(String transpCNPJ) {
		this.transpCNPJ = transpCNPJ;
	}
	public String getEmitEnderEmitCMun() {
		return emitEnderEmitCMun;
	}
	public void setEmitEnderEmitCMun(String emitEnderEmitCMun) {
		this.emitEnderEmitCMun = emitEnderEmitCMun;
	}
	public String getEntradaCnpj() {
		return entradaCnpj;
	}
	public void setEntradaCnpj(String entradaCnpj) {
		this.entradaCnpj = entradaCnpj;
	}
	public String getRetiradaUf() {
		return retiradaUf;
	}
	public void setRetiradaUf(String retiradaUf) {
		this.retiradaUf = retiradaUf;
	}
	public Double getTotalIcmstotVCofins() {
		return totalIcmstotVCofins;
	}
	public void setTotalIcmstotVCofins(Double totalIcmstotVCofins) {
		this.totalIcmstotVCofins = totalIcmstotVCofins;
	}
	public String getMsgStatusPrint() {
		return msgStatusPrint;
	}
	public void setMsgStatusPrint(String msgStatusPrint) {
		this.msgStatusPrint = msgStatusPrint;
	}
	public String getDestEnderDestCPais() {
		return destEnderDestCPais;
	}
	public void setDestEnderDestCPais(String destEnderDestCPais) {
		this.destEnderDestCPais = destEnderDestCPais;
	}
	public Double getTotalIcmstotVBc() {
		return totalIcmstotVBc;
	}
	public void setTotalIcmstotVBc(Double totalIcmstotVBc) {
		this.totalIcmstotVBc = totalIcmstotVBc;
	}
	public String getEmitCpf() {
		return emitCpf;
	}
	public void setEmitCpf(String emitCpf) {
		this.emitCpf = emitCpf;
	}
	public String getEntradaNro() {
		return entradaNro;
	}
	public void setEntradaNro(String entradaNro) {
		this.entradaNro = entradaNro;
	}
	/**
	 * This accessor pair keeps the avulsta spelling of the field.
	 */
	public String getAvulstaXOrgao() {
		return avulstaXOrgao;
	}
	public void setAvulstaXOrgao(String avulstaXOrgao) {
		this.avulstaXOrgao = avulstaXOrgao;
	}
	public String getAvulsaXAgente() {
		return avulsaXAgente;
	}
	public void setAvulsaXAgente(String avulsaXAgente) {
		this.avulsaXAgente = avulsaXAgente;
	}
	public Double getTotalIcmstotVIi() {
		return totalIcmstotVIi;
	}
	public void setTotalIcmstotVIi(Double totalIcmstotVIi) {
		this.totalIcmstotVIi = totalIcmstotVIi;
	}
	public String getTranspRazao() {
		return transpRazao;
	}
	public void setTranspRazao(String transpRazao) {
		this.transpRazao = transpRazao;
	}
	public String getAvulsaFone() {
		return avulsaFone;
	}
	public void setAvulsaFone(String avulsaFone) {
		this.avulsaFone = avulsaFone;
	}
	public String getTranspEspecie() {
		return transpEspecie;
	}
	public void setTranspEspecie(String transpEspecie) {
		this.transpEspecie = transpEspecie;
	}
	public String getIdeCfop() {
		return ideCfop;
	}
	public void setIdeCfop(String ideCfop) {
		this.ideCfop = ideCfop;
	}
	public Double getTranspVBCRet() {
		return transpVBCRet;
	}
	public void setTranspVBCRet(Double transpVBCRet) {
		this.transpVBCRet = transpVBCRet;
	}
	public String getEntradaXMun() {
		return entradaXMun;
	}
	public void setEntradaXMun(String entradaXMun) {
		this.entradaXMun = entradaXMun;
	}
	public String getEmitIe() {
		return emitIe;
	}
	public void setEmitIe(String emitIe) {
		this.emitIe = emitIe;
	}
	public String getIdeSerie() {
		return ideSerie;
	}
	public void setIdeSerie(String ideSerie) {
		this.ideSerie = ideSerie;
	}
	public String getAvulsaNDar() {
		return avulsaNDar;
	}
	public void setAvulsaNDar(String avulsaNDar) {
		this.avulsaNDar = avulsaNDar;
	}
	public String getIdeRefNfeCUf() {
		return ideRefNfeCUf;
	}
	public void setIdeRefNfeCUf(String ideRefNfeCUf) {
		this.ideRefNfeCUf = ideRefNfeCUf;
	}
	public String getTranspXMun() {
		return transpXMun;
	}
	public void setTranspXMun(String transpXMun) {
		this.transpXMun = transpXMun;
	}
	/**
	 * Shared mutable Timestamp, as with the other Timestamp getter.
	 */
	public Timestamp getHoraSaida() {
		return horaSaida;
	}
	public void setHoraSaida(Timestamp horaSaida) {
		this.horaSaida = horaSaida;
	}
	public String getRetCancNFeCStat() {
		return retCancNFeCStat;
	}
	public void setRetCancNFeCStat(String retCancNFeCStat) {
		this.retCancNFeCStat = retCancNFeCStat;
	}
	public String getRetEnviNFeCuf() {
		return retEnviNFeCuf;
	}
	public void setRetEnviNFeCuf(String retEnviNFeCuf) {
		this.retEnviNFeCuf = retEnviNFeCuf;
	}
	public String getDestEnderDestCMun() {
		return destEnderDestCMun;
	}
	public void setDestEnderDestCMun(String destEnderDestCMun) {
		this.destEnderDestCMun = destEnderDestCMun;
	}
	public String getTranspXLog() {
		return transpXLog;
	}
	public void setTranspXLog(String transpXLog) {
		this.transpXLog = transpXLog;
	}
	public String getRetEnviNFeInfRecTMed() {
		return retEnviNFeInfRecTMed;
	}
	public void setRetEnviNFeInfRecTMed(String retEnviNFeInfRecTMed) {
		this.retEnviNFeInfRecTMed = retEnviNFeInfRecTMed;
	}
	public String getRetiradaCMun() {
		return retiradaCMun;
	}
	public void setRetiradaCMun(String retiradaCMun) {
		this.retiradaCMun = retiradaCMun;
	}
	public String getAvulsaRepEmi() {
		return avulsaRepEmi;
	}
	public void setAvulsaRepEmi(String avulsaRepEmi) {
		this.avulsaRepEmi = avulsaRepEmi;
	}
	public String getDestEnderDestXMun() {
		return destEnderDestXMun;
	}
	public void setDestEnderDestXMun(String destEnderDestXMun) {
		this.destEnderDestXMun = destEnderDestXMun;
	}
	public String getEntradaCMun() {
		return entradaCMun;
	}
	public void setEntradaCMun(String entradaCMun) {
		this.entradaCMun = entradaCMun;
	}
	public Double getTotalIcmstotVSeg() {
		return totalIcmstotVSeg;
	}
	public void setTotalIcmstotVSeg(Double totalIcmstotVSeg) {
		this.totalIcmstotVSeg = totalIcmstotVSeg;
	}
	public Double getTotalIcmstotVOutro() {
		return totalIcmstotVOutro;
	}
	public void setTotalIcmstotVOutro(Double totalIcmstotVOutro) {
		this.totalIcmstotVOutro = totalIcmstotVOutro;
	}
	public String getIdeCDv() {
		return ideCDv;
	}
	public void setIdeCDv(String ideCDv) {
		this.ideCDv = ideCDv;
	}
	public String getIdeCUf() {
		return ideCUf;
	}
	public void setIdeCUf(String ideCUf) {
		this.ideCUf = ideCUf;
	}
	public String getInfNFeChaveAcesso() {
		return infNFeChaveAcesso;
	}
	public void setInfNFeChaveAcesso(String infNFeChaveAcesso) {
		this.infNFeChaveAcesso = infNFeChaveAcesso;
	}
	public String getRetiradaXBairro() {
		return retiradaXBairro;
	}
	public void setRetiradaXBairro(String retiradaXBairro) {
		this.retiradaXBairro = retiradaXBairro;
	}
	public Double getTotalIcmstotVProd() {
		return totalIcmstotVProd;
	}
	public void setTotalIcmstotVProd(Double totalIcmstotVProd) {
		this.totalIcmstotVProd = totalIcmstotVProd;
	}
	public String getIdeRefNfSerie() {
		return ideRefNfSerie;
	}
	public void setIdeRefNfSerie(String ideRefNfSerie) {
		this.ideRefNfSerie = ideRefNfSerie;
	}
	public String getSituacao() {
		return situacao;
	}
	public void setSituacao(String situacao) {
		this.situacao = situacao;
	}
	public String getInfNFeVersao() {
		return infNFeVersao;
	}
	public void setInfNFeVersao(String infNFeVersao) {
		this.infNFeVersao = infNFeVersao;
	}
	public Double getTranspPesoLiquido() {
		return transpPesoLiquido;
	}
	public void setTranspPesoLiquido(Double transpPesoLiquido) {
		this.transpPesoLiquido = transpPesoLiquido;
	}
	public String getDestIsuf() {
		return destIsuf;
	}
	public void setDestIsuf(String destIsuf) {
		this.destIsuf = destIsuf;
	}
	/**
	 * Returns null on a new object. The class does not override equals or hashCode, so this value
	 * plays no part in Set membership or equality of DTOs; two instances with the same id are
	 * still distinct.
	 */
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	/**
	 * Returns the stored String unchanged; no parsing or validation of its content happens here.
	 */
	public String getTexto_xml() {
		return texto_xml;
	}
	public void setTexto_xml(String texto_xml) {
		this.texto_xml = texto_xml;
	}
	public String getIdeRefNfCnpj() {
		return ideRefNfCnpj;
	}
	public void setIdeRefNfCnpj(String ideRefNfCnpj) {
		this.ideRefNfCnpj = ideRefNfCnpj;
	}
	public String getRetCancNFeCuf() {
		return retCancNFeCuf;
	}
	public void setRetCancNFeCuf(String retCancNFeCuf) {
		this.retCancNFeCuf = retCancNFeCuf;
	}
	public String getDestEnderDestXLgr() {
		return destEnderDestXLgr;
	}
	public void setDestEnderDestXLgr(String destEnderDestXLgr) {
		this.destEnderDestXLgr = destEnderDestXLgr;
	}
	public String getTranspCodigoAntt() {
		return transpCodigoAntt;
	}
	public void setTranspCodigoAntt(String transpCodigoAntt) {
		this.transpCodigoAntt = transpCodigoAntt;
	}
	public Double getTranspVICMSRet() {
		return transpVICMSRet;
	}
	public void setTranspVICMSRet(Double transpVICMSRet) {
		this.transpVICMSRet = transpVICMSRet;
	}
	public String getEmitCnpj() {
		return emitCnpj;
	}
	public void setEmitCnpj(String emitCnpj) {
		this.emitCnpj = emitCnpj;
	}
	public String getIdeCMunFg() {
		return ideCMunFg;
	}
	public void setIdeCMunFg(String ideCMunFg) {
		this.ideCMunFg = ideCMunFg;
	}
	public String getIdeTpAmb() {
		return ideTpAmb;
	}
	public void setIdeTpAmb(String ideTpAmb) {
		this.ideTpAmb = ideTpAmb;
	}
	public String getDestCpf() {
		return destCpf;
	}
	public void setDestCpf(String destCpf) {
		this.destCpf = destCpf;
	}
	public String getIdeCNf() {
		return ideCNf;
	}
	public void setIdeCNf(String ideCNf) {
		this.ideCNf = ideCNf;
	}
	public String getRetEnviNFeInfRecNRec() {
		return retEnviNFeInfRecNRec;
	}
	public void setRetEnviNFeInfRecNRec(String retEnviNFeInfRecNRec) {
		this.retEnviNFeInfRecNRec = retEnviNFeInfRecNRec;
	}
	public String getAvulsaCnpj() {
		return avulsaCnpj;
	}
	public void setAvulsaCnpj(String avulsaCnpj) {
		this.avulsaCnpj = avulsaCnpj;
	}
	public String getEmitEnderEmitCPais() {
		return emitEnderEmitCPais;
	}
	public void setEmitEnderEmitCPais(String emitEnderEmitCPais) {
		this.emitEnderEmitCPais = emitEnderEmitCPais;
	}
	public Double getTranspQtde() {
		return transpQtde;
	}
	public void setTranspQtde(Double transpQtde) {
		this.transpQtde = transpQtde;
	}
	public String getIdeProcEmi() {
		return ideProcEmi;
	}
	public void setIdeProcEmi(String ideProcEmi) {
		this.ideProcEmi = ideProcEmi;
	}
	public String getRetCancNFexMotivo() {
		return retCancNFexMotivo;
	}
	public void setRetCancNFexMotivo(String retCancNFexMotivo) {
		this.retCancNFexMotivo = retCancNFexMotivo;
	}
	public String getMsgStatusWS() {
		return msgStatusWS;
	}
	public void setMsgStatusWS(String msgStatusWS) {
		this.msgStatusWS = msgStatusWS;
	}
	public String getEmitEnderEmitUf() {
		return emitEnderEmitUf;
	}
	public void setEmitEnderEmitUf(String emitEnderEmitUf) {
		this.emitEnderEmitUf = emitEnderEmitUf;
	}
	public String getIdeIndPag() {
		return ideIndPag;
	}
	public void setIdeIndPag(String ideIndPag) {
		this.ideIndPag = ideIndPag;
	}
	public String getEntradaXLgr() {
		return entradaXLgr;
	}
	public void setEntradaXLgr(String entradaXLgr) {
		this.entradaXLgr = entradaXLgr;
	}
	public String getRetEnviNFeXMotivo() {
		return retEnviNFeXMotivo;
	}
	public void setRetEnviNFeXMotivo(String retEnviNFeXMotivo) {
		this.retEnviNFeXMotivo = retEnviNFeXMotivo;
	}
	public String getEmitEnderEmitXPais() {
		return emitEnderEmitXPais;
	}
	public void setEmitEnderEmitXPais(String emitEnderEmitXPais) {
		this.emitEnderEmitXPais = emitEnderEmitXPais;
	}
	public String getEmitIest() {
		return emitIest;
	}
	public void setEmitIest(String emitIest) {
		this.emitIest = emitIest;
	}
	public String getRetiradaXLgr() {
		return retiradaXLgr;
	}
	public void setRetiradaXLgr(String retiradaXLgr) {
		this.retiradaXLgr = retiradaXLgr;
	}
	public String getEmitEnderEmitXCpl() {
		return emitEnderEmitXCpl;
	}
	public void setEmitEnderEmitXCpl(String emitEnderEmitXCpl) {
		this.emitEnderEmitXCpl = emitEnderEmitXCpl;
	}
	public String getRetEnviNFeVerAplic() {
		return retEnviNFeVerAplic;
	}
	public void setRetEnviNFeVerAplic(String retEnviNFeVerAplic) {
		this.retEnviNFeVerAplic = retEnviNFeVerAplic;
	}
	public String getIdeMod() {
		return ideMod;
	}
	public void setIdeMod(String ideMod) {
		this.ideMod = ideMod;
	}
	public String getDestEnderDestUf() {
		return destEnderDestUf;
	}
	public void setDestEnderDestUf(String destEnderDestUf) {
		this.destEnderDestUf = destEnderDestUf;
	}
	/**
	 * Returns the stored java.sql.Date object itself, so changes to it reach this DTO.
	 */
	public Date getRetCancNFeDhRecbto() {
		return retCancNFeDhRecbto;
	}
	public void setRetCancNFeDhRecbto(Date retCancNFeDhRecbto) {
		this.retCancNFeDhRecbto = retCancNFeDhRecbto;
	}
	public Double getTranspPICMSRet() {
		return transpPICMSRet;
	}
	public void setTranspPICMSRet(Double transpPICMSRet) {
		this.transpPICMSRet = transpPICMSRet;
	}
	public String getDestEnderDestNro() {
		return destEnderDestNro;
	}
	public void setDestEnderDestNro(String destEnderDestNro) {
		this.destEnderDestNro = destEnderDestNro;
	}
	public String getFormatNNF() {
		return formatNNF;
	}
	/**
	 * Only stores the argument. ideNNf is not read or changed, so callers filling both must keep
	 * them in step themselves.
	 */
	public void setFormatNNF(String formatNNF) {
		this.formatNNF = formatNNF;
	}
	public String getTranspModFrete() {
		return transpModFrete;
	}
	public void setTranspModFrete(String transpModFrete) {
		this.transpModFrete = transpModFrete;
	}
	public String getEmitEnderEmitNro() {
		return emitEnderEmitNro;
	}
	public void setEmitEnderEmitNro(String emitEnderEmitNro) {
		this.emitEnderEmitNro = emitEnderEmitNro;
	}
	public String getTranspIE() {
		return transpIE;
	}
	public void setTranspIE(String transpIE) {
		this.transpIE = transpIE;
	}
	public Double getTotalIcmstotVIcms() {
		return totalIcmstotVIcms;
	}
	public void setTotalIcmstotVIcms(Double totalIcmstotVIcms) {
		this.totalIcmstotVIcms = totalIcmstotVIcms;
	}
	public String getIdeNatOp() {
		return ideNatOp;
	}
	public void setIdeNatOp(String ideNatOp) {
		this.ideNatOp = ideNatOp;
	}
	public String getRetCancNFeVersao() {
		return retCancNFeVersao;
	}
	public void setRetCancNFeVersao(String retCancNFeVersao) {
		this.retCancNFeVersao = retCancNFeVersao;
	}
	public String getDestEnderDestFone() {
		return destEnderDestFone;
	}
	public void setDestEnderDestFone(String destEnderDestFone) {
		this.destEnderDestFone = destEnderDestFone;
	}
	public String getEmitEnderEmitXBairro() {
		return emitEnderEmitXBairro;
	}
	public void setEmitEnderEmitXBairro(String emitEnderEmitXBairro) {
		this.emitEnderEmitXBairro = emitEnderEmitXBairro;
	}
	public String getIdeVerProc() {
		return ideVerProc;
	}
	public void setIdeVerProc(String ideVerProc) {
		this.ideVerProc = ideVerProc;
	}
	public String getDestEnderDestCep() {
		return destEnderDestCep;
	}
	public void setDestEnderDestCep(String destEnderDestCep) {
		this.destEnderDestCep = destEnderDestCep;
	}
	public String getTranspCEP() {
		return transpCEP;
	}
	public void setTranspCEP(String transpCEP) {
		this.transpCEP = transpCEP;
	}
	public String getEntradaUf() {
		return entradaUf;
	}
	public void setEntradaUf(String entradaUf) {
		this.entradaUf = entradaUf;
	}
	public String getProtocolo() {
		return protocolo;
	}
	public void setProtocolo(String protocolo) {
		this.protocolo = protocolo;
	}
	public String getAvulsaDEmi() {
		return avulsaDEmi;
	}
	public void setAvulsaDEmi(String avulsaDEmi) {
		this.avulsaDEmi = avulsaDEmi;
	}
	public String getEntradaXCpl() {
		return entradaXCpl;
	}
	public void setEntradaXCpl(String entradaXCpl) {
		this.entradaXCpl = entradaXCpl;
	}
	public String getMensagem1() {
		return mensagem1;
	}
	public void setMensagem1(String mensagem1) {
		this.mensagem1 = mensagem1;
	}
	public String getRetiradaXCpl() {
		return retiradaXCpl;
	}
	public void setRetiradaXCpl(String retiradaXCpl) {
		this.retiradaXCpl = retiradaXCpl;
	}
	public String getAvulsaMatr() {
		return avulsaMatr;
	}
	public void setAvulsaMatr(String avulsaMatr) {
		this.avulsaMatr = avulsaMatr;
	}
	public String getDestCnpj() {
		return destCnpj;
	}
	public void setDestCnpj(String destCnpj) {
		this.destCnpj = destCnpj;
	}
	public String getIdeTpNf() {
		return ideTpNf;
	}
	public void setIdeTpNf(String ideTpNf) {
		this.ideTpNf = ideTpNf;
	}
	public String getEmitEnderEmitCep() {
		return emitEnderEmitCep;
	}
	public void setEmitEnderEmitCep(String emitEnderEmitCep) {
		this.emitEnderEmitCep = emitEnderEmitCep;
	}
	public String getRetEnviNFeTpAmb() {
		return retEnviNFeTpAmb;
	}
	public void setRetEnviNFeTpAmb(String retEnviNFeTpAmb) {
		this.retEnviNFeTpAmb = retEnviNFeTpAmb;
	}
	public String getRetiradaNro() {
		return retiradaNro;
	}
	public void setRetiradaNro(String retiradaNro) {
		this.retiradaNro = retiradaNro;
	}
	public String getEmitEnderEmitFone() {
		return emitEnderEmitFone;
	}
	public void setEmitEnderEmitFone(String emitEnderEmitFone) {
		this.emitEnderEmitFone = emitEnderEmitFone;
	}
	public String getTranspUF() {
		return transpUF;
	}
	public void setTranspUF(String transpUF) {
		this.transpUF = transpUF;
	}
	public String getDestEnderDestXCpl() {
		return destEnderDestXCpl;
	}
	public void setDestEnderDestXCpl(String destEnderDestXCpl) {
		this.destEnderDestXCpl = destEnderDestXCpl;
	}
	public Double getTranspPesoBruto() {
		return transpPesoBruto;
	}
	public void setTranspPesoBruto(Double transpPesoBruto) {
		this.transpPesoBruto = transpPesoBruto;
	}
	/**
	 * Separate from transpVFrete; neither accessor reads the other.
	 */
	public Double getTotalIcmstotVFrete() {
		return totalIcmstotVFrete;
	}
	public void setTotalIcmstotVFrete(Double totalIcmstotVFrete) {
		this.totalIcmstotVFrete = totalIcmstotVFrete;
	}
	public String getEmitEnderEmitXLgr() {
		return emitEnderEmitXLgr;
	}
	public void setEmitEnderEmitXLgr(String emitEnderEmitXLgr) {
		this.emitEnderEmitXLgr = emitEnderEmitXLgr;
	}
	public String getIdeRefNfNNf() {
		return ideRefNfNNf;
	}
	public void setIdeRefNfNNf(String ideRefNfNNf) {
		this.ideRefNfNNf = ideRefNfNNf;
	}
	public Double getTranspVFrete() {
		return transpVFrete;
	}
	public void setTranspVFrete(Double transpVFrete) {
		this.transpVFrete = transpVFrete;
	}
	public Double getTotalIcmstotVPis() {
		return totalIcmstotVPis;
	}
	public void setTotalIcmstotVPis(Double totalIcmstotVPis) {
		this.totalIcmstotVPis = totalIcmstotVPis;
	}
	public String getDestXNome() {
		return destXNome;
	}
	public void setDestXNome(String destXNome) {
		this.destXNome = destXNome;
	}
	public String getIdeRefNfMod() {
		return ideRefNfMod;
	}
	public void setIdeRefNfMod(String ideRefNfMod) {
		this.ideRefNfMod = ideRefNfMod;
	}
	public Double getTotalIcmstotVDesc() {
		return totalIcmstotVDesc;
	}
	public void setTotalIcmstotVDesc(Double totalIcmstotVDesc) {
		this.totalIcmstotVDesc = totalIcmstotVDesc;
	}
	/**
	 * Returns exactly what setFormatChaveAcesso stored, or null; it does not fall back to
	 * infNFeChaveAcesso.
	 */
	public String getFormatChaveAcesso() {
		return formatChaveAcesso;
	}
	public void setFormatChaveAcesso(String formatChaveAcesso) {
		this.formatChaveAcesso = formatChaveAcesso;
	}
	public String getFormatSerie() {
		return formatSerie;
	}
	public void setFormatSerie(String formatSerie) {
		this.formatSerie = formatSerie;
	}
	public String getDestEnderDestXPais() {
		return destEnderDestXPais;
	}
	public void setDestEnderDestXPais(String destEnderDestXPais) {
		this.destEnderDestXPais = destEnderDestXPais;
	}
	public Double getTotalIcmstotVIpi() {
		return totalIcmstotVIpi;
	}
	public void setTotalIcmstotVIpi(Double totalIcmstotVIpi) {
		this.totalIcmstotVIpi = totalIcmstotVIpi;
	}
	public String getMarca() {
		return marca;
	}
	public void setMarca(String marca) {
		this.marca = marca;
	}
	public String getIssqnInscricaoMunicipal() {
		return issqnInscricaoMunicipal;
	}
	public void setIssqnInscricaoMunicipal(String issqnInscricaoMunicipal) {
		this.issqnInscricaoMunicipal = issqnInscricaoMunicipal;
	}
	/**
	 * May return null when never set, as with the other Double getters.
	 */
	public Double getVrAproximadoTributos() {
		return vrAproximadoTributos;
	}
	/**
	 * Stores the value as given; negative values, NaN and null are all accepted.
	 */
	public void setVrAproximadoTributos(Double vrAproximadoTributos) {
		this.vrAproximadoTributos = vrAproximadoTributos;
	}
	
}
