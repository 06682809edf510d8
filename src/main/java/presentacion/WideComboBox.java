package presentacion;

import java.awt.Dimension;

import javax.swing.JComboBox;

/*
 * Desplegable cuya lista se ensancha hasta su elemento más largo, mientras que la caja
 * cerrada conserva los límites que le da la ventana.
 */
public class WideComboBox extends JComboBox<String>{
	private static final long serialVersionUID = 1L;
	
	// Mientras se colocan los componentes de la caja se usa su anchura real.
	private boolean colocando = false;
	
	public WideComboBox(String[] elementos){
		super(elementos);
	}
	
	@Override
	public void doLayout(){
		colocando = true;
		try {
			super.doLayout();
		} finally {
			colocando = false;
		}
	}
	
	/**
	 * La lista desplegable toma su anchura de getSize, así que fuera de la colocación se
	 * devuelve al menos la anchura preferida (la del elemento más largo).
	 */
	@Override
	public Dimension getSize(){
		Dimension tamanho = super.getSize();
		if (!colocando)
			tamanho.width = Math.max(tamanho.width, getPreferredSize().width);
		return tamanho;
	}
}
