/*
 * Builds a Swing panel of report buttons in four tabs (products, clients, receivables, payables),
 * and shows or hides each tab's content according to the logged-in user's role. The constructor
 * builds all components first, then creates the repositories and the company-configuration
 * controller, then applies the role's permissions. Each button calls one visualizarDocumento
 * method. That method runs the query and the Imprimir call on a worker thread, while a second
 * thread shows an Aguarde wait window until the worker ends. A print failure is reported in a
 * modal AlertaAtencao that carries the stack text built by Stack.getStack.
 */
package br.com.galrivik.view.panel;

import static javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE;

import br.com.galrivik.controle.ControleConfiguracaoEmpresa;
import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.ContaPagar;
import br.com.galrivik.model.ContaReceber;
import br.com.galrivik.model.ProdutoLote;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.repository.Clientes;
import br.com.galrivik.repository.ContasPagar;
import br.com.galrivik.repository.ContasReceber;
import br.com.galrivik.repository.Produtos;
import br.com.galrivik.repository.ProdutosLote;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.viewDialog.AlertaAtencao;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

/**
 * Keeps no report data between clicks: the fields hold only data sources and components, and every
 * run queries afresh and hands the result straight to a new Imprimir.
 */
public class PanelRelatorios extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Created in iniciarVariaveis and given the logged company in the constructor when Logado has
	 * one.
	 */
	private ControleConfiguracaoEmpresa controleConfiguracaoEmpresa;

	/**
	 * Pattern gives a two-digit day, a comma, the full month name in the JVM default locale and a
	 * four-digit year. For example, day 7 renders as 07, then the month name, then the year. It is
	 * used only while building description texts, so the date shown is fixed when the panel is
	 * built and does not change if the panel stays open past midnight.
	 */
	private SimpleDateFormat formatData = new SimpleDateFormat("dd, MMMM yyyy");
	/**
	 * Created once in iniciarVariaveis and read later from worker threads. ContasPagar and
	 * ContasReceber, by contrast, are created fresh inside each run.
	 */
	private Clientes clientes;
	private Produtos produtos;
	private ProdutosLote produtosLote;

	/**
	 * The order of addTab calls fixes the indexes used with setBackgroundAt: 0 is products, 1
	 * clients, 2 receivables and 3 payables.
	 */
	private JTabbedPane tabbedPane;
	/**
	 * Content panels placed inside each tab's scroll pane. permissoesAcesso toggles their
	 * visibility, which blanks the tab body but leaves the tab header itself selectable.
	 */
	private JPanel panelProdutos;
	private JPanel panelContasPagar;
	private JPanel panelContasReceber;
	private JPanel panelClientes;

	public PanelRelatorios() {
		// criarJanela must run first because it assigns the four panel fields that
		// permissoesAcesso reads; with another order those fields would still be null.
		// iniciarVariaveis must run before the company step, since that is where
		// controleConfiguracaoEmpresa is created.
		criarJanela();
		iniciarVariaveis();
		// With no logged company, the controller is left without an edit target and construction
		// continues.
		if (Logado.getEmpresa() != null) {
			controleConfiguracaoEmpresa.setEmpresaEdicao(Logado.getEmpresa());
		}
		// Applied last, once every content panel exists and has its layout.
		permissoesAcesso();
	}

	/**
	 * For each of the four report areas, reads the role's permission for that area. A description
	 * of exactly LEITURA or TOTAL shows that tab's content panel, and any other description hides
	 * it. The comparison uses equals, so it is case-sensitive: "leitura" hides the panel. A null
	 * permission skips the check, and the panel keeps its default visibility, which is visible.
	 * Expects Logado to hold a user with a cargo, and a non-null description wherever a permission
	 * exists, since all of these are dereferenced directly.
	 */
	private void permissoesAcesso() {
		if (Logado.getUsuario().getCargo().getRelatoriosProdutos() != null) {
			if (Logado.getUsuario().getCargo().getRelatoriosProdutos().getDescricao().equals("LEITURA")
					|| Logado.getUsuario().getCargo().getRelatoriosProdutos().getDescricao().equals("TOTAL")) {
				panelProdutos.setVisible(true);
			} else {
				panelProdutos.setVisible(false);
			}
		}
		// Same rule for the clients tab; a permission with any other description hides all three
		// client reports together.
		if (Logado.getUsuario().getCargo().getRelatoriosClientes() != null) {
			if (Logado.getUsuario().getCargo().getRelatoriosClientes().getDescricao().equals("LEITURA")
					|| Logado.getUsuario().getCargo().getRelatoriosClientes().getDescricao().equals("TOTAL")) {
				panelClientes.setVisible(true);
			} else {
				panelClientes.setVisible(false);
			}
		}
		// Same rule for the receivables tab, covering both of its cards at once.
		if (Logado.getUsuario().getCargo().getRelatoriosContasReceber() != null) {
			if (Logado.getUsuario().getCargo().getRelatoriosContasReceber().getDescricao().equals("LEITURA")
					|| Logado.getUsuario().getCargo().getRelatoriosContasReceber().getDescricao().equals("TOTAL")) {
				panelContasReceber.setVisible(true);
			} else {
				panelContasReceber.setVisible(false);
			}
		}
		// Same rule for the payables tab.
		if (Logado.getUsuario().getCargo().getRelatoriosContasPagar() != null) {
			if (Logado.getUsuario().getCargo().getRelatoriosContasPagar().getDescricao().equals("LEITURA")
					|| Logado.getUsuario().getCargo().getRelatoriosContasPagar().getDescricao().equals("TOTAL")) {
				panelContasPagar.setVisible(true);
			} else {
				panelContasPagar.setVisible(false);
			}
		}
	}

	/**
	 * Creates the data sources the report methods read. The listeners wired in criarJanela reach
	 * these fields only when clicked, so creating them after the components is enough.
	 */
	private void iniciarVariaveis() {
		controleConfiguracaoEmpresa = new ControleConfiguracaoEmpresa();
		clientes = new Clientes();
		produtos = new Produtos();
		produtosLote = new ProdutosLote();
	}

	/**
	 * Prints today's birthday report. Every visualizarDocumento method follows this shape: thread
	 * tr does the query and the Imprimir call, and a second thread starts tr, shows the wait
	 * window and joins tr. The button handler on the Swing event thread therefore returns at once,
	 * and the wait window closes only after tr finishes.
	 */
	private void visualizarDocumentoAniversariantesDia() {
		// Only the print call sits inside the try. An exception from clientes.aniversariantes()
		// escapes run and ends the thread without an alert; join still returns and the wait window
		// still closes.
		Thread tr = new Thread(new Runnable() {
			public void run() {
				List<Cliente> clientesAniversariantes = new ArrayList<Cliente>();
				clientesAniversariantes = clientes.aniversariantes();
				Imprimir imprimir = new Imprimir();
				try {
					// The template name selects the daily layout; the month version passes its
					// list with AniversariantesMes.jasper instead.
					imprimir.imprimirAniversariante(clientesAniversariantes, "Aniversariantes.jasper");
				} catch (Exception e) {
					// On a print failure the user gets a modal alert with a fixed message followed
					// by the stack text. tr ends only after this setVisible call returns, so the
					// wait window stays on screen until then.
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Erro ao imprimir relatório: \n" + Stack.getStack(e, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});

		// Waiter thread. tr is started before the wait window is built, so a fast report may
		// already be finished when join is reached; join then returns immediately and the window
		// is disposed right after it appears.
		new Thread(new Runnable() {
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				// DO_NOTHING_ON_CLOSE and the undecorated frame keep the user from closing the
				// wait window by hand; only the dispose after join removes it.
				aguarde.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				try {
					// join blocks this helper thread, not the event thread. An interruption skips
					// dispose, because dispose sits after join inside the same try.
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {
				}
			}
		}).start();
	}

	/**
	 * Month birthday report. Same two-thread flow as the daily one, with
	 * clientes.aniversariantesMes() as the source and the AniversariantesMes.jasper template.
	 */
	private void visualizarDocumentoAniversariantesMes() {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				List<Cliente> clientesAniversariantes = new ArrayList<Cliente>();
				clientesAniversariantes = clientes.aniversariantesMes();
				Imprimir imprimir = new Imprimir();
				try {
					imprimir.imprimirAniversariante(clientesAniversariantes, "AniversariantesMes.jasper");
				} catch (Exception e) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Erro ao imprimir relatório: \n" + Stack.getStack(e, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});

		new Thread(new Runnable() {
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				try {
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {
				}
			}
		}).start();
	}

	/**
	 * Products whose lots expire today. produtosLote.vencimentoHoje() supplies the lots, and
	 * imprimirVencimentoHoje renders them with LotesVencimento.jasper; the query runs outside the
	 * try.
	 */
	private void visualizarDocumentoVencimentosDia() {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				List<ProdutoLote> produtoLotesVencimentoHojeList = new ArrayList<ProdutoLote>();
				produtoLotesVencimentoHojeList = produtosLote.vencimentoHoje();

				Imprimir imprimir = new Imprimir();
				try {
					imprimir.imprimirVencimentoHoje(produtoLotesVencimentoHojeList, "LotesVencimento.jasper");
				} catch (Exception e) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Erro ao imprimir relatório: \n" + Stack.getStack(e, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		new Thread(new Runnable() {
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				try {
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {
				}
			}
		}).start();
	}

	/**
	 * Lot-expiry report behind the 30-day button. It queries vencimentoMes and reuses
	 * imprimirVencimentoHoje with LotesVencimentoMes.jasper. All three expiry reports share one
	 * print method; only the list and the template file differ.
	 */
	private void visualizarDocumentoVencimentosMes() {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				List<ProdutoLote> produtoLotesVencimentoMesList = new ArrayList<ProdutoLote>();
				produtoLotesVencimentoMesList = produtosLote.vencimentoMes();

				Imprimir imprimir = new Imprimir();
				try {
					imprimir.imprimirVencimentoHoje(produtoLotesVencimentoMesList, "LotesVencimentoMes.jasper");
				} catch (Exception e) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Erro ao imprimir relatório: \n" + Stack.getStack(e, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		new Thread(new Runnable() {
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				try {
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {
				}
			}
		}).start();
	}

	/**
	 * Payables due today. A new ContasPagar is created inside the worker on every click instead of
	 * being kept in a field. As in the other list-fed reports, the query runs before the try.
	 */
	private void visualizarDocumentoContasPagarHoje() {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				ContasPagar contasPagar = new ContasPagar();
				List<ContaPagar> contaPagarVencendoHoje = new ArrayList<ContaPagar>();
				contaPagarVencendoHoje = contasPagar.vencendoHoje();

				Imprimir imprimir = new Imprimir();
				try {
					imprimir.imprimirContasPagarHoje(contaPagarVencendoHoje, "ContasPagarHoje.jasper");
				} catch (Exception e) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Erro ao imprimir relatório: \n" + Stack.getStack(e, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		new Thread(new Runnable() {
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				try {
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {
				}
			}
		}).start();
	}

	/**
	 * Receivables due today. Unlike the payables version, imprimirContasReceberHoje receives only
	 * the list and no template name, so the layout is chosen inside Imprimir.
	 */
	private void visualizarDocumentoContasReceberHoje() {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				ContasReceber contasReceber = new ContasReceber();
				List<ContaReceber> contaReceberVencendoHoje = new ArrayList<ContaReceber>();
				contaReceberVencendoHoje = contasReceber.vencendoHoje();

				Imprimir imprimir = new Imprimir();
				try {
					imprimir.imprimirContasReceberHoje(contaReceberVencendoHoje);
				} catch (Exception e) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Erro ao imprimir relatório: \n" + Stack.getStack(e, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		new Thread(new Runnable() {
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				try {
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {
				}
			}
		}).start();
	}

	public void visualizarDocumentoTodosProdutosDetalhados() {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				Imprimir imprimir = new Imprimir();
				try {
					imprimir.imprimirTodosProdutosDetalhados(produtos.todosAtivos());
				} catch (Exception e) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Erro ao imprimir relatório: \n" + Stack.getStack(e, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		new Thread(new Runnable() {
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				try {
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {
				}
			}
		}).start();
	}

	/**
	 * Report of all products. No list is passed, so Imprimir gathers its own data, and any
	 * failure, whether in data or layout, lands in the alert.
	 */
	public void visualizarDocumentoTodosProdutos() {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				Imprimir imprimir = new Imprimir();
				try {
					imprimir.imprimirTodosProdutos();
				} catch (Exception e) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Erro ao imprimir relatório: \n" + Stack.getStack(e, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		new Thread(new Runnable() {
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				try {
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {
				}
			}
		}).start();
	}

	/**
	 * Below-minimum stock report. Imprimir fetches and prints in one call inside the try, and it
	 * is triggered by the second card of the products tab.
	 */
	public void visualizarDocumentoProdutosAbaixoMinimo() {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				Imprimir imprimir = new Imprimir();
				try {
					imprimir.imprimirProdutosAbaixoMinimo();
				} catch (Exception e) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Erro ao imprimir relatório: \n" + Stack.getStack(e, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		new Thread(new Runnable() {
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				try {
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {
				}
			}
		}).start();
	}

	/**
	 * Below-desirable stock report, reached by a normal click on its button; the quotation variant
	 * of the same list is reached through the popup instead.
	 */
	public void visualizarDocumentoProdutosAbaixoDesejavel() {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				Imprimir imprimir = new Imprimir();
				try {
					imprimir.imprimirProdutosAbaixoDesejavel();
				} catch (Exception e) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Erro ao imprimir relatório: \n" + Stack.getStack(e, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		new Thread(new Runnable() {
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				try {
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {
				}
			}
		}).start();
	}

	/**
	 * Quotation variant of the below-desirable report. It is triggered only by the popup menu item
	 * attached to that card's button in criarJanela.
	 */
	public void visualizarDocumentoProdutosAbaixoDesejavelCotacao() {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				Imprimir imprimir = new Imprimir();
				try {
					imprimir.imprimirProdutosAbaixoDesejavelCotacao();
				} catch (Exception e) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Erro ao imprimir relatório: \n" + Stack.getStack(e, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		new Thread(new Runnable() {
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				try {
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {
				}
			}
		}).start();
	}

	/**
	 * Lot-expiry report behind the 45-day button. It queries vencimentoMesMeio and prints with
	 * LotesVencimentoMesMeio.jasper. Imprimir is created before the query here, but the query
	 * still sits outside the try, so failure handling matches the 30-day version.
	 */
	private void visualizarDocumentoVencimentosMesMeio() {
		Thread tr = new Thread(new Runnable() {
			public void run() {
				List<ProdutoLote> produtoLotesVencimentoMesList = new ArrayList<ProdutoLote>();
				Imprimir imprimir = new Imprimir();

				produtoLotesVencimentoMesList = produtosLote.vencimentoMesMeio();
				try {
					imprimir.imprimirVencimentoHoje(produtoLotesVencimentoMesList, "LotesVencimentoMesMeio.jasper");
				} catch (Exception e) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Erro ao imprimir relatório: \n" + Stack.getStack(e, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		new Thread(new Runnable() {
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				try {
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {
				}
			}
		}).start();
	}

	/*
	 * CLIENTES
	 */

	public void visualizarDocumentoTodosClientes() {
		// All-clients report for the first card of the clients tab; Imprimir fetches the data
		// itself inside the try.
		Thread tr = new Thread(new Runnable() {
			public void run() {
				Imprimir imprimir = new Imprimir();
				try {
					imprimir.imprimirTodosClientes();
				} catch (Exception e) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Erro ao imprimir relatório: \n" + Stack.getStack(e, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		new Thread(new Runnable() {
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				try {
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {
				}
			}
		}).start();
	}

	/*
	 * CONTAS RECEBER
	 */
	public void visualizarDocumentoTodasContasReceber() {
		// All-receivables report. Imprimir fetches and prints in one call inside the try, with the
		// same wait-window handling as the other reports.
		Thread tr = new Thread(new Runnable() {
			public void run() {
				Imprimir imprimir = new Imprimir();
				try {
					imprimir.imprimirTodasContasReceber();
				} catch (Exception e) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Erro ao imprimir relatório: \n" + Stack.getStack(e, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		new Thread(new Runnable() {
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				try {
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {
				}
			}
		}).start();
	}

	/*
	 * CONTAS PAGAR
	 */

	public void visualizarDocumentoTodasContasPagar() {
		// All-payables report, the same flow as the receivables one, triggered by the first card
		// of the payables tab.
		Thread tr = new Thread(new Runnable() {
			public void run() {
				Imprimir imprimir = new Imprimir();
				try {
					imprimir.imprimirTodasContasPagar();
				} catch (Exception e) {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Erro ao imprimir relatório: \n" + Stack.getStack(e, null));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		new Thread(new Runnable() {
			public void run() {
				tr.start();
				Aguarde aguarde = new Aguarde();
				aguarde.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
				aguarde.setUndecorated(true);
				aguarde.setLocationRelativeTo(null);
				aguarde.setVisible(true);
				try {
					tr.join();
					aguarde.dispose();
				} catch (InterruptedException e) {
				}
			}
		}).start();
	}

	/**
	 * Builds the whole component tree: a dark side bar with a title, and a tab pane with four
	 * tabs. Each tab is a scroll pane around one content panel that stacks bordered cards. Every
	 * card pairs a button, whose listener calls one visualizarDocumento method, with a text pane
	 * describing the report. It only builds and wires components; the repositories those methods
	 * use are created afterwards in iniciarVariaveis.
	 */
	private void criarJanela() {
		JPanel panelPrincipal = new JPanel();
		// This size is replaced once this panel's GroupLayout lays panelPrincipal out, because a
		// layout pass sets the bounds of every managed child.
		panelPrincipal.setSize(600, 400);
		panelPrincipal.setBackground(Color.WHITE);

		JPanel panelBarra = new JPanel();
		panelBarra.setBackground(Color.DARK_GRAY);

		tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		GroupLayout glPanelPrincipal = new GroupLayout(panelPrincipal);
		// The side bar is fixed at 34 wide. The tab pane takes the remaining width, starting from
		// a preferred 773, and a container gap follows on the right.
		glPanelPrincipal.setHorizontalGroup(glPanelPrincipal.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelPrincipal.createSequentialGroup().addComponent(panelBarra, GroupLayout.PREFERRED_SIZE,
						34, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 773, Short.MAX_VALUE).addContainerGap()));
		// The bar spans the full height, and the tab pane starts 12 pixels below the top edge.
		glPanelPrincipal.setVerticalGroup(glPanelPrincipal.createParallelGroup(Alignment.LEADING)
				.addComponent(panelBarra, GroupLayout.DEFAULT_SIZE, 476, Short.MAX_VALUE).addGroup(
						glPanelPrincipal.createSequentialGroup().addGap(12)
								.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 464, Short.MAX_VALUE)));

		JScrollPane scrollPaneProdutos = new JScrollPane();
		// Tab 0. The icon comes from the classpath. getResource returns null when the file is
		// absent, and the ImageIcon URL constructor then throws, so a missing icon stops
		// construction of the panel.
		tabbedPane.addTab("Produtos", new ImageIcon(
				PanelRelatorios.class.getResource("/br/com/galrivik/imagens/icon/produtos_24.png")),
				scrollPaneProdutos, null);
		// The index must match the order of the addTab calls above.
		tabbedPane.setBackgroundAt(0, Color.WHITE);

		panelProdutos = new JPanel();
		panelProdutos.setBackground(Color.WHITE);
		// The scroll pane shows panelProdutos, so cards that do not fit the tab's height can be
		// scrolled into view.
		scrollPaneProdutos.setViewportView(panelProdutos);

		JPanel panelTodosProdutos = new JPanel();
		// The black line border separates this card from its neighbours; every card below uses the
		// same border and a white background.
		panelTodosProdutos.setBorder(new LineBorder(new Color(0, 0, 0)));

		panelTodosProdutos.setBackground(Color.WHITE);

		JButton btnTodosProdutos = new JButton("Todos os produtos");
		// Runs on the event thread and returns immediately, because the report work happens on the
		// threads started inside the called method.
		btnTodosProdutos.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				visualizarDocumentoTodosProdutos();
			}
		});
		btnTodosProdutos
				.setIcon(new ImageIcon(PanelRelatorios.class.getResource("/br/com/galrivik/imagens/icon/relatorios_48.png")));

		JTextPane txtDescTodosProdutos = new JTextPane();
		txtDescTodosProdutos.setText("Gera um documento contendo todos os produtos cadastrados e sua principais informa\u00E7\u00F5es.");
		GroupLayout glPanelTodosProdutos = new GroupLayout(panelTodosProdutos);
		// The button is fixed at 264 wide; the description starts at a preferred 722 and can grow
		// with the card.
		glPanelTodosProdutos.setHorizontalGroup(
			glPanelTodosProdutos.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelTodosProdutos.createSequentialGroup()
					.addContainerGap()
					.addComponent(btnTodosProdutos, GroupLayout.PREFERRED_SIZE, 264, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(txtDescTodosProdutos, GroupLayout.DEFAULT_SIZE, 722, Short.MAX_VALUE)
					.addContainerGap())
		);
		// Both children are top-aligned. The description prefers 58 high and may stretch, which
		// gives the card its height inside the 83 the parent assigns.
		glPanelTodosProdutos.setVerticalGroup(
			glPanelTodosProdutos.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelTodosProdutos.createSequentialGroup()
					.addContainerGap()
					.addGroup(glPanelTodosProdutos.createParallelGroup(Alignment.LEADING)
						.addComponent(btnTodosProdutos)
						.addComponent(txtDescTodosProdutos, GroupLayout.DEFAULT_SIZE, 58, Short.MAX_VALUE))
					.addContainerGap())
		);
		panelTodosProdutos.setLayout(glPanelTodosProdutos);

		JPanel panelAbaixoMinimo = new JPanel();
		panelAbaixoMinimo.setBorder(new LineBorder(new Color(0, 0, 0)));
		panelAbaixoMinimo.setBackground(Color.WHITE);

		JButton btnAbaixoDoMinimo = new JButton("Abaixo do minimo");
		// Wires the second product card to the below-minimum report.
		btnAbaixoDoMinimo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				visualizarDocumentoProdutosAbaixoMinimo();
			}
		});
		btnAbaixoDoMinimo.setIcon(
				new ImageIcon(PanelRelatorios.class.getResource("/br/com/galrivik/imagens/icon/relatorios_48.png")));

		JTextPane txtDescAbaixoMinimo = new JTextPane();
		txtDescAbaixoMinimo.setText(
				"Gera um documento contendo todos os produtos que estejam com o estoque abaixo do minimo.");

		GroupLayout glPanelAbaixoMinimo = new GroupLayout(panelAbaixoMinimo);
		// The button is fixed at 262 wide, and the description starts at a preferred 721 and can
		// grow.
		glPanelAbaixoMinimo.setHorizontalGroup(glPanelAbaixoMinimo.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelAbaixoMinimo.createSequentialGroup().addContainerGap()
						.addComponent(btnAbaixoDoMinimo, GroupLayout.PREFERRED_SIZE, 262, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(txtDescAbaixoMinimo, GroupLayout.DEFAULT_SIZE, 721, Short.MAX_VALUE)
						.addContainerGap()));
		// Both children are trailing-aligned and may stretch vertically, with an 11-pixel gap at
		// the bottom in place of the default container gap.
		glPanelAbaixoMinimo.setVerticalGroup(glPanelAbaixoMinimo.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelAbaixoMinimo.createSequentialGroup().addContainerGap()
						.addGroup(glPanelAbaixoMinimo.createParallelGroup(Alignment.LEADING)
								.addComponent(btnAbaixoDoMinimo, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(txtDescAbaixoMinimo, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 58, Short.MAX_VALUE))
						.addGap(11)));
		panelAbaixoMinimo.setLayout(glPanelAbaixoMinimo);

		JPanel panelAbaixoDesejavel = new JPanel();
		panelAbaixoDesejavel.setBorder(new LineBorder(new Color(0, 0, 0)));
		panelAbaixoDesejavel.setBackground(Color.WHITE);

		JButton btnAbaixoDoDesejavel = new JButton("Abaixo do desejavel");
		// A plain click runs the below-desirable report; the popup added further down gives the
		// quotation variant on the same button.
		btnAbaixoDoDesejavel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				visualizarDocumentoProdutosAbaixoDesejavel();
			}
		});
		btnAbaixoDoDesejavel
				.setIcon(new ImageIcon(PanelRelatorios.class.getResource("/br/com/galrivik/imagens/icon/relatorios_48.png")));

		JTextPane txtDescAbaixoDesejavel = new JTextPane();
		txtDescAbaixoDesejavel.setText(
				"Gera um documento contendo todos os produtos que estejam com o estoque abaixo do desejavel.");
		GroupLayout glPanelAbaixoDesejavel = new GroupLayout(panelAbaixoDesejavel);
		// UNRELATED places a wider gap between button and text than the RELATED gap used in most
		// other cards.
		glPanelAbaixoDesejavel.setHorizontalGroup(glPanelAbaixoDesejavel.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelAbaixoDesejavel.createSequentialGroup().addContainerGap()
						.addComponent(btnAbaixoDoDesejavel, GroupLayout.PREFERRED_SIZE, 263, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addComponent(txtDescAbaixoDesejavel, GroupLayout.DEFAULT_SIZE, 714, Short.MAX_VALUE)
						.addContainerGap()));
		// Unlike the other cards, the description keeps its preferred height here instead of
		// stretching with the card.
		glPanelAbaixoDesejavel.setVerticalGroup(glPanelAbaixoDesejavel.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelAbaixoDesejavel.createSequentialGroup().addContainerGap()
						.addGroup(glPanelAbaixoDesejavel.createParallelGroup(Alignment.LEADING)
								.addComponent(btnAbaixoDoDesejavel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(txtDescAbaixoDesejavel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addContainerGap()));

		// Menu opened by the platform's popup trigger on the below-desirable button. It offers the
		// quotation variant of that report.
		final JPopupMenu popupMenu = new JPopupMenu();
		addPopup(btnAbaixoDoDesejavel, popupMenu);

		JMenuItem mntmCotaoDePreos = new JMenuItem("Cotação de preços");
		// The menu item's listener runs on the event thread and only starts the quotation report's
		// threads.
		mntmCotaoDePreos.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				visualizarDocumentoProdutosAbaixoDesejavelCotacao();
			}
		});
		mntmCotaoDePreos.setIcon(
				new ImageIcon(PanelRelatorios.class.getResource("/br/com/galrivik/imagens/icon/relatorios_24.png")));
		mntmCotaoDePreos.setBackground(Color.WHITE);
		popupMenu.add(mntmCotaoDePreos);
		// The layout is set after the popup wiring; the order does not matter, because the popup
		// is attached to the button, not to the card.
		panelAbaixoDesejavel.setLayout(glPanelAbaixoDesejavel);

		JPanel panelVencimentosHoje = new JPanel();
		panelVencimentosHoje.setBorder(new LineBorder(new Color(0, 0, 0)));
		panelVencimentosHoje.setBackground(Color.WHITE);

		JButton btnVencimentosPHoje = new JButton("Vencimentos p/ hoje");
		btnVencimentosPHoje.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				visualizarDocumentoVencimentosDia();
			}
		});
		btnVencimentosPHoje
				.setIcon(new ImageIcon(PanelRelatorios.class.getResource("/br/com/galrivik/imagens/icon/relatorios_48.png")));

		JTextPane txtDescVencimentosHoje = new JTextPane();
		// The date text is computed once, here, so it shows the day the panel was built.
		txtDescVencimentosHoje
				.setText("Gera um documento contendo todos os produtos com a validade para hoje dia " + formatData.format(new Date()));
		GroupLayout glPanelVencimentosHoje = new GroupLayout(panelVencimentosHoje);
		glPanelVencimentosHoje.setHorizontalGroup(glPanelVencimentosHoje.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelVencimentosHoje.createSequentialGroup().addContainerGap()
						.addComponent(btnVencimentosPHoje, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addComponent(txtDescVencimentosHoje, GroupLayout.DEFAULT_SIZE, 675, Short.MAX_VALUE)
						.addContainerGap()));
		glPanelVencimentosHoje.setVerticalGroup(glPanelVencimentosHoje.createParallelGroup(Alignment.TRAILING)
				.addGroup(glPanelVencimentosHoje.createSequentialGroup().addContainerGap()
						.addGroup(glPanelVencimentosHoje.createParallelGroup(Alignment.TRAILING)
								.addComponent(btnVencimentosPHoje, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(txtDescVencimentosHoje, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 58, Short.MAX_VALUE))
						.addContainerGap()));
		panelVencimentosHoje.setLayout(glPanelVencimentosHoje);

		JPanel panelVencimentos30Dias = new JPanel();
		panelVencimentos30Dias.setBorder(new LineBorder(new Color(0, 0, 0)));
		panelVencimentos30Dias.setBackground(Color.WHITE);

		// The 30-day label maps to visualizarDocumentoVencimentosMes; the 45-day card below maps
		// to visualizarDocumentoVencimentosMesMeio.
		JButton btnVencimentosPEste = new JButton("Vencimentos p/ px. 30 dias");
		btnVencimentosPEste.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				visualizarDocumentoVencimentosMes();
			}
		});
		btnVencimentosPEste
				.setIcon(new ImageIcon(PanelRelatorios.class.getResource("/br/com/galrivik/imagens/icon/relatorios_48.png")));

		JTextPane txtDescVencimentos30Dias = new JTextPane();
		txtDescVencimentos30Dias
				.setText("Gera um documento contendo todos os produtos com a validade para os proximos 30 dias");
		GroupLayout glPanelVencimentos30Dias = new GroupLayout(panelVencimentos30Dias);
		// The 0-to-973 gap in this parallel group gives the card a preferred width of at least 973
		// and can stretch without limit. The button-and-text sequence sits in the same group, so
		// the wider of the two decides the preferred width.
		glPanelVencimentos30Dias.setHorizontalGroup(glPanelVencimentos30Dias.createParallelGroup(Alignment.LEADING)
				.addGap(0, 973, Short.MAX_VALUE)
				.addGroup(glPanelVencimentos30Dias.createSequentialGroup().addContainerGap()
						.addComponent(btnVencimentosPEste).addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(txtDescVencimentos30Dias, GroupLayout.DEFAULT_SIZE, 712, Short.MAX_VALUE)
						.addContainerGap()));
		// Likewise, the 0-to-83 gap gives a preferred height of 83, the same fixed height the
		// parent layout assigns to each card.
		glPanelVencimentos30Dias.setVerticalGroup(glPanelVencimentos30Dias.createParallelGroup(Alignment.TRAILING)
				.addGap(0, 83, Short.MAX_VALUE)
				.addGroup(glPanelVencimentos30Dias.createSequentialGroup().addContainerGap()
						.addGroup(glPanelVencimentos30Dias.createParallelGroup(Alignment.TRAILING)
								.addComponent(btnVencimentosPEste, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(txtDescVencimentos30Dias, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 58, Short.MAX_VALUE))
						.addContainerGap()));
		panelVencimentos30Dias.setLayout(glPanelVencimentos30Dias);

		JPanel panelProdutosDetalhados = new JPanel();
		panelProdutosDetalhados.setBorder(new LineBorder(new Color(0, 0, 0)));
		panelProdutosDetalhados.setBackground(Color.WHITE);

		JButton btnProdutosDetalhados = new JButton("Produtos detalhados");
		// Triggers the only product report whose list comes from the produtos repository held by
		// this panel.
		btnProdutosDetalhados.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				visualizarDocumentoTodosProdutosDetalhados();
			}
		});
		btnProdutosDetalhados
				.setIcon(new ImageIcon(PanelRelatorios.class.getResource("/br/com/galrivik/imagens/icon/relatorios_48.png")));

		JTextPane txtDescProdutosDetalhados = new JTextPane();
		txtDescProdutosDetalhados.setText(
				"Gera um documento contendo todos os produtos cadastrados contendo as informa\u00E7\u00F5es de lote estoque e valores.");
		GroupLayout glPanelProdutosDetalhados = new GroupLayout(panelProdutosDetalhados);
		// A preferred width of 745 here matches the fixed 745 the parent gives this card; the
		// description prefers 450 and can grow.
		glPanelProdutosDetalhados.setHorizontalGroup(glPanelProdutosDetalhados.createParallelGroup(Alignment.LEADING)
				.addGap(0, 745, Short.MAX_VALUE)
				.addGroup(glPanelProdutosDetalhados.createSequentialGroup().addContainerGap()
						.addComponent(btnProdutosDetalhados).addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(txtDescProdutosDetalhados, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE)
						.addContainerGap()));
		glPanelProdutosDetalhados.setVerticalGroup(glPanelProdutosDetalhados.createParallelGroup(Alignment.TRAILING)
				.addGap(0, 83, Short.MAX_VALUE)
				.addGroup(glPanelProdutosDetalhados.createSequentialGroup().addContainerGap()
						.addGroup(glPanelProdutosDetalhados.createParallelGroup(Alignment.TRAILING)
								.addComponent(btnProdutosDetalhados, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(txtDescProdutosDetalhados, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 58, Short.MAX_VALUE))
						.addContainerGap()));
		panelProdutosDetalhados.setLayout(glPanelProdutosDetalhados);

		JPanel panelVencimentos45Dias = new JPanel();
		panelVencimentos45Dias.setBorder(new LineBorder(new Color(0, 0, 0)));
		panelVencimentos45Dias.setBackground(Color.WHITE);
		// Built and wired like the 30-day card; its button triggers the 45-day lot query.
		JButton btnVencimentosPPx = new JButton("Vencimentos p/ px. 45 dias");
		btnVencimentosPPx.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				visualizarDocumentoVencimentosMesMeio();
			}
		});
		btnVencimentosPPx
				.setIcon(new ImageIcon(PanelRelatorios.class.getResource("/br/com/galrivik/imagens/icon/relatorios_48.png")));
		JTextPane txtDescVencimentos45Dias = new JTextPane();
		txtDescVencimentos45Dias
				.setText("Gera um documento contendo todos os produtos com a validade para os proximos 45 dias");
		GroupLayout glPanelVencimentos45Dias = new GroupLayout(panelVencimentos45Dias);
		// Same shape as the detailed-products card: a 745-wide preferred gap beside a
		// button-and-text sequence whose text prefers 477.
		glPanelVencimentos45Dias.setHorizontalGroup(glPanelVencimentos45Dias.createParallelGroup(Alignment.LEADING)
				.addGap(0, 745, Short.MAX_VALUE)
				.addGroup(glPanelVencimentos45Dias.createSequentialGroup().addContainerGap()
						.addComponent(btnVencimentosPPx).addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(txtDescVencimentos45Dias, GroupLayout.DEFAULT_SIZE, 477, Short.MAX_VALUE)
						.addContainerGap()));
		glPanelVencimentos45Dias.setVerticalGroup(glPanelVencimentos45Dias.createParallelGroup(Alignment.TRAILING)
				.addGap(0, 83, Short.MAX_VALUE)
				.addGroup(glPanelVencimentos45Dias.createSequentialGroup().addContainerGap()
						.addGroup(glPanelVencimentos45Dias.createParallelGroup(Alignment.TRAILING)
								.addComponent(btnVencimentosPPx, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(txtDescVencimentos45Dias, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 58, Short.MAX_VALUE))
						.addContainerGap()));
		panelVencimentos45Dias.setLayout(glPanelVencimentos45Dias);
		// Products tab content: a column of seven cards. Five of them share a non-resizable
		// parallel group, each with minimum 0 and unlimited maximum, so they stretch to the
		// group's width. That width is set by the fixed 745 of panelTodosProdutos. The 45-day and
		// detailed cards are also fixed at 745, so all seven line up, followed by a right gap of
		// at least 337.
		GroupLayout glPanelProdutos = new GroupLayout(panelProdutos);
		glPanelProdutos.setHorizontalGroup(glPanelProdutos.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelProdutos.createSequentialGroup().addContainerGap().addGroup(glPanelProdutos
						.createParallelGroup(Alignment.LEADING)
						.addGroup(glPanelProdutos.createParallelGroup(Alignment.TRAILING, false)
								.addComponent(panelVencimentos30Dias, Alignment.LEADING, 0, 0, Short.MAX_VALUE)
								.addComponent(panelVencimentosHoje, Alignment.LEADING, 0, 0, Short.MAX_VALUE)
								.addComponent(panelAbaixoMinimo, Alignment.LEADING, 0, 0, Short.MAX_VALUE)
								.addComponent(panelAbaixoDesejavel, Alignment.LEADING, 0, 0, Short.MAX_VALUE)
								.addComponent(panelTodosProdutos, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 745,
										GroupLayout.PREFERRED_SIZE))
						.addComponent(panelVencimentos45Dias, GroupLayout.PREFERRED_SIZE, 745,
								GroupLayout.PREFERRED_SIZE)
						.addComponent(panelProdutosDetalhados, GroupLayout.PREFERRED_SIZE, 745,
								GroupLayout.PREFERRED_SIZE))
						.addContainerGap(337, Short.MAX_VALUE)));
		// Fixes the top-to-bottom order of the cards, each 83 high with a related gap between
		// them. The seven cards alone take 7 × 83 = 581 pixels before the gaps and margins, and a
		// bottom gap of at least 85 follows.
		glPanelProdutos.setVerticalGroup(glPanelProdutos.createParallelGroup(Alignment.LEADING).addGroup(glPanelProdutos
				.createSequentialGroup().addContainerGap()
				.addComponent(panelTodosProdutos, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(panelAbaixoMinimo, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(panelAbaixoDesejavel, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(panelVencimentosHoje, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(panelVencimentos30Dias, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(panelVencimentos45Dias, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(panelProdutosDetalhados, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(85, Short.MAX_VALUE)));
		panelProdutos.setLayout(glPanelProdutos);

		JScrollPane scrollPaneClientes = new JScrollPane();
		// Tab 1, the clients tab, built the same way as the products tab.
		tabbedPane.addTab("Clientes", new ImageIcon(
				PanelRelatorios.class.getResource("/br/com/galrivik/imagens/icon/clientes_24.png")),
				scrollPaneClientes, null);
		// Index 1 matches this tab's position after Produtos.
		tabbedPane.setBackgroundAt(1, Color.WHITE);

		// Kept in a field so permissoesAcesso can hide it for roles without client-report access.
		panelClientes = new JPanel();
		panelClientes.setBackground(Color.WHITE);
		scrollPaneClientes.setViewportView(panelClientes);

		JPanel panelTodosClientes = new JPanel();
		panelTodosClientes.setBorder(new LineBorder(new Color(0, 0, 0)));

		panelTodosClientes.setBackground(Color.WHITE);

		JButton btnTodosOsClientes = new JButton("Todos os clientes");
		btnTodosOsClientes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				visualizarDocumentoTodosClientes();
			}
		});
		btnTodosOsClientes.setIcon(
				new ImageIcon(PanelRelatorios.class.getResource("/br/com/galrivik/imagens/icon/relatorios_48.png")));

		JTextPane txtDescTodosClientes = new JTextPane();
		txtDescTodosClientes.setText(
				"Gera um documento contendo todos os clientes cadastrados e sua principais informa\u00E7\u00F5es");
		GroupLayout glPanelTodosClientes = new GroupLayout(panelTodosClientes);
		// The button is fixed at 224 wide; the description prefers 731 and can grow.
		glPanelTodosClientes.setHorizontalGroup(glPanelTodosClientes.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelTodosClientes.createSequentialGroup().addContainerGap()
						.addComponent(btnTodosOsClientes, GroupLayout.PREFERRED_SIZE, 224, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(txtDescTodosClientes, GroupLayout.DEFAULT_SIZE, 731, Short.MAX_VALUE)
						.addContainerGap()));
		glPanelTodosClientes.setVerticalGroup(glPanelTodosClientes.createParallelGroup(Alignment.TRAILING)
				.addGroup(glPanelTodosClientes.createSequentialGroup().addContainerGap()
						.addGroup(glPanelTodosClientes.createParallelGroup(Alignment.TRAILING)
								.addComponent(btnTodosOsClientes, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(txtDescTodosClientes, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 58, Short.MAX_VALUE))
						.addContainerGap()));
		panelTodosClientes.setLayout(glPanelTodosClientes);

		JPanel panelAniversariantesDia = new JPanel();
		panelAniversariantesDia.setBorder(new LineBorder(new Color(0, 0, 0)));
		panelAniversariantesDia.setBackground(Color.WHITE);

		JButton btnAniversariantes = new JButton("Aniversariantes");
		btnAniversariantes.setIcon(
				new ImageIcon(PanelRelatorios.class.getResource("/br/com/galrivik/imagens/icon/relatorios_48.png")));
		// Wires the daily birthday report to this button.
		btnAniversariantes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				visualizarDocumentoAniversariantesDia();
			}
		});

		JTextPane txtDescAniversariantesDia = new JTextPane();
		// Same once-computed date text as the product expiry card, formatted with formatData.
		txtDescAniversariantesDia.setText(
				"Gera um documento contendo todos os clientes que fazem anivers\u00E1rio hoje dia " + formatData.format(new Date()));
		GroupLayout glPanelAniversariantesDia = new GroupLayout(panelAniversariantesDia);
		glPanelAniversariantesDia.setHorizontalGroup(glPanelAniversariantesDia.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelAniversariantesDia.createSequentialGroup().addContainerGap()
						.addComponent(btnAniversariantes, GroupLayout.PREFERRED_SIZE, 223, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(txtDescAniversariantesDia, GroupLayout.DEFAULT_SIZE, 743, Short.MAX_VALUE)
						.addContainerGap()));
		glPanelAniversariantesDia.setVerticalGroup(glPanelAniversariantesDia.createParallelGroup(Alignment.TRAILING)
				.addGroup(glPanelAniversariantesDia.createSequentialGroup().addContainerGap()
						.addGroup(glPanelAniversariantesDia.createParallelGroup(Alignment.TRAILING)
								.addComponent(btnAniversariantes, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(txtDescAniversariantesDia, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 58, Short.MAX_VALUE))
						.addContainerGap()));
		panelAniversariantesDia.setLayout(glPanelAniversariantesDia);

		JPanel panelAniversariantesMes = new JPanel();
		panelAniversariantesMes.setBorder(new LineBorder(new Color(0, 0, 0)));
		panelAniversariantesMes.setBackground(Color.WHITE);

		JButton btnAniversDesteMs = new JButton("Anivers.\n deste mês");
		// Triggers the month birthday report.
		btnAniversDesteMs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				visualizarDocumentoAniversariantesMes();
			}
		});
		btnAniversDesteMs.setIcon(
				new ImageIcon(PanelRelatorios.class.getResource("/br/com/galrivik/imagens/icon/relatorios_48.png")));

		JTextPane txtDescAniversariantesMes = new JTextPane();
		txtDescAniversariantesMes
				.setText("Gera um documento contendo todos os clientes que fazem anivers\u00E1rio este mês");
		GroupLayout glPanelAniversariantesMes = new GroupLayout(panelAniversariantesMes);
		// A preferred-width gap of 973 and a height gap of 83 size this card like the 30-day
		// expiry card.
		glPanelAniversariantesMes.setHorizontalGroup(glPanelAniversariantesMes.createParallelGroup(Alignment.LEADING)
				.addGap(0, 973, Short.MAX_VALUE)
				.addGroup(glPanelAniversariantesMes.createSequentialGroup().addContainerGap()
						.addComponent(btnAniversDesteMs).addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(txtDescAniversariantesMes, GroupLayout.DEFAULT_SIZE, 743, Short.MAX_VALUE)
						.addContainerGap()));
		glPanelAniversariantesMes.setVerticalGroup(glPanelAniversariantesMes.createParallelGroup(Alignment.TRAILING)
				.addGap(0, 83, Short.MAX_VALUE)
				.addGroup(glPanelAniversariantesMes.createSequentialGroup().addContainerGap()
						.addGroup(glPanelAniversariantesMes.createParallelGroup(Alignment.TRAILING)
								.addComponent(btnAniversDesteMs, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(txtDescAniversariantesMes, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 58, Short.MAX_VALUE))
						.addContainerGap()));
		panelAniversariantesMes.setLayout(glPanelAniversariantesMes);
		GroupLayout gl_panelClientes = new GroupLayout(panelClientes);
		// Clients column: three cards stretched to the fixed 565 width of panelTodosClientes, with
		// a right gap of at least 385.
		gl_panelClientes.setHorizontalGroup(gl_panelClientes.createParallelGroup(Alignment.TRAILING)
				.addGroup(Alignment.LEADING, gl_panelClientes.createSequentialGroup().addContainerGap()
						.addGroup(gl_panelClientes.createParallelGroup(Alignment.TRAILING, false)
								.addComponent(panelAniversariantesMes, Alignment.LEADING, 0, 0, Short.MAX_VALUE)
								.addComponent(panelAniversariantesDia, Alignment.LEADING, 0, 0, Short.MAX_VALUE)
								.addComponent(panelTodosClientes, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 565,
										GroupLayout.PREFERRED_SIZE))
						.addContainerGap(385, Short.MAX_VALUE)));
		// Three 83-high cards from top to bottom, then a gap of at least 552.
		gl_panelClientes.setVerticalGroup(gl_panelClientes.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelClientes.createSequentialGroup().addContainerGap()
						.addComponent(panelTodosClientes, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(panelAniversariantesDia, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(panelAniversariantesMes, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(552, Short.MAX_VALUE)));
		panelClientes.setLayout(gl_panelClientes);

		JScrollPane scrollPaneContasReceber = new JScrollPane();
		// Tab 2, receivables.
		tabbedPane.addTab("Contas a receber", new ImageIcon(
				PanelRelatorios.class.getResource("/br/com/galrivik/imagens/icon/contasReceber_24.png")),
				scrollPaneContasReceber, null);
		// Index 2 follows Produtos and Clientes.
		tabbedPane.setBackgroundAt(2, Color.WHITE);

		// Kept in a field so permissoesAcesso can hide it.
		panelContasReceber = new JPanel();
		panelContasReceber.setBackground(Color.WHITE);
		scrollPaneContasReceber.setViewportView(panelContasReceber);

		JPanel panelTodasContasReceber = new JPanel();
		panelTodasContasReceber.setBorder(new LineBorder(new Color(0, 0, 0)));

		panelTodasContasReceber.setBackground(Color.WHITE);

		JButton btnTodasContas = new JButton("Todas contas");
		// Triggers the all-receivables report.
		btnTodasContas.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				visualizarDocumentoTodasContasReceber();
			}
		});
		btnTodasContas.setIcon(
				new ImageIcon(PanelRelatorios.class.getResource("/br/com/galrivik/imagens/icon/relatorios_48.png")));

		JTextPane txtDescTodasContasReceber = new JTextPane();
		txtDescTodasContasReceber.setText("Gera um documento contendo todas as contas a receber.");
		GroupLayout glPanelTodasContasReceber = new GroupLayout(panelTodasContasReceber);
		// The button is fixed at 256 wide, and the description prefers 588.
		glPanelTodasContasReceber.setHorizontalGroup(glPanelTodasContasReceber.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelTodasContasReceber.createSequentialGroup().addContainerGap()
						.addComponent(btnTodasContas, GroupLayout.PREFERRED_SIZE, 256, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(txtDescTodasContasReceber, GroupLayout.DEFAULT_SIZE, 588, Short.MAX_VALUE)
						.addContainerGap()));
		glPanelTodasContasReceber.setVerticalGroup(glPanelTodasContasReceber.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelTodasContasReceber.createSequentialGroup().addContainerGap()
						.addGroup(glPanelTodasContasReceber.createParallelGroup(Alignment.LEADING)
								.addComponent(btnTodasContas)
								.addComponent(txtDescTodasContasReceber, GroupLayout.DEFAULT_SIZE, 58, Short.MAX_VALUE))
						.addContainerGap()));
		panelTodasContasReceber.setLayout(glPanelTodasContasReceber);

		JPanel panelContasReceberHoje = new JPanel();
		panelContasReceberHoje.setBorder(new LineBorder(new Color(0, 0, 0)));
		panelContasReceberHoje.setBackground(Color.WHITE);

		JButton btnContasRecP = new JButton("Com vencimento p/ hoje");
		// Triggers the receivables-due-today report, whose template is chosen inside Imprimir.
		btnContasRecP.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				visualizarDocumentoContasReceberHoje();
			}
		});
		btnContasRecP.setIcon(
				new ImageIcon(PanelRelatorios.class.getResource("/br/com/galrivik/imagens/icon/relatorios_48.png")));

		JTextPane txtDescContasReceberHoje = new JTextPane();
		txtDescContasReceberHoje
				.setText("Gera um documento contendo todas as contas a receber como vencimento para hoje.");
		GroupLayout glPanelContasReceberHoje = new GroupLayout(panelContasReceberHoje);
		// The 0-to-839 gap gives this card a preferred width of at least 839.
		glPanelContasReceberHoje.setHorizontalGroup(glPanelContasReceberHoje.createParallelGroup(Alignment.LEADING)
				.addGap(0, 839, Short.MAX_VALUE)
				.addGroup(glPanelContasReceberHoje.createSequentialGroup().addContainerGap()
						.addComponent(btnContasRecP).addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(txtDescContasReceberHoje, GroupLayout.DEFAULT_SIZE, 626, Short.MAX_VALUE)
						.addContainerGap()));
		// The text is listed before the button in this parallel group; order inside a parallel
		// group does not change where either is placed.
		glPanelContasReceberHoje.setVerticalGroup(glPanelContasReceberHoje.createParallelGroup(Alignment.LEADING)
				.addGap(0, 83, Short.MAX_VALUE)
				.addGroup(glPanelContasReceberHoje.createSequentialGroup().addContainerGap()
						.addGroup(glPanelContasReceberHoje.createParallelGroup(Alignment.LEADING)
								.addComponent(txtDescContasReceberHoje, GroupLayout.DEFAULT_SIZE, 58, Short.MAX_VALUE)
								.addComponent(btnContasRecP))
						.addContainerGap()));
		panelContasReceberHoje.setLayout(glPanelContasReceberHoje);
		GroupLayout gl_panelContasReceber = new GroupLayout(panelContasReceber);
		// Two cards. The due-today card has minimum 0, and the all-accounts card has its default
		// minimum and a preferred 538. Both stretch to the group's shared width, with a right gap
		// of at least 447.
		gl_panelContasReceber.setHorizontalGroup(gl_panelContasReceber.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelContasReceber.createSequentialGroup().addContainerGap()
						.addGroup(gl_panelContasReceber.createParallelGroup(Alignment.TRAILING, false)
								.addComponent(panelContasReceberHoje, Alignment.LEADING, 0, 0, Short.MAX_VALUE)
								.addComponent(panelTodasContasReceber, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 538,
										Short.MAX_VALUE))
						.addContainerGap(447, Short.MAX_VALUE)));
		// Two 83-high cards stacked, then a gap of at least 326.
		gl_panelContasReceber.setVerticalGroup(gl_panelContasReceber.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelContasReceber.createSequentialGroup().addContainerGap()
						.addComponent(panelTodasContasReceber, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(panelContasReceberHoje, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(326, Short.MAX_VALUE)));
		panelContasReceber.setLayout(gl_panelContasReceber);

		JScrollPane scrollPaneContasPagar = new JScrollPane();
		// Tab 3, payables.
		tabbedPane.addTab("Contas a pagar", new ImageIcon(
				PanelRelatorios.class.getResource("/br/com/galrivik/imagens/icon/contasPagar_24.png")),
				scrollPaneContasPagar, null);
		// Index 3, the last tab added.
		tabbedPane.setBackgroundAt(3, Color.WHITE);

		// Kept in a field so permissoesAcesso can hide it.
		panelContasPagar = new JPanel();
		panelContasPagar.setBackground(Color.WHITE);
		scrollPaneContasPagar.setViewportView(panelContasPagar);

		JPanel panelTodasContasPagar = new JPanel();
		panelTodasContasPagar.setBorder(new LineBorder(new Color(0, 0, 0)));

		panelTodasContasPagar.setBackground(Color.WHITE);

		JButton btnTodasContas_1 = new JButton("Todas contas");
		// This second button labelled Todas contas triggers the payables report, not the
		// receivables one.
		btnTodasContas_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				visualizarDocumentoTodasContasPagar();
			}
		});
		btnTodasContas_1.setIcon(
				new ImageIcon(PanelRelatorios.class.getResource("/br/com/galrivik/imagens/icon/relatorios_48.png")));

		JTextPane txtDescTodasContasPagar = new JTextPane();
		txtDescTodasContasPagar.setText("Gera um documento contendo todas as contas a pagar.");
		GroupLayout glPanelTodasContasPagar = new GroupLayout(panelTodasContasPagar);
		// The button is fixed at 253 wide, and the description prefers 626.
		glPanelTodasContasPagar.setHorizontalGroup(glPanelTodasContasPagar.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelTodasContasPagar.createSequentialGroup().addContainerGap()
						.addComponent(btnTodasContas_1, GroupLayout.PREFERRED_SIZE, 253, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(txtDescTodasContasPagar, GroupLayout.DEFAULT_SIZE, 626, Short.MAX_VALUE)
						.addContainerGap()));
		glPanelTodasContasPagar.setVerticalGroup(glPanelTodasContasPagar.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelTodasContasPagar.createSequentialGroup().addContainerGap()
						.addGroup(glPanelTodasContasPagar.createParallelGroup(Alignment.LEADING)
								.addComponent(btnTodasContas_1)
								.addComponent(txtDescTodasContasPagar, GroupLayout.DEFAULT_SIZE, 58, Short.MAX_VALUE))
						.addContainerGap()));
		panelTodasContasPagar.setLayout(glPanelTodasContasPagar);

		JPanel panelContasPagarHoje = new JPanel();
		panelContasPagarHoje.setBorder(new LineBorder(new Color(0, 0, 0)));
		panelContasPagarHoje.setBackground(Color.WHITE);

		JButton btnComVencimentoP = new JButton("Com vencimento p/ hoje");
		// Triggers the payables-due-today report.
		btnComVencimentoP.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				visualizarDocumentoContasPagarHoje();
			}
		});
		btnComVencimentoP
				.setIcon(new ImageIcon(PanelRelatorios.class.getResource("/br/com/galrivik/imagens/icon/relatorios_48.png")));

		JTextPane txtDescContasPagarHoje = new JTextPane();
		txtDescContasPagarHoje
				.setText("Gera um documento contendo todas as contas a pagar com o vencimento para hoje.");
		GroupLayout glPanelContasPagarHoje = new GroupLayout(panelContasPagarHoje);
		// Same 839-wide preferred gap as the receivables due-today card.
		glPanelContasPagarHoje.setHorizontalGroup(glPanelContasPagarHoje.createParallelGroup(Alignment.LEADING)
				.addGap(0, 839, Short.MAX_VALUE)
				.addGroup(glPanelContasPagarHoje.createSequentialGroup().addContainerGap()
						.addComponent(btnComVencimentoP).addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(txtDescContasPagarHoje, GroupLayout.DEFAULT_SIZE, 626, Short.MAX_VALUE)
						.addContainerGap()));
		glPanelContasPagarHoje.setVerticalGroup(glPanelContasPagarHoje.createParallelGroup(Alignment.LEADING)
				.addGap(0, 83, Short.MAX_VALUE)
				.addGroup(glPanelContasPagarHoje.createSequentialGroup().addContainerGap()
						.addGroup(glPanelContasPagarHoje.createParallelGroup(Alignment.LEADING)
								.addComponent(txtDescContasPagarHoje, GroupLayout.DEFAULT_SIZE, 58, Short.MAX_VALUE)
								.addComponent(btnComVencimentoP))
						.addContainerGap()));
		panelContasPagarHoje.setLayout(glPanelContasPagarHoje);
		GroupLayout gl_panelContasPagar = new GroupLayout(panelContasPagar);
		// Same two-card arrangement as the receivables tab, with a right gap of at least 313.
		gl_panelContasPagar.setHorizontalGroup(gl_panelContasPagar.createParallelGroup(Alignment.TRAILING)
				.addGroup(Alignment.LEADING, gl_panelContasPagar.createSequentialGroup().addContainerGap()
						.addGroup(gl_panelContasPagar.createParallelGroup(Alignment.TRAILING, false)
								.addComponent(panelContasPagarHoje, Alignment.LEADING, 0, 0, Short.MAX_VALUE)
								.addComponent(panelTodasContasPagar, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 538,
										Short.MAX_VALUE))
						.addContainerGap(313, Short.MAX_VALUE)));
		// Two 83-high cards stacked, then a gap of at least 326.
		gl_panelContasPagar.setVerticalGroup(gl_panelContasPagar.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelContasPagar.createSequentialGroup().addContainerGap()
						.addComponent(panelTodasContasPagar, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(panelContasPagarHoje, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(326, Short.MAX_VALUE)));
		panelContasPagar.setLayout(gl_panelContasPagar);

		// Title label of the side bar, drawn through VerticalLabelUI; its 34 width matches the bar
		// width set in the main layout.
		JLabel lblClientes = new JLabel("Relatórios");
		lblClientes.setForeground(Color.WHITE);
		lblClientes.setHorizontalTextPosition(SwingConstants.CENTER);
		lblClientes.setHorizontalAlignment(SwingConstants.CENTER);
		lblClientes.setUI(new VerticalLabelUI(false));
		GroupLayout glPanelBarra = new GroupLayout(panelBarra);
		glPanelBarra.setHorizontalGroup(glPanelBarra.createParallelGroup(Alignment.LEADING)
				.addGroup(glPanelBarra.createSequentialGroup()
						.addComponent(lblClientes, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// The label runs the height of the bar between the container gaps, preferring 438.
		glPanelBarra.setVerticalGroup(glPanelBarra.createParallelGroup(Alignment.LEADING).addGroup(glPanelBarra
				.createSequentialGroup().addContainerGap()
				.addComponent(lblClientes, GroupLayout.DEFAULT_SIZE, 438, Short.MAX_VALUE).addContainerGap()));
		panelBarra.setLayout(glPanelBarra);
		// Set only now, after the bar and the tab pane it arranges are fully built.
		panelPrincipal.setLayout(glPanelPrincipal);

		// This panel holds only panelPrincipal, which fills it from a preferred size of 1158 by
		// 875.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panelPrincipal,
				GroupLayout.DEFAULT_SIZE, 1158, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addComponent(panelPrincipal,
				GroupLayout.DEFAULT_SIZE, 875, Short.MAX_VALUE));
		setLayout(groupLayout);
	}

	/**
	 * Attaches a popup menu to a component. The trigger is checked on both press and release
	 * because platforms differ on which of the two events reports isPopupTrigger; checking only
	 * one would miss the menu on some systems. The menu opens at the mouse position, relative to
	 * the clicked component.
	 */
	private static void addPopup(Component component, final JPopupMenu popup) {
		component.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				if (e.isPopupTrigger()) {
					showMenu(e);
				}
			}

			public void mouseReleased(MouseEvent e) {
				if (e.isPopupTrigger()) {
					showMenu(e);
				}
			}

			private void showMenu(MouseEvent e) {
				popup.show(e.getComponent(), e.getX(), e.getY());
			}
		});
	}
}
