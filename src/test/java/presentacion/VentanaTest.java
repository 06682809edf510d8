/*
 * Drives the whole window on the Swing event thread: each test builds a Ventana in a JFrame as
 * Principal does, then selects combo items, clicks buttons and dispatches mouse events on the map
 * panels. It checks the request bodies recorded by ServidorPadron together with chart titles and
 * label texts. Private components are reached by reflection through campo, so the field names used
 * here must match Ventana's. Every UI call goes through enEDT and blocks until done, which lets an
 * assertion read a query's result right after the action that started it. The server's default
 * sexo, estudios and edad answers give 50 of 1000, hence the repeated 5.00 % texts.
 */
package presentacion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartPanel;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import negocio.ServidorPadron;

/*
 * Los trabajos de la ventana, con Ventana, Controlador y Padron unidos como en init, contra
 * el servidor de las pruebas: se eligen desplegables, se pulsan botones y se mueve el ratón
 * sobre los mapas como lo haría el usuario.
 */
class VentanaTest {
	private ServidorPadron servidor;
	private Ventana ventana;
	private JFrame marco;

	@BeforeEach
	void abre() throws Exception {
		// String.format in Controlador.descripcion follows the default locale; ROOT fixes the
		// decimal point, so the texts read 5.00 and not 5,00.
		Locale.setDefault(Locale.ROOT);
		// Created before init because it sets padron.url, which Padron reads when it is created.
		servidor = new ServidorPadron();
		enEDT(() -> {
			ventana = new Ventana();
			marco = new JFrame();
			marco.setSize(1220, 850);
			marco.add(ventana);
			ventana.init();
			ventana.start();
			marco.setVisible(true);
		});
	}

	@AfterEach
	void cierra() throws Exception {
		enEDT(() -> marco.dispose());
		servidor.para();
	}

	private static void enEDT(Runnable accion) throws Exception {
		SwingUtilities.invokeAndWait(accion);
	}

	/**
	 * invokeAndWait only takes a Runnable, so the Callable runs inside one and its checked
	 * exceptions are rethrown unchecked; invokeAndWait then reports them wrapped in an
	 * InvocationTargetException, and the AtomicReference carries the value back to the test
	 * thread.
	 */
	private static <T> T enEDT(Callable<T> accion) throws Exception {
		AtomicReference<T> valor = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				valor.set(accion.call());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		return valor.get();
	}

	@SuppressWarnings("unchecked")
	private <T> T campo(String nombre) throws Exception {
		java.lang.reflect.Field campo = Ventana.class.getDeclaredField(nombre);
		campo.setAccessible(true);
		return (T) campo.get(ventana);
	}

	/**
	 * Espera a que el repintado de la ventana deje la condición cumplida.
	 */
	private static void esperar(BooleanSupplier condicion) throws Exception {
		// Up to 100 checks 50 ms apart, about five seconds, each evaluated on the event thread;
		// the final assertTrue fails if the condition never became true.
		for (int i = 0; i < 100 && !enEDT(condicion::getAsBoolean); i++)
			Thread.sleep(50);
		assertTrue(enEDT(condicion::getAsBoolean));
	}

	private void elige(String combo, Object valor) throws Exception {
		JComboBox<?> desplegable = campo(combo);
		// setSelectedItem fires the combo's item events within this same event-thread call, so any
		// query that a listener starts has finished when elige returns.
		enEDT(() -> desplegable.setSelectedItem(valor));
	}

	private void pulsa(String boton) throws Exception {
		JButton b = campo(boton);
		// A disabled button's doClick fires no action, so the click first waits for the button to
		// be enabled.
		esperar(b::isEnabled);
		enEDT(() -> b.doClick());
	}

	private String titulo(String grafica) throws Exception {
		ChartPanel panel = campo(grafica);
		// Returns null when the panel holds no chart, which is how the tests see that a chart was
		// cleared.
		return enEDT(() -> panel.getChart() == null ? null : panel.getChart().getTitle().getText());
	}

	private String texto(String etiqueta) throws Exception {
		JLabel label = campo(etiqueta);
		return enEDT(label::getText);
	}

	/**
	 * Un punto del poligono i que no está en ninguno anterior, o, con i = -1, fuera de todos.
	 */
	private static Point punto(Polygon[] poligonos, int i) {
		// Scans column by column and, for each point, takes the first polygon that contains it, as
		// Controlador.poligono does with the lowest index, so a click at the returned point
		// resolves to i even where polygons overlap; with i = -1 the first point outside all of
		// them is returned.
		for (int x = 0; x < 510; x++)
			for (int y = 0; y < 706; y++) {
				int primero = -1;
				for (int j = 0; j < poligonos.length && primero == -1; j++)
					if (poligonos[j].contains(x, y))
						primero = j;
				if (primero == i)
					return new Point(x, y);
			}
		// Reached when no scanned point resolves to i, for example a polygon that lies wholly
		// under earlier ones.
		throw new AssertionError("sin punto para " + i);
	}

	private void raton(String panel, int tipo, int poligono) throws Exception {
		Component mapa = campo(panel);
		// Any panel name other than polygonPanelDistrito uses the zone polygons.
		Polygon[] poligonos = panel.equals("polygonPanelDistrito") ? ventana.getDistritoPolygons() : ventana.getZonaEstPolygons();
		Point p = punto(poligonos, poligono);
		// The event goes straight to the panel with a click count of 1 and no modifiers, so it
		// reaches the panel's mouse listeners without a real pointer.
		enEDT(() -> mapa.dispatchEvent(new MouseEvent(mapa, tipo, System.currentTimeMillis(), 0, p.x, p.y, 1, false)));
	}

	@Test
	void consultaDeValladolid() throws Exception {
		JButton consultar = campo("btnConsultarVA");
		JComboBox<?> compararDto = campo("comboDto1VA");
		esperar(() -> !consultar.isEnabled());
		elige("comboTipoDistribucionVA", "Edad");
		elige("comboSexoVA", "Mujer");
		pulsa("btnConsultarVA");

		// Only the sex filter was changed, so only sex=mujer follows the type; the server's edad
		// answer 30+20 gives 50 of 1000.
		assertEquals("tipo=edad&sex=mujer", servidor.ultima());
		assertEquals("Edad Valladolid", titulo("chartGeneralVA"));
		assertEquals("Valladolid: 50 de 1000 habitantes (5.00 %)", texto("lblInfoVA"));
		assertEquals("Edad", ventana.getComparaVATipo());
		esperar(compararDto::isEnabled);

		// Sin la API, la consulta avisa del fallo y no da ceros por resultado.
		servidor.para();
		elige("comboSexoVA", "Varón");
		// invokeLater rather than enEDT, because the error dialog is modal and would block
		// invokeAndWait until it is closed; the test waits for the dialog to show and then
		// disposes it.
		SwingUtilities.invokeLater(consultar::doClick);
		esperar(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof JDialog && w.isShowing()));
		enEDT(() -> Arrays.stream(Window.getWindows()).filter(w -> w instanceof JDialog).forEach(Window::dispose));
		// The label keeps its previous text because the exception skips the updates in
		// actionPerformed.
		assertEquals("Valladolid: 50 de 1000 habitantes (5.00 %)", texto("lblInfoVA"));

		elige("comboTipoDistribucionVA", "-- Seleccionar --");
		esperar(() -> !consultar.isEnabled());
	}

	@Test
	void cadaTipoLlamaASuConsultaConLosParametrosDeSuFirma() throws Exception {
		elige("comboSexoVA", "Varón");
		elige("comboProcedenciaVA", "Castilla y León");
		elige("comboEstudiosVA", "Sin estudios");
		elige("comboEdadVA", "0-4");
		// The four filters are set once; each type then sends all of them except its own
		// dimension, and both procedencia types drop nac.
		for (String tipo : new String[]{"Sexo", "Procedencia (Nac.)", "Procedencia (Extr.)", "Estudios", "Edad"}) {
			elige("comboTipoDistribucionVA", tipo);
			pulsa("btnConsultarVA");
		}
		assertEquals(List.of("tipo=sexo&nac=CYL&edad=0-4&est=SINES",
				"tipo=nacional&sex=varon&edad=0-4&est=SINES",
				"tipo=extranjero&sex=varon&edad=0-4&est=SINES",
				"tipo=estudios&sex=varon&nac=CYL&edad=0-4",
				"tipo=edad&sex=varon&nac=CYL&est=SINES"), servidor.consultas());
	}

	@Test
	void comparacionesDeValladolid() throws Exception {
		elige("comboTipoDistribucionVA", "Sexo");
		// The Sexo query also sets the type that both comparison combos reuse.
		pulsa("btnConsultarVA");
		// comparaVA takes the number or zone name after the prefix; an upper combo fills
		// chartSupVA and a lower one fills chartInfVA.
		elige("comboDto1VA", "Distrito 2");
		elige("comboZE2VA", "Zona 8B");

		assertEquals(List.of("tipo=sexo", "tipo=sexo&dto=2", "tipo=sexo&zona=8B"), servidor.consultas());
		assertEquals("Sexo Distrito 2", titulo("chartSupVA"));
		assertEquals("Distrito 2: 50 de 1000 habitantes (5.00 %)", texto("lblCompararSupVA"));
		assertEquals("Sexo Zona 8B", titulo("chartInfVA"));
		assertEquals("Zona 8B: 50 de 1000 habitantes (5.00 %)", texto("lblCompararInfVA"));

		// Una nueva consulta vuelve las comparaciones al marcador, que no consulta nada.
		pulsa("btnConsultarVA");
		// The three earlier bodies plus the new query's make 4; resetting the comparisons adds
		// none.
		assertEquals(4, servidor.consultas().size());
		assertNull(titulo("chartSupVA"));
		assertNull(titulo("chartInfVA"));
	}

	@Test
	void elRatonResaltaElPoligonoQueTieneDebajo() throws Exception {
		PolygonPanel distritos = campo("polygonPanelDistrito");
		PolygonPanel zonas = campo("polygonPanelZonaEst");
		raton("polygonPanelDistrito", MouseEvent.MOUSE_MOVED, 4);
		// Index 42 comes after the 42 numbered zones, so it is the first zone named with a B.
		raton("polygonPanelZonaEst", MouseEvent.MOUSE_MOVED, 42);
		assertEquals(4, distritos.getEncima());
		assertEquals(42, zonas.getEncima());

		// Outside every polygon poligono gives -1, and mouseMoved passes it on, which clears the
		// highlight.
		raton("polygonPanelDistrito", MouseEvent.MOUSE_MOVED, -1);
		assertEquals(-1, distritos.getEncima());
	}

	@Test
	void clicEnLosMapas() throws Exception {
		// Index 2 is shown as Distrito 3, and seccionesDistrito[2] = 3 gives Todas plus sections 1
		// to 3.
		raton("polygonPanelDistrito", MouseEvent.MOUSE_CLICKED, 2);
		JComboBox<?> secciones = campo("comboSeccionDto");
		JComboBox<?> generalDto = campo("comboDatoGeneralDto");
		assertEquals(2, ventana.getDistritoClicked());
		assertEquals("<html>Distrito 3</html>", texto("infoDistritoLabel"));
		assertTrue(enEDT(generalDto::isEnabled));
		assertEquals(List.of("Todas", "1", "2", "3"), enEDT(() -> {
			List<Object> elementos = new java.util.ArrayList<>();
			for (int i = 0; i < secciones.getItemCount(); i++)
				elementos.add(secciones.getItemAt(i));
			return elementos;
		}));

		// Un clic nuevo vuelve la Información General a su marcador y fuera de todo no cambia nada.
		elige("comboDatoGeneralDto", "Sexo");
		raton("polygonPanelDistrito", MouseEvent.MOUSE_CLICKED, 5);
		assertEquals(0, enEDT(generalDto::getSelectedIndex));
		assertNull(titulo("chartComparaDto1"));
		// mouseClicked returns early when no polygon contains the point, so index 5 stays
		// selected.
		raton("polygonPanelDistrito", MouseEvent.MOUSE_CLICKED, -1);
		assertEquals(5, ventana.getDistritoClicked());

		raton("polygonPanelZonaEst", MouseEvent.MOUSE_CLICKED, 42);
		JComboBox<?> generalZE = campo("comboDatoGeneralZE");
		assertEquals(42, ventana.getZonaEstClicked());
		// nombreZona maps index 42 to the first entry of zonasB.
		assertEquals("<html>Zona 8B</html>", texto("infoZonaEstLabel"));
		assertTrue(enEDT(generalZE::isEnabled));
	}

	@Test
	void informacionGeneralYComparacionDelDistrito() throws Exception {
		raton("polygonPanelDistrito", MouseEvent.MOUSE_CLICKED, 2);
		elige("comboDatoGeneralDto", "Sexo");
		JComboBox<?> comparar = campo("comboCompararDto");
		// The clicked index 2 is queried as dto=3.
		assertEquals("Sexo Distrito 3", titulo("chartComparaDto1"));
		assertEquals("Distrito 3: 50 de 1000 habitantes (5.00 %)", texto("labelComparaDto1"));
		assertEquals(12, enEDT(comparar::getItemCount));
		esperar(comparar::isEnabled);

		elige("comboCompararDto", "Distrito 5");
		assertEquals("Sexo Distrito 5", titulo("chartComparaDto2"));
		assertEquals("Distrito 5: 50 de 1000 habitantes (5.00 %)", texto("labelComparaDto2"));
		assertEquals(List.of("tipo=sexo&dto=3", "tipo=sexo&dto=5"), servidor.consultas());

		// The comparison marker clears only the second chart and its text; the general marker
		// below clears both charts and both texts.
		elige("comboCompararDto", "-- Seleccionar --");
		assertNull(titulo("chartComparaDto2"));
		assertEquals("", texto("labelComparaDto2"));
		elige("comboCompararDto", "Distrito 5");
		elige("comboDatoGeneralDto", "-- Seleccionar --");
		assertNull(titulo("chartComparaDto1"));
		assertNull(titulo("chartComparaDto2"));
		assertEquals("", texto("labelComparaDto1"));
	}

	@Test
	void informacionGeneralYComparacionDeLaZona() throws Exception {
		raton("polygonPanelZonaEst", MouseEvent.MOUSE_CLICKED, 42);
		elige("comboDatoGeneralZE", "Estudios");
		// comparaZE takes the zone name after the Zona prefix, so this sends zona=12.
		elige("comboCompararZE", "Zona 12");

		assertEquals(List.of("tipo=estudios&zona=8B", "tipo=estudios&zona=12"), servidor.consultas());
		assertEquals("Estudios Zona 8B", titulo("chartComparaZE1"));
		assertEquals("Zona 8B: 50 de 1000 habitantes (5.00 %)", texto("labelComparaZE1"));
		assertEquals("Estudios Zona 12", titulo("chartComparaZE2"));
		assertEquals("Zona 12: 50 de 1000 habitantes (5.00 %)", texto("labelComparaZE2"));
	}

	@Test
	void consultaDelDistrito() throws Exception {
		JButton consultar = campo("btnConsultarDto");
		elige("comboTipoDistribucionDto", "Estudios");
		// Sleeps because esperar can only wait for a condition to become true; here the button
		// must stay disabled while no district is chosen.
		Thread.sleep(300);
		assertFalse(enEDT(consultar::isEnabled));

		raton("polygonPanelDistrito", MouseEvent.MOUSE_CLICKED, 2);
		// Section 2 is sent as sec=2 after dto=3; choosing Todas later maps to -1 and drops sec.
		elige("comboSeccionDto", "2");
		elige("comboSexoDto", "Mujer");
		pulsa("btnConsultarDto");
		assertEquals("tipo=estudios&sex=mujer&dto=3&sec=2", servidor.ultima());
		assertEquals("Estudios Distrito 3, Sección 2", titulo("chartConsultaDto"));
		assertEquals("Distrito 3, Sección 2: 50 de 1000 habitantes (5.00 %)", texto("labelDescConsultaDto"));

		elige("comboSeccionDto", "Todas");
		pulsa("btnConsultarDto");
		assertEquals("tipo=estudios&sex=mujer&dto=3", servidor.ultima());
	}

	@Test
	void consultaDeLaZona() throws Exception {
		raton("polygonPanelZonaEst", MouseEvent.MOUSE_CLICKED, 42);
		elige("comboTipoDistribucionZE", "Sexo");
		pulsa("btnConsultarZE");
		// A zone query sends neither dto nor sec.
		assertEquals("tipo=sexo&zona=8B", servidor.ultima());
		assertEquals("Sexo Zona 8B", titulo("chartConsultaZE"));
		assertEquals("Zona 8B: 50 de 1000 habitantes (5.00 %)", texto("labelDescConsultaZE"));
	}
}
