package br.com.galrivik.model.mdfe;

/**
 * An MDF-e still open at SEFAZ, as listed by ConsultaNaoEncerrados. That query only prints the
 * keys and protocols so far, so the list it returns stays empty and nothing is kept here.
 */
public class MdfNaoEncerrado {

}
