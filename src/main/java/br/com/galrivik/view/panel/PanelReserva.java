/*
 * Builds a Swing panel that lists reservations in a table, shows the selected one's details
 * underneath, and offers side buttons to create, edit, delete, block, refresh and print. The
 * constructor first lays out the components, then creates the ControleReserva controller, installs
 * the table model and column widths, and finally runs an initial search, so each step relies on
 * fields set by the one before it. Searches run on a worker thread while a second thread keeps an
 * undecorated Aguarde wait window open until the worker finishes. The table is then refilled from
 * the controller's reservation list, filtered by the active flag according to the checkbox, and
 * the lower area is rebuilt to show either the selected reservation's details or a summary of the
 * whole list.
 */
package br.com.galrivik.view.panel;

import br.com.galrivik.controle.ControleReserva;
import br.com.galrivik.model.StatusReserva;
import br.com.galrivik.repository.filter.ReservaFilter;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelReserva;
import br.com.galrivik.util.VerticalLabelUI;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.view.janela.JanelaCadastroReserva;
import br.com.galrivik.view.janela.JanelaPdvReserva;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaPergunta;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class PanelReserva extends JPanel {
	private static final long serialVersionUID = 1L;
	private JTextField tfLocalizar;
	/**
	 * Controller shared by every action in the panel: it holds the current search filter, the
	 * loaded reservation list and the reservation being edited, printed or blocked.
	 */
	private ControleReserva controleReserva;
	/**
	 * Backs the table; actions map the selected row to a reservation through getReserva and treat
	 * a null result as nothing usable selected.
	 */
	private TableModelReserva tableModelReserva;
	private JTable table;
	/**
	 * Container inside the lower scroll pane whose single child is swapped between a details panel
	 * and a summary panel.
	 */
	private JPanel panelDetalhes;
	/**
	 * When selected, the table shows only reservations whose isAtivo is false; when cleared, only
	 * those whose isAtivo is true.
	 */
	private JCheckBox chckbxExibirAtivos;
	/**
	 * Create the panel.
	 */
	public PanelReserva() {
		// criarJanela must run first because it assigns table, tfLocalizar, panelDetalhes and the
		// checkbox, which the later calls dereference; the model must be installed before
		// tamanhoColunas reads its columns, and localizar needs controleReserva.
		criarJanela();
		iniciarVariaveis();
		carregarTableModel();
		tamanhoColunas();
		localizar();
	}
	
	private void iniciarVariaveis() {
		controleReserva = new ControleReserva();
	}
	
	/**
	 * Replaces the table's model with a fresh empty one; deriveFont keeps the current family and
	 * style but sets the size to 30, and rows are 40 pixels tall to fit it. This runs after
	 * criarJanela, so it overrides the company font size set there.
	 */
	private void carregarTableModel() {
		tableModelReserva = new TableModelReserva();
		table.setModel(tableModelReserva);
		Font font = table.getFont().deriveFont(30.0f);
	    table.setFont(font);
		table.setRowHeight(40);
	}
	
	/**
	 * Empties the model, then copies over only reservations matching the checkbox state, and
	 * always finishes by resetting the lower area to the summary. Example: with three loaded
	 * reservations, two active and one blocked, an unchecked box gives 2 rows and a checked box
	 * gives 1. An empty list skips the loop and leaves the table empty, but the summary is still
	 * rebuilt.
	 */
	private void carregarTabela() {
		limparTabela();
		if(controleReserva.getReservaList().size() > 0) {
			for (int i = 0; i < controleReserva.getReservaList().size(); i++) {
				// Com a opção marcada exibe apenas as reservas bloqueadas (inativas)
				if(chckbxExibirAtivos.isSelected()) {
					if(controleReserva.getReservaList().get(i).isAtivo() == false) {
						tableModelReserva.addReserva(controleReserva.getReservaList().get(i));
					}
				} else {
					if(controleReserva.getReservaList().get(i).isAtivo() == true) {
						tableModelReserva.addReserva(controleReserva.getReservaList().get(i));
					}
				}
			}
		}
		carregarInfo();
	}

	/**
	 * Caps columns 0, 1, 3 and 4 at 80, 250, 250 and 250 pixels; column 2 has no cap, so it
	 * absorbs any extra width. The model must have at least five columns, or getColumn throws.
	 */
	private void tamanhoColunas() {
		table.getColumnModel().getColumn(0).setWidth(80);
		table.getColumnModel().getColumn(0).setMaxWidth(80);
		table.getColumnModel().getColumn(1).setWidth(250);
		table.getColumnModel().getColumn(1).setMaxWidth(250);
		table.getColumnModel().getColumn(3).setWidth(250);
		table.getColumnModel().getColumn(3).setMaxWidth(250);
		table.getColumnModel().getColumn(4).setWidth(250);
		table.getColumnModel().getColumn(4).setMaxWidth(250);
	}
	
	/**
	 * Removes row 0 until none remain; each removal shifts the rest up, so index 0 stays valid
	 * while the count is positive. The loop reads table.getModel(), so it relies on that being
	 * tableModelReserva.
	 */
	private void limparTabela() {
		while (table.getModel().getRowCount() > 0) {

			tableModelReserva.removeReserva(0);
		}
	}

	/**
	 * Each search starts from a new ReservaFilter, discarding earlier filter settings, and sets
	 * only the name from the search field before asking the controller to search.
	 */
	private void localizar() {
		
		// Executa a busca em segundo plano enquanto a janela de espera fica aberta
		Thread tr = new Thread(new Runnable() {
			public void run() {
		controleReserva.setReservaFilter(new ReservaFilter());
		// Strips U+FFFF, the KeyEvent.CHAR_UNDEFINED value that the table's key handler can append
		// for keys without a character, and writes the cleaned text back to the field.
		tfLocalizar.setText(tfLocalizar.getText().replace("\uFFFF", ""));
		controleReserva.getReservaFilter().setNome(tfLocalizar.getText());
		controleReserva.localizar();
		// The table refill is posted to the event dispatch thread rather than run on the worker.
		SwingUtilities.invokeLater(() -> carregarTabela());
			}
		});
		
		  // Starts the worker, then shows the wait window and blocks on join until the worker
		  // ends. The window ignores close requests, so only the dispose after the join removes
		  // it.
		  Thread t=new Thread(new Runnable() {
              public void run() {
         tr.start();
      Aguarde aguarde = new Aguarde();
      aguarde.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
   		aguarde.setUndecorated(true);
   		aguarde.setLocationRelativeTo(null);
   		aguarde.setVisible(true);
              try {
          tr.join();
      aguarde.dispose();
      } catch (InterruptedException ex) {
      }
        }
  });
  // Returns at once; the table is refilled later, so callers cannot assume the new rows exist when
  // this method returns.
  t.start();
	}

	/**
	 * When the selected row maps to a reservation, clears the lower area and puts a
	 * PanelReservaDetalhes for it there; otherwise the summary is shown. getSelectedRow returns -1
	 * when nothing is selected, and the branch depends on what getReserva returns for that index.
	 */
	private void carregaReservaSelecionado() {
		if(tableModelReserva.getReserva(table.getSelectedRow()) != null){
			panelDetalhes.removeAll();
			panelDetalhes.revalidate();
			
			PanelReservaDetalhes reservaDetalhes = new PanelReservaDetalhes(tableModelReserva.getReserva(table.getSelectedRow()));
			// Sized to the container's width and height at this moment, so it fills the area as it
			// is now.
			reservaDetalhes.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
			panelDetalhes.add(reservaDetalhes);
			panelDetalhes.setVisible(true);
		} else {
			carregarInfo();
		}
	}

	/**
	 * Opens the registration window for the selected reservation, using the same worker and
	 * wait-window pair as localizar; the wait window closes when the worker's run returns after
	 * showing the window.
	 */
	private void editarReservaSelecionado() {
		if(tableModelReserva.getReserva(table.getSelectedRow()) != null){
			
			Thread tr = new Thread(new Runnable() {
				public void run() {
		// The selected row is read again inside the worker, so the window gets whatever is
		// selected when the thread actually runs.
		JanelaCadastroReserva janelaCadastroReserva = new JanelaCadastroReserva(tableModelReserva.getReserva(table.getSelectedRow()));
		janelaCadastroReserva.setVisible(true);
		janelaCadastroReserva.setLocationRelativeTo(null);
				}
			});
			
			  Thread t=new Thread(new Runnable() {
	              public void run() {
	         tr.start();
	      Aguarde aguarde = new Aguarde();
	      aguarde.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	   		aguarde.setUndecorated(true);
	   		aguarde.setLocationRelativeTo(null);
	   		aguarde.setVisible(true);
	              try {
	          tr.join();
	      aguarde.dispose();
	      } catch (InterruptedException ex) {
	      }
	        }
	  });
	  t.start();
		} else {
			carregarInfo();
		}
	}

	/**
	 * Reruns the search synchronously on the calling thread with the controller's current filter,
	 * the one last built by localizar, with no wait window, then refills the table.
	 */
	private void atualizar() {
		controleReserva.localizar();
		carregarTabela();
	}
	
	/**
	 * Makes the selected reservation the edit target, stamps its closing date with the current
	 * time and saves it without confirmation before printing, so imprimirCupom receives the same
	 * object already carrying the new date.
	 */
	private void imprimir() {
		if(tableModelReserva.getReserva(table.getSelectedRow()) != null) {
			controleReserva.setReservaEdicao(tableModelReserva.getReserva(table.getSelectedRow()));
			controleReserva.getReservaEdicao().setDataFechamento(new Date());
			controleReserva.salvarSemConfirmacao();
			controleReserva.imprimirCupom(controleReserva.getReservaEdicao());
		}
	}
	
	/**
	 * Follows the same steps as imprimir but previews the receipt instead of printing it; the
	 * closing date is still stamped and saved even though only a preview follows.
	 */
	public void visualizarReciboCupom80mm() {
		if(tableModelReserva.getReserva(table.getSelectedRow()) != null) {
			controleReserva.setReservaEdicao(tableModelReserva.getReserva(table.getSelectedRow()));
			controleReserva.getReservaEdicao().setDataFechamento(new Date());
			controleReserva.salvarSemConfirmacao();
			controleReserva.visualizarCupom(controleReserva.getReservaEdicao());
		}
	}

	/**
	 * Opens the point-of-sale window for the selected reservation with the same worker and
	 * wait-window pattern; a double click reaches it for any status other than MANUTENCAO.
	 */
	private void abrirReservaPdvSelecionado() {
		if(tableModelReserva.getReserva(table.getSelectedRow()) != null){
			
			Thread tr = new Thread(new Runnable() {
				public void run() {
			
			JanelaPdvReserva janelaPdvReserva = new JanelaPdvReserva(tableModelReserva.getReserva(table.getSelectedRow()));
			janelaPdvReserva.setVisible(true);
			janelaPdvReserva.setLocationRelativeTo(null);
				}
			});
			
			  Thread t=new Thread(new Runnable() {
                public void run() {
           tr.start();
        Aguarde aguarde = new Aguarde();
        aguarde.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
     		aguarde.setUndecorated(true);
     		aguarde.setLocationRelativeTo(null);
     		aguarde.setVisible(true);
                try {
            tr.join();
        aguarde.dispose();
        } catch (InterruptedException ex) {
        }
          }
    });
    t.start();
		} else {
			carregarInfo();
		}
	}

	/**
	 * Passes null to the registration window, so it opens without an existing reservation; no
	 * selection is needed.
	 */
	private void novoReserva() {
		
		Thread tr = new Thread(new Runnable() {
			public void run() {
		JanelaCadastroReserva janelaCadastroReserva = new JanelaCadastroReserva(null);
		janelaCadastroReserva.setVisible(true);
		janelaCadastroReserva.setLocationRelativeTo(null);
			}
		});
		
		  Thread t=new Thread(new Runnable() {
              public void run() {
         tr.start();
      Aguarde aguarde = new Aguarde();
      aguarde.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
   		aguarde.setUndecorated(true);
   		aguarde.setLocationRelativeTo(null);
   		aguarde.setVisible(true);
              try {
          tr.join();
      aguarde.dispose();
      } catch (InterruptedException ex) {
      }
        }
  });
  t.start();
	}

	/**
	 * The summary is built from the controller's full list, not the filtered table rows, so it
	 * covers active and blocked reservations alike. It also replaces the static placeholder
	 * created in criarJanela.
	 */
	private void carregarInfo() {
		panelDetalhes.removeAll();
		panelDetalhes.revalidate();
		
		PanelReservaInfo reservaInfo = new PanelReservaInfo(controleReserva.getReservaList());
		reservaInfo.setSize(panelDetalhes.getWidth(), panelDetalhes.getHeight());
		panelDetalhes.add(reservaInfo);
		panelDetalhes.setVisible(true);
	
	}


	/**
	 * Creates every component and layout and assigns the fields the other methods use; listeners
	 * added here call back into those methods.
	 */
	private void criarJanela() {
	
		JPanel panel = new JPanel();
		panel.setSize(600, 400);
		panel.setBackground(Color.WHITE);
		
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().setBackground(Color.WHITE);
		scrollPane.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				
			}
		});
		
		JLabel label_4 = new JLabel("Localizar:");
		
		tfLocalizar = new JTextField();
		// Enter runs a search; Down moves focus to the table and selects the first row; Up selects
		// the last. On an empty table setRowSelectionInterval throws IllegalArgumentException,
		// which the empty catch swallows, leaving only the focus change.
		tfLocalizar.addKeyListener(new KeyAdapter() {
			
			@Override
			public void keyPressed(KeyEvent e) {
				if(e.getKeyCode() == KeyEvent.VK_ENTER){
					localizar();
				}
				if(e.getKeyCode() == KeyEvent.VK_DOWN){
			       	table.requestFocus();
				try {
			       	table.setRowSelectionInterval(0,0);
	table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
				} catch (Exception e2) { }
			}
			if(e.getKeyCode() == KeyEvent.VK_UP){
				table.requestFocus();
				try {
				table.setRowSelectionInterval(table.getRowCount()-1, table.getRowCount()-1);
			    table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));	
				} catch (Exception e2) { }
				}
			}
		});
		tfLocalizar.setSelectionColor(new Color(135, 206, 250));
		tfLocalizar.setHorizontalAlignment(SwingConstants.CENTER);
		tfLocalizar.setFont(new Font("Dialog", Font.BOLD, 16));
		tfLocalizar.setColumns(10);
		
		JButton button_2 = new JButton("");
		// The magnifier button runs the same search as pressing Enter in the field.
		button_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				localizar();
			}
		});
		button_2.setIcon(new ImageIcon(PanelReserva.class.getResource("/br/com/galrivik/imagens/icon/lupa_24.png")));
		button_2.setBackground(Color.WHITE);
		
		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.DARK_GRAY);
		
		JScrollPane scrollPane_1 = new JScrollPane();
		
		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);
		
		
		JButton btnNovo = new JButton("");
		btnNovo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				novoReserva();
			}
		});
		btnNovo.setBackground(Color.WHITE);
		btnNovo.setToolTipText("Novo");
		btnNovo.setIcon(new ImageIcon(PanelReserva.class.getResource("/br/com/galrivik/imagens/icon/novo_24.png")));
		
		
		JButton btnDetalhaes = new JButton("");
		btnDetalhaes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editarReservaSelecionado();
			}
		});
		btnDetalhaes.setBackground(Color.WHITE);
		btnDetalhaes.setToolTipText("Detalhes");
		btnDetalhaes.setIcon(new ImageIcon(PanelReserva.class.getResource("/br/com/galrivik/imagens/icon/detalhes_24.png")));
		
		
		// Asks for confirmation in a modal dialog, so setVisible blocks until the user answers and
		// isOpcao can be read right after. Only a confirmed answer removes the reservation through
		// the controller's repository, but the table is refreshed either way; with no usable
		// selection a warning is shown instead.
		JButton btnExcluir = new JButton("");
		btnExcluir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(tableModelReserva.getReserva(table.getSelectedRow()) != null){
					AlertaPergunta atencao = new AlertaPergunta();
					atencao.setTpMensagem("Gostaria de Excluir a reserva ?" + tableModelReserva.getReserva(table.getSelectedRow()));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
					if(atencao.isOpcao() == true){
					controleReserva.getReservas().remover(tableModelReserva.getReserva(table.getSelectedRow()));
					}
					atualizar();
				}else{
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Selecione um cliente para excluir");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		btnExcluir.setToolTipText("Excluir");
		btnExcluir.setBackground(Color.WHITE);
		btnExcluir.setIcon(new ImageIcon(PanelReserva.class.getResource("/br/com/galrivik/imagens/icon/excluir_24.png")));
		
		JButton btnNewButton = new JButton("");
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				atualizar();
			}
		});
		btnNewButton.setBackground(Color.WHITE);
		btnNewButton.setIcon(new ImageIcon(PanelReserva.class.getResource("/br/com/galrivik/imagens/icon/atualizar_24.png")));
		btnNewButton.setToolTipText("Atualizar informações");
		
		JButton button = new JButton("");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			}
		});
		button.setIcon(new ImageIcon(PanelReserva.class.getResource("/br/com/galrivik/imagens/icon/ajuda_24.png")));
		button.setEnabled(false);
		button.setToolTipText("Ajuda");
		button.setBackground(Color.WHITE);
		
		JButton btnNewButton_1 = new JButton("");
		// Printing requires exactly one selected row; zero or several rows show a warning instead.
		btnNewButton_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(table.getSelectedRows().length == 1) {
					imprimir();
				} else {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Selecione um cliente para imprimir");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		btnNewButton_1.setIcon(new ImageIcon(PanelReserva.class.getResource("/br/com/galrivik/imagens/icon/imprimir_24.png")));
		btnNewButton_1.setToolTipText("imprimir");
		btnNewButton_1.setBackground(Color.WHITE);
		
		JButton btnBloquear = new JButton("");
		// Same confirmation flow as deleting; a confirmed answer makes the selected reservation
		// the edit target and asks the controller to block it, then the table is refreshed either
		// way.
		btnBloquear.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(tableModelReserva.getReserva(table.getSelectedRow()) != null){
					AlertaPergunta atencao = new AlertaPergunta();
					atencao.setTpMensagem("Gostaria de bloquear a reserva ? " + tableModelReserva.getReserva(table.getSelectedRow()));
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
					if(atencao.isOpcao() == true){
					controleReserva.setReservaEdicao(tableModelReserva.getReserva(table.getSelectedRow()));
					controleReserva.bloquear();
					}
					atualizar();
				}else{
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Selecione um cliente para bloquear");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		btnBloquear.setIcon(new ImageIcon(PanelReserva.class.getResource("/br/com/galrivik/imagens/icon/bloquear_24.png")));
		btnBloquear.setToolTipText("Excluir");
		btnBloquear.setBackground(Color.WHITE);
		
		
		// Stacks the toolbar buttons 41 pixels wide; in the vertical group a flexible gap of 79 or
		// more pixels pushes the help button to the bottom.
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(
			gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap(12, Short.MAX_VALUE)
					.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addGroup(Alignment.TRAILING, gl_panel_2.createSequentialGroup()
							.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
								.addComponent(btnExcluir, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panel_2.createParallelGroup(Alignment.TRAILING)
									.addComponent(btnDetalhaes, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
									.addComponent(btnNovo, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)))
							.addGap(11))
						.addGroup(Alignment.TRAILING, gl_panel_2.createSequentialGroup()
							.addComponent(button, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
							.addContainerGap())
						.addGroup(Alignment.TRAILING, gl_panel_2.createSequentialGroup()
							.addComponent(btnBloquear, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
							.addContainerGap())
						.addGroup(Alignment.TRAILING, gl_panel_2.createSequentialGroup()
							.addComponent(btnNewButton, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
							.addContainerGap())
						.addGroup(Alignment.TRAILING, gl_panel_2.createSequentialGroup()
							.addComponent(btnNewButton_1, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
							.addContainerGap())))
		);
		gl_panel_2.setVerticalGroup(
			gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap()
					.addComponent(btnNovo)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnDetalhaes)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnExcluir)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnBloquear, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnNewButton)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnNewButton_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED, 79, Short.MAX_VALUE)
					.addComponent(button, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		
		// The popup attached to the print button offers a preview option, shown on the platform's
		// popup trigger such as a right click.
		JPopupMenu popupMenu = new JPopupMenu();
		addPopup(btnNewButton_1, popupMenu);
		
		JMenuItem mntmVisualizar = new JMenuItem("Visualizar");
		mntmVisualizar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Previewing also requires exactly one selected row.
				if(table.getSelectedRows().length == 1) {
					visualizarReciboCupom80mm();
				} else {
					AlertaAtencao atencao = new AlertaAtencao();
					atencao.setTpMensagem("Selecione um cliente para visualizar");
					atencao.setModal(true);
					atencao.setLocationRelativeTo(null);
					atencao.setVisible(true);
				}
			}
		});
		mntmVisualizar.setIcon(new ImageIcon(PanelReserva.class.getResource("/br/com/galrivik/imagens/icon/visualizar_24.png")));
		mntmVisualizar.setBackground(Color.WHITE);
		popupMenu.add(mntmVisualizar);
		panel_2.setLayout(gl_panel_2);
		
		chckbxExibirAtivos = new JCheckBox("Exibir Bloqueados");
		chckbxExibirAtivos.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
			}
		});
		chckbxExibirAtivos.setBackground(Color.WHITE);
		
		// Places a 34-pixel dark strip on the left, a centre column with the search row, the table
		// and a 128-pixel-tall detail area, and the 64-pixel toolbar on the right.
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.TRAILING)
						.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 330, Short.MAX_VALUE)
						.addComponent(scrollPane_1, GroupLayout.DEFAULT_SIZE, 330, Short.MAX_VALUE)
						.addGroup(gl_panel.createSequentialGroup()
							.addComponent(chckbxExibirAtivos)
							.addGap(5)
							.addComponent(label_4)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tfLocalizar, GroupLayout.DEFAULT_SIZE, 104, Short.MAX_VALUE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(button_2)))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 278, Short.MAX_VALUE)
						.addGroup(gl_panel.createSequentialGroup()
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(button_2)
								.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
									.addComponent(tfLocalizar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
									.addComponent(chckbxExibirAtivos)
									.addComponent(label_4, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 104, Short.MAX_VALUE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(scrollPane_1, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap())
		);
		
		// Starts with a static icon and text placeholder, which carregarInfo replaces once the
		// first search has refilled the table.
		panelDetalhes = new JPanel();
		scrollPane_1.setViewportView(panelDetalhes);
		panelDetalhes.setBackground(Color.WHITE);
		
		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(PanelReserva.class.getResource("/br/com/galrivik/imagens/icon/reserva_128.png")));
		
		JTextPane txtpnAFerramentaPesquisa = new JTextPane();
		txtpnAFerramentaPesquisa.setText("A ferramenta Pesquisa de Agências permite que seja realizada buscas na base de dados local de agências de forma fácil e rápida.");
		
		JLabel lblPesquisaDeAgncias = new JLabel("Pesquisa de Agências");
		GroupLayout groupLayout_1 = new GroupLayout(panelDetalhes);
		groupLayout_1.setHorizontalGroup(
			groupLayout_1.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout_1.createSequentialGroup()
					.addContainerGap()
					.addComponent(label, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
					.addGap(18)
					.addGroup(groupLayout_1.createParallelGroup(Alignment.LEADING)
						.addComponent(lblPesquisaDeAgncias, GroupLayout.PREFERRED_SIZE, 156, GroupLayout.PREFERRED_SIZE)
						.addComponent(txtpnAFerramentaPesquisa, GroupLayout.DEFAULT_SIZE, 546, Short.MAX_VALUE))
					.addContainerGap())
		);
		groupLayout_1.setVerticalGroup(
			groupLayout_1.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout_1.createSequentialGroup()
					.addGroup(groupLayout_1.createParallelGroup(Alignment.LEADING)
						.addComponent(label, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
						.addGroup(groupLayout_1.createSequentialGroup()
							.addGap(12)
							.addComponent(lblPesquisaDeAgncias)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(txtpnAFerramentaPesquisa, GroupLayout.DEFAULT_SIZE, 75, Short.MAX_VALUE)
							.addGap(20)))
					.addGap(124))
		);
		panelDetalhes.setLayout(groupLayout_1);
			
		JLabel lblReservas = new JLabel("Pesquisa de Agências");
		lblReservas.setForeground(Color.WHITE);
		lblReservas.setHorizontalTextPosition(SwingConstants.CENTER);
		lblReservas.setHorizontalAlignment(SwingConstants.CENTER);
		// VerticalLabelUI draws the strip's label rotated so it runs along the tall narrow strip.
		lblReservas.setUI(new VerticalLabelUI(false));
		
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addComponent(lblReservas, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
		);
		gl_panel_1.setVerticalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_1.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblReservas, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE)
					.addContainerGap())
		);
		panel_1.setLayout(gl_panel_1);
		
		table = new JTable();
		// Remembers the selected index, refreshes (which empties and refills the model and loses
		// the selection), then reselects that index if it still exists. Example: row 3 selected,
		// refresh returns 4 rows, so 3 < 4 and row 3 is reselected; with only 3 rows nothing is
		// reselected. Selection is restored by position, so if the order changed it may land on a
		// different reservation.
		table.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				int linha = table.getSelectedRow();
				atualizar();
				if(linha >= 0 && linha < table.getRowCount()) {
					table.setRowSelectionInterval(linha, linha);
					carregaReservaSelecionado();
				}
			}
		});
		// The size comes from the logged-in company's configured table font size;
		// carregarTableModel runs later and replaces it with a 30-point font.
		table.setFont(new Font("Dialog", Font.PLAIN, Logado.getEmpresa().getTamanhoPadraoFonteTabela()));
		table.setSelectionBackground(new Color(135, 206, 250));
		table.addKeyListener(new KeyAdapter() {
			
			@Override
			public void keyReleased(KeyEvent e) {
				// Arrow keys are handled on release, after the table has moved the selection, so
				// the details match the new row.
				if((e.getKeyCode() == KeyEvent.VK_DOWN) || (e.getKeyCode() == KeyEvent.VK_UP)){
					carregaReservaSelecionado();
				} else if ((e.getKeyCode() == KeyEvent.VK_ENTER) || e.getKeyCode() == KeyEvent.VK_SPACE){
					// Space moves focus to the search field and appends a space; Enter takes no
					// further action here.
					if(e.getKeyCode() == KeyEvent.VK_SPACE) {
						tfLocalizar.requestFocus();
						tfLocalizar.setText(tfLocalizar.getText() + " ");
					}
				} else {
					// Demais teclas são repassadas ao campo de pesquisa
					tfLocalizar.requestFocus();
					// Printable keys are appended so typing in the table continues the search
					// text. Keys with no character report CHAR_UNDEFINED, which is not an ISO
					// control character and so is appended too; localizar strips it.
					if (!Character.isISOControl(e.getKeyChar())) {
						tfLocalizar.setText(tfLocalizar.getText() + e.getKeyChar());
					}
				}
			}
		});
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// The first click of a double click arrives with a count of 1, so details load
				// before the second click opens a window: the point-of-sale window for any status
				// other than MANUTENCAO, the registration window for MANUTENCAO.
				if(e.getClickCount() == 2){
					if(tableModelReserva.getReserva(table.getSelectedRow()).getStatus() != StatusReserva.MANUTENCAO) {
						abrirReservaPdvSelecionado();
					} else {
						editarReservaSelecionado();
					}
				}else{
					carregaReservaSelecionado();
				}
			}
		});
		scrollPane.setViewportView(table);
		panel.setLayout(gl_panel);
		
		// The inner panel fills this component in both directions, starting at 900 by 538 pixels.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(panel, GroupLayout.DEFAULT_SIZE, 538, Short.MAX_VALUE)
		);
		setLayout(groupLayout);
	}

	
	/**
	 * Checks the popup trigger on both press and release, because platforms differ on which mouse
	 * event carries it, then shows the menu at the pointer position within the clicked component.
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
