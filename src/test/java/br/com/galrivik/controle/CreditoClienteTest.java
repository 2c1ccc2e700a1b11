package br.com.galrivik.controle;

import static org.junit.jupiter.api.Assertions.assertEquals;

import br.com.galrivik.model.Cliente;
import br.com.galrivik.model.CreditoCliente;
import br.com.galrivik.repository.CreditoClientes;
import br.com.galrivik.security.Logado;
import br.com.galrivik.viewDialog.ImportarCreditoCliente;

import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class CreditoClienteTest {

	/**
	 * Menu "Crédito Cliente": a credit given to the client, partly used in a sale (JanelaVenda
	 * saves the use as a negative credit), leaves the rest for the next payment
	 * (ImportarCreditoCliente), which offers at most the sale's value.
	 */
	@Test
	void creditoUsadoNumaVendaDeixaOSaldoParaOProximoPagamento() throws Exception {
		Financeiro.logar();
		Cliente cliente = Financeiro.cliente("Cliente com crédito");
		ControleCreditoCliente controle = new ControleCreditoCliente();
		controle.setCreditoClienteEdicao(credito(cliente, 100.0));
		controle.salvar();
		new CreditoClientes().guardar(credito(cliente, -30.0));

		controle.getCreditoClienteFilter().setCliente(cliente);
		controle.localizar();
		assertEquals(2, controle.getCreditoClienteList().size());

		ImportarCreditoCliente pagamento = new ImportarCreditoCliente(cliente, 50.0);
		JLabel total = Financeiro.campo(pagamento, "lblTotal");
		Financeiro.esperar(() -> !total.getText().startsWith("R$"));
		assertEquals(String.format("%.2f", 70.0), total.getText());
		assertEquals(String.format("%.2f", 50.0), Financeiro.<JTextField>campo(pagamento, "tfDebitar").getText());
		pagamento.dispose();
	}

	private static CreditoCliente credito(Cliente cliente, double valor) {
		CreditoCliente credito = new CreditoCliente();
		credito.setCliente(cliente);
		credito.setData(new Date());
		credito.setValor(valor);
		credito.setUsuario(Logado.getUsuario());
		credito.setEmpresa(Logado.getEmpresa());
		credito.setSinc(false);
		return credito;
	}
}
