package br.com.galrivik.balanca;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.NumberFormat;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import standin.BalancaStandIn;

/**
 * The scale of the PDV (F3): LeituraBalanca, as JanelaPdv calls it, asks the scale on the serial
 * ports for the weight. The scale is a stand-in on a pseudo-terminal linked at /dev/ttyUSB0.
 */
class LeituraBalancaTest {

	@Test
	void pdvLeOPesoDaBalancaSerial() throws Exception {
		assumeTrue(Stream.of(System.getenv("PATH").split(":")).anyMatch(d -> Files.isExecutable(Paths.get(d, "socat")))
				&& Files.isWritable(Paths.get("/dev")) && !Files.exists(Paths.get("/dev/ttyUSB0")), "sem socat ou sem /dev para a balança");
		try (BalancaStandIn balanca = new BalancaStandIn("/dev/ttyUSB0", new BigDecimal("1.250"))) {
			String peso = new LeituraBalanca().executaLeituraTodosSistemas();
			assertEquals(1.25, NumberFormat.getInstance().parse(peso).doubleValue());
		}
		// A reply of fewer than five digits ("-0005") is no weight, not 5 kg.
		try (BalancaStandIn balanca = new BalancaStandIn("/dev/ttyUSB0", new BigDecimal("-0.005"))) {
			assertNull(new LeituraBalanca().executaLeituraTodosSistemas());
		}
	}
}
