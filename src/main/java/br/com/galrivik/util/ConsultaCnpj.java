package br.com.galrivik.util;

import br.com.galrivik.wrapper.RetornoWrapper;

import java.text.SimpleDateFormat;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Looks a CNPJ up in the public company registry service (system property servidor.cnpj). A
 * failed lookup comes back with only the message set.
 */
public class ConsultaCnpj {

	public static RetornoWrapper consultaCnpj(String cnpj) {
		RetornoWrapper retorno = new RetornoWrapper();
		Request request = new Request.Builder()
				.url(System.getProperty("servidor.cnpj", "https://receitaws.com.br") + "/v1/cnpj/" + cnpj).get().build();
		try (Response response = new OkHttpClient().newCall(request).execute()) {
			JSONObject json = new JSONObject(response.body().string());
			retorno.setMessage(json.optString("message", null));
			retorno.setNome(json.optString("nome", null));
			retorno.setFantasia(json.optString("fantasia", null));
			retorno.setCnpj(json.optString("cnpj", null));
			retorno.setLogradouro(json.optString("logradouro", null));
			retorno.setNumero(json.optString("numero", null));
			retorno.setComplemento(json.optString("complemento", null));
			retorno.setBairro(json.optString("bairro", null));
			retorno.setMunicipio(json.optString("municipio", null));
			retorno.setUf(json.optString("uf", null));
			retorno.setCep(json.optString("cep", null));
			retorno.setEmail(json.optString("email", null));
			retorno.setTelefone(json.optString("telefone", null));
			if (json.has("abertura")) {
				retorno.setAbertura(new SimpleDateFormat("dd/MM/yyyy").parse(json.getString("abertura")));
			}
		} catch (Exception e) {
			e.printStackTrace();
			retorno.setMessage("Erro ao consultar o CNPJ " + cnpj + ": " + e.getMessage());
		}
		return retorno;
	}

}
