package presentacion;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import negocio.Controlador;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;

/*
 * Implementación de la ventana de la interfaz de Polígonos 
 */
public class Ventana extends JApplet{
	/**
	 * Applet window that builds every tab with absolute coordinates and forwards all user events
	 * to a single Controlador, which asks the is* methods which component fired.
	 */
	private static final long serialVersionUID = 1L;
	
	// Contenedor base y panel pestañas principal.
	private JPanel contentPane;
	private JTabbedPane tabbedGeneral;
	
	// Pestañas para Distrito y Zona Estadistica
	private JPanel pestanhaDistrito, pestanhaZonaEstad;
	
	// Imagen de los mapas de Distrito y Zonas Estadisticas
	private Image mapaDistrito, mapaZonaEst;
	
	// Pestañas para datos generales por distrito/zona estadistica y consulta por distrito/zona estadistica
	private JTabbedPane tabbedDistrito, tabbedZonaEst;
	private JPanel pestanhaDatosGralesDto, pestanhaConsultaDto;
	private JPanel pestanhaDatosGralesZonaEst, pestanhaConsultaZonaEst;
	
	// PolygonPanel del mapa de Distritos y Zonas Estadisticas, y etiquetas con su mapa
	private PolygonPanel polygonPanelDistrito, polygonPanelZonaEst;
	/**
	 * The picture labels sit at the same bounds as their PolygonPanel, so the map image shows
	 * underneath the drawn polygons.
	 */
	private JLabel infoDistritoLabel, infoZonaEstLabel, picLabelDistrito, picLabelZonaEst;
	
	// Componentes de la pestaña de Consulta por Distrito
	private JPanel panelConsultaDistrito;
	/**
	 * The first entry of every parameter combo is its default selection, because a JComboBox built
	 * from an array selects index 0.
	 */
	private JComboBox<String> comboTipoDistribucionDto, comboSeccionDto, comboSexoDto, comboProcedenciaDto, comboEdadDto;
	/**
	 * WideComboBox is used only for the studies list, whose entries are the longest strings in
	 * this window.
	 */
	private WideComboBox comboEstudiosDto;
	private JLabel lblSeccionDto, lblSexoDto, lblEstudiosDto, lblProcedenciaDto, lblEdadDto;
	private JButton btnConsultarDto;
	private ChartPanel chartConsultaDto;
	private JLabel labelDescConsultaDto;

	// Componentes de la pestaña de Información General del Distrito
	private ChartPanel chartComparaDto1, chartComparaDto2;
	private JLabel labelComparaDto1, labelComparaDto2;
	/**
	 * These are raw JComboBox types, so their getters cast getSelectedItem() to String.
	 */
	private JComboBox comboDatoGeneralDto, comboCompararDto;
	
	// Componentes de la pestaña de Consulta por Zona Estadistica
	private JPanel panelConsultaZonaEst;
	private JComboBox<String> comboTipoDistribucionZE, comboSexoZE, comboProcedenciaZE, comboEdadZE;
	private WideComboBox comboEstudiosZE;
	private JLabel lblSexoZE, lblEstudiosZE, lblProcedenciaZE, lblEdadZE;
	private JButton btnConsultarZE;
	private ChartPanel chartConsultaZE;
	private JLabel labelDescConsultaZE;
	
	// Componentes de la pestaña de Información General de la Zona Estadistica
	private ChartPanel chartComparaZE1, chartComparaZE2;
	private JLabel labelComparaZE1, labelComparaZE2;
	private JComboBox comboDatoGeneralZE, comboCompararZE;
	
	// Componentes para comparar el area general con Distritos y Zonas Estadisticas
	private JPanel pestanhaValladolid;
	private JPanel panelConsultaValladolid;
	private JComboBox<String> comboEdadVA, comboSexoVA, comboProcedenciaVA, comboEstudiosVA, comboTipoDistribucionVA;
	private JButton btnConsultarVA;
	private ChartPanel chartGeneralVA, chartSupVA, chartInfVA;
	private JLabel lblInfoVA, lblCompararSupVA, lblCompararInfVA, lblEstudiosVA, lblSexoVA, lblProcedenciaVA, lblEdadVA; 
	/**
	 * The four comparison combos hold listadoDto or listadoZE, so index 0 is always the "--
	 * Seleccionar --" placeholder.
	 */
	private JComboBox<String> comboDto1VA, comboDto2VA, comboZE2VA, comboZE1VA;
	private JLabel lblCompararDto1VA, lblCompararDto2VA, lblCompararZE2VA, lblCompararZE1VA;
	
	/**
	 * Starts as null, while comparaDtoTipo and comparaZETipo start as an empty string; readers of
	 * getComparaVATipo must handle null.
	 */
	private String tipoConsultaVA;
	/**
	 * True exactly while chartGeneralVA holds a chart; activaNecesariosVA enables the comparison
	 * combos from this flag.
	 */
	private boolean consultaCargadaVA = false;
	
	// Componentes para la pestaña de "Información - Ayuda"
	private JPanel pestanhaInfoAyuda;
	private JLabel lblInfoAyuda, lblInfoParam1, lblInfoParam2, lblInfoDistribucion;
	
	// Listados de los diferentes ComboBox de distritos y zonas estadisticas.
	private String[] listadoZE = new String[]{"-- Seleccionar --", "Zona 1", "Zona 2", "Zona 3", "Zona 4", "Zona 5",
			"Zona 6", "Zona 7", "Zona 8", "Zona 9", "Zona 10", "Zona 11", "Zona 12", "Zona 13", "Zona 14", "Zona 15",
			"Zona 16", "Zona 17", "Zona 18", "Zona 19", "Zona 20", "Zona 21", "Zona 22", "Zona 23", "Zona 24",
			"Zona 25", "Zona 26", "Zona 27", "Zona 28", "Zona 29", "Zona 30", "Zona 31", "Zona 32", "Zona 33",
			"Zona 34", "Zona 35", "Zona 36", "Zona 37", "Zona 38", "Zona 39", "Zona 40", "Zona 41", "Zona 42",
			"Zona 8B", "Zona 12B", "Zona 15B", "Zona 24B", "Zona 36B"};
	/**
	 * Both lists put a placeholder at index 0, so entry i+1 names polygon i. listadoZE ends with
	 * the B zones in the same order as polygons 42 to 46, and
	 * setComparaDtoActual/setComparaZEActual depend on this offset of one.
	 */
	private String[] listadoDto = new String[]{"-- Seleccionar --", "Distrito 1", "Distrito 2", "Distrito 3", "Distrito 4", 
			"Distrito 5", "Distrito 6", "Distrito 7", "Distrito 8", "Distrito 9", "Distrito 10", "Distrito 11", "Distrito 12"};
	
	// Control de la aplicación, recibe los eventos de los componentes de la ventana.
	private Controlador control;
	
	// Control de la comparación que se ha utilizado (Distritos y Zonas Estadisticas)
	private int comparaDtoActual = -1;
	/**
	 * comparaDtoActual and comparaZEActual use -1 for "no comparison yet"; paint enables the
	 * matching comparison combo only once they hold a polygon index.
	 */
	private String comparaDtoTipo = "";
	private int comparaZEActual = -1;
	private String comparaZETipo = "";
	
	// Array de los colores utilizados en los diferentes poligonos, tanto distrito
	// como zona estadistica
	Color[] colorsDistrito;
	/**
	 * Each color array is indexed like its polygon array and must have the same length, because
	 * both are handed together to PolygonPanel.
	 */
	Polygon[] poligonosDistrito;
	Color[] colorsZonaEst;
	Polygon[] poligonosZonaEst;
	
	//Listado de los tipos de distribucion disponibles y de los rangos
	private final String[] tipoDistribucion = new String[]{"-- Seleccionar --", "Sexo", "Procedencia (Nac.)", "Procedencia (Extr.)", "Estudios", "Edad"};
	/**
	 * The order of tipoDistribucion is a contract: the switch statements in activaNecesarios* test
	 * its indices (0 placeholder, 1 sex, 2 and 3 origin, 4 studies, 5 age), so inserting or
	 * reordering entries breaks the enabling rules.
	 */
	private final String[] rangoEdad = new String[]{"Todos", "0-4", "5-9", "10-14", "15-19", "20-24", "25-29", "30-34", "35-39", "40-44", "45-49",
											 "50-54", "55-59", "60-64", "65-69", "70-74", "75-79", "80-84", "85+"};
	private final String[] rangoSexo = new String[]{"Todos", "Varón", "Mujer"};
	private final String[] rangoEstudios = new String[]{"Todos", "Sin estudios", "Estudios Primarios", "Enseñanza Profesional de 2º Grado (Segundo Ciclo)",
												"Enseñanza Secundaria (Primer Ciclo)", "Enseñanza Profesional Superior", 
												"Enseñanza Secundaria (Segundo Ciclo)", "Estudios Universitarios o superiores", "Desconocido"};
	private final String[] rangoProcedencia = new String[]{"Todos", "España", "Andalucía", "Aragón", "Principado de Asturias", "Baleares",
		"Canarias", "Cantabria", "Castilla-La Mancha", "Castilla y León", "Cataluña", "Comunidad Valenciana",
		"Extremadura", "Galicia", "La Rioja", "Comunidad de Madrid", "Navarra", "País Vasco", "Región de Murcia",
		"Ceuta", "Melilla", "Europa", "África", "América del Norte", "América Central", "América del Sur", "Asia",
		"Oceanía", "Apátrida"};
	
	/**
	 * Guards paint, which dereferences combos and buttons that stay null until init has built
	 * them.
	 */
	private boolean iniciado = false;
	
	@Override
	/**
	 * Inicialización de la aplicación.
	 */
	public void init(){
		// Must come first: the iniciaComponentes* methods register control as an item listener
		// while they build the combos.
		control = new Controlador(this);
		
		
		// 1200x800 matches the absolute bounds used below; with null layouts nothing resizes to
		// fit.
		setSize(new Dimension(1200, 800));
		setBounds(0, 0, 1200, 800);
		setVisible(true);
		// Content pane, then the general tab pane, then its four tab panels; the later builders
		// add into these panels and would fail on null.
		iniciaContentPane();
		iniciaTabbedGeneral();
		iniciaPestanhasGenerales();
		
		
		// Both images must be loaded before iniciaComponentesDistrito and iniciaComponentesZonaEst
		// wrap them in ImageIcon labels. The resources are looked up relative to this class's
		// package.
		mapaDistrito = new ImageIcon(getClass().getResource("mapa1bn.png")).getImage();
		mapaZonaEst = new ImageIcon(getClass().getResource("mapa2bn.png")).getImage();
		
		// Valladolid is built before the district and zone tabs; each builder fills only its own
		// panel.
		iniciaComponentesValladolid();
		iniciaComponentesDistrito();
		iniciaComponentesZonaEstadistica();
	
		// Asignación de los eventos que controlan el elemento
		// correspondiente.
		polygonPanelDistrito.addMouseListener(control);
		// Listeners for the maps and buttons are added only here, after every component exists.
		polygonPanelDistrito.addMouseMotionListener(control);
		btnConsultarDto.addActionListener(control);
		polygonPanelZonaEst.addMouseListener(control);
		polygonPanelZonaEst.addMouseMotionListener(control);
		btnConsultarZE.addActionListener(control);
		btnConsultarVA.addActionListener(control);
		// From here on paint runs the enabling logic; the repaint applies it once to the freshly
		// built state.
		iniciado = true;
		repaint();
	}
	
	/**
	 * ¿Es el elemento el panel del mapa de distrito?
	 * @param obj, elemento a comprobar.
	 * @return true si el elemento es el panel del mapa del distrito, false en caso contrario.
	 */
	public boolean isDistritoPanel(Object obj){
		// Identity comparison: control is one shared listener, and these predicates let it tell
		// which component sent an event.
		if (obj == polygonPanelDistrito)
			return true;
		else
			return false;	
	}	

	/**
	 * ¿Es el elemento el panel del mapa de zona estadistica?
	 * @param obj, elemento a comprobar.
	 * @return true si el elemento es el panel del mapa de zona estadistica, false en caso contrario.
	 */
	public boolean isZonaEstPanel(Object obj){
		if (obj == polygonPanelZonaEst)
			return true;
		else
			return false;
	}
	
	/**
	 * ¿Es el elemento el botón de consulta del distrito?
	 * @param obj, elemento a comprobar.
	 * @return true si el elemento es el botón de consulta del distrito, false en caso contrario.
	 */
	public boolean isDistritoConsultaButton(Object obj){
		if (obj == btnConsultarDto)
			return true;
		else
			return false;
	}

	/**
	 * ¿Es el elemento el botón de consulta de zona estadística?
	 * @param obj, elemento a comprobar.
	 * @return true si el elemento es el botón de consulta de zona estadística, false en caso contrario.
	 */
	public boolean isZonaEstConsultaButton(Object obj){
		if (obj == btnConsultarZE)
			return true;
		else
			return false;
	}
	
	/**
	 * ¿Es el elemento el botón de consulta general(Valladolid)?
	 * @param obj, elemento a comprobar.
	 * @return true si el elemento es el botón de consulta general(Valladolid), false en caso contrario.
	 */
	public boolean isValladolidButton(Object obj){
		if (obj == btnConsultarVA)
			return true;
		else
			return false;
	}
	
	/**
	 * Obtención del array con los polígonos correspondientes con el distrito.
	 * @return el array con los polígonos correspondientes con el distrito.
	 */
	public Polygon[] getDistritoPolygons(){
		// Returns the array itself, the same one the PolygonPanel draws, so changes through it
		// affect the map.
		return poligonosDistrito;
	}
	
	/**
	 * Obtención del array con los polígonos correspondientes con las zonas estadisticas.
	 * @return el array con los polígonos correspondientes con las zonas estadisticas.
	 */
	public Polygon[] getZonaEstPolygons(){
		return poligonosZonaEst;
	}
	
	/**
	 * Obtención del polígono del distrito sobre el que se ha hecho clic.
	 * @return el índice del polígono sobre el que se ha hecho clic.
	 */
	public int getDistritoClicked(){
		// -1 means no district is selected, which activaNecesariosDto treats as "disable the
		// query"; otherwise the value indexes getDistritoPolygons().
		return polygonPanelDistrito.getClicked();
	}
	
	/**
	 * Obtención del polígono de la zona estadistica sobre el que se ha hecho clic.
	 * @return el índice del polígono sobre el que se ha hecho clic.
	 */
	public int getZonaEstClicked(){
		return polygonPanelZonaEst.getClicked();
	}
	
	/**
	 * Obtención del tipo de consulta seleccionado para la pestaña de Consulta en Distritos.
	 * @return el tipo de consulta seleccionado.
	 */
	public String getDistritoTipoConsulta(){
		// Index 0 returns the placeholder text, not null, whenever no distribution type has been
		// chosen.
		return (String)comboTipoDistribucionDto.getSelectedItem();
	}

	/**
	 * Obtención del tipo de consulta seleccionado para la pestaña de Consulta en Zonas Estadisticas.
	 * @return el tipo de consulta seleccionado.
	 */
	public String getZonaEstTipoConsulta(){
		return (String)comboTipoDistribucionZE.getSelectedItem();
	}
	
	/**
	 * Reads the Valladolid distribution combo; unlike getComparaVATipo, this is the live selection
	 * and not the stored one.
	 */
	public String getTipoConsultaVA(){
		return (String)comboTipoDistribucionVA.getSelectedItem();
	}
	
	/**
	 * Obtención del parámetro de seccion seleccionado.
	 * @return el parámetro de seccion seleccionado.
	 */
	public String getDistritoSeccion(){
		// Returns "SeleccionarDistrito" until setDesplegableSeccion has filled the combo for a
		// district.
		return (String)comboSeccionDto.getSelectedItem();
	}
	
	/**
	 * Obtención del parámetro de procedencia seleccionado.
	 * @return el parámetro de procedencia seleccionado.
	 */
	public String getDistritoProcedencia(){
		return (String)comboProcedenciaDto.getSelectedItem();
	}
	
	/**
	 * Obtención del parámetro de sexo seleccionado.
	 * @return el parámetro de sexo seleccionado.
	 */
	public String getDistritoSexo(){
		return (String)comboSexoDto.getSelectedItem();
	}
	
	/**
	 * Obtención del parámetro de edad seleccionado.
	 * @return el parámetro de edad seleccionado.
	 */
	public String getDistritoEdad(){
		return (String)comboEdadDto.getSelectedItem();
	}
	
	/**
	 * Obtención del parámetro de estudios seleccionado.
	 * @return el parámetro de estudios seleccionado.
	 */
	public String getDistritoEstudios(){
		return (String)comboEstudiosDto.getSelectedItem();
	}
	
	/**
	 * Obtención del parámetro de procedencia seleccionado para la Zona Estadistica.
	 * @return el parámetro de procedencia seleccionado.
	 */	
	public String getZonaEstProcedencia(){
		return (String)comboProcedenciaZE.getSelectedItem();
	}
	
	/**
	 * Obtención del parámetro de sexo seleccionado para la Zona Estadistica.
	 * @return el parámetro de sexo seleccionado.
	 */	
	public String getZonaEstSexo(){
		return (String)comboSexoZE.getSelectedItem();
	}
	
	/**
	 * Obtención del parámetro de edad seleccionado para la Zona Estadistica.
	 * @return el parámetro de edad seleccionado.
	 */
	public String getZonaEstEdad(){
		return (String)comboEdadZE.getSelectedItem();
	}
	
	/**
	 * Obtención del parámetro de estudios seleccionado para la Zona Estadistica.
	 * @return el parámetro de estudios seleccionado.
	 */
	public String getZonaEstEstudios(){
		return (String)comboEstudiosZE.getSelectedItem();
	}
	
	/**
	 * Obtención del parámetro de procedencia seleccionado al comparar con Valladolid.
	 * @return el parámetro de procedencia seleccionado.
	 */
	public String getProcedenciaVA(){
		return (String)comboProcedenciaVA.getSelectedItem();
	}
	
	/**
	 * Obtención del parámetro de sexo seleccionado al comparar con Valladolid.
	 * @return el parámetro de sexo seleccionado.
	 */
	public String getSexoVA(){
		return (String)comboSexoVA.getSelectedItem();
	}
	
	/**
	 * Obtención del parámetro de edad seleccionado al comparar con Valladolid.
	 * @return el parámetro de edad seleccionado.
	 */
	public String getEdadVA(){
		return (String)comboEdadVA.getSelectedItem();
	}
	
	/**
	 * Obtención del parámetro de estudios seleccionado al comparar con Valladolid.
	 * @return el parámetro de estudios seleccionado.
	 */
	public String getEstudiosVA(){
		return (String)comboEstudiosVA.getSelectedItem();
	}
	
	/**
	 * Asignación del distrito clicado.
	 * @param int i, distrito que se ha clicado.
	 */
	public void setDistritoClicked(int i){
		// The enabled state of the query button and the section combo follows from this value on
		// the next paint.
		polygonPanelDistrito.setClicked(i);
	}
	
	/**
	 * Se asigna a la etiqueta de descripción del distrito seleccionado la cadena correspondiente.
	 * @param text, la cadena con el texto total del label.
	 */
	public void setDescripcionDtoLabel(String text){
		infoDistritoLabel.setText(text);
	}
	
	/**
	 * Asignación del distrito por encima del cual se encuentra el ratón.
	 * @param int i, distrito por el que se encuentra el ratón.
	 */
	public void setDistritoEncima(int i){
		polygonPanelDistrito.setEncima(i);
	}
	
	/**
	 * Asignación de la zona estadística clicada.
	 * @param int i, zona estadística que se ha clicado.
	 */
	public void setZonaEstClicked(int i){
		polygonPanelZonaEst.setClicked(i);
	}
	
	/**
	 * Se asigna a la etiqueta de descripción de la zona estadística seleccionado la cadena correspondiente.
	 * @param text, la cadena con el texto total del label.
	 */	
	public void setDescripcionZELabel(String text){
		infoZonaEstLabel.setText(text);
	}
	
	/**
	 * Asignación de la zona estadística por encima de la cual se encuentra el ratón.
	 * @param int i, zona estadística por la que se encuentra el ratón.
	 */	
	public void setZonaEstEncima(int i){
		polygonPanelZonaEst.setEncima(i);
	}
	
	/**
	 * Se rellena el desplegable "Sección" con el listado correspondiente al distrito seleccionado.
	 * @param secciones, listado de secciones.
	 */	
	public void setDesplegableSeccion(String[] secciones){
		// comboSeccionDto has no listener, so clearing and refilling it sends no events to
		// control. A null array throws here; an empty array leaves the combo empty.
		comboSeccionDto.removeAllItems();
		for (int i = 0; i < secciones.length; i++)
			comboSeccionDto.addItem(secciones[i]);
		return;
	}
	
	@Override
	/**
	 * Pintado de la interfaz gráfica de usuario.
	 * @param Graphics g.
	 */
	public void paint(Graphics g){
		// Skip everything before init has finished, since the components below may still be null.
		if (!iniciado) return;
		// Enabled states are recomputed from the current selections on every paint, so setEnabled
		// calls on these components made elsewhere last only until the next repaint.
		activaNecesariosDto();
		activaNecesariosZE();
		activaNecesariosVA();
		// This only ever enables the comparison combos; nothing in paint disables them again.
		if (comparaDtoActual != -1)
			comboCompararDto.setEnabled(true);
		if (comparaZEActual != -1)
			comboCompararZE.setEnabled(true);
		// The superclass paints after the states are set, so the components are drawn with their
		// updated enabled state.
		super.paint(g);
	}
	
	/**
	 * Activar o desactivar el combo del tipo de distribución de los Datos Generales del Distrito.
	 * @param boolean flag, activar o desactivar el combo.
	 */
	public void setComboGralDtoEnabled(boolean flag){
		comboDatoGeneralDto.setEnabled(flag);
	}
	
	/**
	 * Activar o desactivar el combo del tipo de distribución de los Datos Generales de la Zona Estadistica.
	 * @param boolean flag, activar o desactivar el combo.
	 */
	public void setComboGralZEEnabled(boolean flag){
		comboDatoGeneralZE.setEnabled(flag);
	}
	
	/**
	 * Cambiar la selección del combo asociado con Datos Generales del Distrito.
	 * @param index, la selección del combobox
	 */
	public void setComboGralDtoValor(int index){
		// Changing the selection fires an item event to control, which listens to this combo.
		comboDatoGeneralDto.setSelectedIndex(index);
	}
	
	/**
	 * Cambiar la selección del combo asociado con Datos Generales de la Zona Estadistica.
	 * @param index, la selección del combobox
	 */
	public void setComboGralZEValor(int index){
		comboDatoGeneralZE.setSelectedIndex(index);
	}
	
	/**
	 * ¿Es el elemento la combobox con el tipo de distribución del Distrito?
	 * @param obj, elemento a comprobar.
	 * @return true si el elemento es la combobox con el tipo de distribución del Distrito, false en caso contrario.
	 */
	public boolean isComboGralDto(Object obj){
		if (obj == comboDatoGeneralDto)
			return true;
		else
			return false;
				
	}	
	
	/**
	 * ¿Es el elemento la combobox con el tipo de distribución de la Zona Estadistica?
	 * @param obj, elemento a comprobar.
	 * @return true si el elemento es la combobox con el tipo de distribución de la Zona Estadistica, false en caso contrario.
	 */
	public boolean isComboGralZE(Object obj){
		if (obj == comboDatoGeneralZE)
			return true;
		else
			return false;
				
	}	
	
	/**
	 * ¿Es el elemento la combobox con el Distrito a comparar?
	 * @param obj, elemento a comprobar.
	 * @return true si el elemento es la combobox con el Distrito a comparar, false en caso contrario.
	 */
	public boolean isComboComparaDto(Object obj){
		if (obj == comboCompararDto)
			return true;
		else
			return false;
				
	}
	
	/**
	 * ¿Es el elemento la combobox con la Zona Estadistica a comparar?
	 * @param obj, elemento a comprobar.
	 * @return true si el elemento es la combobox con la Zona Estadistica a comparar, false en caso contrario.
	 */
	public boolean isComboComparaZE(Object obj){
		if (obj == comboCompararZE)
			return true;
		else
			return false;
				
	}
	
	/**
	 * ¿Es el elemento la combobox con la Zona Estadistica a comparar inferiormente con Valladolid (InfVA)?
	 * @param obj, elemento a comprobar.
	 * @return true si el elemento es la combobox con la Zona Estadistica a comparar inferiormente, false en caso contrario.
	 */
	public boolean isComboComparaZE2VA(Object obj){
		if (obj == comboZE2VA)
			return true;
		else
			return false;
				
	}
	
	/**
	 * ¿Es el elemento la combobox con el Distrito 1 a comparar superiormente con Valladolid (SupVA)?
	 * @param obj, elemento a comprobar.
	 * @return true si el elemento es la combobox con el Distrito 1 a comparar superiormente con Valladolid, false en caso contrario.
	 */
	public boolean isComboComparaDto1VA(Object obj){
		if (obj == comboDto1VA)
			return true;
		else
			return false;
	}
	
	/**
	 * ¿Es el elemento la combobox con la Zona Estadistica 1 a comparar superiormente con Valladolid (SupVA)?
	 * @param obj, elemento a comprobar.
	 * @return true si el elemento es la combobox con la Zona Estadistica 1 a comparar superiormente con Valladolid, false en caso contrario.
	 */
	public boolean isComboComparaZE1VA(Object obj){
		if (obj == comboZE1VA)
			return true;
		else
			return false;
	}
	
	/**
	 * ¿Es el elemento la combobox con el Distrito 2 a comparar inferiormente con Valladolid (InfVA)?
	 * @param obj, elemento a comprobar.
	 * @return true si el elemento es la combobox con el Distrito 2 a comparar inferiormente con Valladolid, false en caso contrario.
	 */
	public boolean isComboComparaDto2VA(Object obj){
		if (obj == comboDto2VA)
			return true;
		else
			return false;
	}
	
	/**
	 * @return el valor del tipo de distribución por el que queríamos comparar Datos Generales del Distrito.
	 */
	public String getValorComboGralDto(){
		// The cast is needed because comboDatoGeneralDto is declared as a raw JComboBox.
		return (String)comboDatoGeneralDto.getSelectedItem();
	}
	
	/**
	 * @return el valor del tipo de distribución por el que queríamos comparar Datos Generales de la Zona Estadistica.
	 */
	public String getValorComboGralZE(){
		return (String)comboDatoGeneralZE.getSelectedItem();
	}
	
	/**
	 * Método que asigna la comparación actual de Distrito a la pasada de parámetro y rellena el combo con todas las opciones
	 * distintas a la pasada.
	 * @param valor, el valor que se ha utilizado previamente para la comparación del Distrito.
	 */
	public void setComparaDtoActual(int valor){
		// The value is stored even when it is -1.
		comparaDtoActual = valor;
		// -1 leaves the combo's current items in place.
		if (valor != -1){
			// comboCompararDto has control as item listener, so clearing and refilling it fires
			// selection events while the list is rebuilt.
			comboCompararDto.removeAllItems();
			// Polygon index valor maps to listadoDto[valor+1], so the district being compared is
			// left out. Example: valor 2 skips "Distrito 3", leaving the placeholder plus 11
			// districts.
			for (int i = 0; i < listadoDto.length; i++)
				if (i != (valor+1))
					comboCompararDto.addItem(listadoDto[i]);
		}
		return;
	}

	/**
	 * Método que asigna la comparación actual de Zona Estadistica a la pasada de parámetro y rellena el combo con todas las opciones
	 * distintas a la pasada.
	 * @param valor, el valor que se ha utilizado previamente para la comparación de la Zona Estadistica.
	 */
	public void setComparaZEActual(int valor){
		// The value is stored even when it is -1; other values rebuild comboCompararZE and fire
		// item events to control.
		comparaZEActual = valor;
		if (valor != -1){
			comboCompararZE.removeAllItems();
			// Same offset of one as for districts. Example: valor 42 skips listadoZE[43], "Zona
			// 8B", which is polygon 42.
			for (int i = 0; i < listadoZE.length; i++)
				if (i != (valor+1))
					comboCompararZE.addItem(listadoZE[i]);
		}
		return;
	}
	
	/**
	 * Método que asigna el tipo de comparación actual de Distrito.
	 * @param valor, el valor que se ha comparado previamente con el Distrito.
	 */
	public void setComparaDtoTipo(String valor){
		comparaDtoTipo = valor;
	}

	/**
	 * Método que asigna el tipo de comparación actual de Zona Estadistica.
	 * @param valor, el valor que se ha comparado previamente con la Zona Estadistica.
	 */
	public void setComparaZETipo(String valor){
		comparaZETipo = valor;
	}
	
	/**
	 * Método que asigna el tipo de comparación actual de Valladolid.
	 * @param valor, el valor que se ha comparado previamente con Valladolid.
	 */
	public void setComparaVATipo(String valor){
		// Stores the query type separately from the combo, so the combo can change without
		// altering what getComparaVATipo reports.
		tipoConsultaVA = valor;
	}
	
	/**
	 * Método que obtiene el tipo de comparación actual de Distrito.
	 * @return el valor que se ha comparado previamente con el Distrito.
	 */
	public String getComparaDtoTipo(){
		return comparaDtoTipo;
	}

	/**
	 * Método que obtiene el tipo de comparación actual de Zona Estadistica.
	 * @return el valor que se ha comparado previamente con la Zona Estadistica.
	 */
	public String getComparaZETipo(){
		return comparaZETipo;
	}
	
	/**
	 * Método que obtiene el tipo de comparación actual de Valladolid.
	 * @return el valor que se ha comparado previamente con Valladolid.
	 */
	public String getComparaVATipo(){
		return tipoConsultaVA;
	}
	
	/**
	 * Método que asigna el nuevo texto de la descripción del tipo de distribución de la consulta.
	 * @param text, el texto de la descripción.
	 */
	public void setTextoConsultaDto(String text){
		labelDescConsultaDto.setText(text);
	}
	
	/**
	 * Método que asigna el nuevo texto de la descripción del tipo de distribución de los de datos generales.
	 * @param text, el texto de la descripción.
	 */
	public void setTextoDatosDto(String text){
		labelComparaDto1.setText(text);		
	}

	/**
	 * Método que asigna el nuevo texto de la descripción del tipo de distribución de la comparación.
	 * @param text, el texto de la descripción.
	 */
	public void setTextoComparaDto(String text){
		labelComparaDto2.setText(text);
	}
	
	/**
	 * Método que asigna el nuevo texto de la descripción del tipo de distribución de la consulta.
	 * @param text, el texto de la descripción.
	 */	
	public void setTextoConsultaZE(String text){
		labelDescConsultaZE.setText(text);
	}
	
	/**
	 * Método que asigna el nuevo texto de la descripción del tipo de distribución de la consulta.
	 * @param text, el texto de la descripción.
	 */		
	public void setTextoConsultaVA(String text){
		lblInfoVA.setText(text);
	}
	
	/**
	 * Método que asigna el nuevo texto de la descripción del tipo de distribución de datos generales de Zona Estadistica.
	 * @param text, el texto de la descripción.
	 */
	public void setTextoDatosZE(String text){
		labelComparaZE1.setText(text);		
	}
	
	/**
	 * Método que asigna el nuevo texto de la descripción del tipo de distribución de la comparación de Zona Estadistica.
	 * @param text, el texto de la descripción.
	 */
	public void setTextoComparaZE(String text){
		labelComparaZE2.setText(text);
	}
	
	/**
	 * Método que asigna el nuevo texto de la descripción del tipo de distribución de la comparacion inferior con Valladolid.
	 * @param text, el texto de la descripción.
	 */
	public void setTextoInfVA(String text){
		lblCompararInfVA.setText(text);
	}
	
	/**
	 * Método que asigna el nuevo texto de la descripción del tipo de distribución de la comparacion superior con Valladolid.
	 * @param text, el texto de la descripción.
	 */
	public void setTextoSupVA(String text){
		lblCompararSupVA.setText(text);
	}
	
	/**
	 * Reestablece las comparativas del menú de consulta con Valladolid, se establecen a Seleccionar, se quitan
	 * las descripciones y los gráficos.
	 */
	public void reestableceComparativaVA(){
		// Each change of selection fires an item event to control, which listens to all four
		// combos.
		comboDto1VA.setSelectedIndex(0);
		comboZE2VA.setSelectedIndex(0);
		comboDto2VA.setSelectedIndex(0);
		comboZE1VA.setSelectedIndex(0);
		lblCompararSupVA.setText("");
		lblCompararInfVA.setText("");
		// A null chart empties the panel.
		chartInfVA.setChart(null);
		chartSupVA.setChart(null);
	}
	
	/**
	 * Asignación del gráfico correspondiente de la Consulta de Distrito.
	 * @param chart el gráfico.
	 */
	public void setChartConsultaDto(JFreeChart chart){
		chartConsultaDto.setChart(chart);
	}

	/**
	 * Asignación del gráfico correspondiente de la Consulta de Zona Estadistica.
	 * @param chart el gráfico.
	 */
	public void setChartConsultaZE(JFreeChart chart){
		chartConsultaZE.setChart(chart);
	}
	
	/**
	 * Asignación del gráfico correspondiente de la Consulta de Valladolid.
	 * @param chart el gráfico.
	 */
	public void setChartConsultaVA(JFreeChart chart){
		// The flag follows whether a chart is shown, and paint uses it to enable the comparison
		// combos.
		chartGeneralVA.setChart(chart);
		if (chart == null){
			consultaCargadaVA = false;
		} else {
			consultaCargadaVA = true;
		}
	}	

	/**
	 * Asignación del gráfico de la primera comparación (superior) de Distrito.
	 * @param chart el gráfico.
	 */
	public void setChartCompDto1(JFreeChart chart){
		chartComparaDto1.setChart(chart);
	}

	/**
	 * Asignación del gráfico de la segunda comparación (inferior) de Distrito.
	 * @param chart el gráfico.
	 */	
	public void setChartCompDto2(JFreeChart chart){
		chartComparaDto2.setChart(chart);
	}
	
	/**
	 * Asignación del gráfico de la primera comparación (superior) de Zona Estadistica.
	 * @param chart el gráfico.
	 */
	public void setChartCompZE1(JFreeChart chart){
		chartComparaZE1.setChart(chart);
	}

	/**
	 * Asignación del gráfico de la segunda comparación (inferior) de Zona Estadistica.
	 * @param chart el gráfico.
	 */	
	public void setChartCompZE2(JFreeChart chart){
		chartComparaZE2.setChart(chart);
	}	
	
	
	/**
	 * Asignación del gráfico de la segunda comparación (inferior) con Valladolid.
	 * @param chart el gráfico.
	 */	
	public void setChartInfVA(JFreeChart chart){
		chartInfVA.setChart(chart);
	}	
	
	/**
	 * Asignación del gráfico de la primera comparación (superior) con Valladolid.
	 * @param chart el gráfico.
	 */	
	public void setChartSupVA(JFreeChart chart){
		chartSupVA.setChart(chart);
	}	
	
	/**
	 * Método que crea el contenedor de la ventana.
	 */
	private void iniciaContentPane(){
		contentPane = new JPanel();
		// Null layout: every child needs explicit bounds or it is not visible.
		contentPane.setLayout(null);
		contentPane.setBackground(Color.WHITE);
		
		// Replaces the applet's default content pane, so everything else is added through
		// contentPane.
		setContentPane(contentPane);	
	}
	
	/**
	 * Método que crea e inicia el contenedor de los tabbed general.
	 */
	private void iniciaTabbedGeneral(){
		// Fills the whole 1200x800 applet area.
		tabbedGeneral = new JTabbedPane(JTabbedPane.TOP);
		tabbedGeneral.setBounds(0, 0, 1200, 800);
		contentPane.add(tabbedGeneral);
	}
	
	/**
	 * Creación e inserción de los componentes en las pestañas generales.
	 */
	private void iniciaPestanhasGenerales(){	
		pestanhaValladolid = new JPanel();
		pestanhaValladolid.setBounds(0,11,1200,775);
		pestanhaValladolid.setLayout(null);
		// Tabs appear in the order they are added, so the Valladolid tab is first and shown on
		// start.
		tabbedGeneral.addTab("Valladolid (sin división)", null, pestanhaValladolid, null);
		
		pestanhaDistrito = new JPanel();
		pestanhaDistrito.setBounds(0,11,1200,775);
		pestanhaDistrito.setLayout(null);		
		tabbedGeneral.addTab("División por Distrito", null, pestanhaDistrito, null);	
		
		pestanhaZonaEstad = new JPanel();		
		pestanhaZonaEstad.setBounds(0,11,1200,775);
		pestanhaZonaEstad.setLayout(null);		
		tabbedGeneral.addTab("División por Zona Estadística", null, pestanhaZonaEstad, null);
		
		pestanhaInfoAyuda = new JPanel();
		pestanhaInfoAyuda.setBounds(0, 11, 1200, 790);
		pestanhaInfoAyuda.setLayout(null);
		tabbedGeneral.addTab("Información - Ayuda", null, pestanhaInfoAyuda, null);
		
		// Texto de ayuda (Izquierda)
		lblInfoAyuda = new JLabel("<html><center>--- INFORMACIÓN Y AYUDA PARA UTILIZAR LA APLICACIÓN ---</center><br/>"+
								"<p>Seleccione en las pestañas superiores la división que desee consultar de entre las siguientes:</p>"+
								"* Valladolid (sin divisiones)<br/>* Distrito Censal<br/>* Zona Estadística<br/><br/>"+
								"<center>-- VALLADOLID --</center><br/>"+
								"<p align=\"justify\">En el menú situado a la izquierda podrá realizar consultas a partir de un tipo de distribución"+
								" y acorde a una serie de parámetros. Seguidamente podrá compararse el resultado con la aplicación de esos mismos parámetros"+
								" sobre un determinado Distrito y/o Zona Estadística.</p><br/>"+
								"<p align=\"justify\">Las gráficas desplegadas permiten varias operaciones, como mostrar el valor numérico de un elemento simplemente"+
								" deteniendo el puntero del ratón sobre él o hacer zoom in o out dejando pulsado el ratón y desplazando el puntero hacia abajo o arriba"+
								" respectivamente.</p><br/><br/>"+
								"<center>-- DISTRITO Y/O ZONA ESTADÍSTICA --</center><br/>"+
								"<p align=\"justify\">La estructura de las divisiones por Distrito o Zona Estadística es similar.</p><br/>"+
								"<p align=\"justify\">Seleccione en primer lugar en el mapa situado a la izquierda el Distrito o Zona Estadística sobre el que "+
								"quiera obtener información. En la parte superior de la pantalla puede encontrar detallados los límites que conforman cada zona.</p><br/>"+
								"<p align=\"justify\">Podrá comprobar que en la parte derecha de la pantalla hay un menú con dos pestañas que podrá utilizar tras "+
								"seleccionar una división del mapa.</p><br/>"+
								"<center>- Información General -</center><br/>"+
								"<p align=\"justify\">En este apartado podrá seleccionar un tipo de distribución y obtener una representación gráfica "+
								"para el Distrito o Zona seleccionado.</p><br/>"+
								"<p align=\"justify\">Tras obtener una primera representación, podrá compararla de forma rápida con otro "+
								"Distrito o Zona (según corresponda), eligiendo la misma en el desplegable inferior.</p><br/>"+
								"<center>- Consulta -</center><br/>"+
								"<p align=\"justify\">En este apartado podrá ajustar las características de la población a representar seleccionando "+
								"entre los distintos parámetros.</p>"+
								"</html>");
		// The HTML text wraps inside these fixed bounds; text that grows beyond 750 px high is cut
		// off.
		lblInfoAyuda.setBounds(10, 11, 580, 750);
		pestanhaInfoAyuda.add(lblInfoAyuda);
		
		lblInfoDistribucion = new JLabel("<html><center>--- DESCRIPCIÓN DE LAS DISTRIBUCIONES Y LOS PARÁMETROS ---</center>"+
								"<br/><center>&nbsp;-- DISTRIBUCIONES --</center><br/>"+
								"<p align=\"justify\">&nbsp;SEXO: Clasificación de los individuos en función de su sexo.</p>"+
								"<p align=\"justify\">&nbsp;PROCEDENCIA (NACIONAL): Clasificación de los individuos en función la Comunidad "+
								"Autónoma de origen.</p>"+
								"<p align=\"justify\">&nbsp;PROCEDENCIA (EXTRANJERA): Clasificación de los individuos extranjeros en función "+
								"de su continente de origen.</p>"+
								"<p align=\"justify\">&nbsp;ESTUDIOS: Clasificación de los individuos en función de su nivel de estudios.</p>"+
								"<p align=\"justify\">&nbsp;EDAD: Clasificación de los individuos en función de su edad.</p>"+
								"<br/><center>-- PARÁMETROS --</center>");
		lblInfoDistribucion.setBounds(610, 11, 580, 210);
		pestanhaInfoAyuda.add(lblInfoDistribucion);
				
		// Vertical divider at x=600, between the help column (10..590) and the description column
		// starting at 610.
		JSeparator separator = new JSeparator();
		separator.setOrientation(SwingConstants.VERTICAL);
		separator.setBounds(600, 11, 1, 750);
		pestanhaInfoAyuda.add(separator);
		
		lblInfoParam1 = new JLabel("<html><center>-- PROCEDENCIA-- </center>"+
										"<br/>"+
										"<p>&nbsp;ESPAÑA</p>"+
										"<p>&nbsp;ANDALUCÍA</p>"+
										"<p>&nbsp;ARAGÓN</p>"+
										"<p>&nbsp;PRINCIPADO DE ASTURIAS</p>"+
										"<p>&nbsp;ISLAS BALEARES</p>"+
										"<p>&nbsp;ISLAS CANARIAS</p>"+
										"<p>&nbsp;CANTABRIA</p>"+
										"<p>&nbsp;CASTILLA-LA MANCHA</p>"+
										"<p>&nbsp;CASTILLA Y LEÓN</p>"+
										"<p>&nbsp;CATALUÑA</p>"+
										"<p>&nbsp;EXTREMADURA</p>"+
										"<p>&nbsp;GALICIA</p>"+
										"<p>&nbsp;COMUNIDAD DE MADRID</p>"+
										"<p>&nbsp;REGIÓN DE MURCIA</p>"+
										"<p>&nbsp;NAVARRA</p>"+
										"<p>&nbsp;PAÍS VASCO</p>"+
										"<p>&nbsp;LA RIOJA</p>"+
										"<p>&nbsp;COMUNIDAD VALENCIANA</p>"+
										"<p>&nbsp;CEUTA</p>"+
										"<p>&nbsp;MELILLA</p>"+
										"<p>&nbsp;EUROPA (europeos no españoles)</p>"+
										"<p>&nbsp;ÁFRICA</p>"+
										"<p>&nbsp;AMÉRICA DEL NORTE</p>"+
										"<p>&nbsp;AMÉRICA CENTRAL</p>"+
										"<p>&nbsp;AMÉRICA DEL SUR</p>"+
										"<p>&nbsp;ASIA</p>"+
										"<p>&nbsp;OCEANÍA</p>"+
										"<p>&nbsp;APÁTRIDA</p><br/><br/></html>");
		lblInfoParam1.setBounds(610, 232, 280, 529);
		pestanhaInfoAyuda.add(lblInfoParam1);

		lblInfoParam2 = new JLabel("<html><center>-- SEXO --</center>"+
									"<br/>"+
									"<p>&nbsp;VARÓN</p><p>&nbsp;MUJER</p>"+
									"<br/><center>-- EDAD --</center><br/>"+
									"<p>&nbsp;RANGOS DE 5 AÑOS DE EDAD (HASTA 84 AÑOS)</p>"+
									"<p>&nbsp;85 Ó MÁS AÑOS</p>"+
									"<br/><center>-- ESTUDIOS --</center><br/>"+
									"<p>&nbsp;SIN ESTUDIOS: Individuos sin estudios completados."+
									"<p>&nbsp;ESTUDIOS PRIMARIOS: Estudios que se inician a los 5 ó 6 años y finalizan a los 11 ó 12 años.</p>"+
									"<p>&nbsp;ENSEÑANZA PROFESIONAL DE 2º GRADO (SEGUNDO CICLO): Formación profesional de primer grado o equivalente.</p>"+
									"<p>&nbsp;ENSEÑANZA SECUNDARIA (PRIMER CICLO): Formación de carácter general destinada a individuos "+
									"cuya edad está comprendida entre los 11 ó 12 años y los 13 ó 14 años (sistemas antiguos) y los 15 ó 16 (sistema actual).</p>"+
									"<p>&nbsp;ENSEÑANZA PROFESIONAL SUPERIOR: FP2 o equivalente.</p>"+
									"<p>&nbsp;ENSEÑANZA SECUNDARIA (SEGUNDO CICLO): Bachillerato o equivalente.</p>"+
									"<p>&nbsp;ESTUDIOS UNIVERSITARIOS O SUPERIORES: Estudios universitarios (1 ó 2 ciclos) y postgrado.</p>"+
									"<p>&nbsp;DESCONOCIDO: Individuos sin información relativa al nivel de estudios.</p>"+
									"<br/></html>");
		lblInfoParam2.setBounds(900, 232, 280, 529);
		pestanhaInfoAyuda.add(lblInfoParam2);
	}
	
	/**
	 * Creación e inicialización de los componentes de la pestaña de Valladolid.
	 */
	private void iniciaComponentesValladolid(){
		// Panel de consulta (Izquierda)
		panelConsultaValladolid = new JPanel();
		// Query controls occupy the top 137 px; the general chart starts below them at y=148.
		panelConsultaValladolid.setBounds(0, 0, 590, 137);
		panelConsultaValladolid.setLayout(null);
		pestanhaValladolid.add(panelConsultaValladolid);
		
		JLabel lblTipoDist = new JLabel("Datos a representar:");
		lblTipoDist.setHorizontalAlignment(SwingConstants.RIGHT);
		lblTipoDist.setBounds(10, 11, 120, 14);
		panelConsultaValladolid.add(lblTipoDist);
		
		lblSexoVA = new JLabel("Sexo:");
		lblSexoVA.setHorizontalAlignment(SwingConstants.RIGHT);
		lblSexoVA.setBounds(84, 51, 46, 14);
		panelConsultaValladolid.add(lblSexoVA);

		lblEstudiosVA = new JLabel("Estudios:");
		lblEstudiosVA.setHorizontalAlignment(SwingConstants.RIGHT);
		lblEstudiosVA.setBounds(50, 76, 80, 14);
		panelConsultaValladolid.add(lblEstudiosVA);
		
		lblProcedenciaVA = new JLabel("Procedencia:");
		lblProcedenciaVA.setHorizontalAlignment(SwingConstants.RIGHT);
		lblProcedenciaVA.setBounds(315, 51, 75, 14);
		panelConsultaValladolid.add(lblProcedenciaVA);

		lblEdadVA = new JLabel("Edad:");
		lblEdadVA.setHorizontalAlignment(SwingConstants.RIGHT);
		lblEdadVA.setBounds(344, 76, 46, 14);
		panelConsultaValladolid.add(lblEdadVA);		
		
		// The same tipoDistribucion entries back every distribution combo, so all three switches
		// in activaNecesarios* read the same indices.
		comboTipoDistribucionVA = new JComboBox<>(tipoDistribucion);
		comboTipoDistribucionVA.setBounds(140, 8, 165, 20);
		panelConsultaValladolid.add(comboTipoDistribucionVA);
		// control is told of type changes; the repaint then updates which parameter combos are
		// enabled.
		comboTipoDistribucionVA.addItemListener(control); // Asignación del control de selección
		
		comboSexoVA = new JComboBox<>(rangoSexo);
		comboSexoVA.setBounds(140, 48, 165, 20);
		panelConsultaValladolid.add(comboSexoVA);				
		
		comboEstudiosVA = new WideComboBox(rangoEstudios);
		comboEstudiosVA.setBounds(140, 73, 165, 20);
		panelConsultaValladolid.add(comboEstudiosVA);
		
		comboProcedenciaVA = new JComboBox<>(rangoProcedencia);
		comboProcedenciaVA.setBounds(400, 48, 165, 20);
		panelConsultaValladolid.add(comboProcedenciaVA);

		comboEdadVA = new JComboBox<>(rangoEdad);
		comboEdadVA.setBounds(400, 73, 165, 20);
		panelConsultaValladolid.add(comboEdadVA);
		
		JSeparator separatorA = new JSeparator();
		separatorA.setBounds(20, 36, 560, 2);
		panelConsultaValladolid.add(separatorA);
		
		btnConsultarVA = new JButton("Consultar");
		btnConsultarVA.setBounds(476, 103, 89, 23);		
		panelConsultaValladolid.add(btnConsultarVA);
		
		// Starts with no chart; setChartConsultaVA fills it after a query.
		chartGeneralVA = new ChartPanel(null);
		chartGeneralVA.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		// Passing null removes JFreeChart's right-click menu from the chart panel.
		chartGeneralVA.setPopupMenu(null);
		chartGeneralVA.setBounds(10, 148, 580, 360);
		pestanhaValladolid.add(chartGeneralVA);
		
		lblCompararDto1VA = new JLabel("Comparar con Distrito:");
		lblCompararDto1VA.setHorizontalAlignment(SwingConstants.RIGHT);
		lblCompararDto1VA.setBounds(615, 11, 155, 14);
		// The comparison labels and combos start disabled and are enabled in activaNecesariosVA
		// once a Valladolid chart is loaded.
		lblCompararDto1VA.setEnabled(false);
		pestanhaValladolid.add(lblCompararDto1VA);

		lblCompararDto2VA = new JLabel("Comparar con Distrito:");
		lblCompararDto2VA.setHorizontalAlignment(SwingConstants.RIGHT);
		lblCompararDto2VA.setBounds(615, 396, 155, 14);		
		lblCompararDto2VA.setEnabled(false);
		pestanhaValladolid.add(lblCompararDto2VA);		
		
		lblCompararSupVA = new JLabel("");
		lblCompararSupVA.setBounds(615, 360, 570, 14);
		pestanhaValladolid.add(lblCompararSupVA);
		
		JSeparator separator = new JSeparator();
		separator.setBounds(605, 383, 580, 2);
		pestanhaValladolid.add(separator);
		
		chartSupVA = new ChartPanel(null);
		chartSupVA.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		chartSupVA.setPopupMenu(null);		
		chartSupVA.setBounds(605, 36, 580, 318);
		pestanhaValladolid.add(chartSupVA);

		chartInfVA = new ChartPanel(null);
		chartInfVA.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		chartInfVA.setPopupMenu(null);		
		chartInfVA.setBounds(605, 421, 580, 318);
		pestanhaValladolid.add(chartInfVA);				
		
		lblCompararInfVA = new JLabel("");
		lblCompararInfVA.setBounds(610, 747, 575, 14);
		pestanhaValladolid.add(lblCompararInfVA);
		
		// Comparison combos get item listeners because control reacts to each selection, not to a
		// button.
		comboDto1VA = new JComboBox<>(listadoDto);
		comboDto1VA.setBounds(780, 8, 125, 20);
		comboDto1VA.setEnabled(false);
		comboDto1VA.addItemListener(control);
		pestanhaValladolid.add(comboDto1VA);
		
		comboZE2VA = new JComboBox<>(listadoZE);
		comboZE2VA.setBounds(1045, 393, 125, 20);
		comboZE2VA.setEnabled(false);
		comboZE2VA.addItemListener(control);
		pestanhaValladolid.add(comboZE2VA);
		
		lblInfoVA = new JLabel("");
		lblInfoVA.setBounds(20, 519, 570, 242);
		pestanhaValladolid.add(lblInfoVA);
		
		comboZE1VA = new JComboBox<>(listadoZE);
		comboZE1VA.setEnabled(false);
		comboZE1VA.setBounds(1045, 8, 125, 20);
		comboZE1VA.addItemListener(control);
		pestanhaValladolid.add(comboZE1VA);
		
		comboDto2VA = new JComboBox<>(listadoDto);
		comboDto2VA.setEnabled(false);
		comboDto2VA.setBounds(780, 393, 125, 20);
		comboDto2VA.addItemListener(control);
		pestanhaValladolid.add(comboDto2VA);
		
		lblCompararZE2VA = new JLabel("o Zona Estadística:");
		lblCompararZE2VA.setHorizontalAlignment(SwingConstants.RIGHT);
		lblCompararZE2VA.setEnabled(false);
		lblCompararZE2VA.setBounds(915, 396, 120, 14);
		pestanhaValladolid.add(lblCompararZE2VA);
		
		lblCompararZE1VA= new JLabel("o Zona Estadística:");
		lblCompararZE1VA.setHorizontalAlignment(SwingConstants.RIGHT);
		lblCompararZE1VA.setEnabled(false);
		lblCompararZE1VA.setBounds(915, 11, 120, 14);
		pestanhaValladolid.add(lblCompararZE1VA);		
	}
	
	/**
	 * Creación e inicialización de los componentes Distrito.
	 */
	private void iniciaComponentesDistrito(){		
		
		// Texto descriptivo de Distrito primera pestaña.
		infoDistritoLabel = new JLabel("<html>Seleccione un Distrito.</html>");
		infoDistritoLabel.setBounds(10, 5, 1175, 45);
		pestanhaDistrito.add(infoDistritoLabel);		
		
		// Panel de Distritos (Izquierda)
		creaPoligonosDistrito();
		// creaPoligonosDistrito must have run on the line before, or the panel is built from null
		// arrays.
		polygonPanelDistrito = new PolygonPanel(poligonosDistrito, colorsDistrito);
		polygonPanelDistrito.setBounds(10, 55, 510, 706);
		polygonPanelDistrito.setVisible(true);
		// Added before the picture label at the same bounds, so with a null layout it is higher in
		// z-order: it paints over the map and receives the mouse events.
		pestanhaDistrito.add(polygonPanelDistrito);
		picLabelDistrito = new JLabel(new ImageIcon(mapaDistrito));
		picLabelDistrito.setBounds(10, 55, 510, 706);
		pestanhaDistrito.add(picLabelDistrito);
		
		// Panel de: General (Derecha)
		tabbedDistrito = new JTabbedPane(JTabbedPane.TOP);
		tabbedDistrito.setBounds(530, 55, 660, 706);
		pestanhaDistrito.add(tabbedDistrito);
		pestanhaDatosGralesDto = new JPanel();
		tabbedDistrito.addTab("Información General", null, pestanhaDatosGralesDto, null);
		pestanhaDatosGralesDto.setLayout(null);
		// Called after the Datos Generales panel is created and added, because it fills that
		// panel.
		iniciaContenidoDatosDto();		
		
		// Panel de Consultas
		pestanhaConsultaDto = new JPanel();
		pestanhaConsultaDto.setLayout(null);
		tabbedDistrito.addTab("Consulta", null, pestanhaConsultaDto, null);
		
		panelConsultaDistrito = new JPanel();
		panelConsultaDistrito.setBounds(0, 0, 655, 137);
		panelConsultaDistrito.setLayout(null);
		// The query panel is filled before being added; the chart and description go straight into
		// pestanhaConsultaDto below it.
		iniciaContenidoConsultaDistrito();	
		
		pestanhaConsultaDto.add(panelConsultaDistrito);
	}
	
	/**
	 * Creación e inicialización de los componentes de Zona Estadistica.
	 */
	private void iniciaComponentesZonaEstadistica(){
		// Texto descriptivo de Zona Estadistica primera pestaña.
		infoZonaEstLabel = new JLabel("<html>Seleccione una Zona Estadística.</html>");
		infoZonaEstLabel.setBounds(10, 5, 1175, 45);
		pestanhaZonaEstad.add(infoZonaEstLabel);
		
		// Panel de Zonas Estadisticas (Izquierda)
		creaPoligonosZonaEst();
		polygonPanelZonaEst = new PolygonPanel(poligonosZonaEst, colorsZonaEst);
		polygonPanelZonaEst.setBounds(10, 55, 510, 706);
		polygonPanelZonaEst.setVisible(true);
		pestanhaZonaEstad.add(polygonPanelZonaEst);
		picLabelZonaEst = new JLabel(new ImageIcon(mapaZonaEst));
		picLabelZonaEst.setBounds(10, 55, 510, 706);
		pestanhaZonaEstad.add(picLabelZonaEst);
		
		tabbedZonaEst = new JTabbedPane(JTabbedPane.TOP);
		tabbedZonaEst.setBounds(530, 55, 660, 706);
		pestanhaZonaEstad.add(tabbedZonaEst);
		pestanhaDatosGralesZonaEst = new JPanel();
		pestanhaDatosGralesZonaEst.setLayout(null);
		tabbedZonaEst.addTab("Información General", null, pestanhaDatosGralesZonaEst, null);		
		
		pestanhaConsultaZonaEst = new JPanel();
		pestanhaConsultaZonaEst.setLayout(null);
		tabbedZonaEst.addTab("Consulta", null, pestanhaConsultaZonaEst, null);
		
		// Creamos los componentes de las pestañas
		iniciaContenidoDatosZE();
		panelConsultaZonaEst = new JPanel();
		panelConsultaZonaEst.setBounds(0, 0, 655, 137);
		panelConsultaZonaEst.setLayout(null);
		iniciaContenidoConsultaZonaEst();

		pestanhaConsultaZonaEst.add(panelConsultaZonaEst);		
	}
	
	/**
	 * Creación e inserción de ítems para el panel de consulta por Distrito.
	 */
	private void iniciaContenidoConsultaDistrito(){
		JLabel lblTipoDist = new JLabel("Datos a representar:");
		lblTipoDist.setHorizontalAlignment(SwingConstants.RIGHT);
		lblTipoDist.setBounds(10, 11, 130, 14);
		panelConsultaDistrito.add(lblTipoDist);
		
		lblSeccionDto = new JLabel("Sección:");
		lblSeccionDto.setHorizontalAlignment(SwingConstants.RIGHT);
		lblSeccionDto.setBounds(358, 11, 68, 14);
		panelConsultaDistrito.add(lblSeccionDto);
		
		lblSexoDto = new JLabel("Sexo:");
		lblSexoDto.setHorizontalAlignment(SwingConstants.RIGHT);
		lblSexoDto.setBounds(94, 51, 46, 14);
		panelConsultaDistrito.add(lblSexoDto);

		lblEstudiosDto = new JLabel("Estudios:");
		lblEstudiosDto.setHorizontalAlignment(SwingConstants.RIGHT);
		lblEstudiosDto.setBounds(60, 76, 80, 14);
		panelConsultaDistrito.add(lblEstudiosDto);
		
		lblProcedenciaDto = new JLabel("Procedencia:");
		lblProcedenciaDto.setHorizontalAlignment(SwingConstants.RIGHT);
		lblProcedenciaDto.setBounds(340, 51, 86, 14);
		panelConsultaDistrito.add(lblProcedenciaDto);

		lblEdadDto = new JLabel("Edad:");
		lblEdadDto.setHorizontalAlignment(SwingConstants.RIGHT);
		lblEdadDto.setBounds(380, 76, 46, 14);
		panelConsultaDistrito.add(lblEdadDto);		
		
		comboTipoDistribucionDto = new JComboBox<>(tipoDistribucion);
		comboTipoDistribucionDto.setBounds(150, 8, 170, 20);
		panelConsultaDistrito.add(comboTipoDistribucionDto);
		comboTipoDistribucionDto.addItemListener(control); // Asignación del control de selección
		
		// Built empty; the placeholder and later the district's sections are added afterwards.
		comboSeccionDto = new JComboBox<>();
		comboSeccionDto.setBounds(436, 8, 170, 20);
		panelConsultaDistrito.add(comboSeccionDto);
		
		comboSexoDto = new JComboBox<>(rangoSexo);
		comboSexoDto.setBounds(150, 48, 170, 20);
		panelConsultaDistrito.add(comboSexoDto);				
		
		comboEstudiosDto = new WideComboBox(rangoEstudios);
		comboEstudiosDto.setBounds(150, 73, 170, 20);
		panelConsultaDistrito.add(comboEstudiosDto);
		
		comboProcedenciaDto = new JComboBox<>(rangoProcedencia);
		comboProcedenciaDto.setBounds(436, 48, 170, 20);
		panelConsultaDistrito.add(comboProcedenciaDto);

		comboEdadDto = new JComboBox<>(rangoEdad);
		comboEdadDto.setBounds(436, 73, 170, 20);
		panelConsultaDistrito.add(comboEdadDto);
		
		// Placeholder shown until a district is selected and setDesplegableSeccion replaces it.
		comboSeccionDto.removeAllItems();
		comboSeccionDto.addItem("SeleccionarDistrito");	
		
		JSeparator separatorA = new JSeparator();
		separatorA.setBounds(10, 36, 635, 2);
		panelConsultaDistrito.add(separatorA);
		
		btnConsultarDto = new JButton("Consultar");
		btnConsultarDto.setBounds(517, 104, 89, 23);		
		panelConsultaDistrito.add(btnConsultarDto);		
		
		// The chart starts at y=140, just below the 137 px query panel.
		chartConsultaDto = new ChartPanel(null);
		chartConsultaDto.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		chartConsultaDto.setBounds(0, 140, 655, 400);
		chartConsultaDto.setPopupMenu(null);
		pestanhaConsultaDto.add(chartConsultaDto);
		
		labelDescConsultaDto = new JLabel("");
		labelDescConsultaDto.setBounds(10, 551, 635, 127);
		pestanhaConsultaDto.add(labelDescConsultaDto);
	}
	
	/**
	 * Creación e inserción de ítems para el panel de consulta de Zona Estadistica.
	 */	
	private void iniciaContenidoConsultaZonaEst(){
		JLabel lblTipoDist = new JLabel("Datos a representar:");
		lblTipoDist.setHorizontalAlignment(SwingConstants.RIGHT);
		lblTipoDist.setBounds(10, 11, 130, 14);
		pestanhaConsultaZonaEst.add(lblTipoDist);
		
		lblSexoZE = new JLabel("Sexo:");
		lblSexoZE.setHorizontalAlignment(SwingConstants.RIGHT);
		lblSexoZE.setBounds(94, 51, 46, 14);
		pestanhaConsultaZonaEst.add(lblSexoZE);

		lblEstudiosZE = new JLabel("Estudios:");
		lblEstudiosZE.setHorizontalAlignment(SwingConstants.RIGHT);
		lblEstudiosZE.setBounds(60, 76, 80, 14);
		pestanhaConsultaZonaEst.add(lblEstudiosZE);
		
		lblProcedenciaZE = new JLabel("Procedencia:");
		lblProcedenciaZE.setHorizontalAlignment(SwingConstants.RIGHT);
		lblProcedenciaZE.setBounds(340, 51, 86, 14);
		pestanhaConsultaZonaEst.add(lblProcedenciaZE);

		lblEdadZE = new JLabel("Edad:");
		lblEdadZE.setHorizontalAlignment(SwingConstants.RIGHT);
		lblEdadZE.setBounds(380, 76, 46, 14);
		pestanhaConsultaZonaEst.add(lblEdadZE);		
		
		comboTipoDistribucionZE = new JComboBox<>(tipoDistribucion);
		comboTipoDistribucionZE.setBounds(150, 8, 170, 20);
		pestanhaConsultaZonaEst.add(comboTipoDistribucionZE);
		comboTipoDistribucionZE.addItemListener(control); // Asignación del control de selección
		
		comboSexoZE = new JComboBox<>(rangoSexo);
		comboSexoZE.setBounds(150, 48, 170, 20);
		pestanhaConsultaZonaEst.add(comboSexoZE);				
		
		comboEstudiosZE = new WideComboBox(rangoEstudios);
		comboEstudiosZE.setBounds(150, 73, 170, 20);
		pestanhaConsultaZonaEst.add(comboEstudiosZE);
		
		comboProcedenciaZE = new JComboBox<>(rangoProcedencia);
		comboProcedenciaZE.setBounds(436, 48, 170, 20);
		pestanhaConsultaZonaEst.add(comboProcedenciaZE);

		comboEdadZE = new JComboBox<>(rangoEdad);
		comboEdadZE.setBounds(436, 73, 170, 20);
		pestanhaConsultaZonaEst.add(comboEdadZE);
		
		JSeparator separatorA = new JSeparator();
		separatorA.setBounds(10, 36, 635, 2);
		pestanhaConsultaZonaEst.add(separatorA);
		
		btnConsultarZE = new JButton("Consultar");
		btnConsultarZE.setBounds(517, 104, 89, 23);		
		pestanhaConsultaZonaEst.add(btnConsultarZE);		
		
		chartConsultaZE = new ChartPanel(null);
		chartConsultaZE.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		chartConsultaZE.setBounds(0, 140, 655, 400);
		chartConsultaZE.setPopupMenu(null);
		pestanhaConsultaZonaEst.add(chartConsultaZE);
		
		labelDescConsultaZE = new JLabel("");
		labelDescConsultaZE.setBounds(10, 551, 635, 127);
		pestanhaConsultaZonaEst.add(labelDescConsultaZE);		
	
	}
	
	/**
	 * Creación e inserción de ítems para el panel de datos generales de Distrito.
	 */	
	private void iniciaContenidoDatosDto(){
		chartComparaDto1 = new ChartPanel(null);
		chartComparaDto1.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		chartComparaDto1.setBounds(0, 39, 655, 280);
		chartComparaDto1.setPopupMenu(null);
		pestanhaDatosGralesDto.add(chartComparaDto1);
		
		chartComparaDto2 = new ChartPanel(null);
		chartComparaDto2.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		chartComparaDto2.setBounds(0, 362, 655, 280);		
		chartComparaDto2.setPopupMenu(null);
		pestanhaDatosGralesDto.add(chartComparaDto2);

		labelComparaDto2 = new JLabel("");
		labelComparaDto2.setBounds(10, 653, 635, 14);
		pestanhaDatosGralesDto.add(labelComparaDto2);
		
		comboCompararDto = new JComboBox<>();
		// Placed between the two charts, the upper at y=39 and the lower at y=362.
		comboCompararDto.setBounds(477, 331, 168, 20);
		// Placeholder kept until setComparaDtoActual rebuilds the list without the selected
		// district.
		comboCompararDto.addItem("-- Seleccionar --");
		// Stays disabled until comparaDtoActual holds an index; paint then enables it.
		comboCompararDto.setEnabled(false);
		comboCompararDto.addItemListener(control); // Asignación del control de selección
		pestanhaDatosGralesDto.add(comboCompararDto);
		
		JLabel lblCompararCon = new JLabel("Comparar con:");
		lblCompararCon.setHorizontalAlignment(SwingConstants.RIGHT);
		lblCompararCon.setBounds(365, 334, 102, 14);
		pestanhaDatosGralesDto.add(lblCompararCon);		
		
		labelComparaDto1 = new JLabel("");
		labelComparaDto1.setBounds(10, 334, 345, 14);
		pestanhaDatosGralesDto.add(labelComparaDto1);		

		JLabel labelInfoGralDto = new JLabel("Seleccione un Distrito y un tipo de distribución.");
		labelInfoGralDto.setBounds(10, 11, 345, 14);
		pestanhaDatosGralesDto.add(labelInfoGralDto);
		
		JLabel lblDistribucion = new JLabel("Distribución:");
		lblDistribucion.setHorizontalAlignment(SwingConstants.RIGHT);
		lblDistribucion.setBounds(365, 11, 102, 14);
		pestanhaDatosGralesDto.add(lblDistribucion);
		
		// Disabled until control enables it through setComboGralDtoEnabled.
		comboDatoGeneralDto = new JComboBox<>(tipoDistribucion);
		comboDatoGeneralDto.setBounds(477, 8, 168, 20);
		comboDatoGeneralDto.setEnabled(false);
		comboDatoGeneralDto.addItemListener(control);
		pestanhaDatosGralesDto.add(comboDatoGeneralDto);	
	}	
	
	/**
	 * Creación e inserción de ítems para el panel de datos generales de Zona Estadistica.
	 */		
	private void iniciaContenidoDatosZE(){
		chartComparaZE1 = new ChartPanel(null);
		chartComparaZE1.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		chartComparaZE1.setBounds(0, 39, 655, 280);
		chartComparaZE1.setPopupMenu(null);
		pestanhaDatosGralesZonaEst.add(chartComparaZE1);
		
		chartComparaZE2 = new ChartPanel(null);
		chartComparaZE2.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		chartComparaZE2.setBounds(0, 362, 655, 280);		
		chartComparaZE2.setPopupMenu(null);
		pestanhaDatosGralesZonaEst.add(chartComparaZE2);

		labelComparaZE2 = new JLabel("");
		labelComparaZE2.setBounds(10, 653, 635, 14);
		pestanhaDatosGralesZonaEst.add(labelComparaZE2);
		
		comboCompararZE = new JComboBox<>();
		comboCompararZE.setBounds(477, 331, 168, 20);
		comboCompararZE.addItem("-- Seleccionar --");
		comboCompararZE.setEnabled(false);
		comboCompararZE.addItemListener(control); // Asignación del control de selección
		pestanhaDatosGralesZonaEst.add(comboCompararZE);
		
		JLabel lblCompararCon = new JLabel("Comparar con:");
		lblCompararCon.setHorizontalAlignment(SwingConstants.RIGHT);
		lblCompararCon.setBounds(365, 334, 102, 14);
		pestanhaDatosGralesZonaEst.add(lblCompararCon);		
		
		labelComparaZE1 = new JLabel("");
		labelComparaZE1.setBounds(10, 334, 345, 14);
		pestanhaDatosGralesZonaEst.add(labelComparaZE1);
	
		JLabel labelInfoGralZE = new JLabel("Seleccione una Zona Estadística y un tipo de distribución.");
		labelInfoGralZE.setBounds(10, 11, 345, 14);
		pestanhaDatosGralesZonaEst.add(labelInfoGralZE);
		
		JLabel lblDistribucion = new JLabel("Distribución:");
		lblDistribucion.setHorizontalAlignment(SwingConstants.RIGHT);
		lblDistribucion.setBounds(387, 11, 80, 14);
		pestanhaDatosGralesZonaEst.add(lblDistribucion);
		
		comboDatoGeneralZE = new JComboBox<>(tipoDistribucion);
		comboDatoGeneralZE.setBounds(477, 8, 168, 20);
		comboDatoGeneralZE.setEnabled(false);
		comboDatoGeneralZE.addItemListener(control); // Asignación del control de selección
		pestanhaDatosGralesZonaEst.add(comboDatoGeneralZE);	
	}
	
	/**
	 * Activación o desactivación de los campos de Distrito según los necesarios.
	 */
	private void activaNecesariosDto(){
		// Each case disables the parameter that the chosen distribution already splits by, since
		// it cannot also be a filter.
		switch(comboTipoDistribucionDto.getSelectedIndex()){
			// No se ha seleccionado ninguna (activar todo y desactivar el botón de consulta)
			case 0:
				btnConsultarDto.setEnabled(false);
				comboSexoDto.setEnabled(true);
				comboProcedenciaDto.setEnabled(true);
				comboEstudiosDto.setEnabled(true);
				comboEdadDto.setEnabled(true);
				comboSeccionDto.setEnabled(true);
				lblSeccionDto.setEnabled(true);
				lblSexoDto.setEnabled(true);
				lblProcedenciaDto.setEnabled(true);
				lblEstudiosDto.setEnabled(true);
				lblEdadDto.setEnabled(true);
				break;
			// Distribución por sexo (desactivados datos de sexo)
			case 1:
				btnConsultarDto.setEnabled(true);
				comboSexoDto.setEnabled(false);
				comboProcedenciaDto.setEnabled(true);
				comboEstudiosDto.setEnabled(true);
				comboEdadDto.setEnabled(true);
				comboSeccionDto.setEnabled(true);
				lblSeccionDto.setEnabled(true);
				lblSexoDto.setEnabled(false);
				lblProcedenciaDto.setEnabled(true);
				lblEstudiosDto.setEnabled(true);
				lblEdadDto.setEnabled(true);
				break;
			// Distribución por procedencia (desactivado procedencia)
			case 2:
			// Both origin distributions, national and foreign, disable the same origin filter.
			case 3:
				btnConsultarDto.setEnabled(true);
				comboSexoDto.setEnabled(true);
				comboProcedenciaDto.setEnabled(false);
				comboEstudiosDto.setEnabled(true);
				comboEdadDto.setEnabled(true);
				comboSeccionDto.setEnabled(true);
				lblSeccionDto.setEnabled(true);
				lblSexoDto.setEnabled(true);
				lblProcedenciaDto.setEnabled(false);
				lblEstudiosDto.setEnabled(true);
				lblEdadDto.setEnabled(true);
				break;
			// Distribución por estudios (desactivado desplegable estudios)
			case 4:
				btnConsultarDto.setEnabled(true);
				comboSexoDto.setEnabled(true);
				comboProcedenciaDto.setEnabled(true);
				comboEstudiosDto.setEnabled(false);
				comboEdadDto.setEnabled(true);
				comboSeccionDto.setEnabled(true);
				lblSeccionDto.setEnabled(true);
				lblSexoDto.setEnabled(true);
				lblProcedenciaDto.setEnabled(true);
				lblEstudiosDto.setEnabled(false);
				lblEdadDto.setEnabled(true);
				break;
			// Distribución por edad (desactivado el desplegable de edad)
			case 5:
				btnConsultarDto.setEnabled(true);
				comboSexoDto.setEnabled(true);
				comboProcedenciaDto.setEnabled(true);
				comboEstudiosDto.setEnabled(true);
				comboEdadDto.setEnabled(false);
				comboSeccionDto.setEnabled(true);
				lblSeccionDto.setEnabled(true);
				lblSexoDto.setEnabled(true);
				lblProcedenciaDto.setEnabled(true);
				lblEstudiosDto.setEnabled(true);
				lblEdadDto.setEnabled(false);
				break;
		}
		// Without a selected district there is nothing to query, which overrides whatever the
		// switch enabled, including the section combo.
		if (polygonPanelDistrito.getClicked() == -1){
			btnConsultarDto.setEnabled(false);
			lblSeccionDto.setEnabled(false);
			comboSeccionDto.setEnabled(false);
		}	
		return;
	}
	
	/**
	 * Activación o desactivación de los campos de Zona Estadística según los necesarios.
	 */
	private void activaNecesariosZE(){
		switch(comboTipoDistribucionZE.getSelectedIndex()){
			// No se ha seleccionado ninguna (activar todo y desactivar el botón de consulta)
			case 0:
				btnConsultarZE.setEnabled(false);
				comboSexoZE.setEnabled(true);
				comboProcedenciaZE.setEnabled(true);
				comboEstudiosZE.setEnabled(true);
				comboEdadZE.setEnabled(true);
				lblSexoZE.setEnabled(true);
				lblProcedenciaZE.setEnabled(true);
				lblEstudiosZE.setEnabled(true);
				lblEdadZE.setEnabled(true);
				break;
			// Distribución por sexo (desactivados datos de sexo)
			case 1:
				btnConsultarZE.setEnabled(true);
				comboSexoZE.setEnabled(false);
				comboProcedenciaZE.setEnabled(true);
				comboEstudiosZE.setEnabled(true);
				comboEdadZE.setEnabled(true);
				lblSexoZE.setEnabled(false);
				lblProcedenciaZE.setEnabled(true);
				lblEstudiosZE.setEnabled(true);
				lblEdadZE.setEnabled(true);
				break;
			// Distribución por procedencia (desactivado procedencia)
			case 2:
			case 3:
				btnConsultarZE.setEnabled(true);
				comboSexoZE.setEnabled(true);
				comboProcedenciaZE.setEnabled(false);
				comboEstudiosZE.setEnabled(true);
				comboEdadZE.setEnabled(true);
				lblSexoZE.setEnabled(true);
				lblProcedenciaZE.setEnabled(false);
				lblEstudiosZE.setEnabled(true);
				lblEdadZE.setEnabled(true);
				break;
			// Distribución por estudios (desactivado desplegable estudios)
			case 4:
				btnConsultarZE.setEnabled(true);
				comboSexoZE.setEnabled(true);
				comboProcedenciaZE.setEnabled(true);
				comboEstudiosZE.setEnabled(false);
				comboEdadZE.setEnabled(true);
				lblSexoZE.setEnabled(true);
				lblProcedenciaZE.setEnabled(true);
				lblEstudiosZE.setEnabled(false);
				lblEdadZE.setEnabled(true);
				break;
			// Distribución por edad (desactivado el desplegable de edad)
			case 5:
				btnConsultarZE.setEnabled(true);
				comboSexoZE.setEnabled(true);
				comboProcedenciaZE.setEnabled(true);
				comboEstudiosZE.setEnabled(true);
				comboEdadZE.setEnabled(false);
				lblSexoZE.setEnabled(true);
				lblProcedenciaZE.setEnabled(true);
				lblEstudiosZE.setEnabled(true);
				lblEdadZE.setEnabled(false);
				break;
		}
		// Zones have no section combo, so only the button depends on a zone being selected.
		if (polygonPanelZonaEst.getClicked() == -1){
			btnConsultarZE.setEnabled(false);
		}	
		return;
	}
	
	/**
	 * Activación o desactivación de los campos de Valladolid y de comparación según los necesarios.
	 */	
	
	private void activaNecesariosVA(){
		
		// Same rules as for districts and zones, without a map selection: a chosen type alone
		// enables the query.
		switch(comboTipoDistribucionVA.getSelectedIndex()){
			// No se ha seleccionado ninguna (activar todo y desactivar el botón de consulta)
			case 0:
				btnConsultarVA.setEnabled(false);
				comboSexoVA.setEnabled(true);
				comboProcedenciaVA.setEnabled(true);
				comboEstudiosVA.setEnabled(true);
				comboEdadVA.setEnabled(true);
				lblSexoVA.setEnabled(true);
				lblProcedenciaVA.setEnabled(true);
				lblEstudiosVA.setEnabled(true);
				lblEdadVA.setEnabled(true);
				break;
			// Distribución por sexo (desactivados datos de sexo)
			case 1:
				btnConsultarVA.setEnabled(true);
				comboSexoVA.setEnabled(false);
				comboProcedenciaVA.setEnabled(true);
				comboEstudiosVA.setEnabled(true);
				comboEdadVA.setEnabled(true);
				lblSexoVA.setEnabled(false);
				lblProcedenciaVA.setEnabled(true);
				lblEstudiosVA.setEnabled(true);
				lblEdadVA.setEnabled(true);
				break;
			// Distribución por procedencia (desactivado procedencia)
			case 2:
			case 3:
				btnConsultarVA.setEnabled(true);
				comboSexoVA.setEnabled(true);
				comboProcedenciaVA.setEnabled(false);
				comboEstudiosVA.setEnabled(true);
				comboEdadVA.setEnabled(true);
				lblSexoVA.setEnabled(true);
				lblProcedenciaVA.setEnabled(false);
				lblEstudiosVA.setEnabled(true);
				lblEdadVA.setEnabled(true);
				break;
			// Distribución por estudios (desactivado desplegable estudios)
			case 4:
				btnConsultarVA.setEnabled(true);
				comboSexoVA.setEnabled(true);
				comboProcedenciaVA.setEnabled(true);
				comboEstudiosVA.setEnabled(false);
				comboEdadVA.setEnabled(true);
				lblSexoVA.setEnabled(true);
				lblProcedenciaVA.setEnabled(true);
				lblEstudiosVA.setEnabled(false);
				lblEdadVA.setEnabled(true);
				break;
			// Distribución por edad (desactivado el desplegable de edad)
			case 5:
				btnConsultarVA.setEnabled(true);
				comboSexoVA.setEnabled(true);
				comboProcedenciaVA.setEnabled(true);
				comboEstudiosVA.setEnabled(true);
				comboEdadVA.setEnabled(false);
				lblSexoVA.setEnabled(true);
				lblProcedenciaVA.setEnabled(true);
				lblEstudiosVA.setEnabled(true);
				lblEdadVA.setEnabled(false);
				break;
		}
		// The comparison controls depend only on a Valladolid chart having been loaded.
		if (consultaCargadaVA){
			comboDto1VA.setEnabled(true);
			comboZE2VA.setEnabled(true);
			comboDto2VA.setEnabled(true);
			comboZE1VA.setEnabled(true);
			lblCompararDto1VA.setEnabled(true);
			lblCompararDto2VA.setEnabled(true);
			lblCompararZE2VA.setEnabled(true);
			lblCompararZE1VA.setEnabled(true);			
		}
		return;	

	
	}	
	
	
	/**
	 * Creación de los poligonos de Distrito, acompañado de sus colores.
	 */
	private void creaPoligonosDistrito(){
		
		// Twelve colors, one per district polygon, in the same order as listadoDto after its
		// placeholder.
		colorsDistrito = new Color[12];
		colorsDistrito[0]= Color.BLUE;
		colorsDistrito[1]=Color.BLACK;
		colorsDistrito[2]=Color.cyan;
		// The hex string is parsed as a 24-bit RGB value; Color(int) treats it as fully opaque.
		colorsDistrito[3]=new Color(Integer.parseInt("FF6600",16));
		colorsDistrito[4]=Color.yellow;
		colorsDistrito[5]=new Color(Integer.parseInt("002277",16));
		colorsDistrito[6]=Color.pink;		
		colorsDistrito[7]=new Color(Integer.parseInt("1ac172",16));		
		colorsDistrito[8]=Color.GRAY;
		colorsDistrito[9]=Color.ORANGE;
		colorsDistrito[10]=new Color(Integer.parseInt("005500",16));
		colorsDistrito[11]=Color.magenta;
		
		// Vertex coordinates are in pixels of the 510x706 map panel.
		poligonosDistrito = new Polygon[12];

		int xDistrito0[] = {217,219,223,223,230,235,236,239,239,254,248,246,
				246,239,238,227};
		int yDistrito0[] = {275,295,295,306,311,309,311,309,307,305,286,282,
				277,274,277,275};

		// Polygon takes the first n points of each array and throws if either array is shorter
		// than n, so the x and y arrays must stay the same length.
		poligonosDistrito[0] = new Polygon(xDistrito0, yDistrito0, xDistrito0.length);

		// Neighboring districts repeat the same vertex coordinates along their shared border, for
		// example (219,295) and (223,306) here and in district 0; moving a border point means
		// editing it in every polygon that uses it.
		int xDistrito1[] = {219, 216, 173, 236, 240, 247, 249, 254, 239, 239, 236, 235, 230, 223, 223};
		int yDistrito1[] = {295, 307, 350, 349, 343, 340, 331, 305, 307, 309, 311, 309, 311, 306, 295};
		poligonosDistrito[1] = new Polygon(xDistrito1, yDistrito1, xDistrito1.length);

		int xDistrito2[] = {254, 249, 262, 276, 277, 266, 259, 259};
		int yDistrito2[] = {305, 331, 333, 333, 308, 303, 302, 305};
		poligonosDistrito[2] = new Polygon(xDistrito2, yDistrito2, xDistrito2.length);

		int xDistrito3[] = {229,250,246,248,259,271,302,307,315,315,356,358,387,392,
				400,387,393,401,406,347,317,297,276,262,249,247,240,236};
		int yDistrito3[] = {349,442,519,538,617,627,638,645,648,652,640,642,636,613,
				590,535,513,513,506,403,351,323,333,333,331,340,343,349};
		poligonosDistrito[3] = new Polygon(xDistrito3, yDistrito3, xDistrito3.length);

		int xDistrito4[] = {246,246,248,254,259,259,266,277,276,272,270,268,260,
				258,253,252};
		int yDistrito4[] = {277,282,286,305,305,302,303,308,285,273,271,269,269,
				274,274,276};
		poligonosDistrito[4] = new Polygon(xDistrito4, yDistrito4, xDistrito4.length);

		int xDistrito5[] = {277,276,297,317,347,406,409,435,450,463,470,491,509,
				509,402,324,318,317,308,304,295,281};
		int yDistrito5[] = {308,333,323,351,403,506,500,493,479,479,467,464,457,
				309,296,293,289,283,286,292,297,310};
		poligonosDistrito[5] = new Polygon(xDistrito5, yDistrito5, xDistrito5.length);

		int xDistrito6[] = {270,272,276,277,281,295,304,308,317,318,324,402,404,
				397,371,363,350,366,355,311,321,310,308,290,283};
		int yDistrito6[] = {271,273,285,308,310,297,292,286,283,289,293,296,266,
				246,247,242,242,213,202,238,257,259,264,274,271};
		poligonosDistrito[6] = new Polygon(xDistrito6, yDistrito6, xDistrito6.length);

		int xDistrito7[] = {230,246,275,272,283,290,308,310,321,311,355,366,350,
				363,371,397,404,402,509,509,490,480,474,467,452,448,438,432,428,
				423,414,393,360,354,338,329,300,294,293,322,330,347,356,358,348,
				331,311,289,275,261};
		int yDistrito7[] = {230,240,251,253,271,274,264,259,257,238,202,213,242,
		242,247,246,266,296,309,109,103,104,98,107,100,105,98,98,102,99,107,113,
		100,99,69,58,65,72,80,109,113,116,123,133,146,160,162,187,195,196};
		poligonosDistrito[7]=new Polygon(xDistrito7, yDistrito7, xDistrito7.length);

		int xDistrito8[] = {230,219,217,227,239,246,252,253,258,260,268,270,283,
				272,275,246};
		int yDistrito8[] = {230,240,275,275,274,277,276,274,274,269,269,271,271,
				253,251,240};
		poligonosDistrito[8] = new Polygon(xDistrito8, yDistrito8, xDistrito8.length);

		int xDistrito9[] = {110,96,96,93,85,79,71,94,83,78,82,47,29,39,55,72,90,
				91,86,87,126,151,166,173,176,173,216,219,217,219,230,261,275,289,
				311,331,348,358,356,347,330,322,293,290,284,257,232,214,212,201,
				194,204,189,188,184,175,176,142};
		int yDistrito9[] = {194,215,219,240,251,254,265,291,305,331,336,356,377,
				401,428,443,445,447,450,454,420,423,424,414,380,350,307,295,275,
				240,230,196,195,187,162,160,146,133,123,116,113,109,80,84,109,172,
				158,174,178,168,173,188,209,218,221,221,227,215};
		poligonosDistrito[9] = new Polygon(xDistrito9, yDistrito9, xDistrito9.length);

		int xDistrito10[] = {173, 176, 173, 166, 151, 126, 87, 52, 28, 53, 71, 88, 114, 131, 151, 161, 177, 194, 222, 248, 246, 250, 229};
		int yDistrito10[] = {350, 380, 414, 424, 423, 420, 454, 472, 501, 527, 536, 540, 540, 545, 554, 552, 559, 561, 554, 538, 519, 442, 349};
		poligonosDistrito[10] = new Polygon(xDistrito10, yDistrito10, xDistrito10.length);

		// Polígono que se extiende fuera de los límites del mapa.
		
		int xDistrito11[] = {-2,-2,0,11,47,52,55,74,87,96,96,110,142,176,175,184,188,189,204,194,201,212,214,232,257,284,290,293,
				 294,300,329,338,354,360,393,414,423,425,386,381,381,387,422,434,446,446,512,512,110,110,116,121,146,161,160,217,
				 221,233,240,259,248,222,194,177,161,151,131,114,88,71,53,28,15,0,-2,-2,0,12,14,26,23,0,-2,-2,514,514,319,319,313,306,
				 284,275,232,206,195,172,111,60,43,27,6};
		int yDistrito11[] = {34,197,197,206,204,202,205,205,217,219,215,194,215,227,221,221,218,209,188,173,168,178,174,158,
				 172,109,84,80,72,65,58,69,99,100,113,107,99,89,61,45,22,9,9,7,0,-2,-2,710,710,706,691,687,691,673,660,639,638,
				 622,619,617,538,554,561,559,552,554,545,540,540,536,527,501,517,528,528,653,653,648,644,636,649,689,689,712,
				 712,-5,-5,0,15,11,40,46,26,18,29,45,52,40,30,30,34};
		// Because of the outer points, this polygon covers the panel edges left over by the other
		// districts.
		poligonosDistrito[11] = new Polygon(xDistrito11, yDistrito11, xDistrito11.length);

	}
	
	/**
	 * Creación de los poligonos de Zona Estadistica, acompañado de sus colores.
	 */
	private void creaPoligonosZonaEst(){

		// Indices 0 to 41 color zones 1 to 42, and 42 to 46 color the B zones, matching
		// poligonosZonaEst; several colors repeat.
		colorsZonaEst = new Color[47];
		// Color de 1 a 42 (normales), 8B, 12B, 15B, 24B, 36B
		colorsZonaEst[0] = Color.BLUE;
		colorsZonaEst[1] = Color.BLACK;
		colorsZonaEst[2] = Color.cyan;
		colorsZonaEst[3] = new Color(Integer.parseInt("FF6600",16));
		colorsZonaEst[4] = new Color(Integer.parseInt("1ac172",16));
		colorsZonaEst[5]= new Color(Integer.parseInt("002277",16));
		colorsZonaEst[6] = Color.pink;
		colorsZonaEst[7] = Color.YELLOW;
		colorsZonaEst[8] = Color.BLUE;
		colorsZonaEst[9] = Color.ORANGE;
		colorsZonaEst[10]= new Color(Integer.parseInt("005500",16));
		colorsZonaEst[11]=Color.magenta;
		colorsZonaEst[12]= Color.BLUE;
		colorsZonaEst[13]=Color.BLACK;
		colorsZonaEst[14]=Color.cyan;
		colorsZonaEst[15]=new Color(Integer.parseInt("FF6600",16));
		colorsZonaEst[16]=new Color(Integer.parseInt("1ac172",16));
		colorsZonaEst[17] = new Color(Integer.parseInt("002277",16));
		colorsZonaEst[18] = Color.pink;
		colorsZonaEst[19]=Color.magenta;
		colorsZonaEst[20]=Color.GRAY;
		colorsZonaEst[21] = Color.ORANGE;
		colorsZonaEst[22]=new Color(Integer.parseInt("005500",16));
		colorsZonaEst[23]=Color.magenta;
		colorsZonaEst[24]=Color.BLUE;
		colorsZonaEst[25]=Color.BLACK;
		colorsZonaEst[26]=Color.cyan;
		colorsZonaEst[27]=new Color(Integer.parseInt("FF6600",16));
		colorsZonaEst[28]=Color.BLACK;
		colorsZonaEst[29]=Color.cyan;
		colorsZonaEst[30]=Color.magenta;
		colorsZonaEst[31]=Color.YELLOW;
		colorsZonaEst[32]=Color.GRAY;
		colorsZonaEst[33]=Color.blue;
		colorsZonaEst[34]=new Color(Integer.parseInt("005500",16));
		colorsZonaEst[35]=Color.magenta;
		colorsZonaEst[36]=Color.BLUE;
		colorsZonaEst[37]=Color.magenta;
		colorsZonaEst[38]=Color.cyan;
		colorsZonaEst[39]=new Color(Integer.parseInt("FF6600",16));
		colorsZonaEst[40] = new Color(Integer.parseInt("1ac172",16));
		colorsZonaEst[41] = new Color(Integer.parseInt("002277",16));
		colorsZonaEst[42]=Color.magenta;
		colorsZonaEst[43]=Color.cyan;
		colorsZonaEst[44]=Color.YELLOW;
		colorsZonaEst[45]=Color.ORANGE;
		colorsZonaEst[46]=Color.YELLOW; // 36B
		
		// 47 polygons, indexed like colorsZonaEst and like listadoZE shifted by its placeholder.
		poligonosZonaEst = new Polygon[47];

		int xZona1[] = {213,214,219,218,227,214,222,243,246,250,254,260,261,280,
						279,262,255,262,254,250,238,235};
		int yZona1[] = {264,291,292,298,307,322,327,327,329,326,299,298,295,300,
						284,276,275,265,262,266,262,266};
		// The arrays are named from 1 but stored from 0: xZona1 becomes polygon 0, which listadoZE
		// names "Zona 1".
		poligonosZonaEst[0] = new Polygon(xZona1, yZona1, xZona1.length);

		int xZona2[] = {254,250,251,271,279,280,261,260};
		int yZona2[] = {299,326,328,331,330,300,295,298};
		poligonosZonaEst[1] = new Polygon(xZona2, yZona2, xZona2.length);

		int xZona3[] = {262,257,262,255,262,279,282,286,293,297,298,306,305,302,
						296,287,284,273,276,273,268};
		int yZona3[] = {256,263,265,275,276,284,284,291,285,285,280,267,262,259,
						263,259,253,252,257,260,258};
		poligonosZonaEst[2] = new Polygon(xZona3, yZona3, xZona3.length);

		int xZona4[] = {258,255,266,266,268,273,276,273,284,280,274,277};
		int yZona4[] = {229,242,252,257,258,260,257,252,253,246,239,236};
		poligonosZonaEst[3] = new Polygon(xZona4, yZona4, xZona4.length);

		int xZona5[] = {226,213,213,224,251,255,258};
		int yZona5[] = {213,235,243,244,240,242,229};
		poligonosZonaEst[4] = new Polygon(xZona5, yZona5, xZona5.length);

		int xZona6[] = {213,213,235,238,250,254,257,262,266,266,255,251,224};
		int yZona6[] = {243,264,266,262,266,262,263,256,257,252,242,240,244};
		poligonosZonaEst[5] = new Polygon(xZona6, yZona6, xZona6.length);

		int xZona7[] = {280,279,304,319,304,301,299,289,285};
		int yZona7[] = {300,330,318,305,286,288,292,298,303};
		poligonosZonaEst[6] = new Polygon(xZona7, yZona7, xZona7.length);

		int xZona8[] = {279,280,285,289,299,301,304,298,297,293,286,282};
		int yZona8[] = {284,300,303,298,292,288,286,280,285,285,291,284};
		poligonosZonaEst[7] = new Polygon(xZona8, yZona8, xZona8.length);

		int xZona9[] = {304,319,332,326,326,319,317,314,310};
		int yZona9[] = {286,305,283,280,274,275,277,277,283};
		poligonosZonaEst[8] = new Polygon(xZona9, yZona9, xZona9.length);

		int xZona10[] = {302,305,306,317,319,326,329,318,316};
		int yZona10[] = {259,262,267,277,275,274,246,245,251};
		poligonosZonaEst[9] = new Polygon(xZona10, yZona10, xZona10.length);

		int xZona11[] = {277,274,280,284,287,296,302,316,318,329,329,311,288};
		int yZona11[] = {236,239,246,253,259,263,259,251,245,246,241,204,229};
		poligonosZonaEst[10] = new Polygon(xZona11, yZona11, xZona11.length);

		int xZona12[] = {261,226,258,272,284,287,293,289,296,305,295,284,275,266};
		int yZona12[] = {175,216,229,234,214,217,210,206,195,191,162,170,173,173};
		poligonosZonaEst[11] = new Polygon(xZona12, yZona12, xZona12.length);

		int xZona13[] = {178,177,179,179,174,172,181,186,178,157,145,141,136,139,
						 152,165,177,186,194,213,213,213,221,185};
		int yZona13[] = {213,216,216,237,243,249,258,260,278,268,282,289,297,299,
						 296,296,301,283,265,264,243,235,221,212};
		poligonosZonaEst[12] = new Polygon(xZona13, yZona13, xZona13.length);

		int xZona14[] = {194,186,194,184,193,211,214,213};
		int yZona14[] = {265,283,286,308,317,301,291,264};
		poligonosZonaEst[13] = new Polygon(xZona14, yZona14, xZona14.length);

		int xZona15[] = {186,177,162,158,163,166,193,184,194};
		int yZona15[] = {283,301,333,347,350,344,317,308,286};
		poligonosZonaEst[14] = new Polygon(xZona15, yZona15, xZona15.length);

		int xZona16[] = {214,211,193,178,181,183,193,191,178,194,195,214,227,
						 218,219};
		int yZona16[] = {291,301,317,332,335,333,342,345,351,351,342,322,307,
						 298,292};
		poligonosZonaEst[15] = new Polygon(xZona16, yZona16, xZona16.length);

		int xZona17[] = {214,195,194,225,235,256,250,281,275,279,271,251,250,
						 246,243,222};
		int yZona17[] = {322,342,351,349,393,387,367,354,340,330,331,328,326,
						 329,327,327};
		poligonosZonaEst[16] = new Polygon(xZona17, yZona17, xZona17.length);

		int xZona18[] = {304,319,339,347,353,357,363,364,335,332,319};
		int yZona18[] = {318,342,332,319,303,295,291,285,285,283,305};
		poligonosZonaEst[17] = new Polygon(xZona18, yZona18, xZona18.length);

		int xZona19[] = {329,326,326,332,335,364,422,426,418,387,376,364,348,345,
						 342};
		int yZona19[] = {246,274,280,283,285,285,289,255,232,231,227,224,254,253,
						 254};
		poligonosZonaEst[18] = new Polygon(xZona19, yZona19, xZona19.length);

		int xZona20[] = {320,329,329,342,345,348,364,381,369};
		int yZona20[] = {222,241,246,254,253,254,224,193,181};
		poligonosZonaEst[19] = new Polygon(xZona20, yZona20, xZona20.length);

		int xZona21[] = {311,320,369,381,364,376,387,418,426,422,457,509,509,
						 505,498,495,481,475,469,459,454,447,435,419,407,390,
						 368,340,334,313,301,299,326,340,352,371,371,346,323,
						 354};
		int yZona21[] = {204,222,181,193,224,227,231,232,255,289,289,299,69,63,
						 71,73,64,70,65,62,66,63,73,79,78,69,63,17,17,22,30,
						 42,69,79,80,91,105,131,134,159};
		poligonosZonaEst[20] = new Polygon(xZona21, yZona21, xZona21.length);

		int xZona22[] = {295,305,311,354,323,317};
		int yZona22[] = {162,191,204,159,134,136};
		poligonosZonaEst[21] = new Polygon(xZona22, yZona22, xZona22.length);

		int xZona23[] = {90,73,71,90,178,185,221,226,261,266,275,284,295,317,
						323,346,371,371,352,340,326,299,293,294,257,226,205,194,
						185,196,185,183,180,180,170,162,166,161,136};
		int yZona23[] = {172,198,212,215,213,212,221,213,175,173,173,170,162,
						 136,134,131,105,91,80,79,69,42,42,58,147,130,154,141,
						 147,165,181,187,189,197,204,199,209,209,199};
		poligonosZonaEst[22] = new Polygon(xZona23, yZona23, xZona23.length);

		int xZona24[] = {71,70,73,55,45,71,63,59,56,54,52,57,125,158,162,177,
						 165,152,139,136,141,145,157,172,174,164,169,170,90};
		int yZona24[] = {212,219,228,240,252,282,296,297,309,325,327,332,336,
						 347,333,301,296,296,299,297,289,282,268,249,243,237,
						 231,213,215};
		poligonosZonaEst[23] = new Polygon(xZona24, yZona24, xZona24.length);

		int xZona25[] = {0,0,26,48,62,62,66,67,63,62,67,105,105,142,158,125,
						 57,57,29,26};
		int yZona25[] = {375,389,438,457,456,458,455,459,462,468,467,432,427,
						 380,347,336,332,335,348,348};
		poligonosZonaEst[24] = new Polygon(xZona25, yZona25, xZona25.length);

		int xZona26[] = {158,142,105,105,116,134,147,141,156,165,162,163};
		int yZona26[] = {347,380,427,432,428,402,406,434,432,392,361,349};
		poligonosZonaEst[25] = new Polygon(xZona26, yZona26, xZona26.length);

		// Zona 26's outline runs along these same four points, so this zone forms a notch cut into
		// it.
		int xZona27[] = {116,134,147,141};
		int yZona27[] = {428,402,406,434};
		poligonosZonaEst[26] = new Polygon(xZona27, yZona27, xZona27.length);

		int xZona28[] = {116,105,67,62,26,0,0,27,44,63,100,141,169,167,169,168,
						 171,173,171,169,164,157,156,141};
		int yZona28[] = {428,432,467,468,487,518,527,553,561,566,568,584,499,
						 487,478,447,427,424,423,426,433,428,432,434};
		poligonosZonaEst[27] = new Polygon(xZona28, yZona28, xZona28.length);

		int xZona29[] = {173,171,168,169,172,177,181,176};
		int yZona29[] = {424,427,447,478,478,440,441,426};
		poligonosZonaEst[28] = new Polygon(xZona29, yZona29, xZona29.length);

		int xZona30[] = {177,172,169,167,169,186,181};
		int yZona30[] = {440,478,478,487,499,452,441};
		poligonosZonaEst[29] = new Polygon(xZona30, yZona30, xZona30.length);

		int xZona31[] = {164,165,157,164,169,171,179,184,174};
		int yZona31[] = {377,392,428,433,426,423,407,378,376};
		poligonosZonaEst[30] = new Polygon(xZona31, yZona31, xZona31.length);

		int xZona32[] = {163,162,164,174,184,179,176,178,194,205,212,216,226,
						 225,194,178,174};
		int yZona32[] = {349,361,377,376,378,407,412,413,397,388,368,363,352,
						 349,351,351,353};
		poligonosZonaEst[31] = new Polygon(xZona32, yZona32, xZona32.length);

		int xZona33[] = {178,166,163,174,178,191,193,183,181};
		int yZona33[] = {332,344,349,353,351,345,342,333,335};
		poligonosZonaEst[32] = new Polygon(xZona33, yZona33, xZona33.length);

		int xZona34[] = {176,171,173,176,181,185,194,196,208,205,194,178};
		int yZona34[] = {412,423,424,426,441,449,421,422,386,388,397,413};
		poligonosZonaEst[33] = new Polygon(xZona34, yZona34, xZona34.length);

		int xZona35[] = {226,216,212,205,208,196,194,185,186,169,143,162,188,
						 208,248,246,250,242,243,235};
		int yZona35[] = {352,363,368,388,386,422,421,449,452,499,577,588,590,
						 586,564,525,459,433,429,393};
		poligonosZonaEst[34] = new Polygon(xZona35, yZona35, xZona35.length);

		int xZona36[] = {279,275,281,250,256,235,243,242,249,264,266,249,259,
						 288,300,319,304};
		int yZona36[] = {330,340,354,367,387,393,429,433,455,431,417,415,387,
						 387,363,342,318};
		poligonosZonaEst[35] = new Polygon(xZona36, yZona36, xZona36.length);

		int xZona37[] = {350,347,339,319,425,440,457,480,488,495,497,502,509,
						 509,457,422,406,407,405,419,420,417,431,437,437,415,
						 414,403,403,401,401,407,403,399,392,387,378,378,375,
						 373,370,371,366,356};
		int yZona37[] = {310,319,332,342,526,517,514,496,498,493,487,482,481,
						 299,289,289,288,298,317,318,325,328,337,337,346,351,
						 354,352,339,337,335,330,328,331,325,323,317,314,314,
						 317,315,310,311,318};
		poligonosZonaEst[36] = new Polygon(xZona37, yZona37, xZona37.length);

		int xZona38[] = {364,363,357,353,350,356,366,371,391,405,407,406};
		int yZona38[] = {285,291,295,303,310,318,311,310,315,317,298,288};
		poligonosZonaEst[37] = new Polygon(xZona38, yZona38, xZona38.length);

		// These points repeat part of Zona 37's outline, where the two zones meet.
		int xZona39[] = {405,419,420,417,431,437,437,415,414,403,403,401,401,407,
						 403,399,392,387,378,378,375,373,370,371,391};
		int yZona39[] = {317,318,325,328,337,337,346,351,354,352,339,337,335,330,
						 328,331,325,323,317,314,314,317,315,310,315};
		poligonosZonaEst[38] = new Polygon(xZona39, yZona39, xZona39.length);

		// Shares a long run of vertices with Zonas 21 and 23 and reaches the top edge of the panel
		// (y=0).
		int xZona40[] = {447,435,419,407,390,368,340,334,313,301,299,293,294,
						 257,226,205,194,185,196,185,183,180,180,170,162,166,
						 161,136,90,73,62,47,25,0,0,49,88,154,160,399,406,449};
		int yZona40[] = {63,73,79,78,69,63,17,17,22,30,42,42,58,147,130,154,
						 141,147,165,181,187,189,197,204,199,209,209,199,172,198,
						 198,184,182,184,0,0,10,3,0,0,22,52};
		poligonosZonaEst[39] = new Polygon(xZona40, yZona40, xZona40.length);


		int xZona41[] = {0,27,44,63,100,141,143,162,188,208,248,260,255,235,
						 213,205,188,176,144,0};
		int yZona41[] = {527,553,561,566,568,584,577,588,590,586,564,658,654,
						 657,677,682,690,692,705,705};
		poligonosZonaEst[40] = new Polygon(xZona41, yZona41, xZona41.length);

		// A plain rectangle in the bottom right corner of the panel.
		int xZona42[] = {421,421,509,509};
		int yZona42[] = {638,704,704,638};
		poligonosZonaEst[41] = new Polygon(xZona42, yZona42, xZona42.length);

		// From here the arrays continue the numbering past 42: xZona43 becomes polygon 42, shown
		// as "Zona 8B".
		int xZona43[] = {306,298,304,310,314,317};
		int yZona43[] = {267,280,286,283,277,277};
		poligonosZonaEst[42] = new Polygon(xZona43, yZona43, xZona43.length);

		int xZona44[] = {272,277,288,311,305,296,289,293,287,284};
		int yZona44[] = {234,236,229,204,191,195,206,210,217,214};
		poligonosZonaEst[43] = new Polygon(xZona44, yZona44, xZona44.length);

		int xZona45[] = {172,157,178,186,181};
		int yZona45[] = {249,268,278,260,258};
		poligonosZonaEst[44] = new Polygon(xZona45, yZona45, xZona45.length);

		int xZona46[] = {170,169,164,174,179,179,177,178};
		int yZona46[] = {213,231,237,243,237,216,216,213};
		poligonosZonaEst[45] = new Polygon(xZona46, yZona46, xZona46.length);

		// Last polygon, index 46, which listadoZE and the color comment both name "Zona 36B".
		int xZona47[] = {319,300,288,259,249,266,264,249,250,246,248,260,268,
						 280,294,312,323,337,367,405,408,418,416,412,403,403,
						 411,411,420,428,425};
		int yZona47[] = {342,363,387,387,415,417,431,455,459,525,564,658,664,
						 667,672,681,690,691,680,674,656,630,618,590,568,562,
						 542,536,536,528,526};
		poligonosZonaEst[46] = new Polygon(xZona47, yZona47, xZona47.length);
		
		return;

	}
}
