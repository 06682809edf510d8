package negocio;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.UncheckedIOException;

import javax.swing.JOptionPane;

import presentacion.Ventana;

/*
 * Control de la aplicación: recibe los eventos de los componentes de la ventana, pide
 * los datos al padrón y muestra los resultados.
 */
public class Controlador implements ItemListener, ActionListener, MouseListener, MouseMotionListener{
	
	// Primer elemento de los listados de distritos y zonas estadisticas.
	private static final String SELECCIONAR = "-- Seleccionar --";
	
	// Nombres de las zonas estadisticas de los poligonos 42 a 46.
	private static final String[] zonasB = new String[]{"8B", "12B", "15B", "24B", "36B"};
	
	/**
	 * Número de secciones de cada distrito (índice 0 para el Distrito 1); son las
	 * secciones que contiene stubs/padron.csv.
	 */
	private static final int[] seccionesDistrito = new int[]{5, 4, 3, 8, 4, 7, 6, 5, 4, 6, 7, 8};
	
	private Ventana ventana;
	private Padron padron;
	
	public Controlador(Ventana ventana){
		this.ventana = ventana;
		padron = new Padron();
	}
	
	/**
	 * Cambio de selección en cualquiera de los desplegables con control.
	 */
	@Override
	public void itemStateChanged(ItemEvent e){
		// Solo cuenta la selección del nuevo elemento, no la del que se deja.
		if (e.getStateChange() != ItemEvent.SELECTED) return;
		Object origen = e.getSource();
		String valor = (String) e.getItem();
		
		try {
			if (ventana.isComboComparaDto1VA(origen) || ventana.isComboComparaZE1VA(origen)){
				comparaVA(valor, true);
			} else if (ventana.isComboComparaDto2VA(origen) || ventana.isComboComparaZE2VA(origen)){
				comparaVA(valor, false);
			} else if (ventana.isComboGralDto(origen)){
				datosGeneralesDto(valor);
			} else if (ventana.isComboGralZE(origen)){
				datosGeneralesZE(valor);
			} else if (ventana.isComboComparaDto(origen)){
				comparaDto(valor);
			} else if (ventana.isComboComparaZE(origen)){
				comparaZE(valor);
			}
		} catch (UncheckedIOException ex){
			avisaFallo(ex);
		}
		// Los desplegables de tipo de distribución solo necesitan el repintado.
		ventana.repaint();
	}
	
	/**
	 * Pulsación de uno de los botones de consulta.
	 */
	@Override
	public void actionPerformed(ActionEvent e){
		Object origen = e.getSource();
		
		try {
			if (ventana.isValladolidButton(origen)){
				String tipo = ventana.getTipoConsultaVA();
				ResultadoConsulta resultado = consulta(tipo, -1, -1, null, ventana.getSexoVA(),
						ventana.getProcedenciaVA(), ventana.getEstudiosVA(), ventana.getEdadVA());
				ventana.setChartConsultaVA(resultado.getChart());
				ventana.setTextoConsultaVA(descripcion(-1, -1, null, resultado));
				ventana.setComparaVATipo(tipo);
				ventana.reestableceComparativaVA();
			} else if (ventana.isDistritoConsultaButton(origen)){
				String tipo = ventana.getDistritoTipoConsulta();
				int distrito = ventana.getDistritoClicked() + 1;
				String seccionElegida = ventana.getDistritoSeccion();
				int seccion = seccionElegida.equals("Todas") ? -1 : Integer.parseInt(seccionElegida);
				ResultadoConsulta resultado = consulta(tipo, distrito, seccion, null, ventana.getDistritoSexo(),
						ventana.getDistritoProcedencia(), ventana.getDistritoEstudios(), ventana.getDistritoEdad());
				ventana.setChartConsultaDto(resultado.getChart());
				ventana.setTextoConsultaDto(descripcion(distrito, seccion, null, resultado));
			} else if (ventana.isZonaEstConsultaButton(origen)){
				String tipo = ventana.getZonaEstTipoConsulta();
				String zona = nombreZona(ventana.getZonaEstClicked());
				ResultadoConsulta resultado = consulta(tipo, -1, -1, zona, ventana.getZonaEstSexo(),
						ventana.getZonaEstProcedencia(), ventana.getZonaEstEstudios(), ventana.getZonaEstEdad());
				ventana.setChartConsultaZE(resultado.getChart());
				ventana.setTextoConsultaZE(descripcion(-1, -1, zona, resultado));
			}
		} catch (UncheckedIOException ex){
			avisaFallo(ex);
		}
		ventana.repaint();
	}
	
	/**
	 * Clic sobre un mapa: se selecciona el poligono y se prepara su Información General.
	 */
	@Override
	public void mouseClicked(MouseEvent e){
		if (ventana.isDistritoPanel(e.getSource())){
			int i = poligono(ventana.getDistritoPolygons(), e.getPoint());
			if (i == -1) return;
			ventana.setDistritoClicked(i);
			ventana.setDescripcionDtoLabel("<html>Distrito " + (i + 1) + "</html>");
			ventana.setComboGralDtoEnabled(true);
			ventana.setComboGralDtoValor(0);
			// "Todas" y las secciones del distrito, de la 1 a la última.
			String[] secciones = new String[seccionesDistrito[i] + 1];
			secciones[0] = "Todas";
			for (int s = 1; s < secciones.length; s++)
				secciones[s] = String.valueOf(s);
			ventana.setDesplegableSeccion(secciones);
		} else if (ventana.isZonaEstPanel(e.getSource())){
			int i = poligono(ventana.getZonaEstPolygons(), e.getPoint());
			if (i == -1) return;
			ventana.setZonaEstClicked(i);
			ventana.setDescripcionZELabel("<html>Zona " + nombreZona(i) + "</html>");
			ventana.setComboGralZEEnabled(true);
			ventana.setComboGralZEValor(0);
		}
		ventana.repaint();
	}
	
	/**
	 * Movimiento sobre un mapa: se resalta el poligono que hay bajo el ratón.
	 */
	@Override
	public void mouseMoved(MouseEvent e){
		if (ventana.isDistritoPanel(e.getSource())){
			ventana.setDistritoEncima(poligono(ventana.getDistritoPolygons(), e.getPoint()));
		} else if (ventana.isZonaEstPanel(e.getSource())){
			ventana.setZonaEstEncima(poligono(ventana.getZonaEstPolygons(), e.getPoint()));
		}
		ventana.repaint();
	}
	
	@Override
	public void mousePressed(MouseEvent e){
	}
	
	@Override
	public void mouseReleased(MouseEvent e){
	}
	
	@Override
	public void mouseEntered(MouseEvent e){
	}
	
	@Override
	public void mouseExited(MouseEvent e){
	}
	
	@Override
	public void mouseDragged(MouseEvent e){
	}
	
	/**
	 * Comparación del tipo consultado para Valladolid con un Distrito o Zona Estadistica.
	 * @param valor, el elemento elegido ("Distrito N" o "Zona X").
	 * @param superior, true para la gráfica superior, false para la inferior.
	 */
	private void comparaVA(String valor, boolean superior){
		if (valor.equals(SELECCIONAR)) return;
		int distrito = -1;
		String zona = null;
		if (valor.startsWith("Distrito "))
			distrito = Integer.parseInt(valor.substring("Distrito ".length()));
		else
			zona = valor.substring("Zona ".length());
		String tipo = ventana.getComparaVATipo();
		ResultadoConsulta resultado = consulta(tipo, distrito, -1, zona, ventana.getSexoVA(),
				ventana.getProcedenciaVA(), ventana.getEstudiosVA(), ventana.getEdadVA());
		if (superior){
			ventana.setChartSupVA(resultado.getChart());
			ventana.setTextoSupVA(descripcion(distrito, -1, zona, resultado));
		} else {
			ventana.setChartInfVA(resultado.getChart());
			ventana.setTextoInfVA(descripcion(distrito, -1, zona, resultado));
		}
	}
	
	/**
	 * Información General del Distrito seleccionado para el tipo de distribución elegido.
	 */
	private void datosGeneralesDto(String tipo){
		if (tipo.equals(SELECCIONAR)){
			ventana.setChartCompDto1(null);
			ventana.setChartCompDto2(null);
			ventana.setTextoDatosDto("");
			ventana.setTextoComparaDto("");
			return;
		}
		int actual = ventana.getDistritoClicked();
		ResultadoConsulta resultado = consulta(tipo, actual + 1, -1, null, "Todos", "Todos", "Todos", "Todos");
		ventana.setChartCompDto1(resultado.getChart());
		ventana.setTextoDatosDto(descripcion(actual + 1, -1, null, resultado));
		ventana.setComparaDtoTipo(tipo);
		ventana.setComparaDtoActual(actual);
	}
	
	/**
	 * Información General de la Zona Estadistica seleccionada para el tipo de distribución elegido.
	 */
	private void datosGeneralesZE(String tipo){
		if (tipo.equals(SELECCIONAR)){
			ventana.setChartCompZE1(null);
			ventana.setChartCompZE2(null);
			ventana.setTextoDatosZE("");
			ventana.setTextoComparaZE("");
			return;
		}
		int actual = ventana.getZonaEstClicked();
		String zona = nombreZona(actual);
		ResultadoConsulta resultado = consulta(tipo, -1, -1, zona, "Todos", "Todos", "Todos", "Todos");
		ventana.setChartCompZE1(resultado.getChart());
		ventana.setTextoDatosZE(descripcion(-1, -1, zona, resultado));
		ventana.setComparaZETipo(tipo);
		ventana.setComparaZEActual(actual);
	}
	
	/**
	 * Comparación de la Información General con otro Distrito ("Distrito N").
	 */
	private void comparaDto(String valor){
		if (valor.equals(SELECCIONAR)){
			ventana.setChartCompDto2(null);
			ventana.setTextoComparaDto("");
			return;
		}
		String tipo = ventana.getComparaDtoTipo();
		int distrito = Integer.parseInt(valor.substring("Distrito ".length()));
		ResultadoConsulta resultado = consulta(tipo, distrito, -1, null, "Todos", "Todos", "Todos", "Todos");
		ventana.setChartCompDto2(resultado.getChart());
		ventana.setTextoComparaDto(descripcion(distrito, -1, null, resultado));
	}
	
	/**
	 * Comparación de la Información General con otra Zona Estadistica ("Zona X").
	 */
	private void comparaZE(String valor){
		if (valor.equals(SELECCIONAR)){
			ventana.setChartCompZE2(null);
			ventana.setTextoComparaZE("");
			return;
		}
		String tipo = ventana.getComparaZETipo();
		String zona = valor.substring("Zona ".length());
		ResultadoConsulta resultado = consulta(tipo, -1, -1, zona, "Todos", "Todos", "Todos", "Todos");
		ventana.setChartCompZE2(resultado.getChart());
		ventana.setTextoComparaZE(descripcion(-1, -1, zona, resultado));
	}
	
	/**
	 * Consulta al padrón del tipo de distribución pedido; cada consulta toma los
	 * parámetros que nombra su firma.
	 * @return el resultado, o null si el tipo no es una distribución.
	 */
	private ResultadoConsulta consulta(String tipo, int distrito, int seccion, String zona,
			String sexo, String procedencia, String estudios, String edad){
		switch (tipo){
			case "Sexo":
				return padron.consultaSexo(distrito, seccion, zona, procedencia, estudios, edad);
			case "Procedencia (Nac.)":
				return padron.consultaProcedencia(distrito, seccion, zona, sexo, estudios, edad,
						Padron.TipoProcedencia.NACIONAL);
			case "Procedencia (Extr.)":
				return padron.consultaProcedencia(distrito, seccion, zona, sexo, estudios, edad,
						Padron.TipoProcedencia.EXTRANJERA);
			case "Estudios":
				return padron.consultaEstudios(distrito, seccion, zona, sexo, procedencia, edad);
			case "Edad":
				return padron.consultaEdad(distrito, seccion, zona, sexo, procedencia, estudios);
		}
		return null;
	}
	
	/**
	 * Descripción de una consulta: su población, la población total de Valladolid y el porcentaje.
	 */
	private String descripcion(int distrito, int seccion, String zona, ResultadoConsulta resultado){
		String lugar = "Valladolid";
		if (distrito != -1){
			lugar = "Distrito " + distrito;
			if (seccion != -1)
				lugar += ", Sección " + seccion;
		} else if (zona != null){
			lugar = "Zona " + zona;
		}
		return lugar + ": " + resultado.getPoblacionConsulta() + " de " + resultado.getPoblacion()
				+ " habitantes (" + String.format("%.2f", resultado.getPorcentaje()) + " %)";
	}
	
	/**
	 * Aviso de una consulta que no ha llegado al padrón: las gráficas se quedan como estaban.
	 */
	private void avisaFallo(UncheckedIOException ex){
		JOptionPane.showMessageDialog(ventana, "No se ha podido consultar el padrón: "
				+ ex.getCause().getMessage(), "Padrón", JOptionPane.ERROR_MESSAGE);
	}
	
	/**
	 * Índice del primer poligono que contiene el punto, o -1 si no hay ninguno.
	 */
	private int poligono(Polygon[] poligonos, Point punto){
		for (int i = 0; i < poligonos.length; i++)
			if (poligonos[i].contains(punto))
				return i;
		return -1;
	}
	
	/**
	 * Nombre de la Zona Estadistica del poligono i, sin "Zona " (1 a 42, 8B, 12B, 15B, 24B, 36B).
	 */
	private String nombreZona(int i){
		if (i < 42)
			return String.valueOf(i + 1);
		return zonasB[i - 42];
	}
}
