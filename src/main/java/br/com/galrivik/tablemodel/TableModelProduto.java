/*
 * Backs a read-only Swing product search table whose columns depend on the logged-in company's
 * ModeloTablePesquisaProduto setting. The default layout, also used when the setting is null, has
 * eight columns; MODELO_2 drops Marca, MODELO_3 also drops Referência, and MODELO_4 is MODELO_3
 * plus an Empresa column. The constructor fixes the header array from that setting. getValueAt
 * reads the same setting again on each call to pick one of four per-layout value methods, so the
 * two must agree for column indices to match headers. Rows are kept in insertion order, and both
 * mutators fire a full data-changed event. Brand, unit, category and company names are fetched
 * through repository porId calls while cells are read.
 */
package br.com.galrivik.tablemodel;

import br.com.galrivik.model.ModeloTablePesquisaProduto;
import br.com.galrivik.model.Produto;
import br.com.galrivik.model.TipoCategoriaProduto;
import br.com.galrivik.repository.Categorias;
import br.com.galrivik.repository.Empresas;
import br.com.galrivik.repository.Marcas;
import br.com.galrivik.repository.Unidades;
import br.com.galrivik.security.Logado;
import br.com.galrivik.view.panel.PanelConsultaNfeSaidaDetalhes;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import org.apache.commons.lang.StringUtils;

public class TableModelProduto extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	/**
	 * Row i of the table is element i of this list, kept in the order products were added;
	 * duplicates are allowed and show as separate rows.
	 */
	private ArrayList<Produto> listaProduto = new ArrayList<Produto>();
	/**
	 * These repositories are created once in the constructor and queried by id from the value
	 * methods whenever a cell needs a name or a category type.
	 */
	private Unidades unidades;
	private Marcas marcas;
	private Empresas empresas;
	private Categorias categorias;
	/**
	 * Header texts; the length is the column count reported to the table, so it must match the
	 * column indices handled by the chosen value method.
	 */
	private String[] colunas;

	public TableModelProduto() {
		
		// The layout checks are separate ifs, but only one can match a given enum value; a null
		// setting takes the else branch and gets the same eight headers as PADRAO.
		if (Logado.getEmpresa().getModeloTablePesquisaProduto() != null) {
			if (Logado.getEmpresa().getModeloTablePesquisaProduto().equals(ModeloTablePesquisaProduto.PADRAO)) {
				colunas = new String[8];
				colunas[0] = " ";
				colunas[1] = "Código";
				colunas[2] = "Referência";
				colunas[3] = "Descrição";
				colunas[4] = "Marca";
				colunas[5] = "Un";
				colunas[6] = "Preço";
				colunas[7]="Estoque";
			}
			
			if (Logado.getEmpresa().getModeloTablePesquisaProduto().equals(ModeloTablePesquisaProduto.MODELO_2)) {
				colunas = new String[7];
				colunas[0] = " ";
				colunas[1] = "Código";
				colunas[2] = "Referência";
				colunas[3] = "Descrição";
				colunas[4] = "Un";
				colunas[5] = "Preço";
				colunas[6]="Estoque";
			}
			
			if (Logado.getEmpresa().getModeloTablePesquisaProduto().equals(ModeloTablePesquisaProduto.MODELO_3)) {
				colunas = new String[6];
				colunas[0] = " ";
				colunas[1] = "Código";
				colunas[2] = "Descrição";
				colunas[3] = "Un";
				colunas[4] = "Preço";
				colunas[5]="Estoque";
			}
			
			if (Logado.getEmpresa().getModeloTablePesquisaProduto().equals(ModeloTablePesquisaProduto.MODELO_4)) {
				colunas = new String[7];
				colunas[0] = " ";
				colunas[1] = "Código";
				colunas[2] = "Descrição";
				colunas[3] = "Un";
				colunas[4] = "Preço";
				colunas[5]="Estoque";
				colunas[6]="Empresa";
			}		
		}else {
			colunas = new String[8];
			colunas[0] = " ";
			colunas[1] = "Código";
			colunas[2] = "Referência";
			colunas[3] = "Descrição";
			colunas[4] = "Marca";
			colunas[5] = "Un";
			colunas[6] = "Preço";
			colunas[7]="Estoque";
		}
		
		unidades = new Unidades();
		marcas = new Marcas();
		empresas = new Empresas();
		categorias = new Categorias();
	}

	/**
	 * Appends at the end, so the new product becomes the last row; the data-changed event makes
	 * the table re-read every cell.
	 */
	public void addProduto(Produto p) {
		listaProduto.add(p);
		fireTableDataChanged();
	}

	/**
	 * Removes by position, shifting later rows up by one; an index outside 0 to size-1 throws from
	 * the list before any event fires.
	 */
	public void removeProduto(int rowIndex) {
		listaProduto.remove(rowIndex);
		fireTableDataChanged();
	}

	/**
	 * Any exception from the lookup, such as an index of -1 or one past the end, becomes a null
	 * return, so callers must null-check rather than catch.
	 */
	public Produto getProduto(int rowIndex) {
		try {
			return listaProduto.get(rowIndex);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Column 0 holds status icons, so declaring ImageIcon lets JTable use its icon renderer there;
	 * the other columns use the generic Object renderer.
	 */
	public Class<?> getColumnClass(int columnIndex) {
		if (columnIndex == 0) {
			return ImageIcon.class;
		} else {
			return Object.class;
		}
	}

	public int getRowCount() {
		return listaProduto.size();
	}

	public int getColumnCount() {
		return colunas.length;
	}

	/**
	 * The layout is looked up here on every cell read rather than cached; if the setting is
	 * non-null but matches none of the four values, the cell is null.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		
		Object retorno = null;
		
		if (Logado.getEmpresa().getModeloTablePesquisaProduto() != null) {
			if (Logado.getEmpresa().getModeloTablePesquisaProduto().equals(ModeloTablePesquisaProduto.PADRAO)) {
				retorno = colunasPadrao(rowIndex, columnIndex);
			}
			
			if (Logado.getEmpresa().getModeloTablePesquisaProduto().equals(ModeloTablePesquisaProduto.MODELO_2)) {
				retorno = colunasModelo2(rowIndex, columnIndex);
			}
			
			if (Logado.getEmpresa().getModeloTablePesquisaProduto().equals(ModeloTablePesquisaProduto.MODELO_3)) {
				retorno = colunasModelo3(rowIndex, columnIndex);
			}
			
			if (Logado.getEmpresa().getModeloTablePesquisaProduto().equals(ModeloTablePesquisaProduto.MODELO_4)) {
				retorno = colunasModelo4(rowIndex, columnIndex);
			}
		} else {
			retorno = colunasPadrao(rowIndex, columnIndex);
		}
		
		return retorno;
	}

	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}

	/**
	 * Every cell is read-only, so the table never starts an edit on this model.
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}
	
	/**
	 * Values for the default eight-column layout: 0 icon, 1 code, 2 reference, 3 description, 4
	 * brand, 5 unit, 6 price, 7 stock.
	 */
	private Object colunasPadrao(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
		try {
				// The category is resolved by id through the repository; a product with no
				// category throws here, so in this layout it never gets an icon.
				if (categorias.porId(listaProduto.get(rowIndex).getCategoria().getId()).getTipoCategoriaProduto()
						.equals(TipoCategoriaProduto.SERVICO)) {
					return "";
				} else {
					ImageIcon icon = null;
					// Each matching check overwrites the icon, so the last match wins: inactive
					// beats zero stock, which beats missing NCM, below-minimum stock, bonificar
					// and promotion. Example: an active product on promotion with stock 0 and
					// minimum 5 shows the excluir icon. With no flag set, the cell is null.
					if (listaProduto.get(rowIndex).isPromocao()) {
						icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class
								.getResource("/br/com/galrivik/imagens/icon/promocao_12.png"));;
					}
					if(listaProduto.get(rowIndex).isBonificar()) {
						icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class.
								getResource("/br/com/galrivik/imagens/icon/bonificar_12.png"));
					}
					if (listaProduto.get(rowIndex).getEstoqueTotal() < listaProduto.get(rowIndex).getEstoqueMinimo()) {
						icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class
								.getResource("/br/com/galrivik/imagens/icon/atencao_12.png"));
					}
					// The missing-NCM warning applies only when the logged-in company is marked
					// fiscal, and only this layout checks it.
					if (Logado.getEmpresa().getFiscal()) {
						if (listaProduto.get(rowIndex).getNcm() == null) {
							icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class
									.getResource("/br/com/galrivik/imagens/icon/nfe_16.png"));;
						}
					}
					if(listaProduto.get(rowIndex).getEstoqueTotal() == 0) {
						icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class
								.getResource("/br/com/galrivik/imagens/icon/excluir_12.png"));;
					}
					if(listaProduto.get(rowIndex).getAtivo() == false) {
						icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class
								.getResource("/br/com/galrivik/imagens/icon/bloquear_12.png"));;
					}
					return icon;
				}
			} catch (Exception e) {
				// on failure, falls through and shows the product code
			}
		case 1:
			return listaProduto.get(rowIndex).getCodigo();
		case 2:
			return listaProduto.get(rowIndex).getCodigoRef();
		case 3:
			// A non-blank size is appended to the name, e.g. name Camisa and size M give "Camisa -
			// M"; a null, empty or whitespace-only size shows the name alone.
			if (StringUtils.isNotBlank(listaProduto.get(rowIndex).getTamanho())) {
				return listaProduto.get(rowIndex).getNome() + " - " + listaProduto.get(rowIndex).getTamanho();
			} else {
				return listaProduto.get(rowIndex).getNome();
			}
		case 4:
			// The brand name comes from the repository record found by the brand id, not from the
			// product's own brand object; no brand shows an empty string.
			if (listaProduto.get(rowIndex).getMarca() != null) {
				return marcas.porId(listaProduto.get(rowIndex).getMarca().getId()).getNome();
			} else {
				return "";
			}
		case 5:
			// No unit gives a null cell, which the default renderer shows blank.
			if (listaProduto.get(rowIndex).getUnidade() != null) {
				return unidades.porId(listaProduto.get(rowIndex).getUnidade().getId()).getNome();
			} else {
				return null;
			}
		case 6:
			try {
				// The promotion price is used only when the promotion flag is set and the
				// promotional value is not null; otherwise the desired sale value is shown. %.2f
				// rounds to two places in the default locale, e.g. 12.5 gives "R$ 12,50" under a
				// Brazilian locale and "R$ 12.50" under an English one.
				if (listaProduto.get(rowIndex).isPromocao()) {
						if (listaProduto.get(rowIndex).getValorPromocao() != null) {
							return "R$ " + (String.format("%.2f", listaProduto.get(rowIndex).getValorPromocao()));
						}else {
							return"R$ " + (String.format("%.2f", listaProduto.get(rowIndex).getValorDesejavelVenda()));
						}
				} else {
					return "R$ " + (String.format("%.2f", listaProduto.get(rowIndex).getValorDesejavelVenda()));
				}
			} catch (Exception e) {
				// Any exception in the branch above falls back to formatting the desired sale
				// value.
				return "R$ " + (String.format("%.2f", listaProduto.get(rowIndex).getValorDesejavelVenda()));
			}
		case 7:
			// A null category is treated as a non-service here, as in the other layouts.
			if (listaProduto.get(rowIndex).getCategoria() != null) {
				if (categorias.porId(listaProduto.get(rowIndex).getCategoria().getId()).getTipoCategoriaProduto()
						.equals(TipoCategoriaProduto.SERVICO)) {
					return "";
				} else {
					// The number of decimals comes from the company setting, e.g. 3 decimals and
					// stock 12.5 give 12.500, with the locale's decimal separator.
					return String.format("%."+Logado.getEmpresa().getCasasDecimaisQuantidade()+"f",
							listaProduto.get(rowIndex).getEstoqueTotal());
				}
			}else {
				return String.format("%."+Logado.getEmpresa().getCasasDecimaisQuantidade()+"f",
						listaProduto.get(rowIndex).getEstoqueTotal());
			}
		default:
			// Any other column index returns the Produto itself rather than a display value.
			return listaProduto.get(rowIndex);
		}
	}
	
	/**************************************************************************************************************************************************************************************
	 * 																colunas modelo 2
	 * 
	 * 
	 */
	

	private Object colunasModelo2(int rowIndex, int columnIndex) {
		// Values for MODELO_2: the default layout without Marca, so unit, price and stock move to
		// columns 4, 5 and 6, and there is no NCM icon check.
		switch (columnIndex) {
		// Unlike the default layout, the category lookup sits outside the try here; a product
		// with no category is treated as a non-service.
		case 0: {
			if (listaProduto.get(rowIndex).getCategoria() != null
					&& categorias.porId(listaProduto.get(rowIndex).getCategoria().getId()).getTipoCategoriaProduto()
					.equals(TipoCategoriaProduto.SERVICO)) {
				return "";
			} else {
				ImageIcon icon = null;
				// The try covers only the flag checks; if one of them throws, the icon set by the
				// earlier checks is kept and returned.
				try {
					if (listaProduto.get(rowIndex).isPromocao()) {
						icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class
								.getResource("/br/com/galrivik/imagens/icon/promocao_12.png"));;
					}
					if(listaProduto.get(rowIndex).isBonificar()) {
						icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class.
								getResource("/br/com/galrivik/imagens/icon/bonificar_12.png"));
					}					
					if (listaProduto.get(rowIndex).getEstoqueTotal() < listaProduto.get(rowIndex).getEstoqueMinimo()) {
						icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class
								.getResource("/br/com/galrivik/imagens/icon/atencao_12.png"));
					}
					if(listaProduto.get(rowIndex).getEstoqueTotal() == 0) {
						icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class
								.getResource("/br/com/galrivik/imagens/icon/excluir_12.png"));;
					}
					if(listaProduto.get(rowIndex).getAtivo() == false) {
						icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class
								.getResource("/br/com/galrivik/imagens/icon/bloquear_12.png"));;
					}
					
				} catch (Exception e) {
				}
				// Same precedence as the default layout: a later matching flag replaces the icon,
				// and no flag leaves it null.
				return icon;
			}
		}
		case 1:
			return listaProduto.get(rowIndex).getCodigo();
		case 2:
			return listaProduto.get(rowIndex).getCodigoRef();
		case 3:
			if (StringUtils.isNotBlank(listaProduto.get(rowIndex).getTamanho())) {
				return listaProduto.get(rowIndex).getNome() + " - " + listaProduto.get(rowIndex).getTamanho();
			} else {
				return listaProduto.get(rowIndex).getNome();
			}
		case 4:
			if (listaProduto.get(rowIndex).getUnidade() != null) {
				return unidades.porId(listaProduto.get(rowIndex).getUnidade().getId()).getNome();
			} else {
				return null;
			}
		case 5:
			try {
				if (listaProduto.get(rowIndex).isPromocao()) {
						if (listaProduto.get(rowIndex).getValorPromocao() != null) {
							return "R$ " + (String.format("%.2f", listaProduto.get(rowIndex).getValorPromocao()));
						}else {
							return"R$ " + (String.format("%.2f", listaProduto.get(rowIndex).getValorDesejavelVenda()));
						}
				} else {
					return "R$ " + (String.format("%.2f", listaProduto.get(rowIndex).getValorDesejavelVenda()));
				}
			} catch (Exception e) {
				return "R$ " + (String.format("%.2f", listaProduto.get(rowIndex).getValorDesejavelVenda()));
			}
		case 6:
			// Services show an empty stock cell; here the category lookup is outside any try, so
			// an exception from it propagates out of getValueAt.
			if (listaProduto.get(rowIndex).getCategoria() != null
					&& categorias.porId(listaProduto.get(rowIndex).getCategoria().getId()).getTipoCategoriaProduto()
					.equals(TipoCategoriaProduto.SERVICO)) {
				return "";
			} else {
				return String.format("%."+Logado.getEmpresa().getCasasDecimaisQuantidade()+"f",
						listaProduto.get(rowIndex).getEstoqueTotal());
			}
		default:
			return listaProduto.get(rowIndex);
		}
	}
	
	/**************************************************************************************************************************************************************************************
	 * 																colunas modelo 3
	 * 
	 * 
	 */
	
	private Object colunasModelo3(int rowIndex, int columnIndex) {
		// Values for MODELO_3: MODELO_2 without Referência, so description is column 2, unit 3,
		// price 4 and stock 5, with the same per-cell logic.
		switch (columnIndex) {
		case 0: {

			if (listaProduto.get(rowIndex).getCategoria() != null
					&& categorias.porId(listaProduto.get(rowIndex).getCategoria().getId()).getTipoCategoriaProduto()
					.equals(TipoCategoriaProduto.SERVICO)) {
				return "";
			} else {
				ImageIcon icon = null;
				try {
					if (listaProduto.get(rowIndex).isPromocao()) {
						icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class
								.getResource("/br/com/galrivik/imagens/icon/promocao_12.png"));;
					}
					if(listaProduto.get(rowIndex).isBonificar()) {
						icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class.
								getResource("/br/com/galrivik/imagens/icon/bonificar_12.png"));
					}	
					if (listaProduto.get(rowIndex).getEstoqueTotal() < listaProduto.get(rowIndex).getEstoqueMinimo()) {
						icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class
								.getResource("/br/com/galrivik/imagens/icon/atencao_12.png"));
					}
					if(listaProduto.get(rowIndex).getEstoqueTotal() == 0) {
						icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class
								.getResource("/br/com/galrivik/imagens/icon/excluir_12.png"));;
					}
					if(listaProduto.get(rowIndex).getAtivo() == false) {
						icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class
								.getResource("/br/com/galrivik/imagens/icon/bloquear_12.png"));;
					}
					
				} catch (Exception e) {
				}
				return icon;
			}
		}
		case 1:
			return listaProduto.get(rowIndex).getCodigo();
		case 2:
			if (StringUtils.isNotBlank(listaProduto.get(rowIndex).getTamanho())) {
				return listaProduto.get(rowIndex).getNome() + " - " + listaProduto.get(rowIndex).getTamanho();
			} else {
				return listaProduto.get(rowIndex).getNome();
			}
		case 3:
			if (listaProduto.get(rowIndex).getUnidade() != null) {
				return unidades.porId(listaProduto.get(rowIndex).getUnidade().getId()).getNome();
			} else {
				return null;
			}
		case 4:
			try {
				if (listaProduto.get(rowIndex).isPromocao()) {
						if (listaProduto.get(rowIndex).getValorPromocao() != null) {
							return "R$ " + (String.format("%.2f", listaProduto.get(rowIndex).getValorPromocao()));
						}else {
							return"R$ " + (String.format("%.2f", listaProduto.get(rowIndex).getValorDesejavelVenda()));
						}
				} else {
					return "R$ " + (String.format("%.2f", listaProduto.get(rowIndex).getValorDesejavelVenda()));
				}
			} catch (Exception e) {
				return "R$ " + (String.format("%.2f", listaProduto.get(rowIndex).getValorDesejavelVenda()));
			}
		case 5:
			if (listaProduto.get(rowIndex).getCategoria() != null
					&& categorias.porId(listaProduto.get(rowIndex).getCategoria().getId()).getTipoCategoriaProduto()
					.equals(TipoCategoriaProduto.SERVICO)) {
				return "";
			} else {
				return String.format("%."+Logado.getEmpresa().getCasasDecimaisQuantidade()+"f",
						listaProduto.get(rowIndex).getEstoqueTotal());
			}
		default:
			return listaProduto.get(rowIndex);
		}
	}
	
	/**************************************************************************************************************************************************************************************
	 * 																colunas modelo 4
	 * 
	 * 
	 */
	private Object colunasModelo4(int rowIndex, int columnIndex) {
		// Values for MODELO_4: the same as MODELO_3 for columns 0 to 5, plus the company column at
		// index 6.
		switch (columnIndex) {
		case 0: {

			if (listaProduto.get(rowIndex).getCategoria() != null
					&& categorias.porId(listaProduto.get(rowIndex).getCategoria().getId()).getTipoCategoriaProduto()
					.equals(TipoCategoriaProduto.SERVICO)) {
				return "";
			} else {  
				ImageIcon icon = null;
				try {
					if (listaProduto.get(rowIndex).isPromocao()) {
						icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class
								.getResource("/br/com/galrivik/imagens/icon/promocao_12.png"));;
					}
					if(listaProduto.get(rowIndex).isBonificar()) {
						icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class.
								getResource("/br/com/galrivik/imagens/icon/bonificar_12.png"));
					}
					if (listaProduto.get(rowIndex).getEstoqueTotal() < listaProduto.get(rowIndex).getEstoqueMinimo()) {
						icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class
								.getResource("/br/com/galrivik/imagens/icon/atencao_12.png"));
					}
					if(listaProduto.get(rowIndex).getEstoqueTotal() == 0) {
						icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class
								.getResource("/br/com/galrivik/imagens/icon/excluir_12.png"));;
					}
					if(listaProduto.get(rowIndex).getAtivo() == false) {
						icon = new ImageIcon(PanelConsultaNfeSaidaDetalhes.class
								.getResource("/br/com/galrivik/imagens/icon/bloquear_12.png"));;
					}
					
				} catch (Exception e) {
				}
				return icon;
			}
		}
		case 1:
			return listaProduto.get(rowIndex).getCodigo();
		case 2:
			if (StringUtils.isNotBlank(listaProduto.get(rowIndex).getTamanho())) {
				return listaProduto.get(rowIndex).getNome() + " - " + listaProduto.get(rowIndex).getTamanho();
			} else {
				return listaProduto.get(rowIndex).getNome();
			}
		case 3:
			if (listaProduto.get(rowIndex).getUnidade() != null) {
				return unidades.porId(listaProduto.get(rowIndex).getUnidade().getId()).getNome();
			} else {
				return null;
			}
		case 4:
			try {
				if (listaProduto.get(rowIndex).isPromocao()) {
						if (listaProduto.get(rowIndex).getValorPromocao() != null) {
							return "R$ " + (String.format("%.2f", listaProduto.get(rowIndex).getValorPromocao()));
						}else {
							return"R$ " + (String.format("%.2f", listaProduto.get(rowIndex).getValorDesejavelVenda()));
						}
				} else {
					return "R$ " + (String.format("%.2f", listaProduto.get(rowIndex).getValorDesejavelVenda()));
				}
			} catch (Exception e) {
				return "R$ " + (String.format("%.2f", listaProduto.get(rowIndex).getValorDesejavelVenda()));
			}
		case 5:
			if (listaProduto.get(rowIndex).getCategoria() != null
					&& categorias.porId(listaProduto.get(rowIndex).getCategoria().getId()).getTipoCategoriaProduto()
					.equals(TipoCategoriaProduto.SERVICO)) {
				return "";
			} else {
				return String.format("%."+Logado.getEmpresa().getCasasDecimaisQuantidade()+"f",
						listaProduto.get(rowIndex).getEstoqueTotal());
			}
		case 6:
			// Shows the fantasia of the company record found by the product's company id through
			// the repository.
			return empresas.porId(listaProduto.get(rowIndex).getEmpresa().getId()).getFantasia();
		default:
			return listaProduto.get(rowIndex);
		}
	}
}
