package presentacion;

import javax.swing.JFrame;

/*
 * Arranque de la aplicación: hace las veces del visor de applets, que ya no existe en los
 * JDK actuales. Crea la Ventana, la pone en un marco y la inicia.
 */
public class Principal {
	public static void main(String[] args){
		Ventana ventana = new Ventana();
		JFrame marco = new JFrame("Padrón Municipal de Valladolid");
		marco.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// Algo más que los 1200x800 de la ventana, para los bordes del marco.
		marco.setSize(1220, 850);
		marco.add(ventana);
		ventana.init();
		ventana.start();
		marco.setVisible(true);
	}
}
