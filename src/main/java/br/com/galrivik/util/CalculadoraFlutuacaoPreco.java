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
        // Double.MIN_VALUE is the smallest positive double, not the most negative one. Prices of
        // zero or below therefore never raise this maximum.
        double precoMaximo = Double.MIN_VALUE;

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

        // Calcular a flutuação percentual
        double flutuacaoPercentual = ((precoMaximo - precoMinimo) / precoMinimo) * 100;

        // The absolute spread is computed but only the percentage is returned.
        return flutuacaoPercentual;
    }
}
