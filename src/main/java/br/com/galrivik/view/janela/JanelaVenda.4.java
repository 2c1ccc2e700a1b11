package br.com.galrivik.view.janela;
import br.com.galrivik.controle.ControleVenda;
import br.com.galrivik.model.StatusVenda;
import br.com.galrivik.model.TipoCategoriaProduto;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.model.VendaDetalhe;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.security.Logado;
import br.com.galrivik.util.Stack;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaPergunta;
import br.com.galrivik.viewDialog.ConfirmacaoSenha;
import br.com.galrivik.viewDialog.CriacaoCaixaDetalhe;
import br.com.galrivik.viewDialog.DescontoVenda;
import br.com.galrivik.viewDialog.DetalhesItem;
import br.com.galrivik.viewDialog.DetalhesParcelaPagamento;
import br.com.galrivik.viewDialog.InfoProduto;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Sale window. Every long action runs its work on a background thread while a second thread shows
 * an undecorated, non-closable Aguarde dialog and disposes it once the work thread ends.
 */
public class JanelaVenda extends JFrame {
    private JTabbedPane tabbedPane;

    private JTable tableItensVenda;
    private JTable tableContaReceber;

    private JTabbedPane tabbedPane_1;

    private JButton btnFinalizarVenda;
    private JButton btnOramento;
    private JButton btnVisualizarReciboNaoFiscalA4;
    private JButton btnVisualizarReciboNaoFiscal80mm;

    private JTextField tfCodProdutoAdd;
    private Double valorAnteriorTroca;
    private Boolean troca = false;
    private ControleVenda controleVenda;

    private boolean baixarExpositor = true;

    private void abrirJanelaNfe() {
        Thread tr = new Thread(new Runnable() {
            @Override
            public void run() {
                // A null NF-e flag is stored as false, so the check below never unboxes null and
                // the header always holds a definite value afterwards.
                if (controleVenda.getVendaCabecalho().getNfeEmitida() == null) {
                    controleVenda.getVendaCabecalho().setNfeEmitida(false);
                }
                // When a note was already issued for this sale, the user must confirm before a
                // second emission window opens. Answering no leaves the window closed.
                if (controleVenda.getVendaCabecalho().getNfeEmitida()) {
                    AlertaPergunta atencao = new AlertaPergunta();
                    atencao.setTpMensagem("Ja existe uma nota fiscal emitida para esta venda. Deseja continuar?");
                    atencao.setModal(true);
                    atencao.setLocationRelativeTo(null);
                    atencao.setVisible(true);
                    if (atencao.isOpcao()) {
                        // baixarExpositor is passed with the header. It is true unless changed
                        // elsewhere in this class.
                        JanelaEmissaoNfe janelaNf = new JanelaEmissaoNfe(controleVenda.getVendaCabecalho(), baixarExpositor);
                        janelaNf.setVisible(true);
                        janelaNf.setLocationRelativeTo(null);
                    }
                } else {
                    JanelaEmissaoNfe janelaNf = new JanelaEmissaoNfe(controleVenda.getVendaCabecalho(), baixarExpositor);
                    janelaNf.setVisible(true);
                    janelaNf.setLocationRelativeTo(null);
                }
            }
        });
        // The helper thread starts the work thread before showing Aguarde, so the wait dialog is
        // open only while tr runs. It is disposed only after join returns; if the helper is
        // interrupted, the dialog stays open.
        new Thread(new Runnable() {
            @Override
            public void run() {
                tr.start();
                Aguarde aguarde = new Aguarde();
                aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
                aguarde.setUndecorated(true);
                aguarde.setLocationRelativeTo(null);
                aguarde.setVisible(true);
                try {
                    tr.join();
                    aguarde.dispose();
                } catch (InterruptedException ex) {
                }
            }
        }).start();
    }

    private void gerarRomaneioVenda(boolean imprimirDireto) {
        Thread tr = new Thread(new Runnable() {
            @Override
            public void run() {
                // Unit minutes are checked and totals refreshed before printing, so the comanda
                // shows current values.
                controleVenda.verificarUnidadeMinutos();
                atualizarTotais();

                VendaCabecalho vcSelecionado = controleVenda.getVendaCabecalho();
                // The items are copied into a new list, so sorting by product name for the comanda
                // does not reorder the sale's own item list or the table rows.
                List<VendaDetalhe> vendaDetalheList = new ArrayList<>();

                Imprimir imprimir = new Imprimir();
                try {
                    for (int j = 0; j < vcSelecionado.getVendaDetalheList().size(); j++) {
                        vendaDetalheList.add(vcSelecionado.getVendaDetalheList().get(j));
                    }
                    // The sort ignores case, so "arroz" and "Arroz" fall together. A detail whose
                    // product or name is null throws here, and the catch below shows it as a print
                    // error.
                    Collections.sort(vendaDetalheList, (a, b) -> a.getProduto().getNome().compareToIgnoreCase(b.getProduto().getNome()));
                    imprimir.imprimirComanda(vcSelecionado, vendaDetalheList, "Comanda80mm.jasper", imprimirDireto);
                } catch (Exception e) {
                    AlertaAtencao atencao = new AlertaAtencao();
                    atencao.setTpMensagem("Erro ao imprimir comanda: \n" + Stack.getStack(e, null));
                    atencao.setModal(true);
                    atencao.setLocationRelativeTo(null);
                    atencao.setVisible(true);
                }
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                tr.start();
                Aguarde aguarde = new Aguarde();
                aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
                aguarde.setUndecorated(true);
                aguarde.setLocationRelativeTo(null);
                aguarde.setVisible(true);
                try {
                    tr.join();
                    aguarde.dispose();
                } catch (InterruptedException ex) {
                }
            }
        }).start();
    }

    private void abrirJanelaNfce() {
        Thread tr = new Thread(new Runnable() {
            @Override
            public void run() {
                // Same null-to-false step as the NF-e path, so the NFC-e path cannot unbox null.
                if (controleVenda.getVendaCabecalho().getNfeEmitida() == null) {
                    controleVenda.getVendaCabecalho().setNfeEmitida(false);
                }
                if (controleVenda.getVendaCabecalho().getNfeEmitida()) {
                    AlertaPergunta atencao = new AlertaPergunta();
                    atencao.setTpMensagem("Ja existe uma nota fiscal emitida para esta venda. Deseja continuar?");
                    atencao.setModal(true);
                    atencao.setLocationRelativeTo(null);
                    atencao.setVisible(true);
                    if (atencao.isOpcao()) {
                        JanelaEmissaoNfce janelaNf = new JanelaEmissaoNfce(controleVenda.getVendaCabecalho());
                        janelaNf.setVisible(true);
                        janelaNf.setLocationRelativeTo(null);
                    }
                } else {
                    JanelaEmissaoNfce janelaNf = new JanelaEmissaoNfce(controleVenda.getVendaCabecalho());
                    janelaNf.setVisible(true);
                    janelaNf.setLocationRelativeTo(null);
                }
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                tr.start();
                Aguarde aguarde = new Aguarde();
                aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
                aguarde.setUndecorated(true);
                aguarde.setLocationRelativeTo(null);
                aguarde.setVisible(true);
                try {
                    tr.join();
                    aguarde.dispose();
                } catch (InterruptedException ex) {
                }
            }
        }).start();
    }

    private void verificarServicoDetalhes() {
        // The Detalhes tab of the item pane is switched only when the company uses workshops.
        // Otherwise its enabled state is left as it was.
        if(Logado.getEmpresa().getUtilizacaoOficinas()){
            // Index 1 of tabbedPane_1 is taken to be the service-details tab. A selected row of -1
            // makes get throw.
            if (controleVenda.getVendaCabecalho().getVendaDetalheList().get(tableItensVenda.getSelectedRow()).getProduto().getCategoria().getTipoCategoriaProduto().equals(TipoCategoriaProduto.SERVICO)) {
                tabbedPane_1.setEnabledAt(1, true);
            } else {
                tabbedPane_1.setEnabledAt(1, false);
            }
        }
    }

    private void abrirDetalhesProduto() {
        DetalhesItem detalhesItemVenda = new DetalhesItem(controleVenda.getVendaCabecalho().getVendaDetalheList().get(tableItensVenda.getSelectedRow()));
        detalhesItemVenda.setModal(true);
        detalhesItemVenda.setLocationRelativeTo(null);
        detalhesItemVenda.setVisible(true);
        // The dialog values are rounded to four decimals. The comma is replaced so parsing works
        // under locales such as pt-BR that format 1,5000; for example 2.34567 becomes "2,3457" and
        // then 2.3457.
        controleVenda.getVendaCabecalho().getVendaDetalheList().get(tableItensVenda.getSelectedRow()).setValorVendaUnitario(Double.parseDouble(String.format("%.4f", detalhesItemVenda.getValorProduto()).replace(",", ".")));
        controleVenda.getVendaCabecalho().getVendaDetalheList().get(tableItensVenda.getSelectedRow()).setQuantidade(Double.parseDouble(String.format("%.4f", detalhesItemVenda.getQuantidade()).replace(",", ".")));
        controleVenda.getVendaCabecalho().getVendaDetalheList().get(tableItensVenda.getSelectedRow()).setValorDesconto(Double.parseDouble(String.format("%.4f", detalhesItemVenda.getDescontoMonetario()).replace(",", ".")));
        // The minimum-price check runs after price, quantity and discount are written, so it sees
        // the edited values.
        controleVenda.verificaValorMinimo(tableItensVenda.getSelectedRow());
        // Bonuses are rechecked only while the sale is still ABERTO.
        if (controleVenda.getVendaCabecalho().getStatus().equals(StatusVenda.ABERTO)) {
            controleVenda.verificarBonificacaoItemAtual(controleVenda.getVendaCabecalho().getVendaDetalheList().get(tableItensVenda.getSelectedRow()));
        }
        atualizarTotais();
        // Installments are rebuilt after totals, because they are split from the new total.
        criarParcelasPagamento();
        tfCodProdutoAdd.requestFocus();
    }


    private void abrirDescontoGeralVenda() {
        DescontoVenda descontoGeralVenda = new DescontoVenda(controleVenda.getTotalParcial());
        descontoGeralVenda.setModal(true);
        descontoGeralVenda.setLocationRelativeTo(null);
        descontoGeralVenda.setVisible(true);
        // The general discount is a percentage applied to each item's gross value. For 10% on 3
        // units at 20.00, the discount is 10 × (3 × 20.00) / 100 = 6.0000.
        Double descCategoria = descontoGeralVenda.getDescontoPercentual();
        if (controleVenda.getVendaCabecalho().getVendaDetalheList().size() > 0) {
            for (int i = 0; i < controleVenda.getVendaCabecalho().getVendaDetalheList().size(); i++) {
                Double descontoPercentual = (descCategoria);
                Double descontoMonetario = (descontoPercentual *
                        ((controleVenda.getVendaCabecalho().getVendaDetalheList().get(i).getQuantidade()) *
                                (controleVenda.getVendaCabecalho().getVendaDetalheList().get(i)).getValorVendaUnitario() / 100.0));
                // Each item's discount is replaced, not added to, so reopening the dialog does not
                // stack discounts.
                controleVenda.getVendaCabecalho().getVendaDetalheList().get(i).setValorDesconto(Double.parseDouble(String.format("%.4f", descontoMonetario).replace(",", ".")));
                controleVenda.verificaValorMinimo(i);
            }
        }
        carregarTabela();
        atualizarTotais();
        // Saving right away happens only when the company setting asks for it. Otherwise the
        // change stays in memory until saved.
        if (Logado.getEmpresa().getSalvarVendaAddProduto()) {
            controleVenda.salvarAlteracoesSemConfirmacao();
        }
        criarParcelasPagamento();
        carregarTabelaVencimentos();
        tfCodProdutoAdd.requestFocus();
    }

    private void abrirInfoProduto() {
        InfoProduto infoProduto = new InfoProduto(controleVenda.getVendaCabecalho().getVendaDetalheList().get(tableItensVenda.getSelectedRow()).getProduto());
        infoProduto.setModal(true);
        infoProduto.setLocationRelativeTo(null);
        infoProduto.setVisible(true);
        tfCodProdutoAdd.requestFocus();
    }

    private void abrirDetalhesParcelaPagamento() {
        boolean alterarValor = true;
        // The amount of a single installment, or of the last one, cannot be edited. The last one
        // absorbs the remainder of the balance.
        if (controleVenda.getContaReceberList().size() == 1) {
            alterarValor = false;
        }
        if (controleVenda.getContaReceberList().size() == tableContaReceber.getSelectedRow() + 1) {
            alterarValor = false;
        }
        DetalhesParcelaPagamento detalhesParcela = new DetalhesParcelaPagamento(controleVenda.getContaReceberList().get(tableContaReceber.getSelectedRow()), alterarValor);
        detalhesParcela.setModal(true);
        detalhesParcela.setLocationRelativeTo(null);
        detalhesParcela.setVisible(true);

        controleVenda.getContaReceberList().get(tableContaReceber.getSelectedRow()).setVencimento(DetalhesParcelaPagamento.getContaReceber().getVencimento());
        controleVenda.getContaReceberList().get(tableContaReceber.getSelectedRow()).setValorDevido(DetalhesParcelaPagamento.getContaReceber().getValorDevido());
        // The rows up to and including the edited one keep their values. Their sum is taken out of
        // the balance, and the rest is split evenly over the later installments.
        int linhaSelecionada = tableContaReceber.getSelectedRow() + 1;

        Double totalx = 0.0;

        for (int i = 0; i < linhaSelecionada; i++) {
            totalx += controleVenda.getContaReceberList().get(i).getValorDevido();
        }
        for (int i = linhaSelecionada; i < controleVenda.getContaReceberList().size(); i++) {
            // For example, a balance of 300 over 3 installments with the first set to 100 leaves
            // 200 / 2 = 100 for each of the next two. The quotient is not rounded, so cents can
            // carry over.
            Double resto = controleVenda.getSaldo() - totalx;
            int parcelasRetantes = controleVenda.getContaReceberList().size() - linhaSelecionada;
            Double valorParcela = resto / parcelasRetantes;
            controleVenda.getContaReceberList().get(i).setValorDevido(valorParcela);
            controleVenda.getContaReceberList().get(i).setValorDocumento(valorParcela);
        }
        carregarTabelaVencimentos();
    }

    private void acaoSalvarVenda() {
        AlertaPergunta atencao = new AlertaPergunta();
        atencao.setTpMensagem("Salvar a venda do cliente " + controleVenda.getVendaCabecalho().getCliente().getRazaoSocial() + " ?");
        atencao.setModal(true);
        atencao.setLocationRelativeTo(null);
        atencao.setVisible(true);
        if (atencao.isOpcao()) {
            // Saving always sets the status to ABERTO, even for a sale that had another status.
            // The print and quote buttons are enabled only after a save is confirmed.
            controleVenda.getVendaCabecalho().setStatus(StatusVenda.ABERTO);
            controleVenda.salvarAlteracoes();
            btnOramento.setEnabled(true);
            btnVisualizarReciboNaoFiscalA4.setEnabled(true);
            btnVisualizarReciboNaoFiscal80mm.setEnabled(true);
        }
    }
    
    private void finalizar() {
        controleVenda.recalcularComissao();
        controleVenda.getVendaCabecalho().setDataFinalizacao(new Date());
        if (troca) {
            // In an exchange, values are compared at two decimals. Only a real difference opens
            // the cash entry, with the new total minus the previous one, which can be negative.
            if (!String.format("%.2f", valorAnteriorTroca).equals(String.format("%.2f", controleVenda.getTotalGeral()))) {                CriacaoCaixaDetalhe criacaoCaixaDetalhe = new CriacaoCaixaDetalhe((controleVenda.getTotalGeral() - valorAnteriorTroca),
                        true,
                        controleVenda.getVendaCabecalho().getFormaPagamento().getFluxoCaixa(),
                        controleVenda.getVendaCabecalho().getFormaPagamento());
                criacaoCaixaDetalhe.setModal(true);
                criacaoCaixaDetalhe.setLocationRelativeTo(null);
                criacaoCaixaDetalhe.setVisible(true);
                if (criacaoCaixaDetalhe.getConfirmacao()) {
                    // The returned items go back to stock and the new ones are taken out only if
                    // the cash entry is confirmed. Cancelling skips both, but the status check and
                    // header save below still run.
                    controleVenda.retornarItemEstoqueTroca(controleVenda.getVendaDetalheDevolucaoList());
                    controleVenda.baixarEstoque(controleVenda.getVendaCabecalho());
                    controleVenda.criarCaixa(criacaoCaixaDetalhe.getValorPago(), controleVenda.getVendaCabecalho().getFormaPagamento().getFluxoCaixa(), new Date(), criacaoCaixaDetalhe.getFormaPagamentoSelecionado(), null);
                }
            } else {
                controleVenda.retornarItemEstoqueTroca(controleVenda.getVendaDetalheDevolucaoList());
                controleVenda.baixarEstoque(controleVenda.getVendaCabecalho());
            }
            verificaStatusVenda();
            controleVenda.salvarVendaCabecalho();
        } else {
            // A sale already FINALIZADO cannot be finalized again.
            if (controleVenda.getVendaCabecalho().getStatus() != StatusVenda.FINALIZADO) {
                Thread tr = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // A null limit means no limit applies. The check is also skipped when the
                        // first installment falls on day 0, meaning payment at sight.
                        Double limiteRestante = controleVenda.verificaLimite();
                        if (controleVenda.getVendaCabecalho().getFormaPagamento().getNumeroDiasPrimeiraParcela() != 0) {
                            if (limiteRestante != null) {
                                // The amount checked against the limit is the total minus the down
                                // payment.
                                Double saldo = controleVenda.getVendaCabecalho().getValorTotal() - controleVenda.getVendaCabecalho().getEntrada();
                                if (limiteRestante < saldo && (controleVenda.getVendaCabecalho().getFormaPagamento().getNumeroDiasPrimeiraParcela() != 0)) {
                                    // A role marked to never sell over the limit is blocked
                                    // outright. Otherwise the user can continue, with a password
                                    // required when the role demands it.
                                    if (!Logado.getUsuario().getCargo().getNaoVenderClienteSemLimite()) {
                                        AlertaPergunta atencao = new AlertaPergunta();
                                        atencao.setTpMensagem("ATENÇÃO!!! O cliente " + controleVenda.getVendaCabecalho().getCliente().getRazaoSocial() + " está com o limite ultrapassado em R$ " + String.format("%.2f", saldo - limiteRestante) + ". Deseja continuar!");
                                        atencao.setModal(true);
                                        atencao.setLocationRelativeTo(null);
                                        atencao.setVisible(true);
                                        // If the user continues but the role needs no password,
                                        // nothing happens: no finalization and no message.
                                        if (atencao.isOpcao() && Logado.getUsuario().getCargo().getSenhaVendaClienteSemLimite()) {
                                            ConfirmacaoSenha confirmacaoSenha = new ConfirmacaoSenha(Logado.getUsuario(), true, false, null);
                                            confirmacaoSenha.setModal(true);
                                            confirmacaoSenha.setLocationRelativeTo(null);
                                            confirmacaoSenha.setVisible(true);
                                            if (confirmacaoSenha.getConfirmacao()) {
                                                // The button is disabled before finalizing so a
                                                // second click cannot start another finalization
                                                // while this one runs.
                                                btnFinalizarVenda.setEnabled(false);
                                                acaoFinalizar();
                                            } else {
                                                AlertaAtencao atencao2 = new AlertaAtencao();
                                                // This message reports the total minus the limit,
                                                // without subtracting the down payment, so it can
                                                // differ from the amount shown in the first warning.
                                                atencao2.setTpMensagem("A venda não pode ser realizada, pois o limite do cliente foi ultrapassado em R$ " + String.format("%.2f", (controleVenda.getVendaCabecalho().getValorTotal() - limiteRestante)));
                                                atencao2.setModal(true);
                                                atencao2.setLocationRelativeTo(null);
                                                atencao2.setVisible(true);
                                            }
                                        }
                                    } else {
                                        AlertaAtencao atencao = new AlertaAtencao();
                                        atencao.setTpMensagem("ATENÇÃO!!! O cliente " + controleVenda.getVendaCabecalho().getCliente().getRazaoSocial() + " está com o limite ultrapassado em R$ " + String.format("%.2f", saldo - limiteRestante) + ". A venda não pode ser finalizada!");
                                        atencao.setModal(true);
                                        atencao.setLocationRelativeTo(null);
                                        atencao.setVisible(true);
                                    }
                                } else {
                                    btnFinalizarVenda.setEnabled(false);
                                    acaoFinalizar();
                                }
                            } else {
                                btnFinalizarVenda.setEnabled(false);
                                acaoFinalizar();
                            }
                        } else {
                            btnFinalizarVenda.setEnabled(false);
                            acaoFinalizar();
                        }
                    }
                });
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        tr.start();
                        Aguarde aguarde = new Aguarde();
                        aguarde.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
                        aguarde.setUndecorated(true);
                        aguarde.setLocationRelativeTo(null);
                        aguarde.setVisible(true);
                        try {
                            tr.join();
                            aguarde.dispose();
                        } catch (InterruptedException ex) {
                        }
                    }
                }).start();
            } else {
                AlertaAtencao atencao = new AlertaAtencao();
                atencao.setTpMensagem("Opção indisponivel para a venda com o status FINALIZADA");
                atencao.setModal(true);
                atencao.setLocationRelativeTo(null);
                atencao.setVisible(true);
            }
        }
    }

    private void removerAbaOutrasInformacoes() {
        for (int i = 0; i < tabbedPane.getTabCount(); i++) {
            // Titles are compared with ==, which relies on the tab title being the same String
            // instance as this literal. Removing a tab shifts the later indexes, so the tab right
            // after a removed one is not checked.
            if ("Outras informações" == tabbedPane.getTitleAt(i)) {
                tabbedPane.removeTabAt(i);
            }
        }
    }

    private void removerAbaEntregaFrete() {
        for (int i = 0; i < tabbedPane.getTabCount(); i++) {
            if ("Entrega / Frete" == tabbedPane.getTitleAt(i)) {
                tabbedPane.removeTabAt(i);
            }
        }
    }

    private void removerAbaDetalhesItem() {
        for (int i = 0; i < tabbedPane_1.getTabCount(); i++) {
            if ("Detalhes" == tabbedPane_1.getTitleAt(i)) {
                tabbedPane_1.removeTabAt(i);
            }
        }
    }
}
