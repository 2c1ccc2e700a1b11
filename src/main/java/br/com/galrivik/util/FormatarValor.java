/*
 * formatar cuts to two decimals toward zero, so 2.349 gives 2.34. arredondarToString rounds half
 * up and turns a comma separator into a dot, so 0.125 gives 0.13.
 */
package br.com.galrivik.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public final class FormatarValor {

    public static String formatar(double valor) {
        DecimalFormat df = new DecimalFormat("0.00");
        df.setRoundingMode(RoundingMode.DOWN);
        df.setMaximumFractionDigits(2);
        String retorno = df.format(valor);

        return retorno;
    }

    public static String arredondarToString(double numero) {
        DecimalFormat formato = new DecimalFormat("###0.00");
        formato.setRoundingMode(RoundingMode.HALF_UP);
        return formato.format(numero).replace(",", ".");

    }
}
