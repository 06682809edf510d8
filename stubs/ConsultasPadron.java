/*
 * Sustituto de la API del padrón (appletphp/consultas.php) a la que Padron envía sus
 * consultas, para probar la aplicación en esta máquina. No es la API real: cuenta las
 * líneas de un fichero de datos sintéticos (stubs/padron.csv).
 *
 * Uso: java stubs/ConsultasPadron.java [puerto] [fichero de datos]
 */

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ConsultasPadron {

	// Código de cada comunidad y el nombre con el que la responde la consulta "nacional".
	private static final Map<String, String> regiones = new LinkedHashMap<>();
	// Código de cada nivel de estudios y el nombre con el que lo responde la consulta "estudios".
	private static final Map<String, String> estudios = new LinkedHashMap<>();
	// Columna del fichero que compara cada campo que se filtra por igualdad.
	private static final Map<String, Integer> columnas = Map.of("dto", 0, "sec", 1, "zona", 2, "sex", 3,
			"nac", 5, "extr", 5, "est", 6);
	private static final String[] continentes = {"EURO", "AFRI", "AMNO", "AMCE", "AMSU", "ASIA", "OCEA", "APAT"};

	static {
		String[] r = {"AND", "Andalucía", "ARA", "Aragón", "AST", "Principado de Asturias",
				"BAL", "Islas Baleares", "CAN", "Canarias", "CBR", "Cantabria", "CYL", "Castilla y León",
				"CLM", "Castilla-La Mancha", "CAT", "Cataluña", "EXT", "Extremadura", "GAL", "Galicia",
				"MAD", "Comunidad de Madrid", "MUR", "Región de Murcia", "NAV", "Navarra", "RIO", "La Rioja",
				"PVA", "País Vasco", "VAL", "Comunidad Valenciana", "CEU", "Ceuta", "MEL", "Melilla"};
		for (int i = 0; i < r.length; i += 2)
			regiones.put(r[i], r[i + 1]);
		String[] e = {"SINES", "SIN ESTUDIOS", "PRIMA", "ESTUDIOS PRIMARIOS",
				"PROF2", "ENSEÑANZA PROFESIONAL 2 GRADO (2 CICLO)", "SECU1", "ENSEÑANZA SECUNDARIA (1 CICLO)",
				"PROFS", "ENSEÑANZA PROFESIONAL SUPERIOR", "SECU2", "ENSEÑANZA SECUNDARIA (2 CICLO)",
				"UNIVE", "UNIVERSITARIOS O SUPERIORES", "DESCO", "DESCONOCIDO"};
		for (int i = 0; i < e.length; i += 2)
			estudios.put(e[i], e[i + 1]);
	}

	// Una línea del fichero: distrito;seccion;zona;sexo;edad;procedencia;estudios;cantidad
	private static List<String[]> datos = new ArrayList<>();

	public static void main(String[] args) throws IOException {
		int puerto = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		String fichero = args.length > 1 ? args[1] : "stubs/padron.csv";
		for (String linea : Files.readAllLines(Paths.get(fichero), StandardCharsets.UTF_8))
			if (!linea.isBlank() && !linea.startsWith("#"))
				datos.add(linea.trim().split(";"));

		HttpServer servidor = HttpServer.create(new InetSocketAddress("localhost", puerto), 0);
		servidor.createContext("/appletphp/consultas.php", ConsultasPadron::atiende);
		servidor.start();
		System.out.println("API del padrón (sustituto) en http://localhost:" + puerto
				+ "/appletphp/consultas.php, " + datos.size() + " líneas de " + fichero);
	}

	private static void atiende(HttpExchange intercambio) throws IOException {
		int estado = 200;
		String respuesta;
		if (!intercambio.getRequestMethod().equals("POST")) {
			estado = 405;
			respuesta = "";
		} else {
			// Los valores llegan codificados como en un formulario (edad=%2B85).
			String cuerpo = new String(intercambio.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			Map<String, String> campos = new HashMap<>();
			for (String par : cuerpo.trim().split("&")) {
				int igual = par.indexOf('=');
				if (igual > 0)
					campos.put(par.substring(0, igual), URLDecoder.decode(par.substring(igual + 1), StandardCharsets.UTF_8));
			}
			respuesta = responde(campos) + "  ";
		}
		byte[] bytes = respuesta.getBytes(StandardCharsets.UTF_8);
		intercambio.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		intercambio.sendResponseHeaders(estado, bytes.length);
		try (OutputStream salida = intercambio.getResponseBody()) {
			salida.write(bytes);
		}
	}

	/**
	 * Cuenta las líneas que cumplen todos los filtros y las agrupa según el tipo de consulta.
	 */
	private static String responde(Map<String, String> campos) {
		String tipo = campos.getOrDefault("tipo", "");
		Map<String, Integer> cuentas = new TreeMap<>();
		int total = 0;
		for (String[] d : datos) {
			if (!cumple(d, campos))
				continue;
			int cantidad = Integer.parseInt(d[7]);
			total += cantidad;
			String clave;
			switch (tipo) {
			case "sexo":
				clave = d[3];
				break;
			case "nacional":
				clave = regiones.containsKey(d[5]) ? d[5] : d[5].equals("DESC") ? "Desconocida" : "Extranjero";
				break;
			case "extranjero":
				clave = d[5];
				break;
			case "estudios":
				clave = d[6];
				break;
			case "edad":
				// Orden por edad y después por sexo.
				clave = String.format("%03d#%s", Integer.parseInt(d[4]), d[3]);
				break;
			default:
				continue;
			}
			cuentas.merge(clave, cantidad, Integer::sum);
		}

		List<String> partes = new ArrayList<>();
		switch (tipo) {
		case "count":
			return String.valueOf(total);
		case "sexo":
			partes.add("varon#" + cuentas.getOrDefault("varon", 0));
			partes.add("mujer#" + cuentas.getOrDefault("mujer", 0));
			break;
		case "nacional":
			for (Map.Entry<String, String> region : regiones.entrySet())
				partes.add(region.getValue() + "#" + cuentas.getOrDefault(region.getKey(), 0));
			partes.add("Extranjero#" + cuentas.getOrDefault("Extranjero", 0));
			partes.add("Desconocida#" + cuentas.getOrDefault("Desconocida", 0));
			break;
		case "extranjero":
			for (String continente : continentes)
				partes.add(continente + "#" + cuentas.getOrDefault(continente, 0));
			partes.add("DESC#" + cuentas.getOrDefault("DESC", 0));
			break;
		case "estudios":
			for (Map.Entry<String, String> nivel : estudios.entrySet())
				partes.add(nivel.getValue() + "#" + cuentas.getOrDefault(nivel.getKey(), 0));
			break;
		case "edad":
			for (Map.Entry<String, Integer> grupo : cuentas.entrySet())
				partes.add(Integer.parseInt(grupo.getKey().substring(0, 3)) + grupo.getKey().substring(3)
						+ "#" + grupo.getValue());
			break;
		}
		return String.join("@", partes);
	}

	private static boolean cumple(String[] d, Map<String, String> campos) {
		for (Map.Entry<String, String> campo : campos.entrySet()) {
			String valor = campo.getValue();
			boolean cumple = true;
			if (columnas.containsKey(campo.getKey())) {
				cumple = d[columnas.get(campo.getKey())].equals(valor);
			} else if (campo.getKey().equals("esp")) {
				cumple = regiones.containsKey(d[5]);
			} else if (campo.getKey().equals("edad")) {
				int edad = Integer.parseInt(d[4]);
				if (valor.startsWith("+")) {
					cumple = edad >= Integer.parseInt(valor.substring(1));
				} else {
					String[] rango = valor.split("-");
					cumple = edad >= Integer.parseInt(rango[0]) && edad <= Integer.parseInt(rango[1]);
				}
			}
			if (!cumple)
				return false;
		}
		return true;
	}
}
