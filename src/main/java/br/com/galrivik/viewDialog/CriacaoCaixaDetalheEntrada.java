/*
 * Collects one or more cash entries for a payment as Caixa objects and shows them in a table
 * before the caller reads the result. Each entry holds a value, a payment form and a destination
 * cash flow. The constructor builds the window first, then loads both combo boxes from the
 * repositories, optionally turns the given value into a first entry, and fills the table from the
 * list the caller passed in. The add and remove buttons change that same list, which the caller
 * reads back with getCaixaList. Closing with Ok sets confirmacao to true and stores the chosen
 * cash flow and payment form; F11 or Escape closes with confirmacao left false.
 */
package br.com.galrivik.viewDialog;

import br.com.galrivik.model.Caixa;
import br.com.galrivik.model.FluxoCaixa;
import br.com.galrivik.model.FormaPagamento;
import br.com.galrivik.model.Rota;
import br.com.galrivik.repository.FluxoCaixas;
import br.com.galrivik.repository.FormaPagamentos;
import br.com.galrivik.security.Logado;
import br.com.galrivik.tablemodel.TableModelCaixaEntrada;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Undecorated dialog whose public getters expose what its listeners fill in; confirmacao is the
 * flag that tells a confirmed close from a cancelled one.
 */
public class CriacaoCaixaDetalheEntrada extends JDialog {
    
    private static final long serialVersionUID = 1L;
    private final JPanel contentPanel = new JPanel();
    
    // Repositorios:
    private FluxoCaixas fluxoCaixas;
    private FormaPagamentos formaPagamentos;

    // Private:
    private Date dataHora = new Date();
    private FluxoCaixa fluxoCaixa;
    /**
     * Null while "Não informado" at index 0 is selected or when a cast fails.
     */
    private FormaPagamento formaPagamentoSelecionado;
    private Rota rota;
    private String tipoPassoa;
    private JTextField tfValor;
    /**
     * Last value parsed from tfValor: set from the constructor's valor and refreshed whenever the
     * field loses focus holding parseable text.
     */
    private Double valorPago;
    /**
     * Set to false in the constructor; only the two Ok handlers set it to true.
     */
    private Boolean confirmacao;
    private JComboBox<Serializable> cbFluxoCaixaDestino;
    private JButton btnOk;
    private JComboBox<Serializable> cbFormaPagamento;
    private JTable tableEntradas;
    private TableModelCaixaEntrada tableModelCaixaEntrada;
    /**
     * Replaced in the constructor by the caller's list reference, so criarCaixa and the remove
     * button modify the caller's list directly.
     */
    private List<Caixa> caixaList = new ArrayList<Caixa>();
            
    /**
     * Launch the application.
     */
    public static void main(String[] args) {
        try {
            CriacaoCaixaDetalheEntrada dialog = new CriacaoCaixaDetalheEntrada(null, false, null, null, null);
            dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            dialog.setVisible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void carregarComboBoxFluxoCaixaDestino(FluxoCaixa fluxoCaixa) {
        if(Logado.getUsuario().getCargo() != null && Logado.getUsuario().getCargo().getFluxoCaixaId() != null) { // Cargo x fluxo caixa:
            cbFluxoCaixaDestino.addItem(Logado.getUsuario().getCargo().getFluxoCaixaId());
            // Stores the argument, not the cargo's flow, so this can be null while the combo shows
            // the cargo's flow.
            this.fluxoCaixa = fluxoCaixa;
            
        }else { // Não possui fluxo caixa definido por cargo:
            
            if(fluxoCaixa == null) {
                // Only this branch clears the combo; the other two add to whatever it already
                // holds.
                cbFluxoCaixaDestino.removeAllItems();
                List<FluxoCaixa> listaFluxoCaixa = todosFluxoCaixa();
                
                cbFluxoCaixaDestino.addItem("Todos");
                for (int i = 0; i < listaFluxoCaixa.size(); i++) {
                    cbFluxoCaixaDestino.addItem(listaFluxoCaixa.get(i));
                }
                
            }else {
                cbFluxoCaixaDestino.addItem(fluxoCaixa);
                this.fluxoCaixa = fluxoCaixa;
            }
        }
    }
    
    /**
     * Index 0 is always the "Não informado" placeholder, which the listener maps to a null payment
     * form; the active payment forms follow in the order the repository returns them.
     */
    private void carregarComboBoxFormaPagamento() {
        cbFormaPagamento.removeAllItems();
        cbFormaPagamento.addItem("Não informado");
        List<FormaPagamento> listaFormasPagamentos = todasFormasPagamento();
        for (int i = 0; i < listaFormasPagamentos.size(); i++) {
            cbFormaPagamento.addItem(listaFormasPagamentos.get(i));
        }
        // Preselects the general payment form. If the lookup throws, "Não informado" stays
        // selected. Selecting fires the payment listener, which may rebuild the destination combo.
        try {
            cbFormaPagamento.setSelectedItem(formaPagamentos.formaPagamentoGeral());
        } catch (Exception e) {
        }
    }
    
    // Repositorios:
    private List<FluxoCaixa> todosFluxoCaixa(){
        // Used at startup and again whenever a payment form with its own cash flow rebuilds the
        // destination list.
        return fluxoCaixas.buscarFluxoCaixas(null);
    }
    
    private List<FormaPagamento> todasFormasPagamento(){
        return formaPagamentos.buscarTodasFormasPagamentoAtivas();
    }

    /**
     * Create the dialog.
     */
    public CriacaoCaixaDetalheEntrada(final Double valor, boolean alterarValor, FluxoCaixa fluxoCaixa, FormaPagamento formaPagamento, List<Caixa> caixaList) {
        // Must run first: it creates tfValor, both combo boxes and tableEntradas, which every
        // later step here dereferences.
        carregarJanela();
        
        // Dados recebidos:
        this.fluxoCaixa = fluxoCaixa;
        this.caixaList = caixaList;
        
        // Repositorios:
        fluxoCaixas = new FluxoCaixas();
        // Both repositories must exist before the combo loads below, because selecting a payment
        // form fires a listener that queries fluxoCaixas.
        formaPagamentos = new FormaPagamentos();
        
        tableModelCaixaEntrada = new TableModelCaixaEntrada();
        // Binding this model lets limparTabela and carregarTabela reach the same rows through
        // tableEntradas.getModel() and tableModelCaixaEntrada.
        tableEntradas.setModel(tableModelCaixaEntrada);
        
        carregarComboBoxFluxoCaixaDestino(fluxoCaixa);
        carregarComboBoxFormaPagamento();
        if(formaPagamento != null) {
            // Replaces the preselected general form and fires the payment listener again. Because
            // the combo is not editable, an object equal to no item leaves the selection
            // unchanged.
            cbFormaPagamento.setSelectedItem(formaPagamento);
        }
        confirmacao = false;
        
        if(valor != null) {
            // The format uses the default locale, so 12.5 may become "12,50"; the parsers replace
            // the comma with a dot and read it back as 12.5.
            tfValor.setText(String.format("%.2f", valor));
            valorPago = valor;
            // The initial value becomes the first entry, using whatever payment form and
            // destination are selected at this point.
            criarCaixa(valor);
        }
        
        if(alterarValor) {
            tfValor.setEditable(true);
        }else {
            tfValor.setEditable(false);
        }
        
        // Runs whether or not valor was given, so entries already in the caller's list are shown
        // as well.
        carregarTabela();
    }
    
    private void criarCaixa(Double valor) {
        Caixa caixa = new Caixa();
        caixa.setValor(valor);
        caixa.setFormaPagamento((FormaPagamento) cbFormaPagamento.getSelectedItem());
        
        try {
            caixa.setFluxoCaixa((FluxoCaixa) cbFluxoCaixaDestino.getSelectedItem());
            
        }catch(Exception e) {
            caixa.setFluxoCaixa(null);
        }
        caixaList.add(caixa);
    }
    
    /**
     * Rebuilds the rows in list order, so row i corresponds to caixaList index i; the remove
     * button relies on this.
     */
    private void carregarTabela() {
        limparTabela();
        
        if(caixaList.size() > 0) {
            for (int i = 0; i < caixaList.size(); i++) {
                tableModelCaixaEntrada.addCaixa(caixaList.get(i));
            }
        }
    }
    
    /**
     * Deletes row 0 until the count reaches zero. This relies on tableEntradas showing
     * tableModelCaixaEntrada, so each removeCaixa(0) lowers the count that getModel() reports.
     */
    private void limparTabela() {
        while(tableEntradas.getModel().getRowCount() > 0) {
            tableModelCaixaEntrada.removeCaixa(0);
        }
    }

    // Get e Sets:
    public Rota getRota() {
        return rota;
    }

    public void setRota(Rota rota) {
        this.rota = rota;
    }

    public String getTipoPassoa() {
        return tipoPassoa;
    }

    public void setTipoPassoa(String tipoPassoa) {
        this.tipoPassoa = tipoPassoa;
    }

    public Boolean getConfirmacao() {
        return confirmacao;
    }

    public void setConfirmacao(Boolean confirmacao) {
        this.confirmacao = confirmacao;
    }

    public Double getValorPago() {
        return valorPago;
    }

    public void setValorPago(Double valorPago) {
        this.valorPago = valorPago;
    }

    public FluxoCaixa getFluxoCaixa() {
        return fluxoCaixa;
    }

    public void setFluxoCaixa(FluxoCaixa fluxoCaixa) {
        this.fluxoCaixa = fluxoCaixa;
    }
    
    public FormaPagamento getFormaPagamentoSelecionado() {
        return formaPagamentoSelecionado;
    }

    public void setFormaPagamentoSelecionado(
            FormaPagamento formaPagamentoSelecionado) {
        this.formaPagamentoSelecionado = formaPagamentoSelecionado;
    }
    
    public Date getDataHora() {
        return dataHora;
    }

    public void setDataHora(Date dataHora) {
        this.dataHora = dataHora;
    }

    public List<Caixa> getCaixaList() {
        return caixaList;
    }

    public void setCaixaList(List<Caixa> caixaList) {
        this.caixaList = caixaList;
    }

    /**
     * Builds the whole window and wires every listener. It runs before the repositories and the
     * table model exist, so nothing here may trigger a combo listener.
     */
    private void carregarJanela() {
        setUndecorated(true);
        setResizable(false);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        
        //evento teclar F11 == CANCELAR
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0), "cancelar");
        getRootPane().getActionMap().put("cancelar", new AbstractAction("cancelar") {
    
            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent evt) {
                CriacaoCaixaDetalheEntrada.this.dispose();
            }
        });
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");
        getRootPane().getActionMap().put("esc", new AbstractAction("esc") {
            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent evt) {
                CriacaoCaixaDetalheEntrada.this.dispose();
            }
        });
        
        setBackground(Color.WHITE);
        setBounds(100, 100, 650, 413);
        getContentPane().setLayout(new BorderLayout());
        contentPanel.setBackground(Color.WHITE);
        contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().add(contentPanel, BorderLayout.CENTER);
        
        JPanel panel = new JPanel();
        panel.setBackground(Color.DARK_GRAY);
        
        JPanel panel_1 = new JPanel();
        panel_1.setBackground(Color.DARK_GRAY);
        
        JPanel panel_2 = new JPanel();
        panel_2.setBackground(Color.WHITE);
        
        JScrollPane scrollPane = new JScrollPane();
        
        JButton btnAdd = new JButton("Add. entrada");
        btnAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Parses the field after replacing the comma with a dot, e.g. "7,25" gives 7.25;
                // only a value above zero becomes a new entry. Text that is not a number throws
                // from parseDouble, and nothing is added.
                Double v = Double.parseDouble(tfValor.getText().replace(",", "."));
                if(v > 0) {
                    criarCaixa(Double.parseDouble(tfValor.getText().replace(",", ".")));
                    limparTabela();
                    carregarTabela();
                    // After an add the field is made editable, even if the constructor locked it,
                    // and reset to "0.0" for the next entry.
                    tfValor.setEditable(true);
                    tfValor.setText("0.0");
                    tfValor.requestFocus();
                }
            }
        });
        btnAdd.setIcon(new ImageIcon(CriacaoCaixaDetalheEntrada.class.getResource("/br/com/galrivik/imagens/icon/mais_24.png")));
        
        JButton btnRemovEntrada = new JButton("Remov. entrada");
        btnRemovEntrada.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Only the first selected row is removed. Its index maps straight to caixaList
                // because carregarTabela keeps both in the same order.
                if(tableEntradas.getSelectedRowCount() >= 1){
                    caixaList.remove(tableEntradas.getSelectedRow());
                    limparTabela();
                    carregarTabela();
                }else{
                    
                    // With no row selected, a modal warning is shown and the list is left
                    // untouched.
                    AlertaAtencao atencao = new AlertaAtencao();
                    atencao.setTpMensagem("Selecione um caixa para remover");
                    atencao.setModal(true);
                    atencao.setLocationRelativeTo(null);
                    atencao.setVisible(true);
                }
            }
        });
        btnRemovEntrada.setIcon(new ImageIcon(CriacaoCaixaDetalheEntrada.class.getResource("/br/com/galrivik/imagens/icon/menos_24.png")));
        
        JLabel lblTotal = new JLabel("Total:");
        lblTotal.setFont(new Font("Dialog", Font.BOLD, 14));
        
        JLabel lblR = new JLabel("R$ 0,00");
        lblR.setHorizontalAlignment(SwingConstants.RIGHT);
        lblR.setFont(new Font("Dialog", Font.BOLD, 14));
        // Content layout: header panel on top, form panel_2 on the left, table with total label
        // and add/remove buttons on the right, and the Ok bar panel_1 at the bottom.
        GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
        gl_contentPanel.setHorizontalGroup(
            gl_contentPanel.createParallelGroup(Alignment.LEADING)
                .addComponent(panel, GroupLayout.DEFAULT_SIZE, 640, Short.MAX_VALUE)
                .addComponent(panel_1, GroupLayout.DEFAULT_SIZE, 640, Short.MAX_VALUE)
                .addGroup(gl_contentPanel.createSequentialGroup()
                    .addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 258, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING)
                        .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 376, Short.MAX_VALUE)
                        .addGroup(gl_contentPanel.createSequentialGroup()
                            .addComponent(lblTotal)
                            .addGap(188)
                            .addComponent(lblR, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE)
                            .addContainerGap())
                        .addGroup(Alignment.LEADING, gl_contentPanel.createSequentialGroup()
                            .addComponent(btnAdd, GroupLayout.DEFAULT_SIZE, 193, Short.MAX_VALUE)
                            .addGap(18)
                            .addComponent(btnRemovEntrada, GroupLayout.PREFERRED_SIZE, 165, GroupLayout.PREFERRED_SIZE)))));
        gl_contentPanel.setVerticalGroup(
            gl_contentPanel.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_contentPanel.createSequentialGroup()
                    .addComponent(panel, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING)
                        .addComponent(panel_2, GroupLayout.DEFAULT_SIZE, 294, Short.MAX_VALUE)
                        .addGroup(gl_contentPanel.createSequentialGroup()
                            .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 189, Short.MAX_VALUE)
                            .addGap(18)
                            .addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
                                .addComponent(lblTotal)
                                .addComponent(lblR, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
                                .addComponent(btnAdd)
                                .addComponent(btnRemovEntrada, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(panel_1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(5))
        );
        
        tableEntradas = new JTable();
        scrollPane.setViewportView(tableEntradas);
        
        JLabel lblValor = new JLabel("Valor:");
        lblValor.setHorizontalAlignment(SwingConstants.CENTER);
        
        tfValor = new JTextField();
        tfValor.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                // Enter moves focus to Ok, which triggers focusLost and so refreshes valorPago
                // from the typed text.
                if(e.getKeyCode() == KeyEvent.VK_ENTER) {
                    btnOk.requestFocus();
                }
            }
        });
        tfValor.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // Unparseable text is ignored, so valorPago keeps its previous value.
                try {
                    valorPago = Double.parseDouble(tfValor.getText().replace(",", "."));
                    
                }catch(Exception e2) {
                }
            }
            @Override
            public void focusGained(FocusEvent e) {
                // Selecting all the text lets the user replace "0.0" or the formatted value by
                // typing.
                tfValor.selectAll();
            }
        });
        tfValor.setHorizontalAlignment(SwingConstants.CENTER);
        tfValor.setFont(new Font("Dialog", Font.BOLD, 20));
        tfValor.setColumns(10);
        
        JLabel lblFluxoDeCaixa = new JLabel("Fluxo de caixa:");
        lblFluxoDeCaixa.setHorizontalAlignment(SwingConstants.CENTER);
        
        cbFluxoCaixaDestino = new JComboBox<>();
        cbFluxoCaixaDestino.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    if(cbFluxoCaixaDestino.getSelectedIndex() != 0) {
                        fluxoCaixa = (FluxoCaixa) cbFluxoCaixaDestino.getSelectedItem();
                        
                    }else {
                        fluxoCaixa = null;
                    }
                    
                }catch(Exception e2) {
                    fluxoCaixa = null;
                }
            }
        });
        cbFluxoCaixaDestino.setBackground(Color.WHITE);
        
        cbFormaPagamento = new JComboBox<>();
        cbFormaPagamento.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    // Index 0 is the "Não informado" placeholder.
                    if(cbFormaPagamento.getSelectedIndex() != 0) {
                        formaPagamentoSelecionado = (FormaPagamento) cbFormaPagamento.getSelectedItem();
                        // When the payment form carries its own cash flow, the destination list is
                        // rebuilt and that flow is preselected. A form without one leaves the
                        // destination combo as it was.
                        if(formaPagamentoSelecionado.getFluxoCaixa() != null) {
                            cbFluxoCaixaDestino.removeAllItems();
                            if(Logado.getUsuario().getCargo() == null || Logado.getUsuario().getCargo().getFluxoCaixaId() == null) {
                                List<FluxoCaixa> listaFluxoCaixa = todosFluxoCaixa();
                                cbFluxoCaixaDestino.addItem("Todos");
                                for (int i = 0; i < listaFluxoCaixa.size(); i++) {
                                    cbFluxoCaixaDestino.addItem(listaFluxoCaixa.get(i));
                                }
                            }else {
                                cbFluxoCaixaDestino.addItem(Logado.getUsuario().getCargo().getFluxoCaixaId());
                                if(!formaPagamentoSelecionado.getFluxoCaixa().equals(Logado.getUsuario().getCargo().getFluxoCaixaId())) {
                                    cbFluxoCaixaDestino.addItem(formaPagamentoSelecionado.getFluxoCaixa());
                                }
                            }
                            // If that flow is not in the rebuilt list, the selection stays on the
                            // first item added.
                            cbFluxoCaixaDestino.setSelectedItem(formaPagamentoSelecionado.getFluxoCaixa());
                        }
                    }else {
                        formaPagamentoSelecionado = null;
                    }
                }catch(Exception e2) {
                    System.err.println("erro: " + e2);
                    formaPagamentoSelecionado = null;
                }
            }
        });
        cbFormaPagamento.setBackground(Color.WHITE);
        
        JLabel lblFormaPagamento = new JLabel("Forma pagamento:");
        lblFormaPagamento.setHorizontalAlignment(SwingConstants.CENTER);
        GroupLayout gl_panel_2 = new GroupLayout(panel_2);
        gl_panel_2.setHorizontalGroup(
            gl_panel_2.createParallelGroup(Alignment.TRAILING)
                .addGroup(gl_panel_2.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
                        .addComponent(cbFluxoCaixaDestino, 0, 234, Short.MAX_VALUE)
                        .addComponent(cbFormaPagamento, 0, 234, Short.MAX_VALUE)
                        .addComponent(lblValor, GroupLayout.DEFAULT_SIZE, 234, Short.MAX_VALUE)
                        .addComponent(tfValor, GroupLayout.DEFAULT_SIZE, 234, Short.MAX_VALUE)
                        .addComponent(lblFormaPagamento, GroupLayout.DEFAULT_SIZE, 234, Short.MAX_VALUE)
                        .addComponent(lblFluxoDeCaixa, GroupLayout.DEFAULT_SIZE, 234, Short.MAX_VALUE))
                    .addContainerGap())
        );
        gl_panel_2.setVerticalGroup(
            gl_panel_2.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_panel_2.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(lblValor)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(tfValor, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(lblFormaPagamento)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(cbFormaPagamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(lblFluxoDeCaixa)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(cbFluxoCaixaDestino, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(68, Short.MAX_VALUE))
        );
        panel_2.setLayout(gl_panel_2);
        
        btnOk = new JButton("Ok");
        btnOk.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                // Enter on a focused Ok closes as confirmed but skips the action listener below.
                // As a result, fluxoCaixa and formaPagamentoSelecionado keep what the combo
                // listeners last stored.
                if(e.getKeyCode() == KeyEvent.VK_ENTER) {
                    confirmacao = true;
                    dispose();
                }
            }
        });
        btnOk.setIcon(new ImageIcon(CriacaoCaixaDetalheEntrada.class.getResource("/br/com/galrivik/imagens/icon/check_24.png")));
        GroupLayout gl_panel_1 = new GroupLayout(panel_1);
        gl_panel_1.setHorizontalGroup(
            gl_panel_1.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, gl_panel_1.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(btnOk, GroupLayout.DEFAULT_SIZE, 274, Short.MAX_VALUE)
                    .addContainerGap())
        );
        gl_panel_1.setVerticalGroup(
            gl_panel_1.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_panel_1.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(btnOk)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        panel_1.setLayout(gl_panel_1);
        btnOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    fluxoCaixa = (FluxoCaixa) cbFluxoCaixaDestino.getSelectedItem();
                }catch(Exception e2) {
                    fluxoCaixa = null;
                }
                
                try {
                    formaPagamentoSelecionado = (FormaPagamento) cbFormaPagamento.getSelectedItem();
                } catch (Exception e2) {
                    formaPagamentoSelecionado = null;
                }
                confirmacao = true;
                // confirmacao is set before dispose, so anything reading it after the close sees
                // true.
                dispose();
            }
        });
        
        JLabel lblDetalhes = new JLabel("Detalhes do caixa entrada");
        lblDetalhes.setIcon(new ImageIcon(CriacaoCaixaDetalheEntrada.class.getResource("/br/com/galrivik/imagens/icon/opcoes_24.png")));
        lblDetalhes.setHorizontalAlignment(SwingConstants.CENTER);
        lblDetalhes.setForeground(Color.WHITE);
        GroupLayout gl_panel = new GroupLayout(panel);
        gl_panel.setHorizontalGroup(
            gl_panel.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_panel.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(lblDetalhes, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE)
                    .addContainerGap())
        );
        gl_panel.setVerticalGroup(
            gl_panel.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_panel.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(lblDetalhes, GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE)
                    .addContainerGap())
        );
        panel.setLayout(gl_panel);
        contentPanel.setLayout(gl_contentPanel);
    }
}
