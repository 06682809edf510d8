/*
 * Runs Padron against a fresh local ServidorPadron for each test, so every query goes over HTTP to
 * a server that records each request body and answers with a fixed text per tipo. The tests pin
 * the exact body built from each set of filters, how each response shape maps onto chart columns
 * and the query's population, and how the city total from tipo=count feeds getPoblacion and
 * getPorcentaje. The server is created first because it sets the padron.url property that Padron
 * reads when created.
 */
package negocio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.UncheckedIOException;
import java.util.List;

import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.data.category.CategoryDataset;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/*
 * Reglas de Padron: el cuerpo de cada consulta según sus filtros, la lectura de cada forma
 * de respuesta, la población total y el porcentaje.
 */
class PadronTest {
	private ServidorPadron servidor;
	private Padron padron;

	@BeforeEach
	void inicia() throws Exception {
		servidor = new ServidorPadron();
		padron = new Padron();
	}

	@AfterEach
	void para() {
		servidor.para();
	}

	/**
	 * Casts to CategoryPlot, so it only fits the bar-style results; the sexo result is a pie and
	 * is read through PiePlot instead.
	 */
	private static CategoryDataset datos(ResultadoConsulta resultado) {
		return ((CategoryPlot) resultado.getChart().getPlot()).getDataset();
	}

	@Test
	void cadaConsultaEnviaSusFiltros() {
		padron.consultaSexo(3, 12, null, "Castilla y León", "Sin estudios", "85+");
		padron.consultaEstudios(-1, -1, "8B", "Varón", "España", "20-24");
		padron.consultaEdad(-1, -1, null, "Mujer", "Europa", "Todos");
		padron.consultaProcedencia(-1, -1, null, "Todos", "Desconocido", "Todos", Padron.TipoProcedencia.NACIONAL);
		padron.consultaProcedencia(5, -1, null, "Todos", "Todos", "0-4", Padron.TipoProcedencia.EXTRANJERA);

		assertEquals(List.of("tipo=sexo&nac=CYL&edad=%2B85&est=SINES&dto=3&sec=12",
				"tipo=estudios&sex=varon&edad=20-24&esp=1&zona=8B",
				"tipo=edad&sex=mujer&extr=EURO",
				"tipo=nacional&est=DESCO",
				"tipo=extranjero&edad=0-4&dto=5"), servidor.consultas());
	}

	@Test
	void procedenciaNacionalLeeSusVeintiunHuecos() {
		// Entries are name#count joined by @ with two trailing spaces; Islas Baleares lands in the
		// Baleares column, the unlisted Galicia reads 0, and Otra matches no column, so its 100 is
		// not counted: 5+3+1+7+2 = 18.
		servidor.respuestas.put("nacional", "Andalucía#5@Islas Baleares#3@Melilla#1@Extranjero#7@Desconocida#2@Otra#100  ");
		ResultadoConsulta resultado = padron.consultaProcedencia(-1, -1, null, "Todos", "Todos", "Todos",
				Padron.TipoProcedencia.NACIONAL);

		CategoryDataset datos = datos(resultado);
		assertEquals(21, datos.getColumnCount());
		assertEquals(3, datos.getValue("Población", "Baleares").intValue());
		assertEquals(1, datos.getValue("Población", "Melilla").intValue());
		assertEquals(7, datos.getValue("Población", "Extranjero").intValue());
		assertEquals(0, datos.getValue("Población", "Galicia").intValue());
		assertEquals(18, resultado.getPoblacionConsulta());
	}

	@Test
	void procedenciaExtranjeraLeeSusNueveContinentes() {
		// Each four-letter code fills one continent column, and the total is 1+2+...+9 = 45.
		servidor.respuestas.put("extranjero", "EURO#1@AFRI#2@AMNO#3@AMCE#4@AMSU#5@ASIA#6@OCEA#7@APAT#8@DESC#9  ");
		ResultadoConsulta resultado = padron.consultaProcedencia(-1, -1, null, "Todos", "Todos", "Todos",
				Padron.TipoProcedencia.EXTRANJERA);

		CategoryDataset datos = datos(resultado);
		assertEquals(9, datos.getColumnCount());
		assertEquals(3, datos.getValue("Población", "América del Norte").intValue());
		assertEquals(8, datos.getValue("Población", "Apátrida").intValue());
		assertEquals(9, datos.getValue("Población", "Desconocida").intValue());
		assertEquals(45, resultado.getPoblacionConsulta());
	}

	@Test
	void estudiosLeeSusOchoNiveles() {
		// Only five of the eight levels appear; the raw upper-case labels map to display names,
		// and 1+2+3+4+5 = 15.
		servidor.respuestas.put("estudios", "SIN ESTUDIOS#1@ENSEÑANZA PROFESIONAL 2 GRADO (2 CICLO)#2"
				+ "@ENSEÑANZA SECUNDARIA (1 CICLO)#3@UNIVERSITARIOS O SUPERIORES#4@DESCONOCIDO#5  ");
		ResultadoConsulta resultado = padron.consultaEstudios(-1, -1, null, "Todos", "Todos", "Todos");

		CategoryDataset datos = datos(resultado);
		assertEquals(8, datos.getColumnCount());
		assertEquals(2, datos.getValue("Población", "Enseñanza Profesional de 2º Grado (Segundo Ciclo)").intValue());
		assertEquals(3, datos.getValue("Población", "Enseñanza Secundaria (Primer Ciclo)").intValue());
		assertEquals(4, datos.getValue("Población", "Estudios Universitarios o superiores").intValue());
		assertEquals(15, resultado.getPoblacionConsulta());
	}

	@Test
	void edadAgrupaEnTramosDeCincoAnhosConLasMujeresEnNegativo() {
		// Entries are age#sex#count: ages 0 and 4 fall in 0-4, 5 in 5-9, 84 in 80-84, and 85 and
		// 100 both in 85+, so there are 17 bands up to 84 plus 85+. Women are stored negative, yet
		// the population adds the plain counts: 3+2+1+4+6+1 = 17.
		servidor.respuestas.put("edad", "0#varon#3@4#mujer#2@5#varon#1@84#mujer#4@85#varon#6@100#mujer#1  ");
		ResultadoConsulta resultado = padron.consultaEdad(-1, -1, null, "Todos", "Todos", "Todos");

		CategoryDataset datos = datos(resultado);
		assertEquals(18, datos.getColumnCount());
		assertEquals(3, datos.getValue("Varones", "0-4").intValue());
		assertEquals(-2, datos.getValue("Mujeres", "0-4").intValue());
		assertEquals(1, datos.getValue("Varones", "5-9").intValue());
		assertEquals(-4, datos.getValue("Mujeres", "80-84").intValue());
		assertEquals(6, datos.getValue("Varones", "85+").intValue());
		assertEquals(-1, datos.getValue("Mujeres", "85+").intValue());
		assertEquals(17, resultado.getPoblacionConsulta());
	}

	@Test
	void sexoLeeVaronesYMujeres() {
		servidor.respuestas.put("sexo", "mujer#20@varon#30  ");
		ResultadoConsulta resultado = padron.consultaSexo(-1, -1, null, "Todos", "Todos", "Todos");

		// Values are read from the pie dataset by label, and 30+20 = 50.
		PiePlot plot = (PiePlot) resultado.getChart().getPlot();
		assertEquals(30, plot.getDataset().getValue("Varones").intValue());
		assertEquals(20, plot.getDataset().getValue("Mujeres").intValue());
		assertEquals(50, resultado.getPoblacionConsulta());
	}

	@Test
	void unaConsultaFallidaNoDaCeros() {
		// The first query runs while the server is up; once it is stopped, the next one must throw
		// rather than return a chart of zeros.
		padron.consultaSexo(-1, -1, null, "Todos", "Todos", "Todos");
		servidor.para();

		assertThrows(UncheckedIOException.class, () -> padron.consultaSexo(-1, -1, null, "Todos", "Todos", "Todos"));
	}

	@Test
	void laPoblacionTotalSePideUnaVezYDaElPorcentaje() {
		// Two queries are made, but tipo=count is requested only once, and the second result still
		// reports 200; the first gives (15+10)/200 = 12.5 %.
		servidor.respuestas.put("count", "200  ");
		servidor.respuestas.put("sexo", "varon#15@mujer#10  ");
		ResultadoConsulta primera = padron.consultaSexo(-1, -1, null, "Todos", "Todos", "Todos");
		ResultadoConsulta segunda = padron.consultaEdad(2, -1, null, "Todos", "Todos", "Todos");

		assertEquals(1, servidor.cuerpos.stream().filter(c -> c.equals("tipo=count")).count());
		assertEquals(200, segunda.getPoblacion());
		assertEquals(12.5, primera.getPorcentaje(), 1e-9);
	}
}
