/*
 * Holds a query's outcome: the matching population, the total population, a chart, and a
 * percentage derived from the two counts. Its setters are protected, so the values are filled in
 * from this package or subclasses.
 */
package negocio;

import org.jfree.chart.JFreeChart;

public class ResultadoConsulta {

	private double porcentaje = -1.99;
	private int poblacionConsulta = -1;
	private int poblacion = -1;
	private JFreeChart chart = null;
	
	public int getPoblacionConsulta() {
		return poblacionConsulta;
	}
	
	protected void setPoblacionConsulta(int poblacionConsulta) {
		this.poblacionConsulta = poblacionConsulta;
	}

	protected void setChart(JFreeChart chart) {
		this.chart = chart;		
	}
	
	protected void setPoblacion(int poblacion) {
		this.poblacion = poblacion;
	}
	
	public JFreeChart getChart() {
		return this.chart;
	}
	
	public double getPorcentaje() {
		// -1.99 marks "not computed yet". For example, 25 of 200 gives 12.5, which is cached, so
		// later changes to the counts are not reflected.
		if (porcentaje == -1.99) //quiere decir que no ha sido ya calculado
			porcentaje = ((double) poblacionConsulta) * 100 / poblacion;
		
		return porcentaje;
	}

	public int getPoblacion() {
		return poblacion;
	}
}
