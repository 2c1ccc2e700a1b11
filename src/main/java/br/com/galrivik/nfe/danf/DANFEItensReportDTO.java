package br.com.galrivik.nfe.danf;

import java.io.Serializable;

/**
 * The Class DANFEItensReportDTO.
 */
public class DANFEItensReportDTO implements Serializable {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** The det imposto IC M S 00 mod bcstc. */
	private String det_imposto_ICMS00_mod_bcstc_;
	
	/** The det imposto IC M S 00 PICMSST. */
	private Double det_imposto_ICMS00_PICMSST;
	
	/** The det imposto IC M S 00 PMVAST. */
	private Double det_imposto_ICMS00_PMVAST;
	
	/** The det imposto IC M S 00 PRed BCST. */
	private Double det_imposto_ICMS00_PRedBCST;
	
	/** The det imposto IC M S 00 v desc. */
	private Double det_imposto_ICMS00_v_desc;
	
	/** The det imposto IC M S 00 VBCST. */
	private Double det_imposto_ICMS00_VBCST;
	
	/** The det imposto IC M S 00 VICMSST. */
	private Double det_imposto_ICMS00_VICMSST;
	
	/** The det imposto confsaliq pcofins. */
	private Double detImpostoConfsaliqPcofins;
	
	/** The det imposto confsaliq v bc. */
	private Double detImpostoConfsaliqVBc;
	
	/** The det imposto confsaliq v cofins. */
	private Double detImpostoConfsaliqVCofins;
	
	/** The det imposto icms00 cst. */
	private String detImpostoIcms00Cst;
	
	/** The det imposto icms00 mod bc. */
	private Integer detImpostoIcms00ModBc;
	
	/** The det imposto icms00 orig. */
	private Integer detImpostoIcms00Orig;
	
	/** The det imposto icms00 P icms. */
	private Double detImpostoIcms00PIcms;
	
	/** The det imposto icms00 v bc. */
	private Double detImpostoIcms00VBc;
	
	/** The det imposto icms00 v icms. */
	private Double detImpostoIcms00VIcms;
	
	/** The det imposto icms60 cst. */
	private String detImpostoIcms60Cst;
	
	/** The det imposto icms60 orig. */
	private Integer detImpostoIcms60Orig;
	
	/** The det imposto icms60 v bcst. */
	private Double detImpostoIcms60VBcst;
	
	/** The det imposto icms60 v IC m sst. */
	private Double detImpostoIcms60VIcmsst;
	
	/** The det imposto IPI cenq. */
	private String detImpostoIPICenq;
	
	/** The det imposto IPI cst. */
	private String detImpostoIPICst;
	
	/** The det imposto IP I perc IPI. */
	private Double detImpostoIPIPercIPI;
	
	/** The det imposto IP I val IPI. */
	private Double detImpostoIPIValIPI;
	
	/** The det imposto IPI v bc. */
	private Double detImpostoIPIVBc;
	
	/** The det imposto pisaliq cst. */
	private String detImpostoPisaliqCst;
	
	/** The det imposto pisaliq P pis. */
	private Double detImpostoPisaliqPPis;
	
	/** The det imposto pisaliq v bc. */
	private Double detImpostoPisaliqVBc;
	
	/** The det imposto pisaliq v pis. */
	private Double detImpostoPisaliqVPis;
	
	/** The det prod C ean. */
	private String detProdCEan;
	
	/** The det prod C eantrib. */
	private String detProdCEantrib;
	
	/** The det prod cfop. */
	private String detProdCfop;
	
	/** The det prod C prod. */
	private String detProdCProd;
	
	/** The det prod extipi. */
	private String detProdExtipi;
	
	/** The det prod genero. */
	private String detProdGenero;
	
	/** The det prod ncm. */
	private String detProdNcm;
	
	/** The det prod N item. */
	private Integer detProdNItem;
	
	/** The det prod Q com. */
	private Double detProdQCom;
	
	/** The det prod Q trib. */
	private Double detProdQTrib;
	
	/** The det prod U com. */
	private String detProdUCom;
	
	/** The det prod U trib. */
	private String detProdUTrib;
	
	/** The det prod v frete. */
	private Double detProdVFrete;
	
	/** The det prod v prod. */
	private Double detProdVProd;
	
	/** The det prod v un com. */
	private Double detProdVUnCom;
	
	/** The det prod v un trib. */
	private Double detProdVUnTrib;
	
	/** The det prod X prod. */
	private String detProdXProd;
	
	/** The id. */
	private Long id;
	
	/** The det imposto confsaliq cst. */
	private String detImpostoConfsaliqCst;
	
	/** The vr aproximado tributos. */
	private Double vrAproximadoTributos;
	
	/**
	 * Gets the det imposto ICMS 00 mod bcstc.
	 *
	 * @return the det imposto ICMS 00 mod bcstc
	 */
	public String getDet_imposto_ICMS00_mod_bcstc_() {
		// All fields are boxed types with no defaults, so every getter may return null. A caller
		// that unboxes a Double or Integer getter without a check throws NullPointerException. The
		// trailing underscore is part of the name; the derived bean property is
		// "det_imposto_ICMS00_mod_bcstc_".
		return det_imposto_ICMS00_mod_bcstc_;
	}
	
	/**
	 * Sets the det imposto ICMS 00 mod bcstc.
	 *
	 * @param det_imposto_ICMS00_mod_bcstc_ the new det imposto ICMS 00 mod bcstc
	 */
	public void setDet_imposto_ICMS00_mod_bcstc_(String det_imposto_ICMS00_mod_bcstc_) {
		// Setters store the value as given, with no validation. Null, negative and zero values are
		// all accepted.
		this.det_imposto_ICMS00_mod_bcstc_ = det_imposto_ICMS00_mod_bcstc_;
	}
	
	/**
	 * Gets the det imposto ICMS 00 PICMSST.
	 *
	 * @return the det imposto ICMS 00 PICMSST
	 */
	public Double getDet_imposto_ICMS00_PICMSST() {
		return det_imposto_ICMS00_PICMSST;
	}
	
	/**
	 * Sets the det imposto ICMS 00 PICMSST.
	 *
	 * @param det_imposto_ICMS00_PICMSST the new det imposto ICMS 00 PICMSST
	 */
	public void setDet_imposto_ICMS00_PICMSST(Double det_imposto_ICMS00_PICMSST) {
		this.det_imposto_ICMS00_PICMSST = det_imposto_ICMS00_PICMSST;
	}
	
	/**
	 * Gets the det imposto ICMS 00 PMVAST.
	 *
	 * @return the det imposto ICMS 00 PMVAST
	 */
	public Double getDet_imposto_ICMS00_PMVAST() {
		return det_imposto_ICMS00_PMVAST;
	}
	
	/**
	 * Sets the det imposto ICMS 00 PMVAST.
	 *
	 * @param det_imposto_ICMS00_PMVAST the new det imposto ICMS 00 PMVAST
	 */
	public void setDet_imposto_ICMS00_PMVAST(Double det_imposto_ICMS00_PMVAST) {
		this.det_imposto_ICMS00_PMVAST = det_imposto_ICMS00_PMVAST;
	}
	
	/**
	 * Gets the det imposto ICMS 00 PRed BCST.
	 *
	 * @return the det imposto ICMS 00 PRed BCST
	 */
	public Double getDet_imposto_ICMS00_PRedBCST() {
		return det_imposto_ICMS00_PRedBCST;
	}
	
	/**
	 * Sets the det imposto ICMS 00 PRed BCST.
	 *
	 * @param det_imposto_ICMS00_PRedBCST the new det imposto ICMS 00 P red BCST
	 */
	public void setDet_imposto_ICMS00_PRedBCST(Double det_imposto_ICMS00_PRedBCST) {
		this.det_imposto_ICMS00_PRedBCST = det_imposto_ICMS00_PRedBCST;
	}
	
	/**
	 * Gets the det imposto ICMS 00 v desc.
	 *
	 * @return the det imposto ICMS 00 v desc
	 */
	public Double getDet_imposto_ICMS00_v_desc() {
		return det_imposto_ICMS00_v_desc;
	}
	
	/**
	 * Sets the det imposto ICMS 00 v desc.
	 *
	 * @param det_imposto_ICMS00_v_desc the new det imposto ICMS 00 v desc
	 */
	public void setDet_imposto_ICMS00_v_desc(Double det_imposto_ICMS00_v_desc) {
		this.det_imposto_ICMS00_v_desc = det_imposto_ICMS00_v_desc;
	}
	
	/**
	 * Gets the det imposto ICMS 00 VBCST.
	 *
	 * @return the det imposto ICMS 00 VBCST
	 */
	public Double getDet_imposto_ICMS00_VBCST() {
		return det_imposto_ICMS00_VBCST;
	}
	
	/**
	 * Sets the det imposto ICMS 00 VBCST.
	 *
	 * @param det_imposto_ICMS00_VBCST the new det imposto ICMS 00 VBCST
	 */
	public void setDet_imposto_ICMS00_VBCST(Double det_imposto_ICMS00_VBCST) {
		this.det_imposto_ICMS00_VBCST = det_imposto_ICMS00_VBCST;
	}
	
	/**
	 * Gets the det imposto ICMS 00 VICMSST.
	 *
	 * @return the det imposto ICMS 00 VICMSST
	 */
	public Double getDet_imposto_ICMS00_VICMSST() {
		return det_imposto_ICMS00_VICMSST;
	}
	
	/**
	 * Sets the det imposto ICMS 00 VICMSST.
	 *
	 * @param det_imposto_ICMS00_VICMSST the new det imposto ICMS 00 VICMSST
	 */
	public void setDet_imposto_ICMS00_VICMSST(Double det_imposto_ICMS00_VICMSST) {
		this.det_imposto_ICMS00_VICMSST = det_imposto_ICMS00_VICMSST;
	}
	
	/**
	 * Gets the det imposto confsaliq pcofins.
	 *
	 * @return the det imposto confsaliq pcofins
	 */
	public Double getDetImpostoConfsaliqPcofins() {
		return detImpostoConfsaliqPcofins;
	}
	
	/**
	 * Sets the det imposto confsaliq pcofins.
	 *
	 * @param detImpostoConfsaliqPcofins the new det imposto confsaliq pcofins
	 */
	public void setDetImpostoConfsaliqPcofins(Double detImpostoConfsaliqPcofins) {
		this.detImpostoConfsaliqPcofins = detImpostoConfsaliqPcofins;
	}
	
	/**
	 * Gets the det imposto confsaliq v bc.
	 *
	 * @return the det imposto confsaliq v bc
	 */
	public Double getDetImpostoConfsaliqVBc() {
		return detImpostoConfsaliqVBc;
	}
	
	/**
	 * Sets the det imposto confsaliq v bc.
	 *
	 * @param detImpostoConfsaliqVBc the new det imposto confsaliq v bc
	 */
	public void setDetImpostoConfsaliqVBc(Double detImpostoConfsaliqVBc) {
		this.detImpostoConfsaliqVBc = detImpostoConfsaliqVBc;
	}
	
	/**
	 * Gets the det imposto confsaliq v cofins.
	 *
	 * @return the det imposto confsaliq v cofins
	 */
	public Double getDetImpostoConfsaliqVCofins() {
		return detImpostoConfsaliqVCofins;
	}
	
	/**
	 * Sets the det imposto confsaliq v cofins.
	 *
	 * @param detImpostoConfsaliqVCofins the new det imposto confsaliq v cofins
	 */
	public void setDetImpostoConfsaliqVCofins(Double detImpostoConfsaliqVCofins) {
		this.detImpostoConfsaliqVCofins = detImpostoConfsaliqVCofins;
	}
	
	/**
	 * Gets the det imposto icms00 cst.
	 *
	 * @return the det imposto icms00 cst
	 */
	public String getDetImpostoIcms00Cst() {
		// CST codes are held as String. A code such as "00" keeps its leading zero, which an
		// Integer would drop.
		return detImpostoIcms00Cst;
	}
	
	/**
	 * Sets the det imposto icms00 cst.
	 *
	 * @param detImpostoIcms00Cst the new det imposto icms00 cst
	 */
	public void setDetImpostoIcms00Cst(String detImpostoIcms00Cst) {
		this.detImpostoIcms00Cst = detImpostoIcms00Cst;
	}
	
	/**
	 * Gets the det imposto icms00 mod bc.
	 *
	 * @return the det imposto icms00 mod bc
	 */
	public Integer getDetImpostoIcms00ModBc() {
		// Unlike the mod_bcstc_ field above, which is a String, this one is an Integer, so code
		// that copies one into the other must convert.
		return detImpostoIcms00ModBc;
	}
	
	/**
	 * Sets the det imposto icms00 mod bc.
	 *
	 * @param detImpostoIcms00ModBc the new det imposto icms00 mod bc
	 */
	public void setDetImpostoIcms00ModBc(Integer detImpostoIcms00ModBc) {
		this.detImpostoIcms00ModBc = detImpostoIcms00ModBc;
	}
	
	/**
	 * Gets the det imposto icms00 orig.
	 *
	 * @return the det imposto icms00 orig
	 */
	public Integer getDetImpostoIcms00Orig() {
		// Origin codes here and in the icms60 group are Integer, so a leading zero is not
		// preserved.
		return detImpostoIcms00Orig;
	}
	
	/**
	 * Sets the det imposto icms00 orig.
	 *
	 * @param detImpostoIcms00Orig the new det imposto icms00 orig
	 */
	public void setDetImpostoIcms00Orig(Integer detImpostoIcms00Orig) {
		this.detImpostoIcms00Orig = detImpostoIcms00Orig;
	}
	
	/**
	 * Gets the det imposto icms00 P icms.
	 *
	 * @return the det imposto icms00 P icms
	 */
	public Double getDetImpostoIcms00PIcms() {
		return detImpostoIcms00PIcms;
	}
	
	/**
	 * Sets the det imposto icms00 P icms.
	 *
	 * @param detImpostoIcms00PIcms the new det imposto icms00 P icms
	 */
	public void setDetImpostoIcms00PIcms(Double detImpostoIcms00PIcms) {
		this.detImpostoIcms00PIcms = detImpostoIcms00PIcms;
	}
	
	/**
	 * Gets the det imposto icms00 v bc.
	 *
	 * @return the det imposto icms00 v bc
	 */
	public Double getDetImpostoIcms00VBc() {
		return detImpostoIcms00VBc;
	}
	
	/**
	 * Sets the det imposto icms00 v bc.
	 *
	 * @param detImpostoIcms00VBc the new det imposto icms00 v bc
	 */
	public void setDetImpostoIcms00VBc(Double detImpostoIcms00VBc) {
		this.detImpostoIcms00VBc = detImpostoIcms00VBc;
	}
	
	/**
	 * Gets the det imposto icms00 v icms.
	 *
	 * @return the det imposto icms00 v icms
	 */
	public Double getDetImpostoIcms00VIcms() {
		return detImpostoIcms00VIcms;
	}
	
	/**
	 * Sets the det imposto icms00 v icms.
	 *
	 * @param detImpostoIcms00VIcms the new det imposto icms00 v icms
	 */
	public void setDetImpostoIcms00VIcms(Double detImpostoIcms00VIcms) {
		this.detImpostoIcms00VIcms = detImpostoIcms00VIcms;
	}
	
	/**
	 * Gets the det imposto icms60 cst.
	 *
	 * @return the det imposto icms60 cst
	 */
	public String getDetImpostoIcms60Cst() {
		return detImpostoIcms60Cst;
	}
	
	/**
	 * Sets the det imposto icms60 cst.
	 *
	 * @param detImpostoIcms60Cst the new det imposto icms60 cst
	 */
	public void setDetImpostoIcms60Cst(String detImpostoIcms60Cst) {
		this.detImpostoIcms60Cst = detImpostoIcms60Cst;
	}
	
	/**
	 * Gets the det imposto icms60 orig.
	 *
	 * @return the det imposto icms60 orig
	 */
	public Integer getDetImpostoIcms60Orig() {
		return detImpostoIcms60Orig;
	}
	
	/**
	 * Sets the det imposto icms60 orig.
	 *
	 * @param detImpostoIcms60Orig the new det imposto icms60 orig
	 */
	public void setDetImpostoIcms60Orig(Integer detImpostoIcms60Orig) {
		this.detImpostoIcms60Orig = detImpostoIcms60Orig;
	}
	
	/**
	 * Gets the det imposto icms60 v bcst.
	 *
	 * @return the det imposto icms60 v bcst
	 */
	public Double getDetImpostoIcms60VBcst() {
		return detImpostoIcms60VBcst;
	}
	
	/**
	 * Sets the det imposto icms60 v bcst.
	 *
	 * @param detImpostoIcms60VBcst the new det imposto icms60 v bcst
	 */
	public void setDetImpostoIcms60VBcst(Double detImpostoIcms60VBcst) {
		this.detImpostoIcms60VBcst = detImpostoIcms60VBcst;
	}
	
	/**
	 * Gets the det imposto icms60 v IC m sst.
	 *
	 * @return the det imposto icms60 v IC m sst
	 */
	public Double getDetImpostoIcms60VIcmsst() {
		return detImpostoIcms60VIcmsst;
	}
	
	/**
	 * Sets the det imposto icms60 v ic mst.
	 *
	 * @param detImpostoIcms60VIcmsst the new det imposto icms60 v ic msst
	 */
	public void setDetImpostoIcms60VIcmsst(Double detImpostoIcms60VIcmsst) {
		this.detImpostoIcms60VIcmsst = detImpostoIcms60VIcmsst;
	}
	
	/**
	 * Gets the det imposto IPI cenq.
	 *
	 * @return the det imposto IPI cenq
	 */
	public String getDetImpostoIPICenq() {
		// Kept as String like the other code fields, so it is not reformatted.
		return detImpostoIPICenq;
	}
	
	/**
	 * Sets the det imposto IP icenq.
	 *
	 * @param detImpostoIPICenq the new det imposto IPI cenq
	 */
	public void setDetImpostoIPICenq(String detImpostoIPICenq) {
		this.detImpostoIPICenq = detImpostoIPICenq;
	}
	
	/**
	 * Gets the det imposto IPI cst.
	 *
	 * @return the det imposto IPI cst
	 */
	public String getDetImpostoIPICst() {
		return detImpostoIPICst;
	}
	
	/**
	 * Sets the det imposto IP icst.
	 *
	 * @param detImpostoIPICst the new det imposto IPI cst
	 */
	public void setDetImpostoIPICst(String detImpostoIPICst) {
		this.detImpostoIPICst = detImpostoIPICst;
	}
	
	/**
	 * Gets the det imposto IP I perc IPI.
	 *
	 * @return the det imposto IP I perc IPI
	 */
	public Double getDetImpostoIPIPercIPI() {
		return detImpostoIPIPercIPI;
	}
	
	/**
	 * Sets the det imposto IP I perc IPI.
	 *
	 * @param detImpostoIPIPercIPI the new det imposto IP I perc IPI
	 */
	public void setDetImpostoIPIPercIPI(Double detImpostoIPIPercIPI) {
		this.detImpostoIPIPercIPI = detImpostoIPIPercIPI;
	}
	
	/**
	 * Gets the det imposto IP I val IPI.
	 *
	 * @return the det imposto IP I val IPI
	 */
	public Double getDetImpostoIPIValIPI() {
		return detImpostoIPIValIPI;
	}
	
	/**
	 * Sets the det imposto IP I val IPI.
	 *
	 * @param detImpostoIPIValIPI the new det imposto IP I val IPI
	 */
	public void setDetImpostoIPIValIPI(Double detImpostoIPIValIPI) {
		this.detImpostoIPIValIPI = detImpostoIPIValIPI;
	}
	
	/**
	 * Gets the det imposto IPI v bc.
	 *
	 * @return the det imposto IPI v bc
	 */
	public Double getDetImpostoIPIVBc() {
		return detImpostoIPIVBc;
	}
	
	/**
	 * Sets the det imposto IPI v bc.
	 *
	 * @param detImpostoIPIVBc the new det imposto IPI v bc
	 */
	public void setDetImpostoIPIVBc(Double detImpostoIPIVBc) {
		this.detImpostoIPIVBc = detImpostoIPIVBc;
	}
	
	/**
	 * Gets the det imposto pisaliq cst.
	 *
	 * @return the det imposto pisaliq cst
	 */
	public String getDetImpostoPisaliqCst() {
		return detImpostoPisaliqCst;
	}
	
	/**
	 * Sets the det imposto pisaliq cst.
	 *
	 * @param detImpostoPisaliqCst the new det imposto pisaliq cst
	 */
	public void setDetImpostoPisaliqCst(String detImpostoPisaliqCst) {
		this.detImpostoPisaliqCst = detImpostoPisaliqCst;
	}
	
	/**
	 * Gets the det imposto pisaliq P pis.
	 *
	 * @return the det imposto pisaliq P pis
	 */
	public Double getDetImpostoPisaliqPPis() {
		return detImpostoPisaliqPPis;
	}
	
	/**
	 * Sets the det imposto pisaliq P pis.
	 *
	 * @param detImpostoPisaliqPPis the new det imposto pisaliq P pis
	 */
	public void setDetImpostoPisaliqPPis(Double detImpostoPisaliqPPis) {
		this.detImpostoPisaliqPPis = detImpostoPisaliqPPis;
	}
	
	/**
	 * Gets the det imposto pisaliq v bc.
	 *
	 * @return the det imposto pisaliq v bc
	 */
	public Double getDetImpostoPisaliqVBc() {
		return detImpostoPisaliqVBc;
	}
	
	/**
	 * Sets the det imposto pisaliq v bc.
	 *
	 * @param detImpostoPisaliqVBc the new det imposto pisaliq v bc
	 */
	public void setDetImpostoPisaliqVBc(Double detImpostoPisaliqVBc) {
		this.detImpostoPisaliqVBc = detImpostoPisaliqVBc;
	}
	
	/**
	 * Gets the det imposto pisaliq v pis.
	 *
	 * @return the det imposto pisaliq v pis
	 */
	public Double getDetImpostoPisaliqVPis() {
		return detImpostoPisaliqVPis;
	}
	
	/**
	 * Sets the det imposto pisaliq v pis.
	 *
	 * @param detImpostoPisaliqVPis the new det imposto pisaliq v pis
	 */
	public void setDetImpostoPisaliqVPis(Double detImpostoPisaliqVPis) {
		this.detImpostoPisaliqVPis = detImpostoPisaliqVPis;
	}
	
	/**
	 * Gets the det prod C ean.
	 *
	 * @return the det prod C ean
	 */
	public String getDetProdCEan() {
		// EAN codes are Strings, so leading zeros and non-digit values are kept as set.
		return detProdCEan;
	}
	
	/**
	 * Sets the det prod C ean.
	 *
	 * @param detProdCEan the new det prod C ean
	 */
	public void setDetProdCEan(String detProdCEan) {
		this.detProdCEan = detProdCEan;
	}
	
	/**
	 * Gets the det prod C eantrib.
	 *
	 * @return the det prod C eantrib
	 */
	public String getDetProdCEantrib() {
		return detProdCEantrib;
	}
	
	/**
	 * Sets the det prod C eantrib.
	 *
	 * @param detProdCEantrib the new det prod C eantrib
	 */
	public void setDetProdCEantrib(String detProdCEantrib) {
		this.detProdCEantrib = detProdCEantrib;
	}
	
	/**
	 * Gets the det prod cfop.
	 *
	 * @return the det prod cfop
	 */
	public String getDetProdCfop() {
		// CFOP and NCM are Strings, so a leading zero survives, which numeric storage would drop.
		return detProdCfop;
	}
	
	/**
	 * Sets the det prod cfop.
	 *
	 * @param detProdCfop the new det prod cfop
	 */
	public void setDetProdCfop(String detProdCfop) {
		this.detProdCfop = detProdCfop;
	}
	
	/**
	 * Gets the det prod C prod.
	 *
	 * @return the det prod C prod
	 */
	public String getDetProdCProd() {
		return detProdCProd;
	}
	
	/**
	 * Sets the det prod C prod.
	 *
	 * @param detProdCProd the new det prod C prod
	 */
	public void setDetProdCProd(String detProdCProd) {
		this.detProdCProd = detProdCProd;
	}
	
	/**
	 * Gets the det prod extipi.
	 *
	 * @return the det prod extipi
	 */
	public String getDetProdExtipi() {
		return detProdExtipi;
	}
	
	/**
	 * Sets the det prod extipi.
	 *
	 * @param detProdExtipi the new det prod extipi
	 */
	public void setDetProdExtipi(String detProdExtipi) {
		this.detProdExtipi = detProdExtipi;
	}
	
	/**
	 * Gets the det prod genero.
	 *
	 * @return the det prod genero
	 */
	public String getDetProdGenero() {
		return detProdGenero;
	}
	
	/**
	 * Sets the det prod genero.
	 *
	 * @param detProdGenero the new det prod genero
	 */
	public void setDetProdGenero(String detProdGenero) {
		this.detProdGenero = detProdGenero;
	}
	
	/**
	 * Gets the det prod ncm.
	 *
	 * @return the det prod ncm
	 */
	public String getDetProdNcm() {
		return detProdNcm;
	}
	
	/**
	 * Sets the det prod ncm.
	 *
	 * @param detProdNcm the new det prod ncm
	 */
	public void setDetProdNcm(String detProdNcm) {
		this.detProdNcm = detProdNcm;
	}
	
	/**
	 * Gets the det prod N item.
	 *
	 * @return the det prod N item
	 */
	public Integer getDetProdNItem() {
		// Item numbers are Integer and may be null until set. No ordering or uniqueness is
		// enforced here.
		return detProdNItem;
	}
	
	/**
	 * Sets the det prod n item.
	 *
	 * @param detProdNItem the new det prod N item
	 */
	public void setDetProdNItem(Integer detProdNItem) {
		this.detProdNItem = detProdNItem;
	}
	
	/**
	 * Gets the det prod Q com.
	 *
	 * @return the det prod Q com
	 */
	public Double getDetProdQCom() {
		// Quantities and values are Double, so amounts carry binary floating-point rounding.
		// Formatting for display is left to the reader of this object.
		return detProdQCom;
	}
	
	/**
	 * Sets the det prod Q com.
	 *
	 * @param detProdQCom the new det prod Q com
	 */
	public void setDetProdQCom(Double detProdQCom) {
		this.detProdQCom = detProdQCom;
	}
	
	/**
	 * Gets the det prod Q trib.
	 *
	 * @return the det prod Q trib
	 */
	public Double getDetProdQTrib() {
		return detProdQTrib;
	}
	
	/**
	 * Sets the det prod Q trib.
	 *
	 * @param detProdQTrib the new det prod Q trib
	 */
	public void setDetProdQTrib(Double detProdQTrib) {
		this.detProdQTrib = detProdQTrib;
	}
	
	/**
	 * Gets the det prod U com.
	 *
	 * @return the det prod U com
	 */
	public String getDetProdUCom() {
		return detProdUCom;
	}
	
	/**
	 * Sets the det prod U com.
	 *
	 * @param detProdUCom the new det prod U com
	 */
	public void setDetProdUCom(String detProdUCom) {
		this.detProdUCom = detProdUCom;
	}
	
	/**
	 * Gets the det prod U trib.
	 *
	 * @return the det prod U trib
	 */
	public String getDetProdUTrib() {
		return detProdUTrib;
	}
	
	/**
	 * Sets the det prod U trib.
	 *
	 * @param detProdUTrib the new det prod U trib
	 */
	public void setDetProdUTrib(String detProdUTrib) {
		this.detProdUTrib = detProdUTrib;
	}
	
	/**
	 * Gets the det prod v frete.
	 *
	 * @return the det prod v frete
	 */
	public Double getDetProdVFrete() {
		return detProdVFrete;
	}
	
	/**
	 * Sets the det prod v frete.
	 *
	 * @param detProdVFrete the new det prod v frete
	 */
	public void setDetProdVFrete(Double detProdVFrete) {
		this.detProdVFrete = detProdVFrete;
	}
	
	/**
	 * Gets the det prod v prod.
	 *
	 * @return the det prod v prod
	 */
	public Double getDetProdVProd() {
		return detProdVProd;
	}
	
	/**
	 * Sets the det prod v prod.
	 *
	 * @param detProdVProd the new det prod v prod
	 */
	public void setDetProdVProd(Double detProdVProd) {
		this.detProdVProd = detProdVProd;
	}
	
	/**
	 * Gets the det prod v un com.
	 *
	 * @return the det prod v un com
	 */
	public Double getDetProdVUnCom() {
		return detProdVUnCom;
	}
	
	/**
	 * Sets the det prod v un com.
	 *
	 * @param detProdVUnCom the new det prod v un com
	 */
	public void setDetProdVUnCom(Double detProdVUnCom) {
		this.detProdVUnCom = detProdVUnCom;
	}
	
	/**
	 * Gets the det prod v un trib.
	 *
	 * @return the det prod v un trib
	 */
	public Double getDetProdVUnTrib() {
		return detProdVUnTrib;
	}
	
	/**
	 * Sets the det prod v un trib.
	 *
	 * @param detProdVUnTrib the new det prod v un trib
	 */
	public void setDetProdVUnTrib(Double detProdVUnTrib) {
		this.detProdVUnTrib = detProdVUnTrib;
	}
	
	/**
	 * Gets the det prod X prod.
	 *
	 * @return the det prod X prod
	 */
	public String getDetProdXProd() {
		return detProdXProd;
	}
	
	/**
	 * Sets the det prod X prod.
	 *
	 * @param detProdXProd the new det prod X prod
	 */
	public void setDetProdXProd(String detProdXProd) {
		this.detProdXProd = detProdXProd;
	}
	
	/**
	 * Gets the id.
	 *
	 * @return the id
	 */
	public Long getId() {
		// The id is nullable and is not part of any equality check; the class does not override
		// equals or hashCode.
		return id;
	}
	
	/**
	 * Sets the id.
	 *
	 * @param id the new id
	 */
	public void setId(Long id) {
		this.id = id;
	}
	
	/**
	 * Gets the det imposto confsaliq cst.
	 *
	 * @return the det imposto confsaliq cst
	 */
	public String getDetImpostoConfsaliqCst() {
		return detImpostoConfsaliqCst;
	}
	
	/**
	 * Sets the det imposto confsaliq cst.
	 *
	 * @param detImpostoConfsaliqCst the new det imposto confsaliq cst
	 */
	public void setDetImpostoConfsaliqCst(String detImpostoConfsaliqCst) {
		this.detImpostoConfsaliqCst = detImpostoConfsaliqCst;
	}

	/**
	 * Gets the vr aproximado tributos.
	 *
	 * @return the vr aproximado tributos
	 */
	public Double getVrAproximadoTributos() {
		// Nullable like every other field. A null total is passed through unchanged rather than
		// read as zero.
		return vrAproximadoTributos;
	}

	/**
	 * Sets the vr aproximado tributos.
	 *
	 * @param vrAproximadoTributos the new vr aproximado tributos
	 */
	public void setVrAproximadoTributos(Double vrAproximadoTributos) {
		this.vrAproximadoTributos = vrAproximadoTributos;
	}

}
