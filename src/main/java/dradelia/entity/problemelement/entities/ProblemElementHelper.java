package dradelia.entity.problemelement.entities;

import java.util.Arrays;

/**
 * Gives the problem elements that a service returns as arrays of their own type.
 */
public class ProblemElementHelper {
	public static Alternative[] asAlternatives(ProblemElement[] pes) {
		// Throws ArrayStoreException if an element is not of the target type; empty input gives an
		// empty array.
		return Arrays.copyOf(pes, pes.length, Alternative[].class);
	}

	public static Criterion[] asCriterions(ProblemElement[] pes) {
		return Arrays.copyOf(pes, pes.length, Criterion[].class);
	}

	public static Expert[] asExperts(ProblemElement[] pes) {
		return Arrays.copyOf(pes, pes.length, Expert[].class);
	}
}
