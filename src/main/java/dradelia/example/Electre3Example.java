package dradelia.example;

import dradelia.entity.problemelement.ProblemElementKey;
import dradelia.entity.problemelement.entities.Alternative;
import dradelia.entity.problemelement.entities.Criterion;
import dradelia.entity.problemelement.entities.Expert;
import dradelia.helper.data.HashMatrix;
import dradelia.method.electre.phase.gathering.Electre3Method;
import dradelia.method.electre.phase.gathering.ParametersElectre;
import dradelia.model.domain.service.IDomainService;
import dradelia.model.problemelement.service.IProblemElementService;
import dradelia.model.problemelement.service.ProblemElementService;
import dradelia.model.valuation.service.IValuationService;
import dradelia.model.valuation.service.ValuationService;
import dradelia.valuation.numeric.NumericValuation;

import java.util.Locale;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.EclipseContextFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;

/**
 * The host's part: fills the problem services with a small supplier choice, makes Electre3Method
 * in an e4 context, sets the thresholds per criterion and prints each expert's fuzzy outranking
 * relation.
 */
public class Electre3Example {
	public static void main(String[] args) {
		Alternative[] alternatives = {new Alternative("A1"), new Alternative("A2"), new Alternative("A3")};
		Criterion[] criteria = {new Criterion("price", true), new Criterion("quality", false)};
		Expert[] experts = {new Expert("e1"), new Expert("e2")};
		// values[expert][alternative][criterion]: e1 rates A1 300 on price and 7 on quality.
		double[][][] values = {{{300, 7}, {350, 9}, {250, 4}}, {{320, 8}, {280, 6}, {260, 7}}};
		double[][] weights = {{0.4, 0.6}, {0.5, 0.5}};
		IEclipseContext context = EclipseContextFactory.create();
		Electre3Method method = make(context, alternatives, criteria, experts, values, weights);
		// Direction and weight are taken from the criterion and the weights, so only q, p and the veto count here.
		addThresholds(method, new ParametersElectre(20, 60, ParametersElectre.Direccion.minimizar, 0, false, 0),
			new ParametersElectre(1, 2, ParametersElectre.Direccion.maximizar, 0, true, 4));

		// For e1, A1 over A2: price 300 under 350 concords fully (0.4); quality's gap 9-7=2 equals
		// p, giving 0, so the row prints 0.400.
		String[] names = method.getAlernativesNames();
		for (Expert expert : method.getExperts()) {
			method.executeMethod(expert);
			// Read right after each run, because the next expert's run puts its own matrix under
			// the same key.
			double[][] relation = (double[][]) context.get("fuzzyRelation");
			System.out.println(method.getName() + ", expert " + expert.getCanonicalName() + ":");
			for (int i = 0; i < names.length; i++) {
				StringBuilder row = new StringBuilder(names[i]);
				for (double value : relation[i]) {
					// Locale.ROOT keeps a dot as the decimal mark under any default locale.
					row.append(String.format(Locale.ROOT, "  %.3f", value));
				}
				System.out.println(row);
			}
		}
	}

	/**
	 * Fills the services with the problem, values[expert][alternative][criterion] and
	 * weights[expert][criterion], puts them into the context, and makes and initialises the method there.
	 */
	public static Electre3Method make(IEclipseContext context, Alternative[] alternatives, Criterion[] criteria, Expert[] experts, double[][][] values, double[][] weights) {
		ProblemElementService problemService = new ProblemElementService();
		ValuationService valuationService = new ValuationService();
		HashMatrix<Expert, Criterion, Double> criterionWeights = new HashMatrix<>();
		// Added in array order, as getAll returns elements in the order added and the method's
		// lists follow it.
		for (Alternative a : alternatives) {
			problemService.add(a);
		}
		for (Criterion c : criteria) {
			problemService.add(c);
		}
		for (int x = 0; x < experts.length; x++) {
			problemService.add(experts[x]);
			for (int k = 0; k < criteria.length; k++) {
				criterionWeights.put(experts[x], criteria[k], weights[x][k]);
				for (int i = 0; i < alternatives.length; i++) {
					valuationService.add(new ProblemElementKey(experts[x], alternatives[i], criteria[k]), new NumericValuation(values[x][i][k]));
				}
			}
		}
		context.set(IProblemElementService.class, problemService);
		context.set(IValuationService.class, valuationService);
		// An empty implementation is enough, as the method only has it injected.
		context.set(IDomainService.class, new IDomainService() {});
		context.set("criterionWeights", criterionWeights);
		// Made through the context so that its injected fields, the phase context included, are
		// filled.
		Electre3Method method = ContextInjectionFactory.make(Electre3Method.class, context);
		method.inicializar();
		return method;
	}

	/** Sets one criterion's thresholds each, in the order of getCriterion(). */
	public static void addThresholds(Electre3Method method, ParametersElectre... thresholds) {
		// thresholds needs one entry per criterion or more, else ArrayIndexOutOfBoundsException;
		// extra entries are ignored.
		Criterion[] criteria = method.getCriterion();
		for (int k = 0; k < criteria.length; k++) {
			// This changes the passed parameters object itself.
			thresholds[k].setCriterion(criteria[k]);
			method.addDatoEntrada(thresholds[k]);
		}
	}
}
