/*
 * Builds one fixed-width text line per product for a scale item file. Every piece reads the shared
 * produto field, so setProduto must be called before montarTxItem. montarTxItem joins department,
 * two label-type codes, a 6-character EAN code, price, validity days and description, then CRLF.
 * The EAN piece also reads the logged company's scale digit setting and can open a modal warning.
 */
package br.com.galrivik.exportar.gerador;

import br.com.galrivik.model.Produto;
import br.com.galrivik.security.Logado;
import br.com.galrivik.viewDialog.AlertaAtencao;

import org.apache.commons.lang3.StringUtils;

public class Toledo {

	private Produto produto;

	public Produto getProduto() {
		return produto;
	}

	public void setProduto(Produto produto) {
		this.produto = produto;
	}

	/**
	 * Pads on the left with '0' up to tamanho, so (3, "5") gives "005". A value already that long
	 * comes back unchanged, which is why callers cut long values first.
	 */
	private String completarComZeroDireita(int tamanho, String valor) {// com zero
		String retorno = StringUtils.leftPad(valor, tamanho, "0");
		return retorno;
	}

	/**
	 * Pads on the right with spaces up to tamanho and, like the zero padder, never shortens the
	 * value.
	 */
	private String completarComEspacoDireita(int tamanho, String valor) {// com espaco
		String retorno = StringUtils.rightPad(valor, tamanho, " ");
		return retorno;
	}

	private String montarDepartamento() {
		String departamento = "01";
		return completarComZeroDireita(2, departamento);
	}

	/**
	 * A unit named "un" in any letter case gives "1"; every other unit gives "0".
	 */
	private String montarTipoEtiqueta() {
		if (produto.getUnidade().getNome().equalsIgnoreCase("un")) {
			String tipoEtiqueta = "1";
			return tipoEtiqueta;
		} else {
			String tipoEtiqueta = "0";
			return tipoEtiqueta;
		}

	}

	/**
	 * Same rule as montarTipoEtiqueta, but two characters wide.
	 */
	private String montarTipoEtiquetaTxItem() {
		if (produto.getUnidade().getNome().equalsIgnoreCase("un")) {
			String tipoEtiqueta = "01";
			return tipoEtiqueta;
		} else {
			String tipoEtiqueta = "00";
			return tipoEtiqueta;
		}

	}

	/**
	 * Returns 6 characters taken from positions 1 to 6 of the EAN; when the company's scale uses 5
	 * digits the sixth is forced to '0'. Returns "000000" after a modal warning when the EAN is
	 * blank, so the line keeps its width.
	 */
	private String montarCodigoEan() {
		if (StringUtils.isNotBlank(produto.getCodigoEan())) {

			if (produto.getCodigoEan().length() > 6) {
				// Skips the first character and keeps the next six, so "7891234567895" gives
				// "891234", or "891230" when the 5-digit setting is on.
				String novoCodigoEan = produto.getCodigoEan().substring(1, 7);
				if (Logado.getEmpresa().getQuantidadeDigitoBalanca() == 5) {
					char[] codigoChar = novoCodigoEan.toCharArray();
					codigoChar[5] = '0';
					novoCodigoEan = String.valueOf(codigoChar);
				}
				return completarComZeroDireita(6, novoCodigoEan);
			} else {
				// On this path the code is first padded to 6 characters so that codigoChar[5] exists
				// when the 5-digit setting is on.
				String novoCodigoEan = completarComZeroDireita(6, produto.getCodigoEan());
				if (Logado.getEmpresa().getQuantidadeDigitoBalanca() == 5) {
					char[] codigoChar = novoCodigoEan.toCharArray();
					codigoChar[5] = '0';
					novoCodigoEan = String.valueOf(codigoChar);
				}
				return completarComZeroDireita(6, novoCodigoEan);
			}
		} else {
			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem(
					"O produto " + produto.getNome() + " não tem código ean definido. Favor verificar!");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
			return completarComZeroDireita(6, "");
		}
	}

	private String montarPreco() {
		// Both '.' and ',' are removed because String.format uses the default locale's decimal
		// mark. For example, 12.5 becomes "12.50" or "12,50", then "1250", padded to "001250".
		String precoConvertido = String.format("%.2f", produto.getValorDesejavelVenda()).replace(".", "").replace(",",
				"");
		// Over 6 digits keeps only the first 5 and pads one zero in front, so 12345.67 gives
		// "1234567", then "12345", then "012345".
		if (precoConvertido.length() > 6) {
			String novoPreco = precoConvertido.substring(0, 5);
			return completarComZeroDireita(6, novoPreco);
		} else {
			return completarComZeroDireita(6, precoConvertido);
		}
	}

	private String montarValidade() {
		// Over 3 digits keeps the first two, so 1234 gives "012"; otherwise 45 gives "045".
		if (String.valueOf(produto.getDiasVencimentoBalanca()).length() > 3) {
			String validade = String.valueOf(produto.getDiasVencimentoBalanca()).substring(0, 2);
			return completarComZeroDireita(3, validade);
		} else {
			return completarComZeroDireita(3, String.valueOf(produto.getDiasVencimentoBalanca()));
		}
	}

	private String montarDescricao() {
		// A name over 50 characters is cut to 49 and padded back to 50 with one space.
		if (produto.getNome().length() > 50) {
			String novaDescricao = produto.getNome().substring(0, 49);
			return completarComEspacoDireita(50, novaDescricao);
		} else {
			return completarComEspacoDireita(50, produto.getNome());
		}
	}
	
	private String montarUnidadePorcao() {
		return "0";
	}	
	
	private String montarMedidaCaseiraInteira() {
		return "00";
	}
	
	private String montarMedidaCaseiraDecimal() {
		return "0";
	}
	
	private String montarMedidaCaseiraUtilizada() {
		return "00";
	}
	
	/**
	 * Each part keeps its width on every branch, so the line is always 70 characters
	 * (2+2+1+6+6+3+50) before the CRLF.
	 */
	public String montarTxItem() {
		String linha = montarDepartamento() +
				montarTipoEtiquetaTxItem() +
				montarTipoEtiqueta() + 
				montarCodigoEan() +
				montarPreco() +
				montarValidade() +
				montarDescricao() +
				"\r\n";
		return linha;		
	}		
	
	
}
