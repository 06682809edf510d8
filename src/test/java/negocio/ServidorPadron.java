package negocio;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.sun.net.httpserver.HttpServer;

/*
 * Servidor HTTP de las pruebas: guarda el cuerpo de cada consulta y responde según su tipo
 * con la respuesta fijada, en las formas de la API del padrón.
 */
public class ServidorPadron {
	public final List<String> cuerpos = new CopyOnWriteArrayList<>();
	public final Map<String, String> respuestas = new ConcurrentHashMap<>();
	private final HttpServer servidor;

	public ServidorPadron() throws IOException {
		respuestas.put("count", "1000  ");
		respuestas.put("sexo", "varon#30@mujer#20  ");
		respuestas.put("nacional", "Castilla y León#40@Extranjero#10  ");
		respuestas.put("extranjero", "EURO#6@AFRI#4  ");
		respuestas.put("estudios", "ESTUDIOS PRIMARIOS#25@DESCONOCIDO#25  ");
		respuestas.put("edad", "3#varon#30@40#mujer#20  ");
		servidor = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		servidor.createContext("/appletphp/consultas.php", intercambio -> {
			String cuerpo = new String(intercambio.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			cuerpos.add(cuerpo);
			String tipo = cuerpo.split("&")[0].substring("tipo=".length());
			byte[] respuesta = respuestas.getOrDefault(tipo, "").getBytes(StandardCharsets.UTF_8);
			intercambio.sendResponseHeaders(200, respuesta.length);
			try (OutputStream salida = intercambio.getResponseBody()) {
				salida.write(respuesta);
			}
		});
		servidor.start();
		// Padron lee la dirección de la API al crearse.
		System.setProperty("padron.url", "http://localhost:" + servidor.getAddress().getPort() + "/appletphp/consultas.php");
	}

	/**
	 * Cuerpos recibidos sin contar las consultas de población total.
	 */
	public List<String> consultas() {
		return cuerpos.stream().filter(c -> !c.equals("tipo=count")).toList();
	}

	public String ultima() {
		List<String> consultas = consultas();
		return consultas.get(consultas.size() - 1);
	}

	public void para() {
		servidor.stop(0);
	}
}
