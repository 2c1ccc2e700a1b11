/*
 * Controls reservations: it holds the reservation being edited, a search filter and the last
 * search results, and sends saves and queries to the Reservas repository. It prints or previews
 * the 80mm receipt of a reservation's sale, and shows a warning when there is no sale or printing
 * fails.
 */
package br.com.galrivik.controle;

import br.com.galrivik.model.Reserva;
import br.com.galrivik.model.VendaCabecalho;
import br.com.galrivik.relatorios.Imprimir;
import br.com.galrivik.repository.Reservas;
import br.com.galrivik.repository.VendasCabecalho;
import br.com.galrivik.repository.filter.ReservaFilter;
import br.com.galrivik.util.Stack;
import br.com.galrivik.viewDialog.AlertaAtencao;

import java.util.ArrayList;
import java.util.List;

public class ControleReserva {

	/**
	 * bloquear, salvar and salvarSemConfirmacao all act on this reservation, so it must be set
	 * before calling them.
	 */
	private Reserva reservaEdicao;
	private VendasCabecalho vendasCabecalho;
	private Reservas reservas;
	
	private List<Reserva> reservaList;
	private ReservaFilter reservaFilter;
	
	public ControleReserva() {
		inicirVariaveis();
	}

	private void inicirVariaveis() {
		this.reservaList = new ArrayList<>();
		this.reservaFilter = new ReservaFilter();
		this.reservas = new Reservas();
		this.vendasCabecalho = new VendasCabecalho();
	}
	
	/**
	 * Deactivates the reservation and saves it with the confirming save.
	 */
	public void bloquear() {
		this.reservaEdicao.setAtivo(false);
		this.salvar();
	}

	/**
	 * Replaces reservaList with the results for the current reservaFilter.
	 */
	public void localizar() {
		reservaList = this.buscarReserva(this.reservaFilter);
	}
	
	public void imprimirCupom(Reserva reserva) {
		
		// Only a reservation with a linked sale can be printed; without one a warning is shown
		// instead.
		if(reserva.getVendaCabecalho() != null) {
			Imprimir imprimir = new Imprimir();
					
			try {
				imprimir.imprimeCupom80mm(reserva.getVendaCabecalho(), false);
				
			}catch(Exception e) {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Erro ao tentar imprimir cupom: /n"+Stack.getStack(e, null));
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		}else {

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("É necessário que a reserva estaja ocupada para imprimir");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}		
		
	}
	
	public void visualizarCupom(Reserva reserva) {
		
		// Same check as imprimirCupom, but opens a preview instead of printing.
		if(reserva.getVendaCabecalho() != null) {
			Imprimir imprimir = new Imprimir();
					
			try {
				imprimir.visualizarCupom80mm(reserva.getVendaCabecalho(), false);
				
			}catch(Exception e) {
				AlertaAtencao atencao = new AlertaAtencao();
				atencao.setTpMensagem("Erro ao tentar imprimir cupom: /n"+Stack.getStack(e, null));
				atencao.setModal(true);
				atencao.setLocationRelativeTo(null);
				atencao.setVisible(true);
			}
		}else {

			AlertaAtencao atencao = new AlertaAtencao();
			atencao.setTpMensagem("É necessário que a reserva estaja ocupada para gerar o documento");
			atencao.setModal(true);
			atencao.setLocationRelativeTo(null);
			atencao.setVisible(true);
		}		
	}
	
	public void salvar() {
		// Keeps the instance returned by the repository as the one being edited.
		reservaEdicao = reservas.guardar(reservaEdicao);
	}
	
	public void salvarSemConfirmacao() {
		reservaEdicao = reservas.guardarSemConfimacao(reservaEdicao);
	}
	
	/**
	 * Saves the given sale through VendasCabecalho without confirmation; the reservation itself is
	 * not saved here.
	 */
	public void salvarVendaSemConfirmacao(VendaCabecalho vendaCabecalho) {
		this.vendasCabecalho.guardarSemConfirmação(vendaCabecalho);
	}
	
	public List<Reserva> buscarReserva(ReservaFilter filtro){
		return this.reservas.filtrados(filtro);
	}

	public List<Reserva> getReservaList() {
		return reservaList;
	}

	public void setReservaList(List<Reserva> reservaList) {
		this.reservaList = reservaList;
	}

	public ReservaFilter getReservaFilter() {
		return reservaFilter;
	}

	public void setReservaFilter(ReservaFilter reservaFilter) {
		this.reservaFilter = reservaFilter;
	}

	public Reserva getReservaEdicao() {
		return reservaEdicao;
	}

	public void setReservaEdicao(Reserva reservaEdicao) {
		this.reservaEdicao = reservaEdicao;
	}

	public Reservas getReservas() {
		return reservas;
	}

	public void setReservas(Reservas reservas) {
		this.reservas = reservas;
	}

}
