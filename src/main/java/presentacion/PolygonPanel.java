/*
 * Paints a set of polygons translucently over whatever lies behind the panel, each in its own
 * color. Polygons and colors are parallel arrays matched by index. A clicked polygon is drawn red
 * and a hovered one green, and -1 means none.
 */
package presentacion;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;

import javax.swing.JPanel;

class PolygonPanel extends JPanel{
	private static final long serialVersionUID = 1L;
	private Polygon[] polygons;
	private int clicked=-1;
	private int encima = -1;
	private Color[] colors;
	private boolean creado=false;

	public PolygonPanel(Polygon[] poligonos,Color[] colores){
		polygons=poligonos;
		colors=colores;
		setOpaque(false);
		creado=true;
	}

	protected void paintComponent(Graphics g){
		super.paintComponent(g);
		// Skips painting until the constructor has stored both arrays.
		if(!creado)return;
		Graphics2D g2=(Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
				RenderingHints.VALUE_INTERPOLATION_BILINEAR);		
		// Every fill and outline below is drawn at 20% opacity, so the content underneath stays
		// visible.
		g2.setComposite(AlphaComposite.SrcOver.derive(0.2f));
		coloreaNoActivos(g2);
		if(clicked!=-1){
			g2.setPaint(Color.red);
			g2.fill(polygons[clicked]);
			g2.drawPolygon(polygons[clicked]);
		}
		// When the hovered polygon is also the clicked one, it keeps its red color.
		if(encima!=-1 && clicked!=encima){
			g2.setPaint(new Color(Integer.parseInt("66ff00", 16)));
			g2.fill(polygons[encima]);
			g2.drawPolygon(polygons[encima]);
		}
	}
	
	public void setClicked(int i){
		clicked=i;
	}

	public void setEncima(int i){
		encima=i;
	}

	public int getClicked(){
		return clicked;
	}
	
	protected int getEncima(){
		return encima;
	}
	
	
	private void coloreaNoActivos(Graphics2D g2) {
		for(int i=0;i<polygons.length;i++){
			// Leaves out the clicked and hovered polygons so they are drawn only once, in their
			// highlight colors.
			if(!(i==encima | i==clicked)){
				g2.setPaint(colors[i]);
				g2.fill(polygons[i]);
				g2.drawPolygon(polygons[i]);
			}
		}
	}
}
