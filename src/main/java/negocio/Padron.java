/*
 * Builds JFreeChart charts of census counts for an area by querying a remote PHP API over HTTP.
 * Each of the four consulta* methods turns the caller's display labels into API codes and calls
 * enviarDatos with a query type. It then parses the reply, whose records are separated by "@" and
 * whose fields are separated by "#", into fixed count arrays. From these it fills a dataset,
 * styles a chart and wraps the chart in a ResultadoConsulta together with the sum of the filtered
 * counts. The unfiltered total comes from consultaPoblacionTotal and is kept in the poblacion
 * field, so later queries on the same instance reuse it instead of asking again. Network failures
 * surface as UncheckedIOException from enviarDatos.
 */
package negocio;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.StandardBarPainter;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.DefaultPieDataset;

public class Padron {
	/**
	 * Selects which breakdown consultaProcedencia draws: NACIONAL splits by Spanish region,
	 * EXTRANJERA by continent. It also fixes the API query type, the title wording and which of
	 * the two parsing branches runs.
	 */
	protected enum TipoProcedencia {
		NACIONAL, EXTRANJERA
	};

	/**
	 * The endpoint is taken from the system property padron.url when it is set, otherwise from the
	 * built-in default. It is read once, when the instance is constructed, so changing the
	 * property later does not affect an existing Padron.
	 */
	private final String phpURL = System.getProperty("padron.url", "http://padron.example/appletphp/consultas.php");

	/**
	 * Each chart colour is parsed from a six-digit hexadecimal string as a base-16 RGB integer.
	 * Every string must remain valid hex, or Integer.parseInt throws NumberFormatException while
	 * the object is being constructed.
	 */
	private final Color colorProcedencia = new Color(
			Integer.parseInt("3B0B17", 16));
	private final Color colorEstudios = new Color(Integer.parseInt("61210B", 16));
	/**
	 * The two sex colours are applied as pie section paints keyed by the labels "Varones" and
	 * "Mujeres" in consultaSexo.
	 */
	private final Color colorSexoM = new Color(Integer.parseInt("F5F6CE", 16));
	private final Color colorSexoH = new Color(Integer.parseInt("0B173B", 16));
	/**
	 * In consultaEdad, colorEdadM paints series 0 and colorEdadH paints series 1, matching the
	 * order in which the women's and men's series are first added to the dataset.
	 */
	private final Color colorEdadM = new Color(Integer.parseInt("610B21", 16));
	private final Color colorEdadH = new Color(Integer.parseInt("243B0B", 16));
	/**
	 * Cached unfiltered population, where -1 means not fetched yet. Every consulta* method fills
	 * it on first use and never refreshes it, so one Padron keeps the first total for its
	 * lifetime. If the fetch throws, the field stays -1 and the next query tries again.
	 */
	private int poblacion = -1;

	/**
	 * Instances can only be created from package negocio or from subclasses; apart from poblacion,
	 * every field is final.
	 */
	protected Padron() {
	}

	/**
	 * Charts the origin of a filtered population as vertical bars. distrito and seccion use -1 for
	 * "no filter" and zona uses null for "no filter". sexo, estudios and edad must not be null,
	 * because a switch on a null String throws NullPointerException.
	 */
	protected ResultadoConsulta consultaProcedencia(int distrito, int seccion,
			String zona, String sexo, String estudios, String edad,
			TipoProcedencia tipoP) {
		// Título de la gráfica
		String title = "Procedencia ";
		// Example: NACIONAL with no district or zone produces the title "Procedencia (españoles)
		// Valladolid".
		if (tipoP == TipoProcedencia.NACIONAL) {
			title += "(españoles) ";
		} else {
			title += "(extranjeros) ";
		}

		// Comprobar distrito / seccion / zona / global
		if (distrito != -1) {
			// A district takes precedence over a zone in the title: distrito 3 with seccion 12
			// ends the title with "Distrito 3, Sección 12" even when zona is set. enviarDatos
			// still sends every parameter that is set. A section without a district is left out of
			// the title.
			title += "Distrito " + distrito;
			if (seccion != -1) {
				title += ", Sección " + seccion;
			}
		} else if (zona != null) {
			title += "Zona " + zona;
		} else {
			title += "Valladolid";
		}

		// Dataset con los datos
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();

		// Identificador de tipo de consulta a la API PHP
		String tipo = "";
		// The query type also decides the reply format, which is why parsing further down branches
		// on tipoP again.
		if (tipoP == TipoProcedencia.NACIONAL) {
			tipo = "nacional";
		} else {
			tipo = "extranjero";
		}

		// Parámetros para la API
		String miSexo = null;
		String miNacional = null;
		String miExtranjero = null;
		String miEdad = null;
		boolean miEspanha = false;
		String miEstudios = null;
		int miDistrito = distrito;
		int miSeccion = seccion;
		String miZona = zona;

		/*
		 * Formamos los parámetros para la API según la entrada de la función de
		 * consulta
		 */
		switch (estudios) {
		case "Sin estudios":
			miEstudios = "SINES";
			break;

		case "Estudios Primarios":
			miEstudios = "PRIMA";
			break;

		case "Enseñanza Profesional de 2º Grado (Segundo Ciclo)":
			miEstudios = "PROF2";
			break;

		case "Estudios Universitarios o superiores":
			miEstudios = "UNIVE";
			break;

		case "Enseñanza Secundaria (Primer Ciclo)":
			miEstudios = "SECU1";
			break;

		case "Enseñanza Profesional Superior":
			miEstudios = "PROFS";
			break;

		case "Enseñanza Secundaria (Segundo Ciclo)":
			miEstudios = "SECU2";
			break;

		case "Desconocido":
			miEstudios = "DESCO";
			break;
		}

		switch (edad) {

		case "Todos":
			break;

		case "85+":
			miEdad = "+85";
			break;

		default:
			miEdad = edad;
			break;

		}

		switch (sexo) {
		case "Varón":
			miSexo = "varon";
			break;
		case "Todos":
			break;
		default:
			miSexo = "mujer";
			break;
		}

		/*
		 * Formateamos la consulta de forma que sea compatible con la que recibe
		 * la API
		 */
		String miResultado = enviarDatos(tipo, miSexo, miNacional,
				miExtranjero, miEdad, miEspanha, miEstudios, miDistrito,
				miSeccion, miZona);

		/*
		 * El resultado obtenido de la API debe eliminar los últimos dos
		 * caracteres por ser espacios vacíos
		 */
		if (miResultado.length() > 2) {
			// The two trailing characters are cut only when the reply is longer than two
			// characters; a reply of two characters or fewer is parsed as it is. Example:
			// "Galicia#120@Ceuta#4" followed by two blanks becomes "Galicia#120@Ceuta#4".
			miResultado = miResultado.substring(0, miResultado.length() - 2);
		}

		// Separar los valores y adjudicarlos de forma correcta
		String datos[] = miResultado.split("@");

		ResultadoConsulta miResultadoConsulta = new ResultadoConsulta();

		// Each record is "name#count". Unknown names are ignored, a repeated name keeps its last
		// count, and a name that never appears leaves 0. An empty reply splits into a single empty
		// record that matches no case, so every bar is 0. A count that is not an integer makes
		// Integer.parseInt throw NumberFormatException out of this method.
		if (tipoP == TipoProcedencia.NACIONAL) {
			// indices del entre 0 y 19, mas desconocida
			int valores[] = new int[21];

			// Slots 0 to 18 follow the order of the cases below, slot 19 holds "Extranjero" and
			// slot 20 holds "Desconocida"; all 21 slots are summed later.
			for (int geo = 0; geo < datos.length; geo++) {
				String datosConsulta[] = datos[geo].split("#");

				/*
				 * Para cada región podríamos pensar en realizar una consulta
				 * que devolviese solo los valores de esa
				 */
				switch (datosConsulta[0]) {
				case "Andalucía":
					valores[0] = Integer.parseInt(datosConsulta[1]);
					break;
				case "Aragón":
					valores[1] = Integer.parseInt(datosConsulta[1]);
					break;
				case "Principado de Asturias":
					valores[2] = Integer.parseInt(datosConsulta[1]);
					break;
				case "Islas Baleares":
					valores[3] = Integer.parseInt(datosConsulta[1]);
					break;
				case "Canarias":
					valores[4] = Integer.parseInt(datosConsulta[1]);
					break;
				case "Cantabria":
					valores[5] = Integer.parseInt(datosConsulta[1]);
					break;
				case "Castilla y León":
					valores[6] = Integer.parseInt(datosConsulta[1]);
					break;
				case "Castilla-La Mancha":
					valores[7] = Integer.parseInt(datosConsulta[1]);
					break;
				case "Cataluña":
					valores[8] = Integer.parseInt(datosConsulta[1]);
					break;
				case "Extremadura":
					valores[9] = Integer.parseInt(datosConsulta[1]);
					break;
				case "Galicia":
					valores[10] = Integer.parseInt(datosConsulta[1]);
					break;
				case "Comunidad de Madrid":
					valores[11] = Integer.parseInt(datosConsulta[1]);
					break;
				case "Región de Murcia":
					valores[12] = Integer.parseInt(datosConsulta[1]);
					break;
				case "Navarra":
					valores[13] = Integer.parseInt(datosConsulta[1]);
					break;
				case "La Rioja":
					valores[14] = Integer.parseInt(datosConsulta[1]);
					break;
				case "País Vasco":
					valores[15] = Integer.parseInt(datosConsulta[1]);
					break;
				case "Comunidad Valenciana":
					valores[16] = Integer.parseInt(datosConsulta[1]);
					break;
				case "Ceuta":
					valores[17] = Integer.parseInt(datosConsulta[1]);
					break;
				case "Melilla":
					valores[18] = Integer.parseInt(datosConsulta[1]);
					break;
				case "Extranjero":
					valores[19] = Integer.parseInt(datosConsulta[1]);
					break;
				case "Desconocida":
					valores[20] = Integer.parseInt(datosConsulta[1]);
					break;
				}
			}

			// Names are matched in full but drawn with shorter labels; for example, "Comunidad de
			// Madrid" becomes "Cdad. de Madrid". The order of the addValue calls sets the bar
			// order on the axis.
			dataset.addValue(valores[0], "Población", "Andalucía");
			dataset.addValue(valores[1], "Población", "Aragón");
			dataset.addValue(valores[2], "Población", "Asturias");
			dataset.addValue(valores[3], "Población", "Baleares");
			dataset.addValue(valores[4], "Población", "Canarias");
			dataset.addValue(valores[5], "Población", "Cantabria");
			dataset.addValue(valores[6], "Población", "Castilla y León");
			dataset.addValue(valores[7], "Población", "Castilla La-Mancha");
			dataset.addValue(valores[8], "Población", "Cataluña");
			dataset.addValue(valores[9], "Población", "Extremadura");
			dataset.addValue(valores[10], "Población", "Galicia");
			dataset.addValue(valores[11], "Población", "Cdad. de Madrid");
			dataset.addValue(valores[12], "Población", "Murcia");
			dataset.addValue(valores[13], "Población", "Navarra");
			dataset.addValue(valores[14], "Población", "La Rioja");
			dataset.addValue(valores[15], "Población", "País Vasco");
			dataset.addValue(valores[16], "Población", "Cdad. Valenciana");
			dataset.addValue(valores[17], "Población", "Ceuta");
			dataset.addValue(valores[18], "Población", "Melilla");
			dataset.addValue(valores[19], "Población", "Extranjero");
			dataset.addValue(valores[20], "Población", "Desconocida");

			// Sumar todos los valores de la consulta
			int poblacionCons = 0;
			// The consulted population includes the foreign and unknown slots; for example, counts
			// 120, 4 and 6 give 130.
			for (int i = 0; i < valores.length; i++) {
				poblacionCons += valores[i];
			}
			miResultadoConsulta.setPoblacionConsulta(poblacionCons);
		} else {
			// 0-europa; 1-africa; 2-america del norte; 3-america central;
			// 4-america del sur; 5-asia; 6-oceania; 7-apatrida; 8-desconocida
			int valores[] = new int[9];

			// The foreign reply identifies each record by a four-letter continent code instead of
			// a full name. Slot order follows the legend comment above the array.
			for (int geo = 0; geo < datos.length; geo++) {
				String datosConsulta[] = datos[geo].split("#");

				/*
				 * Para cada región podríamos pensar en realizar una consulta
				 * que devolviese solo los valores de esa
				 */
				switch (datosConsulta[0]) {
				case "EURO":
					valores[0] = Integer.parseInt(datosConsulta[1]);
					break;
				case "AFRI":
					valores[1] = Integer.parseInt(datosConsulta[1]);
					break;
				case "AMNO":
					valores[2] = Integer.parseInt(datosConsulta[1]);
					break;
				case "AMCE":
					valores[3] = Integer.parseInt(datosConsulta[1]);
					break;
				case "AMSU":
					valores[4] = Integer.parseInt(datosConsulta[1]);
					break;
				case "ASIA":
					valores[5] = Integer.parseInt(datosConsulta[1]);
					break;
				case "OCEA":
					valores[6] = Integer.parseInt(datosConsulta[1]);
					break;
				case "APAT":
					valores[7] = Integer.parseInt(datosConsulta[1]);
					break;
				case "DESC":
					valores[8] = Integer.parseInt(datosConsulta[1]);
					break;
				}
			}

			// The continent codes are shown with their full Spanish names, in the same slot order
			// as the parsing switch.
			dataset.addValue(valores[0], "Población", "Europa");
			dataset.addValue(valores[1], "Población", "África");
			dataset.addValue(valores[2], "Población", "América del Norte");
			dataset.addValue(valores[3], "Población", "América Central");
			dataset.addValue(valores[4], "Población", "América del Sur");
			dataset.addValue(valores[5], "Población", "Asia");
			dataset.addValue(valores[6], "Población", "Oceanía");
			dataset.addValue(valores[7], "Población", "Apátrida");
			dataset.addValue(valores[8], "Población", "Desconocida");

			// Sumar todos los valores de la consulta
			int poblacionCons = 0;
			for (int i = 0; i < valores.length; i++) {
				poblacionCons += valores[i];
			}
			miResultadoConsulta.setPoblacionConsulta(poblacionCons);
		}

		// Creación del gráfico de barras
		JFreeChart chart = ChartFactory.createBarChart(title, null, "Población",
				dataset, PlotOrientation.VERTICAL, false, true, false);

		// Modificar gráfico
		CategoryPlot plot = (CategoryPlot) chart.getPlot();

		// The chart has a single series and no legend; category labels are tilted up 45 degrees
		// because region names are long.
		CategoryAxis domainAxis = plot.getDomainAxis();
		domainAxis.setCategoryLabelPositions(CategoryLabelPositions.UP_45);

		// The cast holds because createBarChart builds its plot with a BarRenderer.
		// StandardBarPainter draws the bars with plain flat fills.
		BarRenderer renderer = (BarRenderer) plot.getRenderer();
		renderer.setSeriesPaint(0, colorProcedencia);
		renderer.setBarPainter(new StandardBarPainter());

		miResultadoConsulta.setChart(chart);

		/*
		 * Se realiza una consulta para obtener la población total sin tener en
		 * cuenta ningún atributo
		 */
		if (poblacion == -1) {
			// The total is fetched after the chart is built, so if this request fails, the chart
			// just produced is lost along with the rest of the result.
			poblacion = consultaPoblacionTotal();
		}
		miResultadoConsulta.setPoblacion(poblacion);

		return miResultadoConsulta;
	}

	/**
	 * Charts the filtered population as a 3D pie chart with one slice for men and one for women.
	 * Apart from sexo, the filters are procedencia, estudios and edad; no sex filter is sent,
	 * because sex is the breakdown being charted.
	 */
	protected ResultadoConsulta consultaSexo(int distrito, int seccion,
			String zona, String procedencia, String estudios, String edad) {
		// Título de la gráfica
		String title = "Sexo ";

		// Comprobar distrito / sección / zona / global
		if (distrito != -1) {
			title += "Distrito " + distrito;
			if (seccion != -1) {
				title += ", Sección " + seccion;
			}
		} else if (zona != null) {
			title += "Zona " + zona;
		} else {
			title += "Valladolid";
		}

		// Dataset con los datos
		DefaultPieDataset dataset = new DefaultPieDataset();

		// Identificador de tipo de consulta a la API PHP
		String tipo = "sexo";

		// Parámetros para la API
		String miSexo = null;
		String miNacional = null;
		String miExtranjero = null;
		String miEdad = null;
		boolean miEspanha = false;
		String miEstudios = null;
		int miDistrito = distrito;
		int miSeccion = seccion;
		String miZona = zona;

		/*
		 * Formamos los parámetros para la API según la entrada de la función de
		 * consulta
		 */
		switch (procedencia) {
		case "Castilla y León":
			miNacional = "CYL";
			break;
		case "Castilla-La Mancha":
			miNacional = "CLM";
			break;
		case "Extremadura":
			miNacional = "EXT";
			break;
		case "Andalucía":
			miNacional = "AND";
			break;
		case "Región de Murcia":
			miNacional = "MUR";
			break;
		case "Comunidad Valenciana":
			miNacional = "VAL";
			break;
		case "Cataluña":
			miNacional = "CAT";
			break;
		case "Aragón":
			miNacional = "ARA";
			break;
		case "Navarra":
			miNacional = "NAV";
			break;
		case "País Vasco":
			miNacional = "PVA";
			break;
		case "La Rioja":
			miNacional = "RIO";
			break;
		case "Cantabria":
			miNacional = "CBR";
			break;
		case "Principado de Asturias":
			miNacional = "AST";
			break;
		case "Galicia":
			miNacional = "GAL";
			break;
		case "Comunidad de Madrid":
			miNacional = "MAD";
			break;
		case "Baleares":
			miNacional = "BAL";
			break;
		case "Canarias":
			miNacional = "CAN";
			break;
		case "Melilla":
			miNacional = "MEL";
			break;
		case "Ceuta":
			miNacional = "CEU";
			break;
		case "Europa":
			miExtranjero = "EURO";
			break;
		case "África":
			miExtranjero = "AFRI";
			break;
		case "América del Norte":
			miExtranjero = "AMNO";
			break;
		case "América Central":
			miExtranjero = "AMCE";
			break;
		case "América del Sur":
			miExtranjero = "AMSU";
			break;
		case "Asia":
			miExtranjero = "ASIA";
			break;
		case "Oceanía":
			miExtranjero = "OCEA";
			break;
		case "Apátrida":
			miExtranjero = "APAT";
			break;
		case "España":
			miEspanha = true;
			break;
		}

		switch (estudios) {
		case "Sin estudios":
			miEstudios = "SINES";
			break;

		case "Estudios Primarios":
			miEstudios = "PRIMA";
			break;

		case "Enseñanza Profesional de 2º Grado (Segundo Ciclo)":
			miEstudios = "PROF2";
			break;

		case "Estudios Universitarios o superiores":
			miEstudios = "UNIVE";
			break;

		case "Enseñanza Secundaria (Primer Ciclo)":
			miEstudios = "SECU1";
			break;

		case "Enseñanza Profesional Superior":
			miEstudios = "PROFS";
			break;

		case "Enseñanza Secundaria (Segundo Ciclo)":
			miEstudios = "SECU2";
			break;

		case "Desconocido":
			miEstudios = "DESCO";
			break;
		}

		switch (edad) {

		case "Todos":
			break;

		case "85+":
			miEdad = "+85";
			break;

		default:
			miEdad = edad;
			break;

		}

		// Valores obtenidos de la consulta
		int valores[] = new int[2];

		/*
		 * Formateamos la consulta de forma que sea compatible con la que recibe
		 * la API
		 */
		String miResultado = enviarDatos(tipo, miSexo, miNacional,
				miExtranjero, miEdad, miEspanha, miEstudios, miDistrito,
				miSeccion, miZona);

		/*
		 * El resultado obtenido de la API debe eliminar los últimos dos
		 * caracteres por ser espacios vacíos
		 */
		if (miResultado.length() > 2) {
			miResultado = miResultado.substring(0, miResultado.length() - 2);
		}

		// Separar los valores y adjudicarlos de forma correcta
		String datos[] = miResultado.split("@");

		// Datos: [0]varon#xxxx     [1]mujer#xxxx
		for (int sexoPad = 0; sexoPad < datos.length; sexoPad++) {
			// Each record is "varon#n" or "mujer#n", and other names are skipped. For example,
			// "varon#480@mujer#510" gives valores {480, 510}, and an empty reply leaves both
			// counts at 0.
			String datosConsulta[] = datos[sexoPad].split("#");

			if (datosConsulta[0].equals("varon")) {
				valores[0] = Integer.parseInt(datosConsulta[1]);
			}
			if (datosConsulta[0].equals("mujer")) {
				valores[1] = Integer.parseInt(datosConsulta[1]);
			}
		}

		// These section keys must match the keys passed to setSectionPaint below, or the slices
		// fall back to default colours.
		dataset.setValue("Varones", valores[0]);
		dataset.setValue("Mujeres", valores[1]);

		// Creación del gráfico
		JFreeChart chart = ChartFactory.createPieChart3D(title, dataset, true,
				true, false);

		// Modificación del gráfico
		PiePlot plot = (PiePlot) chart.getPlot();
		// createPieChart3D builds a PiePlot3D, which extends PiePlot, so the cast holds. The
		// legend is kept on to identify the slices because their labels are removed; setCircular
		// keeps the pie round whatever the panel's shape.
		plot.setLabelGenerator(null); // Retirar textos de las secciones
		plot.setCircular(true);
		plot.setSectionPaint("Varones", colorSexoH);
		plot.setSectionPaint("Mujeres", colorSexoM);

		ResultadoConsulta miResultadoConsulta = new ResultadoConsulta();
		miResultadoConsulta.setChart(chart);

		// Sumar todos los valores de la consulta
		int poblacionCons = 0;
		// With 480 men and 510 women, the consulted population is 990.
		for (int i = 0; i < valores.length; i++) {
			poblacionCons += valores[i];
		}
		miResultadoConsulta.setPoblacionConsulta(poblacionCons);

		/*
		 * Se realiza una consulta para obtener la población total sin tener en
		 * cuenta ningún atributo
		 */
		if (poblacion == -1) {
			poblacion = consultaPoblacionTotal();
		}
		miResultadoConsulta.setPoblacion(poblacion);

		return miResultadoConsulta;
	}

	/**
	 * Draws a population pyramid: horizontal stacked bars for each five-year age range, with women
	 * and men as separate series. No age filter is ever sent, because age is the breakdown being
	 * charted.
	 */
	protected ResultadoConsulta consultaEdad(int distrito, int seccion,
			String zona, String sexo, String procedencia, String estudios) {
		// Título de la gráfica
		String title = "Edad ";

		// Comprobar distrito / seccion / zona / global
		if (distrito != -1) {
			// Same title rules as the other queries: a district comes first, a section is shown
			// only together with a district, then a zone, and otherwise the city name.
			title += "Distrito " + distrito;
			if (seccion != -1) {
				title += ", Sección " + seccion;
			}
		} else if (zona != null) {
			title += "Zona " + zona;
		} else {
			title += "Valladolid";
		}

		// Dataset con los datos
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();

		// Identificador de tipo de consulta a la API PHP
		String tipo = "edad";

		// Parámetros para la API
		String miSexo = null;
		String miNacional = null;
		String miExtranjero = null;
		String miEdad = null;
		boolean miEspanha = false;
		String miEstudios = null;
		int miDistrito = distrito;
		int miSeccion = seccion;
		String miZona = zona;

		/*
		 * Formamos los parámetros para la API según la entrada de la función de
		 * consulta
		 */
		switch (procedencia) {
		// Origin labels map to nac, extr or esp exactly as in consultaSexo; unlisted labels send
		// no origin filter.
		case "Castilla y León":
			miNacional = "CYL";
			break;
		case "Castilla-La Mancha":
			miNacional = "CLM";
			break;
		case "Extremadura":
			miNacional = "EXT";
			break;
		case "Andalucía":
			miNacional = "AND";
			break;
		case "Región de Murcia":
			miNacional = "MUR";
			break;
		case "Comunidad Valenciana":
			miNacional = "VAL";
			break;
		case "Cataluña":
			miNacional = "CAT";
			break;
		case "Aragón":
			miNacional = "ARA";
			break;
		case "Navarra":
			miNacional = "NAV";
			break;
		case "País Vasco":
			miNacional = "PVA";
			break;
		case "La Rioja":
			miNacional = "RIO";
			break;
		case "Cantabria":
			miNacional = "CBR";
			break;
		case "Principado de Asturias":
			miNacional = "AST";
			break;
		case "Galicia":
			miNacional = "GAL";
			break;
		case "Comunidad de Madrid":
			miNacional = "MAD";
			break;
		case "Baleares":
			miNacional = "BAL";
			break;
		case "Canarias":
			miNacional = "CAN";
			break;
		case "Melilla":
			miNacional = "MEL";
			break;
		case "Ceuta":
			miNacional = "CEU";
			break;
		case "Europa":
			miExtranjero = "EURO";
			break;
		case "África":
			miExtranjero = "AFRI";
			break;
		case "América del Norte":
			miExtranjero = "AMNO";
			break;
		case "América Central":
			miExtranjero = "AMCE";
			break;
		case "América del Sur":
			miExtranjero = "AMSU";
			break;
		case "Asia":
			miExtranjero = "ASIA";
			break;
		case "Oceanía":
			miExtranjero = "OCEA";
			break;
		case "Apátrida":
			miExtranjero = "APAT";
			break;
		case "España":
			miEspanha = true;
			break;
		}

		switch (estudios) {
		case "Sin estudios":
			miEstudios = "SINES";
			break;

		case "Estudios Primarios":
			miEstudios = "PRIMA";
			break;

		case "Enseñanza Profesional de 2º Grado (Segundo Ciclo)":
			miEstudios = "PROF2";
			break;

		case "Estudios Universitarios o superiores":
			miEstudios = "UNIVE";
			break;

		case "Enseñanza Secundaria (Primer Ciclo)":
			miEstudios = "SECU1";
			break;

		case "Enseñanza Profesional Superior":
			miEstudios = "PROFS";
			break;

		case "Enseñanza Secundaria (Segundo Ciclo)":
			miEstudios = "SECU2";
			break;

		case "Desconocido":
			miEstudios = "DESCO";
			break;
		}

		switch (sexo) {
		case "Varón":
			miSexo = "varon";
			break;
		case "Todos":
			break;
		default:
			miSexo = "mujer";
			break;
		}

		// Formato: 0-4 5-9 10-14 15-19 20-24 25-29 30-34 35-39 40-44 45-49 50-54
		// 55-59 60-64 65-69 70-74 75-79 80-84 85+
		int valoresH[] = new int[18];
		// Both arrays are indexed by age range, from 0 for 0-4 up to 17 for 85+.
		int valoresM[] = new int[18];

		/*
		 * Formateamos la consulta de forma que sea compatible con la que recibe
		 * la API
		 */
		String miResultado = enviarDatos(tipo, miSexo, miNacional,
				miExtranjero, miEdad, miEspanha, miEstudios, miDistrito,
				miSeccion, miZona);

		/*
		 * El resultado obtenido de la API debe eliminar los últimos dos
		 * caracteres por ser espacios vacíos
		 */
		if (miResultado.length() > 2) {
			miResultado = miResultado.substring(0, miResultado.length() - 2);
		}

		// Separar los valores y adjudicarlos de forma correcta
		String datos[] = miResultado.split("@");

		// These hold the fields of the current record and are reassigned for every record that has
		// at least three fields.
		int edadInt = -1;
		int valor = 0;
		String sexoRegistro = "";

		// Datos: edad#sexo#cantidad por cada registro
		for (int pers = 0; pers < datos.length; pers++) {
			String datosConsulta[] = datos[pers].split("#");

			// Records with fewer than three fields are skipped; this includes the single empty
			// record produced by an empty reply.
			if (datosConsulta.length >= 3) {
				edadInt = Integer.parseInt(datosConsulta[0]);
				sexoRegistro = datosConsulta[1];
				valor = Integer.parseInt(datosConsulta[2]);

				// Convertir la edad individual en rangos
				switch (edadInt) {
				// Ages 0 to 84 fall into slot age / 5; for example, 37 goes to slot 7 (35-39). The
				// default case sends 85 and over, and also any negative age, to slot 17. Any sex
				// value other than "varon" is counted as a woman.
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
					if (sexoRegistro.equals("varon")) {
						valoresH[0] += valor;
					} else {
						valoresM[0] += valor;
					}
					break;
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
					if (sexoRegistro.equals("varon")) {
						valoresH[1] += valor;
					} else {
						valoresM[1] += valor;
					}
					break;
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
					if (sexoRegistro.equals("varon")) {
						valoresH[2] += valor;
					} else {
						valoresM[2] += valor;
					}
					break;
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
					if (sexoRegistro.equals("varon")) {
						valoresH[3] += valor;
					} else {
						valoresM[3] += valor;
					}
					break;
				case 20:
				case 21:
				case 22:
				case 23:
				case 24:
					if (sexoRegistro.equals("varon")) {
						valoresH[4] += valor;
					} else {
						valoresM[4] += valor;
					}
					break;
				case 25:
				case 26:
				case 27:
				case 28:
				case 29:
					if (sexoRegistro.equals("varon")) {
						valoresH[5] += valor;
					} else {
						valoresM[5] += valor;
					}
					break;
				case 30:
				case 31:
				case 32:
				case 33:
				case 34:
					if (sexoRegistro.equals("varon")) {
						valoresH[6] += valor;
					} else {
						valoresM[6] += valor;
					}
					break;
				case 35:
				case 36:
				case 37:
				case 38:
				case 39:
					if (sexoRegistro.equals("varon")) {
						valoresH[7] += valor;
					} else {
						valoresM[7] += valor;
					}
					break;
				case 40:
				case 41:
				case 42:
				case 43:
				case 44:
					if (sexoRegistro.equals("varon")) {
						valoresH[8] += valor;
					} else {
						valoresM[8] += valor;
					}
					break;
				case 45:
				case 46:
				case 47:
				case 48:
				case 49:
					if (sexoRegistro.equals("varon")) {
						valoresH[9] += valor;
					} else {
						valoresM[9] += valor;
					}
					break;
				case 50:
				case 51:
				case 52:
				case 53:
				case 54:
					if (sexoRegistro.equals("varon")) {
						valoresH[10] += valor;
					} else {
						valoresM[10] += valor;
					}
					break;
				case 55:
				case 56:
				case 57:
				case 58:
				case 59:
					if (sexoRegistro.equals("varon")) {
						valoresH[11] += valor;
					} else {
						valoresM[11] += valor;
					}
					break;
				case 60:
				case 61:
				case 62:
				case 63:
				case 64:
					if (sexoRegistro.equals("varon")) {
						valoresH[12] += valor;
					} else {
						valoresM[12] += valor;
					}
					break;
				case 65:
				case 66:
				case 67:
				case 68:
				case 69:
					if (sexoRegistro.equals("varon")) {
						valoresH[13] += valor;
					} else {
						valoresM[13] += valor;
					}
					break;
				case 70:
				case 71:
				case 72:
				case 73:
				case 74:
					if (sexoRegistro.equals("varon")) {
						valoresH[14] += valor;
					} else {
						valoresM[14] += valor;
					}
					break;
				case 75:
				case 76:
				case 77:
				case 78:
				case 79:
					if (sexoRegistro.equals("varon")) {
						valoresH[15] += valor;
					} else {
						valoresM[15] += valor;
					}
					break;
				case 80:
				case 81:
				case 82:
				case 83:
				case 84:
					if (sexoRegistro.equals("varon")) {
						valoresH[16] += valor;
					} else {
						valoresM[16] += valor;
					}
					break;
				default:
					if (sexoRegistro.equals("varon")) {
						valoresH[17] += valor;
					} else {
						valoresM[17] += valor;
					}
					break;
				}
			}
		}

		// Women's counts are negated so that their stacked bars extend below zero on the range
		// axis while men's extend above it, which forms the pyramid. Categories are added from 85+
		// down to 0-4, which fixes their order on the axis, and "Mujeres" becomes series 0 because
		// it is added first.
		dataset.addValue(valoresM[17] * -1, "Mujeres", "85+");
		dataset.addValue(valoresM[16] * -1, "Mujeres", "80-84");
		dataset.addValue(valoresM[15] * -1, "Mujeres", "75-79");
		dataset.addValue(valoresM[14] * -1, "Mujeres", "70-74");
		dataset.addValue(valoresM[13] * -1, "Mujeres", "65-69");
		dataset.addValue(valoresM[12] * -1, "Mujeres", "60-64");
		dataset.addValue(valoresM[11] * -1, "Mujeres", "55-59");
		dataset.addValue(valoresM[10] * -1, "Mujeres", "50-54");
		dataset.addValue(valoresM[9] * -1, "Mujeres", "45-49");
		dataset.addValue(valoresM[8] * -1, "Mujeres", "40-44");
		dataset.addValue(valoresM[7] * -1, "Mujeres", "35-39");
		dataset.addValue(valoresM[6] * -1, "Mujeres", "30-34");
		dataset.addValue(valoresM[5] * -1, "Mujeres", "25-29");
		dataset.addValue(valoresM[4] * -1, "Mujeres", "20-24");
		dataset.addValue(valoresM[3] * -1, "Mujeres", "15-19");
		dataset.addValue(valoresM[2] * -1, "Mujeres", "10-14");
		dataset.addValue(valoresM[1] * -1, "Mujeres", "5-9");
		dataset.addValue(valoresM[0] * -1, "Mujeres", "0-4");

		dataset.addValue(valoresH[17], "Varones", "85+");
		dataset.addValue(valoresH[16], "Varones", "80-84");
		dataset.addValue(valoresH[15], "Varones", "75-79");
		dataset.addValue(valoresH[14], "Varones", "70-74");
		dataset.addValue(valoresH[13], "Varones", "65-69");
		dataset.addValue(valoresH[12], "Varones", "60-64");
		dataset.addValue(valoresH[11], "Varones", "55-59");
		dataset.addValue(valoresH[10], "Varones", "50-54");
		dataset.addValue(valoresH[9], "Varones", "45-49");
		dataset.addValue(valoresH[8], "Varones", "40-44");
		dataset.addValue(valoresH[7], "Varones", "35-39");
		dataset.addValue(valoresH[6], "Varones", "30-34");
		dataset.addValue(valoresH[5], "Varones", "25-29");
		dataset.addValue(valoresH[4], "Varones", "20-24");
		dataset.addValue(valoresH[3], "Varones", "15-19");
		dataset.addValue(valoresH[2], "Varones", "10-14");
		dataset.addValue(valoresH[1], "Varones", "5-9");
		dataset.addValue(valoresH[0], "Varones", "0-4");

		// Creación del gráfico de barras
		JFreeChart chart = ChartFactory.createStackedBarChart(title, "Edad",
				"Individuos", dataset, PlotOrientation.HORIZONTAL, true, true,
				false);

		// Modificar gráfico
		CategoryPlot plot = (CategoryPlot) chart.getPlot();

		CategoryAxis domainAxis = plot.getDomainAxis();
		// A 5% category margin keeps the gaps between the 18 age bars narrow, so the bars
		// themselves stay wide.
		domainAxis.setCategoryMargin(0.05);

		BarRenderer renderer = (BarRenderer) plot.getRenderer();
		renderer.setSeriesPaint(0, colorEdadM);
		// Series indices follow the order in which series were added: 0 is "Mujeres" and 1 is
		// "Varones".
		renderer.setSeriesPaint(1, colorEdadH);
		renderer.setBarPainter(new StandardBarPainter());

		ResultadoConsulta miResultadoConsulta = new ResultadoConsulta();
		miResultadoConsulta.setChart(chart);

		// Sumar todos los valores de la consulta
		int poblacionCons = 0;
		// The sum uses the positive arrays rather than the negated dataset values, so women add to
		// the total; for example, 300 men and 320 women give 620.
		for (int i = 0; i < valoresH.length; i++) {
			poblacionCons += valoresH[i];
		}
		for (int i = 0; i < valoresM.length; i++) {
			poblacionCons += valoresM[i];
		}
		miResultadoConsulta.setPoblacionConsulta(poblacionCons);

		/*
		 * Se realiza una consulta para obtener la población total sin tener en
		 * cuenta ningún atributo
		 */
		if (poblacion == -1) {
			poblacion = consultaPoblacionTotal();
		}
		miResultadoConsulta.setPoblacion(poblacion);

		return miResultadoConsulta;
	}

	/**
	 * Charts the filtered population by education level as vertical bars, filtering by sexo,
	 * procedencia and edad. No education filter is ever sent, because education is the breakdown
	 * being charted.
	 */
	protected ResultadoConsulta consultaEstudios(int distrito, int seccion,
			String zona, String sexo, String procedencia, String edad) {
		// Título de la gráfica
		String title = "Estudios ";

		// Comprobar distrito / seccion / zona / global
		if (distrito != -1) {
			title += "Distrito " + distrito;
			if (seccion != -1) {
				title += ", Sección " + seccion;
			}
		} else if (zona != null) {
			title += "Zona " + zona;
		} else {
			title += "Valladolid";
		}

		// Dataset con los datos
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();

		// Identificador de tipo de consulta a la API PHP
		String tipo = "estudios";

		// Parámetros para la API
		String miSexo = null;
		String miNacional = null;
		String miExtranjero = null;
		String miEdad = null;
		boolean miEspanha = false;
		String miEstudios = null;
		int miDistrito = distrito;
		int miSeccion = seccion;
		String miZona = zona;

		/*
		 * Formamos los parámetros para la API según la entrada de la función de
		 * consulta
		 */
		switch (procedencia) {
		// Origin labels map to nac, extr or esp exactly as in the other queries.
		case "Castilla y León":
			miNacional = "CYL";
			break;
		case "Castilla-La Mancha":
			miNacional = "CLM";
			break;
		case "Extremadura":
			miNacional = "EXT";
			break;
		case "Andalucía":
			miNacional = "AND";
			break;
		case "Región de Murcia":
			miNacional = "MUR";
			break;
		case "Comunidad Valenciana":
			miNacional = "VAL";
			break;
		case "Cataluña":
			miNacional = "CAT";
			break;
		case "Aragón":
			miNacional = "ARA";
			break;
		case "Navarra":
			miNacional = "NAV";
			break;
		case "País Vasco":
			miNacional = "PVA";
			break;
		case "La Rioja":
			miNacional = "RIO";
			break;
		case "Cantabria":
			miNacional = "CBR";
			break;
		case "Principado de Asturias":
			miNacional = "AST";
			break;
		case "Galicia":
			miNacional = "GAL";
			break;
		case "Comunidad de Madrid":
			miNacional = "MAD";
			break;
		case "Baleares":
			miNacional = "BAL";
			break;
		case "Canarias":
			miNacional = "CAN";
			break;
		case "Melilla":
			miNacional = "MEL";
			break;
		case "Ceuta":
			miNacional = "CEU";
			break;
		case "Europa":
			miExtranjero = "EURO";
			break;
		case "África":
			miExtranjero = "AFRI";
			break;
		case "América del Norte":
			miExtranjero = "AMNO";
			break;
		case "América Central":
			miExtranjero = "AMCE";
			break;
		case "América del Sur":
			miExtranjero = "AMSU";
			break;
		case "Asia":
			miExtranjero = "ASIA";
			break;
		case "Oceanía":
			miExtranjero = "OCEA";
			break;
		case "Apátrida":
			miExtranjero = "APAT";
			break;
		case "España":
			miEspanha = true;
			break;
		}

		switch (edad) {

		case "Todos":
			break;

		case "85+":
			miEdad = "+85";
			break;

		default:
			miEdad = edad;
			break;

		}

		switch (sexo) {
		case "Varón":
			miSexo = "varon";
			break;
		case "Todos":
			break;
		default:
			miSexo = "mujer";
			break;
		}

		// Sin estudios; Estudios Primarios; Enseñanza Profesional
		// (2º Grado; Segundo Ciclo); Enseñanza Secundaria (Primer Ciclo);
		// Enseñanza Profesional Superior; Enseñanza Secundaria (Segundo Ciclo)
		// Estudios Universitarios o Superiores; Desconocido
		int valores[] = new int[8];

		/*
		 * Formateamos la consulta de forma que sea compatible con la que recibe
		 * la API
		 */
		String miResultado = enviarDatos(tipo, miSexo, miNacional,
				miExtranjero, miEdad, miEspanha, miEstudios, miDistrito,
				miSeccion, miZona);

		/*
		 * El resultado obtenido de la API debe eliminar los últimos dos
		 * caracteres por ser espacios vacíos
		 */
		if (miResultado.length() > 2) {
			miResultado = miResultado.substring(0, miResultado.length() - 2);
		}

		// Separar los valores y adjudicarlos de forma correcta
		String datos[] = miResultado.split("@");

		// The API names levels in capital letters with its own spelling, and each name is matched
		// exactly. For example, "UNIVERSITARIOS O SUPERIORES#75" stores 75 in slot 6, and
		// unmatched names are ignored.
		for (int est = 0; est < datos.length; est++) {
			String datosConsulta[] = datos[est].split("#");

			switch (datosConsulta[0]) {
			case "SIN ESTUDIOS":
				valores[0] = Integer.parseInt(datosConsulta[1]);
				break;
			case "ESTUDIOS PRIMARIOS":
				valores[1] = Integer.parseInt(datosConsulta[1]);
				break;
			case "ENSEÑANZA PROFESIONAL 2 GRADO (2 CICLO)":
				valores[2] = Integer.parseInt(datosConsulta[1]);
				break;
			case "ENSEÑANZA SECUNDARIA (1 CICLO)":
				valores[3] = Integer.parseInt(datosConsulta[1]);
				break;
			case "ENSEÑANZA PROFESIONAL SUPERIOR":
				valores[4] = Integer.parseInt(datosConsulta[1]);
				break;
			case "ENSEÑANZA SECUNDARIA (2 CICLO)":
				valores[5] = Integer.parseInt(datosConsulta[1]);
				break;
			case "UNIVERSITARIOS O SUPERIORES":
				valores[6] = Integer.parseInt(datosConsulta[1]);
				break;
			case "DESCONOCIDO":
				valores[7] = Integer.parseInt(datosConsulta[1]);
				break;
			}
		}

		// The bar labels reuse the education labels that the other queries accept as filter input.
		dataset.addValue(valores[0], "Población", "Sin estudios");
		dataset.addValue(valores[1], "Población", "Estudios Primarios");
		dataset.addValue(valores[2], "Población",
				"Enseñanza Profesional de 2º Grado (Segundo Ciclo)");
		dataset.addValue(valores[3], "Población",
				"Enseñanza Secundaria (Primer Ciclo)");
		dataset.addValue(valores[4], "Población", "Enseñanza Profesional Superior");
		dataset.addValue(valores[5], "Población",
				"Enseñanza Secundaria (Segundo Ciclo)");
		dataset.addValue(valores[6], "Población",
				"Estudios Universitarios o superiores");
		dataset.addValue(valores[7], "Población", "Desconocido");

		// Creación del gráfico de barras
		JFreeChart chart = ChartFactory.createBarChart(title, null, "Población",
				dataset, PlotOrientation.VERTICAL, false, true, false);

		// Modificar gráfico
		CategoryPlot plot = (CategoryPlot) chart.getPlot();

		CategoryAxis domainAxis = plot.getDomainAxis();
		domainAxis.setCategoryLabelPositions(CategoryLabelPositions.UP_45);

		BarRenderer renderer = (BarRenderer) plot.getRenderer();
		renderer.setSeriesPaint(0, colorEstudios);
		renderer.setBarPainter(new StandardBarPainter());

		ResultadoConsulta miResultadoConsulta = new ResultadoConsulta();
		miResultadoConsulta.setChart(chart);

		// Sumar todos los valores de la consulta
		int poblacionCons = 0;
		for (int i = 0; i < valores.length; i++) {
			poblacionCons += valores[i];
		}
		miResultadoConsulta.setPoblacionConsulta(poblacionCons);

		/*
		 * Se realiza una consulta para obtener la población total sin tener en
		 * cuenta ningún atributo
		 */
		if (poblacion == -1) {
			poblacion = consultaPoblacionTotal();
		}
		miResultadoConsulta.setPoblacion(poblacion);

		return miResultadoConsulta;
	}

	/**
	 * Sends query type "count" with every filter unset, so the request body is just "tipo=count".
	 * The reply must be a bare integer followed by two trailing characters; anything else makes
	 * Integer.parseInt throw NumberFormatException, and poblacion then stays -1.
	 */
	private int consultaPoblacionTotal() {
		/*
		 * El tipo de consulta "count" devuelve la población total sin filtros
		 */
		String miResultado = enviarDatos("count", null, null, null, null, false,
				null, -1, -1, null);

		/*
		 * El resultado obtenido de la API debe eliminar los últimos dos
		 * caracteres por ser espacios vacíos
		 */
		if (miResultado.length() > 2) {
			miResultado = miResultado.substring(0, miResultado.length() - 2);
		}

		return Integer.parseInt(miResultado);
	}

	/*
	 * Función encargada de pedir los datos a la API.
	 */
	private String enviarDatos(String tipo, String sexo, String nacional,
			String extranjero, String edad, boolean espanha, String estudios,
			int distrito, int seccion, String zona) {
		// Returns the whole reply body; a failed request throws UncheckedIOException.
		try {
			// Optional fields are appended only when set: null strings, a false espanha and -1
			// numbers are left out, and string values are URL-encoded ("+85" goes as "%2B85"). For
			// example, tipo "edad", sexo "mujer", distrito 3 and seccion 12 give
			// "tipo=edad&sex=mujer&dto=3&sec=12".
			String dataString = "tipo=" + tipo;
			if (sexo != null) {
				dataString += "&sex=" + URLEncoder.encode(sexo, "UTF-8");
			}
			if (nacional != null) {
				dataString += "&nac=" + URLEncoder.encode(nacional, "UTF-8");
			}
			if (extranjero != null) {
				dataString += "&extr=" + URLEncoder.encode(extranjero, "UTF-8");
			}
			if (edad != null) {
				dataString += "&edad=" + URLEncoder.encode(edad, "UTF-8");
			}
			// The esp flag is sent as "esp=1" because it only marks "España" as the origin and has
			// no other value.
			if (espanha) {
				dataString += "&esp=1";
			}
			if (estudios != null) {
				dataString += "&est=" + URLEncoder.encode(estudios, "UTF-8");
			}
			// distrito and seccion are checked separately, so a section is sent even when no
			// district is set.
			if (distrito != -1) {
				dataString += "&dto=" + distrito;
			}
			if (seccion != -1) {
				dataString += "&sec=" + seccion;
			}
			if (zona != null) {
				dataString += "&zona=" + URLEncoder.encode(zona, "UTF-8");
			}

			/*
			 * Conectar con la API de acceso al padrón
			 */

			URL url = new URL(phpURL);
			// setDoOutput(true) lets the connection carry a request body; for an HTTP URL this
			// sends the form as a POST. The body must be written and its writer closed before
			// getInputStream is called, because that call sends the request and waits for the
			// reply.
			URLConnection conn = url.openConnection();
			conn.setDoOutput(true);
			try (OutputStreamWriter wr = new OutputStreamWriter(
					conn.getOutputStream())) {
				wr.write(dataString);
				wr.flush();
			}

			// readLine strips line terminators, so the lines of a multi-line reply are joined with
			// no separator; for example, "a#1@" and "b#2" on two lines become "a#1@b#2".
			String tmp = "";
			String linea;

			try (BufferedReader rd = new BufferedReader(new InputStreamReader(
					conn.getInputStream()))) {
				while ((linea = rd.readLine()) != null) {
					tmp += linea;
				}
			}

			return tmp;

		} catch (IOException ex) {
			// An unreachable API or an HTTP error reaches the calling consulta* method, which
			// then builds no chart.
			throw new UncheckedIOException(ex);
		}
	}
}
