package br.com.galrivik.util;

import br.com.galrivik.model.Produto;
import br.com.galrivik.model.VendaDetalhe;

/**
 * Measures how much a product's unit sale price has varied across its sale details.
 */
public class CalculadoraFlutuacaoPreco {
         
    /**
     * Returns the spread as a percentage of the lowest price. For example, prices 8 and 10 give
     * (10 - 8) / 8 * 100 = 25.
     */
    public double calcularFlutuacaoPreço(Produto produto) {
        // Encontrar o preço mínimo e máximo
        double precoMinimo = Double.MAX_VALUE;
        // Starts at the most negative double so that any price, including zero or below, raises
        // this maximum.
        double precoMaximo = -Double.MAX_VALUE;

        for (VendaDetalhe detalhe : produto.getVendaDetalheList()) {
            double preco = detalhe.getValorVendaUnitario();
            if (preco < precoMinimo) {
                precoMinimo = preco;
            }
            if (preco > precoMaximo) {
                precoMaximo = preco;
            }
        }

        // Calcular a flutuação absoluta
        double flutuacaoAbsoluta = precoMaximo - precoMinimo;
        if (flutuacaoAbsoluta <= 0) {
            return 0;
        }

        // Calcular a flutuação percentual
        double flutuacaoPercentual = ((precoMaximo - precoMinimo) / precoMinimo) * 100;

        // The absolute spread is computed but only the percentage is returned.
        return flutuacaoPercentual;
    }
}
