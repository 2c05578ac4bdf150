/*
 * Tests Electre3Method end to end: each case builds a small problem through the example's make
 * helper, sets per-criterion thresholds, runs one expert and reads the fuzzy outranking relation
 * exported under fuzzyRelation. The worked numbers follow concordance with indifference q and
 * preference p, weighted per criterion, and veto discordance lowering the credibility.
 */
package dradelia.method.electre.phase.gathering;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dradelia.entity.problemelement.ProblemElementKey;
import dradelia.entity.problemelement.entities.Alternative;
import dradelia.entity.problemelement.entities.Criterion;
import dradelia.entity.problemelement.entities.Expert;
import dradelia.entity.valuation.Valuation;
import dradelia.example.Electre3Example;
import dradelia.method.electre.phase.gathering.ParametersElectre.Direccion;

import java.util.Map;

import org.eclipse.e4.core.contexts.EclipseContextFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.junit.Test;

public class Electre3MethodTest {
	static final double EPS = 1e-9;
	/**
	 * JUnit 4 makes a new instance per test method, so each test starts with an empty context; a
	 * second method call re-sets the services in it.
	 */
	final IEclipseContext context = EclipseContextFactory.create();

	/**
	 * Joins the method as the start does, for alternatives a0.., criteria c0.. (cost where the
	 * thresholds minimise) and experts e0.., each with its weights and values[alternative][criterion].
	 */
	Electre3Method method(ParametersElectre[] thresholds, double[][] weights, double[][]... values) {
		// The alternative count comes from the first expert's matrix, so every expert must give as
		// many rows.
		Alternative[] alternatives = new Alternative[values[0].length];
		for (int i = 0; i < alternatives.length; i++) {
			alternatives[i] = new Alternative("a" + i);
		}
		Criterion[] criteria = new Criterion[thresholds.length];
		for (int k = 0; k < criteria.length; k++) {
			// A criterion is a cost exactly when its thresholds minimise, so isCost and the
			// direction agree.
			criteria[k] = new Criterion("c" + k, thresholds[k].getDireccion() == Direccion.minimizar);
		}
		Expert[] experts = new Expert[values.length];
		for (int x = 0; x < experts.length; x++) {
			experts[x] = new Expert("e" + x);
		}
		Electre3Method m = Electre3Example.make(context, alternatives, criteria, experts, values, weights);
		Electre3Example.addThresholds(m, thresholds);
		return m;
	}

	/**
	 * Reads the relation that executeMethod left in the context under fuzzyRelation.
	 */
	double[][] run(Electre3Method m, int expert) {
		m.executeMethod(m.getExperts()[expert]);
		return (double[][]) context.get("fuzzyRelation");
	}

	static ParametersElectre benefit(double q, double p) {
		return new ParametersElectre(q, p, Direccion.maximizar, 0, false, 0);
	}

	static ParametersElectre cost(double q, double p) {
		return new ParametersElectre(q, p, Direccion.minimizar, 0, false, 0);
	}

	static ParametersElectre withVeto(ParametersElectre t, double v) {
		t.setUsarVeto(true);
		t.setVeto(v);
		return t;
	}

	// A benefit criterion (q=1, p=3, weight 0.6) and a cost criterion (q=1, p=3, weight 0.4).
	final ParametersElectre[] twoCriteria = {benefit(1, 3), cost(1, 3)};
	/**
	 * Alternative a0 has benefit 5 and cost 2, a1 benefit 7 and cost 4.
	 */
	static final double[][] AB = {{5, 2}, {7, 4}};

	@Test
	public void executeMethodExportsTheRelationAndTheAlternatives() {
		Electre3Method m = method(twoCriteria, new double[][] {{0.6, 0.4}}, AB);
		// a0 over a1: benefit 7 is between 5+q and 5+p, c=(3-2)/(3-1)=0.5; cost 2<=4, c=1: 0.6*0.5+0.4=0.7
		// a1 over a0: benefit 5<=7+q, c=1; cost 4-2=2, c=(3-2)/(3-1)=0.5: 0.6+0.4*0.5=0.8
		assertArrayEquals(new double[][] {{1, 0.7}, {0.8, 1}}, run(m, 0));
		// The method also exports its alternatives under alternativas, in the order of
		// getAlternatives.
		assertArrayEquals(m.getAlternatives(), (Alternative[]) context.get("alternativas"));
	}

	@Test
	public void eachExpertUsesOwnValuationsAndTheFirstExpertsWeights() {
		// e1 holds the same rows in swapped order, so with the first expert's weights its relation
		// is the transpose of e0's.
		double[][] ba = {AB[1], AB[0]};
		Electre3Method m = method(twoCriteria, new double[][] {{0.6, 0.4}, {0.2, 0.8}}, AB, ba);
		double[][] first = run(m, 0);
		// With e1's weights 0.2/0.8, a0 over a1 would be 0.2+0.8*0.5=0.6.
		assertArrayEquals(new double[][] {{1, 0.8}, {0.7, 1}}, run(m, 1));
		assertArrayEquals(new double[][] {{1, 0.7}, {0.8, 1}}, first);
	}

	@Test
	public void listsGiveTheProblemsElementsInOrder() {
		Electre3Method m = method(twoCriteria, new double[][] {{0.6, 0.4}, {0.2, 0.8}}, AB, AB);
		assertEquals("Electre 3", m.getName());
		assertArrayEquals(new String[] {"a0", "a1"}, m.getAlernativesNames());
		assertArrayEquals(new String[] {"c0", "c1"}, m.getCriterionNames());
		assertEquals("a1", m.getAlternatives()[1].getCanonicalName());
		assertTrue(m.getCriterion()[1].isCost());
		assertEquals("e1", m.getExperts()[1].getCanonicalName());
	}

	@Test
	public void anExpertsValuationsAreOnlyThatExperts() {
		double[][] other = {{1, 1}, {1, 1}};
		Electre3Method m = method(twoCriteria, new double[][] {{0.6, 0.4}, {0.2, 0.8}}, other, AB);
		Expert e1 = m.getExperts()[1];
		Map<ProblemElementKey, Valuation> map = m.getMapValuations(e1);
		// Two alternatives times two criteria give four cells, all keyed to e1 and none to e0.
		assertEquals(4, map.size());
		map.keySet().forEach(key -> assertEquals(e1, key.getExpert()));
		assertArrayEquals(AB, m.getValuations(e1));
	}

	@Test
	public void reiniciarDatosLetsNewThresholdsApply() {
		Electre3Method m = method(twoCriteria, new double[][] {{0.6, 0.4}}, AB);
		// After reiniciarDatos the second addThresholds call decides the result; the relation
		// below matches only the new q.
		m.reiniciarDatos();
		// q=2 on both: a0 over a1 is 0.6+0.4=1, a1 over a0 0.6+0.4=1.
		Electre3Example.addThresholds(m, benefit(2, 3), cost(2, 3));
		assertArrayEquals(new double[][] {{1, 1}, {1, 1}}, run(m, 0));
	}

	@Test
	public void partialConcordanceIsFullWithinQNoneBeyondPAndLinearBetween() {
		double[][] one = {{1}};
		// Row a0 holds a0 over a1..a3; for the cost criterion the lower value 1 always concords.
		double[][] r = run(method(new ParametersElectre[] {benefit(1, 3)}, one, new double[][] {{5}, {6}, {7}, {9}}), 0);
		// Gaps 0, 1, 2 and 4 give 1 on the diagonal, full concordance at q, (3-2)/(3-1)=0.5
		// between, and 0 at p or beyond.
		assertArrayEquals(new double[] {1, 1, 0.5, 0}, r[0], EPS);
		r = run(method(new ParametersElectre[] {cost(1, 3)}, one, new double[][] {{5}, {4}, {3}, {1}}), 0);
		assertArrayEquals(new double[] {1, 1, 0.5, 0}, r[0], EPS);
		// The reverse direction: a3 over a0 is 1 although a0 over a3 is 0.
		assertEquals(1, r[3][0], EPS);
	}

	// c0 (weight 0.5) concords fully for a0; on c1 a1..a4 beat a0 by 2, 4, 5 and 6, so C=0.5.
	static double[][] gaps(double sign) {
		double[] gap = {0, 2, 4, 5, 6};
		double[][] values = new double[gap.length][];
		for (int i = 0; i < gap.length; i++) {
			// a0 gets 10 on c0 and 0 on c1; the others get 0 on c0 and sign times their gap on c1,
			// so sign -1 suits a cost criterion.
			values[i] = new double[] {i == 0 ? 10 : 0, sign * gap[i]};
		}
		return values;
	}

	@Test
	public void vetoDiscordanceLowersOnlyWhereItExceedsConcordance() {
		double[][] half = {{0.5, 0.5}};
		// q=1, p=2, v=6: d is 0, 0.5, 0.75 and 1; only 0.75 > C=0.5 lowers, by (1-0.75)/(1-0.5).
		double[] expected = {1, 0.5, 0.5, 0.25, 0};
		ParametersElectre[] benefitVeto = {benefit(0, 1), withVeto(benefit(1, 2), 6)};
		// d=(gap-p)/(v-p), so gap 5 gives (5-2)/(6-2)=0.75 and credibility 0.5*0.25/0.5=0.25,
		// while gap 6 reaches d=1 and gives 0.
		assertArrayEquals(expected, run(method(benefitVeto, half, gaps(1)), 0)[0], EPS);
		ParametersElectre[] costVeto = {benefit(0, 1), withVeto(cost(1, 2), 6)};
		assertArrayEquals(expected, run(method(costVeto, half, gaps(-1)), 0)[0], EPS);
	}

	@Test
	public void aCriterionWithoutVetoNeverLowersTheCredibility() {
		ParametersElectre[] noVeto = {benefit(0, 1), benefit(1, 2)};
		// Without veto, gaps past p only zero c1's concordance, so a1 to a4 all stay at C=0.5.
		assertArrayEquals(new double[] {1, 0.5, 0.5, 0.5, 0.5}, run(method(noVeto, new double[][] {{0.5, 0.5}}, gaps(1)), 0)[0], EPS);
	}
}
