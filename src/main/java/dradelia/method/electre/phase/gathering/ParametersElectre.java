/*
 * Holds one criterion's ELECTRE III settings: the indifference threshold q, the preference
 * threshold p, an optional veto threshold, the direction and the weight. Electre3Method builds one
 * of these per criterion from a user-filled instance, replacing the direction and weight, and
 * reads the values by list position.
 */
package dradelia.method.electre.phase.gathering;

import dradelia.entity.problemelement.entities.Criterion;

public class ParametersElectre {
	double indiferencia;
	double preferencia;
	boolean usarVeto;
	double veto;
	Direccion direccion;
	double peso;
	/**
	 * The constructor never sets the criterion, so getCriterion returns null until setCriterion is called.
	 */
	Criterion criterion;
	
	/**
	 * maximizar is used for benefit criteria and minimizar for cost criteria, as addDatoEntrada
	 * decides from isCost.
	 */
	public enum Direccion{maximizar, minimizar};
	
	public ParametersElectre(double indiferencia, double preferencia, Direccion direccion, double peso, boolean usarVeto, double veto){
		this.indiferencia = indiferencia;
		this.preferencia = preferencia;
		this.direccion = direccion;
		this.peso = peso;
		this.usarVeto = usarVeto;
		this.veto = veto;
	}
	
	
	public Criterion getCriterion() {
		return criterion;
	}
	public void setCriterion(Criterion criterion) {
		this.criterion =criterion;
	}
	
	public double getIndiferencia() {
		return indiferencia;
	}
	public double getPreferencia() {
		return preferencia;
	}
	public boolean getUsarVeto() {
		return usarVeto;
	}
	public double getVeto() {
		return veto;
	}
	public Direccion getDireccion() {
		return direccion;
	}
	public double getPeso() {
		return peso;
	}

	public void setIndiferencia(double value) {
		indiferencia = value;
		
	}
	public void setPreferencia(double value) {
		preferencia = value;
	}
	public void setUsarVeto(boolean value){
		usarVeto = value;
	}
	public void setVeto(double value) {
		veto = value;
	}
	public void setDireccion(Direccion value) {
		direccion = value;		
	}
	public void setPeso(double value) {
		peso = value;
	}
	
	public String toString(){
		// Labels follow the usual ELECTRE notation: Q is indifference, P is preference and V is
		// veto.
		String str = "Datos: ";
		str+="Q: "+indiferencia;
		str+=" | P: "+preferencia;
		str+=" | \u00bfUsar veto?: "+usarVeto;
		str+=" | V: "+veto;
		str+=" | Direccion: "+direccion;
		str+=" | Peso: "+peso;
		
		return str;
	}
	
	
}
