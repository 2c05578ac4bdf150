/*
 * Builds the ELECTRE III fuzzy outranking relation between alternatives for one expert.
 * inicializar loads the alternatives, criteria and experts from the problem service and imports
 * the criterion weights. addDatoEntrada is then called once per criterion to build the threshold
 * list, which sigma reads by criterion index. executeMethod fills the performance matrix from that
 * expert's numeric valuations, fills fuzzyRelation with the credibility of each ordered pair of
 * alternatives, and exports the relation together with the alternatives.
 */
package dradelia.method.electre.phase.gathering;

import dradelia.entity.method.phase.PhaseMethod;
import dradelia.entity.problemelement.ProblemElementKey;
import dradelia.entity.problemelement.entities.Alternative;
import dradelia.entity.problemelement.entities.Criterion;
import dradelia.entity.problemelement.entities.Expert;
import dradelia.entity.problemelement.entities.ProblemElement;
import dradelia.entity.problemelement.entities.ProblemElementHelper;
import dradelia.entity.valuation.Valuation;
import dradelia.helper.data.HashMatrix;
import dradelia.helper.debug.DH;
import dradelia.model.domain.service.IDomainService;
import dradelia.model.problemelement.service.IProblemElementService;
import dradelia.model.valuation.service.IValuationService;
import dradelia.valuation.numeric.NumericValuation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.eclipse.e4.core.contexts.IEclipseContext;

public class Electre3Method extends PhaseMethod {
	@Inject IEclipseContext context;
	@Inject IValuationService valuationService;
	@Inject IDomainService domainService;
	@Inject IProblemElementService problemService;
	/**
	 * Holds the last map read by getMapValuations or getValuations; each call replaces it.
	 */
	HashMap<ProblemElementKey,Valuation> mapValuations;
	
	Alternative [] allAlternatives;
	Criterion [] allCriterion;
	Expert [] allexperts;
	
	//Parametros algoritmo
	double alfa;
	double beta;
	double[][] matrizDesempe; //{Alternativas,Atributos}
	
	double[][] fuzzyRelation;
	
	int[]  ranking;

	/**
	 * One entry per criterion, in the order addDatoEntrada was called; sigma reads entry k for
	 * criterion k, so it needs at least as many entries as allCriterion, in the same order.
	 */
	ArrayList<ParametersElectre> datosUmbralesPesos;
	HashMatrix<Expert, Criterion, Double> hmWeights;
	
	@Override
	public String getName() {
		return "Electre 3";
	}

	@Override
	public void inicializar() {
		DH.out("electre", "Init Electre 3");
		datosUmbralesPesos = new ArrayList<ParametersElectre>();
		
		ProblemElement []pes = problemService.getAll(Alternative.Type);
		allAlternatives = ProblemElementHelper.asAlternatives(pes);
		pes = problemService.getAll(Criterion.Type);
		allCriterion = ProblemElementHelper.asCriterions(pes);
		pes = problemService.getAll(Expert.Type);
		allexperts = ProblemElementHelper.asExperts(pes);
		
		//Inicializar fuzzyrelation
		fuzzyRelation = new double[allAlternatives.length][allAlternatives.length];
		
		// The cast is unchecked; hmWeights must exist before addDatoEntrada runs, so inicializar
		// has to come first.
		hmWeights = (HashMatrix<Expert, Criterion, Double>)importData("criterionWeights");
	}

	@Override
	public void executeMethod(Expert e) {

		// Rows follow allAlternatives and columns follow allCriterion, so sigma can compare two
		// rows column by column.
		matrizDesempe = getValuations(e);
		
		electrealgorithm();
		
		exportData("fuzzyRelation", fuzzyRelation);
		exportData("alternativas", allAlternatives);
	}

	/**
	 * Añade los parámetros indicados al ArrayList, con la dirección según el criterio
	 * y el peso del primer experto
	 * @param pE
	 */
	public void addDatoEntrada(ParametersElectre pE) {
		ParametersElectre.Direccion dir = pE.getCriterion().isCost() ? ParametersElectre.Direccion.minimizar : ParametersElectre.Direccion.maximizar;
		// Throws if no expert was loaded, because it reads index 0; the new entry gets no
		// criterion.
		double weight = hmWeights.get(allexperts[0], pE.getCriterion());
		ParametersElectre dE = new ParametersElectre(pE.getIndiferencia(), pE.getPreferencia(), dir, weight, pE.getUsarVeto(), pE.getVeto());
		datosUmbralesPesos.add(dE);
	}
	
	public String[] getAlernativesNames() {
		String []names = new String[allAlternatives.length];
		for (int i=0; i< names.length; i++) {
			names[i] = allAlternatives[i].getCanonicalName();
		}
		return names;
	}
	
	/**
	 * Queries the service on every call, unlike the arrays that inicializar caches.
	 */
	public Alternative[] getAlternatives() {
		ProblemElement []pes = problemService.getAll(Alternative.Type);
		return ProblemElementHelper.asAlternatives(pes);
	}
	
	public Criterion[] getCriterion() {
		ProblemElement []pes = problemService.getAll(Criterion.Type);
		return ProblemElementHelper.asCriterions(pes);
	}
	
	public Expert[] getExperts() {
		ProblemElement []pes = problemService.getAll(Expert.Type);
		return ProblemElementHelper.asExperts(pes);
	}
	
	/**
	 * Entries keep building up across executions until this is called, so call it before entering
	 * a new set of thresholds.
	 */
	public void reiniciarDatos() {
		datosUmbralesPesos.clear();
	}
	
	public HashMap<ProblemElementKey,Valuation> getMapValuations(Expert e) {
		ProblemElement pE = problemService.getByCanonicalName(Expert.Type, e.getCanonicalName());
		mapValuations = valuationService.getAllValuationsKVWith(pE);
		return mapValuations;
	}

	public double[][] getValuations(Expert e) {
		double[][] valuation = new double[allAlternatives.length][allCriterion.length];
		ProblemElement pE = problemService.getByCanonicalName(Expert.Type, e.getCanonicalName());
		
		mapValuations = valuationService.getAllValuationsKVWith(pE);
		
		int a = 0;
		int b = 0;
		for(Map.Entry<ProblemElementKey, Valuation> entry: mapValuations.entrySet()){
			// Every valuation must be a NumericValuation, or the cast throws.
			NumericValuation nV = (NumericValuation) entry.getValue();
			
			//para saber la posicion de a y b
			for(int i=0; i<allAlternatives.length; i++) {
				// Alternatives and criteria are matched by canonical name, not by object identity.
				if(entry.getKey().getAlternative().getCanonicalName().equals(allAlternatives[i].getCanonicalName())) {
					a = i;
					break;
				}
			}
			for(int i=0; i<allCriterion.length; i++) {
				if(entry.getKey().getCriterion().getCanonicalName().equals(allCriterion[i].getCanonicalName())) {
					b = i;
					break;
				}
			}
			
			valuation[a][b] = nV.getValue();
			// The reset means a key whose alternative or criterion finds no match is written to
			// row or column 0; cells with no valuation stay 0.0.
			a=0;
			b=0;
		}
		
		return valuation;
	}

	public String[] getCriterionNames() {
		String []names = new String[allCriterion.length];
		for (int i=0; i< names.length; i++) {
			names[i] = allCriterion[i].getCanonicalName();
		}
		return names;
	}
	
	public void establecerAlfaBeta(double alfa, double beta) {
		this.alfa = alfa;
		this.beta = beta;
	}
	
	private void electrealgorithm(){
		// The diagonal is 1, and every other cell holds the credibility that alternative i
		// outranks alternative j.
		fuzzyRelation = new double[allAlternatives.length][allAlternatives.length];
		//Calcula el valor de cada par en la relación difusa
		for(int i=0; i < allAlternatives.length; i++){
			for(int j=0; j < allAlternatives.length; j++){
				if(j==i){
					fuzzyRelation[i][j] = 1.0f;
				} else {
					//Almaceno el resultado de cada par de alternativas en esta nueva matriz.
					fuzzyRelation[i][j] = sigma(matrizDesempe[i], matrizDesempe[j], datosUmbralesPesos);
				}
			}
		}
				
	}
	
	
	/**
	 * Returns the credibility that A outranks B. The concordance is the sum of c times the weight,
	 * not divided by the total weight. Any criterion with d equal to 1 forces the result to 0.
	 * Otherwise each d above the concordance scales it by (1 - d) / (1 - concordance). Example:
	 * concordance 0.8 and one d of 0.9 give 0.1 / 0.2 = 0.5, so the result is 0.8 × 0.5 = 0.4.
	 */
	private double sigma(double[] A, double[] B, ArrayList<ParametersElectre> datosUmbralesPesos){
		double sig = 0, d=0, c=0, concordancia = 0 ;
		/**
		 *	Calculo del índice de concordancia parcial c (A,B,g)
		 */
		for (int k=0; k < allCriterion.length; k++){
			if(datosUmbralesPesos.get(k).getDireccion() == ParametersElectre.Direccion.maximizar){
				if(B[k] <= A[k] + datosUmbralesPesos.get(k).getIndiferencia()){
					c = 1.0f;
				} else if (B[k] > (A[k] + datosUmbralesPesos.get(k).getPreferencia())){
					c = 0.0f;
				} else if ( (A[k]+ datosUmbralesPesos.get(k).getIndiferencia()) < B[k] && B[k] <= (A[k]+ datosUmbralesPesos.get(k).getPreferencia())) {
					// Linear between the two thresholds; for example q=1, p=3, A=5, B=7 gives (3 -
					// 2) / (3 - 1) = 0.5.
					c = (datosUmbralesPesos.get(k).getPreferencia() - (B[k] - A[k]))/
						(datosUmbralesPesos.get(k).getPreferencia() - datosUmbralesPesos.get(k).getIndiferencia());
				}
			} else {
				// For cost criteria a lower value is better, so A only loses concordance by the
				// amount it exceeds B.
				if ( (A[k]-B[k]) <= datosUmbralesPesos.get(k).getIndiferencia() || A[k] <= B[k]){
					c = 1.0f;
				} else if ((A[k]-B[k]) > datosUmbralesPesos.get(k).getPreferencia()){
					c = 0.0f;
				} else if (datosUmbralesPesos.get(k).getIndiferencia() < (A[k]-B[k]) && (A[k]-B[k]) <= datosUmbralesPesos.get(k).getPreferencia()){
					c = (datosUmbralesPesos.get(k).getPreferencia() - (A[k]-B[k]))/
					(datosUmbralesPesos.get(k).getPreferencia() - datosUmbralesPesos.get(k).getIndiferencia());
				}
			}
			// c is not reset for each k, so a criterion that matches no branch keeps the previous
			// criterion's value.
			concordancia += c *datosUmbralesPesos.get(k).getPeso();
		}
			
		/**
		 *	Calculo del índice discordance parcial d (a, b, g)
		 */
		double discordancia = 0.0f;
		for (int k=0; k < allCriterion.length; k++){ //m(allCriterion)
			d = 0.0f;
			//SI NO USO VETO
			if(datosUmbralesPesos.get(k).getUsarVeto() == false){
			} else {
				// Criteria without a veto keep d = 0, and so never reduce the credibility.
				d = -1.0f; // PARA saber q usa veto .. 
				if(datosUmbralesPesos.get(k).getDireccion() == ParametersElectre.Direccion.maximizar){
					if((B[k]-A[k]) <= datosUmbralesPesos.get(k).getPreferencia())
						d = 0.0f;
					else if(datosUmbralesPesos.get(k).getPreferencia() < (B[k]-A[k]) && (B[k]-A[k]) < datosUmbralesPesos.get(k).getVeto()){
						d = ( (B[k]-A[k]) - datosUmbralesPesos.get(k).getPreferencia() ) /
							( datosUmbralesPesos.get(k).getVeto() - datosUmbralesPesos.get(k).getPreferencia() );
					} else if ((B[k]-A[k]) >= datosUmbralesPesos.get(k).getPreferencia()){
						d = 1.0f;
					}
				} else {
					if((A[k]-B[k]) <= datosUmbralesPesos.get(k).getPreferencia())
						d = 0.0f;
					else if(datosUmbralesPesos.get(k).getPreferencia() < (A[k]-B[k]) && (A[k]-B[k]) < datosUmbralesPesos.get(k).getVeto()){
						d = ( (A[k]-datosUmbralesPesos.get(k).getPreferencia()) - B[k] ) /
							( datosUmbralesPesos.get(k).getVeto() - datosUmbralesPesos.get(k).getPreferencia() );
					} else if ((A[k]-B[k]) >= datosUmbralesPesos.get(k).getVeto()){
						d = 1.0f;
					}
				}
			}

			
			
			//Definición de la Discordancia
			if(d == 1.0f){
				discordancia = 1.0f;
			} else if(d > concordancia && discordancia != 1.0f) {
				// Only criteria whose discordance exceeds the concordance take part; the factors
				// multiply, and the first one replaces the initial 0.
				double valDis = ( 1.0f - d ) / ( 1.0f - concordancia );
				//DIscordanciatotal
				if(discordancia == 0.0f)
					discordancia = valDis;
				else
					discordancia *= valDis;
			}
			

		}


		
		
		//Se discordidan mucho..
		if(discordancia > 0.0f){
			//DIscordacia total 
			if(discordancia == 1.0f){
				// Once any criterion reaches full discordance, the pair gets zero credibility,
				// whatever the concordance.
				sig = 0.0f;
			} else {
				sig = concordancia * discordancia;
			}
		} else //Se concuerdan mucho..
			sig = concordancia;
		
		
		return sig;
	}
	
}
